package com.alnolix.ingedev.telium.core.model;

import org.eclipse.core.resources.IFile;

/**
 * Like {@link ITeliumConfigDataFile} but the file is within the workspace
 * but not linked.
 */
public interface ITeliumConfigDataWorkspaceFile extends ITeliumConfigDataUserFile
{
  /**
   * File in the workspace that this entry points at.
   */
  public IFile getTargetFile();
}
