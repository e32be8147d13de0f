/*
 * Leaf element for one data file, holding the workspace file, its path string and display name as
 * given, with the data virtual folder that created it as parent.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32DataFile;
import com.alnolix.ingedev.core.model.IU32DataVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class U32DataFile extends U32Element implements IU32DataFile {

	private IFile file;
	
	private String filePath;

	private String fileName;
	
	private IU32DataVirtualFolder u32ParentFolder;
	
	public U32DataFile(IFile file, String filePath, String fileName, IU32DataVirtualFolder u32ParentFolder) {
		this.file = file;
		this.fileName = fileName; 
		this.filePath = filePath;
		this.u32ParentFolder = u32ParentFolder;
	}
	
	public IResource getResource() {
		return file;
	}

	public IU32Element getParent() {
		return u32ParentFolder;
	}

	public String getFilePath() {
		return filePath;
	}
	
	public IFile getFile() {
		return file;
	}
	
	public String getName() {
		return fileName;
	}

	/**
	 * Delegates to the parent folder, so the parent passed to the constructor must not be null.
	 */
	public IU32Project getU32Project() {
		return u32ParentFolder.getU32Project();
	}
}
