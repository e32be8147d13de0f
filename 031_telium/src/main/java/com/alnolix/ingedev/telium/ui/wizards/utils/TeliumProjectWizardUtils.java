/*
 * Static helpers that the new-project wizard uses to build a Telium project, driven end to end by
 * createProjectUtils. It creates the Eclipse project and adds natures, registers the project in
 * the Telium model, and creates template folders and files. It then builds default configurations
 * with package libraries and user defines, saves the descriptor to disk and opens the generated
 * entry file in an editor. The project type string ("APP", "DLL", "LIB", "OSLIB", "OSDLL", "OS",
 * "RES") decides which natures, configuration factory, templates and steps apply. State passes
 * between calls through the project descriptor and its content descriptor, so configurations must
 * be set before the steps that iterate getConfigDescriptors. Separate helpers add GOAL folders,
 * resource templates and an archive entry.
 */
package com.alnolix.ingedev.telium.ui.wizards.utils;

import com.alnolix.ingedev.generic.core.StaticLibNature;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.CoreResourceUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.ui.OpenFileInEditorJob;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.TeliumResourceNature;
import com.alnolix.ingedev.telium.core.TeliumSystemDllNature;
import com.alnolix.ingedev.telium.core.TeliumSystemLibNature;
import com.alnolix.ingedev.telium.core.TeliumSystemNature;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumArchiveFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumLinks;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGeneratorUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.wizards.AbstractNewTeliumProjectWizardPage;
import com.alnolix.ingedev.telium.ui.wizards.TeliumGeneralWizardPage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.dom.IPDOMManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Utility methods for the creation of a Telium project.
 */
public class TeliumProjectWizardUtils {

	/**
	 * Message text for a failure while creating a GOAL screen resource file.
	 */
	public final static String ERROR_CREATING_NEW_GOAL_SCREEN_RESOURCE_FILE = "Error creating new GOAL screen resource file";
	
	 
	/**
	 * Add default virtual folder for other files.
	 * Called by Wizard for project creation.  
	 */
	public static IVirtualFolderDescriptor addOtherVirtualFolder(ITeliumProjectDescriptor telDesc) {
		// Uses "Other Files" as the display name of the virtual folder.
		return addOtherVirtualFolder(telDesc, "Other Files");
	}

	/**
	 * Add default virtual folder for source files.
	 * Called by Wizard for project creation.  
	 */
	public static IVirtualFolderDescriptor addSourceVirtualFolder(ITeliumProjectDescriptor telDesc) {
		// Uses "Source Files" as the display name; addTemplateFiles keeps the returned descriptor
		// so it can register the generated .c files in it.
		return addSourceVirtualFolder(telDesc, "Source Files");
	}
	
	protected static IVirtualFolderDescriptor addSourceVirtualFolder(ITeliumProjectDescriptor telDesc, String virtualFolder) {
		// The content descriptor creates and owns the folder; the returned descriptor is where
		// callers add source file paths.
		IVirtualFolderDescriptor srcVF = telDesc.getProjectContent().addSourcesVirtualFolder(virtualFolder); 
		return  srcVF;
	}

	protected static IVirtualFolderDescriptor addOtherVirtualFolder(ITeliumProjectDescriptor telDesc, String virtualFolder) {
		IVirtualFolderDescriptor otherVF = telDesc.getProjectContent().addOtherVirtualFolder(virtualFolder); 
		return  otherVF;
	}
	
	/**
	 * Add default configurations. Called by Wizard for project creation.
	 * @throws CoreException
	 */
	public static ITeliumConfigDescriptor[] addDefaultConfiguration(IProject newProjectHandle, String projectType, ITeliumProjectDescriptor telDescr) throws CoreException {
		ITeliumConfigDescriptor[] defConfigs = null; 
		// OS-family types use the factory configs, which also need the project handle. RES uses
		// resource configs. Every other type, including APP, DLL and LIB, falls through to the GNU
		// configs keyed by the type string.
		if(projectType.equals("OSLIB") || projectType.equals("OS") || projectType.equals("OSDLL")) {
			defConfigs = TeliumConfigFactory.getDefaultConfigs(newProjectHandle, telDescr);
		} else if (projectType.equals("RES")) {
			defConfigs = TeliumConfigFactory.getDefaultResourceConfigs(telDescr);
		} else {
			defConfigs = TeliumConfigFactory.getDefaultGNUConfigs(telDescr, projectType);
		}
		return defConfigs;
	}
	
