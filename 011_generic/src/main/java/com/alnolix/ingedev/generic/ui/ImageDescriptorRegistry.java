/*
 * Cache mapping image descriptors to the images made from them. The registry owns the images, so
 * callers must not dispose them, and dispose releases all of them at once.
 */
package com.alnolix.ingedev.generic.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Creates one image per image descriptor and disposes all of them at once.
 */
public class ImageDescriptorRegistry
{
	private final Map<ImageDescriptor, Image> registry = new HashMap<ImageDescriptor, Image>();

	/**
	 * Returns the image of the descriptor, created on first request; null for a null descriptor.
	 */
	public synchronized Image get(ImageDescriptor descriptor)
	{
		if (descriptor == null)
		{
			return null;
		}
		// Equal descriptors share one image, because the map uses their equals and hashCode.
		Image image = registry.get(descriptor);
		if (image == null)
		{
			image = descriptor.createImage();
			registry.put(descriptor, image);
		}
		return image;
	}

	public synchronized void dispose()
	{
		for (Image image : registry.values())
		{
			if (image != null)
			{
				image.dispose();
			}
		}
		// Cleared after disposal, so a later get creates fresh images rather than returning
		// disposed ones.
		registry.clear();
	}
}
