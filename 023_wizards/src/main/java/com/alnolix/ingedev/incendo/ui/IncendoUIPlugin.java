/*
 * Keeps the started UI plug-in instance in a static field, set after the superclass start and
 * cleared before the superclass stop.
 */
package com.alnolix.ingedev.incendo.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the Incendo UI plug-in (the New TML file wizard).
 */
public class IncendoUIPlugin extends AbstractUIPlugin
{
	// The shared instance.
	private static IncendoUIPlugin plugin;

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
	public static IncendoUIPlugin getDefault()
	{
		// Null outside the window between start and stop.
		return plugin;
	}
}
