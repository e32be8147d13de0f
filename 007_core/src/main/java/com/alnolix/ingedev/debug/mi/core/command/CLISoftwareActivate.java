/*
 * Monitor command that sends the fixed text "softwareActivate", taking no arguments.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

public class CLISoftwareActivate extends MIMonitorCommand
{
	public CLISoftwareActivate(String miVersion)
	{
		super(miVersion, "softwareActivate");
	}
}