	/**
	 * Add the default 'ExpInc' exported header folder for lib, oslib, osdll projects.
	 * Called by Wizard for project creation.
	 */
	public static void addExportedHeader(String projectType, ITeliumProjectContentDescriptor telProjDesc) {
		// Only these three types get "ExpInc" registered as an exported header; APP, DLL, OS and
		// RES get nothing here.
		if (projectType.equals("LIB") || projectType.equals("OSLIB") || projectType.equals("OSDLL") ) {
			telProjDesc.addExportedHeader("ExpInc");
		}
	}	

	/**
	 * Add the project to the Telium model. Called by Wizard for project creation.
	 */
	public static ITeliumProject addTeliumProjectToTeliumModel(IProject newProjectHandle) {
		// Registration returns the ITeliumProject whose descriptor the later wizard steps fill in
		// and save.
		ITeliumModel telModel = TeliumCorePlugin.getDefault().getTeliumModel();
		ITeliumProject telProj = telModel.addTeliumProject(newProjectHandle);
		return telProj;
	}

	/**
	 * Set the nature to the project. Called by Wizard for project creation.
	 */
	public static void setNature(IProject project, String projectType) {
		// This chain adds at most one type-specific nature; APP, DLL and RES add none from it.
		if (projectType.equals("LIB")) {
			addNature(project, StaticLibNature.NATURE_ID);
		} else if(projectType.equals("OSLIB")) {
			addNature(project, TeliumSystemLibNature.NATURE_ID);
		} else if(projectType.equals("OSDLL")) {
			addNature(project, TeliumSystemDllNature.NATURE_ID);
		} else if(projectType.equals("OS")) {
			addNature(project, TeliumSystemNature.NATURE_ID);
		}
		// RES gets the resource and Telium natures but no C/C++ natures. Every other type,
		// including unknown ones, gets Telium plus the CDT C and C++ natures. For example, "OSLIB"
		// ends up with four added natures: system lib, Telium, C and C++.
		if (projectType.equals("RES")) {
			addNature(project, TeliumResourceNature.NATURE_ID);
			addNature(project, TeliumProjectNature.NATURE_ID);
		} else {
			setTeliumNature(project);
		}
	}

	/**
	 * common part
	 */
	public static void setTeliumNature(IProject project) {
		 addNature(project, TeliumProjectNature.NATURE_ID);
		 addNature(project, "org.eclipse.cdt.core.cnature");
		 addNature(project, "org.eclipse.cdt.core.ccnature");
	}

	public static void addGoalNature(IProject newProjectHandle) {
		addNature(newProjectHandle, GoalProjectNature.NATURE_ID);
	}
		
	public static void addNature(IProject newTelProject, String natureId) {
		try {
			// Each call reads the current description, appends and writes it back, so repeated
			// calls accumulate natures. A CoreException is only logged, so the caller continues
			// without that nature.
			final IProjectDescription description = addNature(newTelProject.getDescription(), natureId);
			newTelProject.setDescription(description, null);
		} catch (CoreException ce) {
			TeliumUIPlugin.log(ce);
		}
	}
	
	private static IProjectDescription addNature(IProjectDescription description, String natureId) {
		String [] natures = description.getNatureIds();
		// Add a nature to the project
		ArrayList<String> naturesList = new ArrayList<String>(Arrays.asList(natures));
		naturesList.add(natureId);
		description.setNatureIds(naturesList.toArray(new String[naturesList.size()]));
		
		return description;
	}

	public static void setUtaNature(IProjectDescription description, String natureId) {
		// Replaces the whole nature list instead of appending: any natures already in the
		// description are dropped, and the given id comes first. Only the description object
		// changes; the caller must still apply it to a project.
		String[]natures = new String[]{
				natureId,
				TeliumProjectNature.NATURE_ID,
				"org.eclipse.cdt.core.cnature",
				"org.eclipse.cdt.core.ccnature"
		};
		description.setNatureIds(natures);
	}

