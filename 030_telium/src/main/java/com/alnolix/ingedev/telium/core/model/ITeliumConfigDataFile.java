/*
 * Config data file element: gives its path, IFile, owning project, alias, target terminals and
 * default flag.
 */
package com.alnolix.ingedev.telium.core.model;

import org.eclipse.core.resources.IFile;

public interface ITeliumConfigDataFile extends ITeliumElement
{
  public String getFilePath();

  public IFile getFile();
  
  public String getParentProjectName();

  public String getFileAlias();

  public String[] getTargetTerminals();

  public boolean isDefault();
}
