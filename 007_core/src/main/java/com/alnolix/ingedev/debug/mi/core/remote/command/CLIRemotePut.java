package com.alnolix.ingedev.debug.mi.core.remote.command;

import com.alnolix.ingedev.debug.mi.core.command.IngCLICommand;

public class CLIRemotePut extends IngCLICommand {

	public CLIRemotePut(String hostFile, String targetFile) {
		// Builds the line "remote put "<hostFile>" "<targetFile>"", host path first, each value
		// quoted so that a path with spaces stays one argument.
		super("remote put \"" + hostFile + "\" \"" + targetFile + "\"");
	}

}
