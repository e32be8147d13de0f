package com.alnolix.ingedev.telium.bin;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class TeliumBinPlugin extends Plugin {

	// The shared instance
	private static TeliumBinPlugin plugin;

	/**
	 * List of Telium binaries path providers.
	 */
	private static HashMap<String, TeliumBinPathProvider> teliumBinPathProviderMap = null;

	/**
	 * Telium tools path provider.
	 */
	private static ITeliumToolsPathProvider toolsPathProvider;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault() and getPluginID() rely on this; before start or after stop, getPluginID()
		// throws NullPointerException.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so no caller obtains the instance while it is shutting down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static TeliumBinPlugin getDefault() {
		return plugin;
	}

	/**
	 * Get the plug-in ID.
	 * 
	 * @return the plug-in ID.
	 */
	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Get the Telium binaries path provider for the platform.
	 * 
	 * @param gnuArmversion
	 *            The name of the gnu ARM version.
	 * @return The Telium binaries path provider for the platform.
	 */
	public static synchronized TeliumBinPathProvider getTeliumBinPathProvider(String gnuArmversion) throws CoreException {

		// Check if list of providers is already filled.
		if (null != teliumBinPathProviderMap) {
			// Once the map exists the registry is never rescanned; an unknown version returns null
			// instead of throwing.
			return teliumBinPathProviderMap.get(gnuArmversion);
		}
		teliumBinPathProviderMap = new HashMap<String, TeliumBinPathProvider>(2);

		// Retrieves the extension point from the extension registry.
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(
		        "com.alnolix.ingedev.telium.bin", "teliumBinPathProviders");

		// Check possible extension for the host OS.
		for (IConfigurationElement configElement : extensionPoint.getConfigurationElements()) {

			// Creates path providers on the fly.
			TeliumBinPathProvider availableProvider = null;
			try {
				// The "class" attribute names the provider class; a wrong type fails the cast with
				// ClassCastException, not CoreException.
				availableProvider = (TeliumBinPathProvider) configElement.createExecutableExtension("class");
			} catch (CoreException e) {
				// A failure to create any single provider aborts the whole lookup, rethrown as
				// WARNING with the original exception as cause.
				teliumBinPathProviderMap = null;
				IStatus status = new Status(Status.WARNING, getPluginID(), -1,
				        "Cannot get Telium binaries path providers", e);
				throw new CoreException(status);
			}

			// If provider is not null, add it in the list.
			if (null != availableProvider) {
				// Only providers for the running OS are kept. They are keyed by gnuArmName, so a
				// later provider with the same name replaces an earlier one.
				if (availableProvider.getSupportedOsPlatform().equals(Platform.getOS())) {
					teliumBinPathProviderMap.put(availableProvider.getGnuArmName(), availableProvider);
				}
			}
		}

		// If there is no provider, throw an Exception.
		if (teliumBinPathProviderMap.isEmpty()) {
			// The map is empty only when no provider matches the host OS; a non-empty map can
			// still return null for an unmatched version. An empty map is not kept, so a later
			// call reports the missing provider again instead of returning null.
			teliumBinPathProviderMap = null;
			IStatus status = new Status(Status.ERROR, getPluginID(), -1,
			        "No Telium binaries path provider is available!", null);
			throw new CoreException(status);
		}
		return teliumBinPathProviderMap.get(gnuArmversion);
	}

	/**
	 * Get the Telium tools path provider for the platform.
	 * 
	 * @return The Telium tools path provider for the platform.
	 */
	public static ITeliumToolsPathProvider getTeliumToolPathProvider() throws CoreException {

		// Check if the provider is already known.
		if (null != toolsPathProvider) {
			return toolsPathProvider;
		}

		// Retrieves the extension point from the extension registry.
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(getPluginID(),
		        "teliumToolsPathProviders");

		// Check possible extension for the host OS.
		for (IConfigurationElement configElement : extensionPoint.getConfigurationElements()) {

			// Creates path providers on the fly.
			ITeliumToolsPathProvider availableProvider = null;
			try {
				availableProvider = (ITeliumToolsPathProvider) configElement.createExecutableExtension("class");
			} catch (CoreException e) {
				IStatus status = new Status(Status.WARNING, getPluginID(), -1,
				        "Cannot get Telium tools path providers", e);
				throw new CoreException(status);
			}

			// Return the first provider supporting the host OS.
			if (null != availableProvider) {
				// The first provider matching the host OS in registry order wins; the remaining
				// elements are not instantiated.
				if (availableProvider.getSupportedOsPlatform().equals(Platform.getOS())) {
					return availableProvider;
				}
			}
		}

		// If there is no provider, throw an Exception.
		if (null == toolsPathProvider) {
			// Reached when no configuration element supports the host OS.
			IStatus status = new Status(Status.ERROR, getPluginID(), -1,
			        "No Telium Tools path provider is available!", null);
			throw new CoreException(status);
		}
		return toolsPathProvider;
	}
}
