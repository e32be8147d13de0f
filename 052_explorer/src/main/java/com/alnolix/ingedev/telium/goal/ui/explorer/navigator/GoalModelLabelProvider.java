/*
 * Labels the elements of the explorer tree through the EMF item providers found by
 * DALItemComposedAdapterFactory. The image objects of those providers are turned into SWT images
 * by ExtendedImageRegistry.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.navigator;

import com.alnolix.ingedev.telium.goal.emf.edit.extended.adapters.DALItemComposedAdapterFactory;

import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the GOAL model explorer: the text and icon of the model objects' item providers.
 */
public class GoalModelLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element_p) {
		IItemLabelProvider provider = getItemProvider(element_p);
		// An element with no item provider falls back to LabelProvider's default text.
		return provider != null ? provider.getText(element_p) : super.getText(element_p);
	}

	@Override
	public Image getImage(Object element_p) {
		IItemLabelProvider provider = getItemProvider(element_p);
		Object image = provider != null ? provider.getImage(element_p) : null;
		// With no provider, or no image from it, the method returns null and the element shows
		// without an icon.
		return image != null ? ExtendedImageRegistry.getInstance().getImage(image) : null;
	}

	protected static IItemLabelProvider getItemProvider(Object object_p) {
		// The result is null when the factory cannot adapt the object, and both callers check for
		// that.
		return (IItemLabelProvider) DALItemComposedAdapterFactory.getAdapterFactory().adapt(object_p, IItemLabelProvider.class);
	}
}
