package com.alnolix.ingedev.simulation.launch.ui;

import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class SimulationLaunchUiPlugin extends AbstractUIPlugin {

	/**
	 * @return the bundle symbolic name of the plugin
	 */
	public static String getPluginID() {
		// Relies on getDefault, so it can only be called between construction and stop.
		return SimulationLaunchUiPlugin.getDefault().getBundle()
				.getSymbolicName();
	}

	// The shared instance
	private static SimulationLaunchUiPlugin plugin;

	private Vector<ISimulationExtraBin> simulationExtraBinaries;

	/**
	 * The constructor
	 */
	public SimulationLaunchUiPlugin() {
		super();
		// The shared instance is set here and cleared in stop, after which getDefault returns
		// null.
		plugin = this;
		simulationExtraBinaries = new Vector<ISimulationExtraBin>();
	}

	/**
	 * Starts the plugin and reads the simulation extra binaries extensions
	 *
	 * @param context
	 *            the context
	 * @throws Exception
	 *             : inherit {@link AbstractUIPlugin#start(BundleContext)}
	 */
	public void start(final BundleContext context) throws Exception {
		super.start(context);

		// Any failure while reading extensions is logged, not rethrown, so start still completes;
		// binaries added before the failure stay in the list.
		try {
			final IExtensionPoint extensionPoint = Platform
					.getExtensionRegistry().getExtensionPoint(getPluginID(),
							"simulationExtraBinaries");
			// When the extension point is not declared the list stays empty.
			if (extensionPoint == null) {
				return;
			}
			final IExtension[] extensions = extensionPoint.getExtensions();
			for (final IExtension element : extensions) {
				final IConfigurationElement[] configElements = element
						.getConfigurationElements();
				for (final IConfigurationElement element2 : configElements) {
					// The "class" attribute must implement ISimulationExtraBinaries, otherwise the
					// cast fails and the exception is logged.
					if (element2.getName().equals("simulationExtraBinaries")) {
						final ISimulationExtraBinaries extraBinaries = (ISimulationExtraBinaries) element2
								.createExecutableExtension("class");
						final ISimulationExtraBin[] extraBins = extraBinaries
								.getSimulationExtraBinaries();
						for (final ISimulationExtraBin extraBin : extraBins) {
							simulationExtraBinaries.add(extraBin);
						}
					}
				}
			}

		} catch (final Exception e) {
			log(e);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	public void stop(final BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static SimulationLaunchUiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 *
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(final String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.alnolix.ingedev.simulation.launch.ui", path);
	}

	/**
	 * @return the unique identifier of this plugin
	 */
	public static String getUniqueIdentifier() {
		return SimulationLaunchUiPlugin.getDefault().getBundle()
				.getSymbolicName();
	}

	/**
	 * Logs the given status message
	 * 
	 * @param status
	 *            The status to log
	 */
	public static void log(final IStatus status) {
		// Needs the plugin to be started, since getDefault is null after stop.
		getDefault().getLog().log(status);
	}

	/**
	 * Logs the given throwable
	 * 
	 * @param e
	 *            The throwable to log
	 */
	public static void log(final Throwable e) {
		log(new Status(IStatus.ERROR, getUniqueIdentifier(), IStatus.ERROR,
				"Error", e));
	}

	/**
	 * Get an extra simulation package
	 *
	 * @param extraBin
	 *            the extra bin containing the packages
	 * @param packageId
	 *            the package ID
	 * @return a package or null if not found
	 */
	public static ISimulationExtraBin.ISimulationPackage getExtraSimulationPackage(
			ISimulationExtraBin extraBin, int packageId) {
		// Ids of zero or below never match; otherwise the first package with the given id is
		// returned.
		if (packageId > 0) {
			for (ISimulationExtraBin.ISimulationPackage p : extraBin.getPackages()) {
				if (p.getId() == packageId) {
					return p;
				}
			}
		}
		return null;
	}

	public Vector<ISimulationExtraBin> getSimulationExtraBinaries() {
		// Returns the live list; entries are only appended while start runs.
		return simulationExtraBinaries;
	}
}
