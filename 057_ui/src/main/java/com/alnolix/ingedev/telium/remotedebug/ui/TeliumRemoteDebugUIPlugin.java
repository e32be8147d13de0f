/*
 * UI plug-in activator of the remote debug UI. The static instance is set in start and cleared in
 * stop.
 */
package com.alnolix.ingedev.telium.remotedebug.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the Telium remote debug UI (gdb session of the launch and preference page).
 */
public class TeliumRemoteDebugUIPlugin extends AbstractUIPlugin {
	/** The identifier of the plug-in */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.remotedebug.ui"; //$NON-NLS-1$

	private static TeliumRemoteDebugUIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault returns null before this point and after stop.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		// Clearing the field before super.stop means code that runs during shutdown sees no
		// instance.
		super.stop(context);
	}

	public static TeliumRemoteDebugUIPlugin getDefault() {
		return plugin;
	}

	/** Returns the plug-in ID */
	public static String getPluginID() {
		return PLUGIN_ID;
	}
}
