package com.alnolix.ingedev.core.model;

import org.eclipse.core.resources.IFile;

/**
 * This interface defines an element that corresponds to a file in the file system and is contained
 * in a folder of a sub-project.
 */
public interface IU32File extends IU32Element {
  /**
   * Returns the path composed by the element absolute path and its name.
   * 
   * @return the path composed by the element absolute path and its name
   */
  public String getFilePath();

  /**
   * Returns the linked to the element.
   * 
   * @return the linked to the element,
   */
  public IFile getFile();

  /**
   * Return the as the name of the parent sub-project.
   * 
   * @return the as the name of the parent sub-project 
   */
  public String getParentProjectName();
}
