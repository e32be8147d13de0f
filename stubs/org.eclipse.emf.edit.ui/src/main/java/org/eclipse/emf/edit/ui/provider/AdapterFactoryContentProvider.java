/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider (EMF edit UI is not
 * served by Maven Central). Written from its callers: the property source provider of the property
 * sheet, which adapts an object to its item property source through the adapter factory.
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * Only a property source provider here, whereas EMF's class is also the tree and table content
 * provider of viewers and listens to notifications.
 */
public class AdapterFactoryContentProvider implements IPropertySourceProvider
{
	protected AdapterFactory adapterFactory;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory)
	{
		this.adapterFactory = adapterFactory;
	}

	public AdapterFactory getAdapterFactory()
	{
		return adapterFactory;
	}

	@Override
	public IPropertySource getPropertySource(Object object)
	{
		if (object instanceof IPropertySource)
		{
			return (IPropertySource) object;
		}
		Object adapter = object instanceof EObject && ((EObject) object).eClass() == null ? null
				: adapterFactory.adapt(object, IItemPropertySource.class);
		if (!(adapter instanceof IItemPropertySource) && object instanceof IItemPropertySource)
		{
			adapter = object;
		}
		return adapter instanceof IItemPropertySource ? createPropertySource(object, (IItemPropertySource) adapter) : null;
	}

	protected IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource)
	{
		return new PropertySource(object, itemPropertySource);
	}
}
