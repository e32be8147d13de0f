package com.alnolix.ingedev.telium.goal.workspace.file.manager;

import org.eclipse.core.resources.IFile;

/**
 * Class listening to resource modification and used by
 * the {@link IFileManager} to signal a modification.<br>
 */
public interface IFileChangeListener {
	/**
	 * To notify the listener of the resource modification in the workspace
	 * @param file_p : file modified
	 * @param kind_p : modification type (
	 * deleted, added...
	 * see {@link IResourceDelta} field of this interface)
	 */
	void resourceModified(IFile file_p, int kind_p);

}
