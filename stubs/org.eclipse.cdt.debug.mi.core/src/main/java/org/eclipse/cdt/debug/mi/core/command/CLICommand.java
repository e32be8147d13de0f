/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * A gdb console command sent as it is written (e.g. "info threads").
 */
public class CLICommand extends Command
{
	private final String operation;

	public CLICommand(String oper)
	{
		operation = oper;
	}

	public String getOperation()
	{
		return operation;
	}

	@Override
	protected String getCommandText()
	{
		return operation;
	}
}