	public static void setUtaGoalNature(IProjectDescription description, String natureId) {
		// Same as setUtaNature, with the GOAL nature placed second.
		String[]natures = new String[]{
				natureId,
				GoalProjectNature.NATURE_ID,
				TeliumProjectNature.NATURE_ID,
				"org.eclipse.cdt.core.cnature",
				"org.eclipse.cdt.core.ccnature"
		};
		description.setNatureIds(natures);
	}

	public static void createPrj(IProject newProjectHandle, IProjectDescription description, IProgressMonitor monitor, String projectType) throws CoreException {
		// Project creation takes one unit of the caller's monitor (createProjectUtils begins with
		// 4). Natures are added afterwards because addNature reads the description from the now
		// existing project.
		CoreResourceUtils.createProject(description, newProjectHandle, new SubProgressMonitor(monitor, 1));
		setNature(newProjectHandle, projectType);
	}

	public static void setDefConfigs(String[] systemLibsCategories, String projectType, ITeliumConfigDescriptor[] defConfigs, ITeliumPackageContentDescriptor selectedOsPackageDesc) throws CoreException {
		// One package built from the selected OS package's name and version is shared by every
		// configuration as both define and include package.
		TeliumPackage sdkPackage = new TeliumPackage(selectedOsPackageDesc.getName(), selectedOsPackageDesc.getVersion());
		for (ITeliumConfigDescriptor oneConfigDesc : defConfigs) {
			// add associated PackageLibrary list according to toolchain and categories
			Vector<TeliumPackageLibItem> teliumPackageLibs = new Vector<TeliumPackageLibItem>();
			// The library list depends on each configuration's toolchain, so configurations with
			// different toolchains get different library lists.
			for (String onePackageLib : selectedOsPackageDesc.getLibraryListForToolchainAndCategories(oneConfigDesc.getToolChain(), false, systemLibsCategories)) {
				teliumPackageLibs.add(new TeliumPackageLibItem(onePackageLib, selectedOsPackageDesc.getName(), selectedOsPackageDesc.getVersion()));
			}
			// Replaces any package libraries the factory set with the list built for this
			// toolchain.
			oneConfigDesc.setPackageLibraries(teliumPackageLibs.toArray(new TeliumPackageLibItem[teliumPackageLibs.size()]));
			// add selected package as define package
			oneConfigDesc.setDefinePackages(new TeliumPackage[]{sdkPackage});
			// add selected package as inc package
			oneConfigDesc.setIncPackages(new TeliumPackage[]{sdkPackage});
		}
	}

	public static void setConfigs(String[] systemLibsCategories, String projectType, ITeliumProjectContentDescriptor telProjDesc, ITeliumConfigDescriptor[] defConfigs, ITeliumPackageContentDescriptor teliumPackage) throws CoreException {
		// Only APP and DLL configurations get package libraries and packages from the selected
		// SDK; other types keep what the configuration factory produced.
		if (projectType.equals("APP") || projectType.equals("DLL")) {
			setDefConfigs(systemLibsCategories, projectType, defConfigs, teliumPackage);
		}
		telProjDesc.setConfigs(defConfigs);
		// The first configuration becomes the active one; with an empty array no "activeConfig"
		// attribute is written.
		if(defConfigs.length > 0) { 
			// Set Default
			telProjDesc.setAttribute("activeConfig", defConfigs[0].getName());
		}
	}
	
	public static void setProjectConfigs(ITeliumProjectContentDescriptor telProjDesc, ITeliumConfigDescriptor[] defConfigs) {
		telProjDesc.setConfigs(defConfigs);
		// Same active-configuration rule as setConfigs, without the package setup.
		if(defConfigs.length > 0) { 
			// Set Default
			telProjDesc.setAttribute("activeConfig", defConfigs[0].getName());
		}
	}
	
