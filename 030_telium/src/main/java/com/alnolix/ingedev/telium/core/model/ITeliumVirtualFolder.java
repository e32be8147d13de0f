package com.alnolix.ingedev.telium.core.model;

import com.alnolix.ingedev.generic.core.IGenericVirtualFolder;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Corresponds to C/C++ source folders
 * 
 *
 */
public interface ITeliumVirtualFolder extends ITeliumElement,IGenericVirtualFolder
{
  /**
   * Gets the chosen(user or default) extension for this type of files : CPP/C extensions for 
   * source files,  H extensions for header files
   * @return a string array containing the chosen(user or default) extensions
   */
  public String[] getExtensions();
  
  /**
   * Gets the extensions descriptions
   * @return a string array containing the extensions descriptions 
   */
  public String[] getExtensionDescriptions();
  
  /**
   * Adds the given files to the virtual folder.
   * @param files The paths of the files to add
   * @return the set of files added
   * @throws CoreException 
   */
  public HashSet<IFile> addUserFiles(String[] files) throws CoreException;
  
  /**
   * Removes the file from the virtual folder.
   * @param ifile The file to remove.
   */
  public void removeFile(IFile ifile) throws CoreException;

  /**
   * Remembered for each folder instance between browse dialogs.
   */
  public String getLastBrowseDir();

  public void setLastBrowseDir(String lastBrowseDir);

  /**
   * Typed as the generic IVirtualFolderDescriptor.
   */
  public IVirtualFolderDescriptor getDescriptor() throws CoreException;

  /**
   * The source/header kind decides which extensions getExtensions reports.
   */
  public boolean isSourceVirtualFolder();
  
  
  /**
   * Modifies the virtual folder name
   * @param name : name
   * @throws CoreException 
   */
  public void setName(String name) throws CoreException;
}
