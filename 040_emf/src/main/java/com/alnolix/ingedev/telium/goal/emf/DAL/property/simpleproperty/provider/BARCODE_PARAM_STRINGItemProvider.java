/*
 * Adapts BARCODE_PARAM_STRING model objects for EMF editors. It offers settable property-sheet
 * entries for the name and the string value, labels each object with its type name and name, and
 * supplies an icon. It declares no child features or new-child choices of its own. Notifications
 * for feature IDs 1 and 2 cause only a label update. The descriptor list is cached in the
 * inherited field and built once, with the superclass entries first.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING;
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

public class BARCODE_PARAM_STRINGItemProvider extends PROPERTYItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n1, Sample Street - 00000 Sampletown - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	public BARCODE_PARAM_STRINGItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The null check guards a one-time build. The superclass fills the list first, then the name
	 * and valuestring descriptors are appended in that order.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (this.itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addValuestringPropertyDescriptor(object);
		}
		return this.itemPropertyDescriptors;
	}

	/**
	 * Name descriptor whose text comes from resource keys. It is settable, single-line and has no
	 * sorted choices, with the generic value icon and null category and filter flags. It depends
	 * on the list having been created by getPropertyDescriptors.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		this.itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BARCODE_PARAM_STRING_name_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_BARCODE_PARAM_STRING_name_feature",
								"_UI_BARCODE_PARAM_STRING_type"),
						SimplepropertyPackage.Literals.BARCODE_PARAM_STRING__NAME,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Same settings as the name descriptor, bound to VALUESTRING and its own resource key.
	 */
	protected void addValuestringPropertyDescriptor(Object object) {
		this.itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) this.adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BARCODE_PARAM_STRING_valuestring_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_BARCODE_PARAM_STRING_valuestring_feature",
								"_UI_BARCODE_PARAM_STRING_type"),
						SimplepropertyPackage.Literals.BARCODE_PARAM_STRING__VALUESTRING,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Fetches this type's obj16 icon and hands it to overlayImage, which may decorate it for the
	 * object.
	 */
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/BARCODE_PARAM_STRING"));
	}

	/**
	 * The label falls back to the type string alone when the name is null or empty. A name of code
	 * gives the type string, a space and code.
	 */
	@Override
	public String getText(Object object) {
		String label = ((BARCODE_PARAM_STRING) object).getName();
		return (label == null) || (label.length() == 0) ? getString("_UI_BARCODE_PARAM_STRING_type")
				: new StringBuilder()
						.append(getString("_UI_BARCODE_PARAM_STRING_type"))
						.append(" ").append(label).toString();
	}

	/**
	 * After updateChildren, feature IDs 1 and 2 fire a label update without a content refresh and
	 * return early, so the superclass skips them. All other IDs go to the superclass.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(BARCODE_PARAM_STRING.class)) {
		case 1:
		case 2:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));

			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Only delegates, so this type offers no new-child choices beyond those the superclass adds.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
