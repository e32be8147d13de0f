/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.PropertySource (EMF edit UI is not served by Maven
 * Central). Written from its callers: the property sheet's view of an object, one descriptor per
 * item property descriptor, values read and written through them.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class PropertySource implements IPropertySource
{
	protected Object object;

	protected IItemPropertySource itemPropertySource;

	public PropertySource(Object object, IItemPropertySource itemPropertySource)
	{
		this.object = object;
		this.itemPropertySource = itemPropertySource;
	}

	@Override
	public Object getEditableValue()
	{
		return itemPropertySource.getEditableValue(object);
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		List<IPropertyDescriptor> result = new ArrayList<IPropertyDescriptor>();
		List<IItemPropertyDescriptor> descriptors = itemPropertySource.getPropertyDescriptors(object);
		if (descriptors != null)
		{
			for (IItemPropertyDescriptor descriptor : descriptors)
			{
				result.add(createPropertyDescriptor(descriptor));
			}
		}
		return result.toArray(new IPropertyDescriptor[result.size()]);
	}

	protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor)
	{
		return new PropertyDescriptor(object, itemPropertyDescriptor);
	}

	protected IItemPropertyDescriptor find(Object propertyId)
	{
		IItemPropertyDescriptor result = itemPropertySource.getPropertyDescriptor(object, propertyId);
		return result;
	}

	@Override
	public Object getPropertyValue(Object propertyId)
	{
		// An id with no descriptor gives null here, false from isPropertySet and no change from
		// reset and set, whereas EMF's PropertySource calls the descriptor it looks up without a
		// null check.
		IItemPropertyDescriptor descriptor = find(propertyId);
		return descriptor == null ? null : descriptor.getPropertyValue(object);
	}

	@Override
	public boolean isPropertySet(Object propertyId)
	{
		IItemPropertyDescriptor descriptor = find(propertyId);
		return descriptor != null && descriptor.isPropertySet(object);
	}

	@Override
	public void resetPropertyValue(Object propertyId)
	{
		IItemPropertyDescriptor descriptor = find(propertyId);
		if (descriptor != null)
		{
			descriptor.resetPropertyValue(object);
		}
	}

	@Override
	public void setPropertyValue(Object propertyId, Object value)
	{
		IItemPropertyDescriptor descriptor = find(propertyId);
		if (descriptor != null)
		{
			descriptor.setPropertyValue(object, value);
		}
	}
}
