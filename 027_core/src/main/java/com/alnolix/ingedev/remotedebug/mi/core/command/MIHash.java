package com.alnolix.ingedev.remotedebug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

/**
 * Command for hashing the loaded files :)
 *
 */
public class MIHash extends MIMonitorCommand {

	/**
	 * Constructor
	 * @param miVersion - mi version
	 * @param fileName - file path and name to hash
	 */
	public MIHash(String miVersion, String fileName) {
		// The file name is appended unquoted after one space, e.g. "hash a.out".
		super(miVersion, "hash " + fileName);
	}

}