	public static void setIndexer(IProject newProjectHandle) throws CoreException {
		// The C project is looked up by the project name in the CDT model, and the indexer is set
		// to CDT's default indexer id.
		ICProject cProj = CoreModel.getDefault().getCModel().getCProject(newProjectHandle.getName());
		IPDOMManager domManager = CCorePlugin.getIndexManager();
		domManager.setIndexerId(cProj, domManager.getDefaultIndexerId());
	}

	public static ITeliumProjectContentDescriptor setTeliumProjectType(String projectType, ITeliumProjectDescriptor telDescr) {
		ITeliumProjectContentDescriptor telProjDesc = telDescr.getProjectContent();
		// createProjectUtils calls this before addTemplateFiles, which branches on
		// getProjectType() of the same content descriptor.
		telProjDesc.setAttribute("projectType", projectType); //$NON-NLS-1$
		return telProjDesc;
	}

	public static void setUserDefines(String projectType, ITeliumProjectContentDescriptor telProjDesc) {
		for (ITeliumConfigDescriptor teliumConfig : telProjDesc.getConfigDescriptors()) {
			String[] defaultUserDefines = null;
			// OS-family configurations get an empty array, which clears their user defines. All
			// others get defaults computed per configuration by TeliumProjectUtils.
			if(projectType.equals("OS") || projectType.equals("OSLIB") || projectType.equals("OSDLL")) {
				defaultUserDefines = new String[0];
			} else {
				defaultUserDefines = TeliumProjectUtils.getDefaultUserDefines(telProjDesc, teliumConfig);
			}
			teliumConfig.setUserDefines(defaultUserDefines);
		}
	}
	
 	/**
 	 * With force and local set to true the folder is created on disk at once; IFolder.create
 	 * throws a CoreException if the folder already exists. The returned value is the
 	 * project-relative path, not the folder.
 	 */
 	public static IPath createFolder(IProject newProjectHandle, String srcDir) throws CoreException {
 		IPath srcPath = new Path(srcDir);
		IFolder srcFolder = newProjectHandle.getFolder(srcPath);
		srcFolder.create(true, true, null);
		return srcPath;
	}
 	
	public static IFile addTemplateFiles(IProject newProjectHandle, ITeliumProjectDescriptor telDesc) throws CoreException {
		IFile mainFile = null;
		String projectType = telDesc.getProjectContent().getProjectType();
		// RES projects skip all source folders and templates and return null; only the archive
		// folder and ant build file below apply to them.
		if(!projectType.equals("RES")) {
			IPath srcPath = createFolder(newProjectHandle, "Src");
			createFolder(newProjectHandle, "Inc");
			IVirtualFolderDescriptor srcVF = addSourceVirtualFolder(telDesc);
			addOtherVirtualFolder(telDesc);
	
			// These four types get an ExpInc folder; only DLL also gets export template files
			// inside it.
			if (projectType.equals("DLL") || projectType.equals("LIB") || projectType.equals("OSLIB") || projectType.equals("OSDLL")) {	
				dllAndLibTemplateCreate(newProjectHandle, telDesc, srcPath, srcVF);
			}				
	
			// APP creates Src/Main.c and Src/Entry.c from templates and registers both in the
			// source virtual folder. Main.c is the file returned for the editor.
			if (projectType.equals("APP")) {
				mainFile = null;
				IFile entryFile = null;
				IPath mainPath = srcPath.append("Main.c");
				mainFile = newProjectHandle.getFile(mainPath);
				InputStream inputStream = TeliumManageFileContent.getTemplateFileInputStream("Main.src"); //$NON-NLS-1$
				mainFile.create(inputStream, true, null);
				// The registered path is project-relative, for example "Src/Main.c".
				srcVF.addFile(mainPath.toString(), false /*not a main file, all source files shall be set to this recall as the main project*/);	
	
				IPath entryPath = srcPath.append("Entry.c");
				entryFile = newProjectHandle.getFile(entryPath);
				inputStream = TeliumManageFileContent.getTemplateFileInputStream("Entry.src"); //$NON-NLS-1$
				entryFile.create(inputStream, true, null);
				srcVF.addFile(entryPath.toString(), false /*not a main file, all source files shall be set to this recall as the main project*/);	
				
			} else if(projectType.equals("DLL")) {
				mainFile = null;
				IPath getProcAddrPath =  srcPath.append("GetProcAddr.c");
				mainFile = newProjectHandle.getFile(getProcAddrPath);
				InputStream inputStream = TeliumManageFileContent.getTemplateFileInputStream("GetProcAddr.src");//$NON-NLS-1$
				mainFile.create(inputStream, true, null);				
				srcVF.addFile(getProcAddrPath.toString(), false /*not a main file, all source files shall be set to this recall as the main project*/);		
			}
		}
		// Runs for every type, RES included.
		telDesc.getProjectContent().addArchiveFilesVirtualFolder();
		TeliumFileGeneratorUtils.addAntBuildTemplateFile(newProjectHandle);
		return mainFile;				
	}

