/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-gdb-set new-console": the inferior gets its own console (Windows gdb).
 */
public class MIGDBSetNewConsole extends MIGDBSet
{
	public MIGDBSetNewConsole(String miVersion)
	{
		super(miVersion, new String[] { "new-console" }); //$NON-NLS-1$
	}
}
