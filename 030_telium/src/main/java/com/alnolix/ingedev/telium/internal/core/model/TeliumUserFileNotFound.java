/*
 * Represents a user file that could not be found: it holds the same data as other user files but
 * reports the FILE_NOT_FOUND element type.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IFile;

public class TeliumUserFileNotFound extends TeliumUserFile {
	public TeliumUserFileNotFound(IFile file, String filePath, String fileName, String parentProjectName, TeliumVirtualFolder parentFolder) {
		super(file, filePath, fileName, parentProjectName, parentFolder);
	}
	
	public ITeliumElement.TeliumElementType getElementType() {
		return ITeliumElement.TeliumElementType.FILE_NOT_FOUND;
	}
}
