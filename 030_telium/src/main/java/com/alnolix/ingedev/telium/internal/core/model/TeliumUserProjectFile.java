/*
 * A user file that lives inside the project itself. Apart from reporting the PROJECT_FILE element
 * type, it adds nothing to TeliumUserFile.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;

import org.eclipse.core.resources.IFile;

public class TeliumUserProjectFile extends TeliumUserFile {
    public TeliumUserProjectFile(IFile file, String filePath, String fileName, String parentProjectName,  ITeliumVirtualFolder parentFolder) {
		super(file, filePath, fileName, parentProjectName, parentFolder);
	}

	public ITeliumElement.TeliumElementType getElementType() {
		return ITeliumElement.TeliumElementType.PROJECT_FILE;
	}
}
