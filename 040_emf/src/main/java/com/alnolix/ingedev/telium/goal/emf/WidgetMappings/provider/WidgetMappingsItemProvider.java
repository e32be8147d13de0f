/*
 * Item provider for the WidgetMappings root object, built on the include-element provider. Its
 * children live in the group feature, which is a feature map, so each new child is offered as a
 * feature map entry that pairs the widget-mapping feature with a fresh WidgetMapping. The children
 * feature list is created lazily and cached. Notifications update the child wrappers, refresh
 * content for one feature, and otherwise defer to the superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.provider;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsFactory;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings} object.
 */
public class WidgetMappingsItemProvider extends INCLUDEELEMENTItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public WidgetMappingsItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// No extra descriptors: the inherited ones are cached on the first call and returned
			// as they are afterwards.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// The superclass must run first to create the list; the group feature map is then
			// listed as the children source.
			super.getChildrenFeatures(object);
			childrenFeatures.add(WidgetMappingsPackage.Literals.WIDGET_MAPPINGS__GROUP);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/WidgetMappings")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((WidgetMappings)object).getBase();
		// Example: a base of "ui" gives the type string followed by " ui"; a null or empty base
		// gives the type string alone.
		return label == null || label.length() == 0 ? getString("_UI_WidgetMappings_type") : getString("_UI_WidgetMappings_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(WidgetMappings.class)) {
			// Feature ID 1 of WidgetMappings triggers a content refresh without a label update,
			// and the superclass is skipped.
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// A WidgetMapping cannot go into the group feature map on its own; FeatureMapUtil wraps it
		// in an entry keyed by the widget-mapping feature, and that entry is the value the
		// create-child command adds.
		newChildDescriptors.add(createChildParameter(WidgetMappingsPackage.Literals.WIDGET_MAPPINGS__GROUP, FeatureMapUtil.createEntry(WidgetMappingsPackage.Literals.WIDGET_MAPPINGS__WIDGET_MAPPING, WidgetMappingsFactory.eINSTANCE.createWidgetMapping())));
	}
}
