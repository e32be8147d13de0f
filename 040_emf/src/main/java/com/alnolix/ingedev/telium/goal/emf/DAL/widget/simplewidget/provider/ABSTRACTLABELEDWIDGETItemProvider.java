package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET} object.
 */
public class ABSTRACTLABELEDWIDGETItemProvider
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
	public ABSTRACTLABELEDWIDGETItemProvider(AdapterFactory adapterFactory) {
		// adapterFactory must be a ComposeableAdapterFactory, because both descriptors below cast
		// it to reach the root factory.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built on the first call only and reused afterwards, whatever object is passed later.
		if (itemPropertyDescriptors == null) {
			// This must come first: it creates the list and adds the simple-widget descriptors, so
			// Text and Font end up listed after them.
			super.getPropertyDescriptors(object);

			addTextPropertyDescriptor(object);
			addFontPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Text feature.
	 */
	protected void addTextPropertyDescriptor(Object object) {
		// Requires the list created in getPropertyDescriptors. The value is settable, single-line
		// and unsorted, and has the generic value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ABSTRACTLABELEDWIDGET_text_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ABSTRACTLABELEDWIDGET_text_feature", "_UI_ABSTRACTLABELEDWIDGET_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 SimplewidgetPackage.Literals.ABSTRACTLABELEDWIDGET__TEXT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Font feature.
	 */
	protected void addFontPropertyDescriptor(Object object) {
		// Unlike Text, Font passes null for the image, so its value is shown without the generic
		// value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ABSTRACTLABELEDWIDGET_font_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ABSTRACTLABELEDWIDGET_font_feature", "_UI_ABSTRACTLABELEDWIDGET_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 SimplewidgetPackage.Literals.ABSTRACTLABELEDWIDGET__FONT,
				 true,
				 false,
				 false,
				 null,
				 null,
				 null));
	}

	

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base gives the bare type name. Base "ok" gives the type name, a space,
		// then "ok".
		String label = ((ABSTRACTLABELEDWIDGET)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_ABSTRACTLABELEDWIDGET_type") : //$NON-NLS-1$
			getString("_UI_ABSTRACTLABELEDWIDGET_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Children are refreshed first so viewers see current contents.
		updateChildren(notification);

		// These literal IDs depend on the package numbering and must change if features are added
		// to a supertype.
		switch (notification.getFeatureID(ABSTRACTLABELEDWIDGET.class)) {
			// this class's own attribute features: only the label is refreshed
			case 26:
			case 27:
				// Label update only, no content refresh. The return stops the parent from
				// notifying a second time.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Inherited features fall through to the simple-widget handling.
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
