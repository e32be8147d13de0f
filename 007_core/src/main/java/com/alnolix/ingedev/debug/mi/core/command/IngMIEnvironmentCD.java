/*
 * Sends the change-directory command with its parameters joined by single spaces and no further
 * quoting or escaping.
 */
package com.alnolix.ingedev.debug.mi.core.command;

import org.eclipse.cdt.debug.mi.core.command.MIEnvironmentCD;

/**
 * "-environment-cd" whose directory is sent exactly as given: the callers already put it between
 * double quotes, and quoting it again would make gdb look for a folder whose name holds the quotes.
 */
public class IngMIEnvironmentCD extends MIEnvironmentCD
{
	public IngMIEnvironmentCD(String miVersion, String path)
	{
		super(miVersion, path);
	}

	@Override
	protected String parametersToString()
	{
		// A path passed with its quotes, such as "C:/My Dir", reaches gdb as exactly that text.
		return String.join(" ", getParameters()); //$NON-NLS-1$
	}
}
