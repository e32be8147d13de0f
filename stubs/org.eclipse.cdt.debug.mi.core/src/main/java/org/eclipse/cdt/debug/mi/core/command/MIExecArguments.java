/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-exec-arguments args": the arguments of the next run.
 */
public class MIExecArguments extends MICommand
{
	public MIExecArguments(String miVersion, String[] args)
	{
		super(miVersion, "-exec-arguments", args); //$NON-NLS-1$
	}
}
