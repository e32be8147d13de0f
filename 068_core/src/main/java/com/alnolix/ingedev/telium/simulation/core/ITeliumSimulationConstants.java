/*
 * Holds the keys under which a Telium simulation launch configuration stores its attributes. Each
 * key is the core plug-in id followed by a dot and a suffix, for example
 * com.alnolix.ingedev.telium.simulation.core.PROJECT_NAMES, which keeps these keys apart from the
 * attributes of other plug-ins.
 */
package com.alnolix.ingedev.telium.simulation.core;

/**
 * Launch configuration attributes of the Telium simulation, each prefixed with the core plug-in id.
 */
@SuppressWarnings("nls")
public interface ITeliumSimulationConstants {
	/**
	 * The value is read from the plug-in class when the interface is initialized; getPluginID
	 * returns the constant PLUGIN_ID, so building the keys does not need the bundle to be started.
	 */
	String TELIUM_SIMULATION_ID = TeliumSimuCorePlugin.getPluginID();

	/** Version of the launch configuration ("1.0") */
	String ATTR_LAUNCH_CONFIG_VERSION = TELIUM_SIMULATION_ID + ".LAUNCH_CONFIG_VERSION";

	/** Names of the simulated applications (List of String) */
	String ATTR_PROJECT_NAMES = TELIUM_SIMULATION_ID + ".PROJECT_NAMES";

	/** Terminal COM port: the preference "terminalComPort" or a custom number */
	String ATTR_USE_DEFAULT_COM_PORT = TELIUM_SIMULATION_ID + ".USE_DEFAULT_COM_PORT";
	String ATTR_CUSTOM_COM_PORT_NUMBER = TELIUM_SIMULATION_ID + ".CUSTOM_COM_PORT_NUMBER";

	/** Log file of the simulator */
	String ATTR_CREATE_LOG_FILE = TELIUM_SIMULATION_ID + ".CREATE_LOG_FILE";
	String ATTR_LOG_FILE_NAME = TELIUM_SIMULATION_ID + ".LOG_FILE_NAME";

	/** GDB options */
	String ATTR_GDB_PROMPT = TELIUM_SIMULATION_ID + ".GDB_PROMPT";
	String ATTR_VERBOSE_MODE = TELIUM_SIMULATION_ID + ".VERBOSE_MODE";

	/** Communications scripting */
	String ATTR_SCRIPTING_COMMUNICATIONS = TELIUM_SIMULATION_ID + ".SCRIPTING_COMMUNICATIONS";
	String ATTR_SAVE_COMMUNICATIONS = TELIUM_SIMULATION_ID + ".SAVE_COMMUNICATIONS";
	String ATTR_COMMUNICATIONS_FILE_DIR = TELIUM_SIMULATION_ID + ".COMMUNICATIONS_FILE_DIR";
}
