/*
 * Hands out the launch tab images from the plug-in's shared JFace image registry and registers
 * each descriptor the first time its key is asked for.
 */
package com.alnolix.ingedev.simulation.launch.internal.ui;

import com.alnolix.ingedev.simulation.launch.ui.SimulationLaunchUiPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images of the U32 simulation launch tabs, read from the plug-in's icons folder.
 */
public class LaunchImages
{
	public static final String IMG_VIEW_MAIN_TAB = "icons/main_tab.gif"; //$NON-NLS-1$

	public static Image get(String key)
	{
		ImageRegistry registry = SimulationLaunchUiPlugin.getDefault().getImageRegistry();
		Image image = registry.get(key);
		// On a miss, the key is also used as the icon path inside the plug-in. The image is then
		// fetched again, so the registry creates and owns it, and later calls with the same key
		// return that same image.
		if (image == null)
		{
			ImageDescriptor descriptor = AbstractUIPlugin
					.imageDescriptorFromPlugin(SimulationLaunchUiPlugin.getUniqueIdentifier(), key);
			registry.put(key, descriptor);
			image = registry.get(key);
		}
		return image;
	}
}
