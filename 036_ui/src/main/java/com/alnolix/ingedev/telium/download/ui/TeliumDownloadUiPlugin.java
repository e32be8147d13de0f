/*
 * Keeps the running download UI plug-in in a static field between start and stop, and loads images
 * from its icons folder.
 */
package com.alnolix.ingedev.telium.download.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class TeliumDownloadUiPlugin extends AbstractUIPlugin
{

	/** The plug-in ID */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.download.ui";

	// The shared instance
	private static TeliumDownloadUiPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// Set only after super.start returns, so getDefault gives null before start, after stop,
		// or when start throws.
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
	public static TeliumDownloadUiPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Returns the plugin ID
	 */
	public static String getPluginID()
	{
		return PLUGIN_ID;
	}

	/**
	 * Returns the image descriptor of the given file of the icons folder
	 */
	public static ImageDescriptor getImageDescriptor(String name)
	{
		// Resolves the name under the bundle's icons folder, e.g. "x.png" becomes "icons/x.png";
		// the result is null when no such image is found.
		return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + name);
	}
}
