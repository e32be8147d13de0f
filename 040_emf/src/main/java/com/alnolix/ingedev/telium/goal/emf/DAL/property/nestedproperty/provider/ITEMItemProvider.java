/*
 * Adapts an ITEM model object for EMF editors. It appends editable column and row rows, both shown
 * with the integral-value icon, after the inherited NESTED_PROPERTY descriptors. It also gives the
 * object a label and an icon, and forwards model changes to viewers as label refreshes. The
 * descriptor list is created once, on the first request, and cached in the inherited
 * itemPropertyDescriptors field. The order of the add calls is the order of the rows in the
 * property sheet.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.NESTED_PROPERTYItemProvider;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM} object.
 */
public class ITEMItemProvider extends NESTED_PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * The factory passed here must be a ComposeableAdapterFactory, because both descriptor methods
	 * cast it when the list is first built.
	 */
	public ITEMItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// Must run before the add calls, because it is what creates the list they append to.
			super.getPropertyDescriptors(object);

			// Column is added before row, so in the property sheet it appears above row, after all
			// inherited rows.
			addColumnPropertyDescriptor(object);
			addRowPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Settable, single-line, unsorted, with no category or filter flags. It uses the root adapter
	 * factory, so providers registered anywhere in the composition are used.
	 */
	protected void addColumnPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ITEM_column_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_ITEM_column_feature", "_UI_ITEM_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.ITEM__COLUMN,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Built the same way as the column descriptor, differing only in its feature and strings.
	 */
	protected void addRowPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ITEM_row_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_ITEM_row_feature", "_UI_ITEM_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.ITEM__ROW,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ITEM")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label depends only on getBase, so changing column or row does not alter its text.
		String label = ((ITEM)object).getBase();
		// A null or empty base yields just the type string. A base of "x1" yields the type string,
		// a space, then "x1".
		return label == null || label.length() == 0 ? getString("_UI_ITEM_type") : getString("_UI_ITEM_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Lets the base class update cached children before the switch decides whether to return
		// early.
		updateChildren(notification);
		// Both listed IDs share one branch: the changed ITEM gets a label refresh without a
		// content refresh, and the superclass is skipped. Unlisted IDs reach super.notifyChanged.
		switch (notification.getFeatureID(ITEM.class)) {
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Only the inherited child choices are offered, because nothing is added here.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
