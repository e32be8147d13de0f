package com.alnolix.ingedev.telium.simulation.bin;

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
@SuppressWarnings("nls")
public class TeliumSimulationBinPlugin extends Plugin {


	/** The plug-in unique ID. */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.simulation.bin";

	/** File name of the simulation launcher executable. */
	public static final String TELIUM_SIMULATOR_NAME = "TeliumSimulator.exe";

	/** The shared instance. */
	private static TeliumSimulationBinPlugin plugin;

	/** The actual simulation binaries path provider. */
	private static TeliumSimulationBinPathProvider simuBinPathProvider;

	/**
	 * The constructor.
	 */
	public TeliumSimulationBinPlugin() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start and cleared before super.stop. The static helpers only reach the
		// instance while the bundle is started.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Gets the default unique instance of this plug-in.
	 * 
	 * @return The default unique instance of this plug-in.
	 */
	public static TeliumSimulationBinPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Retrieve this plug-in unique ID.
	 * 
	 * @return The plug-in ID.
	 */
	public static String getPluginID() {
		// Returns the bundle symbolic name rather than PLUGIN_ID. It throws a NullPointerException
		// when the plugin is not started.
		return getDefault().getBundle().getSymbolicName();
	}
	
	/**
	 * Logs this IStatus.
	 *
	 * @param status The status to write to the log.
	 */
	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}
	
	/**
	 * Logs this error exception in the plug-in log file.
	 *
	 * @param e The error to write to the log.
	 */
	public static void log(Throwable e) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, "Error", e));
	}
	
	/**
	 * Logs this message in the plug-in log file.
	 *
	 * @param message The message to write to the log.
	 */
	public static void log(String message) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, message, null));
	}

	/**
	 * Returns the simulation binaries path provider.
	 * 
	 * <br><b>NB:</b> Only the first available binaries provider is used.
	 * 
	 * @return The path provider.
	 * @throws CoreException If no provider were found. 
	 */
	public static TeliumSimulationBinPathProvider getBinPathProvider() throws CoreException {

		// The first provider found is kept in a static field, so later calls skip the extension
		// registry lookup.
		if (simuBinPathProvider != null)
			return simuBinPathProvider;

		// This plugin declares the extension point, so it is looked up under PLUGIN_ID.
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(PLUGIN_ID, "teliumSimulationBinPathProvider");
		IConfigurationElement[] configElements = point.getConfigurationElements();

		for (IConfigurationElement element : configElements) {
			
			TeliumSimulationBinPathProvider tmpPathProvider = null;
			try {
				// A contribution that fails to instantiate ends the whole search with a WARNING
				// status. The remaining elements are not tried.
				tmpPathProvider = (TeliumSimulationBinPathProvider) element.createExecutableExtension("class");
			}
			catch (CoreException e) {
				IStatus status = new Status(
					IStatus.WARNING,
					TeliumSimulationBinPlugin.getPluginID(),
					-1,
					"Cannot get Telium simulation binaries path provider", //$NON-NLS-1$
					e
				);
				throw new CoreException(status);
			}
			
			if (tmpPathProvider != null) {
				simuBinPathProvider = tmpPathProvider;
				break;
			}
		}
			
		
		// Still null here when no extension contributes a provider, including when the point has
		// no elements.
		if (simuBinPathProvider == null) {		
			IStatus status = new Status(
				IStatus.ERROR,
				TeliumSimulationBinPlugin.getPluginID(),
				-1,
				"No generic binaries path provider is available!", //$NON-NLS-1$
				null
			);
			throw new CoreException(status);
		}

		return simuBinPathProvider;
	}
	
	/**
	 * Returns the simulation launcher binary path.
	 * 
	 * @return The simulation launcher binary path.
	 * @throws CoreException If the path is not accessible by the provider.
	 */
	public static String getSimulationLauncherPath() throws CoreException {
		// The launcher, main DLL and alternate DLL are all resolved in the same binaries folder.
		// For example, "C:\sim" gives "C:\sim\TeliumSimulator.exe" on Windows.
		return new StringBuilder(String.valueOf(getBinPathProvider().getSimulationBinariesPath()))
				.append(System.getProperty("file.separator")) 
				.append(TELIUM_SIMULATOR_NAME)
				.toString();
	}
	
	/**
	 * Returns the simulation main DLL path.
	 * 
	 * @return The simulation main binary path.
	 * @throws CoreException If the path is not accessible by the provider.
	 */
	public static String getSimulationDllPath() throws CoreException {
		return new StringBuilder(String.valueOf(getBinPathProvider().getSimulationBinariesPath()))
				.append(System.getProperty("file.separator")) 
				.append("Simulation.dll")
				.toString();
	}
	
	/**
	 * Returns the simulation alternate DLL path.
	 * 
	 * @return The simulation alternate binary path.
	 * @throws CoreException If the path is not accessible by the provider.
	 */
	public static String getSimulationAlternateDllPath() throws CoreException {
		return new StringBuilder(String.valueOf(getBinPathProvider().getSimulationBinariesPath()))
				.append(System.getProperty("file.separator")) 
				.append("AltSimulation.dll")
				.toString();
	}
}
