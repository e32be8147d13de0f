/*
 * Declares the descriptor for an imported library configuration. It converts to and from
 * TeliumImportedLibItem and records the project name and configuration name.
 */
package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;

import org.eclipse.core.runtime.CoreException;

/**
 * Descriptor for imported libs configs
 */
public interface ITeliumImportedLibDescriptor extends IElementDescriptor
{
    /**
     * Attributes
     */
    final static public String ATTR_PROJECT_LIB_CFG = "projectLibCfg";
    
    final static boolean DEF_EXPORT_HEADERS = true;
    
    public void fromTeliumProjectLib(TeliumImportedLibItem pLibItem);
    /**
     * The reverse conversion returns the general AbstractTeliumLibItem type and can fail with
     * CoreException, unlike fromTeliumProjectLib.
     */
    public AbstractTeliumLibItem toTeliumProjectLib() throws CoreException;
    
    public String getProjectName();
    public void setParentProjectName(String str);
    
    public void setConfigName(String str);
    public String getConfigName();

}
