/*
 * Imports an old-format project into the workspace as a new project and leaves the original files
 * untouched. performFinish calls createNewProject. It first fills the fields from the MKI file and
 * the simulator configuration, then runs one workspace operation. That operation creates the
 * project, rewrites include paths, saves descriptor properties and default configurations, builds
 * one subproject per old module, links libraries, copies include folders and re-parses exported
 * functions. The fields set by readMki and readSimulCfg are shared state read by the later steps,
 * so both reads must finish before the operation starts. Non-fatal problems collect in multiStatus
 * and are shown at the end; fatal ones abort with an error dialog.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.bin.SimulCfg;
import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.OldLibLink;
import com.alnolix.ingedev.core.U32ScannerInfoProvider;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.U32ConfigFactory;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.internal.core.cparser.CParser;
import com.alnolix.ingedev.internal.core.filegenerator.FileGeneratorUtils;
import com.alnolix.ingedev.internal.core.filegenerator.InterCodeFileLink;
import com.alnolix.ingedev.ui.ImportUtils;
import com.alnolix.ingedev.ui.MkiParserConfig;
import com.alnolix.ingedev.ui.ModuleSources;
import com.alnolix.ingedev.ui.Source;
import com.alnolix.ingedev.ui.UiPlugin;
import com.alnolix.ingedev.ui.resourceeditor.ResourceFileConverter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This wizard allows to select an old (IngeDev 4 or 5) project directory to import.
 */
public class ImportOldProjectWizard extends Wizard implements IImportWizard{

	/** The main import wizard page */
    private ImportOldProjectWizardPage mainPage;
    /** The libraries page without sources */
    private ImportOldLibraryWizardPage oldLibraryPage;
    
	/**
	 * Holds the project only after a fully successful import. createNewProject returns it
	 * unchanged on later calls, and performFinish treats null as failure.
	 */
	private IProject newProject;
	/** The mki configuration */
    private MkiParserConfig mki;
    /** The imported project path */
	private IPath projectPath;
	
	/** The new project properties */
	private String name;
	private String description;
	private String number;
	private String version;
	private String release;
	private String domain;
	/**
	 * Index into appTypeIDs produced by getApplicationType, so it is only ever 0 or 1.
	 */
	private int appType;
	/**
	 * Soft-type string from getAppTypeFromOldFormat; it is empty when the old code is outside 1 to
	 * 5.
	 */
	private String currentSoftType;
	/**
	 * Hex text produced by IntegerUtils.toHex and written unchanged to every default
	 * configuration.
	 */
	private String heapSize;
	private String mainTaskStackSize;
	private String currentRsc;
	private String keyName;
	private String keyNb;
	/**
	 * Both renumbering flags are forced to true by readMki regardless of the old project, and
	 * saveProperties stores them before running the matching renumber calls.
	 */
	private boolean autModuleRenumbering;
	private boolean autExpFctIndexes;
	private boolean newDF60Format;
	private String countryCode;
	/**
	 * Raw old CPU code (0 or 1). It is translated only when GNU toolchain configurations are
	 * written.
	 */
	private int cpuMode;
	private String[] defines;
	/**
	 * Raw old optimization level 0 to 4. getOptimizationFromOldFormat maps it to -O0 through -Os,
	 * and only one GNU configuration receives it.
	 */
	private int optimization;
	private String compilerGnuOptions;
	private String compilerArmOptions;
	private boolean debugTag;
	/**
	 * Raw old compiler code: 0 selects the ARM SDT configuration and 1 a GNU configuration as
	 * active. Any other value triggers the fallback warning in saveProperties.
	 */
	private int compiler;
	/**
	 * Starts as the MKI include list. adjustIncludes filters and rewrites it in place into paths
	 * relative to the old or new project, plus a trailing ".". processCopyIncludes then reads the
	 * rewritten form.
	 */
	private String[] includes;
	/**
	 * Copy of includes in which a leading segment naming an old module is passed through
	 * nameCorrection. This list, not includes, is stored in the configurations, so adjustIncludes
	 * must run before saveProperties.
	 */
	private String [] includesNameCorrect;
	
	/**
	 * Read from the simulator configuration and written as the terminalType attribute of every
	 * default configuration.
	 */
	private String terminalType;
	/** The old subprojects list */
	private ModuleSources[] modules;
	/** List of all imported modules without sources */
	private ArrayList<String> modulesWoSources = new ArrayList<String>();
	/** List of all imported libraries without sources */
	private ArrayList<OldLibLink> librariesWoSources = new ArrayList<OldLibLink>();
	/** List of all imported modules (with namecorrection applied) with sources*/
	private ArrayList<String> modulesWithSourcesNameCorrect = new ArrayList<String>();
	/** The import status error list */
	private MultiStatus multiStatus;
	
	/**
	 * Passed as the second argument to IntegerUtils.toHex when the heap and main task stack sizes
	 * are converted.
	 */
	private static final int HEAP_AND_STACK_QUANTUM         = 0x10;
	
	
	/* File type */
	private static final int RESOURCE_TYPE_SOURCES = 0;
	/**
	 * Selects whether addModuleResources walks a module's sources or its headers, and which
	 * exclusion and special-case rules apply.
	 */
	private static final int RESOURCE_TYPE_HEADERS = 1;
	
	/* File extensions */
	private static final String ARM_EXT = ".16l";
	/**
	 * Extensions put in place of the system library extension for each toolchain. Everything from
	 * the first dot is dropped, so "a.b.lib" becomes "a.16l" and "a.elf".
	 */
	private static final String GNU_EXT = ".elf";
	
	/**
	 * readMki rejects a project whose MKI version number is below this value. The version is a
	 * float, so 4.05 passes and 3.9 fails.
	 */
	private static final int INGEDEV_VERSION_MIN_SUPPORTED = 4;
	
	/**
	 * Name of both the resource subproject and its folder. They are created only when the MKI
	 * reports a resource file.
	 */
	private static final String RESOURCES_DEFAULT_SUBPROJECT_NAME = "Resources";

	/**
	 * This constructor sets the dialog settings to be used for the wizard.
	 */
	public ImportOldProjectWizard() {
        // The constructor must set the banner image, create the status collector and attach dialog
        // settings before addPages runs.
        super();
        initializeDefaultPageImageDescriptor();
        // One collector per wizard instance. Every warning added during the import lands here and
        // is shown together after the project is created.
        multiStatus = new MultiStatus(UiPlugin.getPluginID(), -1, "Problems occurred while importing old project.", null);
        IDialogSettings u32PluginSettings = UiPlugin.getDefault().getDialogSettings();
        // A named section in the plugin's dialog settings is reused if present and created
        // otherwise, so both pages read and write the same persisted values.
        IDialogSettings section = u32PluginSettings.getSection("ImportOldIngedevProjectWizard");//$NON-NLS-1$
        
        if (section == null) {
            section = u32PluginSettings.addNewSection("ImportOldIngedevProjectWizard");//$NON-NLS-1$
        }
        setDialogSettings(section);
    }

    /**
     * Sets the default page image of the wizard.
     */
    protected void initializeDefaultPageImageDescriptor() {
        String iconPath= "icons/"; //$NON-NLS-1$
        // The banner image is loaded from the UI plugin bundle by relative entry path and becomes
        // the default image for pages that set none.
        URL url = UiPlugin.getDefault().getBundle().getEntry(iconPath + "wizban/new_u32_prj_wiz.gif"); //$NON-NLS-1$
        ImageDescriptor desc = ImageDescriptor.createFromURL(url);
        setDefaultPageImageDescriptor(desc);
    }

    /**
     * <code>appTypeIDs</code> is an array of application type IDs,
     * indexed by application type.
     */
    private final static String appTypeIDs[] = { "user", "sys" }; //$NON-NLS-1$

    /**
     * This method returns the application type ID.
     *
     * @param typeIndex The application type
     * @return The application type ID
     */
    private String getAppTypeID(int typeIndex) {
        // Out-of-range indexes return an empty string. appType only ever holds 0 or 1, so in
        // practice this yields "user" or "sys".
        if ((typeIndex >= 0) && (typeIndex < appTypeIDs.length))
            return appTypeIDs[typeIndex];
        return ""; //$NON-NLS-1$
    }
    
    /**
     * This method translates old application type to new application type.
     * 
     * @param appTypeIndex The old application type
     * @return The new application type
     */
    private String getAppTypeFromOldFormat(final int appTypeIndex){
    	String newAppType;
    	// Maps old application codes 1 to 5 to type names. Code 0 or anything else gives an empty
    	// string, which saveProperties stores as the softType attribute.
    	switch (appTypeIndex) {
        case 1:
        	newAppType = "jvm";
            break;
        case 2:
        	newAppType = "maint";
            break;
        case 3:
        	newAppType = "master";
            break;
        case 4:
        	newAppType = "secured";
            break;
        case 5:
        	newAppType = "std";
            break;
        default:
        	newAppType = "";
            break;
    	}
    	return newAppType;
    } 
    
    /**
     * This method translates old RSC to new RSC.
     * 
     * @param rscIndex The old rsc value
     * @return The new rsc value
     */
    private String getRscFromOldFormat(final int rscIndex){
    	String newRsc;
    	// Old RSC codes 0 to 4 map to the five names. Any other code yields an empty string for
    	// the rsc attribute.
    	switch (rscIndex) {
        case 0: 
        	newRsc = "none";
            break;
        case 1:  
        	newRsc = "DF57";
            break;
        case 2:  
        	newRsc = "hash";
            break;
        case 3:  
        	newRsc = "sign";
            break;
        case 4: 
        	newRsc = "hashAndSign";
            break;
        default:
        	newRsc = "";
            break;
    	}
    	return newRsc; 	
    }
    
