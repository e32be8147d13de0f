package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPlugin;

import org.eclipse.core.runtime.CoreException;

/**
 * This class provides all the simulation toolchain options<br>
 * It also contains the default options used during project creation by Telium project wizards
 * 
 *
 */
public class TeliumGnuWin32ToolchainOptionsManager {
	
	/**
	 * Telium GnuWin32 simulation exports format
	 */
	public static final String SIMULATION_DLL_EXPORTS_FILE_NAME = "SimuDllExports.def";

	/**
	 * Retrieve the default compiler options for development on Windows<br>
	 * <pre> *
	 * - "-c": Compile the subsequent file and don't link it
	 * - "-ggdb3" : Produce debugging information in "gdb" for file 	
	 * - "-gdwarf-2": Produce debugging information in "dwarf" version 2 	
	 * - "-Wunused-variable": Warn if a static variable declared but not used 	
	 * - "-fsigned-char": Set the "char" type signed 	
	 * </pre>
	 * @return the default compiler options for development on Windows
	 */
	public static String getDefaultCompilerOptions() {
		
		// Unlike the ARM set, this has no warning level, CPU or layout flags; only debug info,
		// compile-only, signed char and unused-variable warnings.
		return " -ggdb3 -gdwarf-2 -c -fsigned-char -Wunused-variable";
	}

	/**
	 * Retrieve by default the No Exception policy plus user defined options
	 * @param configDesc
	 *     configuration descriptor
	 * @return
	 *     the user compiler options
	 */
	public static String getUserCompilerOptions(ITeliumConfigDescriptor configDesc) {
		// get custom options 
		String userCCOptions = configDesc.getAttribute("compilerCustomOpt");

		// manage exceptions (default is no exceptions)
		boolean enableCPPExceptions = configDesc.getAttributeBoolean("enableCPPExceptions", false);
		// Same exception and optimization rules as the ARM manager, but there is no cpuMode or
		// stack protection handling here.
		if (!enableCPPExceptions) {
			userCCOptions += " -fno-exceptions";
		}
		// manage code optimizations options (default is none)
		String gnuOptimization = configDesc.getAttribute("gnuOptim");
		// Blank values and exactly "-O0" add nothing; any other value is appended untrimmed with
		// -Wuninitialized.
		if ((gnuOptimization.trim().length() != 0) && (gnuOptimization.compareTo("-O0") != 0)) {
				// -Wuninitialized is only added when an optimization level is set
				userCCOptions += " "+ gnuOptimization + " -Wuninitialized"; //Warn about uninitialized variables
		}

		return userCCOptions;
	}

	/**
	 * Retrieve assembler default options
	 * @return assembler default options
	 */
	public static String getDefaultAssemblerOptions() {
		String compilerOptions=" --gdwarf2";
		
		return compilerOptions;
	}
	
	/**
	 * Retrieve assembler user options
	 * @return assembler user options
	 */
	public static String getUserAssemblerOptions() {
		// Always empty; the simulation assembler ignores cpuMode.
		String userASOptions="";
		return userASOptions;
	}

	/**
	 * retrieve linker default options
	 * @return linker default options
	 * @throws CoreException
	 */
	public static String getDefaultLinkerOptions() throws CoreException {
		// -shared builds a DLL; the exports definition file path is appended after it.
		String linkCommand=" -shared -d";
		// The directory and file name are joined with "/". A CoreException from the path provider
		// propagates to the caller.
		linkCommand += " " + MakefileUtils.makePathMakefileCompliant(TeliumSimulationBinPlugin.getBinPathProvider().getSimulationDefFilePath())+"/"+SIMULATION_DLL_EXPORTS_FILE_NAME;
		return linkCommand;
	}

	/**
	 * retrieve custom linker options
	 * @param configDesc
	 *     the configuration descriptor
	 * @return
	 *     custom linker options
	 */
	public static String getUserLinkerOptions(ITeliumConfigDescriptor configDesc){
		// get custom options 
		String userLDOptions = configDesc.getAttribute("linkerCustomOpt");
		return userLDOptions;
	}
	
	/**
	 * retrieve archiver/packager default commandline options 
	 * @return
	 *  archiver/packager default commandline options 
	 */
	public static String getDefaultArchiverOptions(){
		// Always " cru", whatever the project type, unlike the ARM manager, which limits it to
		// libraries.
		String ar_options=" cru";
	    return ar_options;		
	}

	/**
	 * retrieve custom Archiver/packager options
	 * @return
	 *     custom Archiver/packager options
	 */
	public static String getUserArchiverOptions(){
		// The archiverCustomOpt attribute is never read for simulation builds.
		return "";
	}

}
