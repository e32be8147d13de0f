/*
 * Records the GOAL common UI plug-in instance while it runs: start stores it once the superclass
 * has started, stop clears it before the superclass stops, so getDefault returns null outside that
 * span.
 */
package com.alnolix.ingedev.telium.goal.common.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class GoalCommonUIActivator extends AbstractUIPlugin
{

	/** The plug-in ID */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.goal.common.ui";

	// The shared instance
	private static GoalCommonUIActivator plugin;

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
	 * Returns the shared instance
	 */
	public static GoalCommonUIActivator getDefault()
	{
		return plugin;
	}
}
