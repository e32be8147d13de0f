package com.alnolix.ingedev.remotedebug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

/**
 * Command for getting all Ingenico CHH configuration properties
 */
public class MILDbgProperties extends MIMonitorCommand {

	/**
	 * Constructor
	 * @param miVersion - mi version
	 */
	public MILDbgProperties(String miVersion) {
		// Sends the fixed monitor text "properties" with no arguments.
		super(miVersion, "properties");
	}
}
