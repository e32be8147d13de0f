/*
 * UI plug-in activator of the remote debug launch. It keeps a static instance between start and
 * stop, and offers logging through the plug-in's log.
 */
package com.alnolix.ingedev.telium.remotedebug.launch.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the Telium remote debug launch UI (launch configuration type, delegate and
 * tabs).
 */
public class TeliumRemoteDebugLaunchUIPlugin extends AbstractUIPlugin {
	/** The identifier of the plug-in */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.remotedebug.launch.ui"; //$NON-NLS-1$

	private static TeliumRemoteDebugLaunchUIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault, which log and LaunchImages both use, is null before this point and after
		// stop.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// The field is cleared before super.stop, so code that runs during shutdown sees no
		// instance.
		plugin = null;
		super.stop(context);
	}

	public static TeliumRemoteDebugLaunchUIPlugin getDefault() {
		return plugin;
	}

	/** Returns the plug-in ID */
	public static String getPluginID() {
		return PLUGIN_ID;
	}

	public static void log(IStatus status) {
		// This requires the plug-in to be started, since getDefault() is dereferenced without a
		// check.
		getDefault().getLog().log(status);
	}
}
