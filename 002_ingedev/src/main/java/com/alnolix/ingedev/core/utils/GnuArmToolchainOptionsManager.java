/*
 * Builds the GNU ARM option fragments: fixed defaults plus a user part derived from configuration
 * attributes. A CPU mode of "thumb" adds -mthumb to both the compiler and the assembler. Only the
 * main module's link gets an entry point.
 */
package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;

/**
 * Command line options of the GNU ARM toolchain (arm-elf-gcc, as, ld, ar) written in the U32
 * makefiles. Every fragment starts with a space so it can be appended to a command line.
 */
public class GnuArmToolchainOptionsManager {

	public static String getDefaultCompilerOptions() {
		return " -g -c -Wall -mthumb-interwork -mlittle-endian -msoft-float -mcpu=arm920t -fshort-enums"
				+ " -mstructure-size-boundary=8";
	}

	/**
	 * Custom options, CPU mode, C++ exceptions (off by default) and optimization of the
	 * configuration.
	 */
	public static String getUserCompilerOptions(IU32ConfigDescriptor configDesc) {
		String userCCOptions = " " + configDesc.getAttribute(IU32ConfigDescriptor.ATTR_COMPILER_GNU_ARM_CUSTOM_OPTIONS, "");
		// This is an exact, case-sensitive match on "thumb"; any other value, including unset,
		// adds nothing.
		if (configDesc.getAttribute(IU32ConfigDescriptor.ATTR_CPU_MODE, "").equals("thumb")) {
			userCCOptions += " -mthumb";
		}
		// Exceptions are switched off unless the attribute is true, and the attribute defaults to
		// false.
		if (!configDesc.getAttributeBoolean(IU32ConfigDescriptor.ATTR_ENABLE_CPP_EXCEPTIONS, false)) {
			userCCOptions += " -fno-exceptions";
		}
		String gnuOptimization = configDesc.getAttribute(IU32ConfigDescriptor.ATTR_GNU_OPTIMIZATION, "");
		// A blank value or the none constant adds no optimization, and then the unit-at-a-time
		// switch is skipped as well, because it is nested here. For example, optimization X with
		// that switch set gives " custom -fno-exceptions X -fno-unit-at-a-time".
		if (gnuOptimization.trim().length() != 0
				&& !gnuOptimization.equals(IU32ConfigDescriptor.GNU_OPTIMIZATION_NONE)) {
			userCCOptions += " " + gnuOptimization;
			if (configDesc.getAttributeBoolean(IU32ConfigDescriptor.ATTR_GNU_OPTIM_DISABLE_UNIT_AT_A_TIME, false)) {
				userCCOptions += " -fno-unit-at-a-time";
			}
		}
		return userCCOptions;
	}

	public static String getDefaultAssemblerOptions() {
		return " -mthumb-interwork -EL -mfpu=softfpa";
	}

	public static String getUserAssemblerOptions(IU32ConfigDescriptor configDesc) {
		return configDesc.getAttribute(IU32ConfigDescriptor.ATTR_CPU_MODE, "").equals("thumb") ? " -mthumb" : "";
	}

	public static String getDefaultLinkerOptions() {
		return " -EL";
	}

	/**
	 * @param isMainModule
	 *            the main module is linked with the entry point of the application
	 */
	public static String getUserLinkerOptions(IU32ConfigDescriptor configDesc, boolean isMainModule) {
		String userLDOptions = " " + configDesc.getAttribute(IU32ConfigDescriptor.ATTR_LINKER_GNU_ARM_CUSTOM_OPTIONS, "");
		if (isMainModule) {
			// The main module's entry point is set to the symbol ApplicationMain. Other modules
			// get only their custom options.
			userLDOptions += " -e ApplicationMain";
		}
		return userLDOptions;
	}

	public static String getDefaultArchiverOptions() {
		return " cru";
	}

	public static String getUserArchiverOptions() {
		return "";
	}
}
