/*
 * Adapts ITEMS model objects for EMF editors and viewers, supplying their tree children, label
 * text, change handling and the choices for creating new children. Property descriptors come only
 * from the superclass. The group feature map is added as the child feature, so widgets stored in
 * it show up as tree children and are where add, remove and move commands act. Each new-child
 * option wraps a freshly created widget in a feature map entry for that group, keyed by the
 * feature for that widget kind.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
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
 * This is the item provider adapter for a
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS} object.
 */
public class ITEMSItemProvider extends INVISIBLEOBJECTItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n" +
			"1, Example Street - 00000 Exampletown - Nowhere.\r\n" +
			"All rights reserved.\r\n\r\n" +
			"This software is the confidential and proprietary information of Example Corp\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
            " Information and shall use it only in accordance with the terms of the \r\n" +
            " license agreement you entered into with Example Corp.\r\n";
	
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public ITEMSItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached in the inherited field, and later calls
		// return the same list. No ITEMS-specific descriptor is added, so it holds only what the
		// superclass put there.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 */
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Children features are built once and cached. The superclass fills the list first, so
		// inherited features come before the group. Because the group is listed, Add, Remove and
		// Move commands on children resolve to it.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DALPackage.Literals.ITEMS__GROUP);
			
		}
		return childrenFeatures;
	}
	
	/**
	 * Delegates unchanged, so a child's owning feature is resolved entirely by the inherited
	 * logic.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The cast requires an ITEMS instance; any other object throws ClassCastException.
		String label = ((ITEMS) object).getBase();
		// An empty or null base falls back to the bare type string. For example, a base of "main"
		// yields the type string, a space, then "main".
		return label == null || label.length() == 0 ? getString("_UI_ITEMS_type")
				: getString("_UI_ITEMS_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification fires, so refreshed viewers
		// see the current children.
		updateChildren(notification);

		// The feature ID is taken relative to ITEMS, so inherited and ITEMS-specific features
		// share one numbering.
		switch (notification.getFeatureID(ITEMS.class)) {
		case 1:
			// The flags request a content refresh (true) without a label update (false), so the
			// element's subtree is redrawn but its text is not recomputed.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
			// Returning here stops the superclass from also handling this notification.
			return;
		default:
			// Any other feature ID, including inherited features, falls through to the superclass
			// handling.
			super.notifyChanged(notification);
		}
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// Inherited child descriptors are added first, so they come before the widget options
		// below.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each option pairs the group feature with a feature map entry whose key names the widget
		// kind, so the new child lands in the group under that key.
		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__ARROWBUTTON,
						SimplewidgetFactory.eINSTANCE.createARROWBUTTON())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__BARCODE,
						SimplewidgetFactory.eINSTANCE.createBARCODE())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__BUTTON,
						SimplewidgetFactory.eINSTANCE.createBUTTON())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__CHECKBUTTON,
						SimplewidgetFactory.eINSTANCE.createCHECKBUTTON())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__EDIT,
						SimplewidgetFactory.eINSTANCE.createEDIT())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__HSLIDER,
						SimplewidgetFactory.eINSTANCE.createHSLIDER())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__ICON,
						SimplewidgetFactory.eINSTANCE.createICON())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__ICONBUTTON,
						SimplewidgetFactory.eINSTANCE.createICONBUTTON())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__INCLUDE,
						SimplewidgetFactory.eINSTANCE.createINCLUDE())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__LABEL,
						SimplewidgetFactory.eINSTANCE.createLABEL())));

		// Only this option draws its widget from the composite widget factory; the other fifteen
		// use the simple widget factory.
		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__LAYOUT,
						CompositewidgetFactory.eINSTANCE.createLAYOUT())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__PALETTE,
						SimplewidgetFactory.eINSTANCE.createPALETTE())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__PICTURE,
						SimplewidgetFactory.eINSTANCE.createPICTURE())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__PROGRESSBAR,
						SimplewidgetFactory.eINSTANCE.createPROGRESSBAR())));

		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__RADIOBUTTON,
						SimplewidgetFactory.eINSTANCE.createRADIOBUTTON())));

		// Sixteen widget options are added in total. The collection keeps them in the order they
		// were added.
		newChildDescriptors.add(createChildParameter(
				DALPackage.Literals.ITEMS__GROUP, FeatureMapUtil.createEntry(
						DALPackage.Literals.ITEMS__VIRTUALKEYBOARD,
						SimplewidgetFactory.eINSTANCE.createVIRTUALKEYBOARD())));
	}
}
