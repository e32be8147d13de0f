/*
 * Adapts FONT objects for editors: two features appear in the property sheet, while FONT__SIZE is
 * a child feature shown in the tree and offered in the new-child menu. The descriptor and
 * child-feature lists are each built once on first request, with parent entries first, and then
 * reused. Change notifications are split by ID: IDs 1 and 2 refresh only the label, and ID 3
 * refreshes the content beneath the font.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.NESTED_PROPERTYItemProvider;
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

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT} object.
 */
public class FONTItemProvider extends NESTED_PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public FONTItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built only once; super must create it before the name and style descriptors
		// are appended.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addStylePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		// Like the style entry below, it is settable, single-line and unsorted, with no category
		// or filter flags, and is labeled through the root adapter factory.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_FONT_name_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_FONT_name_feature", "_UI_FONT_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.FONT__NAME,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addStylePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_FONT_style_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_FONT_style_feature", "_UI_FONT_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			NestedpropertyPackage.Literals.FONT__STYLE,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Registering FONT__SIZE as a child feature makes its value appear as a tree child of the
		// font rather than as a plain property; this list is cached like the descriptors.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(NestedpropertyPackage.Literals.FONT__SIZE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// This only delegates to the inherited lookup.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/FONT")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((FONT)object).getBase();
		// For example, a null or empty base shows just the type string, while a base of "x" shows
		// the type string, a space, and "x".
		return label == null || label.length() == 0 ? getString("_UI_FONT_type") : getString("_UI_FONT_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are updated before the viewer is told to refresh.
		updateChildren(notification);
		switch (notification.getFeatureID(FONT.class)) {
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// ID 3 refreshes the content below the font (true) without a label update (false), the
			// opposite of IDs 1 and 2.
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Offers one new-child option: a fresh FONTSIZE from the factory, to be placed in
		// FONT__SIZE.
		newChildDescriptors.add(createChildParameter(NestedpropertyPackage.Literals.FONT__SIZE, NestedpropertyFactory.eINSTANCE.createFONTSIZE()));
	}
}
