package com.alnolix.ingedev.gma.wizards;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.ILinkableOrAddableSubProject;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.U32ScannerInfoProvider;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.U32ConfigFactory;
import com.alnolix.ingedev.core.utils.U32ProjectUtils;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.CoreResourceUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.ui.OpenFileInEditorJob;
import com.alnolix.ingedev.gma.GmaDelivery;
import com.alnolix.ingedev.gma.GmaLibsProjectNature;
import com.alnolix.ingedev.gma.GmaPlugin;
import com.alnolix.ingedev.gma.descriptor.GmaLibsProjectDescriptor;
import com.alnolix.ingedev.gma.descriptor.IGmaLibsProjectDescriptor;
import com.alnolix.ingedev.gma.wizards.GmaLibsWizardPage.GmaBasedProjectType;
import com.alnolix.ingedev.gma.wizards.NewGmaProjectWizardPage.GmaBaseApplicationType;
import com.alnolix.ingedev.ui.ImportUtils;
import com.alnolix.ingedev.ui.wizards.NewU32ProjectWizard;
import com.alnolix.ingedev.ui.wizards.U32GeneralWizardPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Implements the new GMA project wizard.
 */
public class NewGmaProjectWizard extends Wizard implements INewWizard, IExecutableExtension {
	private IWorkbench workbench;
	protected IStructuredSelection selection;
	private NewGmaProjectWizardPage mainPage;
	private GmaPluginsAppWizardPage gmaPluginsAppPage; 
	private GmaLibsWizardPage gmaLibsPage;
	private U32GeneralWizardPage generalPage;

	private IProject newProject;

	/** Cached value of the last configuration element */
	private IConfigurationElement configElement;

	/** GMA components delivery */
	private GmaDelivery gmaDelivery;

	/**
	 * Creates a new project creation wizard.
	 */
	public NewGmaProjectWizard() {
		super();
	}


	/* (non-Javadoc)
	* Method declared on IWizard
	*/
	@Override
	public void addPages() {
		super.addPages();
		mainPage = new NewGmaProjectWizardPage("newGmaProjectPage");
		mainPage.setTitle("GMA Project");
		mainPage.setDescription("Create a new GMA project.");
		addPage(mainPage);
		
		gmaPluginsAppPage = new GmaPluginsAppWizardPage("newGmaProjectGmaPluginsAppPage");
		gmaPluginsAppPage.setTitle("GMA plugin library");
		gmaPluginsAppPage.setDescription("");
		addPage(gmaPluginsAppPage);

		gmaLibsPage = new GmaLibsWizardPage("newGmaProjectGmaLibsPage");
		gmaLibsPage.setTitle("GMA libraries");
		gmaLibsPage.setDescription("");
		addPage(gmaLibsPage);

		generalPage = new U32GeneralWizardPage("newU32ProjectGeneralPage");
		generalPage.setTitle("U32 General Properties");
		generalPage.setDescription(""); //$NON-NLS-1$
		addPage(generalPage);
	}

