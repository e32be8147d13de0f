/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-stack-list-frames --thread N".
 */
public class MIStackListFrames extends MICommand
{
	public MIStackListFrames(String miVersion, int tid)
	{
		super(miVersion, "-stack-list-frames", new String[] { "--thread", Integer.toString(tid) }, new String[0]); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
