/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-exec-continue".
 */
public class MIExecContinue extends MICommand
{
	public MIExecContinue(String miVersion)
	{
		super(miVersion, "-exec-continue"); //$NON-NLS-1$
	}
}
