/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-gdb-exit".
 */
public class MIGDBExit extends MICommand
{
	public MIGDBExit(String miVersion)
	{
		super(miVersion, "-gdb-exit"); //$NON-NLS-1$
	}
}
