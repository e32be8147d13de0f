/*
 * OSGi activator of the parameters core plug-in. start records the running instance in a static
 * field, and stop clears it.
 */
package com.alnolix.ingedev.telium.parameters.core;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle; its bundle holds the PML templates.
 */
public class ParametersCorePlugin extends Plugin
{

	/** The plug-in ID */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.parameters.core";

	// The shared instance
	private static ParametersCorePlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// getDefault returns null before this point and after stop, since the field is set only
		// here.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		// The field is cleared before super.stop, so code that runs during shutdown no longer gets
		// the instance.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static ParametersCorePlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Returns the plugin ID
	 */
	public static String getPluginID()
	{
		// Returns the same value as the PLUGIN_ID constant, offered as a method.
		return PLUGIN_ID;
	}
}
