package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD;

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
 * This is the item provider adapter for a
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * @generated
 */
public class VIRTUALKEYBOARDItemProvider extends ABSTRACTLABELEDWIDGETItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n1, Sample Road - 00000 Sampletown - Nowhereland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";
	
	/**
	 * This constructs an instance from a factory. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @generated
	 */
	public VIRTUALKEYBOARDItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addFillchar1PropertyDescriptor(object);
			addFillchar2PropertyDescriptor(object);
			addPasswordcharPropertyDescriptor(object);
			addModePropertyDescriptor(object);
			addMaskPropertyDescriptor(object);
			addUsercharPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Fillchar1 feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addFillchar1PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_VIRTUALKEYBOARD_fillchar1_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_VIRTUALKEYBOARD_fillchar1_feature", "_UI_VIRTUALKEYBOARD_type"),
				 SimplewidgetPackage.Literals.VIRTUALKEYBOARD__FILLCHAR1,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Fillchar2 feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addFillchar2PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_VIRTUALKEYBOARD_fillchar2_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_VIRTUALKEYBOARD_fillchar2_feature", "_UI_VIRTUALKEYBOARD_type"),
				 SimplewidgetPackage.Literals.VIRTUALKEYBOARD__FILLCHAR2,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Passwordchar feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPasswordcharPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_VIRTUALKEYBOARD_passwordchar_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_VIRTUALKEYBOARD_passwordchar_feature", "_UI_VIRTUALKEYBOARD_type"),
				 SimplewidgetPackage.Literals.VIRTUALKEYBOARD__PASSWORDCHAR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Mode feature. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addModePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_VIRTUALKEYBOARD_mode_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_VIRTUALKEYBOARD_mode_feature", "_UI_VIRTUALKEYBOARD_type"),
				 SimplewidgetPackage.Literals.VIRTUALKEYBOARD__MODE,
				 true,
				 false,
				 false,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Mask feature. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addMaskPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_VIRTUALKEYBOARD_mask_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_VIRTUALKEYBOARD_mask_feature", "_UI_VIRTUALKEYBOARD_type"),
				 SimplewidgetPackage.Literals.VIRTUALKEYBOARD__MASK,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Userchar feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUsercharPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_VIRTUALKEYBOARD_userchar_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_VIRTUALKEYBOARD_userchar_feature", "_UI_VIRTUALKEYBOARD_type"),
				 SimplewidgetPackage.Literals.VIRTUALKEYBOARD__USERCHAR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate
	 * feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__MODE);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__BINARY);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__OCTAL);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__DECIMAL);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__HEXADECIMAL);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__ALPHANUMERIC);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__ANYCHAR);
			childrenFeatures.add(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__USERMAPPING);
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns VIRTUALKEYBOARD.gif. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
		"full/obj16/VIRTUALKEYBOARD"));
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((VIRTUALKEYBOARD)object).getBase();
		
        return label == null || label.length() == 0 ? 
			getString("_UI_VIRTUALKEYBOARD_type") :
			getString("_UI_VIRTUALKEYBOARD_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(VIRTUALKEYBOARD.class)) {
			// features that only need a label update
			case 28:
			case 29:
			case 30:
			case 32:
			case 39:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false,
					true));
				return;
			// features that need a content refresh
			case 31:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 40:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true,
					false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
	 * can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__MODE,
				 NestedpropertyFactory.eINSTANCE.createINPUTMODE()));

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__BINARY,
				 NestedpropertyFactory.eINSTANCE.createPAGES()));

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__OCTAL,
				 NestedpropertyFactory.eINSTANCE.createPAGES()));

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__DECIMAL,
				 NestedpropertyFactory.eINSTANCE.createPAGES()));

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__HEXADECIMAL,
				 NestedpropertyFactory.eINSTANCE.createPAGES()));

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__ALPHANUMERIC,
				 NestedpropertyFactory.eINSTANCE.createPAGES()));

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__ANYCHAR,
				 NestedpropertyFactory.eINSTANCE.createPAGES()));

		newChildDescriptors.add
			(createChildParameter
				(SimplewidgetPackage.Literals.VIRTUALKEYBOARD__USERMAPPING,
				 NestedpropertyFactory.eINSTANCE.createPAGES()));
	}

	/**
	 * Return the string which should be used for creating a new child of the given type. By default
	 * the result is computed using EMF edit's mechanism. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @generated
	 */
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		Object childFeature = feature;
		Object childObject = child;

		boolean qualify =
			childFeature == SimplewidgetPackage.Literals.VIRTUALKEYBOARD__BINARY ||
			childFeature == SimplewidgetPackage.Literals.VIRTUALKEYBOARD__OCTAL ||
			childFeature == SimplewidgetPackage.Literals.VIRTUALKEYBOARD__DECIMAL ||
			childFeature == SimplewidgetPackage.Literals.VIRTUALKEYBOARD__HEXADECIMAL ||
			childFeature == SimplewidgetPackage.Literals.VIRTUALKEYBOARD__ALPHANUMERIC ||
			childFeature == SimplewidgetPackage.Literals.VIRTUALKEYBOARD__ANYCHAR ||
			childFeature == SimplewidgetPackage.Literals.VIRTUALKEYBOARD__USERMAPPING;

		if (qualify) {
			return getString
				("_UI_CreateChild_text2",
				 new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}

}
