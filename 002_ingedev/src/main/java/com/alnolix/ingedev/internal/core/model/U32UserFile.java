package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32UserFile;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.core.resources.IFile;

/**
 * {@inheritDoc}
 * <p>
 * This class is internal and is not intented to be used.
 * </p>
 */
public class U32UserFile extends U32File implements IU32UserFile {

	/**
	 * Create a user file
	 * 
	 * @param file
	 * @param filePath
	 * @param name
	 * @param parentProjectName
	 * @param u32ParentFolder
	 */
	public U32UserFile(IFile file, String filePath, String name, String parentProjectName,
			IU32VirtualFolder u32ParentFolder) {
		// Adds no state of its own. It gives user-added files a common type that the kinds below
		// extend.
		super(file, filePath, name, parentProjectName, u32ParentFolder);
	}

}
