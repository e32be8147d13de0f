package com.alnolix.ingedev.telium.goal.core.internal.fileLocator;

import com.alnolix.ingedev.telium.goal.core.io.services.IGoalFileLocator;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.goal.core.utils.TBRUtils;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Retrieves WML and TBR files related to the given GML.
 * Retrieves IML file related to the given GML
 * 
 */
public class DefaultGoalFileLocator implements IGoalFileLocator {

	/**
	 * Returns every WML file under the project's GOAL folder, other than file_p itself. Gives null
	 * when file_p is null, when no other WML file is found, or when the folder cannot be listed.
	 */
	@Override
	public IFile[] getLinkedGML(IFile file_p) {
		IFile[] result = null;

		if(file_p != null) {
			IProject project = file_p.getProject();
			IFolder goalFolder = project.getFolder("GOAL");

			try {
				Collection<IFile> wmls = getWMLs(goalFolder);
				// Keeps the given file out of its own linked set. The rest come in HashSet order,
				// so callers get no fixed order.
				wmls.remove(file_p);

				// An empty set becomes null rather than a zero-length array.
				if(!wmls.isEmpty()) {
					result = wmls.toArray(new IFile[wmls.size()]);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	@Override
	public IFile getIML(IFile file_p) {
		IFile result = null;

		boolean isWmlFile = GoalUtils.isWMLFile(file_p);

		if(!isWmlFile) {
			//assume that file_p is a GML : recover the global GOAL manage file
			result = GoalUtils.getIMLFile(file_p.getProject());
		}else {
			//file_p is assumed to be a WML file : recover the linked GOAL iml file
			result = GoalUtils.getIMLFileForWML(file_p);
		}

		return result;
	}

	@Override
	public IFile getTBR(IFile file_p) {
		return TBRUtils.getTBRFileFromGML(file_p);
	}

	/**
	 * Walks subfolders recursively. Throws CoreException when the folder cannot be listed, for
	 * example when it does not exist.
	 */
	protected Collection<IFile> getWMLs(IFolder folder_p) throws CoreException {
		Collection<IFile> result = new HashSet<IFile>();

		for(IResource resource : folder_p.members()) {
			if(resource instanceof IFile) {
				IFile currentFile = (IFile) resource;

				if(GoalUtils.isWMLFile(currentFile)) {
					result.add(currentFile);
				}
			}else if (resource instanceof IFolder) {
				IFolder currentFolder = (IFolder) resource;
				result.addAll(getWMLs(currentFolder));
			}
		}

		return result;
	}
}
