/*
 * Project-level node of the Telium model. It names the default virtual folders and defines
 * property keys under the core plugin's ID, and exposes the project descriptor as an object, a
 * path, a java.io.File and an IFile, along with checks and a reset for external edits. It also
 * creates linked files, reports dependencies with sources and dependent projects, refreshes
 * folders and relative linked files, and gives the virtual, data and archive folders. Most of
 * these operations declare CoreException.
 */
package com.alnolix.ingedev.telium.core.model;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.QualifiedName;

public interface ITeliumProject extends ITeliumProjectElement
{
  public final static String DEF_SOURCE_FILES_VIRTUAL_FOLDER_NAME     = "Source Files";
  public final static String DEF_OTHER_FILES_VIRTUAL_FOLDER_NAME      = "Other Files";
  public final static String DATA_FILES_VIRTUAL_FOLDER_NAME           = "Data Files";
  public final static String ARCHIVE_FILES_VIRTUAL_FOLDER_NAME        = "Archive Files";
  public final static String LINKED_LIBS_HEADERS_FOLDER_NAME          = "Linked Libraries";

  /**
   * Each key's qualifier comes from TeliumCorePlugin.getPluginID when this interface is
   * initialized, so every key lives in that plugin's namespace.
   */
  public final static QualifiedName PROJECT_DIRTY                     = new QualifiedName(TeliumCorePlugin.getPluginID(), "projectDirty");
  public final static QualifiedName LAST_ING_VERSION                  = new QualifiedName(TeliumCorePlugin.getPluginID(), "lastIngeDevVersion");
  

  /**
   * Key names are local names within that qualifier, so they must stay unique among these
   * constants.
   */
  public final static QualifiedName TELIUM_PROJECT_LAST_CHANGE_TIME   = new QualifiedName(TeliumCorePlugin.getPluginID(), "teliumProjectLastChangeTime");
  public final static QualifiedName TELPROJECT_LAST_PROJECT_NAME      = new QualifiedName(TeliumCorePlugin.getPluginID(), "teliumProjectLastProjectName");
  
  public ITeliumProjectDescriptor getDescriptor() throws CoreException;

  public IFile createLinkedFile(File referencedFile, boolean updateDescriptor, String teliumFilePathInCasA) throws CoreException;
  
  public IPath getDescriptorFullPath();
  
  public File getDescriptorFile();
  
  public IFile getDescriptorIFile();
  
  public boolean descriptorExternallyModified();
  
  public void resetDescriptorTimeStamp() throws CoreException;
  
  public Set<IProject> getDependenciesWithSources() throws CoreException;
  
  public void updateDependentProjects() throws CoreException;

  public IProject[] getDependentProjects() throws CoreException;
  
  public boolean hasDependentProject(IProject subPrj) throws CoreException;
  
  /**
   * Update the path of relative linked files and checks consistency of path in the project descriptor.
   */
  public void updateRelativeLinkedFile() throws CoreException;
  
  /**
   * Refreshes the given folder of the project.
   * @param folder The folder to refresh
   * @throws CoreException 
   */
  public void refresh(IFolder folder) throws CoreException;

  public Map<String, ITeliumVirtualFolder> getVirtualFolders() throws CoreException;

  public ITeliumDataFilesVirtualFolder getDataFilesVirtualFodler();

  public ITeliumArchiveFilesVirtualFolder getArchiveFilesVirtualFodler();

  public boolean isRemoteDebugAllowed() throws CoreException;
}