	protected static void dllAndLibTemplateCreate(IProject newProjectHandle, ITeliumProjectDescriptor telDesc, IPath srcPath, IVirtualFolderDescriptor srcVF) throws CoreException {
		IFile inc = null;
		IFile src = null;
		/** folder ExpInc created by dll and lib project */
		IPath expIncPath = createFolder(newProjectHandle, "ExpInc");
		if(telDesc.getProjectContent().getProjectType().equals("DLL")) {
			// DLL gets ExpInc/MyDllExport.h and Src/MyDllExport.c; only the .c file is registered
			// in the source virtual folder.
			IPath myDllExportHPath = expIncPath.append("MyDllExport.h");
			inc = newProjectHandle.getFile(myDllExportHPath);
			InputStream inputStream = TeliumManageFileContent.getTemplateFileInputStream("MyDllExport.inc"); //$NON-NLS-1$
			inc.create(inputStream, true, null);

			IPath myDllExportCPath = srcPath.append("MyDllExport.c");
			src = newProjectHandle.getFile(myDllExportCPath);
			inputStream = TeliumManageFileContent.getTemplateFileInputStream("MyDllExport.src"); //$NON-NLS-1$
			src.create(inputStream, true, null);
			srcVF.addFile(myDllExportCPath.toString(), false /*not a main file, all source files shall be set to this recall as the main project*/);	
		}
	}
	
	
	/**
	 * Create the new Telium project. Called by Wizard for project creation. 
	 * Create the project with the selected natures.
	 * Add the project to the Telium model.
	 * Create the generic file.
	 * Add the project properties.
	 * Add default configurations
	 * Save the project properties to the xml file. 
	 * @throws CoreException
	 */
	public static void createProjectUtils(IProject newProjectHandle, String associatedDataFile, String[] systemLibsCategories, IProjectDescription description, IProgressMonitor monitor, AbstractNewTeliumProjectWizardPage mainPage, TeliumGeneralWizardPage generalPage, ITeliumPackageContentDescriptor teliumPackage) throws CoreException {
		// 4 phases: create C prj, create Telium prj, add files, create project description
		monitor.beginTask("", 4); //$NON-NLS-1$		 
		
		// set nature, included C CC nature
		String projectType = mainPage.getTeliumProjectType();
		// Natures must exist before the Telium model registration and the CDT steps that follow.
		createPrj(newProjectHandle, description, monitor, projectType);
		
		// add new project to Telium model
		ITeliumProject telProj = addTeliumProjectToTeliumModel(newProjectHandle);
		ITeliumProjectDescriptor telProjDescr = telProj.getDescriptor();
		// Stores the type on the content descriptor so addTemplateFiles can read it back.
		ITeliumProjectContentDescriptor telProjDesc = setTeliumProjectType(projectType, telProjDescr);
		
		//save properties
		generalPage.saveProperties(telProjDescr);

		// RES projects skip the CDT project description, the exported header and the user defines.
		boolean isResourceType = projectType.equals("RES");
		if(!isResourceType) {
			/* add settings configuration*/
			TeliumProjectUtils.createCProjectDescription(newProjectHandle);
		}	
		//set indexer
		setIndexer(newProjectHandle);
		
		//add files with template
		IFile fileToOpen = addTemplateFiles(newProjectHandle, telProjDescr);
			
		/** Add default configurations */
		ITeliumConfigDescriptor[] defConfigs = addDefaultConfiguration(newProjectHandle, projectType, telProjDescr);
		
		// Exported headers are added after the default configurations are created; only LIB, OSLIB
		// and OSDLL actually get one.
		if (!isResourceType) {
			/** create exported header folder for dll and lib */
			addExportedHeader(projectType, telProjDesc);
		}
		
		// Configurations must be set here before setDataFile and setUserDefines, because both
		// iterate getConfigDescriptors() and would otherwise see none.
		setConfigs(systemLibsCategories, projectType, telProjDesc, defConfigs, teliumPackage);


		// The data file and the naming convention apply only to RES, APP and DLL projects.
		if(isResourceType || projectType.equals("APP") || projectType.equals("DLL")) {
			setDataFile(associatedDataFile, telProj);
			// set naming convention use by default on all new projects
			useDataFileNamingConvention(telProjDescr);
		}

		//set default user defines, except for resource projects
		if(!isResourceType) {
			// Runs after setConfigs so each configuration set above receives its defines.
			setUserDefines(projectType, telProjDesc);
		}
		//save pref to xml
		telProjDescr.saveToDisk();
		
		// Completes the monitor before the editor job is scheduled; the job runs later, after this
		// method returns.
		monitor.done();

		// Null for types without a generated entry file, so nothing is opened for them.
		if(fileToOpen != null) {
			OpenFileInEditorJob job = new OpenFileInEditorJob(fileToOpen);
			job.schedule();
		}
		
	}
	
