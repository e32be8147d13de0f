/*
 * Builds the GNU make variables file vars.mk in the core plugin's state location, then generates
 * the OS, build and per-project variable files, in that order. The preferences service, toolchain
 * path lookups and the running JVM supply the values. Each entry is a comment line, a "NAME =
 * value" line and a blank line, assembled in one StringBuilder. When a path lookup throws
 * CoreException, its variable is still written, with an empty value. The file is only rewritten
 * when its content differs from what is already on disk.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Responsible for generation of the vars.mk file
 */
@SuppressWarnings("restriction")
public class WorkspaceVars implements IWorkspaceVarsConst{
	/**
	 * Get the directory containing the vars.mk file.
	 * 
	 * @return IPath - Path of this directory
	 */
	public static IPath getVarsLocation() {
		// The state location is the core plugin's per-workspace metadata directory; the vars.mk
		// path, the content comparison and BuildVars.generateFile all use it.
		return CorePlugin.getDefault().getStateLocation();
	}

	
	/**
	 * Generate the GNU Makefile containing the workspace variables.
	 * 
	 */
	public static void createFile() throws IOException {
		// The content is built entirely in memory first, so it can be compared with the existing
		// file before anything is written.
		StringBuilder fileContent = new StringBuilder();

		fileContent.append("# COM PORT for signing box");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("SIGNING_BOX_COM_PORT").append(" = ");
		// Reads the preference from the core plugin's scope, falling back to
		// SerialPorts.getDefaultSerialPort() when the key is unset; a null context array means the
		// default scope lookup order.
		fileContent.append(Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "signingBoxComPort",
				SerialPorts.getDefaultSerialPort(), null));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# Path to signing key");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("KEY_PATH").append(" = ");
		String keyPath = Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "keyDir", "", null);
		// Backslashes become forward slashes so make can read the path; for example C:\keys\dev
		// becomes C:/keys/dev, and an unset preference gives "KEY_PATH = ".
		keyPath = keyPath.replace('\\', '/');
		fileContent.append(keyPath);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# Ingenico tools path");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("INGENICO_TOOLS_PATH").append(" = ");
		String ingenicoToolsPath = "";
		// If the lookup throws, the exception is ignored and the variable keeps its empty initial
		// value; the replace only runs on a successfully returned path.
		try {
			ingenicoToolsPath = BinPlugin.getIngenicoToolsPath();
			ingenicoToolsPath = ingenicoToolsPath.replace('\\', '/');
		} catch (CoreException e) {
		}
		fileContent.append(ingenicoToolsPath);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# GNUARM toolchain libraries path");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("GNUARM_LIB_PATH").append(" = ");
		String gnuarmLibPath = "";
		try {
			gnuarmLibPath = BinPlugin.getGnuArmLibsPath();
		} catch (CoreException e) {
		}
		// Library paths go through MakefileUtils.makePathMakefileCompliant instead of a plain
		// slash replacement, and so does the empty fallback when the lookup failed.
		fileContent.append(MakefileUtils.makePathMakefileCompliant(gnuarmLibPath));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# GNUARM LIBGCC thread safe exception handling library path");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("GNUARM_LIBGCC_THREAD_SAFE_PATH").append(" = ");
		String gnuarmLibgccPath = "";
		try {
			gnuarmLibgccPath = BinPlugin.getGnuArmLibgccThreadSafePath();
		} catch (CoreException e) {
		}
		fileContent.append(MakefileUtils.makePathMakefileCompliant(gnuarmLibgccPath));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# GNUWIN32 toolchain libraries path");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("GNUWIN32_LIB_PATH").append(" = ");
		String gnuwin32LibPath = "";
		try {
			gnuwin32LibPath = GenericBinPlugin.getGenericBinPathProvider().getGnuWin32StdCppLibPath();
		} catch (CoreException e) {
		}
		fileContent.append(MakefileUtils.makePathMakefileCompliant(gnuwin32LibPath));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# Simulation system library path");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("SIMULATION_SYS_LIB_PATH").append(" = ");
		String simulationSysLibPath = "";
		try {
			simulationSysLibPath = BinPlugin.getSimulationSysLibPath();
		} catch (CoreException e) {
		}
		fileContent.append(MakefileUtils.makePathMakefileCompliant(simulationSysLibPath));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);	
		fileContent.append("# Path to Ingedev specific GNU ARM system library files");	
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("GNU_ARM_SPECIFIC_SYS_LIB_PATH").append(" = ");
		// These CorePlugin directory getters declare no checked exception, so unlike the BinPlugin
		// lookups above they need no try block.
		String gnuArmSpecSysLibDir = CorePlugin.getGnuSpecificSysLibsDir();
		fileContent.append(MakefileUtils.makePathMakefileCompliant(gnuArmSpecSysLibDir));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);	
		fileContent.append("# Path to Ingedev specific ARM SDT system library files");	
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("ARM_SDT_SPECIFIC_SYS_LIB_PATH").append(" = ");
		String armSdtSpecSysLibDir = CorePlugin.getArmSdtSpecificSysLibsDir();
		fileContent.append(MakefileUtils.makePathMakefileCompliant(armSdtSpecSysLibDir));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# Path to Ingedev default GNU ARM source files (__main.s and __heap.s)");	
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("GNU_ARM_DEFAULT_SRC_PATH").append(" = ");
		String gnuArmDefaultSrcDir = CorePlugin.getGnuDefaultSrcDir();
		fileContent.append(MakefileUtils.makePathMakefileCompliant(gnuArmDefaultSrcDir));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# Path to Ingedev default ARM SDT source files (__main.s and __heap.s)");	
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("ARM_SDT_DEFAULT_SRC_PATH").append(" = ");
		String armSdtDefaultSrcDir = CorePlugin.getArmSdtDefaultSrcDir();
		fileContent.append(MakefileUtils.makePathMakefileCompliant(armSdtDefaultSrcDir));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# Path to Ingedev default GNU WIN32 source files (*.def)");	
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("GNU_WIN32_DEFAULT_SRC_PATH").append(" = ");
		String gnuWin32DefaultSrcDir = CorePlugin.getGnuWin32DefaultSrcDir();
		fileContent.append(MakefileUtils.makePathMakefileCompliant(gnuWin32DefaultSrcDir));
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("# Path to JRE binaries");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("JRE_BIN_PATH").append(" = ");
		// Uses the running JVM's java.home plus "/bin" and then normalises separators in place;
		// for example C:\jre with "/bin" appended becomes C:/jre/bin.
		StringBuilder jreLocation = new StringBuilder(System.getProperty("java.home")).append("/bin");
		StringUtils.replaceAll(jreLocation, '\\', '/');
		fileContent.append(jreLocation);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);

		fileContent.append("# Path to JAR files");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append("JAR_FILES_PATH").append(" = ");
		String jarsLocation = "";
		try {
			jarsLocation = BinPlugin.getJarsPath();
			jarsLocation = jarsLocation.replace('\\', '/');
		} catch (CoreException e) {
		}
		// Same empty-on-failure handling as the tools path: the value stays "" when getJarsPath
		// throws.
		fileContent.append(jarsLocation);
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);

		fileContent.append("# All Projects dependencies ");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		// This variable is always written with an empty value, followed by the usual blank line.
		fileContent.append("PROJECTS_VARS_MK_DEPENDENCIES").append(" = ");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		fileContent.append(StringConstants.LINE_SEPARATOR);

		IPath varsMkLocation = getVarsLocation().append("vars.mk");
		String varsMkLocationStr = varsMkLocation.toString();
		
		// Spaces are escaped with a backslash because make splits words on whitespace; for example
		// ".../my ws/vars.mk" becomes ".../my\ ws/vars.mk".
		varsMkLocationStr = varsMkLocationStr.replace(" ", "\\ ");
		
		fileContent.append("# vars.mk dependency rule");
		fileContent.append(StringConstants.LINE_SEPARATOR);
		// This is the last variable, so only one line separator follows it and there is no
		// trailing blank line.
		fileContent.append("VARS_MK_DEPENDENCY").append(" = ").append(varsMkLocationStr);

		fileContent.append(StringConstants.LINE_SEPARATOR);

		// When the existing vars.mk already holds exactly this content it is not rewritten, which
		// keeps its modification time unchanged for make rules that depend on VARS_MK_DEPENDENCY.
		if (!ManageFileContent.isSameFileContent(getVarsLocation(), "vars.mk", fileContent.toString())) {
        	BufferedWriter writer = new BufferedWriter(new FileWriter(varsMkLocation.toFile()));
        	writer.write(fileContent.toString());
        	writer.close();
		}
		
		// The follow-up generators run whether or not vars.mk was rewritten; a CoreException from
		// BuildVars is only logged, so U32ProjectsVars.createFiles still runs.
		OsVars.createFiles();
		try {
			BuildVars.generateFile(getVarsLocation());
		} catch (CoreException e) {
			CorePlugin.log(e.getStatus());
		}
		U32ProjectsVars.createFiles();
	}
}
