/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry (EMF edit UI is not served by
 * Maven Central). Written from its callers: turns the image objects that item providers return
 * (URLs of their icons, or image descriptors and images) into SWT images, each made once.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ExtendedImageRegistry
{
	private static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> images = new HashMap<Object, Image>();

	public static ExtendedImageRegistry getInstance()
	{
		return INSTANCE;
	}

	public synchronized Image getImage(Object object)
	{
		if (object instanceof Image)
		{
			return (Image) object;
		}
		Image result = images.get(object);
		if (result == null)
		{
			ImageDescriptor descriptor = getImageDescriptor(object);
			if (descriptor != null)
			{
				result = descriptor.createImage();
				images.put(object, result);
			}
		}
		return result;
	}

	public ImageDescriptor getImageDescriptor(Object object)
	{
		if (object instanceof ImageDescriptor)
		{
			return (ImageDescriptor) object;
		}
		if (object instanceof Image)
		{
			return ImageDescriptor.createFromImage((Image) object);
		}
		if (object instanceof URL)
		{
			return ImageDescriptor.createFromURL((URL) object);
		}
		if (object instanceof ComposedImage && !((ComposedImage) object).getImages().isEmpty())
		{
			// an overlaid image is shown by its base image
			return getImageDescriptor(((ComposedImage) object).getImages().get(0));
		}
		return null;
	}
}
