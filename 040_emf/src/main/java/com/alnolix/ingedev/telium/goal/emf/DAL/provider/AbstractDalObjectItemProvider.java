/*
 * Base item provider for AbstractDalObject. It resolves all strings and images through the DAL
 * edit plugin, gives a fixed type label, and passes model notifications to the standard adapter
 * after refreshing cached children.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a {@link com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject} object.
 */
public class AbstractDalObjectItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public AbstractDalObjectItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The standard adapter creates and fills the list on the first call; after that the list
		// is returned as is.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public String getText(Object object) {
		// The label is the same type string for every object; no object state is read.
		return getString("_UI_AbstractDalObject_type"); //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString and getImage call made by this provider looks up its key here. So do
		// calls from subclasses that do not override this method.
		return DALEditPlugin.INSTANCE;
	}
}
