package com.alnolix.ingedev.telium.internal.core.make;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserCounter;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;
import com.alnolix.ingedev.generic.core.make.IExtraFolderToRefresh;
import com.alnolix.ingedev.generic.core.make.StreamMonitor;
import com.alnolix.ingedev.generic.core.utils.EnvUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.NoCloseOutputStream;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.generic.core.utils.ThreadUtils;
import com.alnolix.ingedev.generic.internal.core.ArmRvdsToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.TeliumSignature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.packages.TeliumSimAppUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectLibDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumBuildStepsUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumFileUtils;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumBinaryDescriptorFile;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumDataSignatureParameterFile;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGenerator;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGeneratorUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumSchemesDependenciesFile;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumSignatureDependenciesFile;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumSignatureParameterFile;
import com.alnolix.ingedev.telium.internal.core.makenew.ITeliumBuildSignatureProvider;
import com.alnolix.ingedev.telium.internal.core.makenew.TeliumBuildContext;
import com.alnolix.ingedev.telium.internal.core.makenew.TeliumBuilder;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumExportConfigDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CommandLauncher;
import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.w3c.dom.Document;

/** Telium make builder: checks the project, launches make and generates the binaries of the project */
public class TeliumMakeBuilder extends ACBuilder {
	
	/** The Filed INC directory */
	public static final String INC_DIR = "Inc";
	
	/**
	 * Toolchain family values compared with getFamilly() in invokeMake to choose which tool
	 * directories go on make's PATH; the GNU Win32 family is compared there as an inline literal
	 * instead of a constant.
	 */
	private static final String GNU_ARM_FAMILLY  = "GNU_ARM_FAMILLY";
	private static final String ARM_RVDS_FAMILLY = "ARM_RVDS_FAMILLY";
	private static final String ARM_SDT_FAMILLY  = "ARM_SDT_FAMILLY";
	
	TeliumExportConfigDescriptor xmlSimulFileContent = null;
			
	Document document = null;

	/** Identifier for a telium builder. A builder id is a string with three segments, separated by dots. The first segment is the unique ID of the plug-in that declared this extension point. The second segment is the fixed name of the extension point, as declared by the plug-in that declared this extension point. The last segment is the unique name of this builder declaration.
	 *  It is a unique identifier for this extension. */
	public static final String BUILDER_ID = TeliumCorePlugin.getDefault().getBundle().getSymbolicName() +".ingedevBuilder";
	
	/**
	 * Read from the java.io.tmpdir system property once, when the builder instance is created.
	 */
	final String SYSTEM_TMP_DIR = System.getProperty("java.io.tmpdir");
	
    /** The SST executable name */
    public static final String SST_EXE  = "SST30.exe";
    /** The SAT executable name */
    public static final String SAT_EXE  = "SAT.exe";
    /** The make executable name */
    public static final String MAKE_EXE = "make.exe";

    /** The path environment variable to set for the make tool */
    public static final String PATH_ENV  = "Path";
    /** The temporary directory environment variable to set for the make tool */
    public static final String TEMP_ENV   = "TEMP";

	/** The header of the SST error messages */
    public static final String SST_ERROR_HEADER = "SST error: '";
	/** The header of the SAT error messages */
    public static final String SAT_ERROR_HEADER = "SAT error: '";

    /** The start phase value of the command line in the log file */
    public static final String PHASE_START = "start";
    /** The start last phase value of the command line in the log file */
    public static final String PHASE_START_LAST = "start_last";
    /** The next phase value of the command line in the log file */
    public static final String PHASE_NEXT  = "next";
    /** The finish last phase value of the command line in the log file */
    public static final String PHASE_LAST  = "last";

    /** The export path argument key. */
    public static final String EXPORT_PATH_KEY = "exportPath";
    /** The strip symbols argument key. */
    public static final String STRIP_SYMBOLS_KEY = "stripSymbols";
    /** The file extension where is a description of the imported library exported in that project. */
    public static final String LIB_EXPORT_XML_FILE = ".explib";
    /** The export zip file extension for libs generation */
    public static final String EXPORT_ZIP_FILE_EXTENSION  = ".zip";	

	/**
	 * Process of the most recent make launch by invokeMake; build and clean pass it on to
	 * checkCancel and generateArchiveFiles. It is replaced only when make is actually launched, so
	 * in a RES project build it still holds whatever an earlier run of this builder left, possibly
	 * null.
	 */
	private Process p = null;

    /** The source console use.<br>
     *  <ul>
     *  	<li>true : a CDT console</li>
     *  	<li>false: a Win32 console (for bootstrap)</li>
     *  </ul> */
	private boolean consoleCDT = true;

    /** The CDT console */
	private IConsole console = null;
	
	/** Library description content file */
	ITeliumProjectLibDescriptor libdescriptor =  null;
	
	/** The stderr stream errors parsers manager */
	private IngenicoErrorParserManager epmStderrStream = null;
	
	/** The stdout stream errors parsers manager */
	private IngenicoErrorParserManager epmStdoutStream = null;
	
	/**
	 * Error texts gathered during one build or clean, from failed build file generation and from
	 * displayAndStoreBuildError; being a set, the same text yields one marker. build and clean
	 * each replace it with an empty set, and invokeMake refuses to start a build make while it
	 * holds anything.
	 */
	private HashSet<String> memoEpmErrors = null;
	
	/**
	 * Descriptor generator created by generateBinaryDescriptorFile, or lazily by
	 * isCodeOverlapsData and displayCodeAndDataInfos when still null; it stays on the builder
	 * instance between builds.
	 */
	private TeliumBinaryDescriptorFile binDescriptorFile = null;

	/**
	 * Single resource to compile, resolved from the 'file' build argument as a workspace-root file
	 * path; null means the whole project is built, and only then does build go on to archives and
	 * signatures.
	 */
	private IResource sourceFile = null;
	
    /** The configuration name to build.<br /> */
	private String configName = null;

    /** The strip symbols value given to make */
	private String stripSymbols = null;

	/** Removed all problems markers before a build (true),
	 *  or not (false) */
	private boolean removeMarker = true;
	
	/**
	 * Value of the 'generateBuildFilesWhenBuilding' preference (default true), read at each build;
	 * when false, build skips makefile generation and counts one progress task less. clean ignores
	 * it and always regenerates for non-RES projects.
	 */
	private boolean generateBuildFilesWhenBuilding;

	/**
	 * Status collector created fresh for each full, auto or incremental build; invokeMake's
	 * prerequisite checks add children to it and any child stops make. It is also shared with the
	 * signature provider through TeliumBuildContext. Clean runs hand invokeMake a null status
	 * because its checks are skipped for CLEAN_BUILD.
	 */
	private MultiStatus multiStatus;

	/** Extra folders to refresh after a build, contributed by extensions */
	private static Set<IExtraFolderToRefresh> extensionsFoldersToRefresh;

	/**
	 * method used by the project to know the project state (clean/dirty)
	 * */
	protected boolean isProjectDirty() throws CoreException {
		// The dirty state is only the presence of the PROJECT_DIRTY persistent property; its value
		// is not read, so a project counts as clean only once the property is removed.
		if (getProject().getPersistentProperty(ITeliumProject.PROJECT_DIRTY)!= null)
			return true;
		 return false;
	}

