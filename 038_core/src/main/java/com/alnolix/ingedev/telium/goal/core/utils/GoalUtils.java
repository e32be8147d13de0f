package com.alnolix.ingedev.telium.goal.core.utils;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.goal.core.IGoalConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class GoalUtils {
	
	/**
	 * Indicates if the file is a GML file
	 * @param file
	 * @return true if it is a GML file otherwise false
	 */
	public static boolean isGMLFile(final IFile file) {
		boolean result = false;
		if (file != null) {
			// Any extension listed in GOAL_FILES_EXT counts as GML; the loop stops at the first
			// match.
			for (final String ext : IGoalConstants.GOAL_FILES_EXT) {
				if (FileUtils.checkExtension(file, ext)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Indicates if the file is a WML file
	 * @param file
	 * @return true if it is a WML file otherwise false
	 */
	public static boolean isWMLFile(final IFile file) {
		if (file != null && FileUtils.checkExtension(file, "wml")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Indicates if the file is an IML file
	 * @param file
	 * @return true if it is a IML file otherwise false
	 */
	public static boolean isIMLFile(final IFile file) {
		if (file != null && FileUtils.checkExtension(file, "iml")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Indicates if the file is a TBR file
	 * @param file
	 * @return true if it is a TBR file otherwise false
	 */
	public static boolean isTBRFile(final IFile file) {
		// The extension is written uppercase, matching the name built by
		// TBRUtils.getTBRFileFromGML.
		if (file != null && FileUtils.checkExtension(file, "TBR")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Return the IML file (widgetMappings.iml) (if it exists) from a project, otherwise null
	 * @param goalProject
	 * @return
	 */
	public static IFile getIMLFile(final IProject goalProject) {
		
		IFile imlFile = null;
		if (goalProject != null) {
			// getFolder and getFile only build handles, so the resource may not exist; existence
			// is checked below.
			final IFolder goalRessourcesFolder = goalProject.getFolder("GOAL");
			if (goalRessourcesFolder != null) {
				imlFile = goalRessourcesFolder.getFile("widgetMappings.iml");
			}
		}
		
		if (imlFile != null && imlFile.exists()) {
			return imlFile;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Return the IML file (myscreen.iml) (if it exists) associated to the WML file otherwise null.
	 * To get the IML file associated to WML file, both file must have the same name and path relative to project
	 * @param WML
	 * @return
	 */
	public static IFile getIMLFileForWML(final IFile WML) {
		
		IFile imlFile = null;
		if (WML != null) {
			// Example: "screens/myscreen.wml" maps to "screens/myscreen.iml" in the same project.
			final IPath WMLPath = WML.getProjectRelativePath().removeFileExtension();
			imlFile = WML.getProject().getFile(WMLPath.addFileExtension("iml"));
		}
		
		// Null is returned both for null input and for an IML file that does not exist.
		if (imlFile == null || !imlFile.exists()) {
			imlFile = null;
		}
		
		return imlFile;
	}
}
