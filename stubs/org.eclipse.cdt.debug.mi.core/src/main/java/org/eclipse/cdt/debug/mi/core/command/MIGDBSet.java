/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-gdb-set name value...". The old "remotebaud" setting, which current gdb no longer knows, is
 * sent as its successor "serial baud".
 */
public class MIGDBSet extends MICommand
{
	public MIGDBSet(String miVersion, String[] params)
	{
		super(miVersion, "-gdb-set", params.length > 0 && "remotebaud".equals(params[0]) //$NON-NLS-1$ //$NON-NLS-2$
				? new String[] { "serial", "baud", params.length > 1 ? params[1] : "" } : params); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
