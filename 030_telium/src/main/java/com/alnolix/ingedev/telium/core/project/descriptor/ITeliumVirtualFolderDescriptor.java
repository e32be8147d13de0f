/*
 * Declares the attribute name and query that tell whether a virtual folder holds sources.
 */
package com.alnolix.ingedev.telium.core.project.descriptor;

public interface ITeliumVirtualFolderDescriptor
{
    // Attributes -------------------------------------------------------------
    public final static String ATTR_SOURCES = "sources"; //$NON-NLS-1$      

    
    boolean isSourcesVirtualFolder();

}
