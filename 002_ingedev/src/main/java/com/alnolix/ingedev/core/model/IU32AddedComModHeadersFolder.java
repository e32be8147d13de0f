package com.alnolix.ingedev.core.model;

/**
 * This interface defines the virtual folder that contains exported headers of the headerless
 * common modules (added common modules) used by the current sub project. The uncopied
 * common modules are transparent.
 * 
 */
public interface IU32AddedComModHeadersFolder extends IU32Element {


  /**
   * Returns <code>true</code> if the common module linked to the current project. <code>false</code>
   * otherwise.
   * 
   * @return <code>true</code> if the common module linked to the current project.
   */
  public boolean isComModBelongsToCurrentProject();


  /**
   * Returns <code>true</code> if the common module contains the sources
   * 
   * @return <code>true</code> if the common module contains the sources
   */
  public boolean isComModHasSources();


  /**
   * Returns the version and release of the common module (-1 if the module does not contain
   * the header files)
   * 
   * @return the version and release of the common module
   *         or <code>-1.0</code> in the folder is invalid
   */
  public String getVersionAndRelease();


  /**
   * Returns the parent name of the module
   * 
   * @return the parent name of the module
   */
  public String getParentProjectName();


  /**
   * Returns whether the folder is valid or not. In the meaning that its exported
   * headers are accessible and can be described, and the version is not -1.
   * 
   * @return whether the folder is valid or not
   */
  public boolean isValidFolder();


  /**
   * Retrieves the status of the parent project northing corresponding to a new parent linked.
   * 
   * @return the status of the parent project northing corresponding to a new parent linked.
   */
  public String getParentProjectStatus();
}
