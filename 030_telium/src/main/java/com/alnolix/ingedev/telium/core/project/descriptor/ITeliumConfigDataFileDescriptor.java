package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

import org.eclipse.core.resources.IProject;

/**
 * Descriptor for data file items in configuration XML file
 *
 */

public interface ITeliumConfigDataFileDescriptor extends IElementDescriptor {
    
	// Tags
	public static final String TAG_DATAFILE_TARGET_TERMINALS = "targetTerminals";
	
	// Attributes
	public static final String ATTR_ALIAS = "alias";
	/**
	 * Attribute key for the default flag; DEF_IS_DEFAULT below gives false as its default value.
	 */
	public static final String ATTR_IS_DEFAULT = "isDefault";
	
	// Default values
	public static final boolean DEF_IS_DEFAULT = false;
	
	/**
	 * Determines if the data file is a default one 
	 *   
	 * @return true if it is a default data file of the project configuration (false otherwise)
	 */
	public boolean isDefault();
	
	/**
	 * If argument is true, sets the data file as a default one. If it 
	 * is false, does nothing.  
	 * 
	 * @param isDefault
	 */
	public void setDefault(boolean isDefault);
	
	/**
	 * Returns the data file alias, according the configured data file
	 * being built.
	 * 
	 * @return the data file alias
	 */
	public String getAlias();
	
	public void setAlias(String alias);
	
	
	/**
	 * Returns the data file name, located inside its configured data file
	 * being built.
	 * 
	 * @return the data file name
	 */
	public String getFileName();
	
	public void setFileName(String fileName); 
	
	/**
	 * Target terminals are held in a child descriptor under TAG_DATAFILE_TARGET_TERMINALS rather
	 * than in an attribute of this element, so editing them goes through that descriptor.
	 */
	public ITeliumConfigDataFileTargetTerminalsDescriptor getDataFileTargetTerminalsDescriptor();

    /**
     * @return the name of the parent project containing
     * such a data file
     */
    public String getParentProjectName();

    /**
     * @param parentProjectName
     *            the name of the parent project containing such a data file
     */
    public void setParentProjectName(String parentProjectName);
    
    /**
     * @return the project containing such a data file
     */
    public IProject getProject();
}
