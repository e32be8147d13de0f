/*
 * A user file stored in another workspace project, located by that project's name and a path
 * relative to it; it reports the WORKSPACE_FILE type.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumWorkspaceFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class TeliumUserWorkSpaceFile extends TeliumUserFile implements ITeliumWorkspaceFile {
    public TeliumUserWorkSpaceFile(IFile file, String filePath, String fileName, String parentProjectName,  ITeliumVirtualFolder parentFolder) {
		super(file, filePath, fileName, parentProjectName, parentFolder);
	}

	public ITeliumElement.TeliumElementType getElementType() {
		return ITeliumElement.TeliumElementType.WORKSPACE_FILE;
	}

	/**
	 * Resolves the project by name from the workspace root, then the file path within that
	 * project. Both calls return handles, so the file need not exist.
	 */
	public IFile getTargetFile() {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getParentProjectName());  
		return project.getFile(getFilePath());  
	}
}
