/*
 * The top data folder of a project, whose folder path can be replaced after creation.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.runtime.IPath;

public class U32DataRootVirtualFolder extends U32DataVirtualFolder implements
		IU32DataRootVirtualFolder {

	public U32DataRootVirtualFolder(String name, IU32Project u32Project, IPath dataRootPath) {
		super(name, u32Project, dataRootPath);
	}

	/**
	 * Only the path changes; children follow it on the next refresh.
	 */
	public void setDataRootPath(IPath dataRootPath) {
		this.folderPath = dataRootPath;
	}

}
