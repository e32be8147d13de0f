package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Walks the data folder of a U32 project. Data files are named by their path below the data root
 * folder, as the project descriptor stores them.
 */
public class DataFilesUtils {

	/**
	 * Adds every file below the folder (recursively) to the list.
	 */
	public static void getDataFolderFiles(IFolder folder, List<String> files) throws CoreException {
		if (!folder.exists()) {
			return;
		}
		for (IResource member : folder.members()) {
			if (member instanceof IFolder) {
				getDataFolderFiles((IFolder) member, files);
			} else if (member instanceof IFile) {
				files.add(member.getFullPath().removeFirstSegments(2).toString());
			}
		}
	}

	/**
	 * @return true when a file lies somewhere below the folder
	 */
	public static boolean isDataFolderContainsFile(IFolder folder) throws CoreException {
		for (IResource member : folder.members()) {
			if (member instanceof IFile || (member instanceof IFolder && isDataFolderContainsFile((IFolder) member))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param projectContentDesc
	 *            the project content, read from the folder's project when null
	 * @return true when a file below the folder is a data file of the project: any file, unless
	 *         the data files are selected by the user
	 */
	public static boolean isDataFolderContainsReferencedFile(IFolder folder, IProjectContentDescriptor projectContentDesc)
			throws CoreException {
		if (!folder.exists()) {
			return false;
		}
		if (projectContentDesc == null) {
			projectContentDesc = CorePlugin.getDefault().getU32ProjectDescriptor(folder.getProject()).getProjectContent();
		}
		for (IResource member : folder.members()) {
			if (member instanceof IFolder) {
				if (isDataFolderContainsReferencedFile((IFolder) member, projectContentDesc)) {
					return true;
				}
			} else if (member instanceof IFile
					&& (!projectContentDesc.areDataFilesSelectedByUser() || projectContentDesc.hasDataFile(member.getFullPath()))) {
				return true;
			}
		}
		return false;
	}
}
