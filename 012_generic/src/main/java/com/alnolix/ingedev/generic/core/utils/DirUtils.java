/*
 * Creates one missing directory for a path and turns a failed creation into a CoreException; a
 * null path, or one that already exists, is left alone.
 */
package com.alnolix.ingedev.generic.core.utils;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DirUtils {
	public static void checkAndCreatePath(IPath dstPath) throws CoreException {
		if (dstPath != null) {
			if (!dstPath.toFile().exists()) {
				// mkdir makes only the last segment, so the parent must already exist.
				boolean mkdir_status = dstPath.toFile().mkdir();
				if (mkdir_status == false) {
					IStatus status = new Status(IStatus.ERROR,
							GenericCorePlugin.getPluginID(),
							"Cannot create dir  : " + dstPath.toString() + " .", null);
					throw new CoreException(status);
				}
			}
		}
	}
}