	public static void setDataFile(String finalAssociatedDataFile, ITeliumProject telProj) throws CoreException {
		// A null data file skips everything. Otherwise the name is resolved relative to the
		// project, and a null location from IResource.getLocation (location unknown) also skips
		// the step.
		if (null != finalAssociatedDataFile) {
			IProject parentProject = telProj.getProject();
			IFile currentFile = parentProject.getFile(finalAssociatedDataFile);
			if (currentFile != null && currentFile.getLocation() != null) {
				// Each configuration gets the same absolute file location; the project links are
				// then refreshed once after the loop.
				for (ITeliumConfigDescriptor config : telProj.getDescriptor().getProjectContent().getConfigDescriptors()) {
					TeliumDataFileUtils.addDefaultDataFileForConfig(currentFile.getLocation().toString(), telProj, config);
				}
				TeliumLinks.updateProjectLinks(telProj);
			}
		}
	}
	
	public static void useDataFileNamingConvention(ITeliumProjectDescriptor telDescr) {
		ITeliumProjectContentDescriptor telProjDesc = telDescr.getProjectContent();
		telProjDesc.setAttributeBoolean("useDataFileNamingConvention", true);
		// The base name is derived from the project's application type, so it follows the naming
		// convention.
		telProjDesc.setAttribute("dataBinaryFileBaseName", TeliumDataFileUtils.getRootNameWithNamingConvention(telProjDesc.getApplicationType()));
	}

	/**
	 * @return screen handled by default by the created UTA binary
	 */
	public static IFile addGoalTemplate_Goal_Files(String projectType, IProject newProjectHandle, ITeliumProjectContentDescriptor telProjDesc, boolean forUta) throws CoreException {
		
		/** Create folder GOAL to the project:This folder contain all source GOAL files */
		IPath goalFolderPath = new Path("GOAL");
		// The GOAL folder sits at the project root; create throws if it already exists, so this
		// method only works on a project without one.
		IFolder goalFolder = newProjectHandle.getFolder(goalFolderPath); 
		goalFolder.create(true, true, null);			
		
		/** create widgetMappings.iml for Goal */
		IPath resFolderPath = goalFolderPath.append("Resources");
		IFolder resFolder = newProjectHandle.getFolder(resFolderPath);
		resFolder.create(true, true, null);
		
		IFile imlTemplateFile = newProjectHandle.getFile(goalFolderPath.append("widgetMappings.iml"));

		// GOAL templates are read from the GOAL core plugin, not the Telium plugin.
		InputStream inputStream = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "widgetMappings.iml");
		imlTemplateFile.create(inputStream, true, null);
		
