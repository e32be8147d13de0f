/*
 * UI plug-in activator that keeps its single instance in a static field. start sets the field
 * after the superclass has started and stop clears it before the superclass stops, so getDefault
 * returns null before start and after stop.
 */
package com.alnolix.ingedev.telium.goal.engine.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The GOAL engine UI plug-in: renders the GOAL screens for the preview and the graphical editor; its dialog
 * settings keep the preview's terminal and display choices.
 */
public class GoalEngineUIActivator extends AbstractUIPlugin {

	/** The ID of the plugin */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.goal.engine.ui"; //$NON-NLS-1$

	/** The shared instance */
	private static GoalEngineUIActivator plugin;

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
	public static GoalEngineUIActivator getDefault() {
		return plugin;
	}
}
