/*
 * Adapts an ACTIONTEXT model object for editors. It offers two editable properties, text and wrap,
 * a POSITION child in the tree, a creatable POSITION, a label taken from the base value, and
 * viewer refreshes on change. Descriptors and child features are built once on first request: the
 * superclass creates each list, this class appends to it, and the result is cached. Change
 * handling splits features into those that need only a label update and the one that needs a
 * content refresh.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.provider.PROPERTYItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT} object.
 */
public class ACTIONTEXTItemProvider extends PROPERTYItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public ACTIONTEXTItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass call must come first, because it creates the list that the two add
			// methods below append to. Calling them before it would dereference a null list.
			super.getPropertyDescriptors(object);

			addTextPropertyDescriptor(object);
			addWrapPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addTextPropertyDescriptor(Object object) {
		// Requires the adapter factory to be a ComposeableAdapterFactory, or the cast fails. The
		// descriptor is settable, single-line and unsorted, uses the generic value icon, and has
		// no category or filter flags. Its description fills the shared template with the
		// translated feature and type strings.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ACTIONTEXT_text_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_ACTIONTEXT_text_feature", "_UI_ACTIONTEXT_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			SimplepropertyPackage.Literals.ACTIONTEXT__TEXT,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addWrapPropertyDescriptor(Object object) {
		// Uses the same settings as the text descriptor, bound to the wrap feature and its own
		// display strings.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ACTIONTEXT_wrap_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_ACTIONTEXT_wrap_feature", "_UI_ACTIONTEXT_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			SimplepropertyPackage.Literals.ACTIONTEXT__WRAP,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SimplepropertyPackage.Literals.ACTIONTEXT__POSITION);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ACTIONTEXT")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((ACTIONTEXT)object).getBase();
		// With base "t1" the label is the type string followed by " t1". A null or empty base
		// gives the type string alone.
		return label == null || label.length() == 0 ? getString("_UI_ACTIONTEXT_type") : getString("_UI_ACTIONTEXT_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(ACTIONTEXT.class)) {
			// Feature IDs 2 and 3 need only a label update, and feature ID 1 needs a content
			// refresh. Each case returns so the superclass does not notify twice.
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add(createChildParameter(SimplepropertyPackage.Literals.ACTIONTEXT__POSITION, NestedpropertyFactory.eINSTANCE.createPOSITION()));
	}
}
