/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-interpreter-exec console "cmd"": a console command through the MI interpreter.
 */
public class MIInterpreterExecConsole extends MICommand
{
	public MIInterpreterExecConsole(String miVersion, String cmd)
	{
		super(miVersion, "-interpreter-exec", new String[] { "console", cmd }); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
