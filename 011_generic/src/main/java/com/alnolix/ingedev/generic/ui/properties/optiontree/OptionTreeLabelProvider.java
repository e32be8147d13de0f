/*
 * Only reads the elements and holds no state or images of its own, so it has nothing to dispose.
 */
package com.alnolix.ingedev.generic.ui.properties.optiontree;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the option tree: the label and image of each IOptionTreeElement.
 */
public class OptionTreeLabelProvider extends LabelProvider
{
	@Override
	public String getText(Object element)
	{
		if (element instanceof IOptionTreeElement)
		{
			return ((IOptionTreeElement) element).getLabel();
		}
		// Other elements get the default LabelProvider text, which is their toString, or an empty
		// string for null.
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element)
	{
		if (element instanceof IOptionTreeElement)
		{
			return ((IOptionTreeElement) element).getImage();
		}
		return null;
	}
}
