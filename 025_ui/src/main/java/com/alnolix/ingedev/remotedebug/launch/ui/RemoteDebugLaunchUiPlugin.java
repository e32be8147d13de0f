/*
 * Keeps the started launch UI plug-in instance, exposes its constant id and logs statuses to its
 * log.
 */
package com.alnolix.ingedev.remotedebug.launch.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the U32 remote debug launch UI (launch configuration type, tabs and
 * preference page).
 */
public class RemoteDebugLaunchUiPlugin extends AbstractUIPlugin
{
	public static final String PLUGIN_ID = "com.alnolix.ingedev.remotedebug.launch.ui"; //$NON-NLS-1$

	private static RemoteDebugLaunchUiPlugin plugin;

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

	public static RemoteDebugLaunchUiPlugin getDefault()
	{
		return plugin;
	}

	public static String getUniqueIdentifier()
	{
		return PLUGIN_ID;
	}

	public static void log(IStatus status)
	{
		// Throws NullPointerException outside the window between start and stop, since the
		// instance is then null.
		getDefault().getLog().log(status);
	}
}
