/*
 * Gives each MenuElement of the menu tree its caption as text and an icon chosen from its type.
 * The images are created through a LocalResourceManager, which releases them all when the provider
 * is disposed.
 */
package com.alnolix.ingedev.ui.resourceeditor;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.ui.UiPlugin;

/**
 * Labels of the menu tree: the caption, with the icon of the menu type (0 root, 1 title, 2 item).
 */
public class MenuLabelProvider extends LabelProvider
{
	private final LocalResourceManager images = new LocalResourceManager(JFaceResources.getResources());

	@Override
	public String getText(Object element)
	{
		if (element instanceof MenuElement)
		{
			String caption = ((MenuElement) element).getCaption();
			// A null caption shows as an empty label instead of the superclass's toString-based
			// text.
			return caption == null ? "" : caption; //$NON-NLS-1$
		}
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element)
	{
		if (!(element instanceof MenuElement))
		{
			return null;
		}
		String icon;
		switch (((MenuElement) element).getType())
		{
			case 0:
				icon = ICommonConstant.MENU_ROOT_GIF;
				break;
			case 1:
				icon = ICommonConstant.MENU_TITLE_GIF;
				break;
			// Every type other than 0 and 1 gets the item icon.
			default:
				icon = ICommonConstant.MENU_ITEM_GIF;
				break;
		}
		// The manager hands back a shared image for the same descriptor and counts each request,
		// so the images stay allocated until dispose.
		return images.create(UiPlugin.getImageDescriptor(icon));
	}

	@Override
	public void dispose()
	{
		images.dispose();
		super.dispose();
	}
}
