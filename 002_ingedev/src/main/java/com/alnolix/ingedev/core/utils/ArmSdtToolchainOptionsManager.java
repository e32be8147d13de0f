/*
 * Builds the ARM SDT option strings, each either a fixed default or a user part read from a
 * configuration descriptor. The assembler and archiver have no user part and return an empty
 * string.
 */
package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;

/**
 * Command line options of the ARM SDT toolchain (armcc, armasm, armlink, armlib) written in the
 * U32 makefiles. Every fragment starts with a space so it can be appended to a command line.
 */
public class ArmSdtToolchainOptionsManager {

	public static String getDefaultCompilerOptions() {
		return " -c -g- -apcs /interwork -Ecl";
	}

	/**
	 * Custom options, optimization and its priority, and the -za1/-zc switches unless the
	 * configuration disables them.
	 */
	public static String getUserCompilerOptions(IU32ConfigDescriptor configDesc) {
		// The leading space is added even when the custom options are empty, so the result always
		// begins with a space.
		String userCCOptions = " " + configDesc.getAttribute(IU32ConfigDescriptor.ATTR_COMPILER_ARM_SDT_CUSTOM_OPTIONS, "");
		userCCOptions += " " + configDesc.getAttribute(IU32ConfigDescriptor.ATTR_ARM_SDT_OPTIMIZATION,
				IU32ConfigDescriptor.DEF_ARM_SDT_OPTIMIZATION);
		String priority = configDesc.getAttribute(IU32ConfigDescriptor.ATTR_ARM_SDT_OPTIMIZATION_PRIORITY,
				IU32ConfigDescriptor.DEF_ARM_SDT_OPTIMIZATION_PRIORITY);
		// A priority equal to the none constant adds nothing. Any other value is appended exactly
		// as stored.
		if (!priority.equals(IU32ConfigDescriptor.ARM_SDT_OPTIMIZATION_PRIORITY_NONE)) {
			userCCOptions += " " + priority;
		}
		// The attributes name a disabling, so each switch is added when its attribute is false.
		// For example, with empty custom options, optimization X, priority none and neither switch
		// disabled, the result is "  X -za1 -zc", with two leading spaces.
		if (!configDesc.getAttributeBoolean(IU32ConfigDescriptor.ATTR_ARM_SDT_DISABLE_ZA1,
				IU32ConfigDescriptor.DEF_ARM_SDT_DISABLE_ZA1)) {
			userCCOptions += " -za1";
		}
		if (!configDesc.getAttributeBoolean(IU32ConfigDescriptor.ATTR_ARM_SDT_DISABLE_ZC,
				IU32ConfigDescriptor.DEF_ARM_SDT_DISABLE_ZC)) {
			userCCOptions += " -zc";
		}
		return userCCOptions;
	}

	public static String getDefaultAssemblerOptions() {
		return " -g -apcs /interwork";
	}

	public static String getUserAssemblerOptions() {
		return "";
	}

	public static String getDefaultLinkerOptions() {
		return " -info totals,sizes -map";
	}

	public static String getUserLinkerOptions(IU32ConfigDescriptor configDesc) {
		// Same leading space as the compiler part, so unset custom options still yield " ".
		return " " + configDesc.getAttribute(IU32ConfigDescriptor.ATTR_LINKER_ARM_SDT_CUSTOM_OPTIONS, "");
	}

	public static String getDefaultArchiverOptions() {
		return " -c";
	}

	public static String getUserArchiverOptions() {
		return "";
	}
}
