/*
 * Adapts CHILDREN model objects for EMF.Edit viewers, so trees, labels, property sheets and
 * create-child menus can show and edit them, building on the INVISIBLEOBJECTItemProvider
 * behaviour. Child objects live in a single feature map, CHILDREN__GROUP, whose entries are keyed
 * by one feature per widget kind. getChildrenFeatures registers that map as the child source,
 * notifyChanged refreshes the tree when it changes, and collectNewChildDescriptors offers one
 * creatable entry per widget kind. The descriptor and children-feature lists are lazily built
 * caches held in fields inherited from the superclass and filled on first request.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN} object.
 */
public class CHILDRENItemProvider extends INVISIBLEOBJECTItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
 * Copyright notice of the plugin.
 */
	public static final String copyright = "Copyright (c) 2011 Sample Vendor.\r\n"
			+ "1, Example Street - 00000 Sampletown - Nowhere.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Sample Vendor\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Sample Vendor.\r\n";



	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public CHILDRENItemProvider(AdapterFactory adapterFactory) {
		// The factory is handed to the superclass, which keeps it for adapting child objects when
		// they are shown.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The cache is built only once; later calls return the same list object.
		if (itemPropertyDescriptors == null) {
			// The return value is ignored because the superclass call fills the inherited
			// itemPropertyDescriptors field itself; nothing is added afterwards, so the
			// descriptors are exactly those of the superclass.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The null check keeps the group feature from being added again on every call.
		if (childrenFeatures == null) {
			// This must run first, since it creates the childrenFeatures list that the next line
			// appends to; without it the add would fail on a null list.
			super.getChildrenFeatures(object);
			// Because it is appended after the superclass features, the group is the last child
			// source, so its entries follow any inherited children in the tree.
			childrenFeatures.add(DALPackage.Literals.CHILDREN__GROUP);
		}
		return childrenFeatures;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged, so the choice of feature for a given child is the inherited one.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The base value is the only instance data in the label.
		String label = ((CHILDREN) object).getBase();
		// A null or empty base gives the bare type string from the _UI_CHILDREN_type resource; a
		// base of "main" gives that string, a space, then "main".
		return label == null || label.length() == 0 ?
			getString("_UI_CHILDREN_type") :
			getString("_UI_CHILDREN_type") + " " + label;
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached child adapters are updated before any viewer is told, so a refresh sees the
		// current children.
		updateChildren(notification);

		// The ID is resolved against CHILDREN, so it counts that class's features rather than the
		// notifier's runtime type.
		switch (notification.getFeatureID(CHILDREN.class)) {
			case 1: // group feature
				// The flags mean contentRefresh true and labelUpdate false: the viewer rebuilds
				// this element's children without relabelling it.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				// Returning here skips the superclass handling for this feature; every other
				// feature ID falls through to it.
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited descriptors come first in the list, followed by the 25 widget entries below in
		// the order written.
		super.collectNewChildDescriptors(newChildDescriptors, object);

			// Each descriptor targets the GROUP feature map and wraps a freshly created widget in
			// an entry whose feature records its kind, so adding it places the widget in the group
			// under that kind.
			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__ARROWBUTTON,
						 SimplewidgetFactory.eINSTANCE.createARROWBUTTON())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__BARCODE,
						 SimplewidgetFactory.eINSTANCE.createBARCODE())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__BUTTON,
						 SimplewidgetFactory.eINSTANCE.createBUTTON())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__CHECKBUTTON,
						 SimplewidgetFactory.eINSTANCE.createCHECKBUTTON())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__DRAWING,
						 SimplewidgetFactory.eINSTANCE.createDRAWING())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__EDIT,
						 SimplewidgetFactory.eINSTANCE.createEDIT())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__HSCROLLBAR,
						 SimplewidgetFactory.eINSTANCE.createHSCROLLBAR())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__HSLIDER,
						 SimplewidgetFactory.eINSTANCE.createHSLIDER())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__ICON,
						 SimplewidgetFactory.eINSTANCE.createICON())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__ICONBUTTON,
						 SimplewidgetFactory.eINSTANCE.createICONBUTTON())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__INCLUDE,
						 SimplewidgetFactory.eINSTANCE.createINCLUDE())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__LABEL,
						 SimplewidgetFactory.eINSTANCE.createLABEL())));

			// LAYOUT comes from the composite widget factory, unlike the simple widgets around it.
			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__LAYOUT,
						 CompositewidgetFactory.eINSTANCE.createLAYOUT())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__LIST,
						 SimplewidgetFactory.eINSTANCE.createLIST())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__MEDIA,
						 SimplewidgetFactory.eINSTANCE.createMEDIA())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__PALETTE,
						 SimplewidgetFactory.eINSTANCE.createPALETTE())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__PICTURE,
						 SimplewidgetFactory.eINSTANCE.createPICTURE())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__PLUGIN,
						 SimplewidgetFactory.eINSTANCE.createPLUGIN())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__PROGRESSBAR,
						 SimplewidgetFactory.eINSTANCE.createPROGRESSBAR())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__RADIOBUTTON,
						 SimplewidgetFactory.eINSTANCE.createRADIOBUTTON())));

			// SCROLLVIEW is the second entry built by the composite widget factory; the rest use
			// the simple widget factory.
			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__SCROLLVIEW,
						 CompositewidgetFactory.eINSTANCE.createSCROLLVIEW())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__SIGNATURE,
						 SimplewidgetFactory.eINSTANCE.createSIGNATURE())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__TIMER,
						 SimplewidgetFactory.eINSTANCE.createTIMER())));

			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__VIRTUALKEYBOARD,
						 SimplewidgetFactory.eINSTANCE.createVIRTUALKEYBOARD())));

			// Another widget kind is offered by adding a further block of this form with its
			// CHILDREN__ feature and factory create call.
			newChildDescriptors.add
				(createChildParameter
					(DALPackage.Literals.CHILDREN__GROUP,
					 FeatureMapUtil.createEntry
						(DALPackage.Literals.CHILDREN__VSCROLLBAR,
						 SimplewidgetFactory.eINSTANCE.createVSCROLLBAR())));
	}

}
