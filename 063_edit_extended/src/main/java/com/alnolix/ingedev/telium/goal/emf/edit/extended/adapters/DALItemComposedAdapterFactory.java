/*
 * Joins the item-provider factories of the GOAL model packages into one composed factory, created
 * lazily and kept for the life of the process. When a label, content or property provider is asked
 * for an object, the composed factory asks its child factories in the order they were added and
 * uses the first that supports the type. The global descriptor registry is passed to the
 * superclass, so factories registered there can also be reached through it.
 */
package com.alnolix.ingedev.telium.goal.emf.edit.extended.adapters;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.provider.NestedpropertyItemProviderAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.provider.SimplepropertyItemProviderAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.provider.DALItemProviderAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.provider.CompositewidgetItemProviderAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.provider.SimplewidgetItemProviderAdapterFactory;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.provider.WidgetMappingsItemProviderAdapterFactory;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

/**
 * The adapter factory of every GOAL model package: resources, DAL, simple and composite widgets,
 * simple and nested properties and widget mappings, with the reflective factory last for any
 * other object. One instance is shared by the GOAL editing domain and the views.
 */
public class DALItemComposedAdapterFactory extends ComposedAdapterFactory
{
	private static DALItemComposedAdapterFactory _adapterFactory;

	/**
	 * The constructor is protected, so subclasses can add factories; other code goes through
	 * getAdapterFactory. The order matters: the reflective factory serves any EObject, so it must
	 * stay last or it would hide the generated providers of the packages added before it.
	 */
	protected DALItemComposedAdapterFactory()
	{
		super(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		addAdapterFactory(new ResourceItemProviderAdapterFactory());
		addAdapterFactory(new DALItemProviderAdapterFactory());
		addAdapterFactory(new SimplewidgetItemProviderAdapterFactory());
		addAdapterFactory(new CompositewidgetItemProviderAdapterFactory());
		addAdapterFactory(new SimplepropertyItemProviderAdapterFactory());
		addAdapterFactory(new NestedpropertyItemProviderAdapterFactory());
		addAdapterFactory(new WidgetMappingsItemProviderAdapterFactory());
		addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
	}

	/**
	 * Returns the shared factory, creating it on the first call.
	 */
	public static synchronized ComposedAdapterFactory getAdapterFactory()
	{
		// The method is synchronized, so two threads that ask at the same time share one instance;
		// the field is never cleared, so the instance is never replaced.
		if (_adapterFactory == null)
		{
			_adapterFactory = new DALItemComposedAdapterFactory();
		}
		return _adapterFactory;
	}
}
