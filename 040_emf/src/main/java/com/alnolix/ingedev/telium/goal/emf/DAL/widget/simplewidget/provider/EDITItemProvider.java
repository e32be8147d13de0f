/*
 * Supplies the editor-facing behaviour for EDIT model objects: property sheet entries, tree
 * children, icon, label text and viewer refresh on change. getPropertyDescriptors and
 * getChildrenFeatures each build their list once, on top of what ABSTRACTLABELEDWIDGETItemProvider
 * supplies, and then reuse it on later calls. The Mode feature is both an editable property and a
 * child feature, and collectNewChildDescriptors offers a new INPUTMODE object for it.
 * notifyChanged turns model changes into viewer notifications, handles a few feature IDs here and
 * passes the rest to the parent.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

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

public class EDITItemProvider extends ABSTRACTLABELEDWIDGETItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n1, Sample Avenue - 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * This constructs an instance from a factory.
	 */
	public EDITItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is a cache shared by every call and is filled only while it is still
		// null, so the six descriptors below are added once even if the property sheet asks
		// repeatedly.
		if (itemPropertyDescriptors == null) {
			// The parent call must come first because it creates the list and adds the inherited
			// descriptors; the add methods below append to that list and would fail on null
			// without it.
			super.getPropertyDescriptors(object);

			// The order of these calls sets the order of the six entries after the inherited ones
			// in the returned list.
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
	 * This adds a property descriptor for the Fillchar1 feature.
	 */
	protected void addFillchar1PropertyDescriptor(Object object) {
		// The adapter factory must be a ComposeableAdapterFactory or this cast throws; the root
		// factory is passed so the descriptor can reach item providers across the whole composed
		// factory. The three flags make the value settable, single-line and unsorted, and category
		// and filter flags are left null.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EDIT_fillchar1_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EDIT_fillchar1_feature", "_UI_EDIT_type"),
				 SimplewidgetPackage.Literals.EDIT__FILLCHAR1,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Fillchar2 feature.
	 */
	protected void addFillchar2PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EDIT_fillchar2_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EDIT_fillchar2_feature", "_UI_EDIT_type"),
				 SimplewidgetPackage.Literals.EDIT__FILLCHAR2,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Passwordchar feature.
	 */
	protected void addPasswordcharPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EDIT_passwordchar_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EDIT_passwordchar_feature", "_UI_EDIT_type"),
				 SimplewidgetPackage.Literals.EDIT__PASSWORDCHAR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Mode feature.
	 */
	protected void addModePropertyDescriptor(Object object) {
		// Unlike the other five descriptors, Mode passes null as the static image, so no generic
		// value icon is set for it.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EDIT_mode_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EDIT_mode_feature", "_UI_EDIT_type"),
				 SimplewidgetPackage.Literals.EDIT__MODE,
				 true,
				 false,
				 false,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Mask feature.
	 */
	protected void addMaskPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EDIT_mask_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EDIT_mask_feature", "_UI_EDIT_type"),
				 SimplewidgetPackage.Literals.EDIT__MASK,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Userchar feature.
	 */
	protected void addUsercharPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EDIT_userchar_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EDIT_userchar_feature", "_UI_EDIT_type"),
				 SimplewidgetPackage.Literals.EDIT__USERCHAR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Same lazy cache as the property descriptors: the parent fills the list first, then Mode
		// is appended once, which makes the Mode object a tree child and lets add, remove and move
		// commands use that feature.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplewidgetPackage.Literals.EDIT__MODE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the EDIT image.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/EDIT"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		String label = ((EDIT)object).getBase();
		// Falls back to the bare type name when the base is null or empty; for a base of "amount"
		// the label is the type string, one space, then "amount".
		return label == null || label.length() == 0 ?
			getString("_UI_EDIT_type") :
			getString("_UI_EDIT_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired, so a viewer
		// reacting to that notification sees the current children.
		updateChildren(notification);

		switch (notification.getFeatureID(EDIT.class)) {
			// For these five feature IDs the notification asks only for a label update, with no
			// content refresh.
			case 28:
			case 29:
			case 30:
			case 32:
			case 33:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// ID 31 asks for a content refresh instead, so the viewer re-reads the item's
			// children, with no label update.
			case 31:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Only IDs not handled above reach the parent; the early returns stop a handled change
		// from firing a second notification.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Adds one new-child option after any the parent supplies: a fresh INPUTMODE from
		// NestedpropertyFactory, placed under the Mode feature.
		newChildDescriptors.add
					(createChildParameter
					 (SimplewidgetPackage.Literals.EDIT__MODE,
							 NestedpropertyFactory.eINSTANCE.createINPUTMODE()));
	}

}
