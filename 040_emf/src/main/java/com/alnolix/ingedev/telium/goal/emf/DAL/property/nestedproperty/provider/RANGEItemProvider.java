/*
 * Adapts a RANGE model object for EMF editors. It appends five property rows after the inherited
 * NESTED_PROPERTY rows: min, max, value, page and step, all with the integral-value icon. It also
 * supplies a label and an icon, and turns changes to its own features into label refreshes. The
 * descriptor list is built once, on the first getPropertyDescriptors call, then cached in the
 * inherited itemPropertyDescriptors field and returned on every later call. Each row edits its own
 * feature, and this provider sets no relation between the five values.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE} object.
 */
public class RANGEItemProvider extends NESTED_PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * The base class holds the factory. Each descriptor method casts it to
	 * ComposeableAdapterFactory, so another factory type throws on the first property request.
	 */
	public RANGEItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Guards the build, so the five rows are appended only once however often the method is
		// called.
		if (itemPropertyDescriptors == null) {
			// Creates the list and adds the inherited rows, which therefore precede the range
			// rows.
			super.getPropertyDescriptors(object);

			// The property sheet shows the rows in this order: min, max, value, page, step.
			addMinPropertyDescriptor(object);
			addMaxPropertyDescriptor(object);
			addValuePropertyDescriptor(object);
			addPagePropertyDescriptor(object);
			addStepPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Settable, single-line, unsorted, with no category or filter flags. It is bound to the min
	 * feature through the root of the composed adapter factory.
	 */
	protected void addMinPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RANGE_min_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_RANGE_min_feature", "_UI_RANGE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.RANGE__MIN,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Same form as the min descriptor, bound to the max feature and its strings.
	 */
	protected void addMaxPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RANGE_max_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_RANGE_max_feature", "_UI_RANGE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.RANGE__MAX,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Same form as the min descriptor, bound to the value feature and its strings.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RANGE_value_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_RANGE_value_feature", "_UI_RANGE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.RANGE__VALUE,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Same form as the min descriptor, bound to the page feature and its strings.
	 */
	protected void addPagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RANGE_page_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_RANGE_page_feature", "_UI_RANGE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.RANGE__PAGE,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Same form as the min descriptor, bound to the step feature and its strings. It is the last
	 * row appended.
	 */
	protected void addStepPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RANGE_step_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_RANGE_step_feature", "_UI_RANGE_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.RANGE__STEP,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/RANGE")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// Built from getBase only, so none of the five range values appears in the label.
		String label = ((RANGE)object).getBase();
		// A null or empty base gives just the type string. A base of "r" gives the type string, a
		// space, then "r".
		return label == null || label.length() == 0 ? getString("_UI_RANGE_type") : getString("_UI_RANGE_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the switch so cached children are updated even on the early-return path.
		updateChildren(notification);
		// Each of the five listed IDs fires a label-only refresh for the changed RANGE and
		// returns, skipping the superclass. All other IDs are handled by super.notifyChanged.
		switch (notification.getFeatureID(RANGE.class)) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds no choices, leaving the new-child menu with only the inherited ones.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
