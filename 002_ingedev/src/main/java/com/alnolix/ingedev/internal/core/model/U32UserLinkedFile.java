package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.core.resources.IFile;

/**
 * {@inheritDoc}
 * <p>This class is internal and is not intented to be used.</p>
 */
public class U32UserLinkedFile extends U32UserFile {

	/**
	 * Create a user linked file
	 * 
	 * @param file
	 * @param filePath
	 * @param name
	 * @param parentProjectName
	 * @param parentFolder
	 */
	public U32UserLinkedFile(IFile file, String filePath, String name, String parentProjectName, IU32VirtualFolder parentFolder) {
		// Created by refresh for files of this project that are linked themselves or sit under a
		// linked folder.
		super(file, filePath, name, parentProjectName, parentFolder);
	}
	

}
