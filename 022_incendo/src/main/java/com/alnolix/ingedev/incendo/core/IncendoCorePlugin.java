/*
 * Keeps the started plug-in instance in a static field, set after the superclass start and cleared
 * before the superclass stop, and gives the bundle's symbolic name as its id.
 */
package com.alnolix.ingedev.incendo.core;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the Incendo core plug-in, which holds the TML templates.
 */
public class IncendoCorePlugin extends Plugin
{
	// The shared instance.
	private static IncendoCorePlugin plugin;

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
	public static IncendoCorePlugin getDefault()
	{
		return plugin;
	}

	public static String getPluginID()
	{
		// Throws NullPointerException when called before start or after stop, since getDefault is
		// then null.
		return getDefault().getBundle().getSymbolicName();
	}
}
