package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.utils.FileUtils;
import com.alnolix.ingedev.core.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Keeps one "<name>_projVars.mk" makefile per workspace project, and one path variable per project
 * that holds the project location.
 */
public class ProjectsVars implements IWorkspaceVarsConst{
	
	/** Project location variable name suffix */
	public static final String PROJECT_LOCATION_SUFFIX = "_PROJECT_LOCATION";

	/** Project variables makefile name suffix */
	public static final String PROJECT_MK_END_FILE_NAME = "_projVars.mk";
	
	/**
	 * Get Project location variable name
	 * @param projectName
	 * @return project location variable name
	 */
	public static String getProjectLocationVarName(String projectName){
		// Project location variable
		return projectName.replaceAll(" ", "_") + PROJECT_LOCATION_SUFFIX;
	}

	/**
	 * Get Project vars makefile name
	 * 
	 * @param projectName
	 * @return project vars makefile name
	 */
	public static String getProjectVarMkFileName(String projectName){
		// Project vars makefile name
		return projectName.replaceAll(" ", "_") + PROJECT_MK_END_FILE_NAME;
	}

	/**
	 * Get linked project path variable name from project name
	 * @param sProjectName
	 * @return linked project path variable name
	 */   
	public static String getLinkedProjectPathVariable( String sProjectName ){
		// Compute the name
		String sName = "";
		// Example: "my_app" becomes "my_app_PROJECT_LOCATION" before encoding, and
		// "my__app__PROJECT__LOCATION" after it.
		String sVarName = sProjectName + PROJECT_LOCATION_SUFFIX;
		// The hex string is read two characters per source character, so it must hold exactly two
		// per character of sVarName.
		String sHexaName = StringUtils.convertStringToHexAsciiString(sVarName);
		// Replace each non 'Letter or Digit' char by "_<HexaCode to two chars>"
		// char '_' by '__'
		for ( int i = 0; i < sVarName.length(); i++ ){
			// Character.isLetterOrDigit also accepts non-ASCII letters, so these pass through
			// unchanged.
			if ( ! Character.isLetterOrDigit(sVarName.charAt(i)) ){
				// Doubling '_' keeps the name unambiguous, because a single '_' always starts a
				// two-character hex escape.
				if ( sVarName.charAt(i) == '_' )
					sName += "__";
				else
					sName += "_" + sHexaName.substring(i * 2, i * 2 + 2) ;
			}
			else{
				sName += sVarName.charAt(i);
			}
		}
		return sName;
	}


	/**
	 * Writes or updates each project's makefile and path variable, then removes files and
	 * variables that match no current project. The cleanup needs projectNames to be complete, so
	 * it must run after the loop.
	 */
	public static void createFiles() throws IOException {
		
		ArrayList<String> projectNames = new ArrayList<String>();
		
		IPath workspaceVarsLocation = WorkspaceVars.getVarsLocation();
		// Get all projects
		try {
			IResource[] projectList = ResourcesPlugin.getWorkspace().getRoot().members();
			
			// Project path variables
			IPathVariableManager pathVarMgr = ResourcesPlugin.getWorkspace().getPathVariableManager();
			
			// Check all projects
			for ( IResource resource : projectList ){
				// If resource is a project
				if ( resource.getType() == IResource.PROJECT ){
					IProject project = (IProject)resource;

					// get project name
					String projectName = project.getName();

					// save all projects names
					projectNames.add(projectName);

					// create vars.mk file content
					String projectVarsMkFileContentString = "";

					// get project location
					String projectLocation = project.getLocation().toString();
					// The regex replacement "\\\\ " yields a backslash followed by a space, so
					// make reads the path as one word.
					projectLocation = projectLocation.replaceAll(" ", "\\\\ ");

					// Project location comment and variable
					projectVarsMkFileContentString += "# " + projectName + " project location";
					projectVarsMkFileContentString += FileUtils.NEW_LINE;
					projectVarsMkFileContentString += getProjectLocationVarName(projectName) + " = " + projectLocation;
					projectVarsMkFileContentString += FileUtils.NEW_LINE;

					projectVarsMkFileContentString += FileUtils.NEW_LINE;
					
					
					// Project vars.mk
					String vars_mk_filename = getProjectVarMkFileName(projectName);
					// The dependency entry names this file itself, with its spaces escaped the
					// same way.
					IPath projectVarMkFilePathName = workspaceVarsLocation.append(vars_mk_filename);
					String mkFileDependencyPathName = projectVarMkFilePathName.toString();
					// replace ' ' by  "\ "
					mkFileDependencyPathName = mkFileDependencyPathName.replaceAll(" ", "\\\\ ");
					// update content
					projectVarsMkFileContentString += "# " + vars_mk_filename + " file dependency rule";
					projectVarsMkFileContentString += FileUtils.NEW_LINE;
					projectVarsMkFileContentString += "PROJECTS_VARS_MK_DEPENDENCIES += " + mkFileDependencyPathName;
					projectVarsMkFileContentString += FileUtils.NEW_LINE;

					// update project file
					if (! ManageFileContent.isSameFileContent(workspaceVarsLocation, vars_mk_filename, projectVarsMkFileContentString)){
						BufferedWriter out = new BufferedWriter(new FileWriter(projectVarMkFilePathName.toFile()));
						out.write(projectVarsMkFileContentString);
						out.close();
					}
					
					//
					// Linked path variable
					//
					String variable = getLinkedProjectPathVariable(projectName);
					// Set variable value
					if ( pathVarMgr.validateName(variable).isOK() )
						pathVarMgr.setValue(variable , new Path(project.getLocation().toString()));
				}
			}
			
			
			// Check and remove unused files
			File mkFile = workspaceVarsLocation.toFile();
			File[] fileList = mkFile.listFiles();
			for ( int i = 0; i < fileList.length; i++ ){
				if ( ! fileList[i].isDirectory() ){
					// if *_projVars.mk file
					if ( fileList[i].getName().endsWith(PROJECT_MK_END_FILE_NAME) ){
						// Check if mk file is related to an existing project
						int projCpt = 0;
						// The loop stops at the first match, so projCpt equals the list size only
						// when no project produced this file name.
						for ( ; projCpt < projectNames.size(); projCpt++ ){
							if ( fileList[i].getName().equals(getProjectVarMkFileName(projectNames.get(projCpt))) ){
								break;
							}
						}
						if ( projCpt == projectNames.size() ){
							// Delete file
							fileList[i].delete();
						}
					}				
				}
			}
			
			
			// Check and remove unused path variables
			String pathVarNameList[] = pathVarMgr.getPathVariableNames();
			
			// Every project location path variable whose name matches no current project's encoded
			// name is cleared.
			for ( String variable : pathVarNameList )
			{
				// Check if variable is related to an existing project
				int projCpt = 0;
				for ( ; projCpt < projectNames.size(); projCpt++ ){
					if ( variable.equals(getLinkedProjectPathVariable(projectNames.get(projCpt))) ){
						break;
					}
				}
				if ( projCpt == projectNames.size() && variable.endsWith(getLinkedProjectPathVariable("")) ){
					// Delete variable
					pathVarMgr.setValue(variable , null );
				}
			}

		} catch (CoreException e) {
			throw new IOException(e.getMessage(), e);
		}
		
	}
}
