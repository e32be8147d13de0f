/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-target-detach".
 */
public class MITargetDetach extends MICommand
{
	public MITargetDetach(String miVersion)
	{
		super(miVersion, "-target-detach"); //$NON-NLS-1$
	}
}
