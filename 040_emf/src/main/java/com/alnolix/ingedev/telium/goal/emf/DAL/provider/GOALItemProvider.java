/*
 * Supplies the editor view of a GOAL object: a label built from its name, an editable name
 * property, and a mixed group of children. The group is a feature map, so its children are WINDOW
 * and USERCONTROL widgets, each stored as an entry tagged with the feature it belongs to.
 * Descriptor and feature lists are cached on the first call, and notifications for the group and
 * for one other feature are turned into viewer refreshes of different kinds.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class GOALItemProvider extends INVISIBLEOBJECTItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Northwind Devices.\r\n1, Sample Street - 00000 Sampleville - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Northwind Devices\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Northwind Devices.\r\n";

	public GOALItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once: the superclass entries come first and the name entry is appended after them.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		// Uses the root factory so the property sheet can find adapters across the whole
		// composition, which requires the factory given to the constructor to be a
		// ComposeableAdapterFactory. The flags make the name settable, single-line and without
		// sorted choices, with no category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_GOAL_name_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_GOAL_name_feature", "_UI_GOAL_type"), DALPackage.Literals.GOAL__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Only the group feature is added; window and user-control children are reached through
		// its entries.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DALPackage.Literals.GOAL__GROUP);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public String getText(Object object) {
		// A name of "x" gives the type label followed by " x"; a null or empty name gives the type
		// label alone.
		String label = ((GOAL) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_GOAL_type") : getString("_UI_GOAL_type") + " "
				+ label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature ID 1 refreshes the notifier's content without a label update; feature ID 4
		// updates only its label; other IDs fall through to the superclass.
		switch (notification.getFeatureID(GOAL.class)) {
		case 1:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
			return;
		case 4:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each new child is wrapped in a feature-map entry so it is stored in the group under the
		// WINDOW or USERCONTROL feature rather than the group feature itself.
		newChildDescriptors.add(createChildParameter(DALPackage.Literals.GOAL__GROUP, FeatureMapUtil.createEntry(
				DALPackage.Literals.GOAL__WINDOW, CompositewidgetFactory.eINSTANCE.createWINDOW())));

		newChildDescriptors.add(createChildParameter(DALPackage.Literals.GOAL__GROUP, FeatureMapUtil.createEntry(
				DALPackage.Literals.GOAL__USERCONTROL, CompositewidgetFactory.eINSTANCE.createUSERCONTROL())));
	}

}
