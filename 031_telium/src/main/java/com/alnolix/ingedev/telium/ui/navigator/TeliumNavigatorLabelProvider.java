/*
 * Gives Telium model elements their images and texts in the navigator. It returns null for any
 * other element. The image comes from a Telium image provider, and the text comes from the shared
 * workbench adapter, except for the user include category.
 */
package com.alnolix.ingedev.telium.ui.navigator;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.IUserIncludeCategory;
import com.alnolix.ingedev.telium.internal.ui.TeliumElementWorkbenchAdapter;
import com.alnolix.ingedev.telium.internal.ui.view.TeliumElementImageProvider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels and images of the Telium model elements in the Telium navigator.
 */
public class TeliumNavigatorLabelProvider extends LabelProvider
{

	/**
	 * One image provider per label provider instance.
	 */
	private final TeliumElementImageProvider imageProvider = new TeliumElementImageProvider();

	@Override
	public Image getImage(Object element)
	{
		if (element instanceof ITeliumElement)
		{
			// Any object that is not a Telium element gets no image from this provider.
			return imageProvider.getImageLabel(element);
		}
		return null;
	}

	@Override
	public String getText(Object element)
	{
		if (element instanceof IUserIncludeCategory)
		{
			// the model gives the category no name (it has no resource)
			return "User Includes"; //$NON-NLS-1$
		}
		if (element instanceof ITeliumElement)
		{
			// Telium element texts come from the shared workbench adapter.
			return TeliumElementWorkbenchAdapter.getInstance().getLabel(element);
		}
		return null;
	}
}
