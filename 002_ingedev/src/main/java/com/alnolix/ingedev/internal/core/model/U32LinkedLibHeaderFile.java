/*
 * Holds one header file of a linked library as an element of the model tree. The constructor
 * stores the workspace file, the path as the library gives it, the display name and the owning
 * headers folder, and the getters return them unchanged. Project and parent-project lookups go to
 * that folder.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32LinkedLibHeadersFolder;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Header file of a linked library, shown inside a linked library headers folder.
 */

public class U32LinkedLibHeaderFile extends U32Element implements IU32File
{
  private IFile file;
  private String filePath;
  private String fileName;
  /**
   * Owning folder. getU32Project and getParentProjectName dereference it, so it must be non-null
   * when they are called.
   */
  private IU32LinkedLibHeadersFolder u32ParentFolder;

  /**
   * Constructor for a u32 header file of a linked library
   */
  public U32LinkedLibHeaderFile (IFile file, String filePath, String fileName, IU32LinkedLibHeadersFolder u32ParentFolder)
  {
    this.file = file;
    this.fileName = fileName;
    this.filePath = filePath;
    this.u32ParentFolder = u32ParentFolder;
  }

  @Override
  public IResource getResource()
  {
    return file;
  }

  @Override
  public IU32Element getParent()
  {
    return u32ParentFolder;
  }

  @Override
  public String getFilePath()
  {
    return filePath;
  }

  @Override
  public IFile getFile()
  {
    return file;
  }

  @Override
  public String getName()
  {
    return fileName;
  }

  @Override
  public IU32Project getU32Project()
  {
    return u32ParentFolder.getU32Project();
  }

  @Override
  public String getParentProjectName()
  {
    return u32ParentFolder.getParentProjectName();
  }
}
