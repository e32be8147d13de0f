package com.alnolix.ingedev.generic.core.utils;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class LinksUtils {

	/**
	 * Get the linked file with the given physical location in a specific folder
	 * or project.
	 * 
	 * @param physicalLocation
	 * @param parentElement
	 * @return null if no file exists with the given physical location in a
	 *         folder or project.
	 * @throws CoreException
	 */
	public static IFile getExistingLinkedFileInFolderOrProject(File physicalLocation,
	        Object parentElement) throws CoreException {
		// parentElement must be an IProject or an IFolder; any other object fails the IFolder cast
		// below.
		IResource[] memberArray;
		if (parentElement instanceof IProject) {
			memberArray = ((IProject) parentElement).members();
		}
		else {
			memberArray = ((IFolder) parentElement).members();
		}
		for (IResource element : memberArray) {
			if (element.getType() == IResource.FILE) {
				// Only linked files with a local location are compared, because getLocation() is
				// null when a linked resource's URI is not on the local file system.
				if (element.isLinked() && (null != element.getLocationURI())
				        && (null != element.getLocation())
				        && element.getLocation().toFile().equals(physicalLocation)) {
					// Only direct members are searched, not subfolders, and the first match is
					// returned.
					return (IFile) element;
				}
			}
		}
		return null;
	}

	/**
	 * Get the linked folder whose location contains the given physical location
	 * in a specific folder or project.
	 * 
	 * @param physicalLocation
	 * @param parentElement
	 * @return null if no such linked folder exists in the folder or project.
	 * @throws CoreException
	 */
	public static IFolder getExistingLinkedFolderInFolderOrProject(IPath physicalLocation,
	        Object parentElement) throws CoreException {
		IResource[] memberArray;
		if (parentElement instanceof IProject) {
			memberArray = ((IProject) parentElement).members();
		}
		else {
			memberArray = ((IFolder) parentElement).members();
		}
		for (IResource element : memberArray) {
			if (element.getType() == IResource.FOLDER) {
				if (element.isLinked() && (null != element.getLocationURI())
				        && (null != element.getLocation())
				        && element.getLocation().isPrefixOf(physicalLocation)) {
					return (IFolder) element;
				}
			}
		}
		return null;
	}

	/**
	 * Get the existing linked folder whose location contains the given physical
	 * location in any project from the current workspace.
	 * 
	 * @param physicalLocation
	 * @return null if no such linked folder exists at the root of a workspace
	 *         project.
	 * @throws CoreException
	 */
	public static IFolder getExistingLinkedFolderInWorkspaceProject(IPath physicalLocation)
	        throws CoreException {
		// Only top-level members of each project are checked, and the first match in workspace
		// project order wins.
		IProject[] projectArray = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (IProject project : projectArray) {
			for (IResource element : project.members()) {
				if (element.getType() == IResource.FOLDER) {
					if (element.isLinked() && (null != element.getLocationURI())
					        && (null != element.getLocation())
					        && element.getLocation().isPrefixOf(physicalLocation)) {
						return (IFolder) element;
					}
				}
			}
		}
		return null;
	}
}
