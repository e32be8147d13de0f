/*
 * Builds option strings for the ARM SDT compiler, assembler, linker, object dump and archiver.
 * Most defaults are fixed strings. Only the linker default depends on the project type. The
 * assembler user options are chosen by the descriptor's cpuMode attribute.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

/**
 * Internal use only: Manage toolchain options for ARM SDT. <BR>
 */
public class TeliumArmSdtToolchainOptionsManager
{

    /*
     * Common default options
     */
    public static String getDefaultCompilerOptions() {
        // The same compiler defaults apply to every project type.
        return " -c -g- -zas1 -apcs /interwork -Ecl";
    }

    public static String getUserCompilerOptions(ITeliumConfigDescriptor configDesc) {
        String userCCOptions = TeliumArmSdtToolchainOptionsManager.getCompilerCustomOptions(configDesc);
        // overwrite with ingeDev settings if necessary
        String armSdtOptimization = configDesc.getAttribute("armSdtOptim");
        // The optimization attribute is always appended after a space, whatever its value.
        userCCOptions += (" " + armSdtOptimization);

        String armSdtOptimizationPriority = configDesc.getAttribute("armSdtOptimPriority");
        // The rule matches the RVDS manager: any priority except -O0 is appended. For example,
        // custom empty, optimization -O1 and priority -Ospace give "  -O1 -Ospace".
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

	public static String getDefaultAssemblerOptions() {
        return " -keep -g -fpu none";
	}

    public static String getAssemblerCustomOptions(ITeliumConfigDescriptor configDesc) {
        String userASOptions = configDesc.getAttribute("assemblerCustomOpt");
        return userASOptions;
    }

    public static String getUserAssemblerOptions(ITeliumConfigDescriptor configDesc) {
        String userASOptions = "";
    	String mode = configDesc.getAttribute("cpuMode");
		// Only the exact string thumb selects -16; any other value, including a different letter
		// case, selects -32.
		if (mode.equals("thumb"))
		{
            userASOptions += " -16";
		}
		else
		{
            userASOptions += " -32";
		}

        // Done
        return userASOptions;
    }
    
    public static String getDefaultLinkerOptions(String projectType) {
        // Only OS drops the linker defaults; OSLIB, OSDLL and all other types get the info and map
        // flags.
        if (projectType.equals("OS"))
            return "";
        else
        	return " -info totals,sizes -map";
    }

    public static String getDefaultObjDumpOptions() {
        return "  -c -s";
    }

    public static String getUserLinkerOptions(ITeliumConfigDescriptor configDesc) {
        String userLDOptions = configDesc.getAttribute("linkerCustomOpt");
        return userLDOptions;
    }

	public static String getDefaultArchiverOptions() {
		return "";
	}

	public static String getUserArchiverOptions() {
		return "";
	}

}
