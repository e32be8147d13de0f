/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

/**
 * "-environment-cd path".
 */
public class MIEnvironmentCD extends MICommand
{
	public MIEnvironmentCD(String miVersion, String path)
	{
		super(miVersion, "-environment-cd", new String[] { path }); //$NON-NLS-1$
	}
}
