/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the MI plug-in: its id, its debug trace and the command timeout preference.
 */
public class MIPlugin extends Plugin
{
	public static final String PLUGIN_ID = "org.eclipse.cdt.debug.mi.core"; //$NON-NLS-1$

	private static MIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		plugin = null;
		super.stop(context);
	}

	public static MIPlugin getDefault()
	{
		return plugin;
	}

	public static String getUniqueIdentifier()
	{
		return PLUGIN_ID;
	}

	/** The time to wait for a command's answer, in ms (preference, 10 s by default). */
	public static int getCommandTimeout()
	{
		return Platform.getPreferencesService().getInt(PLUGIN_ID, IMIConstants.PREF_REQUEST_TIMEOUT,
				IMIConstants.DEF_REQUEST_TIMEOUT, null);
	}

	/** Prints a trace line when the plug-in runs in debug mode. */
	public void debugLog(String message)
	{
		if (isDebugging())
		{
			System.out.println(message);
		}
	}
}
