package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET} object.
 */
public class ABSTRACTIMAGEWIDGETItemProvider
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
	public ABSTRACTIMAGEWIDGETItemProvider(AdapterFactory adapterFactory) {
		// adapterFactory must be a ComposeableAdapterFactory. The property descriptors cast it to
		// reach the root factory, so any other factory fails with a ClassCastException on the
		// first property request.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached per provider instance. Only the object passed on
		// the first call is consulted.
		if (itemPropertyDescriptors == null) {
			// The parent call creates the list and fills in the inherited descriptors. It must run
			// before the adds below, which would otherwise hit a null list.
			super.getPropertyDescriptors(object);

			addTransformationPropertyDescriptor(object);
			addSourcePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Transformation feature.
	 */
	protected void addTransformationPropertyDescriptor(Object object) {
		// Call this only after the list exists, that is from getPropertyDescriptors. The flags
		// mean settable, single-line and unsorted choices, with no category or filter flags. The
		// root factory lets the descriptor find providers for values from any model.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ABSTRACTIMAGEWIDGET_transformation_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ABSTRACTIMAGEWIDGET_transformation_feature", "_UI_ABSTRACTIMAGEWIDGET_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 SimplewidgetPackage.Literals.ABSTRACTIMAGEWIDGET__TRANSFORMATION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Source feature.
	 */
	protected void addSourcePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ABSTRACTIMAGEWIDGET_source_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ABSTRACTIMAGEWIDGET_source_feature", "_UI_ABSTRACTIMAGEWIDGET_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 SimplewidgetPackage.Literals.ABSTRACTIMAGEWIDGET__SOURCE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}
	

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// With base null or empty the label is just the type name. With base "logo" it is the type
		// name, a space, then "logo".
		String label = ((ABSTRACTIMAGEWIDGET)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_ABSTRACTIMAGEWIDGET_type") : //$NON-NLS-1$
			getString("_UI_ABSTRACTIMAGEWIDGET_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are brought up to date before any viewer is told to refresh.
		updateChildren(notification);

		// Feature IDs are relative to this class. These literals must stay in step with the
		// package numbering, which shifts if a supertype gains features.
		switch (notification.getFeatureID(ABSTRACTIMAGEWIDGET.class)) {
			// this class's own attribute features: only the label is refreshed
			case 26:
			case 27:
				// The flags mean no content refresh, label update only. Returning here keeps the
				// parent from firing a second notification for the same change.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Every other feature ID, inherited ones included, gets the parent's handling.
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
