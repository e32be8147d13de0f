/*
 * Adapts BARCODE_PARAM_INTEGER model objects for EMF editors. It provides two settable
 * property-sheet entries, one for the name and one for the integer value, a label built from the
 * type name and the name, and an icon. It adds no child features or new-child choices beyond the
 * superclass's. Changes to feature IDs 1 and 2 refresh only the label. The descriptor list is
 * built once per provider instance, with the superclass entries first.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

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

public class BARCODE_PARAM_INTEGERItemProvider extends PROPERTYItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n1, Sample Street - 00000 Sampletown - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	public BARCODE_PARAM_INTEGERItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Runs only while the cached list is unset. After the superclass fills the list, the name
	 * descriptor is appended and then the valueinteger descriptor.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (this.itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addValueintegerPropertyDescriptor(object);
		}
		return this.itemPropertyDescriptors;
	}

	/**
	 * Name descriptor with a display name and description from resource keys. It is settable,
	 * single-line and has unsorted choices, with the generic value icon and no category or filter
	 * flags. The list must already exist when this is called.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		this.itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BARCODE_PARAM_INTEGER_name_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_BARCODE_PARAM_INTEGER_name_feature",
								"_UI_BARCODE_PARAM_INTEGER_type"),
						SimplepropertyPackage.Literals.BARCODE_PARAM_INTEGER__NAME,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Same settings as the name descriptor, bound to VALUEINTEGER and its resource key.
	 */
	protected void addValueintegerPropertyDescriptor(Object object) {
		this.itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BARCODE_PARAM_INTEGER_valueinteger_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_BARCODE_PARAM_INTEGER_valueinteger_feature",
								"_UI_BARCODE_PARAM_INTEGER_type"),
						SimplepropertyPackage.Literals.BARCODE_PARAM_INTEGER__VALUEINTEGER,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Loads the obj16 icon for this type and passes it through overlayImage for any decoration of
	 * the object.
	 */
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/BARCODE_PARAM_INTEGER"));
	}

	/**
	 * A null or empty name gives only the type string. A name of qty gives the type string, a
	 * space and qty.
	 */
	@Override
	public String getText(Object object) {
		String label = ((BARCODE_PARAM_INTEGER) object).getName();
		return (label == null) || (label.length() == 0) ? getString("_UI_BARCODE_PARAM_INTEGER_type")
				: new StringBuilder()
						.append(getString("_UI_BARCODE_PARAM_INTEGER_type"))
						.append(" ").append(label).toString();
	}

	/**
	 * updateChildren runs first. Feature IDs 1 and 2 then produce a label-only update with no
	 * content refresh, and the return keeps the superclass from handling them as well. Any other
	 * ID goes to the superclass.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(BARCODE_PARAM_INTEGER.class)) {
		case 1:
		case 2:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));

			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Adds nothing to the superclass choices, so any new children offered come only from the
	 * superclass.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
