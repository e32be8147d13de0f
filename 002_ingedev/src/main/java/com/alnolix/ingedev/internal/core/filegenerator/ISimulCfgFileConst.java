/*
 * Defines the constants for writing the simulator configuration file. These are its default name,
 * the version tag, maximum field sizes, numeric config type identifiers, display type codes and
 * default display, download and printer settings.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

public interface ISimulCfgFileConst extends IFileGeneratorConst {

	// Simul Cfg file default name
	public static final String	SIMUL_CFG_FILE_NAME						= "simul.cfg";	//$NON-NLS-1$

	public static final String	CFG_FILE_VERSION						= "CONF:V2.0";	//$NON-NLS-1$

	// Inner constants definition
	public static final short	PABX_MAX_SIZE							= 5;

	public static final short	INGEDEV_PATH_MAX_SIZE					= 82;

	public static final short	MODEM_INIT_STRING_MAX_SIZE				= 51;

	public static final short	NB_CRC									= 30;

	public static final short	APP_NAME_MAX_SIZE						= 17;

	public static final short	MAX_PATH_SIZE							= 260;

	/**
	 * The module name limit is tied to MAX_PATH_SIZE, so it is 260 and changes with it.
	 */
	public static final short	MODULE_NAME_MAX_SIZE					= MAX_PATH_SIZE;

	public static final short	BINARY_NAME_MAX_SIZE					= 32;

	public static final short	GENERAL_CONFIG_SIZE						= 290;

	public static final short	MILLENIUM_GENERAL_CONFIG_SIZE			= 537;

	public static final short	MILLENIUM_MODULE_CONFIG_SIZE			= 292;

	/**
	 * The config identifiers 1, 4, 5 and 6 are distinct, so each one selects a different kind of
	 * config.
	 */
	public static final short	GENERAL_CONFIG							= 1;

	public static final short	MILLENIUM_GENERAL_CONFIG				= 4;

	public static final short	MILLENIUM_MODULE_CONFIG					= 5;

	public static final short	PROJECT_FILE_NAME_CONFIG				= 6;

	public static final short	SYSTEM_TYPE_MILLENIUM					= 4;

	/**
	 * The three display type codes 0, 1 and 2 are mutually exclusive.
	 */
	public static final short	DISPLAY_TYPE_HEXA						= 0;

	public static final short	DISPLAY_TYPE_ASCII						= 1;

	public static final short	DISPLAY_TYPE_NONE						= 2;

	public static final short	DEF_DISPLAY_LINE_NB						= 4;

	public static final short	DEF_DISPLAY_COLUMN_NB					= 16;

	public static final short	DEF_DOWNLOAD_PORT_NB					= 1;

	/**
	 * This is an int, not a short like its neighbours, because 115200 exceeds the short maximum of
	 * 32767.
	 */
	public static final int		DEF_DOWNLOAD_SPEED						= 115200;

	public static final short	DEF_1ST_PRINTER_LINE_NB					= 24;

	public static final short	DEF_2ND_PRINTER_LINE_NB					= 45;

}
