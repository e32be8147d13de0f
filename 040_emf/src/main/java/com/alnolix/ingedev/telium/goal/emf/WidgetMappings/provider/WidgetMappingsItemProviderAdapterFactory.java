/*
 * Adapter factory that hands out item providers for WidgetMappings and WidgetMapping objects. Each
 * create method builds its provider once and then returns that same instance for every object of
 * the class, so one provider serves all of them. The factory can be nested in a
 * ComposedAdapterFactory: it passes the parent's root up to its providers and forwards every
 * change notification to the parent after its own listeners. Child-creation extenders registered
 * for the package's namespace URI add new-child choices and also act as the resource locator.
 * dispose releases only the providers that were actually created.
 */
package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.provider.DALEditPlugin;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.util.WidgetMappingsAdapterFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ChildCreationExtenderManager;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * The factory of the item providers of the None package; it supports the five item provider
 * interfaces and hands out one shared provider per class.
 */
public class WidgetMappingsItemProviderAdapterFactory extends WidgetMappingsAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable, IChildCreationExtender {
	/**
	 * Null until setParentAdapterFactory is called; it decides both the root factory and whether
	 * notifications go further up.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * Holds the listeners added through addListener; fireNotifyChanged informs them before the
	 * parent.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Looks up extenders contributed for the WidgetMappings namespace URI, and doubles as the
	 * resource locator.
	 */
	protected ChildCreationExtenderManager childCreationExtenderManager = new ChildCreationExtenderManager(DALEditPlugin.INSTANCE, WidgetMappingsPackage.eNS_URI);

	/**
	 * The five item provider interfaces this factory answers for, filled in by the constructor;
	 * adapt rejects any other requested type unless the superclass claims it.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	public WidgetMappingsItemProviderAdapterFactory() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
	}

	protected WidgetMappingItemProvider widgetmappingItemProvider;

	@Override
	public Adapter createWidgetMappingAdapter() {
		// Created on the first request and kept; every WidgetMapping gets the same provider.
		if (widgetmappingItemProvider == null) {
			widgetmappingItemProvider = new WidgetMappingItemProvider(this);
		}
		return widgetmappingItemProvider;
	}

	protected WidgetMappingsItemProvider widgetmappingsItemProvider;

	@Override
	public Adapter createWidgetMappingsAdapter() {
		if (widgetmappingsItemProvider == null) {
			widgetmappingsItemProvider = new WidgetMappingsItemProvider(this);
		}
		return widgetmappingsItemProvider;
	}

	@Override
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up the chain: with no parent this factory is the root, otherwise the parent's root
		// is used, however deep the nesting.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	@Override
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// Passes the factory itself as the type, so one adapter per notifier is attached and
		// recognised for this factory, whatever interface was asked for.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// When the requested type is a Class, the adapter must implement it; otherwise null is
			// returned. For example, IItemPropertySource.class returns the provider, while an
			// interface it lacks gives null. A type that is not a Class returns the adapter
			// unchecked.
			if (!(type instanceof Class<?>) || ((Class<?>)type).isInstance(adapter)) {
				return adapter;
			}
		}
		return null;
	}

	public List<IChildCreationExtender> getChildCreationExtenders() {
		return childCreationExtenderManager.getChildCreationExtenders();
	}

	@Override
	public Collection<?> getNewChildDescriptors(Object object, EditingDomain editingDomain) {
		// Every new-child choice offered by extenders comes from the manager; the factory adds
		// none itself.
		return childCreationExtenderManager.getNewChildDescriptors(object, editingDomain);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return childCreationExtenderManager;
	}

	@Override
	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	@Override
	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	@Override
	public void fireNotifyChanged(Notification notification) {
		// Local listeners are told first, then the parent, so viewers listening on the composed
		// factory also see changes from these providers.
		changeNotifier.fireNotifyChanged(notification);
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	@Override
	public void dispose() {
		// Null checks skip providers that were never requested.
		if (widgetmappingItemProvider != null) widgetmappingItemProvider.dispose();
		if (widgetmappingsItemProvider != null) widgetmappingsItemProvider.dispose();
	}
}
