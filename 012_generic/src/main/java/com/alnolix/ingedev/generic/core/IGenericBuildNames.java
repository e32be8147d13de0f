package com.alnolix.ingedev.generic.core;

public interface IGenericBuildNames {

	/**
	 * Ant properties
	 */
	public final static String CONFIG_NAME_KEY       = "configName"; //$NON-NLS-1$
	/**
	 * Property names passed into the build, so renaming one changes the property every reader
	 * sees.
	 */
	public final static String FILE_KEY              = "file"; //$NON-NLS-1$ 
	
	/**
	 * Indicates to the CDT Manager if there is a specific console required.
	 */
	public final static String CONSOLE_CDT_KEY                = "consoleCDT"; //$NON-NLS-1$
	
	
	/**
	 * Builds file name
	 */
	public final static String ANT_BUILD_FILE_NAME    = "build.xml";	 //$NON-NLS-1$
	
	/**
	 * Package Export
	 */
	public final static String EXPORT_PATH_KEY       = "exportPath"; //$NON-NLS-1$
	public final static String EXPORT_FORMAT_KEY     = "exportFormat"; //$NON-NLS-1$
	public final static String STRIP_SYMBOLS_KEY     = "stripSymbols"; //$NON-NLS-1$


	/**
	 * Commands
	 */
 	public final static String COMMAND_KEY           = "command"; //$NON-NLS-1$
	/**
	 * Values stored under COMMAND_KEY, kept as strings like the other property values.
	 */
	public final static String COMMAND_BUILD         = "0"; //$NON-NLS-1$
	public final static String COMMAND_EXPORT        = "1"; //$NON-NLS-1$

	/**
	 * Constants for remove markers after build
	 */
	public final static String REMOVE_PROBLEMS_MARKERS_KEY  = "removeAllProblemsMarkers"; //$NON-NLS-1$

}
