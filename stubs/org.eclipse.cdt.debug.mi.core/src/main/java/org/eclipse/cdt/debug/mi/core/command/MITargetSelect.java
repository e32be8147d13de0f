/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-target-select type parameters" (e.g. remote tcp:host:port).
 */
public class MITargetSelect extends MICommand
{
	public MITargetSelect(String miVersion, String[] params)
	{
		super(miVersion, "-target-select", params); //$NON-NLS-1$
	}
}
