/*
 * Adapts a MARGINS model object for EMF editors. It appends five rows after the inherited
 * NESTED_PROPERTY descriptors: left, top, right and bottom with the integral-value icon, and unit
 * with the generic-value icon. It also gives the object a label and an icon, and maps changes to
 * its own features onto label refreshes, leaving other changes to the superclass. The descriptor
 * list is built only while the inherited itemPropertyDescriptors field is null, then cached and
 * reused for every object this adapter serves. Reordering the add calls reorders the property
 * sheet rows.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS} object.
 */
public class MARGINSItemProvider extends NESTED_PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * The base class stores the factory. Every descriptor method casts it to
	 * ComposeableAdapterFactory, so another factory type makes the first property request throw.
	 */
	public MARGINSItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null test is the only guard against appending the rows twice. Once the list exists,
		// no add method runs again through this path.
		if (itemPropertyDescriptors == null) {
			// Creates the list and adds the inherited rows, so the five margin rows follow them.
			super.getPropertyDescriptors(object);

			// Adds the rows in the fixed order left, top, right, bottom, unit.
			addLeftPropertyDescriptor(object);
			addTopPropertyDescriptor(object);
			addRightPropertyDescriptor(object);
			addBottomPropertyDescriptor(object);
			addUnitPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Settable, single-line, unsorted, with no category or filter flags. The root adapter factory
	 * lets the descriptor reach providers from the whole composition.
	 */
	protected void addLeftPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_MARGINS_left_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_MARGINS_left_feature", "_UI_MARGINS_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.MARGINS__LEFT,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Same form as the left descriptor, bound to the top feature and its strings.
	 */
	protected void addTopPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_MARGINS_top_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_MARGINS_top_feature", "_UI_MARGINS_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.MARGINS__TOP,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Same form as the left descriptor, bound to the right feature and its strings.
	 */
	protected void addRightPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_MARGINS_right_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_MARGINS_right_feature", "_UI_MARGINS_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.MARGINS__RIGHT,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Same form as the left descriptor, bound to the bottom feature and its strings.
	 */
	protected void addBottomPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_MARGINS_bottom_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_MARGINS_bottom_feature", "_UI_MARGINS_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.MARGINS__BOTTOM,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * Unlike the four side values, this row uses the generic-value icon rather than the
	 * integral-value icon. The other settings are the same.
	 */
	protected void addUnitPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_MARGINS_unit_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_MARGINS_unit_feature", "_UI_MARGINS_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.MARGINS__UNIT,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/MARGINS")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label comes from getBase alone, so editing a margin value does not change its text.
		String label = ((MARGINS)object).getBase();
		// With a null or empty base the label is the type string alone. With a base of "m" it is
		// the type string, a space, then "m".
		return label == null || label.length() == 0 ? getString("_UI_MARGINS_type") : getString("_UI_MARGINS_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Called before the switch so cached children are updated even when the method returns
		// early.
		updateChildren(notification);
		// The five listed IDs each cause a label-only refresh of the changed MARGINS and stop
		// there. Any other ID is handled by the superclass instead.
		switch (notification.getFeatureID(MARGINS.class)) {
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
		// Offers only the inherited child choices, because this override adds none.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
