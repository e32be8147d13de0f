/*
 * Item provider for LIST model objects in EMF edit viewers. It builds the tree label and icon,
 * adds the items feature to the inherited child features, and offers a new ITEMS child in
 * create-child menus. The property descriptor and children feature lists are built lazily on the
 * first request and cached in the inherited fields, so later calls return the same list.
 * notifyChanged always updates the child wrappers first, then either fires its own viewer
 * notification or hands the event to the superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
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

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST} object.
 */
public class LISTItemProvider extends SIMPLEWIDGETItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public LISTItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Adds no descriptors of its own; the list is exactly what the superclass builds on the
		// first call.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// The superclass call must come first: it creates the childrenFeatures list and fills
			// in the inherited features, and the add below needs that list to be non-null.
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplewidgetPackage.Literals.LIST__ITEMS);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/LIST")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((LIST)object).getBase();
		// A null or empty base gives the bare type name; otherwise the base follows one space
		// later, so a base of "menu" gives the type string, a space, then "menu".
		return label == null || label.length() == 0 ? getString("_UI_LIST_type") : getString("_UI_LIST_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// Feature ID 26 of LIST asks viewers for a content refresh without a label update and
		// returns, so the superclass never sees it; every other feature goes to the superclass.
		switch (notification.getFeatureID(LIST.class)) {
			case 26:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Appended after the inherited descriptors, so the new ITEMS child comes last among the
		// create-child choices.
		newChildDescriptors.add(createChildParameter(SimplewidgetPackage.Literals.LIST__ITEMS, DALFactory.eINSTANCE.createITEMS()));
	}
}