    /**
     * This method translates old cpu to new cpu.
     * @param cpu The old cpu value
     * @return The new cpu
     */
    private String getCpuModeFromOldFormat(final int cpu) {
    	String newCpuMode;
    	// Only codes 0 and 1 are recognised. Any other value produces an empty cpuMode attribute
    	// on the GNU configurations.
    	switch (cpu) {
        case 0: // Thumb mode
        	newCpuMode = "thumb";
            break;
        case 1: // Arm mode
        	newCpuMode = "arm";
            break;
        default:
        	newCpuMode = "";
            break;
    	}
    	return newCpuMode;
    }
    
    /**
     * This method translates old optimization level to new optimization level 
     * The GNU optimization levels are:
     * <ul>
     * <li> -O0: No optimization,</li>
     * <li> -O1: Optimize,</li>
     * <li> -O2: More Optimization,</li>
     * <li> -O3: Best Optimization,</li>
     * <li> -Os: Optimize for space.</li>
     * </ul>
     * @param oldOptimization the old optimization level
     * @return The new optimization level
     */
    private String getOptimizationFromOldFormat(final int oldOptimization) {
    	String newOptimization;
    	// Code 4 maps to the space-optimizing flag, not to a fourth numeric level. Codes above 4
    	// give an empty gnuOptim attribute.
    	switch (oldOptimization) {
    	case 0: // Optimization level 0
    		newOptimization = "-O0";
    		break;
    	case 1: // Optimization level 1
    		newOptimization = "-O1";
    		break;
    	case 2: // Optimization level 2
    		newOptimization = "-O2";
			break;
    	case 3: // Optimization level 3
    		newOptimization = "-O3";
    		break;
    	case 4: // Optimization level 4
    		newOptimization = "-Os";
    		break;
    	default:
    		newOptimization = "";
    		break;
    	}
    	return newOptimization;
    }
    
    /**
     * This method translates old compiler to new compiler.
     * @param oldCompiler The old compiler value
     * @return The new compiler name
     */
    private String getCompilerFromOldFormat(final int oldCompiler) {
    	String newCompiler;
    	// saveProperties compares this result with "gnuArm" and "armSdt" to choose the active
    	// configuration. The empty default leads to the first-configuration fallback.
    	switch (oldCompiler) {
        case 0: // ARM
        	newCompiler = "armSdt";
            break;
        case 1: // GNU ARM
        	newCompiler = "gnuArm";
            break;
        default:
        	newCompiler = "";
            break;
    	}
    	return newCompiler;
    }
    
    /**
     * This method translates old compiler to compiler name used in Ingedev environment.
     * @param oldCompiler The old compiler value
     * @return The compiler name used in Ingedev environment
     */
    private String getEnvironmentCompilerNameFromOldFormat(final int oldCompiler) {
    	String compiler;
    	// Used only to name the toolchain in the fallback warning. An unknown code leaves a blank
    	// in that message.
    	switch (oldCompiler) {
        case 0: // ARM
        	compiler = "ARM";
            break;
        case 1: // GNU ARM
        	compiler = "GNU ARM";
            break;
        default:
        	compiler = "";
            break;
    	}
    	return compiler;
    }
     
    /**
     * Only old application code 4 counts as a system application. For example, code 4 gives index
     * 1 ("sys") and soft type "secured", while code 5 gives index 0 ("user") and soft type "std".
     */
    private int getApplicationType(final int oldAppType){
    	int newTypeApp;
    	if(oldAppType == 4)
    		newTypeApp = 1;
    	else
    		newTypeApp = 0;
    	return newTypeApp;
    }
    
    /**
     * Old module type codes are strings. "1", "2" and "3" become the standard, common and library
     * types, and anything else becomes empty. An empty type is passed as is to addSubProject for
     * modules with sources.
     */
    private String getModuleTypeFromOldFormat(final String oldType) {
    	String newModuleType;
    	if(oldType.equals("1"))
    		newModuleType = "standardModule";
    	else if(oldType.equals("2"))
    		newModuleType = "commonModule";
    	else if(oldType.equals("3"))
    		newModuleType = "library";
    	else
    		newModuleType = "";
    	return newModuleType;
    }
    
    /**
     * Used only for common modules, to fill their commonModuleType attribute. Codes "2" to "4" are
     * known, and anything else gives an empty string.
     */
    private String getModuleSubTypeFromOldFormat(final String oldSubType) {
    	String newModuleSubType;
    	if(oldSubType.equals("2"))
    		newModuleSubType = "group";
    	else if(oldSubType.equals("3"))
    		newModuleSubType = "localCompany";
    	else if(oldSubType.equals("4"))
    		newModuleSubType = "applicationProvider";
    	else
    		newModuleSubType = "";
    	return newModuleSubType;
    }
    
    /**
     * Turns the simulator system type code into a label. readSimulCfg accepts exactly one of these
     * labels and rejects the rest, including the empty label for unknown codes.
     */
    private String getSystemTypeLabel(final String systemType) {
    	String systemTypeLabel;
    	if(systemType.equals("0"))
    		systemTypeLabel = "Elite Slave";
    	else if(systemType.equals("1"))
    		systemTypeLabel = "Elite Stand Alone";
    	else if(systemType.equals("2"))
    		systemTypeLabel = "Elite GSM";
    	else if(systemType.equals("3"))
    		systemTypeLabel = "XA";
    	else if(systemType.equals("4"))
    		systemTypeLabel = "Millenium";
    	else
    		systemTypeLabel = "";
    	return systemTypeLabel;
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
    public void addPages() {
        // The main page picks the old project and the new project's name and location. The library
        // page picks where libraries without sources are copied.
        super.addPages();
        // A progress monitor is required because createNewProject runs its workspace operation
        // through getContainer().run with forking and cancellation enabled.
        setNeedsProgressMonitor(true);
        mainPage = new ImportOldProjectWizardPage("importOldProjectPage");//$NON-NLS-1$
        mainPage
            .setTitle("Import an IngeDev 4 or 5 Project");
        mainPage
            .setDescription("Import a project created with IngeDev 4 or 5 into the current workpace."
                    + StringConstants.LINE_SEPARATOR
                    + "A new project will be created, the original project will not be modified.");//$NON-NLS-1$
        // Both pages share the wizard's dialog settings section created in the constructor.
        mainPage.setDialogSettings(getDialogSettings());
        addPage(mainPage);
        
        // Its getLibsProjectHandle result decides the library destination. A null handle sends the
        // libraries into the new project itself.
        oldLibraryPage = new ImportOldLibraryWizardPage("importOldLibraryPage");
        oldLibraryPage.setTitle("Imported Libraries");
        oldLibraryPage
        .setDescription("IngeDev allows to have the imported libraries located at the root of any project. Select where you want to copy the imported libraries.");
        oldLibraryPage.setDialogSettings(getDialogSettings());
        addPage(oldLibraryPage);
    }
    
    /**
     * This method read MKI parameters whitout configuration
     */
    private void readMki() throws FileNotFoundException, CoreException {	
		// Parses the MKI file at the path typed on the main page. FileNotFoundException and
		// CoreException propagate to createNewProject, which shows "Import Aborted" before any
		// project is created.
		mki = new MkiParserConfig(mainPage.oldProjectNameField.getText());
		
		// The version check runs before any field is assigned, so a rejected project leaves the
		// wizard state unchanged.
		if(mki.getIngedevVersion() < INGEDEV_VERSION_MIN_SUPPORTED){
			IStatus status = new Status(IStatus.ERROR, UiPlugin
					.getPluginID(), -1, "The sytem type "+ Float.toString(mki.getIngedevVersion()) +" is not supported.", null);
			throw new CoreException(status);
		}
		
		// Resources in the older format stop the import here rather than being converted later.
		if(mki.hasOldFormatResources()){
			IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(), -1,
					"Application containing resources developed with an IngeDev version older than version 4.05 is not supported. Please upgrade application version to 4.05 or higher before launching import process.", null);
			throw new CoreException(status);
		}
		
		// projectPath is the folder holding the MKI file. Every relative source, header, include
		// and library path of the old project is resolved against it.
		projectPath = mki.getMkiName().removeLastSegments(1);
		name = mki.getApplicationName();
		description = mki.getApplicationDescription();
		
		// The same old application code feeds both the type index and the soft type.
		appType = getApplicationType(mki.getApplicationType());
		currentSoftType = getAppTypeFromOldFormat(mki.getApplicationType());
		
		heapSize = mki.getHeapSize();
        // Heap and main stack sizes are stored as hex text, in the form the configuration
        // attributes expect.
        heapSize = IntegerUtils.toHex( mki.getHeapSize(), HEAP_AND_STACK_QUANTUM );
        mainTaskStackSize = IntegerUtils.toHex( mki.getMainStackSize(), HEAP_AND_STACK_QUANTUM );
		
		keyName = mki.getKeyName();
		keyNb = mki.getKeyNumber();
		currentRsc = getRscFromOldFormat(mki.getRsc());
		autModuleRenumbering = true;
		autExpFctIndexes =  true;
		newDF60Format = mki.newDF60Format();
		countryCode = mki.getCountryCode();
		
		//Configuration parameters
		debugTag = mki.isDebugTagSet();
		compiler = mki.getCurrentCompiler();
		cpuMode = mki.getCpuMode();
		defines = mki.getDefines();
		// modules is the shared list that later steps iterate for subprojects, includes, libraries
		// and exported functions.
		modules = mki.getModuleList();
		// Status "3" marks a module imported without sources. Its name is recorded so that library
		// lists and exported-function counting can recognise it.
		for(ModuleSources module : modules)
			if(module.getModuleStatus().equals("3"))
				modulesWoSources.add(module.getModuleName());
		
		// Libraries without sources start with an empty configuration name. The import loop swaps
		// each entry for one carrying ImportUtils.getOldLibConfig() once the library is copied.
		for(ModuleSources module : modules)
			if(module.getModuleStatus().equals("3") && getModuleTypeFromOldFormat(module.getModuleType()).equals("library")){
				OldLibLink oldLib = new OldLibLink(module.getModuleName(), "");
				librariesWoSources.add(oldLib);
			}
			
		
		includes = mki.getIncludePath();
		optimization = mki.getOptimization();
		compilerGnuOptions = mki.getCompilerGnuOptions();
		compilerArmOptions = mki.getCompilerArmOptions();
    }
    
