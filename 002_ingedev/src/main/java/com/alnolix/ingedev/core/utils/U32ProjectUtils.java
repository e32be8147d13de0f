package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.IIngedevVariable;
import com.alnolix.ingedev.generic.core.IIngedevVariableManager;
import com.alnolix.ingedev.internal.core.make.U32MakeBuilder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Utility class for U32 projects
 */
public class U32ProjectUtils {
	/**
	 * Find the project name matching the given name among the added common
	 * modules, the linked libraries and the linked source file projects of a
	 * project content descriptor
	 * 
	 * @param projContentDescr the project contect descriptor to search in
	 * @param projectNameToFound the project name to look for
	 * @return the found project name, or null if none matches
	 * @throws CoreException if the descriptor content could not be read
	 */
	public static String getProjectNameFromProjectDescriptor(IProjectContentDescriptor projContentDescr, String projectNameToFound) throws CoreException {
		// Sources are searched in a fixed order: common modules, then linked libraries, then
		// linked source-file projects. The first hit wins.
		String projectFound= null;
		for(LinkedAddedItem addedComMod:projContentDescr.getAddedCommonModules()) {
			// projectNameToFound is used as a regular expression that must match the whole name.
			// Characters such as '.' or '+' therefore do not match literally.
			if(addedComMod.getParentProjectName().matches(projectNameToFound)) {
				projectFound = addedComMod.getParentProjectName();
				break;
			}
		}
		ISubProjectDescriptor[] subprojs = projContentDescr.getSubProjectsDescr();
		if(projectFound == null) { //not found yet
			for(ISubProjectDescriptor  subproj:subprojs) {
				for(LinkedAddedItem linkedLib:subproj.getLinkedLibraries()) {
					if(linkedLib.getParentProjectName().matches(projectNameToFound)) {
						projectFound = linkedLib.getParentProjectName();
						break;
					}
				}
				// The inner break only leaves the library loop. This break also stops the loop
				// over subprojects.
				if(projectFound != null) break;
			}
		}
		if(projectFound == null) { //not found yet
			for(ISubProjectDescriptor  subproj:subprojs) {
				Vector<IProject> sourceFilesProjects = subproj.getWorkspaceLinkedSourceFilesProjects();
				for(IProject sourceFilesProject:sourceFilesProjects) {
					if(sourceFilesProject.getName().matches(projectNameToFound)) {
						projectFound = sourceFilesProject.getName();
						break;
					}
				}
				if(projectFound != null) break;
			}
		}

		// Null when nothing in any of the three sources matches.
		return projectFound;
	}

	/**
	 * Call all build command of an IProject, passing the arguments only to the U32 builder
	 * @param project the project to build
	 * @param kind type of build (i.e: clean, build)
	 * @param args arguments given to the U32 builder
	 * @param monitor progress monitor
	 * @throws CoreException if there was and error when getting the commands to build
	 */
	public static void callAllBuildersWithArgForU32Builder(IProject project, int kind, Map args,
			IProgressMonitor monitor) throws CoreException {
		ICommand[] commands = project.getDescription().getBuildSpec();
		
		// Builders run one after another in the order of the project's build spec.
		for(ICommand oneCommand:commands) {
			String builderName = oneCommand.getBuilderName();
			// Only the U32 make builder receives args. Every other builder is called with null
			// arguments.
			if(builderName.equals(U32MakeBuilder.BUILDER_ID)) {
				project.build(kind,builderName,args,monitor);				
			}
			else {
				project.build(kind,builderName,null,monitor);
			}
		}
	}


	/**
	 * Get a list of C defines of the form _ING_NAME=${name} for every
	 * IngeDev variable that takes no argument; string variables are quoted
	 * @return String[] containing all the defines
	 */
	public static String[] getDefaultUserDefines() {
		IIngedevVariableManager u32VarManager = CorePlugin.getDefault().getU32VariableManager();
		IIngedevVariable[] u32Variables = u32VarManager.getIngedevVariables();
		ArrayList<String> defineVariables = new ArrayList<String>();
		for(IIngedevVariable u32Variable:u32Variables) {
			// only variables without argument
			if(!u32Variable.supportsArgument()){
				StringBuilder define = new StringBuilder();
				// The ENGLISH locale keeps upper-casing independent of the default locale, which
				// matters for letters such as 'i' under a Turkish locale.
				define.append("_ING_").append(u32Variable.getName().toUpperCase(Locale.ENGLISH)).append("=");
				// For a variable named "appName", type 0 gives _ING_APPNAME="${appName}" and any
				// other type gives _ING_APPNAME=${appName}.
				if(u32Variable.getType() == 0) {
					define.append("\"");
				}
				// Inside ${...} the name keeps its original case. Only the macro name is
				// upper-cased.
				define.append("${").append(u32Variable.getName()).append("}");
				if(u32Variable.getType() == 0) {
					define.append("\"");
				}
				defineVariables.add(define.toString());
			}
		}
		return defineVariables.toArray(new String [defineVariables.size()]);
	}
}
