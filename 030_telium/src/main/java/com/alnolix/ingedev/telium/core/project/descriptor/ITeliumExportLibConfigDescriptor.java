/*
 * Declares the descriptor for an exported library configuration, giving read and write access to
 * its toolchain and naming the attribute and tag strings it uses.
 */
package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

/**
 * Descriptor for exported libs configs
 */
public interface ITeliumExportLibConfigDescriptor extends IElementDescriptor
{
    /**
     * Attributes
     */
    final static public String ATTR_TOOLCHAIN = "toolchain";
    
    /**
     * Tags
     */
    public static final String TELIUMEXPLIB_TARGET      = "teliumExportLib";
    public static final String TELIUMEXPLIB_VERSION_ID  = "version";
    
    
    public String getExportLibConfigtoolchain();
    public void setExportLibConfigtoolchain(String exportLibConfigtoolchain);
}
