/*
 * Supplies the editor view of a DAL object: its tree children, its label, its property sheet
 * entries and the child objects a user may create under it. It extends the INVISIBLEOBJECT
 * provider, so the icon, the property descriptors and the handling of unlisted notifications come
 * from that chain, and this class only adds VERSION and GOAL as child features. The adapter
 * factory creates a single instance and shares it across DAL objects, so the cached feature list
 * is built once and then reused for each of them.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class DALItemProvider extends INVISIBLEOBJECTItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Copyright (c) 2011 Northwind Devices.\r\n1, Sample Street - 00000 Sampleville - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Northwind Devices\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Northwind Devices.\r\n";

	public DALItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Adds no properties of its own: the first call lets the superclass chain fill the cached
		// list, and later calls return that same list.
		if (itemPropertyDescriptors == null)
			super.getPropertyDescriptors(object);

		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Built lazily on the first call; the superclass creates the list and may add features,
		// and VERSION then GOAL are appended after them, which fixes their order among the
		// children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DALPackage.Literals.DAL__VERSION);
			childrenFeatures.add(DALPackage.Literals.DAL__GOAL);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public String getText(Object object) {
		// A base of "x" gives the type label followed by " x"; a null or empty base gives the type
		// label alone.
		String label = ((DAL) object).getBase();
		return label == null || label.length() == 0 ? getString("_UI_DAL_type") : getString("_UI_DAL_type") + " "
				+ label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the switch so cached child wrappers match the model before any viewer is
		// told of the change.
		updateChildren(notification);

		// Feature IDs 1 and 2 cause a content refresh of the notifier with no label update and
		// stop here; any other feature falls through to the superclass.
		switch (notification.getFeatureID(DAL.class)) {
		case 1:
		case 2:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Added after the inherited descriptors, so VERSION and GOAL come last in the offered
		// list; the model factory builds a fresh object for each on every call.
		newChildDescriptors.add(createChildParameter(DALPackage.Literals.DAL__VERSION,
				DALFactory.eINSTANCE.createVERSION()));
		newChildDescriptors.add(createChildParameter(DALPackage.Literals.DAL__GOAL, DALFactory.eINSTANCE.createGOAL()));
	}
}
