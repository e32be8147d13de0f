/*
 * Adapts a PAGES model object for EMF editors. Its group and mappage features are treated as tree
 * children instead of property rows. It adds no property descriptors of its own. It registers both
 * features as children features, offers a new MAPPAGE from SimplepropertyFactory in the new-child
 * menu, and answers changes to its own features with a content refresh. Both the descriptor list
 * and the children-feature list are built once, on first request, and cached in inherited fields.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.NESTED_PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyFactory;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES} object.
 */
public class PAGESItemProvider extends NESTED_PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * The base class stores the factory. No cast happens here, because no descriptor is created in
	 * this class.
	 */
	public PAGESItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// Only the inherited rows are added, so the property sheet shows nothing specific to
			// PAGES.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The children-feature list is cached the same way as the descriptor list, and the null
		// test keeps the two features from being added twice.
		if (childrenFeatures == null) {
			// Creates the list with any inherited children features. Group and mappage are
			// appended after them.
			super.getChildrenFeatures(object);
			// Marking these features as children makes their values appear as tree nodes under the
			// PAGES object, rather than as property rows.
			childrenFeatures.add(NestedpropertyPackage.Literals.PAGES__GROUP);
			childrenFeatures.add(NestedpropertyPackage.Literals.PAGES__MAPPAGE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged, so the feature for a child is chosen only from the children
		// features registered above.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PAGES")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label depends on getBase only, not on the number of children.
		String label = ((PAGES)object).getBase();
		// A null or empty base gives the type string alone. A base of "pg" gives the type string,
		// a space, then "pg".
		return label == null || label.length() == 0 ? getString("_UI_PAGES_type") : getString("_UI_PAGES_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Updates cached children before the refresh, which matters here because these features
		// hold children.
		updateChildren(notification);
		// The two listed IDs fire a content refresh without a label update, so the viewer reloads
		// the children of the PAGES node. Other IDs go to the superclass.
		switch (notification.getFeatureID(PAGES.class)) {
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
		// Only a mappage child is offered. A new MAPPAGE is created on each call and paired with
		// PAGES__MAPPAGE, so the new-child menu has no entry for group.
		newChildDescriptors.add(createChildParameter(NestedpropertyPackage.Literals.PAGES__MAPPAGE, SimplepropertyFactory.eINSTANCE.createMAPPAGE()));
	}
}
