/*
 * Plug-in activator that keeps the last constructed instance in a static field, from which the id
 * and icon lookups read their bundle.
 */
package com.alnolix.ingedev.download.ui;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in activator of the download UI: shared instance, plug-in id and icons.
 */
public class UiPlugin extends AbstractUIPlugin {

	private static UiPlugin plugin;

	public UiPlugin() {
		// The framework constructs the activator; until then getDefault is null and the static
		// helpers cannot be used.
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static UiPlugin getDefault() {
		return plugin;
	}

	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Returns the image descriptor of the given file in the plugin's icons folder.
	 */
	public static ImageDescriptor getImageDescriptor(String name) {
		// Bundle.getEntry gives null when the icons folder has no such file.
		URL url = plugin.getBundle().getEntry("icons/" + name);
		return ImageDescriptor.createFromURL(url);
	}
}
