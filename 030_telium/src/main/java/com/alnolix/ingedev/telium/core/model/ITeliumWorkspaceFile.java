package com.alnolix.ingedev.telium.core.model;

import org.eclipse.core.resources.IFile;

/**
 * User file within the workspace (but not necessarily within a Telium project)
 */
public interface ITeliumWorkspaceFile extends ITeliumUserFile
{
  /**
   * File in the workspace that this entry points at.
   */
  public IFile getTargetFile();
}