	/**
	 * Creates the new project (and the GMA libs project if requested) with its content.
	 *
	 * @return the new project, or <code>null</code> if it could not be created
	 */
	private IProject createNewProject() {
		// A project is cached only after a successful run. Repeated Finish clicks therefore create
		// it once, and a failed attempt can be retried.
		if (newProject != null) {
			return newProject;
		}

		// get a project handle
		final IProject newProjectHandle = mainPage.getProjectHandle();
		final IProject gmaLibsProjectHandle = getGmaLibsProjectHandle();
		// These values are read from the pages before the workspace operation starts.
		final boolean copyGmaLibs = copyGmaLibs();

		// get a project descriptor
		IPath newPath = null;
		if (!mainPage.useDefaults()) {
			newPath = mainPage.getLocationPath();
		}

		IWorkspace workspace= ResourcesPlugin.getWorkspace();
		final IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
		description.setLocation(newPath);
		final String pluginName = this.gmaPluginsAppPage.getPluginLibName();
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				try {
					// Units used: 1 for the new project, 1 for the libraries project (or skipped),
					// and 2 for the archive import (or skipped). monitor.done() completes the
					// rest.
					monitor.beginTask("", 5); //$NON-NLS-1$
					CoreResourceUtils.createProject(description, newProjectHandle, new SubProgressMonitor(monitor, 1));
					// Add the "ingedev" nature
					description.setNatureIds(new String[] { "com.alnolix.ingedev.core.ingedevNature", "org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" });
					newProjectHandle.setDescription(description, null);

					// Create the GMA lib project if necessary and import its resources
					NewGmaProjectWizard.this.gmaDelivery = GmaPlugin.getDefault().getCurrentGmaDelivery();
					if (gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_NEW_PROJECT) {
						// Create GMA libs project
						createGmaLibsProject(gmaLibsProjectHandle, NewGmaProjectWizard.this.gmaDelivery.getVersion(), new SubProgressMonitor(monitor, 1));								
					} else {
						monitor.worked(1);		
					}
					// Import GMA libs (if not already referenced)
					if (copyGmaLibs) {
						String[] libsToExclude;
						// For a custom app whose libraries go into the main project itself, the
						// archive named "gmaCustom" is skipped, because a "gmaCustom" library is
						// added to the same project from sources further down.
						if ((NewGmaProjectWizard.this.mainPage.getGMACompatibilityType() == GmaBaseApplicationType.GMA_CUSTOM_APP) && (NewGmaProjectWizard.this.gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_CREATED_PROJECT)) {
							libsToExclude = new String[] {"gmaCustom"};
						} else {
							libsToExclude = new String[0];
						}					
						String gmaLibsLocation = NewGmaProjectWizard.this.gmaDelivery.getLibraryDir();
						importGmaLibs(gmaLibsLocation, gmaLibsProjectHandle, libsToExclude, new SubProgressMonitor(monitor, 2));								
					} else {
						monitor.worked(2);
					}

					// Create U32 project
					monitor.subTask(MessageFormat.format("Creating project ''{0}''... ", newProjectHandle.getName())); //$NON-NLS-1$
					IU32Model u32Model = CorePlugin.getDefault().getU32Model();
					IU32Project u32Proj = u32Model.addU32Project(newProjectHandle);
					IU32ProjectDescriptor u32Descr = u32Proj.getDescriptor();
					// Set general project properties
					generalPage.saveProperties(u32Descr);
					// Create C project description
					ProjectUtils.createCProjectDescription(newProjectHandle, U32ScannerInfoProvider.INTERFACE_IDENTITY);

					IFile appMainFile;
					// Add a main module (no libs to import)
					ISubProjectDescriptor mainModuleDescr = u32Descr.getProjectContent().addSubProject("MainModule", "standardModule", true); //$NON-NLS-1$ //$NON-NLS-2$
					IFolder mainModuleFolder = newProjectHandle.getFolder("MainModule"); //$NON-NLS-1$
					mainModuleFolder.create(true, true, null);
					appMainFile = addMainModuleTemplateFiles(newProjectHandle, u32Descr, mainModuleDescr);
					
					// Reserved code and address-space sizes apply only to the custom GMA main
					// module.
					if (NewGmaProjectWizard.this.mainPage.getGMACompatibilityType() == GmaBaseApplicationType.GMA_CUSTOM_APP) {
						// Set the MainModule code and address spaces sizes
						mainModuleDescr.setAttribute("codeSize", NewGmaProjectWizard.this.gmaDelivery.getMainModuleReservedCodeSize()); 
						mainModuleDescr.setAttribute("addrSpaceSize", NewGmaProjectWizard.this.gmaDelivery.getMainModuleReservedCodeAndDataSize()); 
					}
					
					// Add an intermodule library
					ISubProjectDescriptor interModuleLibDescr = u32Descr.getProjectContent().addSubProject("InterModuleLib", "library", true); //$NON-NLS-1$ //$NON-NLS-2$
					interModuleLibDescr.setVersion("1"); //$NON-NLS-1$
					interModuleLibDescr.setRelease("0"); //$NON-NLS-1$
					IFolder interModuleLibFolder = newProjectHandle.getFolder("InterModuleLib"); //$NON-NLS-1$
					interModuleLibFolder.create(true, true, null);
					// Add project default files
					u32Descr.getProjectContent().addDefaultFiles("MainModule"); //$NON-NLS-1$
					// Add subproject depending on application type selected
					addSubprojectsToGmaBasedProject(newProjectHandle, u32Proj, NewGmaProjectWizard.this.mainPage.getGMACompatibilityType(), pluginName, monitor);

					// The first default configuration becomes the active one. If there are none,
					// no "activeConfig" attribute is written.
					IU32ConfigDescriptor[] defConfigs = U32ConfigFactory.getDefaultConfigs(newProjectHandle, u32Descr);
					// Update configurations
					u32Descr.getProjectContent().setConfigs(defConfigs);
					if (defConfigs.length > 0) {
						u32Descr.getProjectContent().setAttribute("activeConfig", 
								defConfigs[0].getName());
					}
					// Project build configuration defined, take them all (not necessary all those configurations already exist in complied libraries)
					String[] projectConfigs = u32Descr.getProjectContent().getAllConfig();
					// Every project configuration is mapped to itself, which suits libraries built
					// inside this same project. For example, configs "A" and "B" give A->A and
					// B->B.
					MappedConfig[] selfMappedConfigs = new MappedConfig[projectConfigs.length];
					int mappedIndex = 0;
					for (String projectConfig : projectConfigs) {
						selfMappedConfigs[mappedIndex++] = new MappedConfig(projectConfig, projectConfig);
					}	

					// Add user defines to project configurations
					String[] defaultUserDefines = U32ProjectUtils.getDefaultUserDefines();
					if (NewGmaProjectWizard.this.mainPage.getGMACompatibilityType() == GmaBaseApplicationType.GMA_CUSTOM_APP) {
						// Add the "gmaCustom" library to the modules linked by the main module
						ArrayList<LinkedAddedItem> libs = new ArrayList<LinkedAddedItem>();
						LinkedAddedItem newLib = new LinkedAddedItem(newProjectHandle, mainModuleDescr, "gmaCustom", 1, null, true, true);  //$NON-NLS-1$
						newLib.setMappedConfigs(selfMappedConfigs);
						libs.add(newLib);
						mainModuleDescr.setLinkedLibraries(libs.toArray(new LinkedAddedItem[libs.size()]), true);								

						// Add the GMA definitions to the configurations
						for (IConfigDescriptor configDescr : u32Descr.getProjectContent().getConfigDescriptors()) {
							// The resulting order is the configuration's existing defines, then
							// the delivery defines, then the default user defines.
							List<String> userDefines = new ArrayList<String>();
							userDefines.addAll(Arrays.asList(configDescr.getUserDefines()));
							userDefines.addAll(NewGmaProjectWizard.this.gmaDelivery.getDefines());
							userDefines.addAll(Arrays.asList(defaultUserDefines));
							configDescr.setUserDefines(userDefines.toArray(new String[userDefines.size()]));									
							// Add the necessary heap and main task stack sizes
							configDescr.setAttribute("heapSize", NewGmaProjectWizard.this.gmaDelivery.getHeapSize());
							configDescr.setAttribute("mainTaskStackSize", NewGmaProjectWizard.this.gmaDelivery.getMainTaskStackSize());
						}
					} else {
						// Add the plugins lib as a dependency
						if (NewGmaProjectWizard.this.mainPage.getGMACompatibilityType() == GmaBaseApplicationType.GMA_PLUGINS_APP) {
							// Add the "plugin" library to the modules linked by the main module
							ArrayList<LinkedAddedItem> libs = new ArrayList<LinkedAddedItem>();
							LinkedAddedItem newLib = new LinkedAddedItem(newProjectHandle, mainModuleDescr, pluginName, 1, null, true, true);  
							newLib.setMappedConfigs(selfMappedConfigs);
							libs.add(newLib);
							mainModuleDescr.setLinkedLibraries(libs.toArray(new LinkedAddedItem[libs.size()]), true);								
						}
						// Add the default user defines to the configurations
						for (IU32ConfigDescriptor u32Config : u32Descr.getProjectContent().getConfigDescriptors()) {
							// This replaces any existing user defines with the defaults only. Only
							// custom apps keep the existing defines.
							u32Config.setUserDefines(defaultUserDefines);
						}
					}

					// Now add the GMA libs (w/o sources)
					addLibsWOSourcesToMainModule(u32Proj, gmaLibsProjectHandle);

					// Generate the ant build template file
					NewU32ProjectWizard.addAntBuildTemplateFile(newProjectHandle);

					// Save project descriptor
					u32Descr.saveToDisk();
					// The main file is opened by a job scheduled after the descriptor was saved.
					monitor.done();
					
					
					// Open the main application file
					OpenFileInEditorJob job = new OpenFileInEditorJob(appMainFile); 
					job.schedule();
					
				} catch(CoreException e) {
					newProjectHandle.delete(true, true, null);
					if ((gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_NEW_PROJECT) && (gmaLibsProjectHandle != null)) {
						gmaLibsProjectHandle.delete(true, true, null);
					}
					throw e;
				} catch (IOException e) {
					newProjectHandle.delete(true, true, null);
					if ((gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_NEW_PROJECT) && (gmaLibsProjectHandle != null)) {
						gmaLibsProjectHandle.delete(true, true, null);
					}
					throw new CoreException(new Status(IStatus.ERROR, GmaPlugin.getPluginID(), -1,
							MessageFormat.format("Cannot create project. Reason: {0}", e.getMessage()), e)); //$NON-NLS-1$
				} catch (OperationCanceledException e) {
					newProjectHandle.delete(true, true, null);
					// Clean partially created GMA project or previously created GMA libs project
					if ((gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_NEW_PROJECT) && (gmaLibsProjectHandle != null)) {
						gmaLibsProjectHandle.delete(true, true, null);
					}
					// Cancellation is turned into a CoreException with a CANCEL status after
					// cleanup. It then reaches the caller wrapped in an InvocationTargetException,
					// not as an InterruptedException.
					throw new CoreException(Status.CANCEL_STATUS);
				} finally {
					monitor.done();
				}
			}
		};

		try {
			// The operation is forked and cancelable, which needs the progress monitor enabled in
			// init.
			getContainer().run(true, true, op);
		}
		catch (InterruptedException e) {
			// Returning null makes performFinish return false, so the wizard stays open.
			return null;
		}
		catch (InvocationTargetException e) {
			// one of the steps resulted in a core exception
			Throwable t = e.getTargetException();
			if (t instanceof CoreException) {
				// 275: a project differing only by case already exists
				if (((CoreException) t).getStatus().getCode() == 275) {
					MessageDialog.openError(getShell(), "Creation Problems",  //$NON-NLS-1$
							MessageFormat.format(
									"The underlying file system is case insensitive. There is an existing project which conflicts with ''{0}''.", //$NON-NLS-1$
									newProjectHandle.getName()));
				}
				else {
					// Code 5 is the status code addLibsWOSourcesToMainModule uses when a required
					// library is missing. Any failure while deleting is ignored so that the
					// message still reaches the user.
					if (((CoreException) t).getStatus().getCode() == 5) {
						try {
							newProjectHandle.delete(true, true, null);	
							// Clean partially created GMA project or previously created GMA libs project
							if ((gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_NEW_PROJECT) && (gmaLibsProjectHandle != null)) {
								gmaLibsProjectHandle.delete(true, true, null);
							}
						} catch(CoreException ex) {
							// Ignore exception. Nothing we can do in that case
						}
						MessageDialog.openError(getShell(), "Creation Problems", t.getMessage()); //$NON-NLS-1$
					}
					else {
						if(((CoreException) t).getStatus().getSeverity() != IStatus.CANCEL) {
							ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException) t).getStatus());	//$NON-NLS-1$
						}
						else {
							ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException) t).getStatus());	//$NON-NLS-1$
						}
					}
				}	
			}
			else {
				// CoreExceptions are collected above, but unexpected runtime exceptions and
				// errors may still occur.
				CorePlugin.log(new Status(
						IStatus.ERROR,
						GmaPlugin.getPluginID(),
						0,
						t.toString(), t));
				MessageDialog.openError(
						getShell(),
						"Creation Problems", MessageFormat.format("Internal error: {0}", t.getMessage())); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Failures are not cached, so newProject stays null.
			return null;
		}

		// The project is cached here, only after a successful run.
		newProject = newProjectHandle;	// for next time we're called

		return newProject;
	}

	/* (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public boolean performFinish() {
		createNewProject();
		if (newProject == null) {
			return false;
		}

		// configElement is the one cached by setInitializationData.
		BasicNewProjectResourceWizard.updatePerspective(configElement);
		BasicNewResourceWizard.selectAndReveal(newProject, workbench.getActiveWorkbenchWindow());

		return true;
	}

	/* (non-Javadoc)
	 * Method declared on IWorkbenchWizard.
	 */
	public void init(IWorkbench newWorkbench, IStructuredSelection newSelection) {
		this.workbench = newWorkbench;
		this.selection = newSelection;
		// Needed because createNewProject runs the operation with a progress monitor.
		setNeedsProgressMonitor(true);
		setWindowTitle("New Project"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * Method declared on IExecutableExtension.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		this.configElement = config;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// The page order comes from addPages: main, plugin library, libraries, general. For
		// compliant and custom apps the plugin library page is skipped after the starting page, so
		// only plugin apps visit it.
		if ((mainPage.getGMACompatibilityType() == GmaBaseApplicationType.GMA_COMPLIANT_APP) ||
				(mainPage.getGMACompatibilityType() == GmaBaseApplicationType.GMA_CUSTOM_APP)) {
			if (page == getStartingPage()) {
				return super.getNextPage(super.getNextPage(page));
			} else {
				return super.getNextPage(page);
			}
		} else {
			return super.getNextPage(page);
		}

	}

	/**
	 * Returns true if the GMA libs compressed archives should be also copied to the new project location.
	 */
	private boolean copyGmaLibs() {
		// Only a tag project skips the copy. All other library locations, including the main
		// project itself, get the archives imported.
		boolean copyGmaLibs = false;
		if (gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_TAG_PROJECT) {
			copyGmaLibs = false;
		} else {
			copyGmaLibs = true;
		}
		return copyGmaLibs;
	}

	/**
	 * Imports GMA libs into newly created GMA based projects.
	 * 
	 * @param gmaLibsLocation
	 * @param libsToExclude 
	 * @param monitor
	 * @throws CoreException
	 */
	private void importGmaLibs(String gmaLibsLocation, final IProject gmaLibsProjectHandle, final String[] libsToExclude, 
			IProgressMonitor monitor) throws CoreException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			if (gmaLibsProjectHandle != null) {
				File gmaLibsPath = new File(gmaLibsLocation);
				File[] gmaLibsFiles = gmaLibsPath.listFiles(new FilenameFilter() {

					@Override
					public boolean accept(File file, String name) {
						if (name.toUpperCase(Locale.ENGLISH).lastIndexOf(".7Z") == name.length() - 3) {
							for (String libToExclude : libsToExclude) {
								// Each excluded name is used as a regex prefix before
								// "_major.minor.7z". Excluding "gmaCustom" drops
								// "gmaCustom_3.12.7Z", but not "gmaCustom.7z" or "gmaCustom_3.7z".
								if (name.matches(libToExclude + "_[0-9]+\\.[0-9]+\\.7[zZ]")) //$NON-NLS-1$
									return false;
							}

							return true;
						}
						return false;
					}
				});
				// listFiles returns null when the directory is missing or unreadable. In that case
				// nothing is imported and no error is raised.
				if (gmaLibsFiles != null) {
					// One unit per archive, plus one for the final refresh.
					monitor.beginTask("Importing GMA libraries", gmaLibsFiles.length + 1);  //$NON-NLS-1$
					try {
						for (File gmaLibFile : gmaLibsFiles) {
							monitor.subTask(MessageFormat.format("Importing library ''{0}''", gmaLibFile.getName())); //$NON-NLS-1$
							String absGmaLibName = new Path(gmaLibsLocation).append(gmaLibFile.getName()).toString();
							ImportUtils.importSubProject(null, gmaLibsProjectHandle, 
									getContainer().getShell(), absGmaLibName, gmaLibsProjectHandle.getLocation().toString(), false);
							monitor.worked(1);
							// Cancellation is checked only between archives, so the archive in
							// progress is always fully imported.
							if (monitor.isCanceled()) {
								throw new OperationCanceledException();
							}
						}
					} finally {
						// The refresh is skipped after cancellation, since the caller deletes the
						// projects anyway.
						if (!monitor.isCanceled()) {
							gmaLibsProjectHandle.refreshLocal(IResource.DEPTH_INFINITE,
									new SubProgressMonitor(monitor, 1));
						}
					}
				}
			}
		} finally {
			monitor.done();
		}
	}

	/**
	 * Returns the GMA libraries project handle
	 */
	private IProject getGmaLibsProjectHandle() {
		// Only a handle is returned; the project may not exist yet (GMA_LIB_NEW_PROJECT).
		IProject gmaLibsProjectHandle = null;
		if (gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_NEW_PROJECT) {
			gmaLibsProjectHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(gmaLibsPage.getNewProjectName());
		} else if (gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_TAG_PROJECT) {
			gmaLibsProjectHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(gmaLibsPage.getTagProjectName());
		} else if (gmaLibsPage.getGmaLibsLocation() == GmaBasedProjectType.GMA_LIB_NOT_TAG_PROJECT) {
			gmaLibsProjectHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(gmaLibsPage.getNotTagProjectName());
		} else {
			// Use main project as GMA libs project
			gmaLibsProjectHandle = mainPage.getProjectHandle();
		}
		return gmaLibsProjectHandle;
	}

	/**
	 * Creates a GMA libs project
	 * 
	 * @param gmaLibsProject Project handle
	 * @param monitor
	 * @throws CoreException 
	 */
	private void createGmaLibsProject(IProject gmaLibsProject, String gmaVersion, IProgressMonitor monitor) throws CoreException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			// 100 units for create and 100 for setDescription.
			monitor.beginTask(MessageFormat.format("Creating project ''{0}''", gmaLibsProject.getName()), 200); 

			IWorkspace libsWorkspace = ResourcesPlugin.getWorkspace();
			IProjectDescription libsProjectDesc = libsWorkspace.newProjectDescription(gmaLibsProject.getName());
			// A null location puts the libraries project in the default workspace location.
			libsProjectDesc.setLocation(null);

			gmaLibsProject.create(libsProjectDesc, new SubProgressMonitor(monitor, 100));
			// The project must be open before its description can be changed.
			gmaLibsProject.open(null);
			// Add the "ingedev GMA libs" nature
			libsProjectDesc.setNatureIds(new String[] { GmaLibsProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" });
			gmaLibsProject.setDescription(libsProjectDesc, new SubProgressMonitor(monitor, 100));
			ProjectUtils.createCProjectDescription(gmaLibsProject, U32ScannerInfoProvider.INTERFACE_IDENTITY);

			IGmaLibsProjectDescriptor gmaLibsProjectDesc = new GmaLibsProjectDescriptor(gmaLibsProject);
			gmaLibsProjectDesc.setGmaLibsProjectVersion(gmaVersion);
			// The delivery version is recorded so the libraries project can be matched to its
			// delivery.
			gmaLibsProjectDesc.saveToDisk();
		} finally {
			monitor.done();								
		}
	}

	/**
	 * Adds the GMA libraries (w/o sources) to the created project
	 * 
	 * @param u32Project
	 * @param libsProject
	 * @throws CoreException 
	 */
	private void addLibsWOSourcesToMainModule(IU32Project u32Project, IProject libsProject) throws CoreException {
		IBuildConfiguration [] configs = u32Project.getDescriptor().getProjectContent().getConfigs();
		IU32ConfigDescriptor [] configDescriptors = u32Project.getDescriptor().getProjectContent().getConfigDescriptors();
		List<String> namesOfUserLibsToLink = null;
		List<String> namesOfSysLibsToLink = null;
		switch(mainPage.getGMACompatibilityType()) {
		case GMA_COMPLIANT_APP:
			namesOfUserLibsToLink = gmaDelivery.getUserLibsForGmaCompliantApp();
			namesOfSysLibsToLink = gmaDelivery.getSystemLibsForGmaCompliantApp();
			break;
		case GMA_PLUGINS_APP:
			namesOfUserLibsToLink = gmaDelivery.getUserLibsForGmaPluginApp();	
			namesOfSysLibsToLink = gmaDelivery.getSystemLibsForGmaPluginApp();
			break;
		case GMA_CUSTOM_APP:
			// A copy: the delivery's own list stays as declared for the next project.
			namesOfUserLibsToLink = new ArrayList<String>(gmaDelivery.getUserLibsForCustomGma());
			// For a custom app, every plugin library of the delivery is linked as well, on top of
			// the custom-GMA user libraries.
			for (GmaDelivery.GmaPluginLibrary pluginLib : gmaDelivery.getGmaPlugins().values()) {
				namesOfUserLibsToLink.add(pluginLib.getLibName());
			}
			namesOfSysLibsToLink = gmaDelivery.getSystemLibsForCustomGma();
			break;
		default:
			// An unexpected application type escapes every catch in the workspace operation and
			// ends in the "Internal error" dialog.
			throw new RuntimeException();
		}	

		ILinkableOrAddableSubProject[] linkableLibs = CorePlugin.getLinkableLibs(libsProject, false);
		ArrayList<ILinkableOrAddableSubProject> libsToLink = new ArrayList<ILinkableOrAddableSubProject>();
		// Every user library must be found in the libraries project by exact name; the first match
		// wins. The first missing library aborts creation.
		for(String nameOfUserLibToLink : namesOfUserLibsToLink) {
			// Search the corresponding ILinkableOrAddableSubProject
			boolean libFound = false;
			for(ILinkableOrAddableSubProject linkableOrAddableItem : linkableLibs) {
				if(linkableOrAddableItem.getName().equals(nameOfUserLibToLink)) {
					libsToLink.add(linkableOrAddableItem);
					libFound = true;
					break;
				}
			}
			if(!libFound) {
				IStatus status = new Status(IStatus.ERROR, GmaPlugin.getPluginID(), 5, MessageFormat.format("The library  ''{0}'' is missing from project ''{1}''. Cannot create the project.", nameOfUserLibToLink, libsProject.getName()), null);
				throw new CoreException(status);
			}
		}

		ISubProjectDescriptor mainModuleDescr = u32Project.getDescriptor().getProjectContent().getSubProject("MainModule"); //$NON-NLS-1$

		ArrayList<LinkedAddedItem> linkedItems = new ArrayList<LinkedAddedItem>();
		// For each library to link
		for(ILinkableOrAddableSubProject libToLink : libsToLink) {
			// Compute the mapping between the main project configs and the lib config
			ArrayList<MappedConfig> mappedConfigs = new ArrayList<MappedConfig>();
			for(IBuildConfiguration config : configs) {
				// The name stays empty when the library has no configuration with a compatible
				// toolchain for this project configuration.
				String linkedConfigName = ""; //$NON-NLS-1$
				IBuildConfiguration compatibleConfig = libToLink.findBestCompatibleConfig(config, ILinkableOrAddableSubProject.ToolchainCompareMode.COMPARE_BY_TOOLCHAIN_ONLY);
				// If a config should be linked
				if(compatibleConfig != null) {
					linkedConfigName = compatibleConfig.getName();
				}
				MappedConfig mappedConfig = new MappedConfig(config.getName(), linkedConfigName);
				mappedConfigs.add(mappedConfig);
			}

			// Add the libraries (but don't add a default configuration for each)
			LinkedAddedItem linkedItem = new LinkedAddedItem(
					libsProject, null, libToLink.getName(), 1, mappedConfigs.toArray(new MappedConfig[0]), true, false);
			linkedItems.add(linkedItem);

			// Add include directory in the config include directories
			for(IConfigDescriptor configDesc : configDescriptors) {
				// Each linked library adds its include directory to every project configuration.
				configDesc.addUserInc(linkedItem.getIncDir(u32Project.getName()));
			}
		}
		mainModuleDescr.setLinkedLibraries(ArrayUtils.toArray(linkedItems, LinkedAddedItem.class), false);

		for(IConfigDescriptor configDesc : configDescriptors) {
			// A null extension means no system libraries for that configuration. A module config
			// entry is added only when at least one system library results; for example, "X" with
			// ".lib" becomes "X.lib".
			String ext = configDesc.getToolChain().getU32SysLibExtension();
			List<String> sysLibs = new ArrayList<String>(namesOfSysLibsToLink.size());
			if(ext != null) {
				for(String nameOfSysLibToLink : namesOfSysLibsToLink) {
					sysLibs.add(nameOfSysLibToLink + ext);
				}
			}

			if(sysLibs.size() > 0) {
				ISubProjectConfigDescriptor mainModuleConfig = mainModuleDescr.addConfig(configDesc.getName());
				mainModuleConfig.setSysLibs(ArrayUtils.toArray(sysLibs, String.class));
			}
		}
	}

	/**
	 * Create the MainModule directory and populate it with the corresponding template files
	 * 
	 * @throws CoreException
	 */
	private IFile addMainModuleTemplateFiles(IProject newProjectHandle, IU32ProjectDescriptor u32Desc, 
			ISubProjectDescriptor mainModuleDescr) throws CoreException {
		try {
			// Create the Scrc and Inc sub-folders
			IPath mainModulePath = new Path("MainModule"); //$NON-NLS-1$
			IPath srcPath = mainModulePath.append("Src"); //$NON-NLS-1$
			IFolder srcFolder = newProjectHandle.getFolder(srcPath); 
			srcFolder.create(true, true, null);
			IPath incPath = mainModulePath.append("Inc"); //$NON-NLS-1$
			IFolder incFolder = newProjectHandle.getFolder(incPath); 
			incFolder.create(true, true, null);							

			// Create AppMain.c file
			IFile appMainFile = null;
			// The template root depends on the application type. For any other type no file is
			// created and null is returned.
			switch (mainPage.getGMACompatibilityType()) {
			case GMA_COMPLIANT_APP: {
				IPath gmaProjMainModulePath = new Path("gmaCompliantApp").append("MainModule"); //$NON-NLS-1$ //$NON-NLS-2$
				IPath mainPath = srcPath.append("AppMain.c"); //$NON-NLS-1$
				appMainFile = newProjectHandle.getFile(mainPath);  //$NON-NLS-1$

				// Copy the AppMain template file
				IPath srcGmaProjMainModulePath = gmaProjMainModulePath.append("Src"); //$NON-NLS-1$
				InputStream inputStream = GmaPlugin.getGmaDefaultSrcFileInputStream(srcGmaProjMainModulePath.append("AppMain.c").toString()); //$NON-NLS-1$
				appMainFile.create(inputStream, true, null); //$NON-NLS-1$
				mainModuleDescr.getSources().addFile(mainPath.toString(), false, u32Desc.getProjectContent().getName());

				// Copy the Message.c template file (with the project name filled in)
				IPath messagePath = srcPath.append("Message.c"); //$NON-NLS-1$
				IFile messageFile = newProjectHandle.getFile(messagePath);  //$NON-NLS-1$
				inputStream = GmaPlugin.getGmaDefaultSrcFileInputStream(srcGmaProjMainModulePath.append("Message.c").toString()); //$NON-NLS-1$
				String templateContentString = FileUtils.readStringFromStream(inputStream).toString();
				// String.replace substitutes every occurrence of the placeholder with the project
				// name.
				templateContentString = templateContentString.replace("##§§ProjectName§§##", u32Desc.getProjectContent().getName()); //$NON-NLS-1$
				inputStream = FileUtils.stringToInputStream(templateContentString);
				messageFile.create(inputStream, true, null); //$NON-NLS-1$
				mainModuleDescr.getSources().addFile(messagePath.toString(), false, u32Desc.getProjectContent().getName());

				// Copy the Message.h template file under the Inc folder
				messagePath = incPath.append("Message.h"); //$NON-NLS-1$
				messageFile = newProjectHandle.getFile(messagePath);  //$NON-NLS-1$
				IPath incGmaProjMainModulePath = gmaProjMainModulePath.append("Inc"); //$NON-NLS-1$
				inputStream = GmaPlugin.getGmaDefaultSrcFileInputStream(incGmaProjMainModulePath.append("Message.h").toString()); //$NON-NLS-1$
				messageFile.create(inputStream, true, null); //$NON-NLS-1$
				mainModuleDescr.getHeaders().addFile(messagePath.toString(), false, u32Desc.getProjectContent().getName());					
				break;
			}
			case GMA_PLUGINS_APP: {
				IPath gmaProjMainModulePath = new Path("gmaPluginsApp").append("MainModule"); //$NON-NLS-1$ //$NON-NLS-2$
				IPath mainPath = srcPath.append("AppMain.c"); //$NON-NLS-1$
				appMainFile = newProjectHandle.getFile(mainPath);  //$NON-NLS-1$

				// Copy the AppMain template file
				IPath srcGmaProjMainModulePath = gmaProjMainModulePath.append("Src"); //$NON-NLS-1$
				InputStream inputStream = GmaPlugin.getGmaDefaultSrcFileInputStream(srcGmaProjMainModulePath.append("AppMain.c").toString()); //$NON-NLS-1$
				appMainFile.create(inputStream, true, null); //$NON-NLS-1$
				mainModuleDescr.getSources().addFile(mainPath.toString(), false, u32Desc.getProjectContent().getName());					
				break;
			}
			case GMA_CUSTOM_APP: {
				IPath gmaProjMainModulePath = new Path("gmaCustomApp").append("MainModule"); //$NON-NLS-1$ //$NON-NLS-2$
				IPath mainPath = srcPath.append("AppMain.c"); //$NON-NLS-1$
				appMainFile = newProjectHandle.getFile(mainPath);  //$NON-NLS-1$

				// Copy the AppMain template file
				IPath srcGmaProjMainModulePath = gmaProjMainModulePath.append("Src"); //$NON-NLS-1$
				InputStream inputStream = GmaPlugin.getGmaDefaultSrcFileInputStream(srcGmaProjMainModulePath.append("AppMain.c").toString()); //$NON-NLS-1$
				String fileContent = FileUtils.readStringFromStream(inputStream).toString();
				// Each plugin placeholder in the custom template is filled from the current
				// delivery.
				fileContent = fileContent.replace("%PLUGIN_INCLUDES%", gmaDelivery.getPluginIncludes()); //$NON-NLS-1$
				fileContent = fileContent.replace("%PLUGIN_REGISTER_CALLS%", gmaDelivery.getPluginCalls()); //$NON-NLS-1$
				fileContent = fileContent.replace("%ADDITIONAL_DECLARATIONS%", gmaDelivery.getPluginAdditionalDeclarations()); //$NON-NLS-1$

				appMainFile.create(FileUtils.stringToInputStream(fileContent), true, null); //$NON-NLS-1$
				mainModuleDescr.getSources().addFile(mainPath.toString(), false, u32Desc.getProjectContent().getName());																	
				break;
			}

			default:
				break;
			}
			return appMainFile;
		} catch (IOException e) {
			// IOExceptions are rethrown as CoreException, so the caller's CoreException cleanup
			// handles them.
			IStatus status = new Status(IStatus.ERROR, GmaPlugin.getPluginID(), -1, MessageFormat.format("Cannot add source files to project ''{0}''. Reason: {1}", newProjectHandle.getName(), e.getMessage()), e);
			throw new CoreException(status);					
		}		
	}


	private void addSubprojectsToGmaBasedProject(IProject project, IU32Project u32Proj, GmaBaseApplicationType projectType,
			String pluginName, IProgressMonitor monitor) throws CoreException, IOException {
		IU32ProjectDescriptor u32Descr = u32Proj.getDescriptor();

		switch(projectType) {
		case GMA_COMPLIANT_APP:
			// Add the resource module
			ISubProjectDescriptor gmaResourceDescr = u32Descr.getProjectContent().addSubProject("Resources", "resourceModule", true); //$NON-NLS-1$ //$NON-NLS-2$
			gmaResourceDescr.setVersion("1"); //$NON-NLS-1$
			gmaResourceDescr.setRelease("0"); //$NON-NLS-1$
			IFolder gmaResourceFolder = project.getFolder("Resources"); //$NON-NLS-1$
			gmaResourceFolder.create(true, true, null);
			addGmaCompliantResourceModule(project, u32Descr, gmaResourceDescr, null);
			break;
		case GMA_PLUGINS_APP: 
			// Add the library module
			ISubProjectDescriptor pluginDescr = u32Descr.getProjectContent().addSubProject(pluginName, "library", true); //$NON-NLS-1$
			pluginDescr.setVersion("1"); //$NON-NLS-1$
			pluginDescr.setRelease("0"); //$NON-NLS-1$
			IFolder pluginFolder = project.getFolder(pluginName);
			pluginFolder.create(true, true, null);
			// Create the Scrc and Inc sub-folders
			IPath pluginPath = new Path(pluginName); 
			IPath srcPath = pluginPath.append("Src"); //$NON-NLS-1$
			IFolder srcFolder = project.getFolder(srcPath); 
			srcFolder.create(true, true, null);
			IPath incPath = pluginPath.append("Inc"); //$NON-NLS-1$
			IFolder incFolder = project.getFolder(incPath); 
			incFolder.create(true, true, null);

			// The Src and Inc folders must exist before the template files are written into them.
			NewGmaSubProjectWizard.createPluginLibTemplateFiles(pluginName, pluginFolder, u32Proj);
			break;
		case GMA_CUSTOM_APP:
			// Add the "gmaCustom" library
			ISubProjectDescriptor gmaCustomDescr = u32Descr.getProjectContent().addSubProject("gmaCustom", "library", true); //$NON-NLS-1$ //$NON-NLS-2$
			gmaCustomDescr.setVersion("1"); //$NON-NLS-1$
			gmaCustomDescr.setRelease("0"); //$NON-NLS-1$
			IFolder gmaCustomFolder = project.getFolder("gmaCustom"); //$NON-NLS-1$
			gmaCustomFolder.create(true, true, null);
			addGmaCustomLib(project, u32Descr, gmaCustomDescr, null);

			// Add the resource module
			ISubProjectDescriptor gmaResourceDescr2 = u32Descr.getProjectContent().addSubProject("Resources", "resourceModule", true); //$NON-NLS-1$ //$NON-NLS-2$
			gmaResourceDescr2.setVersion("1"); //$NON-NLS-1$
			gmaResourceDescr2.setRelease("0"); //$NON-NLS-1$
			IFolder gmaResourceFolder2 = project.getFolder("Resources"); //$NON-NLS-1$
			gmaResourceFolder2.create(true, true, null);		
			addCustomGmaResourceModule(project, u32Descr, gmaResourceDescr2, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Add the GMA library to the current project
	 * @param newProjectHandle
	 * @param u32Desc
	 * @param gmaModuleDescr
	 * @param monitor
	 * @throws CoreException
	 * @throws IOException 
	 */
	private void addGmaCustomLib(IProject newProjectHandle, IU32ProjectDescriptor u32Desc,
			ISubProjectDescriptor gmaModuleDescr, IProgressMonitor monitor) throws CoreException, IOException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			monitor.beginTask("Creating 'gmaCustom' library", 400); //$NON-NLS-1$
			// Create the Scrc and Inc sub-folders
			IPath gmaCustomPath = new Path("gmaCustom"); //$NON-NLS-1$
			IPath srcPath = gmaCustomPath.append("Src"); //$NON-NLS-1$
			IFolder srcFolder = newProjectHandle.getFolder(srcPath); 
			srcFolder.create(true, true, new SubProgressMonitor(monitor, 100));
			IPath incPath = gmaCustomPath.append("Inc"); //$NON-NLS-1$
			IFolder incFolder = newProjectHandle.getFolder(incPath); 
			incFolder.create(true, true, new SubProgressMonitor(monitor, 100));

			// Copy the files of the GMA library (from the selected base directory) and add them to the newly created library
			// Locate GMA base directory
			IPath fullPathToSourceDirectory = new Path(gmaDelivery.getCustomGmaDir());
			fullPathToSourceDirectory = fullPathToSourceDirectory.append("gmaCustom"); //$NON-NLS-1$

			// Copy the source files
			IPath srcDirToCopy = fullPathToSourceDirectory.append("Src"); //$NON-NLS-1$
			File [] gmaSrcFiles = srcDirToCopy.toFile().listFiles(new FilenameFilter() {				
				@Override
				public boolean accept(File file, String name) {
					if (name.toLowerCase(Locale.ENGLISH).lastIndexOf(".c") == (name.length() - 2)) //$NON-NLS-1$
						return true;
					return false;
				}
			});
			copyAndAddFiles(gmaSrcFiles, newProjectHandle, srcPath, gmaModuleDescr.getSources(), new SubProgressMonitor(monitor, 100));

			// Copy the .h files
			IPath incDirToCopy = fullPathToSourceDirectory.append("Inc"); //$NON-NLS-1$
			File [] gmaIncFiles = incDirToCopy.toFile().listFiles(new FilenameFilter() {				
				@Override
				public boolean accept(File file, String name) {
					if (name.toLowerCase(Locale.ENGLISH).lastIndexOf(".h") == (name.length() - 2)) //$NON-NLS-1$
						return true;
					return false;
				}
			});
			copyAndAddFiles(gmaIncFiles, newProjectHandle, incPath, gmaModuleDescr.getHeaders(), new SubProgressMonitor(monitor, 100));		
		} finally {
			monitor.done();
		}
	}

	/**
	 * Add the GMA resources module to the current project
	 * @param newProjectHandle
	 * @param u32Desc
	 * @param gmaModuleDescr
	 * @param monitor
	 * @throws CoreException
	 * @throws IOException 
	 */
	private void addCustomGmaResourceModule(IProject newProjectHandle, IU32ProjectDescriptor u32Desc,
			ISubProjectDescriptor gmaModuleDescr, IProgressMonitor monitor) throws CoreException, IOException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			monitor.beginTask("Creating resource module", 400); //$NON-NLS-1$
			// Create the Scrc and Inc sub-folders
			IPath resourceModulePath = new Path("Resources"); //$NON-NLS-1$
			IPath srcPath = resourceModulePath.append("Src"); //$NON-NLS-1$
			IFolder srcFolder = newProjectHandle.getFolder(srcPath); 
			srcFolder.create(true, true, new SubProgressMonitor(monitor, 100));
			IPath incPath = resourceModulePath.append("Inc"); //$NON-NLS-1$
			IFolder incFolder = newProjectHandle.getFolder(incPath); 
			incFolder.create(true, true, new SubProgressMonitor(monitor, 100));

			// Copy the resources files (from the selected base directory) and add them to the resource module
			// Locate GMA base directory
			IPath fullPathToSourceDirectory = new Path(gmaDelivery.getCustomGmaDir());
			fullPathToSourceDirectory = fullPathToSourceDirectory.append("Resources"); //$NON-NLS-1$

			// Copy the source files
			IPath srcDirToCopy = fullPathToSourceDirectory.append("Src"); //$NON-NLS-1$
			File [] gmaSrcFiles = srcDirToCopy.toFile().listFiles(new FilenameFilter() {				
				@Override
				public boolean accept(File file, String name) {
					if (name.toLowerCase(Locale.ENGLISH).lastIndexOf(".xml") == (name.length() - 4)) //$NON-NLS-1$
						return true;
					return false;
				}
			});
			copyAndAddFiles(gmaSrcFiles, newProjectHandle, srcPath, gmaModuleDescr.getSources(), new SubProgressMonitor(monitor, 100));

			// Copy the .h files
			IPath incDirToCopy = fullPathToSourceDirectory.append("Inc"); //$NON-NLS-1$
			File [] gmaIncFiles = incDirToCopy.toFile().listFiles(new FilenameFilter() {				
				@Override
				public boolean accept(File file, String name) {
					if (name.toLowerCase(Locale.ENGLISH).lastIndexOf(".h") == (name.length() - 2)) //$NON-NLS-1$
						return true;
					return false;
				}
			});
			copyAndAddFiles(gmaIncFiles, newProjectHandle, incPath, gmaModuleDescr.getHeaders(), new SubProgressMonitor(monitor, 100));
		} finally {
			monitor.done();
		}
	}


	/**
	 * Add the GMA resources module to the current project
	 * @param newProjectHandle
	 * @param u32Desc
	 * @param gmaModuleDescr
	 * @param monitor
	 * @throws CoreException
	 */
	private void addGmaCompliantResourceModule(IProject newProjectHandle, IU32ProjectDescriptor u32Desc,
			ISubProjectDescriptor gmaModuleDescr, IProgressMonitor monitor) throws CoreException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			monitor.beginTask("Creating resource module", 400); //$NON-NLS-1$
			// Create the Scrc and Inc sub-folders
			IPath resourceModulePath = new Path("Resources"); //$NON-NLS-1$
			IPath srcPath = resourceModulePath.append("Src"); //$NON-NLS-1$
			IFolder srcFolder = newProjectHandle.getFolder(srcPath); 
			srcFolder.create(true, true, new SubProgressMonitor(monitor, 100));
			IPath incPath = resourceModulePath.append("Inc"); //$NON-NLS-1$
			IFolder incFolder = newProjectHandle.getFolder(incPath); 
			incFolder.create(true, true, new SubProgressMonitor(monitor, 100));

			// Copy the resources files from the GMA based project directory located in the plug-in resources directory
			IPath fullPathToSourceDirectory = new Path(GmaPlugin.getGmaDefaultSrcProjectDir("gmaCompliantApp")); //$NON-NLS-1$
			fullPathToSourceDirectory = fullPathToSourceDirectory.append("Resources"); //$NON-NLS-1$

			// Copy the source files
			IPath srcDirToCopy = fullPathToSourceDirectory.append("Src"); //$NON-NLS-1$
			File [] gmaSrcFiles = srcDirToCopy.toFile().listFiles(new FilenameFilter() {				
				@Override
				public boolean accept(File file, String name) {
					if (name.toLowerCase(Locale.ENGLISH).lastIndexOf(".xml") == (name.length() - 4)) //$NON-NLS-1$
						return true;
					return false;
				}
			});
			copyAndAddFiles(gmaSrcFiles, newProjectHandle, srcPath, gmaModuleDescr.getSources(), new SubProgressMonitor(monitor, 100));

			// Copy the .h files
			IPath incDirToCopy = fullPathToSourceDirectory.append("Inc"); //$NON-NLS-1$
			File [] gmaIncFiles = incDirToCopy.toFile().listFiles(new FilenameFilter() {				
				@Override
				public boolean accept(File file, String name) {
					if (name.toLowerCase(Locale.ENGLISH).lastIndexOf(".h") == (name.length() - 2)) //$NON-NLS-1$
						return true;
					return false;
				}
			});
			copyAndAddFiles(gmaIncFiles, newProjectHandle, incPath, gmaModuleDescr.getHeaders(), new SubProgressMonitor(monitor, 100));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Copies each file into the project and registers it in the descriptor. A null array does
	 * nothing. A file that can no longer be opened is skipped and never registered. Each file is
	 * worth 100 units.
	 */
	protected static void copyAndAddFiles(File [] filesToAdd, IProject destProject, IPath destFolderRelPath, IVirtualFolderDescriptor descriptor, IProgressMonitor monitor) throws CoreException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			if (filesToAdd != null) {
				monitor.beginTask("Copying files", filesToAdd.length * 100); //$NON-NLS-1$

				for (File fileToAdd : filesToAdd) {	
					try {
						IPath filePath = destFolderRelPath.append(fileToAdd.getName());
						IFile destFile = destProject.getFile(filePath);
						destFile.create(new FileInputStream(fileToAdd), true, new SubProgressMonitor(monitor, 100)); 
						// The file is registered only after the workspace file was created, so a
						// failed create leaves the descriptor unchanged.
						descriptor.addFile(filePath.toString(), false, destProject.getName());
					} catch (FileNotFoundException e) {
						// Ignore the file
					}				
				}
			}
		} finally {
			monitor.done();
		}
	}
}
