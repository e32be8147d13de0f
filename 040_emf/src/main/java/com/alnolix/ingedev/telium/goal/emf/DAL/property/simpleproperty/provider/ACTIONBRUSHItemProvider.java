/*
 * Presents an ACTIONBRUSH object in the editor with one editable property, color, on top of
 * whatever its superclass offers. The descriptor list is built lazily: the superclass fills it
 * first, the color descriptor is appended once, and later calls return the same list. A change to
 * the feature ID listed in notifyChanged refreshes only the brush's label, and every other
 * notification is forwarded up the chain. No children are declared here.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH} object.
 */
public class ACTIONBRUSHItemProvider extends PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public ACTIONBRUSHItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is filled only on the first call, so the color descriptor is added exactly once
		// per provider instance.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Must run after the superclass call, which creates the list this method appends to.
			addColorPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addColorPropertyDescriptor(Object object) {
		// Settable, single-line and unsorted, with the generic value icon. The root adapter
		// factory is passed so that any provider in the composition can label the color value.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ACTIONBRUSH_color_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_ACTIONBRUSH_color_feature", "_UI_ACTIONBRUSH_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			SimplepropertyPackage.Literals.ACTIONBRUSH__COLOR,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// overlayImage gives the base class a chance to decorate the brush icon before it is
		// returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ACTIONBRUSH")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((ACTIONBRUSH)object).getBase();
		// Example: a base of "b" gives the ACTIONBRUSH type label plus " b", while a null or empty
		// base gives the type label alone.
		return label == null || label.length() == 0 ? getString("_UI_ACTIONBRUSH_type") : getString("_UI_ACTIONBRUSH_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// The feature ID is resolved relative to ACTIONBRUSH before the switch, so case 1 is this
		// class's own numbering.
		switch (notification.getFeatureID(ACTIONBRUSH.class)) {
			case 1:
				// Only the label is refreshed, with no content refresh. Returning here keeps the
				// superclass from handling the same notification.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds no child choices, so only the superclass's options are offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
