package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.VERSION;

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
 * This is the item provider adapter for a
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.VERSION} object.
 */
public class VERSIONItemProvider extends AbstractDalObjectItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n" +
			"1, Example Street - 00000 Exampletown - Nowhere.\r\n" +
			"All rights reserved.\r\n\r\n" +
			"This software is the confidential and proprietary information of Example Corp\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
            " Information and shall use it only in accordance with the terms of the \r\n" +
            " license agreement you entered into with Example Corp.\r\n";
	
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public VERSIONItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once and cached. The super call creates the list and adds inherited descriptors,
		// then the two VERSION descriptors are appended in this order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDALVersionPropertyDescriptor(object);
			addThisVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the DALVersion feature.
	 */
	protected void addDALVersionPropertyDescriptor(Object object) {
		// The cast requires the adapter factory to be a ComposeableAdapterFactory, otherwise it
		// throws ClassCastException. The flags make the value settable, single-line and with
		// unsorted choices, with no category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_VERSION_dALVersion_feature"), getString(
						"_UI_PropertyDescriptor_description",
						"_UI_VERSION_dALVersion_feature", "_UI_VERSION_type"),
				DALPackage.Literals.VERSION__DAL_VERSION, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the This Version feature.
	 */
	protected void addThisVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_VERSION_thisVersion_feature"), getString(
						"_UI_PropertyDescriptor_description",
						"_UI_VERSION_thisVersion_feature", "_UI_VERSION_type"),
				DALPackage.Literals.VERSION__THIS_VERSION, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
		
	}


	/**
	 * This returns the VERSION icon.
	 */
	public Object getImage(Object object) {
		// The overlay lets the base class add decorations over the plain VERSION icon.
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/VERSION"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label shows only DALVersion; the thisVersion value never appears in it. A null or
		// empty DALVersion gives just the type name.
		String label = ((VERSION) object).getDALVersion();
		return label == null || label.length() == 0 ? getString("_UI_VERSION_type")
				: getString("_UI_VERSION_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(VERSION.class)) {
		// Feature IDs 0 and 1 update only the label (false, true) with no content refresh, and do
		// not reach super.
		case 0:
		case 1:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		default:
			super.notifyChanged(notification);
		}
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// VERSION offers no new children beyond those from the superclass.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
