/*
 * Keeps the started core bundle in a static field, set after the framework's start and cleared
 * before its stop. getPluginID returns the constant id, so it works even while the bundle is not
 * started, unlike getDefault, which is null then.
 */
package com.alnolix.ingedev.telium.simulation.core;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the Telium simulation core: its id names the launch configuration
 * attributes of the Telium simulation and the node of its preferences.
 */
public class TeliumSimuCorePlugin extends Plugin {
	/** The identifier of the plug-in */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.simulation.core"; //$NON-NLS-1$

	private static TeliumSimuCorePlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static TeliumSimuCorePlugin getDefault() {
		return plugin;
	}

	/** Returns the plug-in ID */
	public static String getPluginID() {
		return PLUGIN_ID;
	}
}
