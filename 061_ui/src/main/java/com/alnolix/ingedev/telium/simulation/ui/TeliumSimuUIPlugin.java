/*
 * Keeps the started instance of the simulation UI bundle in a static field, set after the
 * framework's start and cleared before its stop, for code that reaches the bundle through
 * getDefault.
 */
package com.alnolix.ingedev.telium.simulation.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the Telium simulation UI (simulation preference page).
 */
public class TeliumSimuUIPlugin extends AbstractUIPlugin {
	/** The identifier of the plug-in */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.simulation.ui"; //$NON-NLS-1$

	private static TeliumSimuUIPlugin plugin;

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

	/**
	 * Null before start and after stop.
	 */
	public static TeliumSimuUIPlugin getDefault() {
		return plugin;
	}
}
