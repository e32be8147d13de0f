/*
 * Plug-in activator that keeps the running instance in a static field. The constructor and start
 * set the field and stop clears it, so getDefault returns null once the bundle is stopped.
 */
package com.alnolix.ingedev.generic.texthover;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the Doxygen text hover plug-in.
 */
public class UITextHover extends AbstractUIPlugin
{
	// The shared instance.
	private static UITextHover plugin;

	public UITextHover()
	{
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// Set again after super.start, so the field points to the instance even if stop cleared it
		// earlier.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
		plugin = null;
	}

	/**
	 * @return the shared instance
	 */
	public static UITextHover getDefault()
	{
		return plugin;
	}

	public static String getPluginID()
	{
		// A constant, so it is available even while the plug-in is not started.
		return "com.alnolix.ingedev.generic.texthover"; //$NON-NLS-1$
	}
}
