/*
 * Tracks the running plug-in instance and lazily picks the GenericBinPathProvider for the current
 * operating system. start and stop set and clear the static instance that getDefault and
 * getPluginID read, so those calls work only while the bundle is active. getGenericBinPathProvider
 * scans the genericBinPathProviders extension point and instantiates each contributed class in
 * turn. It caches the first one whose supported platform equals Platform.getOS().
 */
package com.alnolix.ingedev.generic.bin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class GenericBinPlugin extends Plugin {
	// Singleton pattern:
	private static GenericBinPlugin plugin;
	
	// GenericBinPathProvider, for lazy loading:
	private static GenericBinPathProvider genericBinPathProvider;
	
	// Methods:
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after super.start, so callers of getDefault see a started
		// plug-in.
		plugin = this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before super.stop, so getDefault returns null once shutdown
		// begins.
		plugin = null;
		super.stop(context);
	}

	public static GenericBinPlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginID() {
		// This throws a NullPointerException while the plug-in is not started, because getDefault
		// then returns null.
		return GenericBinPlugin.getDefault().getBundle().getSymbolicName();
	}
	
	public static GenericBinPathProvider getGenericBinPathProvider() throws CoreException {
		// Nothing resets the cached provider, not even stop, so the first match is kept for the
		// life of the class.
		if(null != genericBinPathProvider) {
			return genericBinPathProvider;
		}
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint("com.alnolix.ingedev.generic.bin", "genericBinPathProviders");
		for(IConfigurationElement element : point.getConfigurationElements()) {
			GenericBinPathProvider provider = null;
			try {
				// The class attribute of each element is instantiated, so providers for other
				// platforms are also created and then dropped.
				provider = (GenericBinPathProvider)element.createExecutableExtension("class");
			} catch (CoreException e) {
				// Cannot instanciate class:
				IStatus status = new Status(IStatus.WARNING, GenericBinPlugin.getPluginID(), -1, "Cannot get generic binaries path providers", e);
				// One contribution that fails to instantiate stops the whole search with a WARNING
				// status, even if a later contribution would have matched.
				throw new CoreException(status);
			} 
			// For example, on Windows Platform.getOS() returns OS_WIN32, which matches
			// Win32GenericBinPathProvider.
			if((provider != null) && provider.getSupportedOsPlatform().equals(Platform.getOS())) {
				// Set provider an return it:
				genericBinPathProvider = provider;
				break;
			}
		}
		// This is reached when no contribution matched or when the extension point has no
		// contributions.
		if((null == genericBinPathProvider)) {
			// No provider supports the current OS:
			IStatus status = new Status(IStatus.ERROR, GenericBinPlugin.getPluginID(), -1, "No generic binaries path provider is available!", null);
			throw new CoreException(status);
		}
		
		return genericBinPathProvider;
	}
}
