/*
 * Monitor command that sends "loadLib" followed by the given DLL family name.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

public class CLILoadLib extends MIMonitorCommand
{
	public CLILoadLib(String miVersion, String dllFamilyName)
	{
		super(miVersion, "loadLib " + dllFamilyName);
	}
}
