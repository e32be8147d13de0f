/*
 * Maintains the project's ".links" folder. Linked subfolders under ".links/projLinks" point at
 * dependent projects, and linked files sit under ".links/filesLinks". updateProjectLinks creates
 * the folders or re-flags them as derived, links one subfolder per dependent project and deletes
 * linked subfolders of projects that are no longer dependent. updateFilesLinks gathers the names
 * of files under ".links/filesLinks" that virtual folders or config data files reference, then
 * deletes every linked file there whose name is not among them.
 */
package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.WorkspaceLinkFileSystem;
import com.alnolix.ingedev.generic.core.project.descriptor.VirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class TeliumLinks {
	public static void updateProjectLinks(ITeliumProject teliumProject)
			throws CoreException {

		// Maps each project link folder to its dependent project. The cleanup step uses it to tell
		// which existing linked folders are still wanted.
		HashMap<IFolder, IProject> linkedFolders = new HashMap<IFolder, IProject>();

		IFolder systemLinksFolder = teliumProject.getProject().getFolder(
				".links");
		// The parent ".links" folder is handled before the nested projLinks folder. Folders that
		// already exist are re-flagged as derived.
		if (!systemLinksFolder.exists()) {
			createLinksFolder(systemLinksFolder);
		} else {
			systemLinksFolder.setDerived(true, null);
		}

		IFolder projLinksFolder = teliumProject.getProject()
				.getFolder(".links/projLinks");
		if (!projLinksFolder.exists()) {
			createLinksFolder(projLinksFolder);
		} else {
			projLinksFolder.setDerived(true, null);
		}

		// Dependent projects are updated before being read, so the links follow the current
		// dependency list.
		teliumProject.updateDependentProjects();
		IProject[] dependentProjects = teliumProject.getDependentProjects();
		for (IProject dependentProject : dependentProjects) {
			IFolder projectFolder = projLinksFolder.getFolder(dependentProject
					.getName());
			// A link is created only when the folder is not yet linked or its URI differs from the
			// dependent project's location. Links that already match are left alone.
			if (!projectFolder.isLinked()
					|| (projectFolder.getLocationURI().compareTo(
							WorkspaceLinkFileSystem
									.getProjectLocationURI(dependentProject
											.getName())) != 0)) {
				// link update flags (272)
				projectFolder.createLink(WorkspaceLinkFileSystem
						.getProjectLocationURI(dependentProject.getName()),
						272, null);
				projectFolder.setDerived(true, null);
			}
			if (!linkedFolders.containsKey(projectFolder)) {
				linkedFolders.put(projectFolder, dependentProject);
			}
		}
		// Any linked folder missing from the map is deleted. For example, if project B stops being
		// a dependency, ".links/projLinks/B" is removed. Non-linked members are kept.
		if (projLinksFolder.exists()) {
			// remove linked folders of projects which are no longer dependent
			for (IResource resource : projLinksFolder.members()) {
				if (resource.getType() == IResource.FOLDER && resource.isLinked()) {
					IFolder folder = (IFolder) resource;
					IProject project = linkedFolders.get(folder);
					if (project == null) {
						folder.delete(true, null);
					}
				}
			}
		}
	}

	/**
	 * Creates the folder, derived, unless another thread (the build of a newly created project) has just created it.
	 */
	private static void createLinksFolder(IFolder folder) throws CoreException {
		try {
			// A failed creation is ignored only when the folder exists afterwards, which covers
			// another thread having just created it. Otherwise the exception propagates.
			FileUtils.createDirIgnoreCase(folder, true);
		} catch (CoreException e) {
			if (!folder.exists()) {
				throw e;
			}
		}
	}

	public static void updateFilesLinks(ITeliumProject teliumProject)
			throws CoreException {

		IFolder systemLinksFolder = teliumProject.getProject().getFolder(
				".links");
		// Unlike updateProjectLinks, this method creates the folders directly, so any creation
		// failure propagates as a CoreException.
		if (!systemLinksFolder.exists()) {
			FileUtils.createDirIgnoreCase(systemLinksFolder, true);
		} else {
			systemLinksFolder.setDerived(true, null);
		}

		IFolder filesLinksFolder = teliumProject.getProject().getFolder(
				".links/filesLinks");
		if (!filesLinksFolder.exists()) {
			FileUtils.createDirIgnoreCase(filesLinksFolder, true);
		} else {
			filesLinksFolder.setDerived(true, null);
		}

		ArrayList<String> fileNames = new ArrayList<String>();

		ITeliumProjectContentDescriptor projContentDesc = teliumProject
				.getDescriptor().getProjectContent();

		VirtualFolderDescriptor[] virtualFolderDescriptors = projContentDesc
				.getVirtualFolders();
		for (VirtualFolderDescriptor virtualFolderDesc : virtualFolderDescriptors) {
			IElementDescriptor[] files = virtualFolderDesc.getFiles();
			for (IElementDescriptor file : files) {
				// Backslashes are converted so that Windows-style paths match ".links/filesLinks".
				// For example, "x\.links\filesLinks\a.c" yields "a.c". Only the last segment is
				// kept, and a duplicate name is stored once.
				String filePath = file.getName().replace('\\', '/');
				if (filePath.contains(".links/filesLinks")) {
					String fileName = new Path(filePath).lastSegment();
					if (!fileNames.contains(fileName)) {
						fileNames.add(fileName);
					}
				}
			}
		}

		ITeliumConfigDescriptor[] configDescriptors = projContentDesc
				.getConfigDescriptors();
		// Config data files are collected as well, so a linked file used only as data for some
		// configuration is not deleted.
		for (ITeliumConfigDescriptor configDesc : configDescriptors) {
			ITeliumConfigDataFileItem[] dataFiles = configDesc.getDataFiles();
			for (ITeliumConfigDataFileItem dataFile : dataFiles) {
				String dataFilePath = dataFile.getFileName().replace('\\', '/');
				if (dataFilePath.contains(".links/filesLinks")) {
					String dataFileName = new Path(dataFilePath).lastSegment();
					if (!fileNames.contains(dataFileName)) {
						fileNames.add(dataFileName);
					}
				}
			}
		}

		// remove linked files no longer referenced
		for (IResource resource : filesLinksFolder.members()) {
			// Files are matched by name alone. With the reference set {a.c}, a linked b.c is
			// deleted while a non-linked c.c stays.
			if (resource.getType() == IResource.FILE && resource.isLinked()) {
				IFile file = (IFile) resource;
				if (!fileNames.contains(file.getName())) {
					file.delete(true, null);
				}
			}
		}
	}
}
