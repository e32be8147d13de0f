/*
 * Item provider for TIMER objects. It adds no child features of its own and offers no extra new
 * children. It exposes two editable properties, enabled and interval, in the property sheet. The
 * descriptor list is built once: the superclass first creates and fills it, then the two TIMER
 * descriptors are appended in that order. Changes to two of the TIMER's own features only update
 * labels, while everything else reaches the superclass after the child wrappers are updated.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.provider.SIMPLEWIDGETItemProvider;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER;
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
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER} object.
 */
public class TIMERItemProvider extends SIMPLEWIDGETItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public TIMERItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// Runs only while the cache is null; the superclass call creates the list the two add
			// methods write into.
			super.getPropertyDescriptors(object);

			addEnabledPropertyDescriptor(object);
			addIntervalPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addEnabledPropertyDescriptor(Object object) {
		// Settable, single-line, unsorted, with a generic value icon and no category or filter
		// flags. The root factory comes from casting adapterFactory, so this provider needs a
		// ComposeableAdapterFactory or the cast throws.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_TIMER_enabled_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_TIMER_enabled_feature", "_UI_TIMER_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			SimplewidgetPackage.Literals.TIMER__ENABLED,
			true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addIntervalPropertyDescriptor(Object object) {
		// Same flags as enabled, but with the integral value icon that the property sheet shows
		// for whole numbers.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_TIMER_interval_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_TIMER_interval_feature", "_UI_TIMER_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			SimplewidgetPackage.Literals.TIMER__INTERVAL,
			true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TIMER")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((TIMER)object).getBase();
		return label == null || label.length() == 0 ? getString("_UI_TIMER_type") : getString("_UI_TIMER_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(TIMER.class)) {
			// Feature IDs 26 and 27 of TIMER fire a label update without a content refresh, then
			// return before the superclass call.
			case 26:
			case 27:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Leaves the choices exactly as the superclass collects them.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
