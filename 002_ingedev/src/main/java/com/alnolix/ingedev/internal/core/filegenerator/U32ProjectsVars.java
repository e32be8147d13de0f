/*
 * Writes one makefile fragment per workspace project into the shared vars folder and deletes
 * fragments whose project no longer exists. Each fragment defines the project location variable
 * and adds itself to PROJECTS_VARS_MK_DEPENDENCIES. createFiles drives the pass over the workspace
 * and calls generateProjectMkFile for each project. addPathVariable separately registers the same
 * location variable name as an Eclipse workspace path variable.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.generic.core.utils.StringConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class U32ProjectsVars implements IWorkspaceVarsConst {
	/**
	 * createFiles also uses this suffix to decide which files in the vars folder it manages. Files
	 * without it are never deleted.
	 */
	public static final String PROJECT_MK_END_FILE_NAME = "_projVars.mk";

	/**
	 * Get project variable mk file name
	 * 
	 * @param projectName
	 *            The project name
	 * @return The project name mk file name
	 */
	public static String getProjectVarMkFileName(String projectName) {
		return new StringBuilder(ProjectsVars.getProjectVarName(projectName)).append(PROJECT_MK_END_FILE_NAME).toString();
	}

	public static void addPathVariable(IProject project) throws CoreException {
		String linkedProjectPathVar = ProjectsVars.getProjectLocationVarName(project.getName());
		
	    IWorkspace workspace = project.getWorkspace();
	    // Binds the variable name to the project's filesystem location, replacing any earlier
	    // value under that name.
	    workspace.getPathVariableManager().setValue(linkedProjectPathVar, project.getLocation());
	}

	public static void generateProjectMkFile(IProject project, IPath varsLocation) throws IOException {
		String projectName = project.getName();
		StringBuilder fileContent = new StringBuilder();

		// Add project location
		String projectLocation = project.getLocation().toString();
		// Make splits words on spaces, so each space is backslash-escaped. For example, "/ws/my
		// proj" becomes "/ws/my\ proj".
		projectLocation = projectLocation.replace(" ", "\\ "); //$NON-NLS-1$ //$NON-NLS-2$
		fileContent.append("# ").append(projectName).append(" project location");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		
		fileContent.append(ProjectsVars.getProjectLocationVarName(projectName)).append(" = ").append(projectLocation);
		fileContent.append(StringConstants.LINE_SEPARATOR);

		// Add dependency on project var file
		fileContent.append(StringConstants.LINE_SEPARATOR);
		String projectVarsFileName = getProjectVarMkFileName(projectName);
		IPath projectVarsMkLocation = varsLocation.append(projectVarsFileName);
		String projectVarsMkLocationStr = projectVarsMkLocation.toString();
		projectVarsMkLocationStr = projectVarsMkLocationStr.replace(" ", "\\ "); //$NON-NLS-1$ //$NON-NLS-2$
		
		fileContent.append("# ").append(projectVarsFileName).append(" file dependency rule");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("PROJECTS_VARS_MK_DEPENDENCIES").append(" += ").append(projectVarsMkLocationStr);
		fileContent.append(StringConstants.LINE_SEPARATOR);

		// Comparing first avoids rewriting an unchanged fragment, so its modification time stays
		// the same for make.
		if (!ManageFileContent.isSameFileContent(varsLocation, projectVarsFileName, fileContent.toString())) {
			// FileWriter truncates any existing file and uses the platform default encoding.
			BufferedWriter writer = new BufferedWriter(new FileWriter(projectVarsMkLocation.toFile()));				
			writer.write(fileContent.toString());
			writer.close();
		}
	}

	public static void createFiles() throws IOException {
		List<String> projectNames = new ArrayList<String>();
		IPath varsLocation = WorkspaceVars.getVarsLocation();
		
		try {
			// An IOException from generateProjectMkFile escapes the method and skips the
			// stale-file cleanup. A CoreException is caught below instead.
			for (IResource resource : ResourcesPlugin.getWorkspace().getRoot().members()) {
				if (resource.getType() == IResource.PROJECT) {
					IProject project = (IProject) resource;
					projectNames.add(project.getName());
					generateProjectMkFile(project, varsLocation);
				}
			}
			
			// Remove mk files of projects that no longer exist
			File mkDir = varsLocation.toFile();
			for (File mkFile : mkDir.listFiles()) {
				if (mkFile.isDirectory()) {
					continue;
				}
				if (mkFile.getName().endsWith(PROJECT_MK_END_FILE_NAME)) {
					// Linear search over the current project names. The index reaches the list
					// size only when no project produced this file name, so for projects A and B,
					// a leftover fragment for a project C gives index 2 == size and is deleted.
					int projectNameIndex = 0;
					for (String projectName : projectNames) {
						if (mkFile.getName().equals(getProjectVarMkFileName(projectName)))
							break;
						projectNameIndex++;
					}
					if (projectNameIndex == projectNames.size()) {
						mkFile.delete();
					}
				}
			}
		} catch (CoreException e) {
			// The CoreException is only logged, not rethrown, so callers see a normal return with
			// the cleanup possibly skipped.
			CorePlugin.log(e);
		}
	}
}
