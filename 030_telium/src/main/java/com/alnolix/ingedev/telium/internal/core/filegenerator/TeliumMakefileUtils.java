package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.VariablesPlugin;

/**
 * Utility class providing some helper function for the GNU ARM make file
 * generation.
 * 
 */
public class TeliumMakefileUtils {

	/**
	 * Build the definition flag to be inserted inside the makefile.
	 * 
	 * This method resolves all reference to predefined or user defined variables
	 * from the definition parameter.
	 * 
	 * @param projContentDescr
	 *            the project content descriptor
	 * @param configName
	 *            the build configuration name
	 * @param defines
	 *            the predefine list
	 * @return the definition flag to be inserted inside the makefile.
	 */
	public static StringBuilder buildDefinesForMakefile(ITeliumProjectContentDescriptor projContentDescr, String configName, String[] defines) {
		// One resolver is built per call and reused, so every entry resolves against the same
		// project descriptor.
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projContentDescr);
		StringBuilder makefileDefines = new StringBuilder();

		// For each define to be inserted inside the makefile
		for (String define : defines) {
			// Empty entries are skipped so the output never holds a bare " -D". A null entry
			// throws NullPointerException here.
			if (!define.equals("")) {

				// Resolve
				try {
					// Resolution runs in two passes: project variables for the named configuration
					// first, then Eclipse string variables. With false, undefined Eclipse
					// variables stay as written instead of failing. Each entry becomes "
					// -D<value>", e.g. "DEBUG" gives " -DDEBUG", and the leading space lets
					// entries join directly.
					makefileDefines.append(" -D").append(VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(teliumVarRes.resolveValuesInString(define, configName), false));
				}
				catch (CoreException e) {
					// A failing entry becomes an error line in the makefile.
					String errorMessage = MessageFormat.format("Cannot resolve define ''{0}''", define);
					makefileDefines.append(" ").append(getErrorLineForMakefile(errorMessage));
				}
			}
		}

