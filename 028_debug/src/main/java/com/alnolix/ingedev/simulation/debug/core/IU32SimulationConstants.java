/*
 * Collects the launch-configuration attribute keys and their defaults used by the simulation
 * launch code. Every key is U32_SIMULATION_ID plus a suffix, so changing the prefix or a suffix
 * changes the stored key. Configurations saved under the old key are then read as if the attribute
 * were absent. List-valued attributes hold entries joined with the separator used by
 * U32SimulationConfigUtils.
 */
package com.alnolix.ingedev.simulation.debug.core;

public interface IU32SimulationConstants {
	public static final String U32_SIMULATION_ID = "com.alnolix.ingedev.launch.ui"; //$NON-NLS-1$
	
	public static final String ATTR_LAUNCH_CONFIG_VERSION = U32_SIMULATION_ID + ".LAUNCH_CONFIG_VERSION";
	public static final String CURRENT_LAUNCH_VERSION = "2.0";
	
	public static final String ATTR_SHOULD_RUN_GMA_BIN_OLD = U32_SIMULATION_ID +  ".DEBUG_GMA_BIN";
	
	/**
	 * Names, configs and should-run flags are read as parallel lists, so entry i of each must
	 * describe the same workspace project.
	 */
	public static final String ATTR_PROJECT_NAMES = U32_SIMULATION_ID +".PROJECT_ATTRS";
	public static final String ATTR_PROJECT_CONFIGS = U32_SIMULATION_ID +".PROJECT_ATTRS_CONFIGS";
	public static final String ATTR_PROJECT_CLEAR_DFS = U32_SIMULATION_ID +".PROJECT_ATTRS_CLEAR_DFS";
	public static final String ATTR_PROJECT_RELOAD_DFS = U32_SIMULATION_ID +".PROJECT_ATTRS_RELOAD_DFS";
	public static final String ATTR_PROJECT_ERASE_SRAM = U32_SIMULATION_ID +".PROJECT_ATTRS_ERASE_SRAM";
	/**
	 * Entries are parsed with Boolean.valueOf, so any text other than true, in any letter case,
	 * counts as false.
	 */
	public static final String ATTR_PROJECT_SHOULD_RUN = U32_SIMULATION_ID +".PROJECT_ATTRS_SHOULD_RUN";
	
	/**
	 * Only the names and clear-DFS keys use the EXTERNAL_PROJECT_ATTRS suffix; the three below use
	 * EXTERNAL_ATTRS, and renaming any of them stops values already stored under these strings
	 * from being read.
	 */
	public static final String ATTR_EXTERNAL_PROJECT_NAMES = U32_SIMULATION_ID +".EXTERNAL_PROJECT_ATTRS";
	public static final String ATTR_EXTERNAL_PROJECT_CLEAR_DFS = U32_SIMULATION_ID +".EXTERNAL_PROJECT_ATTRS_CLEAR_DFS";
	public static final String ATTR_EXTERNAL_PROJECT_RELOAD_DFS = U32_SIMULATION_ID +".EXTERNAL_ATTRS_RELOAD_DFS";
	public static final String ATTR_EXTERNAL_PROJECT_ERASE_SRAM = U32_SIMULATION_ID +".EXTERNAL_ATTRS_ERASE_SRAM";
	public static final String ATTR_EXTERNAL_PROJECT_SHOULD_RUN = U32_SIMULATION_ID +".EXTERNAL_ATTRS_SHOULD_RUN";
	
	public static final String ATTR_EXTRA_BIN_PROJECT_NAMES = U32_SIMULATION_ID +".EXTRA_BIN_PROJECT_ATTRS";
		
	public static final String ATTR_SIMUL_COM_AP86 = U32_SIMULATION_ID + ".COM_AP86";
	public static final String ATTR_SIMUL_COM_PORT1 = U32_SIMULATION_ID + ".COM_PORT1";
	public static final String ATTR_SIMUL_COM_PORT2 = U32_SIMULATION_ID + ".COM_PORT2";
	public static final String ATTR_SIMUL_SKIN = U32_SIMULATION_ID + ".SKIN";
	public static final String ATTR_SIMUL_DFS_DIRECTORY = U32_SIMULATION_ID + ".DFS_DIRECTORY";
	
	public static final String ATTR_SIMUL_USER_FONT_MODE = U32_SIMULATION_ID + ".USER_FONT_MODE";
	public static final String ATTR_SIMUL_USER_FONT_DIRECTORY = U32_SIMULATION_ID + ".USER_FONT_DIRECTORY";
	public static final String ATTR_SIMUL_MODEM_MODE = U32_SIMULATION_ID + ".MODEM_MODE";
	public static final String ATTR_SIMUL_LNET_MODE = U32_SIMULATION_ID + ".LNET_MODE";

	public static final String ATTR_GDB_PROMPT = U32_SIMULATION_ID + ".GDB_PROMPT";
	public static final String ATTR_VERBOSE_MODE = U32_SIMULATION_ID + ".VERBOSE_MODE";
	
	public static final String U32_MODEM_MODE_TERMINAL = "terminal";
	public static final String U32_MODEM_MODE_FILE = "file";
	
	public static final String DEF_SIMUL_MODEM_MODE = U32_MODEM_MODE_TERMINAL;
	
	/**
	 * The terminal and file values are the same strings as the modem-mode values.
	 */
	public static final String U32_LNET_MODE_TERMINAL = "terminal";
	public static final String U32_LNET_MODE_PC = "PC";
	public static final String U32_LNET_MODE_FILE = "file";
	
	public static final String DEF_SIMUL_LNET_MODE = U32_LNET_MODE_TERMINAL;
	
	public static final String DEF_SIMUL_COM_PORT1 = "NONE";
	public static final String DEF_SIMUL_COM_PORT2 = "NONE";
	
	public static final String DEF_SIMUL_SKIN = "i5100.skin";
	
	public static final String DEF_AP86_COM_PORT = "COM1";


	/**
	 * Reload is on while clear and erase are off, and the external and extra-bin groups below
	 * repeat these values.
	 */
	public static final boolean DEF_CLEAR_DFS = false ;
	public static final boolean DEF_RELOAD_DFS = true ;
	public static final boolean DEF_ERASE_SRAM = false ;
	
	public static final boolean DEF_GDB_PROMPT = false;	
	public static final boolean DEF_VERBOSE_MODE = false;	
	
	
	public static final boolean DEF_EXT_PROJECT_CLEAR_DFS = false ;
	public static final boolean DEF_EXT_PROJECT_RELOAD_DFS = true ;
	public static final boolean DEF_EXT_PROJECT_ERASE_SRAM = false ;

	public static final boolean DEF_EXTRA_BIN_PROJECT_CLEAR_DFS = false ;
	public static final boolean DEF_EXTRA_BIN_PROJECT_RELOAD_DFS = true ;
	public static final boolean DEF_EXTRA_BIN_PROJECT_ERASE_SRAM = false ;
	
	/**
	 * A project with no stored flag counts as checked in getCheckedSimulatedWorkspaceProjects,
	 * matching this default of true; extra packages default to not running.
	 */
	public static final boolean DEF_SHOULD_RUN = true;	
	public static final boolean DEF_EXTRA_PACKAGE_SHOULD_RUN = false ;
	

}
