/*
 * Maps a data-file XML element and reads or writes its "location" attribute directly on that
 * element, so setLocation changes the underlying document.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.IDataFileDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Utility class to manage single descriptor DataFile nodes.
 * 
 */
public class DataFileDescriptor extends ElementDescriptor implements
        IDataFileDescriptor {

    public DataFileDescriptor(final Element mappedElement) {
        super(mappedElement);
    }

    @Override
    public String getLocation() {
        return this.getAttribute("location");
    }

    @Override
    public void setLocation(final String location) {
        this.setAttribute("location", location);
    }
}
