/*
 * Keeps the running instance of the launch UI bundle in a static field from start to stop, so that
 * the static helpers can reach the bundle's log; a throwable is logged as an ERROR status under
 * the plug-in id.
 */
package com.alnolix.ingedev.telium.simulation.launch.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the Telium simulation launch UI (launch configuration type, delegate and
 * tabs).
 */
public class TeliumSimuLaunchUIPlugin extends AbstractUIPlugin {
	/** The identifier of the plug-in */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.simulation.launch.ui"; //$NON-NLS-1$

	private static TeliumSimuLaunchUIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// The field is cleared before super.stop, so getDefault returns null from here on; log
		// must only be called while the bundle is started, because getDefault is also null before
		// start.
		plugin = null;
		super.stop(context);
	}

	public static TeliumSimuLaunchUIPlugin getDefault() {
		return plugin;
	}

	public static String getUniqueIdentifier() {
		return PLUGIN_ID;
	}

	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	public static void log(Throwable e) {
		// The status code repeats the ERROR severity and the message is the fixed word "Error", so
		// the detail comes only from the throwable.
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, "Error", e)); //$NON-NLS-1$
	}
}
