/*
 * Plug-in activator for the UI bundle, holding the shared instance and the resource bundle and
 * offering logging, status, icon and string helpers. On start it registers an adapter factory for
 * IU32Element, adds a project converter as a listener on the core model manager, and schedules a
 * system UI job; stop reverses the first two. The job runs a one-time workspace migration, guarded
 * by a persistent property on the workspace root. Afterwards, if a startup preference allows it,
 * the job offers to convert the U32 projects that the model reports as needing migration.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.converter.ui.U32ProjectConverter;
import com.alnolix.ingedev.internal.converter.ui.U32ProjectsConverterDialog;
import com.alnolix.ingedev.internal.converter.ui.WorskpaceConverterDialog;

import java.io.File;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.progress.UIJob;
import org.osgi.framework.BundleContext;
import org.osgi.service.prefs.BackingStoreException;

public class UiPlugin extends AbstractUIPlugin {

	
	/**
	 * Runs in the UI thread because it opens modal dialogs on the active shell.
	 */
	private class MigrationJob extends UIJob {
		
		public MigrationJob() {
			super("Migrating workspace and projects...");
		}

		@Override
		public IStatus runInUIThread(IProgressMonitor monitor) {
			/*
			 * Migrate the workspace once, when it is not yet marked as migrated and:
			 * -  the folder of the older "importedLibsDir" or "importedCommModulesDir" preference is not empty,
			 * -  and no project exists at that folder's location.
			 */
			final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			String workspaceMigrated = null;
			try {
				workspaceMigrated = root.getPersistentProperty(getWorkspaceMigratedQualifiedName());
			}
			catch(CoreException ce) {
				
			}
			// A null property means the workspace was never marked as migrated; a failure while
			// reading it is treated the same way.
			if(workspaceMigrated == null) {				
				final File impLibOldLocation = new File(Platform.getPreferencesService().
						getString(CorePlugin.getPluginID(), "importedLibsDir", "", null));
				final File impComModOldLocation = new File(Platform.getPreferencesService().
						getString(CorePlugin.getPluginID(), "importedCommModulesDir", "", null));
				final IProject impLibProj = ProjectUtils.getProjectForLocation(impLibOldLocation);
				final IProject impCommModsProj = ProjectUtils.getProjectForLocation(impComModOldLocation); 
				// listFiles returns null when a location is not a readable directory, so a missing
				// old location counts as empty.
				File[] impLibs = (File[])null;
				File[] impCommonMods = (File[])null;
				try {
					impLibs = impLibOldLocation.listFiles();
					impCommonMods = impComModOldLocation.listFiles();
				}
				catch(SecurityException se) {
				}
				
				// A location qualifies only if it holds files and no workspace project already
				// sits there; each dialog argument is that location when it qualifies and null
				// otherwise, so the dialog handles only the folders that need it.
				if(((impLibs != null) && (impLibs.length != 0) && (impLibProj == null))
						|| ((impCommonMods != null) && (impCommonMods.length != 0) && (impCommModsProj == null))) {
					final WorskpaceConverterDialog dlg = new WorskpaceConverterDialog(
							Display.getDefault().getActiveShell(), 
							(((impLibs != null) && (impLibs.length != 0) && (impLibProj == null))? impLibOldLocation : null), 
							(((impCommonMods != null) && (impCommonMods.length != 0) && (impCommModsProj == null))? impComModOldLocation : null));
					dlg.open();
					if(!dlg.getStatus().isOK()) {
						ErrorDialog.openError(DialogUtils.getActiveWorkbenchShell(), 
								null, 
								"Problems occurred during migration",
								dlg.getStatus());
					}
					// A warning or info status still marks the workspace as migrated; only an
					// ERROR severity leaves the property unset, so the dialog appears again at the
					// next start.
					if(dlg.getStatus().getSeverity() != IStatus.ERROR) {
						try {
							root.setPersistentProperty(getWorkspaceMigratedQualifiedName(), Boolean.TRUE.toString());
						}
						catch(CoreException ce) {
							
						}
					}
				}
				else {
					// There is nothing to migrate, so the marker is written at once and these old
					// folders are not examined again.
					try {
						root.setPersistentProperty(getWorkspaceMigratedQualifiedName(), Boolean.TRUE.toString());
					}
					catch(CoreException ce) {
						
					}
				}
				
				// When an old location already belongs to a project, that project's name is stored
				// as the default parent in this bundle's instance preferences; flush saves them,
				// and a failure is only printed.
				IEclipsePreferences node = new InstanceScope().getNode(getPluginID());
				if(impLibProj != null) {
					node.put("impLibsDefautParentProject", impLibProj.getName());
				}
				if(impCommModsProj != null) {
					node.put("impCommModsDefaultParentProject", impCommModsProj.getName());
				}
				try {
					node.flush();
				}
				catch(BackingStoreException bse) {
					bse.printStackTrace();
				}
				
			}
			
			// Defaults to true when the preference is unset; this check runs on every start,
			// whatever the state of the workspace marker.
			if(Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(),
					"checkU32ProjectsAtStartup",
					true,
					null)) {
				if(!CorePlugin.getDefault().getU32Model().getU32ProjectsToMigrate().isEmpty()) {
					final U32ProjectsConverterDialog dlg = 
						new U32ProjectsConverterDialog(Display.getDefault().getActiveShell());
					dlg.open();
				}
			}
			
			return Status.OK_STATUS;
		}
	
	}

	//The shared instance.
	private static UiPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	private U32ElementAdapterFactory u32AdapterFactory;
	private U32ProjectConverter converter;
	
	/**
	 * The constructor.
	 */
	public UiPlugin() {
		// Stored in the static field so that getDefault and the static helpers reach this
		// instance.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.alnolix.ingedev.ui.UiPluginResources");
		} 
		catch (MissingResourceException x) {
			// A missing bundle leaves the field null, and getResourceString then returns the key
			// it was given.
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		u32AdapterFactory = new U32ElementAdapterFactory();
		IAdapterManager manager = Platform.getAdapterManager();
		manager.registerAdapters(u32AdapterFactory,IU32Element.class);
		
		//Register U32Project converter
		converter = new U32ProjectConverter();
		CorePlugin.getDefault().getU32ModelManager().addModelListener(converter);
		
		final MigrationJob migrationJob = new MigrationJob();
		// System jobs are hidden from the progress views.
		migrationJob.setSystem(true);
		migrationJob.schedule();

	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		IAdapterManager manager = Platform.getAdapterManager();
	    manager.unregisterAdapters(u32AdapterFactory);
	    u32AdapterFactory = null;
		
		//Unregister U32Project converter
	    CorePlugin.getDefault().getU32ModelManager().removeModelListener(converter);
	}

	/**
	 * @return the shared instance
	 */
	public static UiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = UiPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} 
		catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the image descriptor of the given file in the plugin's icons folder.
	 */
	public static ImageDescriptor getImageDescriptor(String name) {
		// Resolves the name inside this bundle's icons folder; for example, "add.gif" becomes
		// icons/add.gif.
		final String iconPath = "icons/";
		String path = iconPath + name;
		URL url = plugin.getBundle().getEntry(path);
		return ImageDescriptor.createFromURL(url);
	}
	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	public static void log(Throwable e) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, "Error", e));
	}

	public static void log(String message) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, message, null));
	}

	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * The status code is fixed at -1, while the log helpers use IStatus.ERROR as both severity and
	 * code.
	 */
	public static IStatus makeStatus(int severity, String message, Throwable exception) {
		return new Status(severity, getPluginID(), -1, message, exception);
	}
	
	/**
	 * A new key is built on each call from the bundle's symbolic name; it names the persistent
	 * property on the workspace root that MigrationJob reads and writes.
	 */
	public QualifiedName getWorkspaceMigratedQualifiedName() {
		return new QualifiedName(getPluginID(), "workspaceMigrated");
	}
}
