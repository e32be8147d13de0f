package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON} object.
 */
public class BUTTONItemProvider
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
	public BUTTONItemProvider(AdapterFactory adapterFactory) {
		// adapterFactory must be a ComposeableAdapterFactory, because the inherited descriptors
		// cast it.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// This adds nothing of its own. The list holds only the simple-widget descriptors and
			// Text and Font, built on the first call and cached.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}


	/**
	 * This returns the BUTTON icon.
	 */
	public Object getImage(Object object) {
		// The icon key is resolved by this plugin's resource locator and decorated by
		// overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/BUTTON")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base gives the bare type name. Otherwise the base follows after a space.
		String label = ((BUTTON)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_BUTTON_type") : //$NON-NLS-1$
			getString("_UI_BUTTON_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// This class has no features of its own, so every notification, text and font included,
		// takes the parent's handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// This offers no child types beyond those of the parent.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		
	}

}
