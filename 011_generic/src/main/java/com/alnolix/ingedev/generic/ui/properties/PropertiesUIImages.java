/*
 * Loads property page icons on first use into the plug-in's shared image registry, which keeps the
 * images and disposes them.
 */
package com.alnolix.ingedev.generic.ui.properties;

import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Images of the property pages, keyed "com.alnolix.ingedev.ui." followed by the file name in icons/.
 */
public class PropertiesUIImages
{
	private static final String NAME_PREFIX = "com.alnolix.ingedev.ui."; //$NON-NLS-1$

	private PropertiesUIImages()
	{
	}

	/**
	 * Returns the image of the key, loaded on first request from icons/ of this plug-in.
	 */
	public static Image get(String key)
	{
		ImageRegistry registry = GenericUIPlugin.getDefault().getImageRegistry();
		Image image = registry.get(key);
		if (image == null)
		{
			// For example, "com.alnolix.ingedev.ui.folder.gif" loads icons/folder.gif; a key
			// without the prefix is itself the file name.
			String name = key.startsWith(NAME_PREFIX) ? key.substring(NAME_PREFIX.length()) : key;
			registry.put(key, ImageDescriptor.createFromURL(GenericUIPlugin.getDefault().getBundle().getEntry("icons/" + name))); //$NON-NLS-1$
			// The image is read back from the registry, which creates it from the descriptor.
			image = registry.get(key);
		}
		return image;
	}
}
