/*
 * UI plug-in activator for the graphical editors. It holds the running instance statically, from
 * start until stop, and writes error entries to the plug-in log. log goes through getDefault, so
 * it can be used only while the plug-in is started; outside that window the instance is null.
 */
package com.alnolix.ingedev.telium.goal.gef;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The GOAL graphical editors plug-in: its preference store keeps the palette state, its dialog settings the
 * editors' terminal and display choices.
 */
public class GoalGefActivator extends AbstractUIPlugin
{

	/** The ID of the plugin */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.goal.gef"; //$NON-NLS-1$

	/** The shared instance */
	private static GoalGefActivator plugin;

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
	public static GoalGefActivator getDefault()
	{
		return plugin;
	}

	/**
	 * Logs an error message in the plug-in log.
	 * 
	 * @param message
	 *            the message
	 */
	public static void log(String message)
	{
		// Every message is logged at ERROR severity under PLUGIN_ID, with no exception attached.
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}
}
