/*
 * Holds the running GOAL core plug-in in a static field and writes errors to its log.
 */
package com.alnolix.ingedev.telium.goal.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The GOAL core plug-in: GOAL builder and nature, GML to TBR converter, DAL file locators, schemas and
 * templates.
 */
public class GoalCoreActivator extends Plugin {

	/** The ID of the plugin */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.goal.core"; //$NON-NLS-1$

	/** The shared instance */
	private static GoalCoreActivator plugin;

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
	 * @return the shared instance
	 */
	public static GoalCoreActivator getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginID() {
		return PLUGIN_ID;
	}

	/**
	 * Logs an exception in the plug-in's log.
	 */
	public static void log(Throwable e) {
		// Works only while the plug-in is started, since getDefault is null otherwise;
		// String.valueOf turns a null exception message into the text "null", and the throwable is
		// attached to a status with ERROR as both severity and code.
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, String.valueOf(e.getMessage()), e));
	}
}
