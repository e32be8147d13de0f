/*
 * Supplies the C/C++ scanner with preprocessor macros and include directories for one resource,
 * both taken from the active configuration of the U32 project that owns it. Each public method
 * calls getActiveConfig on every use, so results follow the configuration as it stands at call
 * time. A CoreException is swallowed in both: symbols come back as the map built up to the
 * failure, include paths come back as null.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.utils.U32OsUtils;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.internal.core.U32VariableResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Scanner info for content assist and navigation feature.
 * 
 *
 */
public class U32ScannerInfo implements IScannerInfo {

	/**
	 * Resource for which the scanner info provider was requested.
	 */
	private IResource res;

	/**
	 * Constructor.
	 *
	 * @param res Resource for which the scanner info provider was requested.
	 */
	public U32ScannerInfo (IResource res) {
		this.res = res;
	}

	/**
	 * Get defined symbols.
	 * 
	 * @see IScannerInfo#getDefinedSymbols()
	 */
	public Map<String, String> getDefinedSymbols() {

		Map<String, String> defines = new HashMap<String,String>();
		try {
			IConfigDescriptor activeConfig = getActiveConfig();
			String[] userDefines = activeConfig.getUserDefines();
			IU32Project u32Proj = CorePlugin.getU32Project(res.getProject());
			U32VariableResolver u32VarRes = new U32VariableResolver(u32Proj.getDescriptor().getProjectContent());
			for (String userDefine : userDefines) {
				// Project variables in the entry are resolved against the active configuration's
				// name before the entry is split.
				String defineValue = u32VarRes.resolveValuesInString(userDefine,activeConfig.getName());
				String define;
				String value;
				// Only the first '=' splits, so "FOO=a=b" gives FOO with "a=b", and "BAR" gives
				// BAR with an empty value; a repeated name keeps the last value put.
				if (defineValue.contains("=")) {
					String[] splitDefine = defineValue.split("=", 2);
					define = splitDefine[0]; 
					value =  splitDefine[1];
				}
				else {
					define = defineValue; 
					value = "";
				}
					defines.put(define,value);
				}

			// Put after the user defines, so it replaces any user definition of struct_packed.
			defines.put("struct_packed","struct");

			// Compiler defaults come last with empty values, so they overwrite a user define of
			// the same name.
			String[] compilerDefines= activeConfig.getToolChain().getCompilerDefaultDefines();
			for (String define : compilerDefines) {
				defines.put(define, "");
			}
		} catch (CoreException e) {
		}

		return defines;
	}

	public String[] getIncludePaths() {
		try {
			ArrayList<String> includePaths = new ArrayList<String>();

			IConfigDescriptor activeConfig = getActiveConfig();
			String[] userIncs = activeConfig.getUserIncs();

			for (int i = 0; i < userIncs.length; i++) {
				IPath incPath = new Path(userIncs[i]);

				// Only a leading "$(NAME_PROJECT_LOCATION)" segment is handled:
				// "$(Foo_PROJECT_LOCATION)/inc" strips to "Foo", maps through ProjectsVars to a
				// project name, and yields that project's location plus "inc". Other variables, or
				// a project that does not exist, add nothing.
				if (userIncs[i].startsWith("$(")) {
					// Path contains a variable
					String firstSegment = incPath.segment(0);
					incPath = incPath.removeFirstSegments(1);

					if (firstSegment.endsWith(")")) {
						firstSegment = firstSegment.substring(2, firstSegment.length()-1);
						if (firstSegment.endsWith("_PROJECT_LOCATION")) {
							firstSegment = firstSegment.substring(0, firstSegment.length() - "_PROJECT_LOCATION".length());
							String projectName = ProjectsVars.getProjectNameFromVar(firstSegment);
							IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
							if (project.exists()) {
								userIncs[i] = project.getLocation().append(incPath).toString();
								includePaths.add(userIncs[i]);
							}
						}
					}
				}
				else if (incPath.isAbsolute())
					includePaths.add(userIncs[i]);
				else
					includePaths.add(res.getProject().getLocation().append(incPath).toString());
			}

			String sysIncludeDirs = U32OsUtils.getToolchainDefaultOsSysIncsDir(activeConfig.getToolChain());
			// The system include setting holds several directories joined by the platform path
			// separator, which are appended after the user entries.
			StringTokenizer st = new StringTokenizer(sysIncludeDirs, File.pathSeparator);
			while (st.hasMoreElements()) {
				includePaths.add((String)st.nextElement());
			}
			return includePaths.toArray(new String[includePaths.size()]);
		}
		catch (CoreException e) {
		}

		return null;
	}

	/**
	 * Get the active configuration of the U32 project owning the 
	 * resource tied to the provider.
	 * 
	 * @return The active configuration.
	 * @throws CoreException Error getting active config.
	 */
	private IConfigDescriptor getActiveConfig() throws CoreException {
		IU32Project u32Proj = CorePlugin.getU32Project(res.getProject());
		// Resources outside a U32 project end here, which both public methods catch.
		if (u32Proj == null) {
			IStatus status = new Status(IStatus.ERROR,
					CorePlugin.getPluginID(), -1, "Project '"
							+ res.getProject()
							+ "' has no associated U32 project.", null);
			throw new CoreException(status);
		}
		IU32ProjectDescriptor projDesc = u32Proj.getDescriptor();
		return projDesc.getProjectContent().getActiveConfig();
	}
}
