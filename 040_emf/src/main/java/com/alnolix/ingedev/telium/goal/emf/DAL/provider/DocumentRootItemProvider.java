/*
 * Adapts the DocumentRoot model object for editors. It supplies a fixed label and icon, shows its
 * mixed feature map as tree children, offers a new DAL element as the creatable child, and
 * triggers a content refresh when the mixed content changes. Strings and images come from the
 * resource locator inherited from AbstractDalObjectItemProvider.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot} object.
 */
public class DocumentRootItemProvider extends AbstractDalObjectItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public DocumentRootItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// Built once on the first call. No descriptors are added beyond the inherited ones.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// The superclass creates the list before the mixed feature is appended, and the cached
			// list is reused afterwards.
			super.getChildrenFeatures(object);
			childrenFeatures.add(DALPackage.Literals.DOCUMENT_ROOT__MIXED);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DocumentRoot")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label does not depend on the object, so every DocumentRoot shows the same text.
		return getString("_UI_DocumentRoot_type"); //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(DocumentRoot.class)) {
			// Feature ID 0 becomes a content refresh without a label update. The method then
			// returns so the superclass does not also fire.
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// The DAL object is wrapped as an entry of the DAL feature, because the mixed feature
		// holds feature-map entries. The superclass descriptors are collected first.
		newChildDescriptors.add(createChildParameter(DALPackage.Literals.DOCUMENT_ROOT__MIXED, FeatureMapUtil.createEntry(DALPackage.Literals.DOCUMENT_ROOT__DAL, DALFactory.eINSTANCE.createDAL())));
	}
}
