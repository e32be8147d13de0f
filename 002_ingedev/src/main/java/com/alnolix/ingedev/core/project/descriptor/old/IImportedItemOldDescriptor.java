package com.alnolix.ingedev.core.project.descriptor.old;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.old.ImportedItemOld;

import org.eclipse.core.runtime.CoreException;

/**
 * This interface gives access to old imported item descriptor services
 *
 */
public interface IImportedItemOldDescriptor extends IElementDescriptor {

	/** attribute : exportHeaders - allows to know if folder "include" have to be exported*/	
	public static final String ATTR_EXPORT_HEADERS = "exportHeaders"; //$NON-NLS-1$
	
	/** default value for exportHeaders attribute */
	public static final boolean DEF_EXPORT_HEADERS = true; 
	
	
	/** There is No Parent Project */
	public static final String NO_PARENT_PROJECT = "";	

	/**
	 * Returns the old mapped configurations defined in this folder item.
	 * @return IMappedConfigOldDescriptor[] the mapped configuration descriptors, <code>null</code> if none
	 */
	IMappedConfigOldDescriptor[] getOldMappedConfigs();
	
	
	/**
	 * Sets the imported item descriptor with the information of an older version imported item
	 * @param location the location
	 * @param importedItem the old format imported item
	 */
	public void fromImportedItem(String location, ImportedItemOld importedItem);		
	
	
	/**
	 * Exports this imported item descriptor as a old format imported item
	 * @param owner the imported item owner
	 * @return the old format imported item
	 * @throws CoreException if the model could not be created based on this descriptor
	 */
	public ImportedItemOld toImportedItem(String owner) throws CoreException;									
	
	
	/**
	 * Updates/Remove the old mapped configurations of this module item accordingly to removal of specific Project Configuration. 
	 * @param projectConfigName the name of the removed Project Configuration
	 */
	public void removeProjectConfig(String projectConfigName);
	
	/**
	 * Test if the imported item have a parent project.
	 * @return boolean <code> true </code> if needed.
	 */
	public boolean hasParentProject();
	
	
	/**
	 * Get the name of the parent project.
	 * @return String the parent project name.
	 * @throws CoreException
	 */
	public String getParentProjectName() throws CoreException;
	
	
	/**
	 * Set the parent project name to the current imported item.
	 * @param newParentProjectName the new parent project name
	 * @param configName the configuration that will be used
	 */
	public void setParentProjectName(String newParentProjectName, String configName);
	
	
	/**
	 * Check if the headers of the imported project are exported.
	 * @return <code>true</code> if yes
	 * @throws CoreException
	 */
	public boolean areHeadersExported() throws CoreException;
	
	
	/**
	 * Set the headers exported field.
	 * @param areExported 
	 */
	public void setHeadersExported(boolean areExported);
}
