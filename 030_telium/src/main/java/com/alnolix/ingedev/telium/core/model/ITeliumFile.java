package com.alnolix.ingedev.telium.core.model;

import org.eclipse.core.resources.IFile;

/**
 * Telium project file or external file, but within the workspace
 *
 */
public interface ITeliumFile extends ITeliumElement
{
  /**
   * The path is a String, while getFile returns the workspace IFile.
   */
  public String  getFilePath();
  

  public IFile getFile();
  
  
  /**
   * Gives the name of the Telium project in which the file is located.
   * 
   * @return The parent Telium project name
   */
  public String getParentProjectName();
}
