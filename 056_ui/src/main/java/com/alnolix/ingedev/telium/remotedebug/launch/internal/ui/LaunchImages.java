/*
 * Loads the images of the remote debug launch UI on demand and caches them in the plug-in's image
 * registry, keyed by their path within the plug-in.
 */
package com.alnolix.ingedev.telium.remotedebug.launch.internal.ui;

import com.alnolix.ingedev.telium.remotedebug.launch.ui.TeliumRemoteDebugLaunchUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images of the Telium remote debug launch tabs, read from the plug-in's icons folder.
 */
public class LaunchImages {
	public static final String IMG_VIEW_MAIN_TAB = "icons/main_tab.gif"; //$NON-NLS-1$

	/**
	 * The key serves both as the registry key and as the icon path. For example, IMG_VIEW_MAIN_TAB
	 * loads icons/main_tab.gif on the first call and returns the cached image afterwards.
	 */
	public static Image get(String key) {
		ImageRegistry registry = TeliumRemoteDebugLaunchUIPlugin.getDefault().getImageRegistry();
		Image image = registry.get(key);
		if (image == null) {
			ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
					TeliumRemoteDebugLaunchUIPlugin.PLUGIN_ID, key);
			// The registry holds the image it creates from the descriptor, so callers get a shared
			// image rather than their own copy.
			registry.put(key, descriptor);
			image = registry.get(key);
		}
		return image;
	}
}
