package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE} object.
 */
public class BARCODEItemProvider
	extends SIMPLEWIDGETItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n1, Example Avenue - 00000 Example City - Country.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory.
	 */
	public BARCODEItemProvider(AdapterFactory adapterFactory) {
		// adapterFactory must be a ComposeableAdapterFactory, because the mimetype descriptor
		// casts it.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The parent call creates the list with the inherited descriptors. Mimetype is
			// appended once and then cached.
			super.getPropertyDescriptors(object);

			addMimetypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Mimetype feature.
	 */
	protected void addMimetypePropertyDescriptor(Object object) {
		// Requires the list from getPropertyDescriptors. The value is settable, single-line and
		// unsorted, with the generic value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_BARCODE_mimetype_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_BARCODE_mimetype_feature", "_UI_BARCODE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 SimplewidgetPackage.Literals.BARCODE__MIMETYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached after the first call. The parent call creates the list, so PARAMETERS is added
		// after any inherited children features. getChildren lists this feature, and Add, Remove
		// and Move commands target it.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplewidgetPackage.Literals.BARCODE__PARAMETERS);
		}
		return childrenFeatures;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the BARCODE icon.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/BARCODE")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base yields the bare type name. Base "qr" yields the type name, a space,
		// then "qr".
		String label = ((BARCODE)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_BARCODE_type") : //$NON-NLS-1$
			getString("_UI_BARCODE_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer notification below.
		updateChildren(notification);

		// These literal IDs must match the package numbering and shift if a supertype gains
		// features.
		switch (notification.getFeatureID(BARCODE.class)) {
			// attribute change: only the label is refreshed
			case 26:
				// Label only: the tree contents are unchanged.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// containment change: the children are refreshed
			case 27:
				// The flags mean content refresh, no label update, so the viewer re-reads this
				// node's children. Returning keeps the parent from notifying again.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// This offers one new-child choice, a fresh BARCODE_PARAMS under PARAMETERS, after any
		// choices the parent added.
		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.BARCODE__PARAMETERS,
				 SimplepropertyFactory.eINSTANCE.createBARCODE_PARAMS()));
	}

}
