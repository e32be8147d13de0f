/*
 * Holds the running plug-in instance between start and stop and sends error statuses to its log,
 * falling back to standard error when no instance is running.
 */
package com.alnolix.ingedev.help;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Activator of the help plug-in; keeps the shared instance and writes to its log.
 */
public class Activator extends Plugin
{
	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.help"; //$NON-NLS-1$

	// The shared instance.
	private static Activator plugin;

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

	/**
	 * @return the shared instance
	 */
	public static Activator getDefault()
	{
		return plugin;
	}

	public static void log(IStatus status)
	{
		// Before start or after stop the instance is null, so only the status message is printed
		// and its exception is not.
		if (plugin != null)
		{
			plugin.getLog().log(status);
		}
		else
		{
			System.err.println(status.getMessage());
		}
	}

	public static void log(String message)
	{
		// Both the severity and the code of the status are IStatus.ERROR.
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, null));
	}

	public static void log(Throwable e)
	{
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, "Error", e)); //$NON-NLS-1$
	}
}
