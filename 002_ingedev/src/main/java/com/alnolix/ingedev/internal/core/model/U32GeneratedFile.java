/*
 * A U32File leaf marking a generated file; it adds nothing to the base class's stored values.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32GeneratedFile;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.core.resources.IFile;

public class U32GeneratedFile extends U32File implements IU32GeneratedFile {

	public U32GeneratedFile(IFile file, String filePath, String fileName, String parentProjectName, IU32VirtualFolder u32ParentFolder) {
		super(file, filePath, fileName, parentProjectName, u32ParentFolder);
	}
	
}
