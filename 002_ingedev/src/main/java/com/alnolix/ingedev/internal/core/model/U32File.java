/*
 * Base for source-tree file leaves: holds the workspace file, its path string, display name and
 * owning project name as given, with the virtual folder that lists it as parent. Name and resource
 * come from these fields, not from the file itself.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public abstract class U32File extends U32Element implements IU32File {

	private IFile file;
	
	private String parentProjectName;
	
	private String filePath;

	private String fileName;
	
	private IU32VirtualFolder u32ParentFolder;
	
	public U32File(IFile file, String filePath, String fileName, String parentProjectName, IU32VirtualFolder u32ParentFolder) {
		this.file = file;
		this.fileName = fileName; 
		this.filePath = filePath;
		this.parentProjectName = parentProjectName;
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
	
	public String getParentProjectName() {
		return parentProjectName;
	}

	/**
	 * Delegates to the parent folder, so the parent passed to the constructor must not be null.
	 */
	public IU32Project getU32Project() {
		return u32ParentFolder.getU32Project();
	}

}