	/**
	 * This call start the build process.
	 * For a Full build a clean is done first, then make is called.
	 * A file for data dependencies is generated.
	 * A file for signature dependencies is generated.
	 * Then the platform dependent build steps and signature are launched.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) throws CoreException {
		// All work sits in one try so an OperationCanceledException raised anywhere in the build
		// ends it quietly. Every path returns null, so this builder asks the platform for no
		// resource deltas of other projects.
		try {
	    	// Only get the 'file', 'stripSymbols', 'configName', 'consoleCDT', and 'removeAllProblemsMarkers' arguments if they are specified
	    	sourceFile = null;
	    	// With null args, the stripSymbols, configName, consoleCDT and removeMarker values of
	    	// an earlier build of this builder instance are reused, while sourceFile is still
	    	// reset just above.
	    	if ((args != null)) {
	    		String filePath = args.get("file");
	    		if (filePath != null) {
	    			sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filePath));
	    		}
				stripSymbols               = args.get("stripSymbols");
				// A missing key gives null here, which the active configuration replaces a few
				// lines below.
				configName                 = args.get("configName");
				if (args.get("consoleCDT") != null) {
					consoleCDT             = Boolean.parseBoolean(args.get("consoleCDT"));
				} else {
					consoleCDT             = true;
				}
				// Unlike consoleCDT, removeMarker is not reset when the key is absent, so it keeps
				// its previous value, true on a new builder instance.
				if (args.get("removeAllProblemsMarkers") != null) {
					removeMarker = Boolean.parseBoolean(args.get("removeAllProblemsMarkers"));
				}
	    	}
		    ITeliumProjectDescriptor    projectDesc   = TeliumCorePlugin.getTeliumProject(getProject()).getDescriptor();
		    ITeliumProjectContentDescriptor projectContentDesc = projectDesc.getProjectContent();

			if (configName == null) configName = projectContentDesc.getActiveConfig().getName();

			// configDesc is used without a null check, so configName must name an existing
			// configuration of the project.
			ITeliumConfigDescriptor configDesc = projectContentDesc.getConfig(configName);

			// Build files generation when building or not?
			generateBuildFilesWhenBuilding = Platform.getPreferencesService().getBoolean(GenericCorePlugin.getPluginID(), "generateBuildFilesWhenBuilding", true, null);

			// Work units: 2 base tasks, plus one for a full build, one for build file generation
			// and one for archive generation, each worth 100 ticks. For example a full build with
			// generation on and archive files gives 5 tasks, that is 500 ticks.
			int nbTasks = 2;
			if (kind == IncrementalProjectBuilder.FULL_BUILD) {
				nbTasks++;
			}
			if (generateBuildFilesWhenBuilding) {
				nbTasks++;
			}
			boolean isProjectHasArchiveFiles = projectContentDesc.hasArchiveFiles();
			if (isProjectHasArchiveFiles) {
				nbTasks++;
			}
			monitor.beginTask(MessageFormat.format("Performing build for project ''{0}''", getProject().getName()), nbTasks*100);
			
	        // The CDT console is started for this project before any of its streams are requested;
	        // with consoleCDT false the JVM's System.out and System.err take its place, which
	        // getErrorStream follows too.
	        if (consoleCDT) { 
		        console = CCorePlugin.getDefault().getConsole();
		        console.start(this.getProject());
	        }

        	// OutputStream to console for stdout and stderr
            OutputStream cos = null;
            // Failing to obtain the console stream ends the build before markers are removed or
            // any tool is run.
            try {
            	if (consoleCDT) {
            		cos = console.getOutputStream();
            	} else {
            		cos = System.out;
            	}
			} catch (CoreException ce) {
				CCorePlugin.log(ce);
				return null;
			}
	        if (removeMarker) {
	        	// Delete prebuild, archive modifier and CDT problem markers first
				removeAllProblemsMarkers();
	        }

	        // A fresh error set for this run; it must exist before build file generation and
	        // invokeMake add to it, since both call add without checking for null.
	        memoEpmErrors = new HashSet<String>();

			// The values compared in this class are 'Telium 1', 'Telium 2' and 'All'; 'All' makes
			// the signing and cleanup steps run once per platform, Telium 1 first.
			String teliumCompatibility = configDesc.getTeliumCompatibility();

			// Stop the build if suitable SST30 tool executable is not found and teliumCompatibility is 'Telium 1' or 'All'
			if (teliumCompatibility.equals("Telium 1")||
				teliumCompatibility.equals("All")) {
				// The SST30 version check applies only when Telium 1 output is produced, that is
				// for 'Telium 1' or 'All'; a failed check ends the build before anything is
				// compiled or cleaned.
				if (! TeliumMakeBuilderUtils.checkSST30ToolVersionIsSupported(getErrorStream())) {
					return null;
				}
			}

				// Stop the build if forbidden action
				if (! TeliumMakeBuilderUtils.checkUnauthorizedConfiguration(projectContentDesc, configDesc, getErrorStream())) {
					return null;
				}
	
				// These first managers carry no parser ids; they route the output of the pre-build
				// command and the cleanup messages. For non-RES projects invokeMake replaces both
				// fields with managers that carry the toolchain parsers, so later hasErrors calls
				// reflect the make run.
				epmStdoutStream = new IngenicoErrorParserManager(getProject(), getProject().getLocation(), this, null);
				epmStderrStream = new IngenicoErrorParserManager(getProject(), getProject().getLocation(), this, null);
				
				if (! consoleCDT) {
					epmStdoutStream.setOutputStream(new NoCloseOutputStream(System.out));
					epmStderrStream.setOutputStream(new NoCloseOutputStream(System.err));
				} else {
					epmStdoutStream.setOutputStream(cos);
					epmStderrStream.setOutputStream(console.getErrorStream());
				}

				// The cached streams of these first managers are kept in locals and used again for
				// the after-build command, even after invokeMake has replaced the manager fields.
				OutputStream stdout = epmStdoutStream.getCachedOutputStream();
				OutputStream stderr = epmStderrStream.getCachedOutputStream();

				// Launch command before build step
				TeliumBuildStepsUtils.launchCommand(stdout, stderr, monitor, projectContentDesc, configName, 0);
				
				// RES projects have no makefile: instead of generating build files, Obj/<config>
				// and Bin/<config> are created on disk and then refreshed, so the later workspace
				// operations on those folders find them.
				if (! projectContentDesc.getProjectType().equals("RES")) {
					// Generate the build files
					if (generateBuildFilesWhenBuilding) {
						checkForBuildFilesGeneration(getProject(), getProject(), configName, configDesc.getToolChain(), monitor);
					}
				} else {
					// Verify the existence of the directory, if it doesn't: create it
					File objPath = new File(getProject().getLocation().append("Obj").append(configDesc.getName()).toString());
							
					if (! objPath.exists()) {
						objPath.mkdirs();	// make sure the target folder exists
			    	}
					getProject().getFolder("Obj").refreshLocal(IResource.DEPTH_INFINITE, null);
					// Verify the existence of the directory, if it doesn't: create it
					objPath = new File(getProject().getLocation().append("Bin").append(configDesc.getName()).toString());
							
					if (! objPath.exists()) {
						objPath.mkdirs();	// make sure the target folder exists
			    	}
					getProject().getFolder("Bin").refreshLocal(IResource.DEPTH_INFINITE, null);
				}
	
				// Helper string used is status messages
				String buildArgMsg = null;
						
				// buildArgMsg only feeds progress and status texts, giving for example "Cleaning
				// project 'X'" or "Building source file 'a.c'".
				if (sourceFile == null) {
					// Full build
					buildArgMsg = MessageFormat.format("project ''{0}''", getProject().getName());
				} else {
					// A file was passed in
					buildArgMsg = MessageFormat.format("source file ''{0}''", sourceFile.getName());
				}
				
				TeliumMakeBuilderUtils.checkProjectVersion(projectDesc);
	
				if (kind == IncrementalProjectBuilder.FULL_BUILD) {
					// Delete all output directories and make the Clean
					monitor.subTask("Cleaning " + buildArgMsg);
					
					// The simulator binary name must be read from Obj/<config>/simApp.dep before
					// cleaning, because for RES projects cleanObjectFiles deletes that folder, and
					// cleanBinaries needs the name to delete the previous simulator outputs.
					String previousSimAppBinaryName = getCurrentSimAppBinaryName(getProject(), configDesc);
					
					if (! projectContentDesc.getProjectType().equals("RES")) {
						// A full build first runs make with the clean target, with no source file
						// and a null status, since invokeMake skips its prerequisite checks for
						// CLEAN_BUILD.
						invokeMake(IncrementalProjectBuilder.CLEAN_BUILD, new SubProgressMonitor(monitor, 100), null, configName, stripSymbols, cos, null);			
						
						TeliumMakeBuilderUtils.checkCancel(getProject(), monitor, epmStderrStream.getCachedOutputStream(), p);				
					} else {
						cleanObjectFiles(cos, projectContentDesc, configDesc, monitor);
					}
					// Binary outputs are deleted for RES and non-RES projects alike, named after
					// the simulator binary read before cleaning when the toolchain is GnuWin32.
					cleanBinaries(cos, projectContentDesc, configDesc, previousSimAppBinaryName, monitor);
					
					// Errors from the clean run stop the build; the fields are set to null here
					// and only rebuilt when the next build reaches its manager setup.
					if (epmStdoutStream.hasErrors() || epmStderrStream.hasErrors()) {
						// Clean failed: stop the build
						epmStdoutStream = null;
						epmStderrStream = null;
						return null;
					}
				}
				// Only full, incremental and auto builds go further
				if ((kind == IncrementalProjectBuilder.FULL_BUILD) || (kind == IncrementalProjectBuilder.AUTO_BUILD) || (kind == IncrementalProjectBuilder.INCREMENTAL_BUILD)) {
					monitor.subTask("Building " + buildArgMsg);			
	
					// A new status per build; its code -1 and text only label the container, while
					// the children that invokeMake's checks add decide whether make runs.
					multiStatus = new MultiStatus(TeliumCorePlugin.getPluginID(), -1, "Build operation error", null);
						
				    // Each closed or missing referenced project adds a prebuild problem marker and
				    // an error message on the console; the loop goes on, so every one of them is
				    // reported before the marker check below stops the build.
				    IProject[] referencedProjects = getProject().getReferencedProjects();
					for (IProject oneReferencedProject : referencedProjects) {
						if (! oneReferencedProject.isAccessible()) {
							StringBuilder errorMessage = new StringBuilder("Error while getting '");
							errorMessage.append(oneReferencedProject.getName());
							errorMessage.append("' project. This referenced project is closed or does not exist.");
							ProjectUtils.setProjectProblemMarker(getProject(), errorMessage.toString(), "com.alnolix.ingedev.generic.prebuildproblem");
							try {
								StringBuilder consoleMessage = new StringBuilder(errorMessage);
								consoleMessage.append(ICommonConstants.LINE_SEPARATOR);
								TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(cos, projectContentDesc.getName(), configName, configDesc.getToolChain() != null ? configDesc.getToolChain().getName() : null);
								TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
								getErrorStream().write(consoleMessage.toString().getBytes());
							} catch (IOException ioe) {
								CCorePlugin.log(ioe);
							}
						}
					}
				    // Stops the build when any error marker of this type is found. findProblemMarkers keeps
				    // errors only, so the warning of this type that warningToolchainsAreDifferents sets
				    // during build file generation earlier in this build does not stop it.
				    if (ProjectUtils.findProblemMarkers(getProject(), "com.alnolix.ingedev.generic.prebuildproblem").length > 0) return null;
					
					TeliumMakeBuilderUtils.checkObsoleteTeliumPackages(getProject(), configDesc, getErrorStream());

					if (! projectContentDesc.getProjectType().equals("RES")) {
						// Only one tick of the parent monitor is given to the make step here,
						// while invokeMake begins a 100-unit task of its own on the sub monitor.
						invokeMake(kind, new SubProgressMonitor(monitor, 1), sourceFile, configName, stripSymbols, cos, multiStatus);
						
						TeliumMakeBuilderUtils.checkCancel(getProject(), monitor, epmStderrStream.getCachedOutputStream(), p);				
					} else {
						// A RES project runs no make, so this branch reports whatever errors
						// multiStatus already holds and turns the stored texts into error markers,
						// the way invokeMake does after its checks.
						if (multiStatus.getChildren().length != 0) {
							//global error from Telium package Data file check.  Display errors and generate markers
							displayAndStoreBuildError("build", configName, multiStatus, "");
							for (String epmError : memoEpmErrors) {
								epmStderrStream.generateMarker(null, 0, epmError, IMarker.SEVERITY_ERROR, null);
							}	
							try {
								getErrorStream().flush();
							} catch (IOException ioe) {
								CCorePlugin.log(ioe);
							}
						}
					}
				
					// Marking Bin and Obj as derived flags them as generated resources; a failure,
					// such as a folder that does not exist, is only logged and the build
					// continues.
					try {
						getProject().getFolder("Bin").setDerived(true, monitor);
					} catch (CoreException ce) {
						TeliumCorePlugin.log(ce);
					}
					try {
						getProject().getFolder("Obj").setDerived(true, monitor);
					} catch (CoreException ce) {
						TeliumCorePlugin.log(ce);
					}
				
					// Packaging and signing run only after an error-free make of the whole
					// project, never for a single-file build, and never for LIB or OSLIB projects.
					if (!epmStdoutStream.hasErrors() && !epmStderrStream.hasErrors() && (sourceFile == null)
							&& !projectContentDesc.getProjectType().equals("LIB")
							&& !projectContentDesc.getProjectType().equals("OSLIB")) {
						// Generate archive files
						boolean isArchiveFilesGenerationOk = true;
						if (isProjectHasArchiveFiles) {
							MultiStatus archiveMultiStatus = new MultiStatus(TeliumCorePlugin.getPluginID(), -1, "Archive files generation error", null);
							// p, the last make process, is passed to the archive generation. On
							// failure each child status becomes a marker on the stdout manager,
							// with error severity for errors and warning severity for anything
							// else.
							isArchiveFilesGenerationOk = TeliumMakeBuilderUtils.generateArchiveFiles(p, projectContentDesc, archiveMultiStatus, monitor, cos, getErrorStream(), configName);
							if (! isArchiveFilesGenerationOk) {
								if (archiveMultiStatus.getChildren().length != 0) {
									for (IStatus status : archiveMultiStatus.getChildren()) {
										epmStdoutStream.generateMarker(null, 0, status.getMessage(), ((status.getSeverity()) == IStatus.ERROR ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING), null); 
										if (status.getSeverity() == IStatus.ERROR) {
											isArchiveFilesGenerationOk = false;
										}
									}
								}
							}
						}
	
						// Only when the archives succeed are the data dependencies file and the
						// signature dependencies file rewritten, both before the data-dependent
						// archives and the platform steps.
						if (isArchiveFilesGenerationOk) {
							// Generate the data dependencies file
							TeliumDataFileUtils.createDataDependenciesFile(projectContentDesc, configDesc);

							TeliumSignatureDependenciesFile signDepFile = new TeliumSignatureDependenciesFile(projectContentDesc);
							// Write dependencies file
							signDepFile.generate(configDesc);
							
							boolean isDependentArchiveFilesGenerationOk = true;
							
							ITeliumConfigDataFileItem[] dataFiles = null;
							// Data file selection, repeated in cleanBinaries and
							// _launchPlatformDependentBuildSteps: the old descriptor's global data
							// file wins when it exists, otherwise the configuration's data files
							// are used, otherwise there are none.
							// getGlobalDataFileAsConfigDataFileItem is called twice, once to test
							// and once to store.
							if (projectContentDesc.getOldDescriptor().hasDataFile() && TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) != null) {
								dataFiles = new ITeliumConfigDataFileItem[1];
								dataFiles[0] = TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc);
							} else if (configDesc.hasDataFiles()) {
								dataFiles = configDesc.getDataFiles();
							}
							if (dataFiles != null) {
								isDependentArchiveFilesGenerationOk = TeliumMakeBuilderUtils.generateDataDependentArchiveFiles(dataFiles, projectContentDesc, multiStatus, monitor, cos, getErrorStream(), configDesc.getName(),epmStdoutStream);
							}
	
							if (isDependentArchiveFilesGenerationOk) {
	
								boolean isDepBuildStepsOk = false;
								boolean isT1DepBuildStepsOk = false;
								boolean isT2DepBuildStepsOk = false;
								// For 'All', the Telium 2 steps run only if Telium 1 succeeded;
								// for a single platform only isDepBuildStepsOk is set, and the
								// check below accepts either route. For example 'All' with a
								// failing Telium 1 signature leaves both flags false and skips the
								// summary.
								if (teliumCompatibility.equals("All")) {
									isT1DepBuildStepsOk = launchPlatformDependentBuildSteps(projectContentDesc, configDesc, buildArgMsg, "Telium 1", cos, monitor);
									if (isT1DepBuildStepsOk) {
										isT2DepBuildStepsOk = launchPlatformDependentBuildSteps(projectContentDesc, configDesc, buildArgMsg, "Telium 2", cos, monitor);
									}
								} else {									
									isDepBuildStepsOk = launchPlatformDependentBuildSteps(projectContentDesc, configDesc, buildArgMsg, teliumCompatibility, cos, monitor);
								}
								
								boolean isDwlPackageSuccessfullyGenerated = true;
								
								if ((isDepBuildStepsOk) || (isT1DepBuildStepsOk && isT2DepBuildStepsOk)) {
									
									if (isDwlPackageSuccessfullyGenerated) {
										if (! projectContentDesc.getProjectType().equals("RES")) {
											// The code and data summary is shown once per build
											// with the original compatibility value, so with 'All'
											// it reads 'Telium 1 and 2'.
											displayCodeAndDataInfos(cos, projectContentDesc, teliumCompatibility, configName);
										}
									}
								}
							}
						}
					}
				} else {
					// Any kind other than full, auto or incremental returns here, with no build,
					// no after-build command and no folder refresh.
					return null;
				}
				// The after-build command runs only when neither current manager has errors; for
				// non-RES projects those are the managers created by the last invokeMake call, so
				// make errors block it.
				if (!epmStdoutStream.hasErrors() && !epmStderrStream.hasErrors()) {
					// Launch command for after build step
					TeliumBuildStepsUtils.launchCommand(stdout, stderr, monitor, projectContentDesc, configName, 1);
				}
				// Synchro/refresh the project for the changes that have been performed by the make
				IFolder objFolder = getProject().getFolder("Obj");
				// The refresh comes after the after-build command, so files written by make, the
				// signing tools and that command all become visible in the workspace.
				objFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
				
				IFolder binFolder = getProject().getFolder("Bin");
				binFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
				// Only the CDT console streams are closed; System.out and System.err belong to the
				// whole JVM and stay open.
				try {
					if (consoleCDT) {
						cos.close();
						getErrorStream().close();
					}
				} catch (IOException ioe) {
					CCorePlugin.log(ioe);
				}
			return null;
		} catch (OperationCanceledException e) {
			// Build was canceled
		}
		// Reached only after a cancellation, which is swallowed so the platform sees a normal
		// return from the builder.
		return null;
	}

	/**
	 * Removes the three marker types a build can leave: prebuild problems, archive modifier
	 * problems and CDT problem markers. build calls it only when removeMarker is true; clean
	 * always calls it.
	 */
	private void removeAllProblemsMarkers() throws CoreException {
		ProjectUtils.removeAllProblemMarkers(getProject(), new String[] {"com.alnolix.ingedev.generic.prebuildproblem", "com.alnolix.ingedev.telium.core.archivemodifierproblem", "org.eclipse.cdt.core.problem"});
	}
	
	/**
	 * Clean the build files and the binaries that have been generated
	 * */
    protected void clean(IProgressMonitor monitor) throws CoreException {

        // clean receives no arguments, so it uses whatever consoleCDT value the last build left,
        // true on a new builder instance.
        if (consoleCDT) { 
	        console = CCorePlugin.getDefault().getConsole();
	        console.start(this.getProject());
        }

    	// OutputStream to console for stdout and stderr
        OutputStream cos = null;
        try {
        	if (consoleCDT) {
        		cos = console.getOutputStream();
        	} else {
        		cos = System.out;
        	}
		} catch (CoreException ce) {
			CCorePlugin.log(ce);
			return;
		}	
		// Markers are removed on every clean, whatever removeMarker holds.
		removeAllProblemsMarkers();

		ITeliumProjectDescriptor    projectDesc   = TeliumCorePlugin.getTeliumProject(getProject()).getDescriptor();
	    ITeliumProjectContentDescriptor projectContentDesc = projectDesc.getProjectContent();
	    // Unlike build, clean always works on the active configuration and ignores any configName
	    // a previous build stored.
	    String configName = projectContentDesc.getActiveConfig().getName();
	    ITeliumConfigDescriptor configDesc = projectContentDesc.getConfig(configName);
	    monitor.beginTask(MessageFormat.format("Performing clean for project ''{0}''", getProject().getName()), 1);

		// Stop the build if forbidden action
		memoEpmErrors = new HashSet<String>();
		
		// memoEpmErrors is replaced just above so build file generation can store its failures.
		// Unlike build, this configuration check writes its messages to the normal output stream
		// rather than the error stream.
		if (! TeliumMakeBuilderUtils.checkUnauthorizedConfiguration(projectContentDesc, configDesc, cos)) {
			return;
		}

		// Generate the build files
		if (! projectContentDesc.getProjectType().equals("RES")) {
			// Build files are regenerated even for a clean, because the make clean run reads
			// BuildFiles/<config>/makefile.mk.
			checkForBuildFilesGeneration(getProject(), getProject(), configName, configDesc.getToolChain(), monitor);
		}
		
		monitor.subTask(MessageFormat.format("Cleaning project ''{0}''", getProject().getName()));
								
		TeliumMakeBuilderUtils.checkProjectVersion(projectDesc);

		String previousSimAppBinaryName = getCurrentSimAppBinaryName(getProject(), configDesc);
		
		if (! projectContentDesc.getProjectType().equals("RES")) {
			// The clean make run gets a null status, which invokeMake does not touch for
			// CLEAN_BUILD, and a null strip symbols value, so make receives REMOVE_SYMBOLS=null.
			invokeMake(IncrementalProjectBuilder.CLEAN_BUILD, monitor, null, configName, null, cos, null);
			
			// epmStderrStream here is the manager that invokeMake created for the make run; clean
			// creates none itself, so this line depends on invokeMake having reached its launcher
			// setup.
			TeliumMakeBuilderUtils.checkCancel(getProject(), monitor, epmStderrStream.getCachedOutputStream(), p);				
		} else {
			cleanObjectFiles(cos, projectContentDesc, configDesc, monitor);
		}
		// Binaries are deleted whatever make clean reported; unlike the clean step of a full
		// build, clean does not stop on make errors.
		cleanBinaries(cos, projectContentDesc, configDesc, previousSimAppBinaryName, monitor);
		
		IFolder objFolder = getProject().getFolder("Obj");
		objFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		
		IFolder binFolder = getProject().getFolder("Bin");
		binFolder.refreshLocal(IResource.DEPTH_INFINITE, null);				
		try {
			if (consoleCDT) {
				cos.close();
				getErrorStream().close();
			}
		} catch (IOException ioe) {
			CCorePlugin.log(ioe);
		}
    }

