package com.alnolix.ingedev.core.utils;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Utility class for class IProject
 *
 */

public class ProjectUtils {

	/**
	 * Return the workspace IProject named after the last segment of projectPath, whose location is projectPath
	 * @param projectPath the path of the project we are looking for
	 * @return the IProject looked for, null if not found
	 */
	public static IProject getProjectForLocation(File projectPath) {
		// First detect if path is given for project is equal to expected one
		String projName = projectPath.getName();
		// getName() is empty for a filesystem root or an empty path, and that can never be a
		// project name.
		if (projName.equals(""))  //$NON-NLS-1$
			return null;

		// getProject returns a handle even for a project that does not exist, so the existence
		// check below is required.
		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(
				projName);
		if (!proj.exists())
			return null;

		// File.equals compares paths as written, so the same directory reached through a different
		// spelling does not match.
		if (!proj.getLocation().toFile().equals(projectPath))
			return null;

		return proj;
	}
	
}
