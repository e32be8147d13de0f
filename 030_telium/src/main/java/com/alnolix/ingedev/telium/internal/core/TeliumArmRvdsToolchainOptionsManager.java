/*
 * Builds option strings for the ARM RVDS compiler, assembler, linker, object dump and archiver.
 * Default options depend only on the project type: OS, OSLIB and OSDLL all get the GNU diagnostic
 * style flag alone, and every other type gets tool-specific defaults. User options come from
 * attributes of a configuration descriptor. The assembler and archiver user options are always
 * empty.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

/**
 * Internal use only: Manage toolchain options for ARM RVDS. <BR>
 */
public class TeliumArmRvdsToolchainOptionsManager
{
    /**
     * Returned on its own as the default for each tool when the project type is OS, OSLIB or
     * OSDLL.
     */
    private static final String DIAG_STYLE_GNU = "--diag_style=gnu";

    /*
     * Common default options
     */
    public static String getDefaultCompilerOptions(String projectType) {
        // The type match is exact and case-sensitive, and a null projectType throws here.
        if (projectType.equals("OS") || projectType.equals("OSLIB") || projectType.equals("OSDLL"))
            return DIAG_STYLE_GNU;
        else
        	return "";
    }

    public static String getUserCompilerOptions(ITeliumConfigDescriptor configDesc) {
        String userCCOptions = TeliumArmRvdsToolchainOptionsManager.getCompilerCustomOptions(configDesc);
        // overwrite with ingeDev settings if necessary
        String armSdtOptimization = configDesc.getAttribute("armSdtOptim");
        // The optimization attribute is always appended after a space, so the result is at least
        // the custom options plus one space.
        userCCOptions += (" " + armSdtOptimization);

        String armSdtOptimizationPriority = configDesc.getAttribute("armSdtOptimPriority");
        // Only the exact value -O0 is left out. For example, custom -DX, optimization -O2 and
        // priority -Otime give "-DX -O2 -Otime"; with priority -O0 the result is "-DX -O2".
        if (armSdtOptimizationPriority.compareTo("-O0") != 0)
        {
            userCCOptions += (" " + armSdtOptimizationPriority);
        }

        // Done
        return userCCOptions;
    }

    public static String getCompilerCustomOptions(ITeliumConfigDescriptor configDesc) {
        String userCCOptions = configDesc.getAttribute("compilerCustomOpt");
        return userCCOptions;
    }

	/**
	 * The non-OS defaults begin with a space so they can be appended directly after other options.
	 */
	public static String getDefaultAssemblerOptions(String projectType) {
        if (projectType.equals("OS") || projectType.equals("OSLIB") || projectType.equals("OSDLL"))
            return DIAG_STYLE_GNU;
        else
        	return " -keep -g -fpu none";
	}

    public static String getAssemblerCustomOptions(ITeliumConfigDescriptor configDesc) {
        String userASOptions = configDesc.getAttribute("assemblerCustomOpt");
        return userASOptions;
    }

    /**
     * The descriptor is not read; the result is always empty.
     */
    public static String getUserAssemblerOptions(ITeliumConfigDescriptor configDesc) {
        String userASOptions = "";

        // Done
        return userASOptions;
    }
    
    public static String getDefaultLinkerOptions(String projectType) {
        if (projectType.equals("OS") || projectType.equals("OSLIB") || projectType.equals("OSDLL"))
            return DIAG_STYLE_GNU;
        else
        	return " -info totals,sizes -map";
    }

    public static String getDefaultObjDumpOptions(String projectType) {
        if (projectType.equals("OS") || projectType.equals("OSLIB") || projectType.equals("OSDLL"))
            return DIAG_STYLE_GNU;
        else
        	return "  -c -s";
    }

    public static String getUserLinkerOptions(ITeliumConfigDescriptor configDesc) {
        String userLDOptions = configDesc.getAttribute("linkerCustomOpt");
        return userLDOptions;
    }

	public static String getDefaultArchiverOptions(String projectType) {
        if (projectType.equals("OS") || projectType.equals("OSLIB") || projectType.equals("OSDLL"))
            return DIAG_STYLE_GNU;
        else
        	return "";
	}

	/**
	 * Takes no descriptor and always returns an empty string.
	 */
	public static String getUserArchiverOptions() {
		return "";
	}
    
}
