package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON} object.
 */
public class ARROWBUTTONItemProvider
	extends ABSTRACTLABELEDWIDGETItemProvider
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
	public ARROWBUTTONItemProvider(AdapterFactory adapterFactory) {
		// adapterFactory must be a ComposeableAdapterFactory, as the inherited and local
		// descriptors cast it.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The parent chain supplies the simple-widget descriptors and Text and Font. Arrow
			// direction is appended after them, once per provider.
			super.getPropertyDescriptors(object);

			addArrowdirectionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Arrowdirection feature.
	 */
	protected void addArrowdirectionPropertyDescriptor(Object object) {
		// This is valid only once the list exists. The value is settable, single-line and
		// unsorted, and has the generic value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ARROWBUTTON_arrowdirection_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ARROWBUTTON_arrowdirection_feature", "_UI_ARROWBUTTON_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 SimplewidgetPackage.Literals.ARROWBUTTON__ARROWDIRECTION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the ARROWBUTTON icon.
	 */
	public Object getImage(Object object) {
		// The icon key is resolved through this plugin's resource locator, then decorated by
		// overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ARROWBUTTON")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base falls back to the bare type name. Otherwise the base follows the
		// type name after one space.
		String label = ((ARROWBUTTON)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_ARROWBUTTON_type") : //$NON-NLS-1$
			getString("_UI_ARROWBUTTON_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Only 28 is handled here. 26 and 27 fall through to the labeled-widget provider's own
		// switch.
		switch (notification.getFeatureID(ARROWBUTTON.class)) {
			// this class's own attribute feature: only the label is refreshed
			case 28:
				// The label refreshes and the content does not. Returning avoids a duplicate
				// notification from the parent.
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
		super.collectNewChildDescriptors(newChildDescriptors, object);
		
	}

}
