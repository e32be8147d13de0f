/*
 * Monitor command that sends "fileAge" followed by the given file name.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

public class MIFileAge extends MIMonitorCommand {
	
	public MIFileAge(String miVersion, String fileName)
	{
		super(miVersion, "fileAge " + fileName);
	}

}
