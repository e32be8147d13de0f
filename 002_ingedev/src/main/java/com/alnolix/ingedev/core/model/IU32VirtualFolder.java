package com.alnolix.ingedev.core.model;

import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * This interface represents virtual folders. The virtual folders is an IngeDev representation and
 * organization of the project files tree. It is different of other project folder in that it is
 * managed a U32 project not an Eclipse project. As a folder, it has a path in the matter of a
 * {@link IResource}. The folder is not particular in meaning of a content type. It can
 * contain any files whatever its type.
 */
public interface IU32VirtualFolder extends IU32Element, IGenericVirtualFolder {

  /**
   * Values for getType(). They line up with the source, header and other folders of a code
   * sub-project.
   */
  public static final int SOURCES = 0;
  public static final int HEADERS = 1;
  public static final int OTHERS = 2;

  /**
   * Returns the allowed extensions of the file. Each extension is formed by the extension itself,
   * one white space and its description. For instance: "*.cpp C++ Source Files". For each allowed
   * extension a filename filter is applied.
   *
   * @return the allowed extensions of the file.
   */
  public String[] getExtensions();

  /**
   * Returns the description of all possible file extension of the folder.
   *
   * @return the description of the extensions of the folder.
   */
  public String[] getExtensionDescriptions();

  /**
   * Adds some files to the folder and copies them physically. In other case the file
   * are considered as "In place" and not copied
   *
   * @param files the files to add to the folder
   * @throws CoreException if an error occurs while adding the files to the folder
   */
  void addUserFiles(String[] files) throws CoreException;

  /**
   * Removes one file from the virtual folder only in meaning of the U32 descriptor (hierarchies).
   * The physical file is removed if and only if it is in the folder.
   *
   * @param file the file to be removed
   * @throws CoreException if an error has occurred while removing the file
   */
  public void removeFile(final IFile file) throws CoreException;

  /**
   * Returns the last browsed directory
   *
   * @return the last browsed directory
   */
  public String getLastBrowseDir();

  /**
   * Sets the last browsed directory
   *
   * @param path
   */
  public void setLastBrowseDir(String path);

  /**
   * Descriptor of this folder inside the project descriptor. Throws CoreException when it cannot
   * be obtained.
   */
  public IVirtualFolderDescriptor getDescriptor() throws CoreException;

  /**
   * Compare the result with SOURCES, HEADERS and OTHERS.
   */
  public int getType();
}
