/*
 * Same scheme as the ARM option sets, for the Win32 build: fixed defaults plus a user part from
 * the configuration. There is no CPU mode and no unit-at-a-time switch, and the assembler and
 * archiver user parts are always empty.
 */
package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;

/**
 * Command line options of the GNU Win32 (MinGW) toolchain that builds the simulation modules,
 * written in the U32 makefiles. Every fragment starts with a space so it can be appended to a
 * command line.
 */
public class GnuWin32ToolchainOptionsManager {

	public static String getDefaultCompilerOptions() {
		return " -g -c -fsigned-char -Wall";
	}

	/**
	 * Custom options, C++ exceptions (off by default) and optimization of the configuration.
	 */
	public static String getUserCompilerOptions(IU32ConfigDescriptor configDesc) {
		String userCCOptions = " " + configDesc.getAttribute(IU32ConfigDescriptor.ATTR_COMPILER_GNU_WIN32_CUSTOM_OPTIONS, "");
		// Reads the same exception and optimization attributes as the GNU ARM options, so one
		// configuration value drives both toolchains.
		if (!configDesc.getAttributeBoolean(IU32ConfigDescriptor.ATTR_ENABLE_CPP_EXCEPTIONS, false)) {
			userCCOptions += " -fno-exceptions";
		}
		String gnuOptimization = configDesc.getAttribute(IU32ConfigDescriptor.ATTR_GNU_OPTIMIZATION, "");
		// A blank value or the none constant leaves optimization out entirely.
		if (gnuOptimization.trim().length() != 0
				&& !gnuOptimization.equals(IU32ConfigDescriptor.GNU_OPTIMIZATION_NONE)) {
			userCCOptions += " " + gnuOptimization;
		}
		return userCCOptions;
	}

	public static String getDefaultAssemblerOptions() {
		return " --gdwarf2";
	}

	public static String getUserAssemblerOptions() {
		return "";
	}

	/**
	 * The simulation modules are shared libraries.
	 */
	public static String getDefaultLinkerOptions() {
		return " -shared";
	}

	public static String getUserLinkerOptions(IU32ConfigDescriptor configDesc) {
		return " " + configDesc.getAttribute(IU32ConfigDescriptor.ATTR_LINKER_GNU_WIN32_CUSTOM_OPTIONS, "");
	}

	public static String getDefaultArchiverOptions() {
		return " cru";
	}

	public static String getUserArchiverOptions() {
		return "";
	}
}
