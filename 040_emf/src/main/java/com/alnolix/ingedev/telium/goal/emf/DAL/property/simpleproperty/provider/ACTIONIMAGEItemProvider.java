/*
 * Presents an ACTIONIMAGE object in the editor with one editable property, source, and four
 * contained children: size, position, crop size and crop position. Both lists are built lazily:
 * the superclass fills each one first, and this class appends its entries once.
 * collectNewChildDescriptors offers a new SIZE or POSITION for each child slot. notifyChanged
 * splits its listed feature IDs into a label-only refresh and a content refresh, and forwards all
 * other notifications.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE} object.
 */
public class ACTIONIMAGEItemProvider extends PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public ACTIONIMAGEItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built on the first call only; the superclass creates the list, and the source descriptor
		// is appended to it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Must run after the superclass call, because the list is null until that call creates
			// it.
			addSourcePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addSourcePropertyDescriptor(Object object) {
		// Settable, single-line and unsorted, with the generic value icon. The root adapter
		// factory is passed so that any provider in the composition can label the source value.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ACTIONIMAGE_source_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_ACTIONIMAGE_source_feature", "_UI_ACTIONIMAGE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			SimplepropertyPackage.Literals.ACTIONIMAGE__SOURCE,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The collection is built once. The superclass creates it, then the four features are
		// appended in the order in which the children are reported.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplepropertyPackage.Literals.ACTIONIMAGE__SIZE);
			childrenFeatures.add(SimplepropertyPackage.Literals.ACTIONIMAGE__POSITION);
			childrenFeatures.add(SimplepropertyPackage.Literals.ACTIONIMAGE__CROPSIZE);
			childrenFeatures.add(SimplepropertyPackage.Literals.ACTIONIMAGE__CROPPOSITION);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged; the superclass finds the holding feature among the four registered
		// above.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// overlayImage gives the base class a chance to decorate the image icon before it is
		// returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ACTIONIMAGE")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((ACTIONIMAGE)object).getBase();
		// Example: a base of "logo" gives the ACTIONIMAGE type label plus " logo", while a null or
		// empty base gives the type label alone.
		return label == null || label.length() == 0 ? getString("_UI_ACTIONIMAGE_type") : getString("_UI_ACTIONIMAGE_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// The feature ID is taken relative to ACTIONIMAGE, so the case numbers below follow this
		// class's own numbering.
		switch (notification.getFeatureID(ACTIONIMAGE.class)) {
			case 3:
				// Case 3 refreshes only the label of the image node.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 1:
			case 2:
			case 4:
			case 5:
				// These IDs refresh the node's contents without a label update. Each branch
				// returns, so the superclass never sees these notifications.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Size slots take SIZE objects and position slots take POSITION objects. Each new instance
		// is the prototype used when that child is created.
		newChildDescriptors.add(createChildParameter(SimplepropertyPackage.Literals.ACTIONIMAGE__SIZE, NestedpropertyFactory.eINSTANCE.createSIZE()));
		newChildDescriptors.add(createChildParameter(SimplepropertyPackage.Literals.ACTIONIMAGE__POSITION, NestedpropertyFactory.eINSTANCE.createPOSITION()));
		newChildDescriptors.add(createChildParameter(SimplepropertyPackage.Literals.ACTIONIMAGE__CROPSIZE, NestedpropertyFactory.eINSTANCE.createSIZE()));
		newChildDescriptors.add(createChildParameter(SimplepropertyPackage.Literals.ACTIONIMAGE__CROPPOSITION, NestedpropertyFactory.eINSTANCE.createPOSITION()));
	}
}
