package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.telium.core.model.ITeliumDescriptorListener;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableManager;
import com.alnolix.ingedev.telium.internal.core.model.TeliumModelManager;
import com.alnolix.ingedev.telium.internal.core.model.TeliumProject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class TeliumCorePlugin extends Plugin {

	/** The ID of the plugin */
	public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.core"; //$NON-NLS-1$
	
	/** The shared instance */
	private static TeliumCorePlugin plugin;
	
	/** The plugin's resource bundle, or null if it is missing */
	private ResourceBundle resourceBundle;
	/**
	 * Registered with the model manager in start. stop does not remove it.
	 */
	private TeliumDescriptorListener descrListener = new TeliumDescriptorListener();
	/**
	 * Static so that static helpers such as getTeliumProject can use it. It is only filled by the
	 * constructor, so those helpers need the plugin to have been instantiated.
	 */
	private static TeliumModelManager teliumModelManager;
	

	/**
	 * Creates the Telium Core plugin and caches its default instance.
	 */
	public TeliumCorePlugin() {
		super();
		// The shared instance is published in the constructor, before start runs, so getDefault is
		// non-null as soon as the plugin object exists.
		plugin = this;
		teliumModelManager = TeliumModelManager.getInstance();
		try {
			// A missing bundle is tolerated here. getResourceString then returns the key itself.
			resourceBundle = ResourceBundle.getBundle("com.alnolix.ingedev.core.CorePluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}
	
	/**
	 * @see Plugin#start(BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The model manager is started before the listener is added to it, and super.start runs
		// first so the bundle is already active.
		teliumModelManager.startup();
		teliumModelManager.addDescriptorListener(descrListener);
	}

	/**
	 * @see Plugin#stop(BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop. From then on getDefault returns null, and every static helper
		// that goes through it throws NullPointerException.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static TeliumCorePlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Helper method that retrieves the Telium Core plugin ID.
	 */
	public static String getPluginID() {
		// Taken from the running bundle rather than PLUGIN_ID, so it needs getDefault to be
		// non-null.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Helper method that retrieves the value of a plugin property,
	 * or the key itself if it cannot be found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Helper method to build a status message
	 * @param statusSeverity
	 * @param message
	 * @param exception
	 * @return the status message (IStatus)
	 */
	public static IStatus makeStatus(int statusSeverity, String message, Throwable exception) {
		return new Status(statusSeverity, getPluginID(), -1, message, exception);
	}

	/**
	 * Get the version of this plugin
	 * 
	 */
	public static String getVersion() {
		Bundle bundle = getDefault().getBundle();
		return bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
	}

	/**
	 * Returns the TeliumProject representation for the given project
	 * 
	 * @param project
	 * @return the Telium project descriptor corresponding to the IProject project
	 */
	public static ITeliumProject getTeliumProject(IProject project) throws CoreException {
		ITeliumProject teliumProject = teliumModelManager.getTeliumModel().getTeliumProject(project);
		// The condition short-circuits, so hasNature is only asked of open projects. A closed or
		// non-Telium project with no model entry yields null.
		if ((teliumProject == null) && (project.isOpen()) && (project.hasNature(TeliumProjectNature.NATURE_ID))) {
			teliumProject = new TeliumProject(project, teliumModelManager.getTeliumModel());
		}
		return teliumProject;
	}
	
	/**
	 * Returns the TeliumModel
	 * 
	 * @return the Telium Model
	 */
	public ITeliumModel getTeliumModel() {
		return teliumModelManager.getTeliumModel();
	}
	
	/**
	 * Returns the TeliumModelManager, required to add or remove ITeliumDescriptorListener
	 * 
	 * @return the Telium Model Manager
	 */
	public TeliumModelManager getTeliumModelManager() {
		return teliumModelManager;
	}
	
	/**
	 * Log an IStatus to the plugin's log system.<p> This is a helper method.
	 * @param status
	 */
	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}
	
	/**
	 * Log an exception to the plugin's log system.<p> This is a helper method.
	 * @param e
	 */
	public static void log(Throwable e) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, "Error", e)); //$NON-NLS-1$
	}

	public static void log(String message) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, message, null));
	}

	/**
	 * Return the default SystemFiles objects folder for OS objects for GCC ARM
	 * 
	 */
	public static String getGnuArmDefaultSystemObjsPath(String toolchain) {
		// Any toolchain other than "gnuArm4" maps to the gnu_arm folder. A null toolchain throws
		// NullPointerException.
		if (toolchain.equals("gnuArm4")) { //$NON-NLS-1$
			return getDefaultSystemFilesPath("Obj/gnu_arm4"); //$NON-NLS-1$
		}
		else {
			return getDefaultSystemFilesPath("Obj/gnu_arm"); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Return the default SystemFiles objects folder for OS objects for ARM SDT
	 * 
	 */
	public static String getArmSdtDefaultSystemObjsPath() {
		return getDefaultSystemFilesPath("Obj/arm_sdt"); //$NON-NLS-1$
	}
	
	
	/**
	 * Return the default SystemFiles root folder
	 * 
	 */
	public static String getDefaultSystemFilesRootPath() {
		return getDefaultSystemFilesPath(""); //$NON-NLS-1$
	}
	
	
	private static String getDefaultSystemFilesPath(String path) {
		// path to systemFiles folder 
		IPath fullPath = new Path("defaultSystemFiles").append(path); //$NON-NLS-1$
		// Looks up defaultSystemFiles/<path> inside this plugin's bundle. With an empty path this
		// is the defaultSystemFiles folder itself.
		URL url = FileLocator.find(getDefault().getBundle(), fullPath, null);
		if (url != null) {
			try {
				// FileLocator.resolve turns the bundle-relative URL into one with a platform
				// protocol, and its path is then used as a file path.
				File file = new File(FileLocator.resolve(url).getFile());
				return file.getAbsolutePath();
			} catch (IOException e) {
				return ""; //$NON-NLS-1$
			}
		}
		// The empty string, never null, signals that the folder is missing or could not be
		// resolved.
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Return a new variable manager for the project type of the given descriptor.
	 */
	public ITeliumVariableManager getTeliumVariableManager(ITeliumProjectContentDescriptor projContentDescr) {
		// A new manager is created on every call. Nothing is cached.
		return new TeliumVariableManager(projContentDescr.getProjectType());
	}
	
	/**
	 * Add a particular descriptor listener that allows you to handle the 
	 * different changes during the life cycle of an Eclipse plugin (i.e. save, load etc.).
	 *   
	 */
	public void addTeliumDescriptorListener(ITeliumDescriptorListener listener) {
		getTeliumModelManager().addDescriptorListener(listener);
	}
	
	/**
	 * Remove a particular descriptor listener that was added by {@link #addTeliumDescriptorListener(ITeliumDescriptorListener)}.
	 */
	public void removeDescriptorListener(ITeliumDescriptorListener listener) {
		getTeliumModelManager().removeDescriptorListener(listener);
	}
}
