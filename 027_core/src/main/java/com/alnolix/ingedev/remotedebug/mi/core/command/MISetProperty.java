package com.alnolix.ingedev.remotedebug.mi.core.command;

import com.alnolix.ingedev.debug.mi.core.remote.command.MIMonitorCommand;

/**
 * Command for setting an Ingenico CHH configuration property
 *
 */
public class MISetProperty extends MIMonitorCommand {

	/**
	 * Constructor
	 * @param miVersion - mi version
	 * @param property - property name
	 * @param value - property value
	 */
	public MISetProperty(String miVersion, String property, String value) {
		// Name and value are joined unquoted by single spaces: property "a", value "1" gives "set
		// a 1".
		super(miVersion, "set " + property + " " + value);
	}

}
