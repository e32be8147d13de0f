package com.alnolix.ingedev.telium.core;

import org.eclipse.core.resources.IProject;

/**
 * 
 * <b>ITeliumConfigDataFileItem</b>
 * <p>
 * Description : Interface of config data file associated with target terminals.
 * </P> 
 * @ingroup Telium
 */
public interface ITeliumConfigDataFileItem {
	
	public boolean isDefault();
	
	public void setDefault(boolean isDefault);
	
	public String getAlias();
	
	public void setAlias(String alias);

	public String getFileName();
	
	public void setFileName(String filename);
	
	/**
	 * Returns an array, so one data file can target several terminals.
	 */
	public String[] getTargetTerminals();
	
	public void setTargetTerminals(String[] targetTerminals);
	
	public IProject getParentProject();
	
	public void setParentProject(IProject project);
	
	/**
	 * Read-only: unlike the other properties here, it has no setter.
	 */
	public String getDataFilePathAndName();
}
