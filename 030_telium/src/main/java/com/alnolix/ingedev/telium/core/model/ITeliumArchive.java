/*
 * Archive element of the model: it gives the archive file as a path string, an IFile and an
 * absolute path, the directory it archives with its absolute and workspace-relative forms, the
 * owning project names, a modifier name, and a conversion to ITeliumArchiveItem.
 */
package com.alnolix.ingedev.telium.core.model;

import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public interface ITeliumArchive extends ITeliumElement
{
  public String getFilePath();
  
  public IFile getFile();
  
  public String getParentProjectName();
  
  public String getDirectoryToArchive();

  public IPath getDirectoryAbsolutePath();
  
  public String getContainerRelativeToWorkspacePath();
  
  public String getDirectoryParentProjectName();
  
  public IPath getFileAbsolutePath();
  
  public String getArchiveModifierName();
  
  public ITeliumArchiveItem toItem();
}
