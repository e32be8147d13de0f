/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

/**
 * Preference keys of the MI plug-in (node MIPlugin.getUniqueIdentifier()).
 */
public interface IMIConstants
{
	/** Time in ms to wait for the answer of a command. */
	String PREF_REQUEST_TIMEOUT = MIPlugin.PLUGIN_ID + ".requestTimeout"; //$NON-NLS-1$

	/** Time in ms to wait for gdb to start and for a connection. */
	String PREF_REQUEST_LAUNCH_TIMEOUT = MIPlugin.PLUGIN_ID + ".requestLaunchTimeout"; //$NON-NLS-1$

	int DEF_REQUEST_TIMEOUT = 10000;
}
