/*
 * Leaf model element for one header file of an added common module. It holds the workspace file
 * handle, the header path as the module lists it, and a display name. It takes its U32 project and
 * parent-project name from the folder that created it, so that folder must not be null.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32AddedComModHeadersFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class U32AddedComModHeaderFile extends U32Element implements IU32File {

	private IFile file;
	/**
	 * filePath is the header path exactly as the module lists it, while fileName is only its last
	 * segment, as built by the folder's refresh.
	 */
	private String filePath;
	private String fileName;
	private IU32AddedComModHeadersFolder u32ParentFolder;
	
	public U32AddedComModHeaderFile(IFile file, String filePath, String fileName, IU32AddedComModHeadersFolder u32ParentFolder) {
		this.file = file;
		this.fileName = fileName;
		this.filePath = filePath;
		this.u32ParentFolder = u32ParentFolder;
	}
	
	@Override
	public IResource getResource() {
		return file;
	}

	@Override
	public IU32Element getParent() {
		return u32ParentFolder;
	}

	@Override
	public String getFilePath() {
		return filePath;
	}

	@Override
	public IFile getFile() {
		return file;
	}

	@Override
	public String getName() {
		return fileName;
	}

	@Override
	public IU32Project getU32Project() {
		return u32ParentFolder.getU32Project();
	}
	
	@Override
	public String getParentProjectName() {
		return u32ParentFolder.getParentProjectName();
	}
	
}
