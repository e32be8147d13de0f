package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING;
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

/**
 * Item provider for DRAWING objects. It adds the Vectorized property and the Actions children to
 * what SIMPLEWIDGETItemProvider already supplies.
 */
public class DRAWINGItemProvider extends SIMPLEWIDGETItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public static final String copyright = "Copyright (c) 2011 Example Vendor.\r\n1, Sample Avenue - 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * This constructs an instance from a factory.
	 */
	public DRAWINGItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached. Super creates it and fills in the inherited
		// descriptors, so Vectorized must be added after that call and ends up last.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addVectorizedPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Vectorized feature.
	 */
	protected void addVectorizedPropertyDescriptor(Object object) {
		// The adapter factory must be a ComposeableAdapterFactory or this cast throws. The
		// descriptor is editable, single-line and unsorted, with the generic value icon, no
		// category and no filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DRAWING_vectorized_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DRAWING_vectorized_feature", "_UI_DRAWING_type"),
				 SimplewidgetPackage.Literals.DRAWING__VECTORIZED,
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
		// The list is built once. Inherited children features come first, then Actions, which is
		// also the feature used for add, remove and move commands on those children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplewidgetPackage.Literals.DRAWING__ACTIONS);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the DRAWING image.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DRAWING"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty base gives just the type name. Otherwise the result is the type name, a
		// space and the base, so a base of "logo" gives the type name followed by " logo".
		String label = ((DRAWING)object).getBase();
		return label == null || label.length() == 0 ?
			getString("_UI_DRAWING_type") :
			getString("_UI_DRAWING_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified, so a content refresh sees the
		// current list.
		updateChildren(notification);

		// These are DRAWING feature IDs and must match the package's feature numbering. ID 26
		// refreshes the notifier's content without relabelling, and 27 only relabels it. Any other
		// ID goes to the superclass.
		switch (notification.getFeatureID(DRAWING.class)) {
			case 26:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 27:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// A new ACTIONS object can be created under Actions, listed after the inherited child
		// choices.
		newChildDescriptors.add
					(createChildParameter
					 (SimplewidgetPackage.Literals.DRAWING__ACTIONS,
							 SimplepropertyFactory.eINSTANCE.createACTIONS()));
	}

}
