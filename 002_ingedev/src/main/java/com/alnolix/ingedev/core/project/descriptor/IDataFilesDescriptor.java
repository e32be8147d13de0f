/*
 * Manages a group of data file descriptors addressed by their location string; each lookup,
 * addition and removal takes that location, so it acts as the key.
 */
package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

public interface IDataFilesDescriptor extends IElementDescriptor {
  
  public boolean hasDataFile(String location);
  
  public IDataFileDescriptor addDataFile(String location);

  public IDataFileDescriptor removeDataFile(String location);

  public void removeAllDataFiles();
  
  public IDataFileDescriptor getDataFile(String location);
  
  public IDataFileDescriptor[] getDataFileDescriptors();
}
