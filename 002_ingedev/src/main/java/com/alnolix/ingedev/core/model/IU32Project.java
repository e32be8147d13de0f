package com.alnolix.ingedev.core.model;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;

import java.io.File;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.QualifiedName;

/**
 * This interface is use as a root of the U32 project. It corresponds to a
 * <i>U32 Project</i> (common module,software module, library, SMA, SLA,
 * SSA, SBA, ...).
 *
 * @see IProject
 *
 */
public interface IU32Project extends IU32ProjectElement {

  //Constants

  public static final String ADDED_COM_MODS_HEADER_FOLDER_NAME = "Added Common Modules";
  public static final String DATA_VIRTUAL_FOLDER_NAME = "Data Files";

  // Qualified Name Key
  public static final QualifiedName PROJECT_DIRTY = new QualifiedName(CorePlugin.getPluginID(),
      "projectDirty");

  /**
   * Qualifier key which stores the last version of the ingedev.
   */
  public static final QualifiedName LAST_ING_VERSION = new QualifiedName(CorePlugin.getPluginID(),
      "lastIngeDevVersion");

  /**
   * These keys are qualified by the plugin ID, so the same local name used by another plugin
   * cannot collide with them.
   */
  public static final QualifiedName INGPROJECT_LAST_CHANGE_TIME =
      new QualifiedName(CorePlugin.getPluginID(), "ingProjectLastChangeTime");

  public static final QualifiedName INGPROJECT_LAST_PROJECT_NAME =
      new QualifiedName(CorePlugin.getPluginID(), "ingProjectLastProjectName");

  public IU32ProjectDescriptor getDescriptor() throws CoreException;

  public boolean hasSubProject(final IFolder subProjectFolder);

  public IU32DataRootVirtualFolder getDataFilesRootVirtualFolder();

  /**
   * The type argument selects the kind of sub-project that is created for the given folder.
   */
  public IU32SubProject addSubProject(IFolder folder, String type) throws CoreException;

  public IU32SubProject getU32SubProject(IFolder folder) throws CoreException;

  public void removeU32SubProject(final IFolder subProjectFolder) throws CoreException;

  public IFile createLinkedFile(File absolutePath, boolean link, String localFolderName) throws CoreException;

  /**
   * Returns the path of the descriptor file of the current U32 project. As a U32 project is
   * hierarchical (root project + sub-projects), the descriptor file describes all the U32 project
   * components. This path is absolute.
   *
   * @return the path of the descriptor file of the current U32 project
   * @see #getDescriptorFile()
   */
  public IPath getDescriptorFullPath();

  /**
   * Returns the descriptor file of the current U32 project. As a U32 project is hierarchical
   * (root project + sub-projects), the descriptor file describes all the U32 project components.
   *
   * @return the descriptor file of the current U32 project
   */
  public File getDescriptorFile();

  /**
   * Workspace handle for the descriptor file, alongside the java.io.File returned by
   * getDescriptorFile().
   */
  public IFile getDescriptorIFile();

  /**
   * Returns all the sub-projects which may have exported headers. A simulation sub-project can not
   * have exported headers. All other sub-projects types can have.
   *
   * @return all the sub-projects which may have exported head
   */
  public IU32SubProject[] getExportableSubProjects();

  /**
   * Returns true if the descriptor has been modified outside IngeDev. False if no modification or
   * the modifications are identified by IngeDev (calling touch());
   *
   * @return
   */
  public boolean descriptorExternallyModified();

  /**
   * Pairs with descriptorExternallyModified(). Later checks compare against the time stamp
   * recorded here.
   */
  public void resetDescriptorTimeStamp() throws CoreException;

  public Set<IProject> getDependenciesWithSources() throws CoreException;

  public void updateDependentProjects() throws CoreException;

  public IProject[] getDependentProjects() throws CoreException;

  public boolean hasDependentProject(IProject dependency) throws CoreException;

  /**
   * This overload records one makefile with its parent project and a configuration pair.
   */
  public void includeAdditionalMakeFile(String projectRelativePath, String parentProjectName,
      String configName, String projectConfigName) throws CoreException;
  
  /**
   * This overload takes a file name and a table of rows that pair configurations with paths.
   */
  public void includeAdditionalMakeFile(String fileName, String[][] fileConfigurationsAndPathes) throws CoreException;
  
  public void updateRelativeLinkedFile() throws CoreException;
}
