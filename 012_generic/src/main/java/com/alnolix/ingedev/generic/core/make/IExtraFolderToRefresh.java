package com.alnolix.ingedev.generic.core.make;

import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Interface to implements to provides extra folder to refresh on certain
 * events. This mechanism must be used by the extended toolchain, in order to
 * add generated folder.
 */
public interface IExtraFolderToRefresh {
	/**
	 * Allow to provides extra folders to refresh
	 * 
	 * @param project
	 *            the project that should be refresh
	 * @return the list of folders to refresh
	 */
	Set<IFolder> getFoldersToRefresh(IProject project);
}
