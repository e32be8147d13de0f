package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32DataFile;
import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
* Class representing the data root file element of a standard module subproject.
* @see IU32DataFile
*/
public class U32DataRootFile extends U32Element implements IU32DataFile {
 private IFile file;
 private String filePath;
 private String fileName;
 private IU32DataRootVirtualFolder u32ParentFolder;
 
 /**
  * Constructs a U32DataRootFile given the following parameters
  * @param file : the file resource
  * @param filePath : the file path
  * @param fileName : the file name
  * @param u32ParentFolder : the parent U32 folder of the data root file element
  */
public U32DataRootFile(IFile file, String filePath, String fileName, IU32DataRootVirtualFolder u32ParentFolder) {
  // Resource, path and name are kept exactly as passed. Nothing checks that they refer to the same
  // file.
  this.file = file;
  this.fileName = fileName;
  this.filePath = filePath;

  this.u32ParentFolder = u32ParentFolder;
 }

 @Override
public IResource getResource() {
  return this.file;
 }

 @Override
public IU32Element getParent() {
  // The parent is the root data folder, not an ordinary data folder as in U32DataFile.
  return u32ParentFolder;
 }

 /**
  * Returns the file path
  * @return
  *   The file path that is a string
  */
 @Override
public String getFilePath() {
  return filePath;
 }

 /**
  * Returns the corresponding file (IFile)
  * @return
  *   The corresponding file (IFile)
  */
 public IFile getFile() {
  return this.file;
 }


 @Override
public String getName() {
  return this.fileName;
 }

 @Override
 public IU32Project getU32Project() {
  // Delegates to the root data folder, so a null parent makes this throw a NullPointerException.
  return u32ParentFolder.getU32Project();
 }
}
