/*
 * Holds preference keys and their defaults for the generic core, read through the Eclipse
 * preferences service; keys start with P_, defaults with DEF_, and lower bounds end in MIN_VALUE.
 */
package com.alnolix.ingedev.generic.core;

public interface IGenericPreferences {

	/**
	 * Prefs values
	 */
	public final static String P_ARMSDT_TOOLS_DIR = "armSdtToolsDir"; //$NON-NLS-1$
	public final static String P_ARMRVDS_TOOLS_DIR = "armRvdsToolsDir"; //$NON-NLS-1$
	public final static String P_MAX_ERROR_NUMBER = "maxErrorNumber"; //$NON-NLS-1$
	public final static String P_MAX_CMD_LINE_SIZE = "maxCmdLineSize"; //$NON-NLS-1$
	public final static String P_MAKEFILE_CMD_ECHO = "makefileCmdEcho"; //$NON-NLS-1$
	public final static String P_GENERATE_BUILD_FILES_WHEN_BUILDING = "generateBuildFilesWhenBuilding"; //$NON-NLS-1$
	/**
	 * The error limit defaults to 50 and cannot go below 1; the command line size defaults to
	 * 32768 and cannot go below 1024.
	 */
	public final static int DEF_MAX_ERROR_NUMBER = 50;
	public final static int MAX_ERROR_NUMBER_MIN_VALUE = 1;
	public final static int DEF_MAX_CMD_LINE_SIZE = 32768;
	public final static int MAX_CMD_LINE_SIZE_MIN_VALUE = 1024;
	public final static boolean DEF_MAKEFILE_CMD_ECHO = false;
	public final static boolean DEF_GENERATE_BUILD_FILES_WHEN_BUILDING = true;

	/**
	 * When this is true, GenericCorePlugin.getCygwinDllsPathToUse asks GenericBinPlugin for the
	 * DLL path; when false, it reads P_CYGWIN_DLLS_PATH, which defaults to an empty string.
	 */
	public final static String P_USE_CYGWIN_DLLS_FROM_INGEDEV = "useIngedevCygwinDlls";	
	public final static boolean DEF_USE_CYGWIN_DLLS_FROM_INGEDEV = true;	
	public final static String P_CYGWIN_DLLS_PATH = "cygwinDllsPath";	

}
