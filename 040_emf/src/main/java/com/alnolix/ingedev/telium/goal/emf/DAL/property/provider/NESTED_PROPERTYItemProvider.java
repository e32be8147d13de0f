/*
 * Base item provider for nested property objects; it adds nothing beyond a type-based label and
 * pass-through behaviour. Subclasses such as the SIZE provider call its getPropertyDescriptors and
 * collectNewChildDescriptors first and then append their own entries. As a result, whatever this
 * class and its superclass contribute always sits at the front of those lists.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.provider.INCLUDEELEMENTItemProvider;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY} object.
 */
public class NESTED_PROPERTYItemProvider extends INCLUDEELEMENTItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public NESTED_PROPERTYItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Delegation happens only while the cached list is still null. The superclass creates and
		// fills the list, and later calls return that same list unchanged.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public String getText(Object object) {
		String label = ((NESTED_PROPERTY)object).getBase();
		// Example: a base of "x" gives the NESTED_PROPERTY type label plus " x", while a null or
		// empty base gives the type label alone. Subclasses replace this with their own type
		// label.
		return label == null || label.length() == 0 ? getString("_UI_NESTED_PROPERTY_type") : getString("_UI_NESTED_PROPERTY_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Updates any stored child wrappers affected by the change before the superclass fires or
		// forwards the notification.
		updateChildren(notification);
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Contributes nothing of its own, so the child creation choices are exactly the
		// superclass's.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
