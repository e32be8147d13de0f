package com.alnolix.ingedev.remotedebug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

/**
 * Command for getting the tables values that the stack table consists of
 */
public class MIValuesStack extends MIMonitorCommand {

	/**
	 * Constructor
	 * @param miVersion - mi version
	 */
	public MIValuesStack(String miVersion) {
		// Sends the fixed monitor text "values stack" with no arguments.
		super(miVersion, "values stack");
	}
}
