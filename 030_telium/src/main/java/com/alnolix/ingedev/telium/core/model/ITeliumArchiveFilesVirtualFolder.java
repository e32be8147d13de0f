/*
 * Virtual folder for archive files, combining the Telium element tree with the generic
 * virtual-folder type. Callers check for an archive by linked project name, optionally narrowed by
 * file name, relative path and modifier name. They add an entry from a project, update one by
 * linked project name with an optional workspace-relative file path, remove one by IFile, and read
 * the folder's descriptor. Every operation declares CoreException.
 */
package com.alnolix.ingedev.telium.core.model;

import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumArchiveFilesVirtualFolderDescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public interface ITeliumArchiveFilesVirtualFolder extends ITeliumElement,IGenericVirtualFolder
{
  
  public boolean hasArchive(String linkedProjectName) throws CoreException;
  
  public boolean hasArchive(String fileName, String linkedProjectName, String relativePath) throws CoreException;
  
  public boolean hasArchive(String fileName, String linkedProjectName, String relativePath, String archiveModifierName) throws CoreException;
  
  public void addFile(IProject project, String resourceLibAndModName, String buildName, String version, String resourceBundle) throws CoreException;
  
  public void updateFile(String linkedProjectName, String buildName, String version, String resourceBundle,String expFilePathRelToWs) throws CoreException;
  
  public void updateFile(String linkedProjectName, String buildName, String version, String resourceBundle) throws CoreException;

  public void removeFile(IFile fileToRemove) throws CoreException;
  
  public ITeliumArchiveFilesVirtualFolderDescriptor getDescriptor() throws CoreException;

}
