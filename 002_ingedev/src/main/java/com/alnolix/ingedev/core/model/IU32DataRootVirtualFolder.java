/*
 * U32 element whose data root path can be set from outside.
 */
package com.alnolix.ingedev.core.model;

import org.eclipse.core.runtime.IPath;

public interface IU32DataRootVirtualFolder extends IU32Element {
  public void setDataRootPath(final IPath dataRootPath);
}
