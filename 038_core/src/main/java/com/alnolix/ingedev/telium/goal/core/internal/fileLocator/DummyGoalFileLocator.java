package com.alnolix.ingedev.telium.goal.core.internal.fileLocator;

import com.alnolix.ingedev.generic.core.utils.FileUtils2;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.io.services.IGoalFileLocator;
import com.alnolix.ingedev.telium.goal.core.utils.GoalUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * IML Files generator. Will create the IML file, if possible and if it does not exists yet.
 * 
 */
public class DummyGoalFileLocator implements IGoalFileLocator {

	/**
	 * Never supplies linked GML or TBR files. Its role is to create a missing IML file.
	 */
	@Override
	public IFile[] getLinkedGML(IFile file_p) {
		return null;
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

		// Runs only when no IML exists yet. A GML file maps to GOAL/widgetMappings.iml, and a WML
		// file maps to a sibling with the iml extension.
		if(result == null) {
			try {
				if(!isWmlFile) {
					IProject project = file_p.getProject();
					IFolder folder = project.getFolder("GOAL");

					// The folder must exist before a file can be created inside it.
					if(!folder.exists()) {
						FileUtils2.createFolder(folder);
					}

					result = folder.getFile("widgetMappings.iml");
				}else {
					// For example, src/screen.wml becomes src/screen.iml.
					IPath path = file_p.getProjectRelativePath().removeFileExtension();
					result = file_p.getProject().getFile(path.addFileExtension("iml"));
				}

				// The new file is filled from the empty.iml template. If creation fails, for
				// instance because the file already exists, null is returned.
				InputStream inputStream = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(),
								"empty.iml");

				//create file content
				result.create(inputStream, true, null);
			} catch (CoreException e) {
				result = null;
			}
		}

		return result;
	}

	@Override
	public IFile getTBR(IFile file_p) {
		return null;
	}



}
