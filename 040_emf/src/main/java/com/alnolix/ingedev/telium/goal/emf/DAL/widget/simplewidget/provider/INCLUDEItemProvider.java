package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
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

/**
 * Item provider for INCLUDE objects. It adds only the Usercontrol property to
 * SIMPLEWIDGETItemProvider, with no children or child choices of its own.
 */
public class INCLUDEItemProvider extends SIMPLEWIDGETItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n1, Sample Avenue - 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * This constructs an instance from a factory.
	 */
	public INCLUDEItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached. Super fills in the inherited descriptors, then
		// Usercontrol is added last.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addUsercontrolPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Usercontrol feature.
	 */
	protected void addUsercontrolPropertyDescriptor(Object object) {
		// This cast requires a ComposeableAdapterFactory. The descriptor is editable and
		// single-line, with no static image, category or filter flags. Its choice list is sorted,
		// unlike every other descriptor in these providers.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_INCLUDE_usercontrol_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_INCLUDE_usercontrol_feature", "_UI_INCLUDE_type"),
				 SimplewidgetPackage.Literals.INCLUDE__USERCONTROL,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This returns the INCLUDE image.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/INCLUDE"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base gives just the type name. Otherwise the result is the type name, a
		// space and the base.
		String label = ((INCLUDE)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_INCLUDE_type") :
			getString("_UI_INCLUDE_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// No INCLUDE feature gets its own viewer handling. After cached children are updated,
		// every notification goes to the superclass.
		updateChildren(notification);
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