		// An empty array gives an empty builder, never null.
		return makefileDefines;
	}

	/**
	 * Build the library path flag to be inserted inside the makefile.
	 * 
	 * This method resolves all reference to predefined or user defined variables
	 * from the library parameter.
	 * 
	 * @param projContentDescr
	 *            the project content descriptor
	 * @param configName
	 *            the build configuration name
	 * @param libs
	 *            the library path list
	 * @return the library path flag to be inserted inside the makefile.
	 */
	public static StringBuilder buildLibsForMakefile(ITeliumProjectContentDescriptor projContentDescr, String configName, String[] libs) {
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projContentDescr);
		StringBuilder makefileDefines = new StringBuilder();

		// For each library path to be inserted inside the makefile
		for (String lib : libs) {
			// Empty entries are skipped so no bare " -L" is emitted. A null entry throws
			// NullPointerException.
			if (!lib.equals("")) {

				// Resolve
				try {
					// Same two-pass resolution as the defines. Each entry becomes " -L<path>",
					// e.g. "lib" gives " -Llib".
					makefileDefines.append(" -L").append(VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(teliumVarRes.resolveValuesInString(lib, configName), false));

				}
				catch (CoreException e) {
					// A failing path is printed and dropped; the remaining paths are still
					// emitted.
					e.printStackTrace();
				}
			}
		}

		return makefileDefines;
	}

	/**
	 * Build the GNU assembler definition flag to be inserted inside the makefile.
	 * 
	 * This method resolves all reference to predefined or user defined variables
	 * from the definition parameter.
	 * 
	 * @param projContentDescr
	 *            the project content descriptor
	 * @param configName
	 *            the build configuration name
	 * @param defines
	 *            the predefine list
	 * @return the definition flag to be inserted inside the makefile.
	 */
	public static StringBuilder buildGnuAsmDefinesForMakefile(ITeliumProjectContentDescriptor projContentDescr, String configName, String[] defines) {
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projContentDescr);
		StringBuilder makefileDefines = new StringBuilder();

		// For each define to be inserted inside the makefile
		for (String define : defines) {

			// Build the var for the makefile
			makefileDefines.append(" --defsym ");

			// Resolve the variable
			String resolvedDefine = teliumVarRes.resolveValuesInString(define, configName);

			// A value that already holds "=" passes through, e.g. "SIZE=4" gives " --defsym
			// SIZE=4". A bare name gets "=1", e.g. "DEBUG" gives " --defsym DEBUG=1". Unlike the
			// -D builder, empty entries are not skipped and no Eclipse variable pass runs.
			if (resolvedDefine.contains("=")) {
				makefileDefines.append(resolvedDefine);

			} else {
				makefileDefines.append(resolvedDefine).append("=1");
			}
		}

		return makefileDefines;
	}

	/**
	 * Build the ARM RVDS assembler definition flag to be inserted inside the makefile.
	 * 
	 * This method resolves all reference to predefined or user defined variables
	 * from the definition parameter.
	 * 
	 * @param projContentDescr
	 *            the project content descriptor
	 * @param configName
	 *            the build configuration name
	 * @param defines
	 *            the predefine list
	 * @return the definition flag to be inserted inside the makefile.
	 */
	public static StringBuilder buildRvdsAsmDefinesForMakefile(ITeliumProjectContentDescriptor projContentDescr, String configName, String[] defines) {
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projContentDescr);
		StringBuilder makefileDefines = new StringBuilder();

		// For each define to be inserted inside the makefile
		for (String define : defines) {

			// Build the var for the makefile
			makefileDefines.append(" --predefine=\"");

			// Resolve the variable
			String resolvedDefine = teliumVarRes.resolveValuesInString(define, configName);

			if (resolvedDefine.contains("=")) {
				// replace acts on every "=", e.g. "SIZE=4" gives " --predefine=\"SIZE SETL {4}\"".
				resolvedDefine = resolvedDefine.replace("=", " SETL {");
				makefileDefines.append(resolvedDefine);
				makefileDefines.append("}\"");

			} else {
				// A bare name becomes a true flag, e.g. "DEBUG" gives " --predefine=\"DEBUG SETL
				// {TRUE}\"".
				makefileDefines.append(resolvedDefine).append(" SETL {TRUE}\"");
			}
		}

		return makefileDefines;
	}


	/**
	 * Get the make file syntax to display an error message.
	 * 
	 * The $ characters are doubled to be able to insert the
	 * error message inside the make file.
	 * 
	 * @param message
	 *            the error message to display
	 * @return the make file syntax to display an error message
	 */
	public static String getErrorLineForMakefile(String message) {
		// Make expands "$", so doubling keeps a literal dollar, e.g. "cost $5" gives "$(error
		// make: [cost $$5] Error )". Make stops when it evaluates that line.
		String errorMessage = message.replace("$", "$$");
		
		//to use in Makefile.
		return new StringBuilder("$(error make: [").append(errorMessage).append("] Error )").toString();
	}
	
	/**
	 * Replace ${includes} parameter in Makefile.
	 * 
	 * @param configDesc the configuration descriptor
	 * @param fileContent the file content builder
	 * @param incs the user defined includes
	 * @param includesPlaceholder the includes placeholder to replace
	 * @param includeLineTemplate the include line template
	 * @param incPathPlaceholder the include path placeholder
	 * @param projectContentDesc the project content descriptor
	 */
	public static void updateIncsParameter(ITeliumConfigDescriptor configDesc, StringBuilder fileContent, String[] incs, String includesPlaceholder, String includeLineTemplate, String incPathPlaceholder, ITeliumProjectContentDescriptor projectContentDesc) {
		// The template line is appended first and its placeholder replaced afterwards. replaceAll
		// scans the whole builder, so earlier lines must no longer hold the placeholder.
		StringBuilder includes = new StringBuilder();
		
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContentDesc);
		
		// For each user include
		int position = 0;
		// Every entry ends with MAKEFILE_LINE_FEED; all but the last also get LINE_SEPARATOR. An
		// empty array replaces the placeholder with "".
		for (String inc : incs) {
			
			try {
				// Resolve variable
				
				inc = teliumVarRes.resolveValuesInString(inc, configDesc.getName());
				
				// Project variables are resolved before workspace variables, and slashes are
				// converted only after both.
				inc = FileUtils.resolveWSVariables(inc, FileUtils.WorkspacePathMode.resolverAllMode);
				
				includes.append(includeLineTemplate).append(TeliumMakefileConsts.MAKEFILE_LINE_FEED);
				
				// Backslashes become forward slashes, e.g. "C:\inc" gives "C:/inc".
				inc = FileUtils.convertPathBackslashToSlash(inc);
				
				// Replace include path
				StringUtils.replaceAll(includes, incPathPlaceholder, inc);
				
			} catch (CoreException ce) {
				// MessageFormat treats a single quote as an escape, so '' prints one quote. inc
				// holds the value as far as resolution got.
				String errorMessage = MessageFormat.format("Cannot resolve user include directory ''{0}''", inc);
				
				// A directory that cannot be resolved becomes an $(error ...) line. The build then
				// stops when make runs, instead of generation failing here.
				includes.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(TeliumMakefileConsts.MAKEFILE_LINE_FEED);
			}
			
			// Add line feed with exception of the last one
			if(position!=incs.length-1)
				includes.append(ICommonConstants.LINE_SEPARATOR);
				
			
			position++;
		}
		
		// replace all in the file content
		StringUtils.replaceAll(fileContent, includesPlaceholder, includes);
	}
	
	/**
	 * Get the tool chain compiler path in function of the tool chain family.
	 * 
	 * @param configDesc the configuration descriptor
	 * 
	 * @return the tool chain compiler path
	 * 
	 * @throws CoreException if a CoreException occurs
	 */
	public static String getToolChainCompilerPath(ITeliumConfigDescriptor configDesc) throws CoreException {
		// Returns null when the family matches none of the four. The two preference-based families
		// return "" when the preference is unset.
		String pathParameter = null;
		
		// GNU ARM Tool Chain
		if(configDesc.getToolChain().getFamilly().equals("GNU_ARM_FAMILLY"))
			pathParameter = TeliumBinPlugin.getTeliumBinPathProvider(configDesc.getToolChain().getDescriptorID()).getGnuArmToolsPath();
		
		// GNU WIN32 Tool Chain
		else if (configDesc.getToolChain().getFamilly().equals("GNU_WIN32_FAMILLY")) 
			pathParameter = GenericBinPlugin.getGenericBinPathProvider().getGnuWin32ToolsPath();
		
		// ARM SDT Tool Chain
		else if (configDesc.getToolChain().getFamilly().equals("ARM_SDT_FAMILLY"))
			pathParameter = Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armSdtToolsDir", "", null);
		
		// ARM RVDS Tool Chain
		else if (configDesc.getToolChain().getFamilly().equals("ARM_RVDS_FAMILLY"))
			pathParameter = Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armRvdsToolsDir", "", null);
		
		// Return the parameter
		return pathParameter;
	}
}
