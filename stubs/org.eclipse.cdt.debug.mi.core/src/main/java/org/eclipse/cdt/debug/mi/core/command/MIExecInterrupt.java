/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-exec-interrupt".
 */
public class MIExecInterrupt extends MICommand
{
	public MIExecInterrupt(String miVersion)
	{
		super(miVersion, "-exec-interrupt"); //$NON-NLS-1$
	}
}
