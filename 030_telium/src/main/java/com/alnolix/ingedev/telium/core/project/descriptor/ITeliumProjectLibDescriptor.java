package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;

import org.eclipse.core.runtime.CoreException;

/**
 * descriptor for attributes specific to projet lib
 * 
 *
 */
public interface ITeliumProjectLibDescriptor extends IElementDescriptor
{


    // Attributes
    public static final String ATTR_PROJECT_LIB_CFG = "projectLibCfg"; //$NON-NLS-1$ 
    /**
     * Header export is on by default for a project library. toTeliumProjectLib can throw
     * CoreException, while fromTeliumProjectLib declares no exception.
     */
    public static final boolean DEF_EXPORT_HEADERS = true;

    /**
     * Import TeliumProjectLib data from TeliumProjectLib object
     * 
     * @param projLib
     */
    void fromTeliumProjectLib(AbstractTeliumLibItem projLib);
    
    /**
     * Build a TeliumProjectLib object from the descriptor.
     * 
     * @return the constructed TeliumProjectLib object
     * @throws CoreException on error
     */
    AbstractTeliumLibItem toTeliumProjectLib() throws CoreException;
    
    /**
     * Return the telium project name
     * 
     * @return the telium project name
     */
    String getParentProjectName();
    
    /**
     * Set the telium project name
     * @param name
     */
    void setParentProjectName(String name);

    /**
     * Set the configuration name
     * 
     * @param configName the configuration name
     */
    void setConfigName(String configName);
    
    /**
     * Return the configuration name
     * 
     * @return the configuration name
     */
    String getConfigName();    
    
}
