/*
 * Adapts a BARCODE_PARAMS model object for editors. It supplies the label and icon, shows a
 * feature-map group as tree children, offers integer and string parameter objects as creatable
 * children, and refreshes viewers on change. The superclass builds the descriptor and
 * child-feature lists on first request; they are extended here and cached, so later calls with
 * other objects reuse them.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS;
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

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS} object.
 */
public class BARCODE_PARAMSItemProvider extends PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public BARCODE_PARAMSItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Only the first call builds the list. No descriptors are added beyond the inherited ones.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// The superclass creates and fills the list before the group is appended, so the group
			// follows the inherited child features.
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplepropertyPackage.Literals.BARCODE_PARAMS__GROUP);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/BARCODE_PARAMS")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((BARCODE_PARAMS)object).getBase();
		// A null or empty base yields the type string alone; otherwise the base is appended after
		// one space.
		return label == null || label.length() == 0 ? getString("_UI_BARCODE_PARAMS_type") : getString("_UI_BARCODE_PARAMS_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(BARCODE_PARAMS.class)) {
			// A change to feature ID 1 is passed on as a content refresh with no label update. The
			// early return keeps the superclass from firing it again.
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Both new parameters go into the same group, each wrapped as an entry of its own feature,
		// integer first and string second. The editor therefore offers two choices under the one
		// group.
		newChildDescriptors.add(createChildParameter(SimplepropertyPackage.Literals.BARCODE_PARAMS__GROUP, FeatureMapUtil.createEntry(SimplepropertyPackage.Literals.BARCODE_PARAMS__PARAMINTEGER, SimplepropertyFactory.eINSTANCE.createBARCODE_PARAM_INTEGER())));
		newChildDescriptors.add(createChildParameter(SimplepropertyPackage.Literals.BARCODE_PARAMS__GROUP, FeatureMapUtil.createEntry(SimplepropertyPackage.Literals.BARCODE_PARAMS__PARAMSTRING, SimplepropertyFactory.eINSTANCE.createBARCODE_PARAM_STRING())));
	}
}
