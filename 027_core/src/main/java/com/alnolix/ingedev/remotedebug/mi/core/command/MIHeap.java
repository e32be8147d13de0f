package com.alnolix.ingedev.remotedebug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

/**
 * Command for getting the heap statistics
 *
 */
public class MIHeap extends MIMonitorCommand {

	/**
	 * Constructor
	 * @param miVersion - mi version
	 */
	public MIHeap(String miVersion) {
		// Sends the fixed monitor text "heap" with no arguments.
		super(miVersion, "heap");
	}
}
