package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE} object.
 */
public class SIGNATUREItemProvider
	extends SIMPLEWIDGETItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n" + //$NON-NLS-1$
			"1, Example Street - 00000 Example City - Exampleland.\r\n" + //$NON-NLS-1$
			"All rights reserved.\r\n" + //$NON-NLS-1$
			"\r\n" + //$NON-NLS-1$
			"This software is the confidential and proprietary information of Example Corp\r\n" + //$NON-NLS-1$
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //$NON-NLS-1$
			" Information and shall use it only in accordance with the terms of the \r\n" + //$NON-NLS-1$
			" license agreement you entered into with Example Corp.\r\n"; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public SIGNATUREItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached. Every later call returns the same list, whatever
		// object is passed, because one provider is shared by all SIGNATURE instances.
		if (itemPropertyDescriptors == null) {
			// The inherited descriptors are added first, so penwidth comes after them in the list.
			super.getPropertyDescriptors(object);

			// This needs itemPropertyDescriptors to be non-null already, which the super call
			// guarantees.
			addPenwidthPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Penwidth feature.
	 */
	protected void addPenwidthPropertyDescriptor(Object object) {
		// The root factory is passed so the descriptor looks up adapters across the whole composed
		// factory. This cast needs adapterFactory to be a ComposeableAdapterFactory. The three
		// flags make penwidth settable, single-line and without sorted choices.
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_SIGNATURE_penwidth_feature"), //$NON-NLS-1$
								getString("_UI_PropertyDescriptor_description", "_UI_SIGNATURE_penwidth_feature", "_UI_SIGNATURE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								SimplewidgetPackage.Literals.SIGNATURE__PENWIDTH,
								true,
								false,
								false,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
								null,
								null));
	}

	/**
	 * This returns the SIGNATURE image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SIGNATURE")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base gives only the type name. A base of "sig1" gives the type name, a
		// space, then "sig1".
		String label = ((SIGNATURE)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_SIGNATURE_type") : //$NON-NLS-1$
			getString("_UI_SIGNATURE_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification fires, so viewers refreshing
		// from it see current children.
		updateChildren(notification);

		// The feature ID is resolved against SIGNATURE.class, so the case value is the feature's
		// ID within that class.
		switch (notification.getFeatureID(SIGNATURE.class)) {
			// penwidth feature
			case 26:
				// No content refresh and a label update only: a penwidth change alters no
				// children. The return keeps super from firing a second notification. Other
				// features fall through to super.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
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
		// SIGNATURE adds no child descriptors of its own and offers only those of the superclass.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