    /**
     * This method read Simul/simul.cfg file and stores needed information in dedicated attributes.
     */
    private void readSimulCfg() throws CoreException {
    	// Same folder as projectPath. The simulator configuration is read relative to it.
    	File projectDir = mki.getMkiName().toFile().getParentFile();
		SimulCfg sim = new SimulCfg(projectDir);
		 
		String systemType = getSystemTypeLabel(sim.getSystemType());
		// Any system type other than the single supported label throws here, before any project is
		// created, so the user sees "Import Aborted".
		if(!systemType.equals("Millenium")){
			IStatus status = new Status(IStatus.ERROR,
			UiPlugin.getPluginID(), -1, "The sytem type "+ systemType +" is not supported.", null);
			throw new CoreException(status);
		}
		
		// Number, version, release, domain and terminal type come only from the simulator
		// configuration, not from the MKI.
		number = sim.getAppliNumber();
		version = sim.getVersionNumber();
		release = sim.getReleaseNumber();
		domain = sim.getDomainNumber();
		terminalType = sim.getTerminalType();
    }

	/**
	 * Save properties to disk.
	 * @param project The new project.
	 * @param projDescr The U32Application descriptor.
	 */
	private void saveProperties(final IProject project, final IU32ProjectDescriptor projDescr) throws CoreException {
		// Called from the workspace operation after the project and descriptor exist. At that
		// point no subprojects from old modules have been added yet.
		IProjectContentDescriptor projContent = projDescr.getProjectContent();
		projContent.setAttribute("appName", name);
		projContent.setAttribute("descr", description);
		projContent.setAttribute("number", number);
		projContent.setAttribute("version", version);
		projContent.setAttribute("release", release);
		projContent.setAttribute("appType", getAppTypeID(appType));
		projContent.setAttribute("softType", currentSoftType);
		projContent.setAttribute("rsc", currentRsc);
		// Each management flag is written just before its renumber call, so the descriptor already
		// holds the flag when renumbering runs.
		projContent.setAttributeBoolean("manageModuleRenumbering", autModuleRenumbering);
		projContent.renumberStdModules();
		projContent.setAttributeBoolean("manageExpFctIdx", autExpFctIndexes);
		projContent.renumberExportedFunctions();
		projContent.setAttributeBoolean("newDF60Format", newDF60Format);
		
		// Every default configuration receives the same terminal, country, domain, memory, key,
		// define and include values, whatever its toolchain.
		IConfigDescriptor[] defConfigs = U32ConfigFactory.getDefaultConfigs(project, projDescr);
		for (IConfigDescriptor defConfig : defConfigs) {
			defConfig.setAttribute("terminalType", terminalType);
			defConfig.setAttribute("countryCode", countryCode);
			defConfig.setAttribute("domainNb", domain);
			// The start link address is fixed and is not taken from the old project.
			defConfig.setAttribute("startLinkAddr", "0xc0000000");
			defConfig.setAttribute("heapSize", heapSize);
			defConfig.setAttribute("mainTaskStackSize", mainTaskStackSize);
			
			defConfig.setAttribute("keyName", keyName);
			defConfig.setAttribute("keyNb", keyNb);
			defConfig.setUserDefines(defines);
			// Uses the name-corrected include list, which depends on adjustIncludes having already
			// run in the operation.
			defConfig.setUserIncs(includesNameCorrect);
			
			try {
				// If getToolChain throws, the exception is swallowed and the configuration keeps
				// only the shared attributes set above.
				if (defConfig.getToolChain() instanceof AbstractGnuArmToolChain) {
					defConfig.setAttribute("compilerCustomOpt", compilerGnuOptions);
					defConfig.setAttributeBoolean("enableCPPExceptions", false);
					defConfig.setAttribute("cpuMode", getCpuModeFromOldFormat(cpuMode));
					// Only one GNU configuration gets the old optimization level: GNU_ARM_DEBUG
					// when the debug tag was set, otherwise GNU_ARM. The other GNU configuration
					// keeps its default.
					if(debugTag){
						if (defConfig.getName().equals("GNU_ARM_DEBUG"))
							defConfig.setAttribute("gnuOptim", getOptimizationFromOldFormat(optimization));
					}
					else{
						if (defConfig.getName().equals("GNU_ARM"))
							defConfig.setAttribute("gnuOptim", getOptimizationFromOldFormat(optimization));
					}	
				}
			} catch (CoreException e) {}
			
			try {
				// ARM SDT configurations receive the old ARM compiler options. A toolchain lookup
				// failure is ignored as in the GNU block.
				if (defConfig.getToolChain() instanceof ArmSdtToolChain) {
					defConfig.setAttribute("compilerArmSdtCustomOpt", compilerArmOptions);
				}
			} catch (CoreException e) {}
		}
		
		// The configurations are stored before the active one is chosen, because only its name is
		// recorded below.
		projContent.setConfigs(defConfigs);
		
		if (defConfigs.length > 0) {
			// i is shared by all search loops. If it ends equal to the array length, no
			// configuration matched and the fallback below applies.
			int i = 0;
			boolean oldCompilerFound = false;
			
			// Old compiler code 1 with the debug tag set selects GNU_ARM_DEBUG; without the tag it
			// selects GNU_ARM. In both cases the configuration must also have a GNU toolchain.
			if (getCompilerFromOldFormat(compiler).equals("gnuArm"))
			{
				/* Get the selected configuration and give it as active configuration in the new format */
				oldCompilerFound = true;
				if(debugTag){
					for (i = 0; i < defConfigs.length; i++) {
						try {
							if (defConfigs[i].getToolChain() instanceof AbstractGnuArmToolChain
									&& defConfigs[i].getName().equals("GNU_ARM_DEBUG")) {
								projContent.setAttribute("activeConfig", defConfigs[i].getName());
								break;
							}
						} catch (CoreException e){}
					}
				}
				else{
					for (i = 0; i < defConfigs.length; i++) {
						try {
							if (defConfigs[i].getToolChain() instanceof AbstractGnuArmToolChain
									&& defConfigs[i].getName().equals("GNU_ARM")) {
								projContent.setAttribute("activeConfig", defConfigs[i].getName());
								break;
							}
						} catch (CoreException e){}
					}
				}
				
			}
			else if (getCompilerFromOldFormat(compiler).equals("armSdt"))
			{
				// For old compiler code 0, the first configuration whose toolchain is ARM SDT
				// becomes active, whatever its name.
				oldCompilerFound = true;
				for (i = 0; i < defConfigs.length; i++) {
					try {
						if (defConfigs[i].getToolChain() instanceof ArmSdtToolChain) {
							projContent.setAttribute("activeConfig", defConfigs[i].getName());
							break;
						}
					} catch (CoreException e) {}
				}			
			}
			
			// Example: with code 0 and no ARM SDT configuration, the loop leaves i equal to the
			// length. With an unknown code, oldCompilerFound stays false. Either way the first
			// configuration becomes active and the user is warned.
			if ((i == defConfigs.length) || (!oldCompilerFound)) {
				/* Can not find the former configuration with the former compiler. Default is given */
				projContent.setAttribute("activeConfig", defConfigs[0].getName());
				// This runs inside the forked workspace operation, so the dialog must be opened on
				// the display thread through syncExec, which waits until it is dismissed.
				Display.getDefault().syncExec(new Runnable() { public void run() {
					MessageDialog.openWarning(getShell(),
							"Import warning",
							"The "+ getEnvironmentCompilerNameFromOldFormat(compiler) +" toolchain is not supported, so the project will be built with the "
								+ defConfigs[0].getName() + " toolchain instead. " 
								+ "Note that some differences exist in the code syntax supported by both compilers, so you may " +
										"have to make changes in your code in order to make it compliant with " + defConfigs[0].getName() +" . "+ StringConstants.LINE_SEPARATOR+
										"Be careful: All libraries imported without sources cannot be converted to " +
										defConfigs[0].getName() +" format and then cannot be used."+ StringConstants.LINE_SEPARATOR +
										"See the online help for more details.");
				}});
			}
		}
		
		// Writes the descriptor with all attributes and configurations. The operation saves it
		// again at the very end.
		projDescr.saveToDisk();
	}
	
	/**
	 * Create project.
	 * @param projectDesc The IProjectDescription of the new project
	 * @param projectHandle The handle of the project to create
	 * @param monitor The progress monitor
	 * @throws CoreException
	 * @throws OperationCanceledException
	 */
	void createProject(IProjectDescription projectDesc,
			IProject projectHandle, IProgressMonitor monitor)
			throws CoreException, OperationCanceledException {
		// createProject uses 1000 units for creation and 1000 for opening, out of the 2000 plus
		// 1000 per exported function that the operation reserves.
		projectHandle
				.create(projectDesc, new SubProgressMonitor(monitor, 1000));
		// A cancellation raises OperationCanceledException. The operation catches it, deletes the
		// partly created project and reports a cancel status.
		if (monitor.isCanceled())
			throw new OperationCanceledException();

		projectHandle.open(new SubProgressMonitor(monitor, 1000));
		if (monitor.isCanceled())
			throw new OperationCanceledException();
	}
	
