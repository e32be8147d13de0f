package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.NESTED_PROPERTYItemProvider;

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
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE} object.
 */
public class INPUTMODEItemProvider extends NESTED_PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * @generated
	 */
	public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n" + "1, Example Avenue - 00000 Sample City - Country.\r\n" //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			+ "All rights reserved.\r\n" + "\r\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "This software is the confidential and proprietary information of Example Vendor\r\n" //$NON-NLS-1$
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n " //$NON-NLS-1$
			+ "Information and shall use it only in accordance with the terms of the \r\n " //$NON-NLS-1$
			+ "license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public INPUTMODEItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addReplacePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addZeroSignificantPropertyDescriptor(object);
			addPromptPropertyDescriptor(object);
			addBlankPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Replace feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addReplacePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_INPUTMODE_replace_feature"), getString("_UI_PropertyDescriptor_description", "_UI_INPUTMODE_replace_feature", "_UI_INPUTMODE_type"), //$NON-NLS-1$ //$NON-NLS-2$
				NestedpropertyPackage.Literals.INPUTMODE__REPLACE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Password feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_INPUTMODE_password_feature"), getString("_UI_PropertyDescriptor_description", "_UI_INPUTMODE_password_feature", "_UI_INPUTMODE_type"), //$NON-NLS-1$ //$NON-NLS-2$
				NestedpropertyPackage.Literals.INPUTMODE__PASSWORD, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Zero Significant feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addZeroSignificantPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_INPUTMODE_zeroSignificant_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_INPUTMODE_zeroSignificant_feature", "_UI_INPUTMODE_type"), //$NON-NLS-1$ //$NON-NLS-2$
				NestedpropertyPackage.Literals.INPUTMODE__ZERO_SIGNIFICANT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Prompt feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPromptPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_INPUTMODE_prompt_feature"), getString("_UI_PropertyDescriptor_description", "_UI_INPUTMODE_prompt_feature", "_UI_INPUTMODE_type"), //$NON-NLS-1$ //$NON-NLS-2$
				NestedpropertyPackage.Literals.INPUTMODE__PROMPT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Blank feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addBlankPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_INPUTMODE_blank_feature"), getString("_UI_PropertyDescriptor_description", "_UI_INPUTMODE_blank_feature", "_UI_INPUTMODE_type"), //$NON-NLS-1$ //$NON-NLS-2$
				NestedpropertyPackage.Literals.INPUTMODE__BLANK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns INPUTMODE.gif.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/INPUTMODE")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((INPUTMODE) object).getBase();
		return label == null || label.length() == 0 ? getString("_UI_INPUTMODE_type") : //$NON-NLS-1$
				getString("_UI_INPUTMODE_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to
	 * {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(INPUTMODE.class)) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
