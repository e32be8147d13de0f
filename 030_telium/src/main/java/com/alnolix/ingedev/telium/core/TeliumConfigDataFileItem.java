package com.alnolix.ingedev.telium.core;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 *  Allows to manage a file containing the configuration data for a project.
 */
public class TeliumConfigDataFileItem implements ITeliumConfigDataFileItem {

	/**
	 * The current configuration data file is the default one or not
	 */
	private boolean isDefault;
	/**
	 * The configuration data file alias
	 */
	private String alias;
	/**
	 * The configuration data file name
	 */
	private String fileName;
	/**
	 * The list of the terminal models concerned by this file
	 */
	private String[] targetTerminals;
	/**
	 * The parent project
	 */
	private IProject parentProject;

	/**
	 * No argument is checked here. fileName and parentProject must be non-null before
	 * getDataFilePathAndName is called.
	 */
	public TeliumConfigDataFileItem(boolean isDefault, String alias, String fileName, String[] targetTerminals, IProject parentProject) {
		this.isDefault = isDefault;
		this.alias = alias;
		this.fileName = fileName;
		this.targetTerminals = targetTerminals;
		this.parentProject = parentProject;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#isDefault()
	 */
	public boolean isDefault() {
		return isDefault;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#setDefault(boolean)
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#getAlias()
	 */
	public String getAlias() {
		return alias;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#setAlias(java.lang.String)
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}
		
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#getFileName()
	 */
	public String getFileName() {
		return fileName;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#setFileName(java.lang.String)
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#getTargetTerminals()
	 */
	public String[] getTargetTerminals() {		
		// The stored array is returned as is, so changes made through it alter this item.
		return targetTerminals;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#setTargetTerminals(java.lang.String[])
	 */
	public void setTargetTerminals(String[] targetTerminals) {
		// The caller's array is kept by reference, not copied.
		this.targetTerminals = targetTerminals;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#setParentProject(org.eclipse.core.resources.IProject)
	 */
	public void setParentProject(IProject parentProject) {
		this.parentProject = parentProject;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#getParentProject()
	 */
	public IProject getParentProject() {
		return parentProject;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem#getDataFilePathAndName()
	 */
	public String getDataFilePathAndName() {
		// The result is the empty string rather than null when the file has no local file system
		// location, so callers should check for empty.
		String filePathAndName = "";
		// fileName is resolved relative to the parent project. A null parentProject throws
		// NullPointerException here.
		IFile currentFile = parentProject.getFile(fileName);
		if(currentFile != null && currentFile.getLocation() != null) {
			filePathAndName = currentFile.getLocation().toString();
		}
		return filePathAndName;
	}
}
