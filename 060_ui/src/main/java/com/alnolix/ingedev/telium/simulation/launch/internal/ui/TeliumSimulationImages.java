/*
 * Loads the images of the simulation launch UI on demand and caches them in the plug-in's image
 * registry.
 */
package com.alnolix.ingedev.telium.simulation.launch.internal.ui;

import com.alnolix.ingedev.telium.simulation.launch.ui.TeliumSimuLaunchUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images of the Telium simulation launch tabs: a key names the file icons/&lt;key&gt;.gif of the plug-in.
 */
public class TeliumSimulationImages {

	/**
	 * The key names the file: for example, the key main maps to icons/main.gif. The registry is
	 * keyed by the bare key, so later calls return the cached image without building the path
	 * again.
	 */
	public static Image getImage(String key) {
		ImageRegistry registry = TeliumSimuLaunchUIPlugin.getDefault().getImageRegistry();
		Image image = registry.get(key);
		if (image == null) {
			ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
					TeliumSimuLaunchUIPlugin.PLUGIN_ID, "icons/" + key + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			registry.put(key, descriptor);
			image = registry.get(key);
		}
		return image;
	}
}
