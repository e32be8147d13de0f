package com.alnolix.ingedev.generic.core;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class GenericCorePlugin extends Plugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.alnolix.ingedev.generic.core"; //$NON-NLS-1$

	// The shared instance
	private static GenericCorePlugin plugin;
	
	/**
	 * Cached answer of getExtendedCapabilities; null until the first call reads the extension
	 * registry.
	 */
	static Boolean advancedfeatureBoolObj;
	
	/**
	 * @return the plugin ID
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
	
	private static String EXTENSIONPOINT_ADVANCED_CONFIGURATION = "com.alnolix.ingedev.generic.core.advanced";
	
	/**
	 * The constructor
	 */
	public GenericCorePlugin() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault returns null until start has run, and again after stop.
		plugin = this;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so callers see null rather than an instance that is shutting
		// down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static GenericCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plugin ID
	 */
	public static String getPluginID() {
		// Needs the plug-in started, because getDefault is null before start.
		return getDefault().getBundle().getSymbolicName();
	}
	
	/**
	 * @return the cygwin Dlls path to use, depending on IngEDev global preference.
	 * @throws CoreException If an exception occurs while getting the Bin IngEDev plugin
	 */
	public static String getCygwinDllsPathToUse() throws CoreException {
		
		// if the 'use Ingedev Cygwin Dlls' is set to 'true'
		if ( Platform.getPreferencesService().getBoolean( GenericCorePlugin.getPluginID(),
				IGenericPreferences.P_USE_CYGWIN_DLLS_FROM_INGEDEV, IGenericPreferences.DEF_USE_CYGWIN_DLLS_FROM_INGEDEV, null) ) {
			// The default for this preference is true, so the bin plug-in's path is used unless
			// the user turns the preference off.
			return ( GenericBinPlugin.getGenericBinPathProvider().getCygwinDllsPath() );
		} else {
			// otherwise : get the path set in the preferences
			return Platform.getPreferencesService().getString( GenericCorePlugin.getPluginID(),
					IGenericPreferences.P_CYGWIN_DLLS_PATH, "", null); //$NON-NLS-1$
		}
	}
	/**
	 * Reads the advanced-configuration extension point once and caches the result, so later
	 * contributions are not seen. The first contributed element decides.
	 */
	public static boolean getExtendedCapabilities() {
		if (advancedfeatureBoolObj != null)
			return advancedfeatureBoolObj.booleanValue();
		// Cached as false first, so a registry with no contributions still yields a cached answer.
		advancedfeatureBoolObj = Boolean.valueOf(false);
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(EXTENSIONPOINT_ADVANCED_CONFIGURATION);
		IExtension[] extensions = extensionPoint.getExtensions();
		for (IExtension ext : extensions) {
			IConfigurationElement[] configurationElements = ext.getConfigurationElements();
			for (IConfigurationElement element : configurationElements) {
				// Boolean.valueOf(String) gives true only for "true" in any letter case and false
				// for any other text. It never returns null, so the first element always decides.
				advancedfeatureBoolObj = Boolean.valueOf(element.getAttribute("bool").toString());
				if (advancedfeatureBoolObj != null)
					return advancedfeatureBoolObj.booleanValue();
			}
		}
		return advancedfeatureBoolObj.booleanValue();
	}
	/**
	 * Helper that make an status.
	 */
	public static IStatus makeStatus(
			final int severityHint, 
			final String message, 
			final Throwable e) {
		
		// The status code is always -1, and the plug-in id comes from the running bundle.
		return new Status(severityHint, getPluginID(), -1, message, e);
	}
	
	/**
	 * Returns the version number of the Generic Core plugin.
	 * 
	 * @return The version number for the Generic Core plugin.
	 */
	public static String getVersion() {
		Bundle bundle = GenericCorePlugin.getDefault().getBundle();
		// The value comes from the bundle manifest header, so the plug-in must be started.
		return (String) bundle.getHeaders().get("Bundle-Version");
	}
	
}