    /**
     * Invoke make command with required arguments in order to perform build
     */
    protected void invokeMake(int kind, IProgressMonitor monitor, IResource sourceFile, String configName, String stripSymbols, OutputStream cos, MultiStatus multiStatus) throws CoreException {
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        ITeliumProjectDescriptor projectDescr = TeliumCorePlugin.getTeliumProject(getProject()).getDescriptor();
		ITeliumConfigDescriptor configDesc = projectDescr.getProjectContent().getConfig(configName);

        // 100 units are split between the stream monitor below, which gets them all, and the
        // launcher wait, which gets a zero-tick sub monitor.
        monitor.beginTask("", 100);
		try {
			// Check the toolchain and project prerequisites before building
			if (kind != IncrementalProjectBuilder.CLEAN_BUILD) {
				// Prerequisite checks run for every kind except CLEAN_BUILD; each adds children to
				// multiStatus, so callers must pass a non-null status for those kinds.
				if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
					TeliumMakeBuilderUtils.checkArmSdtBinariesDirPreferenceIsSet(multiStatus);
					TeliumMakeBuilderUtils.checkArmSdtToolchainIsCorrectlyInstalled(multiStatus);
				} else if (configDesc.getToolChain() instanceof ArmRvdsToolChain) {
					TeliumMakeBuilderUtils.checkArmRvdsBinariesDirPreferenceIsSet(multiStatus);
					TeliumMakeBuilderUtils.checkArmRvdsToolchainIsCorrectlyInstalled(multiStatus);
				}
				TeliumMakeBuilderUtils.checkProjectPathesValid(multiStatus, projectDescr);
				TeliumMakeBuilderUtils.checkReferencedPackagesAndSchemesAreAvailable(multiStatus, configDesc, getErrorStream(), getProject());
				TeliumMakeBuilderUtils.checkReferencedExternalSchemesAreAvailable(multiStatus, projectDescr.getProjectContent(), configDesc);
				TeliumMakeBuilderUtils.checkReferencedImportedLibsAreAvailable(multiStatus, projectDescr.getProjectContent(), configDesc);
				TeliumMakeBuilderUtils.checkLinkedSourcesAreAvailable(multiStatus, projectDescr.getProjectContent());	
				TeliumMakeBuilderUtils.checkDataFilesOnError(multiStatus, configDesc);
			    // Any failed check or any error already stored by build file generation becomes a
			    // CoreException, so make is never started after a project's makefiles failed to
			    // generate.
			    if (multiStatus.getChildren().length != 0 || memoEpmErrors.size() != 0) {
					throw new CoreException(multiStatus);
			    }
			}
		} catch (final CoreException ce) {
			final String buildKind = (kind == IncrementalProjectBuilder.CLEAN_BUILD) ? "clean" : "build";
			final String fConfigName = configName;
			// displayAndStoreBuildError runs as a workspace operation and copies each child
			// message into memoEpmErrors; the loop below turns them into error markers on the
			// current stderr manager.
			getProject().getWorkspace().run(
					 new IWorkspaceRunnable() {
						 	public void run(IProgressMonitor monitor) throws CoreException {
						 		displayAndStoreBuildError(buildKind, fConfigName, ce.getStatus(), ce.getMessage());
						 	}
					 	},
					 null
			);
	    	// The markers go through whatever manager the field holds now, created earlier by
	    	// build or by a previous invokeMake, because this method returns before creating its
	    	// own.
	    	for (String epmError : memoEpmErrors) {
				epmStderrStream.generateMarker(null, 0, epmError, IMarker.SEVERITY_ERROR, null);
	    	}
			try {
				getErrorStream().flush();
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}
			return;
		}

		try {
		    // Prepare make executable path
			String makeExePath = GenericBinPlugin.getGenericBinPathProvider().getToolsPath();
			// The launcher passes the command as one argument, so a tools path containing spaces
			// needs no quotes.
		    IPath buildCommand = new Path(makeExePath).append(MAKE_EXE);
			// make is run with -C on the project location, so every relative path it is given
			// (BuildFiles/..., Obj/...) resolves from the project root.
			IPath workingDirectory = getProject().getLocation();
			String errMsg = null;
			CommandLauncher launcher = new CommandLauncher();

			// The launcher does not echo the command; the command line is only printed later,
			// inside the error text, when the launch or wait fails.
			launcher.showCommand(false);
		    
			// Redefined PATH for make
		    // Path starts first, so Ingedev make is used and not something else
		    StringBuilder pathEnv = new StringBuilder(GenericBinPlugin.getGenericBinPathProvider().getToolsPath());
		    pathEnv.append(File.pathSeparator);
		    if (configDesc.getToolChain().getFamilly().equals(GNU_ARM_FAMILLY)) {
			    pathEnv.append(TeliumBinPlugin.getTeliumBinPathProvider(configDesc.getToolChain().getDescriptorID()).getGnuArmToolsPath());
			    pathEnv.append(File.pathSeparator);	
		    } else if (configDesc.getToolChain().getFamilly().equals("GNU_WIN32_FAMILLY")) {
			    pathEnv.append(GenericBinPlugin.getGenericBinPathProvider().getGnuWin32ToolsPath());
			    pathEnv.append(File.pathSeparator);	
		    }
		    pathEnv.append(GenericBinPlugin.getGenericBinPathProvider().getXsltToolsPath());
		    pathEnv.append(File.pathSeparator);

		    if (configDesc.getToolChain().getFamilly().equals(ARM_SDT_FAMILLY)) {
		    	// An empty preference adds nothing, so no empty PATH entry is created.
		    	String armsSdtToolsPath = Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armSdtToolsDir", "", null);

			    if (armsSdtToolsPath.length() != 0) {
				    pathEnv.append(armsSdtToolsPath);
				    pathEnv.append(File.pathSeparator);	
			    }
		    } else if (configDesc.getToolChain().getFamilly().equals(ARM_RVDS_FAMILLY)) {
		    	String armsRvdsToolsPath = Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armRvdsToolsDir", "", null);
			    
			    if (armsRvdsToolsPath.length() != 0) {
				    pathEnv.append(armsRvdsToolsPath);
				    pathEnv.append(File.pathSeparator);	
			    }
		    }
		    pathEnv.append(GenericCorePlugin.getCygwinDllsPathToUse());
		    
		    // Convert the path separators to backslashes
		    FileUtils.convertPathSlashToBackslash(pathEnv);
		    
		    // CommandLauncher hands this list to the child as its complete environment, which is
		    // why PATH, TEMP and the toolchain variables are copied into it one by one.
		    ArrayList<String> envVars = new ArrayList<String>();
		    envVars.add(new StringBuilder(PATH_ENV).append("=").append(pathEnv.toString()).toString());

		    // Redefined CYGWIN variable to avoid a WARNING when converting a pathname that's not like /cygdrive/X/...
		    envVars.add("CYGWIN=nodosfilewarning");
		    // Put back the TEMP_ENV variable
		    addToEnv(envVars, TEMP_ENV);
			if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
			    addToEnv(envVars, "ARMINC");
			    addToEnv(envVars, "ARMLIB");
			}
			if (configDesc.getToolChain() instanceof ArmRvdsToolChain) {
				addToEnv(envVars, "RVCT40INC");
			    addToEnv(envVars, "RVCT40LIB");
			    addToEnv(envVars, "RVCT40BIN");
				addToEnv(envVars, "COMSPEC");
				// For ArmRvds, the project's storable CDT variables are appended as further
				// entries when the helper returns a list.
				ArrayList<ICdtVariable> cdtVars = EnvUtils.getStorableCdtVariable(getProject());
				if (cdtVars != null) {
					EnvUtils.addToEnvVar(envVars, cdtVars);
				}
			    addToEnv(envVars, "ARMLMD_LICENSE_FILE");
			}

		    // Make arguments
		    ArrayList<String> buildArguments = new ArrayList<String>(10);

		    // Makefile commands to be silent or not?
		    boolean makefileCmdDebug = Platform.getPreferencesService().getBoolean(GenericCorePlugin.getPluginID(), "makefileCmdEcho", false, null);
			// With the 'makefileCmdEcho' preference off (default), -s stops make from echoing
			// commands; -k always keeps make going past failed targets so one run reports as many
			// errors as possible.
			if (! makefileCmdDebug) {
		    	buildArguments.add("-s");
		    }
		    buildArguments.add("-k");
		    buildArguments.add("-C" + workingDirectory);

		    IPath makefileLocation = new Path("BuildFiles");
		    makefileLocation = makefileLocation.append(configDesc.getName());
		    makefileLocation = makefileLocation.append("makefile.mk");

		    // Single-file build: the target is Obj/<config>/<root>.o, where <root> comes from
		    // getFileNameRoot on the source name and the path goes through
		    // convertPathSpaceToBackslashSpace; -B forces that target to be rebuilt even when make
		    // finds it up to date.
		    if (sourceFile != null) {
				// Compile or assemble only a particular file
				IPath objRelativePath = new Path("Obj");
			    objRelativePath = objRelativePath.append(configDesc.getName());
			    	
				// The object folder is created on disk before make is asked for the single target.
				File objPath = new File(workingDirectory.append(objRelativePath).toString());
				if (! objPath.exists()) {
					objPath.mkdirs();	// make sure the target folder exists
		    	}

				buildArguments.add("-f" + makefileLocation);
				buildArguments.add("-B");
				// Build the target path, and add the object suffix
				IPath fileTarget = new Path("Obj");
				fileTarget = fileTarget.append(configDesc.getName());
				fileTarget = fileTarget.append(new StringBuilder(TeliumFileGeneratorUtils.getFileNameRoot(sourceFile.getName())).append(".o").toString());
				String fileRule = FileUtils.convertPathSpaceToBackslashSpace(fileTarget.toString());
				buildArguments.add(fileRule);
		    } else {
				buildArguments.add("-f" + makefileLocation);
				if (kind == IncrementalProjectBuilder.CLEAN_BUILD) {
					buildArguments.add("clean");
				}
				else {
					buildArguments.add("build");
				}
		    }
		    // stripSymbols is concatenated as text, so when it is null make receives
		    // REMOVE_SYMBOLS=null; clean always passes null.
		    buildArguments.add("REMOVE_SYMBOLS=" + stripSymbols);
		    
		    // The work done by the previous make run, kept as a project session property, becomes
		    // the expected total of the stream monitor, with 100 when nothing is stored. After the
		    // run it is written back from getWorkDone, or set to null when the monitor was
		    // cancelled.
		    QualifiedName qName = new QualifiedName(TeliumCorePlugin.getPluginID(), "progressMonitor");
		    Integer last = (Integer) getProject().getSessionProperty(qName);
		    if (last == null) {
		    	last = 100;
		    }
		    
