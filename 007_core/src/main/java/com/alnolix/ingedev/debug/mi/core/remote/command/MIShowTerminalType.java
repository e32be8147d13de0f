/*
 * Monitor query for the terminal type, returned as the raw text after the first double quote of
 * the reply.
 */
package com.alnolix.ingedev.debug.mi.core.remote.command;

import java.text.MessageFormat;

import org.eclipse.cdt.debug.mi.core.MIException;

public class MIShowTerminalType extends MIMonitorCommand {

	public MIShowTerminalType(String miVersion) {
		super(miVersion, "show terminalType");
	}

	public String getTerminalType() throws MIException {
		final String str = getAnswer();
		// A reply 'type "T1"' yields T1 with no further check. A reply under two characters or
		// without a double quote raises MIException.
		if (str.length() >= 2) {
			final String[] splitStr = str.split("\"");
			if (splitStr.length < 2) {
				throw new MIException(MessageFormat.format("Cannot get Telium type from string ''{0}'' (bad format).", str));
			}
			final String strType = str.split("\"")[1];
			return strType;
		}
		throw new MIException("Cannot get Telium type.");
	}

}
