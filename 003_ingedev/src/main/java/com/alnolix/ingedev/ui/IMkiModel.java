/*
 * Collects string keys; numeric compiler, CPU-mode and optimization codes; and the accessors for a
 * project's name, application name and description, module list and DF60 format flag.
 */
package com.alnolix.ingedev.ui;

public interface IMkiModel {

	/**
	 * Interface fields are implicitly public, static and final, so these are constants even
	 * without the modifiers.
	 */
	public String ingedevVersionFlag = "VersionIngedev"; //$NON-NLS-1$
	public String projectNameFlag = "ProjectName"; //$NON-NLS-1$
	public String applicationNameFlag = "ApplicationName"; //$NON-NLS-1$
	public String applicationDescriptionFlag = "ApplicationDescription"; //$NON-NLS-1$
	public String includePath = "IncPath"; //$NON-NLS-1$
	public String applicationTypeFlag = "ApplicationType"; //$NON-NLS-1$
	public String subprojectFlag = "INCLUSIONS"; //$NON-NLS-1$
	public String compilerOldFlag = "Compiler"; //$NON-NLS-1$ //old
	public String countryCodeFlag = "CountryCode"; //$NON-NLS-1$
	public String debugTagFlag = "DebugApplication"; //$NON-NLS-1$
	public String newDF60FormatFlag = "NewDF60Format"; //$NON-NLS-1$
	public String advancedOptionsOldFlag = "Advanced"; //$NON-NLS-1$ //old
	public String optimizationsOldFlag = "Optimization"; //$NON-NLS-1$
	public String defineOldFlag = "Define"; //$NON-NLS-1$ 
	public String optionsOldFlag = "Options"; //$NON-NLS-1$ 
	public String oldScanDependencies = "DEP"; //$NON-NLS-1$
	public String hasResourcesOldFormatFlag = "RES"; //$NON-NLS-1$
	public String projectOptions = "ProjectOptions"; //$NON-NLS-1$ 
	public String projectOptionsSecurity = "Security"; //$NON-NLS-1$ 
	public String projectOptionsMemory = "Memory"; //$NON-NLS-1$ 
	public String projectOptionsLinker = "Linker"; //$NON-NLS-1$
	/**
	 * Same value as compilerOldFlag, so a key read as "Compiler" cannot tell the two apart by
	 * value.
	 */
	public String projectOptionsCompiler = "Compiler"; //$NON-NLS-1$ 
	public String exportedFunctions = "EXP"; //$NON-NLS-1$ 
	public String fimportLibraryName = "fimport"; //$NON-NLS-1$ 
	public String keyOldFlag = "OptionsKeys"; //$NON-NLS-1$

	public static final String USER_TYPE = "user";//$NON-NLS-1$ 
	public static final String SYSTEM_TYPE = "sys";//$NON-NLS-1$

	public static final int ARM_COMPILER = 0;
	public static final int GNU_COMPILER = 1;
        
    public static final int CPU_MODE_THUMB = 0;
    public static final int CPU_MODE_ARM = 1;
	
	/**
	 * Codes run 0 to 4 without gaps, so they can index a five-entry table in this order.
	 */
	public static final int OPTIM_NONE = 0;
	public static final int OPTIM_O1 = 1;
	public static final int OPTIM_O2 = 2;
	public static final int OPTIM_O3 = 3;
	public static final int OPTIM_Os = 4;
	/**
	 * ExpFileParser compares the fourth field of a PROJECT line with this value and rejects any
	 * other module type.
	 */
	public static final String LIBRARY_TYPE = "3"; //$NON-NLS-1$
	/**
	 * Same string as LIBRARY_TYPE, but meant for the status field; ExpFileParser rejects status
	 * "1" rather than testing this value.
	 */
	public static final String IMPORTED_WO_SOURCES_STATUS = "3";

	public String getProjectName();

	public String getApplicationName();

	public String getApplicationDescription();


	public ModuleSources[] getModuleList();

	public boolean newDF60Format();

}
