package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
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
 * Item provider for LABEL objects. It adds the Wrap property to those of
 * ABSTRACTLABELEDWIDGETItemProvider.
 */
public class LABELItemProvider extends ABSTRACTLABELEDWIDGETItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n1, Sample Avenue - 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * This constructs an instance from a factory.
	 */
	public LABELItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached. Super fills in the inherited descriptors, then Wrap
		// is added last.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addWrapPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Wrap feature.
	 */
	protected void addWrapPropertyDescriptor(Object object) {
		// The adapter factory must be a ComposeableAdapterFactory or this cast throws. The
		// descriptor is editable, single-line and unsorted, with the generic value icon, no
		// category and no filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LABEL_wrap_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LABEL_wrap_feature", "_UI_LABEL_type"),
				 SimplewidgetPackage.Literals.LABEL__WRAP,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the LABEL image.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/LABEL"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base gives just the type name. Otherwise the result is the type name, a
		// space and the base.
		String label = ((LABEL)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_LABEL_type") :
			getString("_UI_LABEL_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// ID 28 is a LABEL feature ID tied to the package's numbering, and it only relabels the
		// notifier. Every other ID goes to the superclass.
		switch (notification.getFeatureID(LABEL.class)) {
			case 28:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// No child choices are added beyond the inherited ones.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
