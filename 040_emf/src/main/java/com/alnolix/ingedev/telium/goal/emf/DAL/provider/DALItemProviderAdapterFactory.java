/*
 * Hands out the editor item providers for the DAL model and wires them into a larger composed
 * factory. Each create method builds its provider on first request and returns the same instance
 * afterwards, so one provider serves every object of that type. Change notifications from
 * providers reach local listeners first and are then passed up to the parent factory. The parent
 * also decides the root factory that providers use when they look up adapters for other objects.
 * Child-creation extenders registered for the model namespace are gathered by a manager, which
 * also serves as the resource locator.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.provider;

import com.alnolix.ingedev.telium.goal.emf.DAL.util.DALAdapterFactory;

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

public class DALItemProviderAdapterFactory extends DALAdapterFactory implements ComposeableAdapterFactory,
		IChangeNotifier, IDisposable, IChildCreationExtender {
	public static final String copyright = "Copyright (c) 2011 Northwind Devices.\r\n1, Sample Street - 00000 Sampleville - Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Northwind Devices\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Northwind Devices.\r\n";

	/**
	 * Set through setParentAdapterFactory when this factory is part of a composition; it stays
	 * null when the factory is used on its own.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Built with the edit plug-in and the model's namespace URI, so only extenders registered for
	 * that namespace add child descriptors.
	 */
	protected ChildCreationExtenderManager childCreationExtenderManager = new ChildCreationExtenderManager(
			DALEditPlugin.INSTANCE, "http://www.alnolix.com/schemas/dal/1_0");

	/**
	 * Filled in the constructor; isFactoryForType checks requested types against it.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	/**
	 * Each provider field stays null until its create method runs, and dispose skips those still
	 * null.
	 */
	protected CHILDRENItemProvider childrenItemProvider;

	protected DALItemProvider dalItemProvider;

	protected DocumentRootItemProvider documentRootItemProvider;

	protected GOALItemProvider goalItemProvider;

	protected INVISIBLEOBJECTItemProvider invisibleobjectItemProvider;

	protected ITEMSItemProvider itemsItemProvider;

	protected VERSIONItemProvider versionItemProvider;

	/**
	 * The five editing interfaces are the ones each provider here implements, so the factory can
	 * answer requests for any of them.
	 */
	public DALItemProviderAdapterFactory() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
	}

	/**
	 * Lazy single instance: the first call builds the provider and later calls return it, whatever
	 * object is being adapted.
	 */
	public Adapter createCHILDRENAdapter() {
		if (childrenItemProvider == null) {
			childrenItemProvider = new CHILDRENItemProvider(this);
		}

		return childrenItemProvider;
	}

	public Adapter createDALAdapter() {
		if (dalItemProvider == null) {
			dalItemProvider = new DALItemProvider(this);
		}

		return dalItemProvider;
	}

	public Adapter createDocumentRootAdapter() {
		if (documentRootItemProvider == null) {
			documentRootItemProvider = new DocumentRootItemProvider(this);
		}

		return documentRootItemProvider;
	}

	public Adapter createGOALAdapter() {
		if (goalItemProvider == null) {
			goalItemProvider = new GOALItemProvider(this);
		}

		return goalItemProvider;
	}

	public Adapter createINVISIBLEOBJECTAdapter() {
		if (invisibleobjectItemProvider == null) {
			invisibleobjectItemProvider = new INVISIBLEOBJECTItemProvider(this);
		}

		return invisibleobjectItemProvider;
	}

	public Adapter createITEMSAdapter() {
		if (itemsItemProvider == null) {
			itemsItemProvider = new ITEMSItemProvider(this);
		}

		return itemsItemProvider;
	}

	public Adapter createVERSIONAdapter() {
		if (versionItemProvider == null) {
			versionItemProvider = new VERSIONItemProvider(this);
		}

		return versionItemProvider;
	}

	@Override
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// With factories nested A inside B inside this one, the call climbs to A; with no parent,
		// this factory is the root.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		// Accepts the five editing interfaces, plus whatever types the generated superclass
		// accepts.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	// Adapters on notifiers are keyed by this factory rather than by the requested type
	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// A notifier gets at most one adapter from this factory, whatever interface was asked for;
		// adapt(Object, Object) then checks that the adapter fits.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type) {
		// Types this factory does not handle give null at once, so a composed parent can try its
		// other factories.
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// A Class type is honoured only when the adapter actually implements it; a type that
			// is not a Class is not checked.
			if (!(type instanceof Class<?>) || (((Class<?>) type).isInstance(adapter))) {
				return adapter;
			}
		}

		return null;
	}

	public List<IChildCreationExtender> getChildCreationExtenders() {
		return childCreationExtenderManager.getChildCreationExtenders();
	}

	public Collection<?> getNewChildDescriptors(Object object, EditingDomain editingDomain) {
		return childCreationExtenderManager.getNewChildDescriptors(object, editingDomain);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Item providers fetch their strings and images through this manager, which uses the edit
		// plug-in passed to it when built.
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
		// Local listeners are told first, then the parent, so listeners on the composed factory
		// also hear changes from these providers.
		changeNotifier.fireNotifyChanged(notification);

		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	/**
	 * Only providers that were actually created are disposed; each removes itself from the objects
	 * it adapts.
	 */
	public void dispose() {
		if (childrenItemProvider != null)
			childrenItemProvider.dispose();
		if (dalItemProvider != null)
			dalItemProvider.dispose();
		if (documentRootItemProvider != null)
			documentRootItemProvider.dispose();
		if (goalItemProvider != null)
			goalItemProvider.dispose();
		if (invisibleobjectItemProvider != null)
			invisibleobjectItemProvider.dispose();
		if (itemsItemProvider != null)
			itemsItemProvider.dispose();
		if (versionItemProvider != null)
			versionItemProvider.dispose();
	}

}