	/**
	 * Copies or references the sources or headers of one old module into the given subproject.
	 * Names of files that are copied or registered are added to the descriptor, and non-fatal
	 * problems go to multiStatus.
	 */
	private void addModuleResources(final int resourceType, final IProject newProjectHandle, final IU32Project u32Proj, final ISubProjectDescriptor moduleDescr, final ModuleSources module, final String moduleName)
	throws CoreException {
		// The original, uncorrected module name is used to recognise generated files such as
		// "<module>exports.c". The corrected moduleName only decides folders.
		final String initialModuleName = module.getModuleName();
		Source[] resources;
		
		if (resourceType == RESOURCE_TYPE_SOURCES)
			resources = module.getSource();
		else 
			resources = module.getHeader();
		
		for (Source resource: resources) {
			IPath resourcePath = new Path(resource.getName());
			// Only the extension is lowercased. For example, "Src\Main.C" becomes "Src\Main.c",
			// while the base name keeps its case.
			final String fileExtension = resourcePath.getFileExtension().toLowerCase(Locale.ENGLISH);
			resourcePath = resourcePath.removeFileExtension().addFileExtension(fileExtension);
			IPath absResourcePath;
			// Relative names in the old project are resolved against the old project folder.
			if(resourcePath.isAbsolute()){
				absResourcePath = resourcePath;
			}else{
			  absResourcePath = projectPath.append(resourcePath);
			}
			
			final String resourceFileName = resourcePath.lastSegment();
			
			// Sources named <module>exports.c or <module>startup.c, and sources whose type
			// FileGeneratorUtils reports as 0, are skipped. Headers named resources.h are always
			// skipped, and <module>exports.h is skipped unless the module is a library. All
			// comparisons ignore case; for example, module "pay" skips "PAYexports.c".
			final boolean excludeFile = (resourceType == RESOURCE_TYPE_SOURCES) ? 
					(resourceFileName.equalsIgnoreCase(initialModuleName+"exports.c") || resourceFileName.equalsIgnoreCase(initialModuleName+"startup.c") || (FileGeneratorUtils.getSourceFileType(resourceFileName) == 0))
			: (resourceFileName.equalsIgnoreCase(initialModuleName+"exports.h") && !getModuleTypeFromOldFormat(module.getModuleType()).equals("library")) || resourceFileName.equalsIgnoreCase("resources.h");
			
			if (!excludeFile) {
				// Files inside the old project folder are physically copied into the new project.
				// Files outside it are only referenced, through the else branch below.
				if (FileUtils.isFileInDir(absResourcePath, projectPath))
				{				
					boolean generated = false;
					IFolder resourceDirFolder = null;
					
					// The file's folder inside the old project. It is mirrored in the new project
					// unless it starts with Simul.
					final IPath resourceDir = resourcePath.removeLastSegments(1);
					
					// Files under Simul are moved into the module folder. For example,
					// "Simul\x\foo.c" of module "my-mod" goes to "my_mod/Src/foo.c", and a header
					// goes to "my_mod/Inc".
					if (resourceDir.segmentCount() > 0 && resourceDir.segment(0).toString().equalsIgnoreCase("Simul")) {
						final IPath modulePath = new Path(moduleName);
						IPath typePath;
						if (resourceType == RESOURCE_TYPE_SOURCES)
							typePath = modulePath.append("Src");
						else
							typePath = modulePath.append("Inc");
						
						resourceDirFolder = newProjectHandle.getFolder(typePath);
					} else
						resourceDirFolder = newProjectHandle.getFolder(resourceDir);
						
					// The folder handle returned by makeDirsIgnoreCase replaces the requested one,
					// so the file is created in whatever folder that call settles on.
					resourceDirFolder = FileUtils.makeDirsIgnoreCase(resourceDirFolder);
					
					final IFile file = resourceDirFolder.getFile(resourceFileName);
					InputStream inputStream = null;
					
					try {
						inputStream = new FileInputStream(absResourcePath.toString());	
						
						/* comment out the resources.h include when the project has no resource file */
						if (!mki.hasAResourceFile() && (resourceType == RESOURCE_TYPE_SOURCES) && (resourceFileName.equalsIgnoreCase("message.c"))){
							try {
								File oldFile = new File(absResourcePath.toString());
								// The buffer is sized from the file length and filled by a single
								// read. The text is decoded and re-encoded with the platform
								// default charset.
								byte[] oldFileContent = new byte[(int)oldFile.length()];
								inputStream.read(oldFileContent);
								String oldFileContentString = new String(oldFileContent);
								int index = oldFileContentString.indexOf("#include \"resources.h\"");
								if(index != -1){
									String startPart = oldFileContentString.substring(0, index);
									startPart = startPart + "//Ingedev 6: no resources in the project" + StringConstants.LINE_SEPARATOR + "//";
									startPart = startPart + oldFileContentString.substring(index);
									inputStream = new ByteArrayInputStream(startPart.getBytes());
								}else{
									inputStream = new ByteArrayInputStream(oldFileContentString.getBytes());
								}
							} catch (IOException e){
								//do nothing
							}
						}		
						
						if (resourceType == RESOURCE_TYPE_HEADERS){
							/* special treatment if a file is of prototype userexport.h or subproject of type library and prototype exportedsubproject.h */
							if (resourceFileName.equalsIgnoreCase(initialModuleName+"userexports.h")){
								generated = true;
								try {
									File oldFile = new File(absResourcePath.toString());
									byte[] oldFileContent = new byte[(int)oldFile.length()];
									inputStream.read(oldFileContent);
									String oldFileContentString = new String(oldFileContent);
									String lowerCaseContentString = oldFileContentString.toLowerCase(Locale.ENGLISH);
									int tmpIndex = lowerCaseContentString.indexOf("unicapt.h");
									if(tmpIndex == -1){
										oldFileContentString = "#include \"unicapt.h\""+ StringConstants.LINE_SEPARATOR + oldFileContentString;									
										inputStream = new ByteArrayInputStream(oldFileContentString.getBytes());
									}else{
										inputStream = new ByteArrayInputStream(oldFileContentString.getBytes());
									}
								} catch (IOException e){
									//do nothing
								}
							}else if(getModuleTypeFromOldFormat(module.getModuleType()).equals("library") && resourceFileName.equalsIgnoreCase(initialModuleName+"exports.h")){
								generated = true;
							}
						}
						
						// Creation is forced. Case-variant and already-existing errors are caught
						// below, so a clashing file does not stop the import.
						file.create(inputStream, true, null);
						
						// Add a line feed if there is not one at the end of the file.
						try {
							// The file is read back from the workspace and its last byte checked.
							// If it is not CR or LF, the platform line separator is appended.
							// Empty files are left alone, and any failure here is ignored.
							inputStream = file.getContents();
							int nbBytes = inputStream.available();
							
							if (nbBytes > 0) {
								inputStream.skip(nbBytes - 1);
								char lastByte = (char) inputStream.read();
								if ((lastByte != '\r') && (lastByte != '\n')) {
									ByteArrayInputStream bis = new ByteArrayInputStream(StringConstants.LINE_SEPARATOR.getBytes());
									file.appendContents(bis, true, false, null);
								}
							}	
						} catch (IOException e) {	
							// do nothing
						} catch (CoreException e) {	
							// do nothing
						}
						
					} catch (FileNotFoundException e) {
						// A source listed in the MKI but missing on disk becomes a warning, and
						// the loop goes on with the next file.
						IStatus status = UiPlugin.makeStatus(IStatus.WARNING, MessageFormat.format("Cannot add file to imported project. Reason: {0}", e.getMessage()), null);
						multiStatus.add(status);
					} catch (CoreException e){
						// Ignore case variant (275) and already existing resource (374) errors
						if (e.getStatus().getCode() != 275 && e.getStatus().getCode() != 374) {	
							throw new CoreException(e.getStatus());
						}
					} finally {
						// The current stream is closed in every case, including after a rewrite
						// has replaced the original file stream.
						if (inputStream != null)
							try {
								inputStream.close();
							} catch (IOException e) {}
					}
					
					boolean isAddOK;
					if (resourceType == RESOURCE_TYPE_SOURCES)
						isAddOK = moduleDescr.getSources().addFile(file.getProjectRelativePath().toString(), generated, u32Proj.getName()) != null;
					else{
						final IElementDescriptor addedFile = moduleDescr.getHeaders().addFile(file.getProjectRelativePath().toString(), generated, u32Proj.getName());
						// Headers of library subprojects are flagged as exported as soon as they
						// are registered.
						if(addedFile != null && moduleDescr.getAttribute("type").equals("library"))
							addedFile.setAttributeBoolean("exported", true);
						isAddOK = addedFile != null;
					}
					if (!isAddOK) {
						IStatus status = new Status(IStatus.WARNING, UiPlugin
								.getPluginID(), -1, "The " + resourceFileName + " already exists. Only one file with that name can exist in the project", null);
						multiStatus.add(status);
					}
				} 
				else{	
					// Files outside the old project are not copied. Their absolute location is
					// made relative to the new project's location, the extension is lowercased,
					// and the file is registered as not generated.
					IPath newResourcePath = new Path(FileUtils.makePathRelative(absResourcePath.toString(), u32Proj.getProject().getLocation().toString()));
					final String newNameExtension = newResourcePath.getFileExtension().toLowerCase(Locale.ENGLISH);
					newResourcePath = newResourcePath.removeFileExtension().addFileExtension(newNameExtension);
					boolean isAddOK;
					if (resourceType == RESOURCE_TYPE_SOURCES)
						isAddOK = moduleDescr.getSources().addFile(newResourcePath.toString(), false,u32Proj.getName()) != null;
					else
						isAddOK = moduleDescr.getHeaders().addFile(newResourcePath.toString(), false,u32Proj.getName()) != null;
					if (!isAddOK) {
						Status status = new Status(IStatus.WARNING, UiPlugin
								.getPluginID(), -1, "The " + resourceFileName + " already exists. Only one file with that name can exist in the project", null);
						multiStatus.add(status);
					}
				}
			}
		}
	}	

