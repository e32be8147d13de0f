/*
 * Adapts ACTIONPIE model objects for EMF editors. It supplies two settable property-sheet entries,
 * shows RADIUS and POSITION as tree children, and builds a label and an icon. It also turns model
 * notifications into viewer refreshes. The descriptor list and the child-feature list are cached
 * in inherited fields on first request, with the superclass entries added before this class's own,
 * and later calls reuse the same lists. The new-child choices offer a fresh SIZE for RADIUS and a
 * fresh POSITION for POSITION, matching the two child features. notifyChanged decides by feature
 * ID whether the viewer refreshes content or only the label.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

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

public class ACTIONPIEItemProvider extends PROPERTYItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Example Corp.\r\n1, Sample Street - 00000 Sampletown - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	public ACTIONPIEItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The null check makes this run once per provider instance. The superclass call creates the
	 * list and fills its own entries, and only then are the angle entries appended, so the order
	 * is superclass entries, angle1, angle2.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (this.itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addAngle1PropertyDescriptor(object);
			addAngle2PropertyDescriptor(object);
		}
		return this.itemPropertyDescriptors;
	}

	/**
	 * Adds the ANGLE1 descriptor. Its display name and description come from resource keys, and
	 * the three flags make it settable, single-line and without sorted choices. It uses the
	 * generic value icon, with no category and no filter flags. It needs the list to exist
	 * already, which getPropertyDescriptors ensures.
	 */
	protected void addAngle1PropertyDescriptor(Object object) {
		this.itemPropertyDescriptors.add(createItemPropertyDescriptor((
				(ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ACTIONPIE_angle1_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_ACTIONPIE_angle1_feature",
						"_UI_ACTIONPIE_type"),
				SimplepropertyPackage.Literals.ACTIONPIE__ANGLE1, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Same settings as the angle1 descriptor, but bound to ANGLE2 and its own resource key.
	 */
	protected void addAngle2PropertyDescriptor(Object object) {
		this.itemPropertyDescriptors.add(createItemPropertyDescriptor((
				(ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ACTIONPIE_angle2_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_ACTIONPIE_angle2_feature",
						"_UI_ACTIONPIE_type"),
				SimplepropertyPackage.Literals.ACTIONPIE__ANGLE2, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Appends RADIUS and then POSITION once, after the superclass features. Objects contained in
	 * these features show as tree children, and collectNewChildDescriptors offers new values for
	 * exactly these two.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		if (this.childrenFeatures == null) {
			super.getChildrenFeatures(object);
			this.childrenFeatures
					.add(SimplepropertyPackage.Literals.ACTIONPIE__RADIUS);
			this.childrenFeatures
					.add(SimplepropertyPackage.Literals.ACTIONPIE__POSITION);
		}
		return this.childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * Loads this type's obj16 icon from the resource locator and passes it through overlayImage,
	 * which may decorate it for the given object.
	 */
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/ACTIONPIE"));
	}

	/**
	 * The base value becomes the label suffix. A null or empty base yields only the type string,
	 * while a base of B1 yields the type string, a space and B1.
	 */
	@Override
	public String getText(Object object) {
		String label = ((ACTIONPIE) object).getBase();
		return (label == null) || (label.length() == 0) ? getString("_UI_ACTIONPIE_type")
				: new StringBuilder().append(getString("_UI_ACTIONPIE_type"))
						.append(" ").append(label).toString();
	}

	/**
	 * updateChildren runs first so the children track the change. Feature IDs 1 and 2 ask for a
	 * content refresh of the notifier with no label update, and IDs 3 and 4 ask for a label update
	 * only. The early returns keep the superclass from handling these IDs again, and any other ID
	 * goes to the superclass.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(ACTIONPIE.class)) {
		case 1:
		case 2:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			return;
		case 3:
		case 4:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Superclass choices are collected first. Each added choice pairs a child feature with a newly
	 * made object from the nested property factory, so every call yields fresh instances.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONPIE__RADIUS,
						NestedpropertyFactory.eINSTANCE.createSIZE()));

		newChildDescriptors
				.add(createChildParameter(
						SimplepropertyPackage.Literals.ACTIONPIE__POSITION,
						NestedpropertyFactory.eINSTANCE.createPOSITION()));
	}
}