		    // ArmSdtToolChain configurations get the three SDT parsers; every other toolchain,
		    // ArmRvds included, gets the four GNU assembler, compiler, archiver and linker
		    // parsers. The packager and make parsers are always added last.
		    ArrayList<String> errorParsers = new ArrayList<String>();
		    // Add error parsers of the toolchain: ARM SDT or GNU
		    if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
			    errorParsers.add(GenericCorePlugin.getPluginID()+".ARMSDTCCASErrorParser");
			    errorParsers.add(GenericCorePlugin.getPluginID()+".ARMSDTARErrorParser");
			    errorParsers.add(GenericCorePlugin.getPluginID()+".ARMSDTLDErrorParser");
		    } else {
			    errorParsers.add(GenericCorePlugin.getPluginID()+".GNUASErrorParser");
			    errorParsers.add(GenericCorePlugin.getPluginID()+".GNUCCErrorParser");
			    errorParsers.add(GenericCorePlugin.getPluginID()+".GNUARErrorParser");
			    errorParsers.add(GenericCorePlugin.getPluginID()+".GNULDErrorParser");
		    }
		    // Packager error parser
		    errorParsers.add(GenericCorePlugin.getPluginID()+".IngPackagerErrorParser");
		    // and make error parser
		    errorParsers.add(GenericCorePlugin.getPluginID()+".GnuMakeErrorParser");
	    	String[] errorParserIds = errorParsers.toArray(new String[errorParsers.size()]);
		    // Both manager fields are replaced for this run, with paths resolved from the project
		    // location, so markers and hasErrors from here on reflect make's output; the managers
		    // set by the caller are dropped.
		    epmStdoutStream = new IngenicoErrorParserManager(getProject(), workingDirectory, this, errorParserIds);
			epmStderrStream = new IngenicoErrorParserManager(getProject(), workingDirectory, this, errorParserIds);
			if (! consoleCDT) {
				epmStdoutStream.setOutputStream(new NoCloseOutputStream(System.out));
				epmStderrStream.setOutputStream(new NoCloseOutputStream(System.err));
			} else {
				epmStdoutStream.setOutputStream(cos);
				epmStderrStream.setOutputStream(console.getErrorStream());
			}
		    // The stream monitor is tied to the stdout manager and to the expected total 'last',
		    // and reports through a 100-tick sub monitor; its getWorkDone figure is stored for the
		    // next run.
		    final StreamMonitor streamMon = new StreamMonitor(new SubProgressMonitor(monitor, 100), epmStdoutStream, last);
		    OutputStream stdout = epmStdoutStream.getCachedOutputStream();
		    OutputStream stderr = epmStderrStream.getCachedOutputStream();
		    
		    String[] buildArgs = buildArguments.toArray(new String[buildArguments.size()]);
		    String[] env = envVars.toArray(new String[envVars.size()]);
			// execute returns null when the process cannot be started; the launcher's error
			// message then becomes the build error shown below.
			p = launcher.execute(buildCommand, buildArgs, env, workingDirectory, monitor);
			
			if (p != null) {				
				//close the process input stream to avoid some process to freeze while reading on input
				try {
					p.getOutputStream().close();
				} catch (IOException e) {
					
				}
				 
				// The counter bound to the process gets the 'maxErrorNumber' preference (default
				// 50); checkTooManyErrors later reports when that limit was reached.
				int maxErrorNb = Platform.getPreferencesService().getInt(GenericCorePlugin.getPluginID(), "maxErrorNumber", 50, null);
				IngenicoErrorParserCounter epc = new IngenicoErrorParserCounter(p, maxErrorNb);
				epmStderrStream.setErrorParserCounter(epc);
				// waitAndRead copies make's output into the cached streams until the process ends;
				// a non-zero result is the launcher's own status, such as a cancelled or illegal
				// command, not make's exit code.
				if (launcher.waitAndRead(stdout, stderr, new SubProgressMonitor(monitor, 0)) != 0) {
					errMsg = launcher.getErrorMessage();
				}
				{
					// When building a project that references projects with linked sources, refresh the corresponding 'Obj' and 'Bin' folders of the referenced projects
					try {
						// Folders already refreshed for dependency projects are remembered so that
						// folders supplied by extensions are not refreshed a second time.
						HashSet<IFolder> refreshFolders = new HashSet<IFolder>();
						ITeliumProject teliumProj = TeliumCorePlugin.getTeliumProject(getProject());
						if (teliumProj != null) {
							Set<IProject> projectsToRefresh = teliumProj.getDependenciesWithSources();
							for (IProject proj : projectsToRefresh) {
								IFolder objFold = proj.getFolder("Obj");
								IFolder binFold = proj.getFolder("Bin");
								try {
									objFold.refreshLocal(IResource.DEPTH_INFINITE, null);
								} catch (IllegalArgumentException e) {
								}
								try {
									binFold.refreshLocal(IResource.DEPTH_INFINITE, null);
								} catch (IllegalArgumentException e) {
								}
								refreshFolders.add(objFold);
								refreshFolders.add(binFold);
							}
						}
						
						// Support extra directories to refresh
						{
							// Contributions are loaded into a static set on the first make run and
							// shared by every builder instance in the JVM. An exception while
							// loading keeps whatever was added before it, and since the set is no
							// longer null it is not loaded again.
							if (extensionsFoldersToRefresh == null) {
								extensionsFoldersToRefresh = new HashSet<IExtraFolderToRefresh>();
								try {
									IExtensionPoint extraDirectoryRefreshAfterBuildExtension = Platform.getExtensionRegistry().getExtensionPoint(GenericCorePlugin.getPluginID(), "extraDirectoryRefreshAfterBuild");
									if (extraDirectoryRefreshAfterBuildExtension != null) {
										IExtension[] extensions = extraDirectoryRefreshAfterBuildExtension.getExtensions();
										for (IExtension ext : extensions) {
											IConfigurationElement[] configurationElements = ext.getConfigurationElements();
											for (IConfigurationElement configElement : configurationElements) {
												// Only elements named
												// 'extraDirectoryRefreshAfterBuild' are
												// instantiated, each through its 'class' attribute.
												if (configElement.getName().equals("extraDirectoryRefreshAfterBuild")) {
													IExtraFolderToRefresh foldersToRefresh = null;
													foldersToRefresh = (IExtraFolderToRefresh) configElement.createExecutableExtension("class");
													extensionsFoldersToRefresh.add(foldersToRefresh);
												}
											}
										}
									}
								} catch (Exception e) {
									
								}							
							}
							// Each contributor lists folders for this project; folders not already
							// refreshed above are refreshed with the build monitor, and an
							// IllegalArgumentException for one folder does not stop the others.
							for (IExtraFolderToRefresh foldersToRefresh : extensionsFoldersToRefresh) {
								for (IFolder oneFolder : foldersToRefresh.getFoldersToRefresh(getProject())) {
									if (!refreshFolders.contains(oneFolder)) {
										try {
											oneFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
										} catch (IllegalArgumentException e) {
										}
									}
								}
							}
						}
					} catch (CoreException e) {
						
					}
				}
		    } else {
				errMsg = launcher.getErrorMessage();
		    }
		    
		    // Store progression
		    getProject().setSessionProperty(qName, !monitor.isCanceled() ? Integer.valueOf(streamMon.getWorkDone()) : null);
		    
			// On a launch or wait failure the full command line is rebuilt for the message, for
			// example "Build error: <tools>/make.exe -s -k -C<project>
			// -fBuildFiles/DEBUG/makefile.mk build REMOVE_SYMBOLS=..." with the launcher message
			// in parentheses on the next line; it goes to the error stream and becomes an error
			// marker.
			if (errMsg != null) {
		    	StringBuilder buf = new StringBuilder(buildCommand.toString());
		    	buf.append(" ");
				for (String buildArg : buildArgs) {
					buf.append(buildArg);
					buf.append(' ');
				}
				StringBuilder errorDesc;
				if (kind == IncrementalProjectBuilder.CLEAN_BUILD) {
					errorDesc = new StringBuilder("Clean error: ");
				} else {
					errorDesc = new StringBuilder("Build error: ");
				}
				errorDesc.append(buf);
				buf = new StringBuilder(errorDesc);
				buf.append(ICommonConstants.LINE_SEPARATOR);
				buf.append("("); buf.append(errMsg); buf.append(")");
				TeliumMakeBuilderUtils.displayMessageToConsole(getErrorStream(), buf.toString(), false);
				getErrorStream().flush();
				epmStderrStream.generateMarker(null, 0, buf.toString(), IMarker.SEVERITY_ERROR, null);					
		    }
			// The cached streams are closed once make has ended; checkTooManyErrors then reads the
			// counter that was set on the stderr manager.
			stdout.close();
			stderr.close();
			checkTooManyErrors(getErrorStream(), epmStderrStream);
		} catch (IOException ioe) {
			// IO failures are only logged; the finally block still ends the monitor in every case.
			CCorePlugin.log(ioe);
		} finally {
			monitor.done();
		}
	}

    /**
     * Add \<variableName\>=\<variableValue\> to the envVars list,
     * with the value read from the system environment.<br /> 
     * If value is null then nothing is added.
     * @param envVars
     * @param armEnv
     */
	private void addToEnv(ArrayList<String> envVars, String armEnv) {
		// The value comes from this JVM's environment, not from the project: if TEMP is set to
		// some path P, the entry 'TEMP=P' is added, and an unset variable adds nothing.
		String armBinVar = System.getenv(armEnv);
		if (armBinVar != null) {
			envVars.add(new StringBuilder(armEnv).append("=").append(armBinVar).toString());
		}		
	}
	
    // Warn the user when the error parser counter limit has been reached
    protected void checkTooManyErrors(OutputStream cos, IngenicoErrorParserManager epm) {
    	// Prints a boxed 'Too many errors!' banner and adds an info marker only when the manager
    	// has a counter that reached its limit; with no manager or no counter nothing happens. A
    	// failed write is ignored and the marker is still added.
    	if (epm != null) {
    		IngenicoErrorParserCounter epc = epm.getErrorParserCounter();
    		if (epc != null) {
    			if (epc.isCounterLimitReached()) {
    				String tooManyErrors = "Too many errors!";
    				StringBuilder message = new StringBuilder();
    				message.append(ICommonConstants.LINE_SEPARATOR);
    				message.append("********************");
    				message.append(ICommonConstants.LINE_SEPARATOR);
    				message.append("* ");
    				message.append(tooManyErrors);
    				message.append(" *");
    				message.append(ICommonConstants.LINE_SEPARATOR);
    				message.append("********************");
    				message.append(ICommonConstants.LINE_SEPARATOR);
    				try {
    					cos.write(message.toString().getBytes());
    					cos.flush();
    				} catch (IOException ioe) {
    					// nothing
    				}
    				epm.generateMarker(null, 0, tooManyErrors, IMarker.SEVERITY_INFO, null);
    			}
    		}
    	}
    }

    /**
	 * Clean binaries: archive, data and application binary files of the configuration.
	 */
    private void cleanBinaries(OutputStream cos, ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String previousSimAppBinaryName, IProgressMonitor monitor) throws CoreException {
		String binaryName;

		// The header is printed even when nothing is found to delete, so every clean shows the
		// project, configuration and toolchain name.
		TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(cos, projectContentDesc.getName(), configDesc.getName(), configDesc.getToolChain() != null ? configDesc.getToolChain().getName() : null);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, "deleting binary files...", false);
		// Outputs live in Bin/<config>, data file outputs in Bin/<config>/<alias>, and archive
		// outputs at the root of Bin and Obj.
		IFolder binariesFolder = getProject().getFolder(new Path("Bin").append(configDesc.getName()));

		// Binaries files
		String teliumCompatibility = configDesc.getTeliumCompatibility();

		if (projectContentDesc.hasArchiveFiles()) {
			// archive .d & .tar file deletion
			cleanArchiveBinaryFiles(projectContentDesc, monitor);
		}
		
		// Get data files list
		ITeliumConfigDataFileItem[] dataFiles = null;
		if (projectContentDesc.getOldDescriptor().hasDataFile() && TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) != null) {
			dataFiles = new ITeliumConfigDataFileItem[1];
			dataFiles[0] = TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc);
		} else if (configDesc.hasDataFiles()) {
			dataFiles = configDesc.getDataFiles();
		}
		if (dataFiles != null) {
			// data binary files deletion
			for (ITeliumConfigDataFileItem dataFile : dataFiles) {
				IFolder dataBinariesFolder = getProject().getFolder(new Path("Bin").append(configDesc.getName()).append(dataFile.getAlias()));
				String dataFilePathAndName = dataFile.getDataFilePathAndName();
				// For 'All' the data outputs of both platforms are deleted; any other value is
				// passed through as it is.
				if (teliumCompatibility.equals("All")) {
					cleanDataBinaryFiles(dataFilePathAndName, projectContentDesc, configDesc, dataBinariesFolder, "Telium 1", monitor);
					cleanDataBinaryFiles(dataFilePathAndName, projectContentDesc, configDesc, dataBinariesFolder, "Telium 2", monitor);
				} else {
					cleanDataBinaryFiles(dataFilePathAndName, projectContentDesc, configDesc, dataBinariesFolder, teliumCompatibility, monitor);
				}
			}
		}
				
		// GnuWin32 configurations name their binaries after the simulator application recorded in
		// simApp.dep, not after the project binary name, so the caller must read that name before
		// Obj is cleaned.
		if ((configDesc.getToolChain()) instanceof GnuWin32ToolChain) {
			// binary name of the application with the simulator is configurable, 
			binaryName = previousSimAppBinaryName;
		} else {
			binaryName = projectContentDesc.getBinaryName();
		}
		
		// BIN file deletion
		binariesFolder.getFile(new StringBuilder(binaryName).append(".BIN").toString()).delete(true, monitor);
		
		// ZIP file deletion
		binariesFolder.getFile(new StringBuilder(binaryName).append(".zip").toString()).delete(true, monitor);

		// File deletion for Telium 1 and/or Telium 2
		if (teliumCompatibility.equals("All")) {
			// 'All' deletes the descriptor and signed files for both platforms, Telium 1 first.
			cleanBinaryFiles(projectContentDesc, binariesFolder, binaryName, "Telium 1", monitor);
			cleanBinaryFiles(projectContentDesc, binariesFolder, binaryName, "Telium 2", monitor);
		} else {
			cleanBinaryFiles(projectContentDesc, binariesFolder, binaryName, teliumCompatibility, monitor);
		}

		TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, "done!", false);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
    }

	/**
	 * Launch the signature provider selected in the preferences (or the default one) for the given Telium platform.
	 * @return the signature provider result, false if no provider has been found
	 * @throws CoreException
	 */
	private boolean launchPlatformDependentBuildSteps(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String buildArgMsg, String teliumCompatibility, OutputStream cos, IProgressMonitor monitor) throws CoreException {
		// The context carries this builder's per-run state to the provider; the managers,
		// memoEpmErrors and multiStatus are passed as references, so the markers and statuses a
		// provider adds land in the same objects that build inspects.
		TeliumBuildContext context = new TeliumBuildContext();
		context.builder = this;
		// Chained assignment: rootProject and project both refer to this builder's project.
		context.rootProject = context.project = getProject();
		context.projectDesc = TeliumCorePlugin.getTeliumProject(getProject()).getDescriptor();
		context.projectContentDesc = projectContentDesc;
		context.configDesc = configDesc;
		context.projectType = projectContentDesc.getProjectType();
		context.binaryName = projectContentDesc.getBinaryName();
		context.monitor = monitor;
		context.buildArgMsg = buildArgMsg;
		context.console = console;
		context.consoleCDT = consoleCDT;
		context.epmStderrStream = epmStderrStream;
		context.epmStdoutStream = epmStdoutStream;
		context.sourceFile = sourceFile;
		context.configName = configName;
		context.removeMarker = removeMarker;
		context.stripSymbols = stripSymbols;
		context.generateBuildFilesWhenBuilding = generateBuildFilesWhenBuilding;
		context.teliumCompatibility = teliumCompatibility;
		context.memoEpmErrors = memoEpmErrors;
		context.cos = cos;
		context.errorStream = getErrorStream();
		context.multiStatus = multiStatus;
		
		// The preference key is 'signatureProvider' plus the platform name with spaces turned into
		// underscores, so 'Telium 2' reads 'signatureProviderTelium_2'.
		String providerName = Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "signatureProvider" + teliumCompatibility.replace(' ', '_'), "", null);
		List<ITeliumBuildSignatureProvider> providers = TeliumBuilder.getSignatureProvidersForPlatform(teliumCompatibility);
		// When a name is configured, only a provider with exactly that name is used, even if
		// another one is marked default; with no name, the first default provider in list order is
		// used. The first match returns its sign() result directly.
		for (ITeliumBuildSignatureProvider provider : providers) {
			if (!providerName.equals("")) {
				// A provider is selected in the preferences: only this one is used
				if (providerName.equals(provider.getName())) {
					provider.setBuildContext(context);
					return provider.sign();
				}
			} else if (provider.isDefaultProvider()) {
				provider.setBuildContext(context);
				return provider.sign();
			}
		}
		
		// No matching signature provider
		context.multiStatus.add(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Signature provider with name ''{0}'' doesn''t exist.", providerName), null));
		// Reached when no provider in the list matched, including an empty list; the error is
		// shown and stored, and false stops the remaining platform steps in build.
		context.displayAndStoreBuildError("sign", context.multiStatus, "");
		return false;
	}
	
	/**
	 * In-class signing sequence for one platform: writes descriptors, signs each data file, then
	 * signs the application with SST30.exe or SAT.exe, returning true only when every required
	 * step succeeded or nothing needed signing.
	 */
	public boolean _launchPlatformDependentBuildSteps(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String buildArgMsg, String teliumCompatibility, OutputStream cos, IProgressMonitor monitor) throws CoreException {
		// Only no fatal errors returns true
		boolean returnCode = false;

		boolean isBinaryFileDescriptorGenerated = true;
		boolean isDataSignatureRequired = false;
		boolean isDataSignatureSuccess = false;
		boolean isDataFileExists = true;
		
		// The PIN starts as the fixed default; only when signing after build is enabled is it
		// replaced by the SST PIN for 'Telium 1' or the SAT PIN for any other value.
		String pinCode = "00000000";
		if (configDesc.isSignAfterBuild()) {
			if (teliumCompatibility.equals("Telium 1")) {
				pinCode = TeliumSignature.getSstPinCode();
			} else {
				pinCode = TeliumSignature.getSatPinCode();
			}
		}
		String binaryName;
		// Simulator (GnuWin32) configurations copy a prebuilt simulator application instead of
		// writing a descriptor and take its name as binaryName; isBinaryFileDescriptorGenerated
		// then stays true.
		if (((projectContentDesc.getConfig(configDesc.getName())).getToolChain()) instanceof GnuWin32ToolChain) {
			String newSimAppBinaryName = generateBinAndTxtFilesForSimApp(projectContentDesc, configDesc, teliumCompatibility, monitor);
			binaryName = newSimAppBinaryName;
		}
		else {
			if (! projectContentDesc.getProjectType().equals("RES")) {
				// A descriptor is written for every non-RES project; false means the code overlaps
				// the data, which later skips application signing but still lets the data files be
				// processed.
				isBinaryFileDescriptorGenerated = generateBinaryDescriptorFile(cos, projectContentDesc, configDesc.getName(), teliumCompatibility);			
			}

			binaryName = projectContentDesc.getBinaryName();
		}
		
		// Get data files list
		ITeliumConfigDataFileItem[] dataFiles = null;
		if (projectContentDesc.getOldDescriptor().hasDataFile() && TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc) != null) {
			dataFiles = new ITeliumConfigDataFileItem[1];
			dataFiles[0] = TeliumDataFileUtils.getGlobalDataFileAsConfigDataFileItem(projectContentDesc);
		} else if (configDesc.hasDataFiles()) {
			dataFiles = configDesc.getDataFiles();
		}
		if (dataFiles != null) {
			// Generate descriptor and signed binaries for each data file
			for (ITeliumConfigDataFileItem dataFile : dataFiles) {
				generateDataFileDescriptorFile(projectContentDesc, configDesc.getName(), teliumCompatibility, dataFile);
				TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(cos, projectContentDesc.getName(), configDesc.getName(), configDesc.getToolChain() != null ? configDesc.getToolChain().getName() : null);
				TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
				TeliumMakeBuilderUtils.displayMessageToConsole(cos, MessageFormat.format("''{0}'' ''{1}'' data file (''{2}'' alias) binaries generation in progress...", teliumCompatibility, FileUtils.convertPathBackslashToSlash(dataFile.getFileName()), dataFile.getAlias()), false);
				// An empty path means the data file could not be resolved: an error marker is
				// added and the loop stops, which also blocks the application signing below.
				if (dataFile.getDataFilePathAndName().length() == 0) {
					String errorMessage = MessageFormat.format("Cannot find ''{0}'' data file (''{1}'' alias)!", dataFile.getFileName(), dataFile.getAlias());
					epmStderrStream.generateMarker(null, 0, errorMessage, IMarker.SEVERITY_ERROR, null);
					TeliumMakeBuilderUtils.displayMessageToConsole(getErrorStream(), new StringBuilder(ICommonConstants.LINE_SEPARATOR).append(errorMessage).toString(), true);
					isDataFileExists = false;
					break;
				} else {
					// A failed data signature breaks the loop with isDataSignatureRequired true
					// and isDataSignatureSuccess false, so the check after the loop skips
					// application signing.
					isDataSignatureRequired = TeliumMakeBuilderUtils.isDataFileSignatureRequired(projectContentDesc, configDesc, teliumCompatibility, cos, dataFile);
					if (isDataSignatureRequired) {
						isDataSignatureSuccess = generateDataSignedBinaries(projectContentDesc, configDesc, teliumCompatibility, cos, pinCode, monitor, dataFile);
						if (isDataSignatureSuccess) {
							TeliumMakeBuilderUtils.removeDataCatalogFile(projectContentDesc, configDesc, teliumCompatibility, dataFile);
						} else {
							break;
						}
					}
					TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
					TeliumMakeBuilderUtils.displayBuildFooterInfoMessageToConsole(cos);
				}
			}
		}
		
		// 	Sign the binary file only if the data file exists and not errors while signing it (already generated if it was required)
		if ((isDataFileExists) && ((! isDataSignatureRequired) || (isDataSignatureRequired && isDataSignatureSuccess))) {

			if (! projectContentDesc.getProjectType().equals("RES")) {
				if (isBinaryFileDescriptorGenerated) {
					// Display binary generation progress information
					TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(cos, projectContentDesc.getName(), configDesc.getName(), configDesc.getToolChain() != null ? configDesc.getToolChain().getName() : null);
					TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
					TeliumMakeBuilderUtils.displayMessageToConsole(cos, MessageFormat.format("''{0}'' project binaries generation in progress...", teliumCompatibility), false);
					TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);

					String typeName = teliumCompatibility;
					// OS DLL, OS static library and OS projects are shown as 'T3 Platform' with
					// the binary name on the console.
					if (projectContentDesc.isOSDLLType() || projectContentDesc.isOSStaticLibType() || projectContentDesc.isOSType()) {
						typeName = "T3 Platform";
						TeliumMakeBuilderUtils.displayMessageToConsole(cos, MessageFormat.format("''{0}'' ''{1}'' file binaries generation in progress...", typeName, binaryName), false);
					}

					// When the configuration has schemes, manageSchemesUpdate rewrites the schemes
					// dependency file and returns the de-duplicated full paths, which then feed
					// the signature check and the parameter file.
					boolean projectUseSchemes = (projectContentDesc.getConfig(configDesc.getName()).hasSchemes());

					ArrayList<String> addedSchemes = new ArrayList<String>();
					if (projectUseSchemes) {
						addedSchemes = manageSchemesUpdate(projectContentDesc, configDesc.getName(), cos);
					}
					
					boolean isSignatureSuccess = false;

					// If no signature is required, only the footer is printed and the step still
					// counts as a success.
					boolean isSignatureRequired = TeliumMakeBuilderUtils.isSignatureRequired(projectContentDesc, configDesc, binaryName, addedSchemes, teliumCompatibility, cos);
					if (isSignatureRequired) {
						if (((projectContentDesc.getConfig(configDesc.getName())).isSignAfterBuild())) {
							monitor.subTask("Generating signed binary files for "+buildArgMsg);
						} else {
							monitor.subTask("Generating binary files for "+buildArgMsg);
						}
						TeliumMakeBuilderUtils.checkCancel(getProject(), monitor, epmStderrStream.getCachedOutputStream(), p);
						isSignatureSuccess = generateSignedBinaries(projectContentDesc, configDesc, addedSchemes, cos, binaryName, teliumCompatibility, pinCode, monitor);
					} else {
						TeliumMakeBuilderUtils.displayBuildFooterInfoMessageToConsole(cos);
					}

					if (isSignatureSuccess) {
						TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
						TeliumMakeBuilderUtils.displayBuildFooterInfoMessageToConsole(cos);
					}
					// True when signing was not required or succeeded; a failed descriptor
					// generation skips this block and leaves returnCode false.
					if ((! isSignatureRequired) || (isSignatureRequired && isSignatureSuccess)) {
						returnCode = true;
					}
				}
			} else {
				returnCode = true;
			}
		}

		return returnCode;
	}

    /**
     * Delete the descriptor and signed binary files of the application for one Telium platform
     */
	private void cleanBinaryFiles(ITeliumProjectContentDescriptor projectContentDesc, IFolder binariesFolder, String binaryRootName, String teliumCompatibility, IProgressMonitor monitor) throws CoreException {
		// TXT descriptor file deletion
		binariesFolder.getFile(TeliumMakeBuilderUtils.getTxtFileRootName(binaryRootName, teliumCompatibility) + ".TXT").delete(true, monitor);
		
		// T3 Platform files deletion
		if (projectContentDesc.getProjectType().equals("OSDLL")) {
			// OSDLL and OS projects also own T3 files: .T3L and .LGN for OSDLL, .T3A and .AGN for
			// OS, on top of the platform files below.
			binariesFolder.getFile(binaryRootName + ".T3L").delete(true, monitor);
			binariesFolder.getFile(binaryRootName + ".LGN").delete(true, monitor);
		} else if (projectContentDesc.getProjectType().equals("OS")) {
			binariesFolder.getFile(binaryRootName + ".T3A").delete(true, monitor);
			binariesFolder.getFile(binaryRootName + ".AGN").delete(true, monitor);
		}
		
		// Signed files deletion
		if (teliumCompatibility.equals("Telium 1")) {
			// Telium 1 has a descriptor (.LDF for DLL, .ADF otherwise) plus .SGN; any other
			// compatibility deletes .LGN for DLL and .AGN otherwise. For example a non-DLL project
			// with root FOO on Telium 2 loses FOO.AGN and its TXT descriptor.
			if (projectContentDesc.getProjectType().equals("DLL")) {
				binariesFolder.getFile(binaryRootName + ".LDF").delete(true, monitor);
			} else {
				binariesFolder.getFile(binaryRootName + ".ADF").delete(true, monitor);
			}
			binariesFolder.getFile(binaryRootName + ".SGN").delete(true, monitor);
		} else if (projectContentDesc.getProjectType().equals("DLL")) {
			binariesFolder.getFile(binaryRootName + ".LGN").delete(true, monitor);
		} else {
			binariesFolder.getFile(binaryRootName + ".AGN").delete(true, monitor);
		}
	}

    /**
     * Delete the descriptor and binary files of a data file for one Telium platform
     */
	private void cleanDataBinaryFiles(String dataFilePathAndName, ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, IFolder binariesFolder, String teliumCompatibility, IProgressMonitor monitor) throws CoreException {
		// The root name is upper-cased with Locale.ENGLISH so the TXT file name does not depend on
		// the machine's default locale.
		String dataFileRootName = FileUtils.getFileRootName(dataFilePathAndName).toUpperCase(Locale.ENGLISH);
		binariesFolder.getFile(TeliumMakeBuilderUtils.getTxtFileRootName(dataFileRootName, teliumCompatibility) + ".TXT").delete(true, monitor);
		if (teliumCompatibility.equals("Telium 1")) {
			// PDF descriptor file (Telium 1 only)
			binariesFolder.getFile(projectContentDesc.getDataBinaryName() + ".PDF").delete(true, monitor);
		}
		// The data binary name comes from the project and configuration, not from this data file,
		// so every alias folder is cleaned of the same file name.
		binariesFolder.getFile(TeliumDataFileUtils.getDataBinaryFileName(projectContentDesc, configDesc, teliumCompatibility)).delete(true, monitor);
	}

    /** 
	 * Clean archive binary files
	 */
    private void cleanArchiveBinaryFiles(ITeliumProjectContentDescriptor projectContentDesc, IProgressMonitor monitor) throws CoreException {
		// archive files are located at the root of the 'Bin' and 'Obj' folders
		IFolder binFolder = getProject().getFolder("Bin");
		IFolder objFolder = getProject().getFolder("Obj");
		
		// For an archive entry 'sub/pack.tar', Bin/pack.tar and Obj/pack.d are deleted: only the
		// last path segment is kept and '.tar' is replaced by '.d'.
		for (ITeliumArchiveItem archiveFile : projectContentDesc.getArchiveFiles()) {
			binFolder.getFile(new File(archiveFile.getName()).getName()).delete(true, monitor);
			objFolder.getFile(new File(archiveFile.getName()).getName().replace(".tar", ".d")).delete(true, monitor);
		}
    }

    /**
     * Generate the build files of the project and of its project libraries (recursively), and warn when toolchains differ.<br> 
     * @param rootProject the project being built.
     * @param project the project to check.
     * @param configName the configuration name.
     * @param toolchain the toolchain of the calling project.
     */
	private void checkForBuildFilesGeneration(IProject rootProject, IProject project, String configName, IToolChain toolchain, IProgressMonitor monitor) throws CoreException {
		// Recursive walk: each open project first warns about toolchain mismatches, then recurses
		// into its project libraries with their mapped configuration, and only then generates its
		// own makefile, so a library's build files are written before those of the project using
		// it.
		if ((project != null) && (project.exists()) && (project.isOpen())) {
		    ITeliumProjectContentDescriptor projectContentDesc = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		    ITeliumConfigDescriptor configDesc = projectContentDesc.getConfig(configName);

			// Check for libraries build files
			TeliumProjectLibItem[] projectLibs = configDesc.getProjectLibraries();

			TeliumImportedLibItem[] importedLibs = configDesc.getImportedLibraries();
			for (TeliumImportedLibItem importedLib : importedLibs) {
				// An imported library whose mapped toolchain id differs from the caller's
				// toolchain id only produces a warning marker; the build goes on.
				if (! importedLib.getMappedToolchain().equals(toolchain.getDescriptorID())) {
					warningToolchainsAreDifferents(rootProject, project);
				}
			}
			
			if (! toolchain.equals(configDesc.getToolChain())) {
				warningToolchainsAreDifferents(rootProject, project);
			}			
			// Each library is checked against this project's toolchain, so a mismatch is reported
			// at each level relative to its direct parent.
			for (TeliumProjectLibItem projectLib : projectLibs) {
				// Check library make build
				checkForBuildFilesGeneration(rootProject, projectLib.getParentProject(), projectLib.getMappedConfig(), configDesc.getToolChain(), monitor);
			}
			
			// Generation failures are not thrown: each message, one per child of a MultiStatus, is
			// stored in memoEpmErrors, which later makes invokeMake refuse to start a build make.
			try {
				TeliumFileGenerator projectFileGenerator = new TeliumFileGenerator(project, configName);
				// Generate the make file
				projectFileGenerator.startProcess(new SubProgressMonitor(monitor, 1));
			} catch (final CoreException ce) {
				final IProject curProject = project;
				project.getWorkspace().run(
							 new IWorkspaceRunnable() {
							 	public void run(IProgressMonitor monitor) throws CoreException {
							 		IStatus status = ce.getStatus();
							 		if (status instanceof MultiStatus) {
								    	for (IStatus element : ((MultiStatus)status).getChildren()) {
											StringBuilder errorDesc = new StringBuilder("Cannot generate build files for project '");
											errorDesc.append(curProject.getName());
											errorDesc.append("': ").append(element.getMessage()); 
											memoEpmErrors.add(errorDesc.toString());
								    	}
							 		} else {
										StringBuilder errorDesc = new StringBuilder("Cannot generate build files for project '");
										errorDesc.append(curProject.getName());
										errorDesc.append("': ").append(ce.getMessage()); 
										memoEpmErrors.add(errorDesc.toString());
							 		}
							 	}
							},
							null);		
			}
		} else {
			// A null, missing or closed project is the only case that throws, for example "Cannot
			// generate build files for project 'X': project is not open!" for a closed library
			// project.
			StringBuilder errorMessage = new StringBuilder("Cannot generate build files for project");
			if (project == null) {
				errorMessage.append(": project is null!");
			} else if (!project.exists()) {
				errorMessage.append(" '"); errorMessage.append(project.getName()); errorMessage.append("': project does not exists!");
			} else if (!project.isOpen()) {
				errorMessage.append(" '"); errorMessage.append(project.getName()); errorMessage.append("': project is not open!");
			}
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, errorMessage.toString(), null));
		}
	}

	/**
	 * Writes the warning to the error console and sets a warning-severity prebuild marker on the
	 * root project, not on the library; the marker check in build only stops on errors.
	 */
	private void warningToolchainsAreDifferents(IProject rootProject, IProject project) throws CoreException {
		StringBuilder message = new StringBuilder("warning: toolchains of '");
        message.append(project.getName());
        message.append("' library and main project are differents. ");
        message.append("It's very discouraged to mixed libs issued from differents toolchains.");
		TeliumMakeBuilderUtils.displayMessageToConsole(getErrorStream(), new StringBuilder(message.toString()).append(ICommonConstants.LINE_SEPARATOR).toString(), true);
		ProjectUtils.setProjectProblemMarker(rootProject, message.toString(), "com.alnolix.ingedev.generic.prebuildproblem", IMarker.SEVERITY_WARNING);
	}
	
    /**
     * Generate the XML description binary file for Telium project. This file is included in the binary.<br>
     * @return false if the code overlaps the data, true otherwise
     */
    private boolean generateBinaryDescriptorFile(OutputStream cos, ITeliumProjectContentDescriptor projectContentDesc, String configName, String teliumCompatibility) throws CoreException {
    	// The generator is replaced on every call, so displayCodeAndDataInfos later reuses the one
    	// created for the last platform.
    	binDescriptorFile = new TeliumBinaryDescriptorFile(projectContentDesc);
    	
		String projectType = projectContentDesc.getProjectType();
		// OS and OSDLL projects skip the overlap check; a detected overlap returns false before
		// the descriptor file is written.
		if (!projectType.equals("OS") && !projectType.equals("OSDLL")) {
			if (isCodeOverlapsData(cos, projectContentDesc, configName)) {
				return false;
			}
		}

		binDescriptorFile.generate(configName, teliumCompatibility);
		return true;
    }
    
    /**
     * Writes a separate descriptor for one data file, through the generator's data file
     * constructor, before that data file is signed.
     */
    private void generateDataFileDescriptorFile(ITeliumProjectContentDescriptor projectContentDesc, String configName, String teliumCompatibility, ITeliumConfigDataFileItem dataFile) throws CoreException {
    	TeliumBinaryDescriptorFile dataDescriptorFile = new TeliumBinaryDescriptorFile(projectContentDesc, dataFile);
		dataDescriptorFile.generate(configName, teliumCompatibility);
    }
    
    private boolean isCodeOverlapsData(OutputStream cos, ITeliumProjectContentDescriptor projectContentDesc, String configName) throws CoreException {
    	if (binDescriptorFile == null) {
    		binDescriptorFile = new TeliumBinaryDescriptorFile(projectContentDesc);
    	}
		// Verify base address values
		long codeBaseAddress = IntegerUtils.decodeUInt(projectContentDesc.getConfig(configName).getCodeBaseAddress());
		// Overlap when codeBase + codeSize > dataBase. For example code at 0x100000 with 0x20000
		// bytes ends at 0x120000, so a data base of 0x110000 fails while 0x120000 passes. Decoding
		// into long keeps the sum from overflowing int.
		long codeSize = TeliumProjectUtils.getProjectCodeSize(projectContentDesc, configName);
		long dataBaseAddress = IntegerUtils.decodeUInt(projectContentDesc.getConfig(configName).getDataBaseAddress());

		// Code must end before the data base address
		if ((codeBaseAddress + codeSize) > dataBaseAddress) {
			// 1. display error on console
			StringBuilder message = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
			message.append("Link error detected: code overlaps data (Code base address= ");
			// The replace only changes an upper-case '0X' prefix to '0x' in the displayed text.
			message.append(projectContentDesc.getConfig(configName).getCodeBaseAddress().replace("0X", "0x"));
			message.append("; Code size=").append(codeSize).append(" bytes)");
			TeliumMakeBuilderUtils.displayMessageToConsole(cos, message.toString(), false);
			// 2. display information on console
			
			epmStderrStream.generateMarker(null, 0, message.toString(), IMarker.SEVERITY_ERROR, null);			

			// The error goes to the stderr manager and this hint, the code end formatted through
			// IntegerUtils.toHex with 4096, becomes an info marker on the stdout manager; both are
			// also printed.
			message = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
			message.append("'Data base address' value should be equal or higher to");
			message.append(" '");
			message.append(IntegerUtils.toHex(IntegerUtils.toHexString(codeBaseAddress+codeSize), 4096).toUpperCase(Locale.ENGLISH).replace("0X", "0x"));
			message.append("'");
			epmStdoutStream.generateMarker(null, 0, message.toString(), IMarker.SEVERITY_INFO, null);			

			message.append(ICommonConstants.LINE_SEPARATOR);
			TeliumMakeBuilderUtils.displayMessageToConsole(cos, message.toString(), false);
			return true;
		}
		return false;
    }
    
    private void displayCodeAndDataInfos(OutputStream cos, ITeliumProjectContentDescriptor projectContentDesc, String teliumCompatibility, String configName) throws CoreException {
    	// Lazily creates the generator when this builder instance has none yet; the printed
    	// addresses and sizes come from TeliumProjectUtils, not from the generator.
    	if (binDescriptorFile == null) {
    		binDescriptorFile = new TeliumBinaryDescriptorFile(projectContentDesc);
    	}
		// Display binary generation progress information
		TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(cos, projectContentDesc.getName(), configName, projectContentDesc.getConfig(configName).getToolChain() != null ? projectContentDesc.getConfig(configName).getToolChain().getName() : null);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
		
		
		StringBuilder message = new StringBuilder();
		
		// T3 platform types are labelled 'T3 Platform' and others by platform; 'All' gives 'Telium
		// 1 and 2' and the plural 'binary files'. Sizes of 1 use 'byte', so 1 data byte prints
		// "size=1 byte)."
		if (!projectContentDesc.isOSDLLType() && !projectContentDesc.isOSStaticLibType() && !projectContentDesc.isOSType()) {
			if (teliumCompatibility.equals("Telium 1")) {
				message.append("Telium 1 ");
			} else if (teliumCompatibility.equals("Telium 2")) {
				message.append("Telium 2 ");
			} else if (teliumCompatibility.equals("All")) {
				message.append("Telium 1 and 2 ");
			} else {
				message.append("<Unknown Telium Platform> ");
			}
		} else {
			message.append("T3 Platform ");
				}
		message.append("binary file");
				if (teliumCompatibility.equals("All")) {
			message.append("s");
				}
		message.append(" information: CODE (base address=");
		message.append(TeliumProjectUtils.getProjectCodeBaseAddress(projectContentDesc, configName));
		message.append(", size=");
		long projectCodeSize = TeliumProjectUtils.getProjectCodeSize(projectContentDesc, configName);
		message.append(projectCodeSize);
		if (projectCodeSize == 1) {
			message.append(" byte); DATA (base address=");
		} else {
			message.append(" bytes); DATA (base address=");
		}
		message.append(TeliumProjectUtils.getProjectDataBaseAddress(projectContentDesc, configName));
        message.append(", size=");
        long projectDataSize = TeliumProjectUtils.getProjectDataSize(projectContentDesc, configName);
		message.append(projectDataSize);
		if (projectDataSize == 1) {
			message.append(" byte).");
		} else {
			message.append(" bytes).");
		}
		epmStdoutStream.generateMarker(null, 0, message.toString(), IMarker.SEVERITY_INFO, null);			
		message.append(ICommonConstants.LINE_SEPARATOR);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, message.toString(), false);
    }
	
    /**
     * Update scheme dependencies and check validity and duplication<br>
     * @param projectContentDesc The project descriptor to handle.
     * @return arraylist of added schemes 
     */
    private ArrayList<String> manageSchemesUpdate(ITeliumProjectContentDescriptor projectContentDesc, String configName, OutputStream cos) throws CoreException {
		StringBuilder message;
		// Contain list of full schemes path
		ArrayList<String> validSchemes = new ArrayList<String>();
		
		HashSet<String> schemesWarnings = new HashSet<String>();
		HashSet<String> schemesErrors = new HashSet<String>();
		ITeliumConfigDescriptor configDesc =projectContentDesc.getConfig(configName);
		// Update Project Schemes
		// Update all Scheme that came from packages first
		TeliumPackageSchemeItem[] packageSchemes = configDesc.getPackageSchemes();
		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager.getInstance();
		// Package schemes come first, so a later external scheme with the same path is the one
		// reported as duplicated; a package not found by name and version is skipped without a
		// message.
		for (TeliumPackageSchemeItem packageScheme : packageSchemes) {
			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(packageScheme.getPackageName(), packageScheme.getPackageVersion());
			if (packageContentDesc != null) {
				
				// Validity check of package scheme
				IPath schemePath = new Path(packageScheme.getLocation());
				int schemePathSegmentCount = schemePath.segmentCount();
				// A location with zero segments is ignored rather than reported.
				if (schemePathSegmentCount > 0) {
					// Obtain the full path to this scheme (and possibly substitute variables)
					String packageSchemeFullPath = packageContentDesc.getSchemeFullPath(packageScheme.getLocation());
					if (! validSchemes.contains(packageSchemeFullPath)) {
						validSchemes.add(packageSchemeFullPath);
					} else {
						message = new StringBuilder(MessageFormat.format("Warning: the scheme ''{0}'' is duplicated", packageSchemeFullPath));
						schemesWarnings.add(message.toString());
					}
				}
			}
		}

		String[] externalSchemes = configDesc.getExternalSchemes();
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContentDesc);
		for (String externalScheme : externalSchemes) {
			// Project variables are resolved first, then workspace variables; a CoreException from
			// either records an error naming the scheme text as it stood, and that scheme is
			// skipped.
			try {
				// Resolve project and workspace variables in the scheme path
				externalScheme = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(externalScheme, configDesc.getName()), FileUtils.WorkspacePathMode.resolverAllMode);
				// Use IPath to manipulate path names
				IPath schemePath = new Path(externalScheme);
				int schemePathSegmentCount = schemePath.segmentCount();
				if (schemePathSegmentCount > 0) {
					// A relative scheme is resolved against the project location before the
					// duplicate check, so relative and absolute forms of the same path compare
					// equal.
					if (!schemePath.isAbsolute()) {
						// build absolute path to scheme
						externalScheme = projectContentDesc.getProject().getLocation().append(schemePath).toOSString();
					}
					// Test for scheme in list, it is not in it: add it
					if (! validSchemes.contains(externalScheme)) {
						validSchemes.add(externalScheme);
					} else {
						message = new StringBuilder(MessageFormat.format("Warning: the scheme ''{0}'' is duplicated", externalScheme));
						schemesWarnings.add(message.toString());
					}
				}
			} catch (CoreException e) {
				message = new StringBuilder(MessageFormat.format("Error: cannot find external scheme ''{0}''!", externalScheme));
				schemesErrors.add(message.toString());				
			}
		}
		
		// Update telium_schemes.dep file
		TeliumSchemesDependenciesFile schemesDepFile = new TeliumSchemesDependenciesFile(projectContentDesc);
		// The dependency file is written with the valid list before warnings and errors are shown,
		// so a missing external scheme does not stop the file update.
		schemesDepFile.generate(configName, validSchemes);
		// Warnings and errors are sets, so the same text reported twice gives one marker; they are
		// printed in set iteration order.
		if (schemesWarnings.size() > 0) {
			TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
			for (String schemesWarning : schemesWarnings) {
				epmStderrStream.generateMarker(null, 0, schemesWarning, IMarker.SEVERITY_WARNING, null);	
				message = new StringBuilder(schemesWarning);
				message.append(ICommonConstants.LINE_SEPARATOR);
				TeliumMakeBuilderUtils.displayMessageToConsole(cos, message.toString(), true);
			}
		}
		if (schemesErrors.size() > 0) {
			TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
			for (String schemesError : schemesErrors) {
				epmStderrStream.generateMarker(null, 0, schemesError, IMarker.SEVERITY_ERROR, null);	
				message = new StringBuilder(schemesError);
				message.append(ICommonConstants.LINE_SEPARATOR);
				TeliumMakeBuilderUtils.displayMessageToConsole(cos, message.toString(), true);
			}
		}
		return validSchemes;
	}
    
    /**
     * Launch the generation process for Signed Binaries files, calling SST30.exe or SAT.exe.<br />
     * @param binaryName The filename without extension of the file to sign.<br />
     *                   The extension will be added accordantly to Telium version and project type.<br />
     * @return true if the signature has been done without errors
     */
    private boolean generateSignedBinaries(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, ArrayList<String> schemes, OutputStream cos, String binaryName, String teliumCompatibility, String signaturePinCode, IProgressMonitor monitor) throws CoreException {
    	
		OutputStream outputstream = cos;
        boolean binaryFileGenerated = false;
        boolean descriptorFileGenerated = false;
        boolean signatureDone = false;	// signature operation not done or done with errors
		String configName = configDesc.getName();
		
		String signedBinaryFileName;
        // Generate telium signature parameter file
        TeliumSignatureParameterFile signatureParameterFile = new TeliumSignatureParameterFile(projectContentDesc, teliumCompatibility);
        // The parameter file must be written first, because the tool is given its path under
        // Obj/<config> as part of the command.
        signatureParameterFile.generate(configName, schemes, binaryName);

        String exeName = "";
        String errorMessageHeader = "";
        String signatureToolPath = "";
        boolean isTelium1Compatibility = teliumCompatibility.equals("Telium 1");
        boolean isTelium2Compatibility = teliumCompatibility.equals("Telium 2");

        // Tool paths come from the 'sstToolPath' and 'satToolPath' preferences; for any other
        // compatibility value exeName and the tool path stay empty.
        if (isTelium1Compatibility) {
			exeName = SST_EXE;
	        errorMessageHeader = SST_ERROR_HEADER;
			signatureToolPath = (new Path(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "sstToolPath", "", null))).append(exeName).toString();
        } else if (isTelium2Compatibility) {
			exeName = SAT_EXE;
	        errorMessageHeader = SAT_ERROR_HEADER;
			signatureToolPath = (new Path(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "satToolPath", "", null))).append(exeName).toString();
        }
        
		// Check for duplicated binary name
		TeliumMakeBuilderUtils.checkDuplicatedBinaryName(projectContentDesc, teliumCompatibility, getErrorStream(), epmStderrStream);

		// The tool gets one argument: 2,<Obj/config/sst.prm>,<pin>,,1 for 'Telium 1', and
		// 4, sat.prm and a trailing ,<port> for 'Telium 2'.
		StringBuilder command = new StringBuilder();
		// Example for 'Telium 1' in config DEBUG: "2,<project>\Obj\DEBUG\sst.prm,<pin>,,1".
		if (isTelium1Compatibility) {
			command.append("2");
		} else if (isTelium2Compatibility) {
			command.append("4");
		}
		command.append(',');
		String parameterFileName = "";
        if (isTelium1Compatibility) {
    		parameterFileName = "sst.prm";
        } else if (isTelium2Compatibility) {
    		parameterFileName = "sat.prm";
        }
        IPath signaturePrmFilePath = projectContentDesc.getProject().getLocation().append("Obj").append(configName).append(parameterFileName);
		command.append(signaturePrmFilePath.toOSString());
		command.append(',');
		command.append(signaturePinCode);
		command.append(',');
		command.append(',');
        command.append("1");
		// The port preference defaults to the default serial port with 'COM' removed, so 'COM3'
		// yields '3'.
		if (isTelium2Compatibility) {
			command.append(',');
			command.append(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "satTerminalToolComPort", SerialPorts.getDefaultSerialPort().replace("COM", ""), null));
		}
		
		IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error running ''{0}''!", exeName), null);
		Process process = null;
		try {
			// Tool path and command are two array elements, so the command is one argument even
			// when the prm path contains spaces; a non-zero wait result becomes an IOException,
			// reported as the 'Error running' status.
			process = Runtime.getRuntime().exec(new String[] { new Path(signatureToolPath).toOSString(), command.toString() });
			if (ThreadUtils.doWaitFor(process) != 0) {
				throw new IOException(ThreadUtils.getErrorString());
			}
			
			// The error logged in the parameter file decides success first; the output files are
			// only checked when that message is empty.
			String errorMessage = signatureParameterFile.getLoggedErrorMessage(configName);
				
			IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin").append(configName);
			IFolder binariesFolder = projectContentDesc.getProject().getFolder(new Path("Bin").append(configName));
			// Check generated BIN file
            StringBuilder signedBinaryFileNameBuilder = new StringBuilder(binaryName);
			// Expected signed file: .SGN for Telium 1, .LGN for DLL and OSDLL on Telium 2, .AGN
			// otherwise; it counts as generated when its last-modified date is non-zero.
			if (isTelium1Compatibility) {
				signedBinaryFileNameBuilder.append(".SGN");
			} else if (isTelium2Compatibility) {
			    if (projectContentDesc.getProjectType().equals("DLL") || projectContentDesc.getProjectType().equals("OSDLL")) {
			    	signedBinaryFileNameBuilder.append(".LGN");
			    } else {
			    	signedBinaryFileNameBuilder.append(".AGN");
			    }
			}
			signedBinaryFileName = signedBinaryFileNameBuilder.toString();
			binaryFileGenerated = (FileUtils.getFileLastModifiedDate(binariesPath.append(signedBinaryFileName).toString()) != 0);

			StringBuilder message = new StringBuilder();
			if (errorMessage.length() == 0) {
		        
				if (binaryFileGenerated) {
					getSignedFileNamePath(configName, signedBinaryFileNameBuilder, message);
	                if (! projectContentDesc.isOSDLLType() && ! projectContentDesc.isOSStaticLibType() && ! projectContentDesc.isOSType()) {
	                	if (isTelium1Compatibility) {
	                		message.append("Telium 1");
	                	} else if (isTelium2Compatibility) {
							message.append("Telium 2");
	                	}
	                }
                	if (configDesc.isSignAfterBuild()) {
			    		if (projectContentDesc.getProjectType().equals("DLL")) {
				    		message.append(" signed DLL binary file generated.");
			    		} else {
				    		message.append(" signed application binary file generated.");
			    		}
	                } else {
						if (projectContentDesc.getProjectType().equals("DLL")) {
				    		message.append(" DLL binary file generated.");
						} else if (projectContentDesc.getProjectType().equals("OSDLL")) {
				    		message.append(" T3 Platform Shared library file generated.");
						} else if (projectContentDesc.getProjectType().equals("OS")) {
				    		message.append(" T3 Platform executable file generated.");
			    		} else {
				    		message.append(" application binary file generated.");
			    		}
	                }
				} else {
					StringBuilder errMessage = new StringBuilder(errorMessageHeader);
					errMessage.append(signedBinaryFileName); errMessage.append("' ");
                	if (isTelium1Compatibility) {
                		errMessage.append("Telium 1");
                	} else if (isTelium2Compatibility) {
						errMessage.append("Telium 2");
                	}
	                if (configDesc.isSignAfterBuild()) {
			    		if (projectContentDesc.getProjectType().equals("DLL")) {
			    			errMessage.append(" signed DLL binary file not generated.");
			    		} else {
			    			errMessage.append(" signed application binary file not generated.");
			    		}
	                } else {
						if (projectContentDesc.getProjectType().equals("DLL")) {
			    			errMessage.append(" DLL binary file not generated.");
						} else {
			    			errMessage.append(" application binary file not generated.");
			    		}
	                }
					epmStderrStream.generateMarker(null, 0, errMessage.toString(), IMarker.SEVERITY_ERROR, null);	
					message.append(errMessage);
					// After any failure, outputstream switches to the error stream and stays there
					// for the later messages of this call.
					outputstream = getErrorStream();
				}
				TeliumMakeBuilderUtils.displayMessageToConsole(outputstream, message.toString(), true);

		        // Telium 1 also needs the .LDF or .ADF descriptor and succeeds only when both
		        // files exist; Telium 2 needs only the signed binary.
		        if (isTelium1Compatibility) {
					// Check generated descriptor file
			        StringBuilder xdfFileName = new StringBuilder(binaryName);
					if (projectContentDesc.getProjectType().equals("DLL")) {
						// for .LDF
						xdfFileName.append(".LDF");
					} else {
						// for .ADF
						xdfFileName.append(".ADF");
					}
					descriptorFileGenerated = (FileUtils.getFileLastModifiedDate(binariesPath.append(xdfFileName.toString()).toString()) != 0);
					message = new StringBuilder();
					message.append(ICommonConstants.LINE_SEPARATOR);
					if (descriptorFileGenerated) {
						message.append("'").append("Bin").append('/').append(configName).append('/').append(xdfFileName).append("' Telium 1");
						if (projectContentDesc.getProjectType().equals("DLL")) {
							message.append(" DLL descriptor file generated.");
						} else {
							message.append(" application descriptor file generated.");
						}
					} else {
						StringBuilder errMessage = new StringBuilder(errorMessageHeader);
						errMessage.append(xdfFileName); errMessage.append("' Telium 1");
						if (projectContentDesc.getProjectType().equals("DLL")) {
			    			errMessage.append(" DLL descriptor file not generated.");
						} else {
			    			errMessage.append(" application descriptor file not generated.");
			    		}
						epmStderrStream.generateMarker(null, 0, errMessage.toString(), IMarker.SEVERITY_ERROR, null);	
						message.append(errMessage);
						outputstream = getErrorStream();
					}
					TeliumMakeBuilderUtils.displayMessageToConsole(outputstream, message.toString(), true);

					if (binaryFileGenerated && descriptorFileGenerated) {
						signatureDone = true;
					}
		        } else if (isTelium2Compatibility) {
		        	if (binaryFileGenerated) {
		        		signatureDone = true;
		    		}
		        }

				// Delete MXX file
		        if (FileUtils.getFileLastModifiedDate(binariesPath.append(new StringBuilder(binaryName).append(".MXX").toString()).toString()) != 0) {
					// A .MXX file named after the binary is deleted whenever it exists, and Bin is
					// refreshed so the workspace sees the deletion.
					binariesFolder.getFile(new StringBuilder(binaryName).append(".MXX").toString()).delete(true, null);
					getProject().getFolder("Bin").refreshLocal(IResource.DEPTH_INFINITE, null);
		        }

		        boolean isOsDLL = projectContentDesc.isOSDLLType();
		        boolean isOsAPP = projectContentDesc.isOSType();
		        
	        	// OS DLL and OS projects get an extra T3 file built from the signed binary by
	        	// signT3files; its message goes to the same stream as earlier ones.
	        	if (isOsDLL || isOsAPP) {
	        		message = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
					String fileName = signT3files(binaryName, monitor, binariesPath, signedBinaryFileNameBuilder, isOsDLL);

            			getSignedFileNamePath(configName, new StringBuilder(fileName), message);

	        		message.append(new StringBuilder(fileName).append(" T3 Platform file generated.").toString());
			        TeliumMakeBuilderUtils.displayMessageToConsole(outputstream, message.toString(), true);        		
        		}
			} else {
				epmStderrStream.generateMarker(null, 0, errorMessage, IMarker.SEVERITY_ERROR, null);	
				outputstream = getErrorStream();		
				StringBuilder errMessage = new StringBuilder(ICommonConstants.LINE_SEPARATOR); 
				errMessage.append(errorMessage);
				errMessage.append(ICommonConstants.LINE_SEPARATOR);
		        TeliumMakeBuilderUtils.displayMessageToConsole(outputstream, errMessage.toString(), true);
			}
		} catch (IOException e) {
		    // Any IO failure, including a non-zero tool result, is rethrown as the 'Error running'
		    // status prepared before the launch.
		    throw new CoreException(status);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}      
    	return signatureDone;
    }

	/**
	 * Appends the quoted Bin-relative path and a space, so DEBUG with FOO.AGN produces
	 * 'Bin/DEBUG/FOO.AGN' followed by one space.
	 */
	private void getSignedFileNamePath(String configName,	StringBuilder signedBinaryFileName, StringBuilder message) {
		message.append("'");
		message.append("Bin");
		message.append('/');
		message.append(configName);
		message.append('/');
		message.append(signedBinaryFileName);
		message.append("' ");
	}

	private String signT3files(String binaryName, 
			IProgressMonitor monitor, IPath binariesPath,
			StringBuilder signedBinaryFileName, boolean isOsDLL) throws CoreException {
		byte[] mybuf;
		IPath signedBinT3FileName;
	
		// The T3A target first becomes a copy of the .BIN, overwriting an older one. An older T3L
		// target is deleted before writeAppendFile is called with the signed binary.
		if (isOsDLL) {
    		signedBinT3FileName = binariesPath.append(new StringBuilder(binaryName).append(".T3L").toString());
    		EFS.getLocalFileSystem().getStore(signedBinT3FileName).delete(EFS.NONE, monitor);
	    } else {
            signedBinT3FileName = binariesPath.append(new StringBuilder(binaryName).append(".T3A").toString());
    		// Dans le cas des applications T3, copier le BIN dans T3A
    	    IPath toBeSignedBinT3FileName = binariesPath.append(new StringBuilder(binaryName).append(".BIN").toString());
    	    
    	    // Copy bin to T3A
    	    IFileStore toBeSignedBinT3FileLocation = EFS.getLocalFileSystem().getStore(toBeSignedBinT3FileName);
    	    IFileStore signedBinT3FileLocation = EFS.getLocalFileSystem().getStore(signedBinT3FileName);
    	    toBeSignedBinT3FileLocation.copy(signedBinT3FileLocation, EFS.OVERWRITE, monitor);
	    }

		// The signed file's bytes are appended to the target, so after the copy above an OS
		// application's T3A holds the .BIN content followed by the signed content.
		mybuf = TeliumFileUtils.readFile(binariesPath.append(signedBinaryFileName.toString()));
    	
    	// Copy signed bin to T3*
    	TeliumFileUtils.writeAppendFile(signedBinT3FileName, mybuf);
    	
    	// Only the file name, such as 'FOO.T3A', is returned for the console message.
    	return signedBinT3FileName.lastSegment().toString();
	}

    /**
     * Launch the generation process for a signed data binary file, calling SST30.exe or SAT.exe.
     * 
     * @return true if the data signature has been done without errors
     */
	private boolean generateDataSignedBinaries(ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, String teliumCompatibility, OutputStream cos, String signaturePinCode, IProgressMonitor monitor, ITeliumConfigDataFileItem dataFile) throws CoreException {
		StringBuilder message;

		OutputStream outputstream = cos;
		boolean binaryFileGenerated = false;
        boolean descriptorFileGenerated = false;
        boolean signatureDone = false;	// signature operation not done or done with errors
		String configName = configDesc.getName();
		
		String signedBinaryFileName;
        // Generate telium signature parameter file
        TeliumDataSignatureParameterFile signatureParameterFile = new TeliumDataSignatureParameterFile(projectContentDesc, teliumCompatibility, dataFile);
        signatureParameterFile.generate(configName);
        
        String exeName = "";
        String errorMessageHeader = "";
        String signatureToolPath = "";
        boolean isTelium1Compatibility = teliumCompatibility.equals("Telium 1");
        boolean isTelium2Compatibility = teliumCompatibility.equals("Telium 2");
        if (isTelium1Compatibility) {
			exeName = SST_EXE;
	        errorMessageHeader = SST_ERROR_HEADER;
			signatureToolPath = (new Path(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "sstToolPath", "", null))).append(exeName).toString();
        } else if (isTelium2Compatibility) {
			exeName = SAT_EXE;
	        errorMessageHeader = SAT_ERROR_HEADER;
			signatureToolPath = (new Path(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "satToolPath", "", null))).append(exeName).toString();
        }
        
		// Check for duplicated binary name
		TeliumMakeBuilderUtils.checkDuplicatedBinaryName(projectContentDesc, teliumCompatibility, getErrorStream(), epmStderrStream);
		
		StringBuilder command = new StringBuilder();
        if (isTelium1Compatibility) {
    		command.append("2");
        } else if (isTelium2Compatibility) {
    		command.append("4");
        }
		command.append(',');
        String parameterFileName = "";
        if (isTelium1Compatibility) {
    		parameterFileName = "sstdata.prm";
        } else if (isTelium2Compatibility) {
    		parameterFileName = "satdata.prm";
        }
        // Data signing uses Obj/<config>/<alias>/sstdata.prm or satdata.prm and writes to
        // Bin/<config>/<alias>, so each data file has its own folders.
        IPath signaturePrmFilePath = projectContentDesc.getProject().getLocation().append("Obj").append(configName).append(dataFile.getAlias());
		signaturePrmFilePath = signaturePrmFilePath.append(parameterFileName);
		command.append(signaturePrmFilePath.toOSString());
		command.append(',');
		command.append(signaturePinCode);
		command.append(',');
		command.append(',');
        command.append("1");
		if (isTelium2Compatibility) {
			command.append(',');
			command.append(Platform.getPreferencesService().getString(TeliumCorePlugin.getPluginID(), "satTerminalToolComPort", SerialPorts.getDefaultSerialPort().replace("COM", ""), null));
		}
		
		IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error running ''{0}''!", exeName), null);
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(new String[] { new Path(signatureToolPath).toOSString(), command.toString() });
			if (ThreadUtils.doWaitFor(process) != 0) {
				throw new IOException(ThreadUtils.getErrorString());
			}
				
			IPath binariesPath = projectContentDesc.getProject().getLocation().append("Bin").append(configName).append(dataFile.getAlias());
			IFolder binariesFolder = projectContentDesc.getProject().getFolder(new Path("Bin").append(configName).append(dataFile.getAlias()));
            signedBinaryFileName = TeliumDataFileUtils.getDataBinaryFileName(projectContentDesc, configDesc, teliumCompatibility);
			binaryFileGenerated = (FileUtils.getFileLastModifiedDate(binariesPath.append(signedBinaryFileName).toString()) != 0);

			// Check the binary file size only if no error message has been issued while generating the data signed binary
			String errorMessage = signatureParameterFile.getLoggedErrorMessage(configName);

			if ((errorMessage.length() == 0) && binaryFileGenerated) {
				// Download fails if data binary file size is lesser or equal than 1024 bytes
				File generatedBinFile = new File(binariesPath.append(signedBinaryFileName).toString());
				long binFileSize = generatedBinFile.length();
				// Size rule: a data binary of 1024 bytes or less is rejected, so 1024 fails and
				// 1025 passes. The binary, the catalog file and, for Telium 1, the .PDF are
				// deleted, and the text becomes the error message.
				if (binFileSize <= 1024) {
					errorMessage = new StringBuilder("Binary error: '").append(signedBinaryFileName).append("' data binary file size must be higher than 1Kb (cannot download a binary file with size equal to ").append(binFileSize).append(" byte(s))").toString();
					// Remove the binary and this data catalog file
					generatedBinFile.delete();
					TeliumMakeBuilderUtils.removeDataCatalogFile(projectContentDesc, configDesc, teliumCompatibility, dataFile);
					// Delete signed PDF file (Telium 1 only)
					if (isTelium1Compatibility) {
						String signedDescFileName = new StringBuilder(projectContentDesc.getDataBinaryName()).append(".PDF").toString();
						File generatedDescFile = new File(binariesPath.append(signedDescFileName).toString());
						generatedDescFile.delete();
					}
				}
			}
			
			message = new StringBuilder();
			if (errorMessage.length() == 0) {
				if (binaryFileGenerated) {
					message.append(ICommonConstants.LINE_SEPARATOR);
					message.append("'");
					message.append("Bin");
				    message.append('/');
				    message.append(configName);
				    message.append('/');
				    // data file alias
				    message.append(dataFile.getAlias());
				    message.append('/');
				    // data binary catalog file
				    message.append(signedBinaryFileName).append("' ");
                	if (isTelium1Compatibility) {
                		message.append("Telium 1");
                	} else if (isTelium2Compatibility) {
						message.append("Telium 2");
                	}
                	if (configDesc.isSignAfterBuild()) {
                		message.append(" signed data binary file generated.");
			    	} else {
			    		message.append(" data binary file generated.");
			    	}
				} else {
					StringBuilder errMessage = new StringBuilder(errorMessageHeader);
					errMessage.append(signedBinaryFileName); errMessage.append("' ");
                	if (isTelium1Compatibility) {
                		errMessage.append("Telium 1");
                	} else if (isTelium2Compatibility) {
						errMessage.append("Telium 2");
                	}
	                if (configDesc.isSignAfterBuild()) {
			    		errMessage.append(" signed data binary file not generated.");
					} else {
						errMessage.append(" data binary file not generated.");
					}
					epmStderrStream.generateMarker(null, 0, errMessage.toString(), IMarker.SEVERITY_ERROR, null);	
					message.append(ICommonConstants.LINE_SEPARATOR);
					message.append(errMessage);
					outputstream = getErrorStream();
				}
				TeliumMakeBuilderUtils.displayMessageToConsole(outputstream, message.toString(), true);

				// Check generated PDF descriptor file (Telium 1 only)
				String binaryName = projectContentDesc.getDataBinaryName();
		        // The .PDF and .MXX names use the project's data binary name, not the alias; the
		        // .MXX check also runs for Telium 2.
		        if (isTelium1Compatibility) {
					// '.pdf' file generation
					StringBuilder pdfFileName = new StringBuilder(binaryName).append(".PDF");
					descriptorFileGenerated = (FileUtils.getFileLastModifiedDate(binariesPath.append(pdfFileName.toString()).toString()) != 0);

					message = new StringBuilder();
					if (descriptorFileGenerated) {
						message.append(ICommonConstants.LINE_SEPARATOR);
						// e.g.: 'Bin/DEBUG/1_DataFile_skynet/SKYNET.PDF Telium 1 data descriptor file generated.'
						message.append("'").append("Bin").append('/').append(configName).append('/').append(dataFile.getAlias()).append('/').append(pdfFileName).append("' Telium 1 data descriptor file generated.");
					} else {
						StringBuilder errMessage = new StringBuilder(errorMessageHeader);
						errMessage.append(pdfFileName); errMessage.append("' Telium 1 data descriptor file not generated.");				
						epmStderrStream.generateMarker(null, 0, errMessage.toString(), IMarker.SEVERITY_ERROR, null);	
						message.append(ICommonConstants.LINE_SEPARATOR);
						message.append(errMessage);
						outputstream = getErrorStream();
					}
					TeliumMakeBuilderUtils.displayMessageToConsole(outputstream, message.toString(), true);

					if (binaryFileGenerated && descriptorFileGenerated) {
						signatureDone = true;
					}
		        } else if (isTelium2Compatibility) {
		        	if (binaryFileGenerated) {
		        		signatureDone = true;
		    		}
		        }

				// Delete MXX file
		        if (FileUtils.getFileLastModifiedDate(binariesPath.append(new StringBuilder(binaryName).append(".MXX").toString()).toString()) != 0) {
					binariesFolder.getFile(new StringBuilder(binaryName).append(".MXX").toString()).delete(true, null);
					getProject().getFolder("Bin").refreshLocal(IResource.DEPTH_INFINITE, null);
		        }
			} else {
				epmStderrStream.generateMarker(null, 0, errorMessage, IMarker.SEVERITY_ERROR, null);	
				message.append(ICommonConstants.LINE_SEPARATOR);
				message.append(errorMessage);
				outputstream = getErrorStream();
				TeliumMakeBuilderUtils.displayMessageToConsole(outputstream, message.toString(), true);
			}
		} catch (IOException e) {
		    throw new CoreException(status);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}      
    	return signatureDone;
	}
	
	private String generateBinAndTxtFilesForSimApp(ITeliumProjectContentDescriptor projectContentDesc,
			ITeliumConfigDescriptor configDesc, String teliumCompatibility, IProgressMonitor monitor) throws CoreException {
		IPath binDir = new Path("Bin").append(configDesc.getName());
		String configName = configDesc.getName();
		String previousSimAppBinaryName = getCurrentSimAppBinaryName(getProject(), configDesc);
		boolean reloadSimApp = false;
		
		// The simulator application is recopied when the previous .BIN or TXT descriptor is
		// missing, or when the selected application's name differs from the one stored in
		// simApp.dep.
		if (!previousSimAppBinaryName.equals("")) {
			
			IFile previousDescFile = getProject().getFile(binDir.append(TeliumMakeBuilderUtils.getTxtFileRootName(previousSimAppBinaryName, teliumCompatibility)).toString() + ".TXT");
			IFile previousBinFile = getProject().getFile(binDir.append(previousSimAppBinaryName).toString() + ".BIN");
			if (!previousBinFile.exists() || !previousDescFile.exists()) {
				reloadSimApp = true;
			}
		}
		
		IPath newSimDescriptorPath = TeliumSimAppUtils.getSelectedSimAppBinaryName(projectContentDesc.getConfig(configName));
		String newSimAppBinaryName = newSimDescriptorPath.removeFileExtension().lastSegment();
		
		if (!newSimAppBinaryName.equals(previousSimAppBinaryName)) {
			reloadSimApp = true;
		}
		if (reloadSimApp) {	
			IFolder binariesFolder = getProject().getFolder(new Path("Bin").append(configDesc.getName()));

			// Old descriptor and signed files are deleted under the previous name, the new
			// application is copied and simApp.dep is rewritten; the simulation descriptor below
			// is updated on every call, reloaded or not.
			cleanBinaryFiles(projectContentDesc, binariesFolder, previousSimAppBinaryName, teliumCompatibility, monitor);
			try {
				TeliumSimAppUtils.copySimulationAppIntoProject(newSimDescriptorPath, getProject(), projectContentDesc.getConfig(configName), newSimAppBinaryName, teliumCompatibility);
			} catch (IOException e) {
				e.printStackTrace();
			}
			updateSimAppDependenciesFile(getProject(), configDesc, newSimAppBinaryName, monitor);
		}
		// Update the simulator description file in the project (if needed)
		TeliumSimAppUtils.updateSimulationDescriptor(getProject(), projectContentDesc.getConfig(configDesc.getName()), newSimAppBinaryName, projectContentDesc.getApplicationType(), teliumCompatibility);
		return newSimAppBinaryName;
	}	

	/**
	 * Reads the simulator binary name stored as the whole content of Obj/<config>/simApp.dep,
	 * decoded with the platform default charset, the same charset updateSimAppDependenciesFile
	 * writes with; returns an empty string when the file does not exist.
	 */
	public static String getCurrentSimAppBinaryName(IProject project, ITeliumConfigDescriptor configDesc)
			throws CoreException {
		IPath objDir = new Path("Obj").append(configDesc.getName());
		IFile simAppDependencies = project.getFile(objDir.append("simApp.dep"));
		String previousSimAppBinaryName = "";
		if (simAppDependencies.exists()) {
			InputStream inputStream = simAppDependencies.getContents();
			try {
				// Read simApp.dep
				int length = inputStream.available();
				byte[] simAppDependenciesContent = new byte[length];
				inputStream.read(simAppDependenciesContent);
				previousSimAppBinaryName = new String(simAppDependenciesContent);
			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}

		}
		return previousSimAppBinaryName;
	}

	private void updateSimAppDependenciesFile(IProject project,
			ITeliumConfigDescriptor configDesc, String newSimAppBinaryName,
			IProgressMonitor monitor) throws CoreException {
		IPath objDir = new Path("Obj").append(configDesc.getName());
		IFile simAppDependencies = project.getFile(objDir.append("simApp.dep"));
		// Deleting first and then creating leaves the file with only the latest name; only the
		// delete reports progress to the monitor.
		simAppDependencies.delete(true, monitor);
		simAppDependencies.create(new ByteArrayInputStream(newSimAppBinaryName.getBytes()), true, null);
	}

	/**
	 * With consoleCDT true this expects build or clean to have started the console; otherwise
	 * System.err is returned.
	 */
	private OutputStream getErrorStream() throws CoreException {
		return (consoleCDT ? console.getErrorStream() : System.err);
	}

	/**
	 * Display the build error on the console and store the messages for marker generation
	 * @param buildKind the operation name ('build', 'clean', ...)
	 * @param configName the configuration name
	 * @param status the error status
	 * @param errMessage the message used when the status is not a multi-status
	 */
	private void displayAndStoreBuildError(String buildKind, String configName, IStatus status, String errMessage)
			throws CoreException {		
		StringBuilder errorMessage = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
		errorMessage.append("Cannot ");	
		errorMessage.append(buildKind);
		errorMessage.append(MessageFormat.format(" project ''{0}'' for ''{1}'' configuration:", getProject().getName(), configName));
		errorMessage.append(ICommonConstants.LINE_SEPARATOR);
		TeliumMakeBuilderUtils.displayMessageToConsole(getErrorStream(), errorMessage.toString(), true);
		// A MultiStatus prints the header, then each child's message, storing each in
		// memoEpmErrors; any other status prints and stores errMessage, which invokeMake fills
		// with the exception's message.
		if (status instanceof MultiStatus) {
			for (IStatus child : ((MultiStatus)status).getChildren()) {
				errorMessage = new StringBuilder(child.getMessage());	
				errorMessage.append(ICommonConstants.LINE_SEPARATOR);
				TeliumMakeBuilderUtils.displayMessageToConsole(getErrorStream(), errorMessage.toString(), true);
				memoEpmErrors.add(child.getMessage());
			}
		} else {
			errorMessage = new StringBuilder(errMessage);
			errorMessage.append(ICommonConstants.LINE_SEPARATOR);
			TeliumMakeBuilderUtils.displayMessageToConsole(getErrorStream(), errorMessage.toString(), true);
			memoEpmErrors.add(errMessage);
		}
	}
	
	private void cleanObjectFiles(OutputStream cos, ITeliumProjectContentDescriptor projectContentDesc, ITeliumConfigDescriptor configDesc, IProgressMonitor monitor) throws CoreException {
		TeliumMakeBuilderUtils.displayBuildHeaderInfoMessageToConsole(cos, projectContentDesc.getName(), configDesc.getName(), configDesc.getToolChain() != null ? configDesc.getToolChain().getName() : null);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, "deleting intermediate files...", false);
		IFolder objFolder = getProject().getFolder(new Path("Obj").append(configDesc.getName()));
    	// The whole Obj/<config> folder goes, simApp.dep included, which is why callers read the
    	// simulator name first.
    	objFolder.delete(true, monitor);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, "done!", false);
		TeliumMakeBuilderUtils.displayMessageToConsole(cos, ICommonConstants.LINE_SEPARATOR, false);
	}
}
