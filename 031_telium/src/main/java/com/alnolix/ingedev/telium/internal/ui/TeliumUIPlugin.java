package com.alnolix.ingedev.telium.internal.ui;

import com.alnolix.ingedev.generic.ui.ImageDescriptorRegistry;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.ui.converter.TeliumProjectsConverterDialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.progress.UIJob;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class TeliumUIPlugin extends AbstractUIPlugin {

	/** The plug-in ID */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.ui";

	// The shared instance.
	private static TeliumUIPlugin plugin;

	/**
	 * Job to ask for user conversion of the projects
	 */
	private class TeliumMigrationJob extends UIJob {

		public TeliumMigrationJob() {
			super("Migrating projects...");
		}
		
		
		@Override
		public IStatus runInUIThread(IProgressMonitor monitor) {
			// Defaults to true when the preference is unset, so the check runs unless it has been
			// turned off.
			if(Platform.getPreferencesService().getBoolean(TeliumUIPlugin.getPluginID(), "checkTeliumProjectsAtStartup", true, null)) {
				// Ask for migrating the different projects
				if(!TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProjectsToMigrate().isEmpty()) {
					// The dialog opens only when at least one project needs migrating.
					final TeliumProjectsConverterDialog dlg = new TeliumProjectsConverterDialog(Display.getDefault().getActiveShell());
					dlg.open();
				}
			}
			return Status.OK_STATUS;
		}
	}
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Must be set before the job is scheduled, since the job reaches getPluginID through
		// getDefault.
		plugin = this;
		
		TeliumMigrationJob migrationJob = new TeliumMigrationJob();
		// A system job is not listed in the progress UI.
		migrationJob.setSystem(true);
		migrationJob.schedule();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		try {
			// Cleared before disposal; after this, static helpers that go through getDefault can
			// no longer reach an instance.
			plugin = null;
			if (fImageDescriptorRegistry != null)
				fImageDescriptorRegistry.dispose();
		} finally {
			super.stop(context);
		}
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the shared instance
	 */
	public static TeliumUIPlugin getDefault() {
		return plugin;
	}

	
	// Internal synchronized method for getting the image registry.
	private synchronized ImageDescriptorRegistry internalGetImageDescriptorRegistry() {
		// Synchronized so concurrent callers share a single registry, created on first use and
		// disposed in stop.
		if (fImageDescriptorRegistry == null) {
			fImageDescriptorRegistry = new ImageDescriptorRegistry();
		}
		return fImageDescriptorRegistry;
	}

	// The image registry containing ImageDescriptors.
	private ImageDescriptorRegistry fImageDescriptorRegistry;

	/**
	 * Gets the image registry for this plugin.
	 * 
	 * @return the ImageDescriptorRegistry.
	 */
	public static ImageDescriptorRegistry getImageDescriptorRegistry() {
		return getDefault().internalGetImageDescriptorRegistry();
	}

	/**
	 * Returns the ImageDescriptor for the contents of the named plugin
	 * at the relative path.
	 * May return <code>null</code> if the image can't be found.
	 * @param pathSuffix the relative path
	 * @return the ImageDescriptor for an image
	 */
	public static ImageDescriptor getImageDescriptor(String pathSuffix) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(TeliumUIPlugin.PLUGIN_ID, pathSuffix);
	}


	/**
	 * Returns the plugin ID
	 */
	public static String getPluginID() {
		// Read from the running bundle rather than PLUGIN_ID, so this works only while the plug-in
		// is started.
		return TeliumUIPlugin.getDefault().getBundle().getSymbolicName();
	}

	
	// Logs the given status in the plug-in log
	public static void log(IStatus status) {
		TeliumUIPlugin.getDefault().getLog().log(status);		
	}
	
	public static void log(Throwable e){
		
		// The status code is set to IStatus.ERROR, the same value as the severity.
		log(new Status(IStatus.ERROR, TeliumUIPlugin.getPluginID(), IStatus.ERROR, "Error", e));
		

	}
	
	public static void log(String message){
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, message, null));
	}
		
	/**
	 * Creates an <code>IStatus</code> object.
	 */
	public static IStatus makeStatus(int severity, String message,
			Throwable exception) {
		// Uses -1 as the status code.
		return new Status(severity, getPluginID(), -1, message,
				exception);
	}

}
