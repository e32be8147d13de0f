/*
 * Adapts ACTIONS model objects for EMF editors. It adds no property-sheet entries of its own, adds
 * GROUP as its one child feature, and labels each object with its type name plus its base value.
 * GROUP holds feature-map entries, so each new-child choice wraps a freshly made action object in
 * an entry that names the feature it belongs under. Eleven such choices are offered, from pen
 * through arc. Both cached lists are built once per provider instance, with the superclass part
 * first.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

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

public class ACTIONSItemProvider extends PROPERTYItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n1, Sample Street - 00000 Sampletown - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	public ACTIONSItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Only superclass entries are used. The null check means the superclass is asked only while
	 * the cached list is still unset, and later calls return the same list.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (this.itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return this.itemPropertyDescriptors;
	}

	/**
	 * Appends GROUP once after the superclass features, so the entries stored in that feature map
	 * appear as this object's children in the tree.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		if (this.childrenFeatures == null) {
			super.getChildrenFeatures(object);
			this.childrenFeatures
					.add(SimplepropertyPackage.Literals.ACTIONS__GROUP);
		}
		return this.childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * Loads this type's obj16 icon from the resource locator and lets overlayImage decorate it for
	 * the object.
	 */
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/ACTIONS"));
	}

	/**
	 * A null or empty base gives only the type string. A base of main gives the type string, a
	 * space and main.
	 */
	@Override
	public String getText(Object object) {
		String label = ((ACTIONS) object).getBase();
		return (label == null) || (label.length() == 0) ? getString("_UI_ACTIONS_type")
				: new StringBuilder().append(getString("_UI_ACTIONS_type"))
						.append(" ").append(label).toString();
	}

	/**
	 * updateChildren runs before the switch so the children follow the change. Feature ID 1
	 * triggers a content refresh of the notifier with no label update, then returns so the
	 * superclass does not handle it too. Every other ID is passed to the superclass.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(ACTIONS.class)) {
		case 1:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Each choice targets GROUP, but its value is a feature-map entry that pairs one specific
	 * action feature with a new object from the simple property factory. A feature map stores
	 * entries, not bare objects, so the entry records which action feature the new object fills.
	 * The choices follow the superclass ones in a fixed order: pen, brush, font, text, rect,
	 * ellipse, pie, line, image, polygon, arc.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONPEN,
										SimplepropertyFactory.eINSTANCE
												.createACTIONPEN())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONBRUSH,
										SimplepropertyFactory.eINSTANCE
												.createACTIONBRUSH())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONFONT,
										SimplepropertyFactory.eINSTANCE
												.createACTIONFONT())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONTEXT,
										SimplepropertyFactory.eINSTANCE
												.createACTIONTEXT())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONRECT,
										SimplepropertyFactory.eINSTANCE
												.createACTIONRECT())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONELLIPSE,
										SimplepropertyFactory.eINSTANCE
												.createACTIONELLIPSE())));

		// The pie choice makes a new ACTIONPIE, whose own provider in turn offers radius and
		// position children.
		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONPIE,
										SimplepropertyFactory.eINSTANCE
												.createACTIONPIE())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONLINE,
										SimplepropertyFactory.eINSTANCE
												.createACTIONLINE())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONIMAGE,
										SimplepropertyFactory.eINSTANCE
												.createACTIONIMAGE())));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONPOLYGON,
										SimplepropertyFactory.eINSTANCE
												.createACTIONPOLYGON())));

		// This is the last choice. Another action kind would need its own entry of this form,
		// pairing its ACTIONS feature with the matching factory method.
		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONS__GROUP,
						FeatureMapUtil
								.createEntry(
										SimplepropertyPackage.Literals.ACTIONS__ACTIONARC,
										SimplepropertyFactory.eINSTANCE
												.createACTIONARC())));
	}
}