		// The mapping file is opened in an editor by a scheduled job, which runs independently of
		// the files created below.
		OpenFileInEditorJob job = new OpenFileInEditorJob(imlTemplateFile);
		job.schedule();
		
		/** create default broker resource file for Goal */
		String datescreenResourceTemplateFileName = null;
		// UTA projects start from an empty screen; others get the date screen, which is also the
		// file this method returns.
		if(forUta) {
			datescreenResourceTemplateFileName = "empty.gml";
		} else {
			datescreenResourceTemplateFileName = "dateScreen.gml";
		}
		IFile gmlTemplateFile = newProjectHandle.getFile(resFolderPath.append(datescreenResourceTemplateFileName));
		inputStream = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), datescreenResourceTemplateFileName);
		gmlTemplateFile.create(inputStream, true, null);	

		// Non-UTA projects also get a background image and an Icons folder. The icon is named
		// after the binary, so binary name "MyApp" gives GOAL/Resources/Icons/MyApp.wgu.
		if(!forUta) {
			IFile pngTemplateFile = newProjectHandle.getFile(resFolderPath.append("background.jpg"));
			inputStream = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "background.jpg");
			pngTemplateFile.create(inputStream, true, null);	
	
			/** optionnal icon for untrusted APP */
			IPath iconPath = resFolderPath.append("Icons");
			IFolder iconsFolder = newProjectHandle.getFolder(iconPath);
			iconsFolder.create(true, true, null);
	
			// create default icon for UNTRUSTED app
			String iconFileName = telProjDesc.getBinaryName() + ".wgu";
			IFile iconFile = newProjectHandle.getFile(iconPath.append(iconFileName));
			inputStream = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "icon.wgu");
			iconFile.create(inputStream, true, null);
		}

		/** add include files for Goal */
		ITeliumConfigDescriptor[] configs = telProjDesc.getConfigDescriptors();
		for (ITeliumConfigDescriptor oneConfig : configs) {
			// Every existing configuration gets "IncGen" as a user include, so the configurations
			// must be set before this call.
			oneConfig.addUserInc("IncGen");	
		}
		
		/** Add resources folder to the archive */
		ITeliumArchiveFilesVirtualFolderDescriptor archiveDesc = telProjDesc.getArchiveFilesVirtualFolder();
		String relativeToProjectDirToArchive = resFolderPath.toString();
		// Archives the GOAL/Resources folder into Bin/Resources.tar, tagged with the
		// "gmlToTbrConverter" id.
		archiveDesc.addFile(getGOALDefaultArchiveFile(), relativeToProjectDirToArchive, newProjectHandle.getName(), "gmlToTbrConverter");

		return gmlTemplateFile;
	}

	public 	static String getGOALDefaultArchiveFile() {
		// The separator follows the host platform: "Bin\Resources.tar" on Windows and
		// "Bin/Resources.tar" elsewhere.
		return "Bin" + File.separator + "Resources" + ".tar";
	}
	public static String getGOALDefaultDataFile() {
		// The data file and the archive file share one path.
		return getGOALDefaultArchiveFile();
	}
	
	/**
	 * Replaces screen name
	 * @throws CoreException 
	 * @throws IOException 
	 */
	@Deprecated
	public static void updateGoalNameAttribute(IFile file) throws IOException, CoreException{
		// Reads the whole file and replaces every placeholder with the value
		// FileUtils.getFileRootName returns for the file name.
		String fileContent = StringUtils.convertStreamToString(file.getContents());
		StringBuilder fileContentStr = new StringBuilder(fileContent);
		// The new content is written by deleting and recreating the file; getBytes uses the
		// platform default charset.
		StringUtils.replaceAll(fileContentStr, "%GOAL_NAME_ATTRIBUTE_VALUE%", FileUtils.getFileRootName(file.getName()));
		/** delete the file */
		file.delete(true, null);
		/** RE_create the file with new content */
		file.create(new ByteArrayInputStream(fileContentStr.toString().getBytes()), true, null);		
	}

}
