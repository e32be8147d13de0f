/*
 * Asks the debug agent for its version through a monitor query and turns the quoted part of the
 * reply into a double.
 */
package com.alnolix.ingedev.debug.mi.core.remote.command;

import java.text.MessageFormat;

import org.eclipse.cdt.debug.mi.core.MIException;

public class MIShowLDbgVersion extends MIMonitorCommand {

	/**
	 * Constructor.
	 * @param newCommand Is this a newer version of LDbg, where the "version" command has been replaced by "libVersion" one?
	 */
	public MIShowLDbgVersion(String miVersion, boolean newCommand) {
		super(miVersion, newCommand ? "show libVersion" : "show version");
	}

	public double getVersion() throws MIException {
		final String str = getAnswer();
		// The version is the text after the first double quote. A reply 'v "2.6"' splits into 'v '
		// and '2.6' and gives 2.6. A reply shorter than two characters, one with no quote, or one
		// whose quoted text is not a number raises MIException.
		if (str.length() >= 2) {
			final String[] splitStr = str.split("\"");
			if (splitStr.length < 2) {
				throw new MIException(MessageFormat.format("Cannot get LDbg version from string ''{0}'' (bad format).", str));
			}
			final String strVer = splitStr[1];
			try {
				return Double.valueOf(strVer);
			} catch (final NumberFormatException e) {
				throw new MIException("Cannot get LDbg version: please use version 2.5.9 or higher.");
			}
		}
		throw new MIException("Cannot get LDbg version: please use version 2.5.9 or higher.");
	}

}
