package com.alnolix.ingedev.remotedebug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

/**
 * Command for getting the columns amount that the stack table consists of
 *
 */
public class MIColumnsStack extends MIMonitorCommand {

	/**
	 * Constructor
	 * @param miVersion - mi version
	 */
	public MIColumnsStack(String miVersion) {
		// Sends the fixed monitor text "columns stack" with no arguments.
		super(miVersion, "columns stack");
	}

}
