package com.alnolix.ingedev.internal.converter.ui;

import com.alnolix.ingedev.core.IU32ModelChanges;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32ModelListener;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IImportedItemOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IMappedConfigOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.ISubProjectConfigOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IU32ProjectOldDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.IU32SubProjectOldDescriptor;
import com.alnolix.ingedev.core.utils.U32ProjectUtils;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.ExceptionUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.LinksUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.UIJob;
import org.w3c.dom.Element;

/**
 * 
 * This class is used to convert the different previous .ingProject versions
 *
 */
public class U32ProjectConverter implements IU32ModelListener
{
	/**
	 * Parent project for imported libraries without one: null means not chosen yet, which forces
	 * the location dialog; "" means the converted project itself; any other value is a project
	 * name. It is static so the dialog's UIJob can set it and the migration thread can read it
	 * after join().
	 */
	static String importedLibsProj; // "project1" means that "project1" is choosen as parent project for all imported Libs without parent project defined
	/**
	 * Same convention as importedLibsProj, for imported common modules.
	 */
	static String importedCommModsProj; //"project1" means that "project1" is choosen as parent project for all imported Comm Mods without parent project defined
	
	/**
	 * Offers to convert every added project which was created with an older
	 * major version of IngeDev
	 * @param u32ProjectChanges
	 */
	public void u32ElementChanged(IU32ModelChanges u32ProjectChanges) {
		// Only newly added projects are checked, so each project is offered for conversion when it
		// enters the model.
		for (final IU32Element u32Element : u32ProjectChanges.getAddedElements()) {
			if (u32Element instanceof IU32Project) {
				final IU32Project u32Project = (IU32Project) u32Element; 
				try {
					final String creationIngeDevVersion = u32Project.getDescriptor().getCreationIngedevVersion();
					int diff = u32Project.getDescriptor().getMajorVersionDiff();
					// A negative difference means the project comes from an older major version;
					// zero or positive needs no conversion.
					if (diff < 0) {
						// The question and error dialogs must run on the UI thread; asyncExec also
						// lets this notification return before the user answers.
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								if (MessageDialog.openQuestion(null, "IngeDev", MessageFormat.format("The project ''{0}'' was created with IngeDev {1} and needs to be converted. Do you want to proceed? The current .ingProject file will be backed up.", new Object[] {u32Project.getName(), creationIngeDevVersion}))) {
									try {
										convertProject(u32Project);
									}
									catch (CoreException ex) {
										String msg;
										// Warnings collected during migration arrive here as the
										// status of the exception thrown after the descriptor is
										// saved. So only an ERROR severity reports the migration
										// as impossible.
										if (ex.getStatus().getSeverity() == IStatus.ERROR) {
											msg = MessageFormat.format("Cannot migrate project ''{0}''.", new Object[] {u32Project.getName()});
										}
										else {
											msg = MessageFormat.format("Problems occurred while migrating project ''{0}''.", new Object[] {u32Project.getName()});
										}
										ErrorDialog.openError(null, null, msg, ex.getStatus());
									}
									catch (OperationCanceledException e) {
										// Operation canceled by user.
										// no operation, the exception is only a way to stop execution of the method
									}
								}
							}
						});
					}
				} catch (CoreException e) {
				}
			}
		}
	}

	/**
	 * Upgrade .ingProject from major version 1 to 2
	 * 
	 * @param u32Project 
	 * @param nonBlockingErrors error list (in a normal case this list should be empty when returning from this method, this list will be used by its caller, so please do not clear it)
	 * @param subProgressMonitor Progress monitor
	 * @throws CoreException Raised when an unrecoverable error occurres
	 * @throws OperationCanceledException 
	 */
	protected static void migrateFrom1To2(IU32Project u32Project, List<IStatus> nonBlockingErrors, SubProgressMonitor subProgressMonitor) throws CoreException, OperationCanceledException {

		IU32ProjectDescriptor descr = u32Project.getDescriptor();
		IProjectContentDescriptor contentDescr = descr.getProjectContent();
		IU32ProjectOldDescriptor oldDescr = contentDescr.getOldDescriptor();
		ISubProjectDescriptor[] subProjects;
		boolean hasImportedLibs = false;
		boolean hasImportedCommonMods = false;

		
		subProjects = contentDescr.getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : subProjects) {
			// One subproject with imported libraries is enough to need a parent project for
			// libraries.
			if (subProject.getOldDescr().getImportedLibDescriptors().length != 0) {
				hasImportedLibs = true;
				break;
			}
		}

		hasImportedCommonMods= (oldDescr.getImportedCommonModuleDescriptors().length != 0);


		//=============== get or ask information for Imported Libs and Common Modules
		importedLibsProj = null;
		// The "current project" preference takes precedence over a named default parent; an empty
		// name counts as no default.
		if (Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), 
				"currentProjectAsDefaultImpLibsParentProject",false, null)) {
			importedLibsProj = "";
		}
		else if (!Platform.getPreferencesService().getString(UiPlugin.getPluginID(), 
				"impLibsDefautParentProject", "",null).equals("")) {
			importedLibsProj = Platform.getPreferencesService().getString(UiPlugin.getPluginID(), 
					"impLibsDefautParentProject", "",null);
		}
		
		importedCommModsProj = null;
		if (Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), 
				"currentProjectAsDefaultCommModsParentProject", false, null)) {
			importedCommModsProj= "";
		}
		else if (!Platform.getPreferencesService().getString(UiPlugin.getPluginID(), 
				"impCommModsDefaultParentProject", "", null).equals("")) {
			importedCommModsProj = Platform.getPreferencesService().getString(UiPlugin.getPluginID(), 
					"impCommModsDefaultParentProject", "", null);
		}
		

		// The dialog opens when the user asked to always be prompted, or when a needed parent is
		// still null. Without a parent, the "$(IMPORTED_...)" include rewrite below has nothing to
		// use.
		if ((hasImportedLibs || hasImportedCommonMods) &&
				(Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), 
						"promptForImpSubprojLocationAtMigration", false, null) ||
				  (hasImportedLibs && importedLibsProj == null) ||
				  (hasImportedCommonMods && importedCommModsProj == null))
				) 
		{
			final String projectName = u32Project.getName();
			final boolean importedLibsFlag = hasImportedLibs;
			final boolean importedCommModsFlag = hasImportedCommonMods;
			// migrateFrom1To2 runs inside ProgressMonitorDialog.run with fork=true, so off the UI
			// thread. The dialog is shown through a UIJob, and join() blocks the migration until
			// the user answers.
			UIJob uiJob = new UIJob(Display.getDefault(), "importSubProjectDialog") {

				public IStatus runInUIThread(IProgressMonitor monitor) {
					ImportedSubprojectLocationDialog dlg = new ImportedSubprojectLocationDialog(
															Display.getDefault().getActiveShell(), 
															projectName,
															importedLibsFlag,
															importedCommModsFlag);
					int res = dlg.open();
					if (res == Window.OK) 
					{
						importedLibsProj = dlg.getImpLibsProject();
						importedCommModsProj= dlg.getImpCommonModsProject();
						IStatus returnIStatus = new Status(IStatus.OK,UiPlugin.getPluginID(),IStatus.OK,null,null);
						return returnIStatus;
					}
					else 
					{
						IStatus returnIStatus = new Status(IStatus.CANCEL,UiPlugin.getPluginID(),IStatus.CANCEL,null,null);
						return returnIStatus;

					}
				}
				
			};
			uiJob.setUser(true);
			uiJob.schedule();
			try {
				uiJob.join();
				// Closing the dialog without OK aborts the whole conversion through
				// OperationCanceledException.
				if (!uiJob.getResult().isOK()) 
				{
					throw new OperationCanceledException();
				}
			} catch (InterruptedException e) {
				throw new OperationCanceledException();
			}
		}
		//===============
		
		IConfigDescriptor[] configs;
		configs = contentDescr.getConfigDescriptors();
		//get project field "DomainNb" details
		String domainNb = contentDescr.getAttribute("domainNb");
		// domainNb is copied into every configuration lacking it before the project-level
		// attribute is removed at 253. Swapping these steps would lose the value.
		for (IConfigDescriptor config : configs) {
			if (!config.hasAttribute("domainNb")) {
				config.setAttribute("domainNb", domainNb);
			}
			//modify configs path with IMPORTED_LIB_PATH and IMPORTED_COM_MOD_PATH
			String[] incs = config.getUserIncs();
			for (int i = 0; i<incs.length ;i++) {
				if (incs[i].startsWith("$(IMPORTED_LIB_PATH)")) {
					if (!importedLibsProj.equals("")) {
					// Only the variable name inside "$(...)" is replaced, so the "$(" and ")"
					// wrapper stays around the parent project's location variable.
					incs[i] = incs[i].replaceFirst("IMPORTED_LIB_PATH", ProjectsVars.getOldProjectLocationVarName(importedLibsProj));
					}
					else {
						// With the current project as parent, the variable and the next character
						// are stripped, leaving a project-relative path. For example,
						// "$(IMPORTED_LIB_PATH)/inc" has a 20-character prefix, so substring(21)
						// yields "inc".
						incs[i] = incs[i].substring((new String("$(IMPORTED_LIB_PATH)")).length()+1);
					}
				}
				else if (incs[i].startsWith("$(IMPORTED_COM_MOD_PATH)")) {
					if (!importedCommModsProj.equals("")) {
					incs[i] = incs[i].replaceFirst("IMPORTED_COM_MOD_PATH", ProjectsVars.getOldProjectLocationVarName(importedCommModsProj));
					}
					else {
						incs[i] = incs[i].substring((new String("$(IMPORTED_COM_MOD_PATH)")).length()+1);
					}
				}
			}
			config.setUserIncs(incs);			
		}
		
		contentDescr.removeAttribute("domainNb");
		//=======================================
		for (ISubProjectDescriptor subProject : subProjects) {
			String subProjType = subProject.getAttribute("type");
			IVirtualFolderDescriptor sources = subProject.getSources();
			// Files imported from libraries leave both folders, and common-module headers leave
			// the headers folder. Common-module sources stay and get a parentProject below.
			sources.removeChildren("file", "importedFrom", "lib");

			IVirtualFolderDescriptor headers = subProject.getHeaders();
			headers.removeChildren("file", "importedFrom", "lib");
			headers.removeChildren("file", "importedFrom", "comMod");
			


			//Add the parentProject to the imported Files

			//add parentProject for Sources
			Element[] importedSources = sources.getChildren("file", "importedFrom", "comMod");
			for (Element importedSource : importedSources) {
				if (!importedSource.hasAttribute("parentProject")) {
					// When the chosen parent is this project itself, an empty parentProject is
					// stored instead of its name.
					if (importedCommModsProj.equals(contentDescr.getName())) {
						importedSource.setAttribute("parentProject", "");
					}
					else {
						importedSource.setAttribute("parentProject", importedCommModsProj);
						
					}
				}
			}
			
			//remove "importedFrom=none" from Sources
			Element[] nonImportedSources = sources.getChildren("file", "importedFrom", "none");
			for (Element source : nonImportedSources) {
				source.removeAttribute("importedFrom");
				}
			

			
			//Remove "importedFrom" from the headers and add exported="true" to the headers of common modules

			boolean isCommonModule = subProjType.equals("commonModule");
			for (IElementDescriptor headerFile : headers.getFiles()) {
				headerFile.removeAttribute("importedFrom");
				if (isCommonModule) {
					headerFile.setAttributeBoolean("exported", true);
				}
			}
			
			//Export the headers of imported Libs and set their missing parent project
			IU32SubProjectOldDescriptor oldSubProjDescr = subProject.getOldDescr();
			IImportedItemOldDescriptor[] impLibs = oldSubProjDescr.getImportedLibDescriptors();
			for (IImportedItemOldDescriptor impLib : impLibs) {
				impLib.setHeadersExported(true);
				if (!impLib.hasParentProject()) {
					// Only libraries without a recorded parent receive the chosen one; existing
					// parents are kept.
					impLib.setParentProjectName(contentDescr.getName(), importedLibsProj);
				}
			}

			if (subProjType.equals("commonModule")) {
				oldSubProjDescr.setExportParentProjectName(importedCommModsProj); 
			}
			else if (subProjType.equals("library")) {
				oldSubProjDescr.setExportParentProjectName(importedLibsProj);
			}
		}
		//Export the headers of imported Common Modules and set their missing parent project
		IImportedItemOldDescriptor[] impCommMods = oldDescr.getImportedCommonModuleDescriptors();
		for (IImportedItemOldDescriptor impCommMod : impCommMods) {
			impCommMod.setHeadersExported(true);
			if (!impCommMod.hasParentProject()) {
				impCommMod.setParentProjectName(contentDescr.getName(), importedCommModsProj);
			}
		}


		try {
			// Remove linked resources located under IMPORTED_COM_MOD_PATH or IMPORTED_LIB_PATH
			IResource[] children = u32Project.getProject().members();
			for (IResource child : children) {
				if (child.isLinked()) {
					IPath rawLocation = child.getRawLocation();
					// A raw location may have no segments, so segment(0) is read only when one
					// exists.
					if (rawLocation.segmentCount()>0) {
						String firstSegment = rawLocation.segment(0);
						if (firstSegment.equals("IMPORTED_COM_MOD_PATH") || firstSegment.equals("IMPORTED_LIB_PATH")) {
							child.delete(true, null);
						}
					}
				}
			}

		} catch (CoreException e) {
			// A failure to remove old links does not stop the migration; it is reported as a
			// warning at the end.
			nonBlockingErrors.add(UiPlugin.makeStatus(IStatus.WARNING, e.getMessage(), null));
		}
	}
	
    /**
     * create an array of new object MappedConfigs with same number of elements as the String array configs
     * @param configs String array with the name of the configurations (same as the configuration name of the LinkedAddedItem) 
     * @return LinkedAddedItem.MappedConfigs array with same number of elements as the String array configs
     */
    public static MappedConfig[] makeMappedConfigs(String[] configs) {
        MappedConfig[] mappedConfigs = new MappedConfig[configs.length];
        for (int i = 0; i < configs.length;++i) {
        	// One entry per configuration, in the same order as configs; each name is paired with
        	// an empty string.
        	mappedConfigs[i] = new MappedConfig(configs[i],"");
        }
        return mappedConfigs;
    }

    /**
     * create an array of new object MappedConfigs from the old mapped configuration descriptors
     * @param configs old mapped configuration descriptors 
     * @return LinkedAddedItem.MappedConfigs array with same number of elements as configs
     */
    public static MappedConfig[] makeMappedConfigs(IMappedConfigOldDescriptor[] configs) {
        MappedConfig[] mappedConfigs = new MappedConfig[configs.length];
        for (int i = 0; i < configs.length;++i) {
        	mappedConfigs[i] = configs[i].toMappedConfig();
        }
        return mappedConfigs;
    }


	/**
	 * Upgrade .ingProject from major version 2 to 3
	 * 
	 * @param u32Project 
	 * @param nonBlockingErrors error list (in a normal case this list should be empty when returning from this method, this list will be used by its caller, so please do not clear it)
	 * @param subProgressMonitor Progress monitor
	 * @throws CoreException Raised when an unrecoverable error occurres
	 * @throws OperationCanceledException 
	 */
	protected static void migrateFrom2To3(IU32Project u32Project, List<IStatus> nonBlockingErrors, SubProgressMonitor subProgressMonitor) throws CoreException, OperationCanceledException {
		IU32ProjectDescriptor descr = u32Project.getDescriptor();
		IProjectContentDescriptor content = descr.getProjectContent();
		String[] configs = content.getAllConfig();
		ISubProjectDescriptor[] subprojects = content.getSubProjectsDescr();

		for (ISubProjectDescriptor subproj : subprojects) {
			IU32SubProjectOldDescriptor subprojOldDescr = subproj.getOldDescr();

			//=== remove exportParentProject field
			subproj.removeAttribute("exportParentProject");

			//1 for each configuration of the subproject, turn every userLib into a LinkedAddedItem
			//		(type library, parent project is the current project)
			//		1.1 a library already added is reused and only gets the current configuration mapped
			//2 add the Imported Libs as LinkedAddedItems
			
			LinkedList<LinkedAddedItem> linkedLibs = new LinkedList<LinkedAddedItem>();
			
			for (String config : configs) {
				ISubProjectConfigDescriptor configDescr = subproj.getConfig(config);
				if (configDescr != null) {
					ISubProjectConfigOldDescriptor configOldDescr =  configDescr.getOldDescr();
					// Extract imported libraries in the old configurations 
					String[] userLibs = configOldDescr.getUserLibs();
					// Marks where the last library of this configuration was found or inserted.
					// New libraries go right after it, so the merged list keeps the order used
					// across configurations. Example: configuration A with [x, y], then B with [x,
					// z, y], gives [x, z, y].
					ListIterator<LinkedAddedItem> lastAddedLibIter = linkedLibs.listIterator();
					for (String userLib : userLibs) {
						LinkedAddedItem newLinkedLib = null;
						
						// Search this library in the linked libs list
						ListIterator<LinkedAddedItem> iter = linkedLibs.listIterator(lastAddedLibIter.nextIndex());
						while (iter.hasNext()) {
							LinkedAddedItem linkedLib = iter.next();
							if (linkedLib.getName().equals(userLib)) {
								newLinkedLib = linkedLib;
								lastAddedLibIter = iter;
								break;
							}
						}
						
						// If the current lib was not found in the list, create the structure
						if (newLinkedLib == null) {
							// Each new item gets one mapped entry for every project configuration.
							// Libraries use the value 1 here and at 458, common modules use 0 at
							// 484.
							newLinkedLib = new LinkedAddedItem(u32Project.getProject(), subproj, userLib, 1, makeMappedConfigs(configs), true, true);
							lastAddedLibIter.add(newLinkedLib);
						}
						
						// Set the correct mapped configurations
						MappedConfig mappedConfig = newLinkedLib.getMappedConfig(config);
						// Only configurations that list this library get their entry renamed here;
						// the others keep what makeMappedConfigs gave them.
						mappedConfig.setConfigName(config);
						
						// Remove this library from the current configuration
						configOldDescr.removeUserLib(userLib);
					}
					
					// Once its user libraries are moved out, a subproject configuration with no
					// system libraries is dropped.
					if (configDescr.getSysLibs().length == 0) {
						subproj.removeConfig(config); 
					}
				}
			}

			IImportedItemOldDescriptor[] impLibs = subprojOldDescr.getImportedLibDescriptors();
			for (IImportedItemOldDescriptor impLib : impLibs) {
				String parentProjName = impLib.getParentProjectName();
				IProject parentProj;
				// An empty parent name means the library comes from the converted project itself.
				if (parentProjName.equals("")) {
					parentProj = u32Project.getProject();
				} else {
					parentProj = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjName);
				}
				boolean areHeadersExported = true;
				try {
					// Headers stay exported when the old descriptor has no value for it.
					areHeadersExported = impLib.areHeadersExported();
				} catch (CoreException e) {
					//default value in case there is no exported field
				}
				LinkedAddedItem newItem = new LinkedAddedItem(parentProj, null, impLib.getName(), 1, makeMappedConfigs(impLib.getOldMappedConfigs()), areHeadersExported, false);
				linkedLibs.add(newItem);
			}
			// Libraries from user settings come first, in merged order, followed by the imported
			// libraries.
			subproj.setLinkedLibraries((LinkedAddedItem[]) ArrayUtils.toArray(linkedLibs, LinkedAddedItem.class));
			subprojOldDescr.removeImportedLibs();
		}

		IU32ProjectOldDescriptor oldDescr = content.getOldDescriptor();
		IImportedItemOldDescriptor[] impComMods = oldDescr.getImportedCommonModuleDescriptors();
		List<LinkedAddedItem> addedComMods = new Vector<LinkedAddedItem>(impComMods.length);
		
		// Migrate the linked comMods
		for (IImportedItemOldDescriptor impComMod : impComMods) {
			String parentProjName = impComMod.getParentProjectName();
			IProject parentProj;
			if (parentProjName.equals("")) {
				parentProj = u32Project.getProject();
			} else {
				parentProj = ResourcesPlugin.getWorkspace().getRoot().getProject(parentProjName);
			}
			boolean areHeadersExported = true;
			try {
				areHeadersExported = impComMod.areHeadersExported();
			} catch (CoreException e) {
				//default value in case there is no exported field
			}
			LinkedAddedItem newItem = new LinkedAddedItem(parentProj, null, impComMod.getName(), 0, makeMappedConfigs(impComMod.getOldMappedConfigs()), areHeadersExported, false);
			addedComMods.add(newItem);
		}
		content.setAddedCommonModules((LinkedAddedItem[]) ArrayUtils.toArray(addedComMods, LinkedAddedItem.class));
		oldDescr.removeImportedCommonModules();
	}

	/**
	 * Upgrade .ingProject from major version 3 to 4
	 * 
	 * @param u32Project 
	 * @param nonBlockingErrors error list (in a normal case this list should be empty when returning from this method, this list will be used by its caller, so please do not clear it)
	 * @param subProgressMonitor Progress monitor
	 * @throws CoreException Raised when an unrecoverable error occurres
	 * @throws OperationCanceledException 
	 */
	protected static void migrateFrom3To4(IU32Project u32Project, List<IStatus> nonBlockingErrors, SubProgressMonitor subProgressMonitor) throws CoreException, OperationCanceledException {
		try {
	    	IU32ProjectDescriptor descr = u32Project.getDescriptor();
	    	IProjectContentDescriptor projContentDescr = descr.getProjectContent();
	    	// move the general attributes to the configuration levels
	    	String heapSize = projContentDescr.getAttribute("heapSize");
	    	projContentDescr.removeAttribute("heapSize");
	    	String mainTaskStackSize = projContentDescr.getAttribute("mainTaskStackSize");
	    	projContentDescr.removeAttribute("mainTaskStackSize");
	    	String useSigningBox = projContentDescr.getAttribute("useSigningBox");
	    	projContentDescr.removeAttribute("useSigningBox");
	    	String keyName = projContentDescr.getAttribute("keyName");
	    	projContentDescr.removeAttribute("keyName");
	    	String keyNumber = projContentDescr.getAttribute("keyNb");
	    	projContentDescr.removeAttribute("keyNb");

	    	IU32ConfigDescriptor[] configs = projContentDescr.getConfigDescriptors();

	    	for (IU32ConfigDescriptor config : configs) {
	    		// GnuWin32 configurations do not receive these values. Since the project-level
	    		// attributes are removed above, those values are dropped for them.
	    		if (!(config.getToolChain() instanceof GnuWin32ToolChain)) {
		    		// attributes
		    		if (!config.hasAttribute("heapSize")) {
		    			config.setAttribute("heapSize", heapSize);
		    		}
		    		if (!config.hasAttribute("mainTaskStackSize")) {
		    			config.setAttribute("mainTaskStackSize", mainTaskStackSize);
		    		}
		    		if (!config.hasAttribute("useSigningBox")) {
		    			config.setAttribute("useSigningBox", useSigningBox);
		    		}
		    		if (!config.hasAttribute("keyName")) {
		    			config.setAttribute("keyName", keyName);
		    		}
		    		if (!config.hasAttribute("keyNb")) {
		    			config.setAttribute("keyNb", keyNumber);
		    		}
	    		}
	    		
		    	// migrate configs path with the new syntaxes (from old configurations migration)
				String[] incs = config.getUserIncs();
				// Every include maps to exactly one new include, so both arrays have the same
				// length.
				String[] newIncs = new String[incs.length];
				int newIncIndex = 0;
				for (String inc : incs) {
					// in the old syntaxes paths with * PROJECT_LOCATION) would be like the next line (they included the project name!)
					// $(libusb_PROJECT_LOCATION)/include
					if (inc.startsWith("$(") && inc.contains("_PROJECT_LOCATION)")) {
						// migrate paths
						String projectNameInVar = inc.substring(2, inc.indexOf("_PROJECT_LOCATION"));
						String projectVarName;
						if (projectNameInVar.contains("_")) {
							// An underscore in the old variable may stand for an underscore or a
							// space in the real project name. For example, "my_lib" becomes the
							// pattern "my[_ ]lib", which matches a project named "my lib".
							String regExpProjectNameInVar = projectNameInVar.replace("_", "[_ ]");
							String projectName = U32ProjectUtils.getProjectNameFromProjectDescriptor(projContentDescr, regExpProjectNameInVar);
							if (projectName != null) {
								projectVarName = ProjectsVars.getProjectVarName(projectName);
							} else {
								// It could be the correct project name, although there is no current project with this name
								projectVarName = ProjectsVars.getProjectVarName(projectNameInVar);
							}
						} else {
							projectVarName = ProjectsVars.getProjectVarName(projectNameInVar);
						}
						
						// The suffix starts after "_PROJECT_LOCATION)", which is 17 characters
						// plus the ")". In the example above it is "/include", appended to the
						// rebuilt variable.
						newIncs[newIncIndex++] = "$(" + projectVarName + "_PROJECT_LOCATION)" + inc.substring(inc.indexOf("_PROJECT_LOCATION)")+"_PROJECT_LOCATION".length()+1);
					} else {
						newIncs[newIncIndex++] = inc;
					}
				}

				// The include list is replaced as a whole, not merged with the old entries.
				config.removeUserIncs();
				config.setUserIncs(newIncs);

				// Defined symbols
				config.removeDefaultDefine();
				IToolChain toolchain = config.getToolChain();
				String[] defines = config.getUserDefines();
				String[] newDefines = new String[defines.length];
				int newDefineIndex = 0;
				for (String define : defines) {
					if (define.contains("=")) {
						String defineName = define.substring(0, define.indexOf('='));
						String defineValue = define.substring(define.indexOf('=')+1);
						if (toolchain instanceof AbstractGnuArmToolChain) {
							// For GNU ARM ToolChain only first migration is kept
							if (defineValue.startsWith("'\"") && defineValue.endsWith("\"'")) {
								defineValue = "\""+defineValue.substring(2, defineValue.lastIndexOf("\"'"))+"\"";
							}
						} else {
							if (defineValue.startsWith("\\\"") && defineValue.endsWith("\\\"")) {
								defineValue = "\""+defineValue.substring(2, defineValue.lastIndexOf("\\\""))+"\"";
							}
						}
						newDefines[newDefineIndex] = defineName+"="+defineValue;
					} else {
						newDefines[newDefineIndex] = define;
					}
					++newDefineIndex;
				}
				config.removeUserDefines();
				config.setUserDefines(newDefines);
	    	}

	    	// Disable C++ Exported function check for all projects
	    	projContentDescr.setAttributeBoolean("allowCppExpFct", false);

			// Migrate all sources exported functions from subprojects descriptions.
	    	// The standard modules are migrated before the common modules
	    	for (ISubProjectDescriptor stdMod : projContentDescr.getStandardModules()) {
	    		stdMod.convertOldExportedFunctions();
	    	}
	    	for (ISubProjectDescriptor comMod : projContentDescr.getCommonModules()) {
	    		comMod.convertOldExportedFunctions();
	    	}
	    	
			// Collect the files of every subproject, then turn the ones which are
			// absolute or outside the project folder into links.
			ISubProjectDescriptor[] subProjectsDesc = projContentDescr.getSubProjectsDescr();
			Vector<Vector<IElementDescriptor>> subProjectFiles = new Vector<Vector<IElementDescriptor>>();
			int count = 0;
			for (ISubProjectDescriptor oneSubProjectDesc : subProjectsDesc) {
				IVirtualFolderDescriptor sources = oneSubProjectDesc.getSources();
				IVirtualFolderDescriptor headers = oneSubProjectDesc.getHeaders();
				IVirtualFolderDescriptor otherFiles = oneSubProjectDesc.getOtherFiles();
				Vector<IElementDescriptor> files = new Vector<IElementDescriptor>();
				// TODO Would it be better to integrate the source and header files in a same folder only at the end of the whole migration process ?
				for (IElementDescriptor sourceFile : sources.getFiles()) {
					files.add(sourceFile);
				}
				for (IElementDescriptor headerFile : headers.getFiles()) {
					files.add(headerFile);
				}
				for (IElementDescriptor otherFile : otherFiles.getFiles()) {
					files.add(otherFile);
				}
				subProjectFiles.add(files);
				count = count + files.size();
			}
			// Total work is the number of files. Each file costs 1 unit, including those skipped
			// because they belong to another project.
			subProgressMonitor.beginTask("migrateFrom3To4", count);
			for (Vector<IElementDescriptor> oneSubProjectFiles : subProjectFiles) {
				for (IElementDescriptor oneFile : oneSubProjectFiles) {
					if (subProgressMonitor.isCanceled()) {
						subProgressMonitor.done();
						throw new OperationCanceledException();
					} else {
						// Flags this project before any link is created, so a failed migration
						// restores the backed-up .project file in convertProject.
						s_mapLinksMigrated.put(u32Project, true);
						subProgressMonitor.worked(1);
						String filePath = oneFile.getName();
						String parentProjectName = oneFile.getAttribute("parentProject");
						// Files with a non-empty parentProject belong to another project and are
						// left unchanged.
						if (!parentProjectName.equals("")) {
							// In this case the link does not have to be migrated because it is 
							// imported from another project which does not have to be migrated.
							continue;
						}
						File file = new File(filePath);
						// A relative path is resolved against the project folder. Only files that
						// end up outside it become links; files inside keep their path.
						if (! file.isAbsolute()) {
							// Relative paths pointing outside the project folder become links
							final File physicalProjectPath = u32Project.getProject().getLocation().toFile();
				            file = new File(physicalProjectPath, filePath);
				            if (! FileUtils.isFileInDir(file, physicalProjectPath)) {
				            	subProgressMonitor.subTask(MessageFormat.format("Creating link ''{0}''", filePath));
		                        IFile relativeLinkedFile = u32Project.createLinkedFile(file, false, ".");
	                            // This file is, in fact, not linked to a relative local folder
	                            oneFile.setName(relativeLinkedFile.getProjectRelativePath().toString());
				            }
						} else {
				            IFile absolutePathFile =  LinksUtils.getExistingLinkedFileInFolderOrProject(file, u32Project.getProject());
				            subProgressMonitor.subTask(MessageFormat.format("Creating link ''{0}''", filePath));
						    // Absolute paths always become links, and the descriptor then stores
						    // the link's project-relative path.
						    absolutePathFile = u32Project.createLinkedFile(file, false, ".");
				            // This file is, in fact, not linked to a relative local folder
				            oneFile.setName(absolutePathFile.getProjectRelativePath().toString());
						}
					}
				}
			}
		} finally {
			subProgressMonitor.done();
	    }
	}
		
	/**
	 * Per-project state shared between convertProject and its progress runnable. Entries are
	 * created at the start of convertProject and removed in its finally block.
	 */
	static HashMap<IU32Project, List<IStatus>> s_mapNonBlockingErrors = new HashMap<IU32Project, List<IStatus>>(1);
	static HashMap<IU32Project, List<CoreException>> s_mapExceptions = new HashMap<IU32Project, List<CoreException>>(1);
	static HashMap<IU32Project, Boolean> s_mapLinksMigrated = new HashMap<IU32Project, Boolean>(1);

	public static void convertProject(IU32Project u32Project) throws CoreException, OperationCanceledException {
		try {
			s_mapNonBlockingErrors.put(u32Project, new ArrayList<IStatus>());
			s_mapExceptions.put(u32Project, new ArrayList<CoreException>());
			IU32ProjectDescriptor descr = u32Project.getDescriptor();

			final IU32Project u32ProjectRef= u32Project;
			
			IRunnableWithProgress runnable = new IRunnableWithProgress() {
			 	public synchronized void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		    		boolean migrationEndedSucessfully = false;
		    		String creationIngedevVersion="";
					try {
						try {
							IU32ProjectDescriptor descr = u32ProjectRef.getDescriptor();
							creationIngedevVersion = descr.getCreationIngedevVersion();
					    	// Total work is 1000; each switch branch below splits it between its
					    	// steps so they add up to 1000.
					    	monitor.beginTask("'"+u32ProjectRef.getName()+"' Migration in progress...", 1000);
					    	//=======================
					    	// Copy .project file
					        IFile projectFile = u32ProjectRef.getProject().getFile(".project");
					        // Backups are named after the creation version, e.g.
					        // ".project.{version}". The .project copy overwrites an existing
					        // backup; the .ingProject copy does not.
					        IPath destProjectPath = new Path(".project."+creationIngedevVersion);
					        try {
					        	projectFile.copy(destProjectPath, true, null);
							} catch (CoreException e) {
								// A failed backup is only a warning; the migration still runs.
								s_mapNonBlockingErrors.get(u32ProjectRef).add(UiPlugin.makeStatus(IStatus.WARNING, MessageFormat.format("Cannot backup file ''.project'' to ''{0}'': {1} ", new Object[] {destProjectPath.lastSegment(), e.getMessage()}), null));
							}
					    	//=======================
					    	// Copy .ingProject file
					    	final IFile srcFile = u32ProjectRef.getDescriptorIFile();
				        	IPath destPath = new Path(".ingProject."+creationIngedevVersion);
				            try {
								srcFile.copy(destPath, false, null);
							} catch (CoreException e) {
								s_mapNonBlockingErrors.get(u32ProjectRef).add(UiPlugin.makeStatus(IStatus.WARNING, MessageFormat.format("Cannot backup file ''.ingProject'' to ''{0}'': {1} ", new Object[] {destPath.lastSegment(), e.getMessage()}), null));
							}
					    	int startMajorVersion = descr.getMajorVersion();
					    	//=======================
					    	// Do Migration step by step
							switch(startMajorVersion)
							{
								case 1 :
									migrateFrom1To2(u32ProjectRef, s_mapNonBlockingErrors.get(u32ProjectRef), new SubProgressMonitor(monitor, 100));
									monitor.worked(100);
									migrateFrom2To3(u32ProjectRef, s_mapNonBlockingErrors.get(u32ProjectRef), new SubProgressMonitor(monitor, 100));
									monitor.worked(100);
									migrateFrom3To4(u32ProjectRef, s_mapNonBlockingErrors.get(u32ProjectRef), new SubProgressMonitor(monitor, 800));
									monitor.worked(800);
									break;
								case 2 :
									migrateFrom2To3(u32ProjectRef, s_mapNonBlockingErrors.get(u32ProjectRef), new SubProgressMonitor(monitor, 100));
									monitor.worked(100);
									migrateFrom3To4(u32ProjectRef, s_mapNonBlockingErrors.get(u32ProjectRef), new SubProgressMonitor(monitor, 900));
									monitor.worked(900);
									break;
								case 3 :
									migrateFrom3To4(u32ProjectRef, s_mapNonBlockingErrors.get(u32ProjectRef), new SubProgressMonitor(monitor, 1000));
									monitor.worked(1000);
									break;
							}
							if (monitor.isCanceled()) {
								throw new OperationCanceledException();
							}
						} catch (CoreException e) {
							// An unrecoverable error is kept for convertProject, which rethrows
							// the first one. Returning without setting the success flag triggers
							// the rollback below.
							s_mapExceptions.get(u32ProjectRef).add(e);
							return;
						} catch (OperationCanceledException e) {
							// Cancellation is turned into InterruptedException, the form
							// ProgressMonitorDialog.run reports a cancel in.
							throw new InterruptedException(e.getMessage());
						} 
						migrationEndedSucessfully = true;
					} finally {
				        IFile savedProjectFile = u32ProjectRef.getProject().getFile(".project."+creationIngedevVersion);
						try {
							// On failure, restore the backed-up .project if links were already migrated
							Boolean linksMigrated = s_mapLinksMigrated.get(u32ProjectRef);
							// On failure, the .project backup is deleted; the .ingProject backup
							// is always kept. On success both backups stay.
							if (!migrationEndedSucessfully) {
								if (null != linksMigrated && linksMigrated.equals(true)) {
							        IFile projectFile = u32ProjectRef.getProject().getFile(".project");
							        IPath destProjectPath = new Path(".project");
							        // The current .project is deleted first because copying onto
							        // an existing file fails.
							        projectFile.delete(IResource.FORCE, null);
							    	savedProjectFile.copy(destProjectPath, IResource.FORCE, null);
							        destProjectPath = new Path(".project");
							        projectFile = u32ProjectRef.getProject().getFile(".project");
									// Closing and reopening the project makes the workspace reload
									// the restored .project, dropping links created during the
									// migration.
									u32ProjectRef.getProject().close(null);
									u32ProjectRef.getProject().open(null);
								}
								savedProjectFile.delete(IResource.FORCE, null);
							}
							monitor.done();
						} catch (CoreException e) {
							s_mapExceptions.get(u32ProjectRef).add(e);
						}
					}
				} 
			};
			try {
				ProgressMonitorDialog p = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
				// Runs forked and cancelable; the caller blocks until the runnable ends.
				p.run(true, true, runnable);
			} catch (InvocationTargetException e1) {
				throw new CoreException(UiPlugin.makeStatus(IStatus.ERROR, e1.getMessage(), null));
			} catch (InterruptedException e1) {
				// Reparsing the file drops the in-memory changes made before the cancel.
				u32Project.getDescriptor().parseFile();
				throw new CoreException(UiPlugin.makeStatus(IStatus.ERROR,"Operation Canceled by User", null));
			}
			// Errors recorded by the runnable are rethrown here, before anything is saved.
			if (s_mapExceptions.get(u32ProjectRef).size() != 0) throw s_mapExceptions.get(u32ProjectRef).get(0);
			//====================================================================
			// upgrade configurations fields
			descr.migrateConfigsToAddInterModuleLinkMethod();
			//====================================================================
			// Set the current version for IngeDev and .ingProject
			descr.setCurrentIngedevVersion();
			// The version is set only after every step succeeded, so a failed conversion is
			// offered again.
			descr.setCurrentIngProjectVersion();
			//====================================================================
			// Save the current descriptor to disk
			descr.saveToDisk();
			
			//====================================================================
			if (s_mapNonBlockingErrors.get(u32ProjectRef).size() != 0) {
				// Warnings are reported only after the descriptor is saved, so they never undo a
				// completed conversion.
				throw new CoreException(ExceptionUtils.makeStatus(s_mapNonBlockingErrors.get(u32ProjectRef), UiPlugin.getPluginID(), -1, "Problems occurred"));
			}
		} finally {
			s_mapNonBlockingErrors.remove(u32Project);
			s_mapExceptions.remove(u32Project);
			s_mapLinksMigrated.remove(u32Project);
		}
    }

}
