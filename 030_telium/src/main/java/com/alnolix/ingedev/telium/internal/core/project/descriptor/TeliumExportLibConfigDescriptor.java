/*
 * Wraps one config element of an exported library and reads or writes its toolchain attribute.
 * TeliumExportConfigDescriptor builds one of these per config child and reads its name alongside
 * the toolchain.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumExportLibConfigDescriptor;

import org.w3c.dom.Element;

/**
 * Implementation of ${@link ITeliumExportLibConfigDescriptor}
 */

public class TeliumExportLibConfigDescriptor extends ElementDescriptor implements ITeliumExportLibConfigDescriptor {

    /**
     * Constructor
     *
     * @param element
     */
    public TeliumExportLibConfigDescriptor(final Element element){
        super(element);
    }


    /**
     * Get ItemLibConfigtoolchain
     * @return ItemLibConfigtoolchain
     */
    @Override
    public String getExportLibConfigtoolchain() {
        // Reads the DOM attribute directly, so a missing toolchain attribute yields the empty
        // string.
        return element.getAttribute("toolchain");
    }


    /**
     * Set ItemLibConfigtoolchain
     * @param value ItemLibConfigtoolchain
     */
    @Override
    public void setExportLibConfigtoolchain(final String value) {
        element.setAttribute("toolchain", value);
    }


}
