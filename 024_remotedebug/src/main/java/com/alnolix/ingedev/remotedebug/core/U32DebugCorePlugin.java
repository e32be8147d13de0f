/*
 * Keeps the started core plug-in instance and logs statuses to its log; the id is a compile-time
 * constant, so it can be read without the bundle running.
 */
package com.alnolix.ingedev.remotedebug.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the U32 remote debug core: its id is also the preference node and the
 * prefix of the launch configuration attributes.
 */
public class U32DebugCorePlugin extends Plugin
{
	/** The plug-in id (read before the bundle starts by the launch attribute constants). */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.remotedebug.core"; //$NON-NLS-1$

	private static U32DebugCorePlugin plugin;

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

	public static U32DebugCorePlugin getDefault()
	{
		return plugin;
	}

	public static String getUniqueIdentifier()
	{
		return PLUGIN_ID;
	}

	public static void log(IStatus status)
	{
		// Throws NullPointerException when the plug-in is not started, as there is no fallback
		// here.
		getDefault().getLog().log(status);
	}

	public static void log(Throwable e)
	{
		// A CoreException already carries its own status, so that status is logged as is instead
		// of being wrapped in a generic error.
		if (e instanceof CoreException)
		{
			log(((CoreException) e).getStatus());
		}
		else
		{
			log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, "Error", e)); //$NON-NLS-1$
		}
	}
}
