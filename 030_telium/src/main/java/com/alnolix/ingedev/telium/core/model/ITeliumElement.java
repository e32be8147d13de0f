/*
 * Base node of the Telium model tree, extending IAdaptable. Each element gives its children,
 * parent, name, path, backing resource, owning Telium project and Eclipse project, and a kind from
 * the nested enum. The lookup methods map a resource or a path back to model elements, and refresh
 * may recurse through the tree and throw CoreException.
 */
package com.alnolix.ingedev.telium.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

public interface ITeliumElement extends IAdaptable
{
  public boolean hasChildren();
  
  public ITeliumElement[] getChildren();
  
  public IResource getResource();

  public IPath getPath();
  
  public String getName();
  
  public ITeliumElement getParent();
    
  public ITeliumElement getTeliumElement(IResource resource);
  
  /**
   * Unlike the singular lookup, this returns an array, so one resource can map to several
   * elements.
   */
  public ITeliumElement[] getTeliumElements(IResource resource);
  
  public ITeliumElement getTeliumElement(IPath path);
  
  /**
   * Kinds returned by getElementType. Ordinals follow declaration order, so inserting a constant
   * shifts the ordinal of every later one.
   */
  public enum TeliumElementType
  {
    //Model
    TELIUM_MODEL,
    
    //Container
    TELIUM_PROJECT,
    
    //Group
    TEXT_ELEMENT,
    
    //VirtualFolder
    DATA_FILES_VIRTUAL_FOLDER,
    CONFIG_DATA_FILE,
    CONFIG_DATA_LINKED_FILE,
    CONFIG_DATA_PROJECT_FILE,
    CONFIG_DATA_WORKSPACE_FILE,
    ARCHIVE_FILES_VIRTUAL_FOLDER,
    SOURCE_VIRTUAL_FOLDER,
    VIRTUAL_FOLDER,
    
    //Include
    INCLUDE_CONTAINER,
    SYSTEM_INCLUDE_CATEGORY,
    USER_INCLUDE_CATEGORY,
    SYSTEM_INCLUDE_DIR,
    USER_INCLUDE_DIR,
    USER_INCLUDE_DIR_TEXT_ELEMENT,
    
    //File

    //Source/Include/ConfigurationFile
    FILE_NOT_FOUND,
    LINKED_FILE,
    PROJECT_FILE,
    WORKSPACE_FILE,
    GENERATED_FILE,
    
    //Inc
    INC_FILE,
    INC_FOLDER,
    
    //Archive
    TELIUM_ARCHIVE,// Component Editor Archive File
    ARCHIVE_FILE,
    ARCHIVE_FOLDER
  }
  
  public ITeliumProject getTeliumProject();

  public IProject getProject();
  
  public TeliumElementType getElementType();
  
  public void refresh(boolean recursive) throws CoreException;
}
