/*
 * Monitor command that sends "set appName" followed by the given name, unquoted.
 */
package com.alnolix.ingedev.debug.mi.core.remote.command;

public class MISetAppName extends MIMonitorCommand {

	public MISetAppName(String miVersion, String appName) {
		super(miVersion, "set appName " + appName);
	}

}
