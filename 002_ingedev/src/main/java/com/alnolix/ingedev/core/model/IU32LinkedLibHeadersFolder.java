package com.alnolix.ingedev.core.model;

/**
 * This interface defines the virtual folder that contains exported headers of the linked
 * libraries use by the current sub project. The LFA headerless libraries are transparent.
 * 
 */
public interface IU32LinkedLibHeadersFolder extends IU32Element {


  /**
   * Returns <code>true</code> if the lib linked to the current project. <code>false</code> otherwise.
   * 
   * @return <code>true</code> if the lib linked to the current project.
   */
  public boolean isLibBelongsToCurrentProject();


  /**
   * Returns <code>true</code> if the lib contains the sources
   * 
   * @return <code>true</code> if the lib contains the sources
   */
  public boolean isLibHasSources();


  /**
   * Returns the version and release of the lib (-1 if the lib does not contain
   * the header files)
   * 
   * @return the version and release of the lib
   *         or <code>-1.0</code> in the folder is invalid
   */
  public String getVersionAndRelease();


  /**
   * Returns the parent name of the module.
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
