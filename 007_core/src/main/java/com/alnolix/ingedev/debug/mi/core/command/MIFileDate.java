/*
 * Monitor command that sends "fileDate" followed by the given file name.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

public class MIFileDate extends MIMonitorCommand {
	
	public MIFileDate(String miVersion, String fileName)
	{
		super(miVersion, "fileDate " + fileName);
	}

}
