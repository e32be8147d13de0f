/*
 * Monitor query for the terminal architecture, read as the integer inside the first pair of double
 * quotes in the reply.
 */
package com.alnolix.ingedev.debug.mi.core.remote.command;

import java.text.MessageFormat;

import org.eclipse.cdt.debug.mi.core.MIException;

public class MIShowTeliumArch extends MIMonitorCommand {

	public MIShowTeliumArch(String miVersion) {
		super(miVersion, "show teliumArch");
	}

	public int getTeliumArch() throws MIException {
		final String str = getAnswer();
		// A reply 'arch "3"' splits into 'arch ' and '3', giving 3. A short reply, one with no
		// quote, or a non-integer value raises MIException.
		if (str.length() >= 2) {
			final String[] splitStr = str.split("\"");
			if (splitStr.length < 2) {
				throw new MIException(MessageFormat.format("Cannot get Telium architecture from string ''{0}'' (bad format).", str));
			}
			final String strArch = str.split("\"")[1];
			try {
				return Integer.valueOf(strArch);
			} catch (final NumberFormatException e) {
				throw new MIException("Cannot get Telium architecture.");
			}
		}
		throw new MIException("Cannot get Telium architecture.");
	}

}
