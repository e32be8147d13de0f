package com.alnolix.ingedev.telium.goal.workspace.file.manager.utils;

import com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.exception.FileManagerException;
import com.alnolix.ingedev.telium.goal.workspace.internal.file.manager.FileManager;

/**
 * Helper class to provide and startup the {@link IFileManager IFileManager}
 *
 */
public class WorkspaceManagerUtils {
	
	/**
	 * 
	 * @return the {@link IFileManager IFileManager}
	 */
	public static IFileManager getManager() {
		return FileManager.INSTANCE;
	}

	/**
	 * To startup the {@link IFileManager IFileManager} if is not started.
	 * @return the {@link IFileManager IFileManager} already started.
	 */
	public static IFileManager startup() {
		IFileManager fileManager = WorkspaceManagerUtils.getManager();
		// Checking first avoids the already-started exception thrown by startup.
		if (!fileManager.isStarted()) {
			try {
				fileManager.startup();
			}
			catch (FileManagerException exc) {
				// A failed startup is only printed; the manager is returned either way, possibly
				// still not started.
				exc.printStackTrace();
			}
		}
		return fileManager;
	}
}