	private IProject createNewProject() {
		// Both handles are read before the early return, so they always reflect the pages' current
		// input.
		final IProject newProjectHandle = mainPage.getProjectHandle();
		final IProject importLibsProjectHandle = oldLibraryPage.getLibsProjectHandle();

		// A second Finish after a successful import returns the cached project without importing
		// again.
		if (newProject != null) {
			return newProject;
		}

		// read ini and mki and save them into the new project descriptor
		try {
			// Must run before the operation, because the operation and its helpers read the fields
			// these two calls fill. A failure here goes straight to the CoreException or
			// FileNotFoundException handlers.
			readMki();
			readSimulCfg();

			// get location
			IPath newPath = null;
			// A null location leaves the project in the default workspace location.
			if (!mainPage.useDefaults()) {
				newPath = mainPage.getLocationPath();
			}

			final IWorkspace workspace = ResourcesPlugin.getWorkspace();
			final IProjectDescription projectDesc = workspace
				.newProjectDescription(newProjectHandle.getName());
			projectDesc.setLocation(newPath);
			
			// Import
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				// Runs in a forked thread with the workspace locked. The steps below depend on one
				// another's order, as the later comments explain.
				protected void execute(IProgressMonitor monitor)
					throws CoreException {
					try {
						// Work is 2000 units for creating and opening the project plus 1000 per
						// exported function. For example, three functions give 5000, matching the
						// monitor.worked calls in addExportedFunctions.
						int nbExportedFcts = getExportedFctsCount();
						monitor.beginTask("Creating new project ", 2000 + nbExportedFcts * 1000);
						
						// Create the new project
						createProject(projectDesc, newProjectHandle, monitor);
						
						//Adjust include paths
						adjustIncludes(newProjectHandle.getLocation());
						
						//Set project nature
						projectDesc.setNatureIds(new String[] { "com.alnolix.ingedev.core.ingedevNature", "org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature"});
						
						//Save project description
						newProjectHandle.setDescription(projectDesc, null);
						
						IU32Model u32Model = CorePlugin.getDefault().getU32Model();
						// Registers the project in the core model. Its descriptor receives all
						// further settings and is saved at the end.
						IU32Project u32Proj = u32Model.addU32Project(newProjectHandle);
						IU32ProjectDescriptor u32Descr = u32Proj.getDescriptor();
						
						//Put IngeDev properties in the new project
						saveProperties(newProjectHandle, u32Descr);
						
						//Create the project for the CDT (as a CCProject)
						ProjectUtils.createCProjectDescription(newProjectHandle, U32ScannerInfoProvider.INTERFACE_IDENTITY);
						
						// Create InterModuleLib folder
						ISubProjectDescriptor interModuleLibDescr = u32Descr.getProjectContent().addSubProject("InterModuleLib", "library", false);
						interModuleLibDescr.setVersion("1");
						interModuleLibDescr.setRelease("0");
						IFolder interModuleLibFolder = newProjectHandle.getFolder("InterModuleLib");
						interModuleLibFolder.create(true, true, null);
						
						//Add the resources subproject if any
						if (mki.hasAResourceFile()) {
							// The resource subproject takes the application's version and release
							// and gets a Src folder for ingResource.xml.
							final ISubProjectDescriptor resourcesDescr = u32Descr.getProjectContent().addSubProject(RESOURCES_DEFAULT_SUBPROJECT_NAME, "resourceModule", true);
							resourcesDescr.setVersion(version);
							resourcesDescr.setRelease(release);
							
							final IFolder resourcesFolder = newProjectHandle.getFolder(RESOURCES_DEFAULT_SUBPROJECT_NAME);
							resourcesFolder.create(true, true, null);
							
							//Create ingResource.xml file and associated resources.h file
							IPath resPath = new Path(RESOURCES_DEFAULT_SUBPROJECT_NAME);
							IPath srcPath = resPath.append("Src");
							IFolder srcFolder = newProjectHandle.getFolder(srcPath);
							srcFolder.create(true, true, null);
							
							IFile ingResource = newProjectHandle.getFile(srcPath.append("ingResource.xml"));
				            ResourceFileConverter resFileConv = new ResourceFileConverter();
				            resFileConv.initialize(ingResource);
				            
				            //String resource import
				            if (mki.hasStringResources()) {
				            	try {
									// If conversion fails, a default string section is written
									// instead and the failure becomes a warning, so the import
									// continues.
									resFileConv.convertStringFileToXml(mki.getStringResourceFile());
									
								} catch (CoreException ce) {
									resFileConv.createDefaultXmlStringResourcesSection();
									IStatus status = new Status(IStatus.WARNING, UiPlugin.getPluginID(), -1,
											"String resources cannot be imported: " + ce.getMessage(), null);
									multiStatus.add(status);
								} 
				            }
				            
				            //Menu resource import
				            if (mki.hasMenuResources()) {
				            	try {
				            		// A menu conversion failure is handled the same way, with a
				            		// default menu section named after the application.
				            		resFileConv.convertMenuResFileToXml(mki.getApplicationName(), mki.getMenuResourceFile());
								} catch (CoreException ce) {
									resFileConv.createDefaultXmlMenuResourcesSection(mki.getApplicationName());
									IStatus status = new Status(IStatus.WARNING, UiPlugin.getPluginID(), -1,
											"Menu resources cannot be imported: " + ce.getMessage(), null);
									multiStatus.add(status);
								} 
				            }
				            
				            //Write xml data to file
				            resFileConv.commitXmlFile();
				            
				            //Generate resources.h file
				            IPath incPath = resPath.append("Inc");
							IFolder incFolder = newProjectHandle.getFolder(incPath);
							incFolder.create(true, true, null);
							
				            resFileConv.createResHeaderFile(newProjectHandle, incPath.append("resources.h"));
				            
				            // Opened with syncExec for the same display-thread reason as the
				            // toolchain warning.
				            Display.getDefault().syncExec(new Runnable(){ public void run() {
								MessageDialog.openWarning(getShell(),
										"Resources import warning",
										"Note that string and/or menu resources are imported with default INGENICO charset set for each language (it will be possible to change the charset according to your needs)");	
							}
			                });
						}
						
						//Destination of the imported libraries
						String libsDestPath = "";
						IProject libsDestProj = null;
						// A null handle from the library page means libraries without sources go
						// into the new project. Otherwise they go into the chosen project.
						if(importLibsProjectHandle == null) {
							libsDestPath = newProjectHandle.getLocation().toString();
							libsDestProj = newProjectHandle;
						}
						else {
							libsDestPath = importLibsProjectHandle.getLocation().toString();
							libsDestProj = importLibsProjectHandle;
						}
						
						//Add all the subprojects...
						for (ModuleSources module : modules) {
							// The module named "fimport" gets no subproject or files here.
							if (!module.getModuleName().equals("fimport")) {
								if (module.getModuleStatus().equals("3")) {//3	Imported module without sources
									// Common modules without sources are refused with a warning.
									// Libraries without sources are copied by
									// ImportUtils.importOldLib. Other status-3 types fall through
									// and are created like modules with sources.
									if(getModuleTypeFromOldFormat(module.getModuleType()).equals("commonModule")){
										String moduleType = "The imported common module '"; 
										IStatus status = new Status(IStatus.WARNING, UiPlugin.getPluginID(), -1,
												moduleType + module.getModuleName() + "' is not compatible with new import format and can not be imported!", null);
										multiStatus.add(status);
										continue;
									}
									else if(getModuleTypeFromOldFormat(module.getModuleType()).equals("library")){
										// The library binary is looked for at <old
										// project>/<module>/Res/<binary name>, and its headers are
										// made absolute against the old project folder.
										String absLibPathName = projectPath.append(module.getModuleName()).append("Res").append(module.getModuleBinaryName()).toString();
										Source[] incLibList = module.getHeader();
										String[] absIncLibList = new String[incLibList.length];
										for(int j=0; j<incLibList.length; j++){
											IPath incPath = new Path(incLibList[j].getName());
											if(incPath.isAbsolute()){	
												absIncLibList[j] = incPath.toString();													
											}else{															
												absIncLibList[j] = projectPath.append(incPath).toString();											
											}
										}
										
										try{
											ImportUtils.importOldLib(multiStatus, libsDestProj, getShell(), libsDestPath, module.getModuleName(), absLibPathName, module.getModuleVersion(), module.getModuleRelease(), absIncLibList);										
										}catch(CoreException e){
											multiStatus.add(e.getStatus());
										}
										
										// The loop walks an array copy so the list can be changed
										// inside it. The matching entry is replaced by one that
										// carries the configuration name chosen during the library
										// import.
										OldLibLink[] oldLibs = librariesWoSources.toArray(new OldLibLink[librariesWoSources.size()]);
										for (OldLibLink oldLib : oldLibs) {
											if (oldLib.getLibName().equals(module.getModuleName())){
												librariesWoSources.remove(oldLib);
												OldLibLink newOldLib = new OldLibLink(oldLib.getLibName(), ImportUtils.getOldLibConfig());
												librariesWoSources.add(newOldLib);
												break;
											}
										}
										continue;
									}
								}
								
								// The corrected name is used for the subproject, its folder and
								// every later lookup by name. For example, "my-mod" becomes
								// "my_mod".
								String moduleName = nameCorrection(module.getModuleName());
								modulesWithSourcesNameCorrect.add(moduleName);
								
								/* Create subproject descriptor and folder */
								final ISubProjectDescriptor moduleDescr = u32Descr.getProjectContent().addSubProject(moduleName, getModuleTypeFromOldFormat(module.getModuleType()), false);
								moduleDescr.setVersion(module.getModuleVersion());
								moduleDescr.setRelease(module.getModuleRelease());
								// Only common modules get a number, a sub type and called common
								// modules. The latter are resolved against the old project folder.
								if(getModuleTypeFromOldFormat(module.getModuleType()).equals("commonModule")){
									moduleDescr.setAttribute("commonModuleNb", module.getModuleNumber());
									moduleDescr.setAttribute("commonModuleType", getModuleSubTypeFromOldFormat(module.getModuleSubType()));
									moduleDescr.setCalledCommonModules(module.getCalledCommonModules(mki.getMkiName().removeLastSegments(1)));
								}
								final IFolder moduleFolder = newProjectHandle.getFolder(moduleName);
								// An already existing folder (code 374) is accepted. Any other
								// failure aborts the operation.
								try {
									moduleFolder.create(true, true, null);
								} catch (CoreException e) {
									// Catch the case if the folder already exists (374)
									if (e.getStatus().getCode() != 374) {
										throw new CoreException(e.getStatus());
									}
								}
									
								// Sources are added before headers, so a duplicate-name warning
								// refers to the header that arrived second.
								addModuleResources(RESOURCE_TYPE_SOURCES, newProjectHandle, u32Proj, moduleDescr, module, moduleName);						
								addModuleResources(RESOURCE_TYPE_HEADERS, newProjectHandle, u32Proj, moduleDescr, module, moduleName);
								
								//Add subproject libraries
								addSubrojectSystemAndLocalLibraries(u32Proj, moduleDescr, module, moduleName);
								
								//Add default files to the subproject
								u32Descr.getProjectContent().addDefaultFiles(moduleName);
							}
					    }
						
						//Copy include files
						processCopyIncludes(newProjectHandle.getLocation());
						
						// processCopyIncludes writes with java.io outside the workspace API, so
						// the tree is refreshed before more descriptor work.
						newProjectHandle.refreshLocal(IResource.DEPTH_INFINITE,  null);
						//Add imported libraries without soures reference
						IProject impProject = null;
						if(importLibsProjectHandle == null)
							impProject = newProjectHandle;
						else
							impProject = importLibsProjectHandle;
						
						// Must follow the module loop, which fills in the library configuration
						// names that this step maps to project configurations.
						addSubrojectLinkedLibrariesWoSrc(u32Proj, impProject);
						
						//Redo the Exported Function and InterCodeFileLink (when imported subproject has source in it)
						addExportedFunctions(u32Descr, newProjectHandle, monitor);						
						
						u32Descr.saveToDisk();
					} catch (OperationCanceledException e) {
						// A cancelled import removes the partial project, contents included. The
						// cancel status makes the outer handler skip the error dialog.
						newProjectHandle.delete(true, true, null);
						throw new CoreException(Status.CANCEL_STATUS);
					} finally {
						monitor.done();
					}
				}
			};
			
			// fork=true runs the operation off the UI thread, which is why the dialogs inside use
			// syncExec. cancelable=true lets the user stop it.
			getContainer().run(true, true, op);
			
		} catch (InterruptedException e) {
			// Returning null keeps the wizard open, because performFinish then reports failure.
			return null;
		} catch (InvocationTargetException e) {
			// Errors thrown inside the operation arrive wrapped. The cause is unwrapped to choose
			// the message.
			Throwable t = e.getTargetException();
			if (t instanceof CoreException) {
				// 275: case variant already exists
				if (((CoreException)t).getStatus().getCode() == 275) {
					MessageDialog.openError(getShell(), "Import Problems",
						MessageFormat.format("The underlying file system is case insensitive. There is an existing project which conflicts with ''{0}''.",
								newProjectHandle.getName()));
				} else if (((CoreException)t).getStatus().getSeverity() != IStatus.CANCEL) {
					// Cancel-severity statuses end silently; any other core failure is shown with
					// its full status.
					ErrorDialog.openError(getShell(), "Import Problems",
						null, ((CoreException)t).getStatus());
				}
			} else {
				// Non-core throwables are logged with their stack trace and shown as an internal
				// error.
				CorePlugin.log(new Status(IStatus.ERROR, UiPlugin.getPluginID(), IStatus.OK, t.toString(), t));
				MessageDialog.openError(getShell(), "Import Problems", MessageFormat.format("Internal error: {0}", t.getMessage()));
			}
			return null;
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Import Problems",
			"Import Aborted.", e.getStatus());
			return null;
		} catch (FileNotFoundException e) {
			IStatus status = new Status(IStatus.ERROR, UiPlugin
					.getPluginID(), -1, e.getMessage(), e);
			ErrorDialog.openError(getShell(), "Import Problems",
			"Import Aborted.", status);
			return null;
		}
		// The project is cached before warnings are shown, so Finish succeeds even when non-fatal
		// problems were collected.
		newProject = newProjectHandle;
		
		if (multiStatus.isMultiStatus()) {
			ErrorDialog.openError(getShell(), "Import Problems",
					null, multiStatus);
		}
		
		return newProject;
	}
	
	/**
	 * Sets a module's local library links and per-configuration system libraries. It must run
	 * after all module names are known, because local libraries are matched against the full
	 * module list.
	 */
	private void addSubrojectSystemAndLocalLibraries(final IU32Project u32Project, final ISubProjectDescriptor moduleDescr, final ModuleSources module, final String moduleName)
	throws CoreException {
		String[] sysLibs = module.getSysLib();
		String[] armExtSysLibs = new String[sysLibs.length];
		String[] gnuExtSysLibs = new String[sysLibs.length];
		String[] libs = module.getLib();
		String[] localLibs = {};
		
		int pointIdx = 0;
		String systemLib = null;

		/* Replace the system libraries extension by the one of each toolchain */
		for (int k = 0; k < sysLibs.length; k++) {
			// For example, "os.lib" becomes "os.16l" for ARM SDT and "os.elf" for GNU. A name
			// without a dot just gets the extension appended.
			pointIdx = sysLibs[k].indexOf(".");
			if(pointIdx >= 0)
				systemLib = sysLibs[k].substring(0, pointIdx);
			else
				systemLib = sysLibs[k];
			
			armExtSysLibs[k] = systemLib + ARM_EXT;
			gnuExtSysLibs[k] = systemLib + GNU_EXT;
		}
		
		/* Start: Add libraries imported with sources as local libraries */		
		ArrayList<String> librariesWithSources  = new ArrayList<String>();
		
		// Library names are compared without folder or extension. Those naming a module imported
		// without sources are left for addSubrojectLinkedLibrariesWoSrc.
		for(String lib:libs)
		{
			IPath libPath = new Path(lib);
			String libName = libPath.removeFileExtension().lastSegment();
			
			boolean libWoSourcesFound = false;
			String [] modsWoSources = modulesWoSources.toArray(new String[modulesWoSources.size()]);
			for(String modWoSource:modsWoSources)
			{
				if(libName.equals(modWoSource))
				{
					libWoSourcesFound = true;
					break;
				}
			}
			
			//Libraries imported with sources
			if(!libWoSourcesFound)
				librariesWithSources.add(libName);
		}
				
		ArrayList<String> localLibraries = new ArrayList<String>();
		
		/* Keep the libraries imported with sources that belong to the imported modules,
		 * the other ones are reported as not supported
		 * */ 
		String [] libsWithSources = librariesWithSources.toArray(new String[librariesWithSources.size()]);
		// A library with sources is kept only if an old module bears its exact name. Any other is
		// dropped with a warning.
		for(String libWithSources:libsWithSources)
		{
			boolean moduleFound = false;
			
			for(ModuleSources tmpModule:modules)
			{
				if(libWithSources.equals(tmpModule.getModuleName()))
				{
					moduleFound = true;
					break;
				}
			}
			
			if(moduleFound)
				localLibraries.add(libWithSources);
			else{
				IStatus status = new Status(IStatus.WARNING, UiPlugin.getPluginID(), -1,
						libWithSources + " library is not added to " + module.getModuleName() + 
						" module. Only subroject libraries are supported.", null);
				multiStatus.add(status);
			}
		}
		/* End: Add libraries imported with sources as local libraries */		
				
		String[] tmpLocalLibs = localLibraries.toArray(new String[localLibraries.size()]);
		
		localLibs = new String[localLibraries.size()];
		int j=0;
		for (String tmpLocalLib : tmpLocalLibs) {
			// Kept names are corrected so they match the subproject names created in the import
			// loop.
			localLibs[j++] = nameCorrection(tmpLocalLib);
		}
		
		final String[] configsNames = u32Project.getDescriptor().getProjectContent().getAllConfig();		
		MappedConfig[] mappedConfigs = new MappedConfig[configsNames.length];
		int mapIdx = 0;
		// Each project configuration is mapped to itself, so every local library is linked in all
		// configurations.
		for(String config:configsNames)
		{
			mappedConfigs[mapIdx++] = new MappedConfig(config, config);
		}
			
		for (String configName : configsNames) {
			// Modules with neither system nor local libraries are left without linked libraries or
			// module configurations.
			if (sysLibs.length != 0 || localLibs.length != 0) {
				final IConfigDescriptor config = u32Project.getDescriptor().getProjectContent().getConfig(configName);
				
				/* Local libraries*/
				final LinkedAddedItem[] linkedItems = new LinkedAddedItem[localLibs.length];
				int x = 0;
				for (String localLib : localLibs) {
					linkedItems[x]=new LinkedAddedItem(u32Project.getProject(),
							u32Project.getDescriptor().getProjectContent().getSubProject(moduleName),
							localLib,
							1,
							null,
							true,
							true);
					//Associate each library to all configurations
					linkedItems[x].setMappedConfigs(mappedConfigs);
					x++;
				}

				moduleDescr.setLinkedLibraries(linkedItems,true);
				
				// System libraries are set per module configuration with the extension list
				// matching that configuration's toolchain. Toolchains of other kinds get none.
				if (sysLibs.length != 0) {
					/* System libraries*/
					final ISubProjectConfigDescriptor moduleConfigDescr = moduleDescr.addConfig(configName);
					if (config.getToolChain() instanceof AbstractGnuArmToolChain) {
						moduleConfigDescr.setSysLibs(gnuExtSysLibs);
					} else if (config.getToolChain() instanceof ArmSdtToolChain) {
						moduleConfigDescr.setSysLibs(armExtSysLibs);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * This method modifies the '-I' paths list into excluding the Simul paths and the include paths
	 * of imported subprojects without sources. It also includes the new subprojects not already present
	 * in the previous list.
	 * @param newProjectLocation The absolute location of the new project
	 */
	private void adjustIncludes(final IPath newProjectLocation) {
		Vector<String> ids =  new Vector<String>();
		int i;
		boolean moduleIncFound;
		
		/* Start: Remove Simul paths */
		ids =  new Vector<String>();
		// Includes starting with Simul are dropped. So is "<module>\inc..." for a module without
		// sources whose Res binary exists; such an include stays when the binary is missing.
		for(String include:includes){
			IPath incPath = new Path(include);

			boolean isLocatedInSimulDir = false;
			boolean isImportedSubProjDir = false;
			
			if (incPath.segmentCount() >= 1) {
				String firstSegment = incPath.segment(0);
				if ((isLocatedInSimulDir = firstSegment.equalsIgnoreCase("Simul")) == false) {
					if (incPath.segmentCount() >= 2) {
						for (ModuleSources module : modules) {
							if (module.getModuleStatus().equals("3") && firstSegment.equalsIgnoreCase(module.getModuleName()) && incPath.segment(1).equalsIgnoreCase("inc")) {
								IPath resFile = projectPath.append(module.getModuleName()).append("Res").append(module.getModuleBinaryName());
								if(resFile.toFile().exists()){
									isImportedSubProjDir = true;
								}
								break;
							}
						}
					}
				}
			}

			if (!isLocatedInSimulDir && !isImportedSubProjDir){
				ids.add(include);
			}
		} 
		
		// includes now holds only the surviving entries, while ids still holds them for the
		// additions below.
		includes = new String[ids.size()];
		for (i = 0; i < ids.size(); i++) {
			includes[i] = (String) ids.get(i);
		}
		/* End: Remove Simul paths */
		
		/* Add new subprojects paths in the old includes */
		for (ModuleSources module : modules) {
			if (!module.getModuleStatus().equals("3") && (!module.getModuleName().equals("fimport"))) {
				moduleIncFound = false;	
				for (String inc : includes)	{	
					IPath incPath = new Path(inc);
					if (incPath.segmentCount() == 2)
					{
						String firstSegment = incPath.segment(0);
						String secondSegment = incPath.segment(1);
						if (firstSegment.equalsIgnoreCase(module.getModuleName()) && secondSegment.equalsIgnoreCase("inc")) {
							moduleIncFound = true;
							break;
						}	
					}
				}

				if (!moduleIncFound) {
					ids.add(module.getModuleName() + "\\" + "Inc" + "\\");
				}	
			}
		}

		// One extra slot holds ".", the project root, which is added in every case.
		includes = new String[ids.size() + 1];
		for (i = 0; i < ids.size(); i++) {
			includes[i] = (String) ids.get(i);
		}

		/* Always add the root directory */
		includes[includes.length - 1] = ".";

		// Each path is resolved against the old project. If it lies inside, it is made relative to
		// the old project. If it is relative and points outside, it is made relative to the new
		// project location. Absolute outside paths stay as they are.
		for (i = 0; i < includes.length; i++) {
			IPath incPath = new Path(includes[i]);
			IPath absIncPath;
			if(incPath.isAbsolute()){
				absIncPath = incPath;
			}else{
				absIncPath = projectPath.append(incPath);
			}
			
			/* Path is converted in new ingedev format */				
			if (FileUtils.isFileInDir(absIncPath, projectPath)) {
				includes[i] = FileUtils.makePathRelative(absIncPath.toString(), projectPath.toString());
			/* Path is outside the old project and not absolute, so it is made relative to the new project */					
			} else if(incPath.isAbsolute() == false){
				includes[i] = FileUtils.makePathRelative(absIncPath.toString(), newProjectLocation.toString());
			}	
		}
		
		// Create the list with "path" corrected of all possible modulenames (with correction)	
		includesNameCorrect = new String[includes.length];
	
		for(i = 0; i < includes.length; i++) {
			includesNameCorrect[i] = includes[i];
			IPath incPath = new Path(includes[i]);
			String segment0;
			if(incPath.segmentCount() > 0){
				segment0 = incPath.segment(0);	
				for (ModuleSources module : modules) {
					if (segment0.equalsIgnoreCase(module.getModuleName())){
						segment0 = nameCorrection(segment0);
						includesNameCorrect[i] = segment0 + includes[i].substring(segment0.length(), includes[i].length()) ;
						break;
					}
				}
			}
		}
	}
	
	//Warning: to be executed at the end of the import
	private void processCopyIncludes(IPath newProjectLocation){
		// Expects includes already rewritten by adjustIncludes, so relative entries use
		// old-project-relative paths.
		String [] includeList = includes;
		for (String include : includeList) {
			// Get the original path to check directory existence
			IPath incPath = new Path(include);//that should already be relative 
			//skip the root and the system folders
			if (!".".equals(include) && 
					(incPath.segmentCount() <= 0 || (!incPath.segment(0).equalsIgnoreCase("ProjLinks") && !incPath.segment(0).equalsIgnoreCase("Bin") && !incPath.segment(0).equalsIgnoreCase("Cfg") && !incPath.segment(0).equalsIgnoreCase("Obj") && !incPath.segment(0).equalsIgnoreCase("InterModuleLib")))){
				// Absolute includes are never copied. Only relative ones are resolved against both
				// projects.
				if(incPath.isAbsolute() == false){
					if(incPath.segmentCount() > 0){
						// A leading module name is corrected so the copy lands in the renamed
						// subproject folder, while the source path below uses the same corrected
						// segment.
						for (ModuleSources module : modules) {
							String segment0 = incPath.segment(0);	
							if (segment0.equalsIgnoreCase(module.getModuleName())){
								segment0 = nameCorrection(segment0);
								String newInc = segment0 + include.substring(segment0.length(), include.length());
								incPath = new Path(newInc);
								break;
							}
						}
					}
					
					IPath newAbsIncPath = newProjectLocation.append(incPath);
					// Copying happens only when the target resolves inside the new project. The
					// source is the same relative path under the old project folder.
					if (FileUtils.isFileInDir(newAbsIncPath, newProjectLocation)){
						IPath oldAbsIncPath = projectPath.append(incPath);
						copyIncDir(oldAbsIncPath, newAbsIncPath);
					}
				}
			}
		}
	}
	
	private void copyIncDir(IPath oldAbsIncPath, IPath newAbsIncPath){
		File oldAbsIncFile = new File(oldAbsIncPath.toString());		
		// A missing, unreadable or empty source folder returns before the target folder is
		// created, so no empty folders appear.
		File[] files = oldAbsIncFile.listFiles();
		if((files == null) || (files.length == 0))
			return;
		else{
			File newAbsIncFile = new File(newAbsIncPath.toString());
			newAbsIncFile.mkdirs();
			for(File file:files){
				if(file.isDirectory()){
					copyIncDir(oldAbsIncPath.append(file.getName()), newAbsIncPath.append(file.getName()));
				}else{	
					String fileExt = FileUtils.getFileExtension(file.getName());
					
					// Only files ending in h, hpp or hxx (case-insensitive) are copied. Subfolders
					// are walked recursively with the same rule.
					if(fileExt != null && (fileExt.equalsIgnoreCase("h") || fileExt.equalsIgnoreCase("hpp") || fileExt.equalsIgnoreCase("hxx"))){
						copyIncFile(new File(oldAbsIncPath.append(file.getName()).toString()),new File(newAbsIncPath.append(file.getName()).toString()));
					}
				}
			}
		}
	}
	
	private void copyIncFile(File oldAbsFileFile, File newAbsFileFile){	
		IPath newAbsFilePath = new Path(newAbsFileFile.toString());
		//skip resources.h and subproject exports.h files
		if(newAbsFileFile.getName().equalsIgnoreCase("resources.h")){
			return;
		}else{
			int k;
			for (k=0; k<modules.length; k++) {
				if (newAbsFileFile.getName().equalsIgnoreCase(modules[k].getModuleName() + "exports.h")) {
					break;
				}
			}
			
			if (k<modules.length) {
				return;
			}	
		}
		
		// An existing target is never overwritten, so files from the module loop win. A copied
		// file gets a trailing line separator when its last byte is not CR or LF.
		if(newAbsFileFile.exists() == false){
			try {
				FileUtils.copyFile(oldAbsFileFile, newAbsFileFile);
				// Add a line feed if there is not one at the end of the file.
				InputStream inputStream = new FileInputStream(newAbsFilePath.toString());
				int nbBytes = inputStream.available();
				if (nbBytes > 0) {
					inputStream.skip(nbBytes - 1);
					char lastByte = (char) inputStream.read();
					if ((lastByte != '\r') && (lastByte != '\n')) {
						byte[] bis = StringConstants.LINE_SEPARATOR.getBytes();
						OutputStream outputStream = new FileOutputStream(newAbsFilePath.toString(), true);
						outputStream.write(bis);
						outputStream.close();
					}
				}
				inputStream.close();
			} catch (IOException e) {
				// do nothing
			} 
		}
	}
	
	/**
	 * Links libraries imported without sources into each subproject whose old module listed them.
	 * It also adds each library's include folder to every configuration.
	 */
	private void addSubrojectLinkedLibrariesWoSrc(final IU32Project u32Project, final IProject impProject) throws CoreException {
		String[] libs = {};
		int i;
		
		// Reads the configurations and subprojects that now exist in the descriptor, after the
		// module loop has added them.
		final IConfigDescriptor[] configs = u32Project.getDescriptor().getProjectContent().getConfigDescriptors();
		final String[] subprojects = u32Project.getDescriptor().getProjectContent().getAllSubProject();

		for(String subproject:subprojects){
			//avoid Intermodulelib adding as linked library without sources
			if(subproject.equals("InterModuleLib"))
				continue;
			
			// Subprojects are matched to old modules by corrected module name. A subproject that
			// has no match, such as the resources subproject, is skipped.
			for (i=0; i<modules.length; i++) {
				if (nameCorrection(modules[i].getModuleName()).equals(subproject)) {
					break;
				}	
			}
			
			if (i<modules.length) {
				// The old module's library list decides which libraries without sources this
				// subproject links.
				libs = modules[i].getLib();
			} else{
				continue;
			}
			
			// Works on a snapshot whose configuration names were set by the import loop. Libraries
			// whose import failed keep the empty name.
			OldLibLink[] tmpLibrariesWoSources = librariesWoSources.toArray(new OldLibLink[librariesWoSources.size()]);
			
			ArrayList<OldLibLink> linkedLibsWoSrc = new ArrayList<OldLibLink>();
			
			for(String lib:libs){				
				IPath libPath = new Path(lib);
				
				// Names are compared without folder and extension, exactly and case-sensitively.
				String libName = libPath.removeFileExtension().lastSegment();

				// Test if the library belongs to the library list without sources
				for (i=0; i<tmpLibrariesWoSources.length; i++) {
					if (libName.equals(tmpLibrariesWoSources[i].getLibName())) {						
						break;
					}
				}
				
				if (i<tmpLibrariesWoSources.length){
					// The linked entry keeps the configuration name recorded when the library was
					// imported.
					linkedLibsWoSrc.add(new OldLibLink(libName, tmpLibrariesWoSources[i].getLibConfigName()));
				}
			}

			if (linkedLibsWoSrc.size() != 0)
			{
				final ISubProjectDescriptor moduleDescr = u32Project.getDescriptor().getProjectContent().getSubProject(subproject);
				
				OldLibLink[] linkedLibs = linkedLibsWoSrc.toArray(new OldLibLink[linkedLibsWoSrc.size()]);
				final LinkedAddedItem[] linkedItems = new LinkedAddedItem[linkedLibs.length];
				int j = 0;
				for (OldLibLink linkedLib : linkedLibs) {
					// The link points at the project that received the library files, which is the
					// new project or the one chosen on the library page.
					linkedItems[j]= new LinkedAddedItem(impProject,
										null,
										linkedLib.getLibName(),
										1,
										null,
										true,
										false);
					
					final String[] projectConfigs = u32Project.getDescriptor().getProjectContent().getAllConfig();
					final String itemConfig = linkedLib.getLibConfigName();
					MappedConfig[] mappedConfigs = new MappedConfig[projectConfigs.length];
					int mapIdx = 0;
					
					// An ARM_SDT library maps only to the ARM_SDT configuration. A GNU_ARM library
					// maps to GNU_ARM and GNU_ARM_DEBUG. For example, configurations [GNU_ARM,
					// GNU_ARM_DEBUG, ARM_SDT] with a GNU_ARM library give GNU_ARM, GNU_ARM and an
					// empty mapping.
					if(itemConfig.equals("ARM_SDT"))
					{
						//Associate library built with armSdt to ArmSdt project configuration and Empty for others
						for(String projectConfig:projectConfigs)
						{
							if(projectConfig.equals("ARM_SDT"))
								mappedConfigs[mapIdx++] = new MappedConfig(projectConfig, itemConfig);
							else
								mappedConfigs[mapIdx++] = new MappedConfig(projectConfig, "");
						}
					}
					else if(itemConfig.equals("GNU_ARM"))
					{
						//Associate library built with gnuArm to gnuArm debug/release project configuration and Empty for others
						for(String projectConfig:projectConfigs)
						{
							if(projectConfig.equals("GNU_ARM") ||
									projectConfig.equals("GNU_ARM_DEBUG"))
							{
								mappedConfigs[mapIdx++] = new MappedConfig(projectConfig, itemConfig);
							}
							else
							{
								mappedConfigs[mapIdx++] = new MappedConfig(projectConfig, "");
							}
						}
					}
					else
					{
						//Other libraries are mapped to an empty configuration for all project configurations
						for(String projectConfig:projectConfigs)
						{
							mappedConfigs[mapIdx++] = new MappedConfig(projectConfig, "");
						}
					}
					
					linkedItems[j].setMappedConfigs(mappedConfigs);
					
					for (IConfigDescriptor config : configs) {
						// Every project configuration receives the library's include folder,
						// whichever configurations the library itself is mapped to.
						config.addUserInc(linkedItems[j].getIncDir(u32Project.getName()));
					}
					
					j++;
				}
				
				// The second argument here is false, while the local-library call uses true.
				moduleDescr.setLinkedLibraries(linkedItems, false);
			}
		}
	}
	
	/**
	 * This method initializes all parameters for exported functions.
	 * @param u32Descr The U32Application descriptor.
	 * @param newProjectHandle the hande new project
	 * @param monitor a progress monitor
	 */
	private void addExportedFunctions(IU32ProjectDescriptor u32Descr, final IProject newProjectHandle, IProgressMonitor monitor) throws CoreException, OperationCanceledException {
		final IProjectContentDescriptor projContentDescr = u32Descr.getProjectContent();
		String tmpFileContent;

		// The inter-code file links are generated for all subprojects and configurations before
		// any exported functions are set.
		final InterCodeFileLink interCodeFileLink = new InterCodeFileLink(newProjectHandle, projContentDescr);
		interCodeFileLink.generate(projContentDescr.getAllSubProject(), projContentDescr.getAllConfig());

		// Libraries and common modules without sources are skipped. getExportedFctsCount applies
		// the same filter, so the monitor total matches the work reported here.
		for (ModuleSources module : modules) {
			if (getModuleTypeFromOldFormat(module.getModuleType()).equals("library") || getModuleTypeFromOldFormat(module.getModuleType()).equals("resourceModule"))
				continue;
			else if(getModuleTypeFromOldFormat(module.getModuleType()).equals("commonModule")){
				boolean moduleWithoutSourcesFound = false;
				String[] modsWoSources = modulesWoSources.toArray(new String[modulesWoSources.size()]);
				for(String modWoSources : modsWoSources){
					if(module.getModuleName().equals(modWoSources)){
						moduleWithoutSourcesFound = true;
						break;
					}
				}
				
				if(moduleWithoutSourcesFound)
					continue;	
			}

			final String moduleName = nameCorrection(module.getModuleName());
			final ISubProjectDescriptor moduleDescr = u32Descr.getProjectContent().getSubProject(moduleName);
			final String[] exportedFunctions = module.getExportedFunctions();

			final ExportedFunction[] expFct = new ExportedFunction[exportedFunctions.length];

			int validExpFunctNbr = 0;
			IProgressMonitor subMonitor = new SubProgressMonitor(monitor, exportedFunctions.length * 1000);
			subMonitor.subTask(new StringBuilder("(")
					.append("set exported functions for \"")
					.append(moduleName).append("\" subproject").append(")").toString());

			for (String exportedFunction : exportedFunctions) {
				// Parse the exported function prototype in a temporary content
				tmpFileContent = "#include <unicapt.h>"+StringConstants.LINE_SEPARATOR;
				tmpFileContent += "#include \""+ moduleName + "UserExports" + ".h" + "\""+StringConstants.LINE_SEPARATOR;
				tmpFileContent += exportedFunction + ";" + StringConstants.LINE_SEPARATOR;
				try {
					final CParser parser = new CParser(newProjectHandle, tmpFileContent.toCharArray());
					// Only prototypes that parse are kept, packed and indexed by their position
					// among valid ones. With three prototypes where the second fails, the others
					// get indexes 0 and 1.
					expFct[validExpFunctNbr] = parser.getExportedFunction();
					expFct[validExpFunctNbr].setIndex(validExpFunctNbr);
					validExpFunctNbr++;
				} catch (IllegalArgumentException iae) {
					//catch exception from CParser "" cannot be exported.
					IStatus status = new Status(IStatus.WARNING, UiPlugin
							.getPluginID(), -1, MessageFormat.format("The exported function ''{0}'' cannot be added to subproject ''{1}''! (''{2}'')", exportedFunction, moduleName, iae.getMessage()), null);
					multiStatus.add(status);
				}

				// Cancellation is checked after each function and propagates as
				// OperationCanceledException, so the operation deletes the project.
				if (monitor.isCanceled()) {
					subMonitor.done();
					monitor.done();
					throw new OperationCanceledException();
				}
				// Work is reported on the parent monitor, 1000 units per function, which matches
				// the amount reserved from getExportedFctsCount.
				monitor.worked(1000);
			}

			final ExportedFunction[] finalExpFct = new ExportedFunction[validExpFunctNbr];
			for (int j = 0; j < validExpFunctNbr; j++)
				finalExpFct[j] = expFct[j];

			// A module whose prototypes all fail keeps whatever exported functions its descriptor
			// already had.
			if (validExpFunctNbr != 0)
				moduleDescr.setExportedFunctions(finalExpFct);

			subMonitor.done();
		}
	}
	
	/**
	 * This method rewrites characters other than letters, digits and '_' to '_' in the module name.
	 * @param initialName The old module name
	 * @return The new module name
	 */
	String nameCorrection(final String initialName) {
		// Keeps the length and replaces each character that is not a letter, a digit or '_' with
		// '_'. For example, "my-mod 2" becomes "my_mod_2". Letters outside ASCII pass unchanged.
		char[] tabName = new char[initialName.length()];
		for(int k=0; k<initialName.length(); k++){

			if ((!Character.isLetterOrDigit(initialName.charAt(k))) && (!(initialName.charAt(k) == '_'))){
				tabName[k]='_'; 
			}
			else
				tabName[k] = initialName.charAt(k);	
		}
		return new String(tabName);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// A null newProject after the call means the import failed or was cancelled, and returning
		// false keeps the wizard open.
		createNewProject();
		if (newProject == null) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only the window title is set. The workbench and selection are not used.
		setWindowTitle("Import");
	}
	
	/**
	 * Totals exported functions over the modules that addExportedFunctions will process, with the
	 * same skip rules, to size the progress monitor.
	 */
	private int getExportedFctsCount() {
		int nbExportedFcts = 0;
		
		for (ModuleSources module : modules) {
			if (getModuleTypeFromOldFormat(module.getModuleType()).equals("library") || getModuleTypeFromOldFormat(module.getModuleType()).equals("resourceModule"))
				continue;
			else if(getModuleTypeFromOldFormat(module.getModuleType()).equals("commonModule")){
				boolean moduleWithoutSourcesFound = false;
				String[] modsWoSources = modulesWoSources.toArray(new String[modulesWoSources.size()]);
				for(String modWoSources : modsWoSources){
					if(module.getModuleName().equals(modWoSources)){
						moduleWithoutSourcesFound = true;
						break;
					}
				}
				
				if(moduleWithoutSourcesFound)
					continue;	
			}
			nbExportedFcts += module.getExportedFunctions().length;
		}
		
		return nbExportedFcts;
	}
}
