package com.alnolix.ingedev.internal.core.make;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.U32OsLibrariesContainer;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32File;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.utils.U32OsUtils;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserCounter;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.make.IExtraFolderToRefresh;
import com.alnolix.ingedev.generic.core.make.StreamMonitor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.NoCloseOutputStream;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;
import com.alnolix.ingedev.internal.core.filegenerator.FileGeneratorUtils;
import com.alnolix.ingedev.internal.core.filegenerator.WorkspaceVars;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CommandLauncher;
import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.core.resources.IFolder;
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

/**
 * Builder to run the project OS Makefile
 */
public class U32MakeBuilder extends ACBuilder {

	public static final String BUILDER_ID = new StringBuilder(CorePlugin
			.getDefault().getBundle().getSymbolicName()).append(
			".ingedevBuilder").toString(); //$NON-NLS-1$

	/**
	 * The name of make exe.
	 */
	public static final String MAKE_EXE = "make.exe"; //$NON-NLS-1$

	/**
	 * Environment variable name for the path.
	 */
	public static final String PATH_ENV = "Path"; //$NON-NLS-1$

	/**
	 * Environment for included libraries
	 */
	public static final String LIBRARY_PATH_ENV = "LIBRARY_PATH"; //$NON-NLS-1$

	/**
	 * SystemRoot variable name.
	 */
	public static final String SYSTEM_ROOT_ENV = "SystemRoot"; //$NON-NLS-1$

	/**
	 * TEMP variable name.
	 */
	public static final String TEMP_ENV = "TEMP"; //$NON-NLS-1$

	/** The related Process (may be <code>null</code>). */
	private Process p = null;

    /**
     * Stream used to parse program output.
     */
    private IngenicoErrorParserManager epmStdoutStream = null;
    
    /**
     * Stream used to parse program error.
     */
    private IngenicoErrorParserManager epmStderrStream = null;
    
	/** to know if we need to use console CDT or not */
	private boolean consoleCDT = true;

	/** console (CDT) */
	private IConsole console = null;
	
	/** the extensions that may add folders to refresh to make builder */
	private static Set<IExtraFolderToRefresh> extensionsFoldersToRefresh;


    /**
     * Any non-null value of the PROJECT_DIRTY persistent property counts as dirty; the value
     * itself is not examined.
     */
    protected boolean isProjectDirty() throws CoreException {
        // Check the property "dirty" of the current project 
        if(this.getProject().getPersistentProperty(IU32Project.PROJECT_DIRTY) != null) {
            return true;
        }
        return false;
    }


    /**
    * {@inheritDoc}
    */
	@Override
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {
		try {
			final IProject project = getProject();
			
			// With arguments, a missing "consoleCDT" key resets the flag to true. With no
			// arguments, the value from the previous build on this builder instance is kept, and
			// clean() uses it as well.
			if (args != null) {
				if (args.get("consoleCDT") != null) {//$NON-NLS-1$
					this.consoleCDT = Boolean.parseBoolean( (String) args
							.get("consoleCDT")); //$NON-NLS-1$
				} else {// make sure we always have a fallback
					this.consoleCDT = true;
				}
			}

			if (consoleCDT) {
				this.console = CCorePlugin.getDefault().getConsole();
				console.start(this.getProject()); 
			}
			
			// If the console stream cannot be obtained, the build ends here without touching
			// markers or running make.
			final OutputStream cos;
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

			// Clearing happens before the referenced-project check and before file generation, so
			// markers those steps add survive into the problem-marker test at the start of
			// invokeMake and keep make from running.
			ProjectUtils.removeAllProblemMarkers(project, new String[] {
					"com.alnolix.ingedev.generic.prebuildproblem", //$NON-NLS-1$
					"org.eclipse.cdt.core.problem" }); //$NON-NLS-1$

			// check for errors in referenced projects
			if (kind != IncrementalProjectBuilder.CLEAN_BUILD) {
				IProject[] referencedProjects = project.getReferencedProjects();
				for (IProject oneReferencedProject : referencedProjects) {
					if (!oneReferencedProject.isAccessible()) {
						StringBuilder errorMessage = new StringBuilder();
						errorMessage.append("Error while getting '" + oneReferencedProject.getName() //$NON-NLS-1$
								+ "' project. This referenced project is closed or does not exist."); //$NON-NLS-1$
						ProjectUtils.setProjectProblemMarker(project,
								errorMessage.toString(),
								"com.alnolix.ingedev.generic.prebuildproblem"); //$NON-NLS-1$
						try {
							errorMessage.append(System
									.getProperty("line.separator"));
							writeErrorMessage(errorMessage);
						} catch (IOException ioe) {
							CCorePlugin.log(ioe);
						}
					}
				}
			}

			// One unit is for make, plus one when build files must be regenerated, for example 2
			// for a dirty project.
			int nbTasks = 0;
			if (isProjectDirty()) {
				nbTasks += 1;
			}
			nbTasks += 1;

			monitor
					.beginTask(
							MessageFormat
									.format(
											"Performing build for project ''{0}''", project.getName()), nbTasks); //$NON-NLS-1$

			if (isProjectDirty()) {
				try {
					FileGenerator fileGenerator = new FileGenerator(project);
					fileGenerator.startProcess(new SubProgressMonitor(monitor,
							1));
				} catch (final CoreException e) {
					// Markers are created inside a workspace runnable so the marker changes are
					// batched into one resource change notification.
					project.getWorkspace().run(new IWorkspaceRunnable() {
						public void run(final IProgressMonitor mon)
								throws CoreException {
							// A MultiStatus gets one marker per child status; any other status
							// gets a single marker with the exception message.
							if (e.getStatus() instanceof MultiStatus) {
								for (IStatus childStatus : ((MultiStatus) e.getStatus())
										.getChildren()) {
									ProjectUtils
											.setProjectProblemMarker(
													U32MakeBuilder.this
															.getProject(),
													new StringBuilder(
															"Cannot generate build files: ").append(childStatus.getMessage()).toString(), //$NON-NLS-1$
													"com.alnolix.ingedev.generic.prebuildproblem"); //$NON-NLS-1$
								}
							} else {
								ProjectUtils.setProjectProblemMarker(
										U32MakeBuilder.this.getProject(),
										new StringBuilder(
														"Cannot generate build files: ").append(e.getMessage()).toString(), //$NON-NLS-1$
										"com.alnolix.ingedev.generic.prebuildproblem"); //$NON-NLS-1$
							}
						}
					}, null);
					return null;
				}
			}

			String subproject = null;
			IResource file = null;
			String config = null;
			String exportFormat = null;
			String exportPath = null;
			String stripSymbols = null;
			String isExport = "0"; //$NON-NLS-1$
			if (args != null) {
				file = (IResource) args.get("file"); //$NON-NLS-1$
				subproject = (String) args.get("subprojects"); //$NON-NLS-1$
				config = (String) args.get("configName"); //$NON-NLS-1$
				exportFormat = (String) args.get("exportFormat"); //$NON-NLS-1$
				exportPath = (String) args.get("exportPath"); //$NON-NLS-1$
				stripSymbols = (String) args.get("stripSymbols"); //$NON-NLS-1$
				if (args.get("command") != null) { //$NON-NLS-1$
					isExport = (String) args.get("command"); //$NON-NLS-1$
				}
			}

			// A subproject argument takes precedence over a file argument in this label.
			String buildArgMsg = "<unknown source>"; //$NON-NLS-1$
			if (subproject == null && file == null) {
				buildArgMsg = MessageFormat.format(
						"project ''{0}''", this.getProject().getName()); //$NON-NLS-1$
			} else if (subproject != null) {
				buildArgMsg = MessageFormat.format(
						"subproject(s) ''{0}''", subproject); //$NON-NLS-1$
			} else if (file != null) {
				buildArgMsg = MessageFormat.format(
						"source file ''{0}''", file.getName()); //$NON-NLS-1$
			}
			// A whole-project or subproject full build runs a clean first; a single-file build
			// never does. If either parser from the clean saw errors, both fields are reset and
			// the build stops without running make again.
			if (file == null && kind == IncrementalProjectBuilder.FULL_BUILD) {
				// force a clean before a full build
				monitor.subTask(new StringBuilder(
						"Cleaning ").append(buildArgMsg).toString()); //$NON-NLS-1$
				invokeMake(IncrementalProjectBuilder.CLEAN_BUILD, isExport,
						new SubProgressMonitor(monitor, 1), file, subproject,
						config, exportFormat, exportPath, stripSymbols, cos);
				checkCancel(monitor, cos);
				// The parser fields hold the managers created by the most recent invokeMake that
				// got past its checks and launched make.
				if ((this.epmStdoutStream != null && this.epmStdoutStream.hasErrors())
					|| (this.epmStderrStream != null && this.epmStderrStream.hasErrors())) {
					this.epmStdoutStream = null;
					this.epmStderrStream = null;
					return null;
				}
			}

            // Only sets the progress label. Kinds not listed keep the previous label.
            switch(kind) {
                case IncrementalProjectBuilder.FULL_BUILD:
	                monitor.subTask(new StringBuilder(
						"Building ").append(buildArgMsg).toString());	//$NON-NLS-1$
					break;
		        case IncrementalProjectBuilder.INCREMENTAL_BUILD:
		        case IncrementalProjectBuilder.AUTO_BUILD:
			        monitor.subTask(new StringBuilder(
				        "Building ").append(buildArgMsg).toString());	//$NON-NLS-1$
					break;
                case IncrementalProjectBuilder.CLEAN_BUILD:
				    monitor.subTask(new StringBuilder(
				        "Cleaning ").append(buildArgMsg).toString()); //$NON-NLS-1$
                    break;
            }
			
			invokeMake(kind, isExport, new SubProgressMonitor(monitor, 1),
					file, subproject, config, exportFormat, exportPath,
					stripSymbols, cos);

			// Bin and Obj are flagged derived after make has run. A failure, for example a missing
			// folder, is ignored.
			try {
				project.getFolder("Bin").setDerived(true); //$NON-NLS-1$
			} catch (CoreException ce) {
				// ignored
			}
			
			try {
				project.getFolder("Obj") //$NON-NLS-1$
						.setDerived(true);
			} catch (CoreException ce) {
				// ignored
			}
			// Cancellation throws OperationCanceledException, which the outer catch swallows, so
			// build always returns null.
			checkCancel(monitor, cos);
		} catch (OperationCanceledException e) {
		}

		return null;
	}

	@Override
	protected void clean(IProgressMonitor monitor) throws CoreException {
		// Uses the consoleCDT value left by the last build(); clean receives no arguments to
		// change it.
		if (consoleCDT) {
			this.console = CCorePlugin.getDefault().getConsole();
			console.start(this.getProject());
		}
		final OutputStream cos;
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
		ProjectUtils.removeAllProblemMarkers(this.getProject(), new String[] {
				"com.alnolix.ingedev.generic.prebuildproblem", //$NON-NLS-1$
				"org.eclipse.cdt.core.problem" }); //$NON-NLS-1$
		// Cleans every subproject of the active configuration as a normal, non-export run.
		invokeMake(IncrementalProjectBuilder.CLEAN_BUILD, "0", monitor, null, //$NON-NLS-1$
				null, null, null, null, null, cos);
		checkCancel(monitor, cos);
	}

	protected void invokeMake(int kind, String isExport,
			IProgressMonitor monitor, final IResource file, String subproject,
			String config, String exportFormat, String exportPath,
			String stripSymbols, OutputStream cos) throws CoreException {

		// isExport must be non-null. Only the normal build ("0") defaults the subproject to "ALL",
		// which gives targets such as "build_ALL" or "clean_ALL".
		if (isExport.equals("0")) { //$NON-NLS-1$
			if (subproject == null) {
				subproject = "ALL"; //$NON-NLS-1$
			}
		}
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		// the build must not be done if there is some errors or some errors were managed
		if (ProjectUtils.findProblemMarkers(getProject()).length > 0) {
			return;
		}
		
		// Check U32 project state
		monitor.beginTask("", 100); //$NON-NLS-1$
		try {

			// Retrieving U32 project descriptor
			IU32ProjectDescriptor projectDescr = CorePlugin.getDefault()
					.getU32ProjectDescriptor(this.getProject());

			// if the migration is needed => nothing is done
			if (projectDescr.getMajorVersionDiff() > 0) {
				throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR,
						MessageFormat.format(
								"Project has been created with a too recent version of IngeDev ({0}).", projectDescr.getCreationIngedevVersion()), null)); //$NON-NLS-1$
			} else if (projectDescr.getMajorVersionDiff() < 0) {
				throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR,
						MessageFormat.format(
								"Project has been created with IngeDev {0} and needs to be migrated first.", projectDescr.getCreationIngedevVersion()), null)); //$NON-NLS-1$
			}

			// Every check adds to one MultiStatus so the user sees all problems in a single pass
			// instead of only the first.
			MultiStatus multiStatus = new MultiStatus(CorePlugin.getPluginID(),
					-1, "Build/Clean operation error", null); //$NON-NLS-1$

			
			// Is there any invalid characters in the project path ?
	    	checkProjectPathesValid( multiStatus, projectDescr );
	    	
			// First verify that the OS is available
			checkOSIsAvailable(multiStatus, projectDescr);

			// Second verify that data root dir is available
			checkDataRootDirIsAvailable(multiStatus, projectDescr);

			// Third verify that the Linked Libs are available
			checkLinkedLibrariesAreAvailable(multiStatus, projectDescr);
			
			// Fourth - verify that the Linked Sources are available
			checkLinkedSourcesAreAvailable( multiStatus, projectDescr );
	    	
			// Fifth - verify that all the active configuration aspects - compatibilities
			checkActiveConfigurationMappingCohesion(multiStatus, projectDescr);
	    	
			if (multiStatus.getChildren().length != 0) {
				throw new CoreException(multiStatus);
			}
		} catch (final CoreException ce) {

			final String buildKind = (kind == IncrementalProjectBuilder.CLEAN_BUILD ? "clean"//$NON-NLS-1$
					: "build");//$NON-NLS-1$

			getProject().getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor mon) throws CoreException {

					try {
						// write an explication message before the error stream
						// display
						StringBuilder errorMessage = new StringBuilder();
						errorMessage.append( "Cannot " + buildKind //$NON-NLS-1$
										+ MessageFormat.format(
														" project ''{0}'':", getProject().getName())); //$NON-NLS-1$
						errorMessage.append(System
								.getProperty("line.separator")); //$NON-NLS-1$
						writeErrorMessage(errorMessage);
					} catch (IOException ioe) {
						CCorePlugin.log(ioe);
					}

					IStatus status = ce.getStatus();
					if (status instanceof MultiStatus) {
						for (IStatus childStatus : ((MultiStatus) status).getChildren()) {
							try {
								StringBuilder errorMessage = new StringBuilder( childStatus.getMessage() );
								errorMessage.append(System
										.getProperty("line.separator")); //$NON-NLS-1$
								writeErrorMessage(errorMessage);
							} catch (IOException ioe) {
								CCorePlugin.log(ioe);
							}
							ProjectUtils
									.setProjectProblemMarker(
											U32MakeBuilder.this.getProject(),
											childStatus.getMessage(),
											"com.alnolix.ingedev.generic.prebuildproblem"); //$NON-NLS-1$
						}
					} else {
						try {
							StringBuilder errorMessage = new StringBuilder( ce.getMessage() );
							errorMessage.append(System
									.getProperty("line.separator")); //$NON-NLS-1$
							writeErrorMessage(errorMessage);
						} catch (IOException ioe) {
							CCorePlugin.log(ioe);
						}
						ProjectUtils.setProjectProblemMarker(U32MakeBuilder.this
								.getProject(), ce.getMessage(),
								"com.alnolix.ingedev.generic.prebuildproblem"); //$NON-NLS-1$
					}
				} // run
			}, null);

			try {
				cos.flush();
				if (consoleCDT) {
					cos.close();
				}
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}

			return;
			} // catch CoreException

		int last = 0;

		try {
			IProjectContentDescriptor project = CorePlugin.getU32Project(
					getProject()).getDescriptor().getProjectContent();

			// COMMON MAKE COMMAND

			if (config == null) {
				config = project.getActiveConfig().getName();
			}

			// The path is quoted and uses backslashes. A tools path "C:/t/bin" gives the command
			// "C:\t\bin\make.exe" in double quotes.
			String makeExePath = GenericBinPlugin.getGenericBinPathProvider()
					.getToolsPath();
			
			makeExePath = makeExePath.replace('/', '\\');

			StringBuilder makeCommand = new StringBuilder().append(
					"\"").append( //$NON-NLS-1$
					makeExePath).append("\\").append(MAKE_EXE).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			
			IPath buildCommand = new Path(makeCommand.toString());

			IPath workingDirectory = null;
			workingDirectory = this.getProject().getLocation();

			String errMsg = null;

			CommandLauncher launcher = new CommandLauncher();

			// The launcher is told not to echo the command line to the console.
			launcher.showCommand(false);

			// path and libraryPath
			StringBuilder pathEnv = new StringBuilder(
					GenericBinPlugin.getGenericBinPathProvider().getToolsPath());

			pathEnv.append(File.pathSeparator);
			pathEnv.append(BinPlugin.getIngenicoToolsPath());

			pathEnv.append(File.pathSeparator);
			pathEnv.append(BinPlugin.getSignToolsPath());

			pathEnv.append(File.pathSeparator);
			pathEnv.append(GenericBinPlugin.getGenericBinPathProvider()
					.getXsltToolsPath());

			pathEnv.append(File.pathSeparator);
			// The IngeDev5 GNU ARM directory is used only for an export ("1") in the "old" format.
			// exportFormat must then be non-null, or the call throws and the outer catch only logs
			// it.
			if (isExport.equals("1") && exportFormat.equals("old") ) { //$NON-NLS-1$ //$NON-NLS-2$
				pathEnv.append(BinPlugin.getGnuArmIngedev5ToolsPath());
			} else {
				pathEnv.append(BinPlugin.getGnuArmToolsPath());
			}
			
			pathEnv.append(File.pathSeparator);

			String armsSdtToolsPath =  Platform.getPreferencesService().
				getString(GenericCorePlugin.getPluginID(), "armSdtToolsDir", "", null); //$NON-NLS-1$ //$NON-NLS-2$
			// An empty ARM SDT preference adds no entry, so no empty PATH element is produced.
			if (armsSdtToolsPath.length() != 0) {
				pathEnv.append(armsSdtToolsPath);
				pathEnv.append(File.pathSeparator);
			}
			
			pathEnv.append(GenericBinPlugin.getGenericBinPathProvider()
					.getGnuWin32ToolsPath());
			
			pathEnv.append(File.pathSeparator);
			pathEnv.append(GenericCorePlugin.getCygwinDllsPathToUse());

			// force Windows path separators
			StringUtils.replaceAll(pathEnv, '/', '\\');

			// The array handed to CommandLauncher.execute is the whole environment make gets. That
			// is why SystemRoot and TEMP are copied over one by one, and only when this JVM has
			// them defined.
			ArrayList<String> envVars = new ArrayList<String>();

			envVars.add(new StringBuilder(PATH_ENV).append("=")//$NON-NLS-1$
					.append(pathEnv.toString()).toString());

			String libraryPath = GenericBinPlugin.getGenericBinPathProvider()
					.getGnuWin32LibraryPath();
			envVars.add(new StringBuilder(LIBRARY_PATH_ENV).append("=")//$NON-NLS-1$
					.append(libraryPath).toString());

			envVars.add("CYGWIN=nodosfilewarning"); // extra option to //$NON-NLS-1$
			// prevent bad path
			// translation

			String strPath = System.getenv(SYSTEM_ROOT_ENV);
			if (strPath != null) {
				envVars.add(new StringBuilder(SYSTEM_ROOT_ENV)
						.append("=").append(strPath).toString());//$NON-NLS-1$
			}

			strPath = System.getenv(TEMP_ENV);
			if (strPath != null) {
				envVars.add(new StringBuilder(TEMP_ENV).append("=")//$NON-NLS-1$
						.append(strPath).toString());
			}

			ArrayList<String> buildArguments = new ArrayList<String>(10);

			// Unless the "makefileCmdEcho" preference is on, -s stops make from echoing commands.
			// -k lets make carry on after a failed target so that more errors are reported in one
			// run.
			boolean makefileCmdDebug = Platform.getPreferencesService().
				getBoolean(GenericCorePlugin.getPluginID(), "makefileCmdEcho", false, null); //$NON-NLS-1$
			if (!makefileCmdDebug) {
				buildArguments.add("-s"); //$NON-NLS-1$
			}

			buildArguments.add("-k"); //$NON-NLS-1$

			IPath varsPath = WorkspaceVars.getVarsLocation();
			buildArguments.add(new StringBuilder("-I") //$NON-NLS-1$
					.append(varsPath.toString()).toString());

			buildArguments.add(new StringBuilder("-C") //$NON-NLS-1$
					.append(workingDirectory).toString());

			// The file must resolve to an IU32File in the U32 model. Its subproject name selects
			// both the object directory and the makefile.
			if (file != null) {
				IU32Element u32element = CorePlugin.getDefault().getU32Model()
						.getU32Element(file);
				IU32File u32File = (IU32File) u32element;
				final String subProjectName = u32File.getParent()
						.getU32SubProject().getName();

				// verify object directory
				IPath objRelativePath = new Path(
						"Obj"); //$NON-NLS-1$
				objRelativePath = objRelativePath.append(subProjectName);
				objRelativePath = objRelativePath.append(config);

				// The object directory, for example Obj/App/Debug under the project, is created
				// beforehand when it is missing.
				File objPath = new File(workingDirectory.append(
						objRelativePath).toString());
				if (!objPath.exists()) {
					objPath.mkdirs();
				}

				// The per-configuration makefile is given relative to the -C directory, for
				// example App/Debug/makefile.mk.
				IPath makefileLocation = new Path(subProjectName);
				makefileLocation = makefileLocation.append(config);
				makefileLocation = makefileLocation
						.append("makefile.mk"); //$NON-NLS-1$

				buildArguments.add(new StringBuilder("-f") //$NON-NLS-1$
						.append(makefileLocation).toString());

				buildArguments.add("-B"); // Unconditionally make all //$NON-NLS-1$
											// targets.

				IPath fileTarget = new Path("Obj"); //$NON-NLS-1$
				fileTarget = fileTarget.append(subProjectName);
				fileTarget = fileTarget.append(config);
				fileTarget = fileTarget
								.append(new StringBuilder(FileGeneratorUtils
										.getFileNameRoot(file.getName()))
										.append(".o").toString()); //$NON-NLS-1$

				// escape spaces in the make target
				String fileRule = fileTarget.toString().replace(" ", "\\ ");//$NON-NLS-1$ //$NON-NLS-2$
				buildArguments.add(fileRule);				
			} else {

				// A normal build runs the project-level makefile.mk, passes the configuration in
				// CFG_NAME, and targets "build_<subproject>" or "clean_<subproject>".
				if (isExport.equals("0")) { //$NON-NLS-1$
					buildArguments
							.add(new StringBuilder("-f") //$NON-NLS-1$
									.append("makefile.mk").toString()); //$NON-NLS-1$
					
					// configuration name passed to the makefile
					buildArguments.add(new StringBuilder("CFG_NAME=").append(config).toString()); //$NON-NLS-1$

					if (kind == IncrementalProjectBuilder.CLEAN_BUILD) {
						buildArguments
								.add(new StringBuilder("clean") //$NON-NLS-1$
										.append("_").append(subproject).toString()); //$NON-NLS-1$	
					} else {
						// incremental build uses the same parameters as full build
						buildArguments
								.add(new StringBuilder("build") //$NON-NLS-1$
										.append("_").append(subproject).toString()); //$NON-NLS-1$	 
					}
				} else {
					buildArguments
							.add(new StringBuilder("-f") //$NON-NLS-1$
									.append("export.mk") //$NON-NLS-1$
									.toString());

					buildArguments.add(new StringBuilder(
							"EXPORT_SUBPROJECTS_LIST=").append(subproject).toString()); //$NON-NLS-1$
					buildArguments.add(new StringBuilder(
							"EXPORT_CONFIGS_LIST=").append(config).toString()); //$NON-NLS-1$
					buildArguments.add(new StringBuilder(
							"EXPORT_FORMAT=").append(exportFormat).toString()); //$NON-NLS-1$

					//Check exportPath
					exportPath = exportPath.replace('\\', '/'); //Change windows path separator with unix path separator
					// Only one trailing slash is dropped after backslashes become slashes.
					// "C:\out\" becomes "C:/out", and "C:/out//" becomes "C:/out/".
					if (exportPath.endsWith("/")){ //$NON-NLS-1$
						exportPath = exportPath.substring(0, exportPath.lastIndexOf("/")); //Remove unix path separators if exists //$NON-NLS-1$
					}
					buildArguments
							.add(new StringBuilder("EXPORT_PATH=") //$NON-NLS-1$
									.append(exportPath).toString());

					buildArguments.add(new StringBuilder(
							"STRIP_SYMBOLS=").append(stripSymbols).toString()); //$NON-NLS-1$

					String tmpDirPath = FileUtils.SYSTEM_TMP_DIR;
					tmpDirPath = tmpDirPath.replace('\\', '/'); //Change windows path separator with unix path separator
					if (tmpDirPath.endsWith("/")){ //$NON-NLS-1$
						tmpDirPath = tmpDirPath.substring(0, tmpDirPath.lastIndexOf("/")); //Remove unix path separators if exists //$NON-NLS-1$
					}
					buildArguments.add(new StringBuilder(
							"TMP_PATH=").append(tmpDirPath).toString());  				 //$NON-NLS-1$

					if (kind == IncrementalProjectBuilder.CLEAN_BUILD) {
						// An export always uses the lowercase target "clean_all" or "build_all".
						// Subprojects are chosen through EXPORT_SUBPROJECTS_LIST, not through the
						// target name.
						buildArguments
						.add(new StringBuilder("clean") //$NON-NLS-1$
						.append("_").append("ALL".toLowerCase(Locale.ENGLISH)).toString());					 //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						// incremental build uses the same parameters as full build
						buildArguments
						.add(new StringBuilder("build") //$NON-NLS-1$
						.append("_").append("ALL".toLowerCase(Locale.ENGLISH)).toString());		 //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}

						
			// Per-project session property holding the work units reported at the end of the
			// previous run. It is fed to StreamMonitor as the expected total, and is 100 when
			// nothing has been stored yet. It is cleared when the run is cancelled, so the next
			// run falls back to 100.
			QualifiedName qName = new QualifiedName(CorePlugin.getPluginID(),
					"progressMonitor"); //$NON-NLS-1$
			Integer isRebuild = (Integer) getProject()
					.getSessionProperty(qName);
			if (isRebuild == null) {
				isRebuild = 100;
			}
			last = isRebuild;

			ArrayList<String> errorParsers = new ArrayList<String>();
			// An export ("1") gets both the ARM SDT and the GNU parsers. Otherwise the parsers
			// follow the toolchain of the active configuration, even when a different configName
			// was passed in.
			if( isExport.equals("1") ) { //$NON-NLS-1$
				// Export: add both ARM SDT and GNU error parsers
				errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
				.append(".ARMSDTCCASErrorParser").toString()); //$NON-NLS-1$				
				errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
				.append(".ARMSDTARErrorParser").toString()); //$NON-NLS-1$				
				errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
				.append(".ARMSDTLDErrorParser").toString()); //$NON-NLS-1$	
				
				errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
				.append(".GNUASErrorParser").toString()); //$NON-NLS-1$				
				errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
				.append(".GNUCCErrorParser").toString()); //$NON-NLS-1$				
				errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
				.append(".GNUARErrorParser").toString()); //$NON-NLS-1$				
				errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
				.append(".GNULDErrorParser").toString()); //$NON-NLS-1$	
			} else {
				// Add error parsers according to the toolchain present in active configuration  						
				if (project.getActiveConfig().getToolChain() instanceof ArmSdtToolChain ) {
					errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
					.append(".ARMSDTCCASErrorParser").toString()); //$NON-NLS-1$				
					errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
					.append(".ARMSDTARErrorParser").toString()); //$NON-NLS-1$				
					errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
					.append(".ARMSDTLDErrorParser").toString()); //$NON-NLS-1$	
				} else {
					errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
					.append(".GNUASErrorParser").toString()); //$NON-NLS-1$				
					errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
					.append(".GNUCCErrorParser").toString()); //$NON-NLS-1$				
					errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
					.append(".GNUARErrorParser").toString()); //$NON-NLS-1$				
					errorParsers.add(new StringBuilder(GenericCorePlugin.getPluginID())
					.append(".GNULDErrorParser").toString()); //$NON-NLS-1$	
				}			
			}

			// Common error parsers 
			errorParsers.add(new StringBuilder(CorePlugin.getPluginID())
			.append(".CheckU32BinFileErrorParser") //$NON-NLS-1$
				.toString()); 
			errorParsers.add(new StringBuilder(CorePlugin.getPluginID())
			.append(".IngesignErrorParser") //$NON-NLS-1$
				.toString()); 
			errorParsers.add(new StringBuilder(CorePlugin.getPluginID())
			.append(".ResourceCompilerErrorParser") //$NON-NLS-1$
				.toString()); 
			errorParsers.add( new StringBuilder(GenericCorePlugin
			.getPluginID()).append(".IngPackagerErrorParser") //$NON-NLS-1$
				.toString()); 
			errorParsers.add( new StringBuilder(GenericCorePlugin
			.getPluginID()).append(".GnuMakeErrorParser") //$NON-NLS-1$
				.toString()); 
			
			String[] errorParserIds = errorParsers.toArray(new String[errorParsers.size()]);

			// Both managers get the same parser ids. The stdout one writes to the console stream,
			// the stderr one to the error stream. Only the stderr one receives the error counter.
			this.epmStdoutStream = new IngenicoErrorParserManager(getProject(),
					workingDirectory, this, errorParserIds);
			this.epmStderrStream = new IngenicoErrorParserManager(getProject(),
					workingDirectory, this, errorParserIds);
			if (!consoleCDT) {
				this.epmStdoutStream.setOutputStream(new NoCloseOutputStream(System.out));
				this.epmStderrStream.setOutputStream(new NoCloseOutputStream(System.err));
			} else {
				this.epmStdoutStream.setOutputStream(cos);
				this.epmStderrStream.setOutputStream(getErrorStream());
			}

			StreamMonitor streamMon = new StreamMonitor(
					new SubProgressMonitor(monitor, 100), this.epmStdoutStream,
					last);
			OutputStream stdout = this.epmStdoutStream.getCachedOutputStream();
			OutputStream stderr = this.epmStderrStream.getCachedOutputStream();

			String[] buildArgs = buildArguments
					.toArray(new String[buildArguments.size()]);
			String[] env = envVars.toArray(new String[envVars
					.size()]);

			// A null process means make could not be started; the launcher's error message is then
			// reported like a failed run.
			p = launcher.execute(buildCommand, buildArgs, env,
					workingDirectory, monitor);
			

			if (p != null) {
				try {
					// Close the input of the process since we will never write
					// to
					// it
					p.getOutputStream().close();
				} catch (IOException e) {
				}

				// The maximum error count comes from the "maxErrorNumber" preference, 50 by
				// default. The counter is attached to the stderr manager only, so
				// checkTooManyErrors below is asked about that manager.
				int maxErrorNb = Platform.getPreferencesService().
					getInt(GenericCorePlugin.getPluginID(), "maxErrorNumber", 50, null); //$NON-NLS-1$

				IngenicoErrorParserCounter epc = new IngenicoErrorParserCounter(
						p, maxErrorNb);
				this.epmStderrStream.setErrorParserCounter(epc);

				// The sub-monitor has zero work, so waiting for make does not move the progress
				// bar. StreamMonitor drives the progress from the output it reads.
				if (launcher.waitAndRead(stdout, stderr,
						new SubProgressMonitor(monitor, 0)) != CommandLauncher.OK) {
					errMsg = launcher.getErrorMessage();
				}

				monitor.subTask("Updating project"); //$NON-NLS-1$
				try {
					IU32Project u32Proj = CorePlugin.getU32Project(getProject());
					// The Obj and Bin folders of every project from getDependenciesWithSources are
					// refreshed fully so generated files show up in the workspace.
					Set<IFolder> refreshFolders = new HashSet<IFolder>();
					
					//we want to refresh the Obj and the Bin folders of the current project
					//and of all its dependent projects too (linked libs and modules)
					if( u32Proj != null ) {
						Set<IProject> projectsToRefresh = u32Proj.getDependenciesWithSources();
						for (IProject proj : projectsToRefresh) {
							IFolder objFold = proj.getFolder("Obj"); //$NON-NLS-1$
							IFolder binFold = proj.getFolder("Bin"); //$NON-NLS-1$
							
							objFold.refreshLocal(IResource.DEPTH_INFINITE, null);
							binFold.refreshLocal(IResource.DEPTH_INFINITE, null);
							
							refreshFolders.add(objFold);
							refreshFolders.add(binFold);
						}
					}
					
					// The extension set is static and loaded once for all builder instances. If
					// loading throws partway through, the set keeps whatever was added and is not
					// loaded again, because it is no longer null.
					if (extensionsFoldersToRefresh == null) {
						extensionsFoldersToRefresh = new HashSet<IExtraFolderToRefresh>();
						IExtensionPoint extraDirectoryRefreshAfterBuildExtension = null;
						try {
							extraDirectoryRefreshAfterBuildExtension = Platform.getExtensionRegistry().getExtensionPoint(
									GenericCorePlugin.getPluginID(),
									"extraDirectoryRefreshAfterBuild"); //$NON-NLS-1$
							if (extraDirectoryRefreshAfterBuildExtension != null) {
								IExtension[] extensions = extraDirectoryRefreshAfterBuildExtension.getExtensions();
								for (IExtension ext : extensions) {
									for (IConfigurationElement configElement : ext.getConfigurationElements()) {
										if (configElement.getName().equals(
												"extraDirectoryRefreshAfterBuild")) { //$NON-NLS-1$
											IExtraFolderToRefresh foldersToRefresh = null;
											foldersToRefresh = (IExtraFolderToRefresh) configElement
											.createExecutableExtension("class"); //$NON-NLS-1$
											extensionsFoldersToRefresh.add(foldersToRefresh);
										}
									}
								}		
							}
						} catch (Exception e) {
							//just get no extensions then, continue
						}
					}
					
					for (IExtraFolderToRefresh foldersToRefresh : extensionsFoldersToRefresh) {
						for (IFolder oneFolder : foldersToRefresh.getFoldersToRefresh(getProject())) {
							// Folders already refreshed as Obj/Bin of a dependency are skipped, so
							// an extension naming the same IFolder does not cause a second deep
							// refresh.
							if (!refreshFolders.contains(oneFolder)) {
								oneFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
							}
						}
					}
					
				} catch (CoreException e) {
					
				}
			} else {
				errMsg = launcher.getErrorMessage();
			}

			// A completed run stores the work it reported, for example 340, as the next run's
			// expected total. A cancelled run removes the value.
			getProject().setSessionProperty(qName,
					!monitor.isCanceled() ? Integer.valueOf(streamMon.getWorkDone()) : null);

			// Failure text looks like: Build error: "<tools>\make.exe" -s -k -I<vars> -C<project>
			// -fmakefile.mk CFG_NAME=Debug build_ALL, then a new line with the launcher message in
			// parentheses.
			if (errMsg != null) {
				StringBuilder buf = new StringBuilder(
						buildCommand.toString()).append(" "); //$NON-NLS-1$
				for (String buildArg : buildArgs) {
					buf.append(buildArg);
					buf.append(' ');
				}
				StringBuilder errorDesc;
				if (kind == IncrementalProjectBuilder.CLEAN_BUILD) {
					errorDesc = new StringBuilder(
							"Clean error: ").append(buf); //$NON-NLS-1$
				} else {
					errorDesc = new StringBuilder(
							"Build error: ").append(buf); //$NON-NLS-1$
				}
				buf = new StringBuilder(errorDesc);
				buf.append(StringConstants.LINE_SEPARATOR);
				buf.append("(").append(errMsg).append(")"); //$NON-NLS-1$ //$NON-NLS-2$

				cos.write(buf.toString().getBytes());
				cos.flush();
			}

			// Display a message describing why the builder must stop
			checkTooManyErrors(getErrorStream(), this.epmStderrStream);

			// Both cached streams are closed before the managers turn parsed output into markers.
			stdout.close();
			stderr.close();
			monitor.subTask("Creating Markers"); //$NON-NLS-1$
			this.epmStdoutStream.reportProblems();
			this.epmStderrStream.reportProblems();
		} catch (Exception e) {
			CCorePlugin.log(e);
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Writes a message to the given stream and sets a problem marker when the
	 * error counter limit has been reached.
	 * 
	 * @param cos stream receiving the message
	 * @param epm error parser manager holding the error counter
	 */
	protected void checkTooManyErrors(OutputStream cos,
			IngenicoErrorParserManager epm) {
		if (epm != null) {
			IngenicoErrorParserCounter epc = epm.getErrorParserCounter();
			if (epc != null) {
				if (epc.isCounterLimitReached()) {
					// Write an error message
					String tooManyErrors = "Too many errors!"; //$NON-NLS-1$
					StringBuilder message = new StringBuilder();
					message.append(System.getProperty("line.separator"));	 //$NON-NLS-1$
					message.append("********************").append( //$NON-NLS-1$
							StringConstants.LINE_SEPARATOR).append("* ") //$NON-NLS-1$
					.append(tooManyErrors).append(" *") //$NON-NLS-1$
					.append(StringConstants.LINE_SEPARATOR).append(
							"********************").append( //$NON-NLS-1$
							StringConstants.LINE_SEPARATOR);

					try {
						cos.write(message.toString().getBytes());
						cos.flush();
					} catch (IOException e) {
						
					}
					
					// set a problem marker with the message
					epm.generateMarker(null, 0, tooManyErrors, 0, null);
				}
			}
		}
	}

	/**
	 * Closes the output stream and destroys the last launched process before throwing
	 * OperationCanceledException. Does nothing when the monitor is null or not cancelled.
	 */
	public void checkCancel(IProgressMonitor monitor, OutputStream cos) {
		if ((monitor != null) && monitor.isCanceled()) {
			try {
				if (consoleCDT) {
					cos.close();
				}
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}

			if (p != null) {
				p.destroy();
			}
			throw new OperationCanceledException();
		}
	}

	
	/**
	 * Checks if the paths of the current project and of its dependent projects
	 * contain forbidden characters.
	 * @param multiStatus The multistatus to update in case if an error occurs
	 * @param projectDescr Project descriptor
	 * @throws CoreException 
	 */	
	private void checkProjectPathesValid(MultiStatus multiStatus, IU32ProjectDescriptor projectDescr) throws CoreException {
		
		// Check if the project path is valid
		IProject currentProject = projectDescr.getProjectContent().getProject();
		// The label becomes "dependent project" once the project's own path passes. An empty
		// result from checkProjectPathValid means the path is accepted.
		String projectString = "project"; //$NON-NLS-1$
		String checkedProjectPath = currentProject.getLocation().toString();
		String invalidChars = ProjectUtils.checkProjectPathValid( checkedProjectPath );
		if ( invalidChars.length() == 0 ) {
			// Check if the path from dependent projects are valid
			final IProject[] dependentProjects  = CorePlugin.getU32Project(currentProject).getDependentProjects();
	    	projectString = "dependent project"; //$NON-NLS-1$
			for (IProject dependentProject : dependentProjects) {
				// Dependents that do not exist are skipped. The first dependent with forbidden
				// characters ends the scan and is the one reported.
				if (dependentProject.exists()) {
					checkedProjectPath = dependentProject.getLocation().toString();
					invalidChars = ProjectUtils.checkProjectPathValid( checkedProjectPath );
					if ( invalidChars.length() != 0 ) {
						// If project path is not valid, just break from the loop
						break;
					}
				}
			}
		}
		if ( invalidChars.length() != 0 ) {
			multiStatus.add(
				CorePlugin.makeStatus(IStatus.ERROR,
					MessageFormat.format(
						new StringBuilder("''{0}'': ''{1}'' ").append(projectString).append(" path contains forbidden characters ''{2}''") //$NON-NLS-1$ //$NON-NLS-2$
						.toString(), 
						checkedProjectPath, new Path(checkedProjectPath).lastSegment() ,invalidChars), null));
		}
	}
	
	/**
	 * Checks if the data root directory is available
	 * @param multiStatus The multistatus to update in case if an error occurs
	 * @param projectDescr Project descriptor
	 */	
	private void checkDataRootDirIsAvailable(MultiStatus multiStatus, IU32ProjectDescriptor projectDescr) {
		// Check that the folder specified as Data Root Dir exists (if it has been specified in project properties)
		String dataRootDir = projectDescr.getProjectContent().getDataRootDir();
		// An empty data root means none is configured, so nothing is checked. The value must be
		// non-null.
		if ( dataRootDir.length() != 0 ) {
			IFolder dataRootFolder = getProject().getFolder(dataRootDir);
			if (dataRootFolder == null || !dataRootFolder.exists()) {
				if (dataRootFolder != null){
					multiStatus.add(
							CorePlugin.makeStatus(
									IStatus.ERROR,
									MessageFormat.format(
											"Data root directory ''{0}'' was not found. Please check data files properties.", dataRootFolder.getName()), null)); //$NON-NLS-1$
				} else {
					multiStatus.add(
							CorePlugin.makeStatus(
									IStatus.ERROR,
									"Data root directory was not found. Please check data files properties.", null)); //$NON-NLS-1$
				}
			}
		}
	}
	
	/**
	 * Checks if the OS in the project is available
	 * @param multiStatus The multistatus to update in case if an error occurs
	 * @param projectDescr Project descriptor
	 * @throws CoreException 
	 */	
	private void checkOSIsAvailable(MultiStatus multiStatus, IU32ProjectDescriptor projectDescr) throws CoreException {
		// First verify that the OS is available
		String osVersion = projectDescr.getProjectContent().getAttribute(
				"u32OsVersion"); //$NON-NLS-1$
		// A null, empty or "DEFAULT" version means the default OS version. The match against
		// installed OS libraries is an exact string comparison.
		if (osVersion == null || osVersion.equals("") //$NON-NLS-1$
			|| osVersion.equals("DEFAULT")) { //$NON-NLS-1$
			osVersion = U32OsUtils.getDefaultOsVersion();
		}
	
		U32OsLibrariesContainer allInstalledOs = U32OsUtils
				.getAllInstalledOSLibs();
		boolean isOsManaged = false;
		for (IU32OsLibraries os : allInstalledOs.getU32OsLibrariesTable()) {
			if (os.getVersion().equals(osVersion)) {
				isOsManaged = true;
				break;
			}
		}
		if (!isOsManaged) {
			multiStatus
					.add(
							CorePlugin.makeStatus(
									IStatus.ERROR,
									MessageFormat.format(
											"OS version ''{0}'' was not found: please check OS is managed in ''U32 OS Libraries'' preferences.", osVersion), //$NON-NLS-1$ 
											null));
		}
	}
	
	/**
	 * Checks if linked libraries of the project are available
	 * @param multiStatus The multistatus to update in case if an error occurs
	 * @param projectDescr Project descriptor
	 * @throws CoreException 
	 */	
	private void checkLinkedLibrariesAreAvailable(MultiStatus multiStatus, IU32ProjectDescriptor projectDescr) throws CoreException {
		//Third verify that the Linked Libs are available
		ISubProjectDescriptor[] subProjects = projectDescr.getProjectContent().getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : subProjects) {
			// Subprojects of type "resourceModule" are skipped; every other subproject must have a
			// non-null "type" attribute.
			if (!subProject.getAttribute("type").equals("resourceModule")) { //$NON-NLS-1$ //$NON-NLS-2$
				LinkedAddedItem[] linkedLibItems = subProject.getLinkedLibraries();
				for (LinkedAddedItem linkedLibItem : linkedLibItems) {
					// First - Check that the parent project exists
					if (!linkedLibItem.getParentProject().exists()) {
						multiStatus.add(
								CorePlugin.makeStatus(
										IStatus.ERROR,
										MessageFormat.format(
														"The linked library ''{0}'' in subproject ''{1}'' was not found: the library parent project ''{2}'' does not exist!", //$NON-NLS-1$
														new Object[] {
																linkedLibItem
																		.getName(),
																subProject
																		.getName(),
																linkedLibItem
																		.getParentProject()
																		.getName() }), null));
						// Second - Check that the parent project is open 
						// (only if the linked library contains sources)
					} else if (linkedLibItem.hasSources() && !linkedLibItem.getParentProject().isOpen()) {
						multiStatus.add(
								CorePlugin.makeStatus(
										IStatus.ERROR,
										MessageFormat.format(
														"The linked library ''{0}'' in subproject ''{1}'' cannot be accessed: the library parent project ''{2}'' is closed!", //$NON-NLS-1$
														new Object[] {
																linkedLibItem
																		.getName(),
																subProject
																		.getName(),
																linkedLibItem
																		.getParentProject()
																		.getName() }), null));
					} else { 
						// Third - Check that the library version can be read in the parent project
						try {
							linkedLibItem.getVersion();
						} catch (IOException e) {
							multiStatus.add(CorePlugin.makeStatus(
									IStatus.ERROR,
									MessageFormat.format(
											"The linked library ''{0}'' in subproject ''{1}'' was not found: library missing in parent project ''{2}''!", //$NON-NLS-1$
											new Object[] {
													linkedLibItem.getName(),
													subProject.getName(),
													linkedLibItem.getParentProject().getName()}), null));
						}				
					}
				}
			}
		}
	}
	
	/**
	 * Checks if linked sources of the project are available
	 * @param multiStatus The multistatus to update in case if an error occurs
	 * @param projectDescr Project descriptor
	 */	
	private void checkLinkedSourcesAreAvailable(MultiStatus multiStatus, IU32ProjectDescriptor projectDescr) {
		ISubProjectDescriptor[] subProjects = projectDescr.getProjectContent().getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : subProjects) {
			// Only the existence of each linked file's parent project is checked. Resource modules
			// and "InterModuleLib" are left out.
			if (!subProject.getAttribute("type").equals("resourceModule") && //$NON-NLS-1$ //$NON-NLS-2$
				// the InterModuleLib subproject is not checked
				!subProject.getName().equals("InterModuleLib") ) { //$NON-NLS-1$
				// Retrieve all the linked files 
				Vector<LinkedFile> linkedFiles = subProject.getWorkspaceLinkedFiles();
				// For each linked file, try to access to its parent project and check if the project exists
				for (LinkedFile linkedFile : linkedFiles) {
					IProject parentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(linkedFile.getParentName());
					if (!parentProject.exists()) {
						multiStatus.add(CorePlugin.makeStatus(
								IStatus.ERROR,
								MessageFormat.format("The linked file ''{0}'' in subproject ''{1}'' was not found: the file parent project ''{2}'' does not exist!", //$NON-NLS-1$
								new Object[] { linkedFile.getName(),
								subProject.getName(),
								linkedFile.getParentName() }), null));
					}
				}
			}
		}
	}
	
	/**
	 * Checks the cohesion between:
	 * - added common modules configuration mapping and the active configuration
	 * - linked libraries configuration mapping and the active configuration
	 * An error may be raised for an incompatibility of the following aspects:
	 *  - ingedev5 format support (true or false)
	 *  - toolchain platform
	 *  - toolchain
	 * @param multiStatus The multistatus to update in case if an error occurs
	 * @param projectDescr Project descriptor
	 * @throws CoreException 
	 */	
	private void checkActiveConfigurationMappingCohesion(MultiStatus multiStatus, IU32ProjectDescriptor projectDescr) throws CoreException {
		// Management of added common modules
		final String activeConfigName = projectDescr.getProjectContent().getActiveConfig().getName();
		// Get the list of added common modules
		final LinkedAddedItem[] addedComMods = projectDescr.getProjectContent().getAddedCommonModules();
		for (LinkedAddedItem addedComMod : addedComMods) {
			MappedConfig mappedConfig = addedComMod.getMappedConfig(activeConfigName);
			if (mappedConfig != null) {
				// A missing mapping or an empty mapped configuration name means this item is not
				// used by the active configuration, so it is not checked.
				if (!mappedConfig.getConfigName().equals("")) { //$NON-NLS-1$
					IU32ConfigDescriptor projConfigDescr = projectDescr.getProjectContent().getConfig(mappedConfig.getProjectConfigName());
					try {
						IToolChain addComModToolChain = U32ToolChainFactory.getToolChain( 
								addedComMod.getToolchainID(mappedConfig.getProjectConfigName()));
						boolean compatibleConfigFound = true;
						String projErrorValue = ""; //$NON-NLS-1$
						String addedComModErrorValue = ""; //$NON-NLS-1$
						// Check if the current added common module is in the same IngeDev format than the current project format
						if (projConfigDescr.isIngedev5Format() != addedComMod.isIngeDev5Format(mappedConfig.getProjectConfigName())) {
							projErrorValue = MessageFormat.format(
								"IngeDev {0} format", projConfigDescr.isIngedev5Format() ? "old" : "new"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									
							addedComModErrorValue = MessageFormat.format(
								"IngeDev {0} format", addedComMod.isIngeDev5Format(mappedConfig.getProjectConfigName()) ? "old" : "new");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							compatibleConfigFound = false;
						} 
						// Check if the current added common module has got the same toolchain platform than the current project
						// (this aspect is checked only if the check on ingedev5 format was successful)
						if (compatibleConfigFound && 
								!(projConfigDescr.getToolChain().equals(addComModToolChain) ||
								  projConfigDescr.getToolChain().getPlatform().equals( addComModToolChain.getPlatform()))) {
							// PLATFORM_TERMINAL is shown as "U32"; any other platform is shown as
							// "WIN32".
							projErrorValue = MessageFormat.format(
									"''{0}'' toolchain platform", //$NON-NLS-1$ 
									projConfigDescr.getToolChain().getPlatform() == IToolChain.Platform.PLATFORM_TERMINAL?
										"U32": "WIN32"); //$NON-NLS-1$ //$NON-NLS-2$
							addedComModErrorValue = MessageFormat.format(
									"''{0}'' toolchain platform", //$NON-NLS-1$ 
									addComModToolChain.getPlatform() == IToolChain.Platform.PLATFORM_TERMINAL?
										"U32": "WIN32"); //$NON-NLS-1$ //$NON-NLS-2$
							compatibleConfigFound = false;
						}
						if (!compatibleConfigFound) {
							multiStatus.add(CorePlugin.makeStatus(
									IStatus.ERROR,
									MessageFormat.format(
											"The ''{0}'' added common module ''{1}'' configuration {2} is not compatible with the project ''{3}'' configuration {4}!", //$NON-NLS-1$ 
											new Object[] {
												addedComMod.getName(),
												mappedConfig.getConfigName(),
												projErrorValue,
												mappedConfig.getProjectConfigName(),
												addedComModErrorValue}), 
												null));
						}
					} catch (Exception e) {
						multiStatus.add(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format(
								"''{0}'' added common module configurations mapping checking error: ''{1}''.", //$NON-NLS-1$ 
								new Object[] {
									addedComMod.getName(),
									e.getMessage()	}), null));
					}
				}
			}
		}
		
		// Management of linked libraries 
		// (a check is done on the cohesion of the mappings between project configurations and
		//  linked libraries configurations)
		ISubProjectDescriptor[] subProjects = projectDescr.getProjectContent().getSubProjectsDescr();
		for (ISubProjectDescriptor subProject : subProjects) {
			LinkedAddedItem[] linkedLibItems = subProject.getLinkedLibraries();
			for (LinkedAddedItem linkedLibItem : linkedLibItems) {
				// Retrieve the mapped configuration for the received configuration
				MappedConfig mappedConfig = linkedLibItem.getMappedConfig(activeConfigName);
				if (mappedConfig != null) {
					if (!mappedConfig.getConfigName().equals("")) { //$NON-NLS-1$
						IU32ConfigDescriptor projConfigDescr = 
							projectDescr.getProjectContent().getConfig(mappedConfig.getProjectConfigName());
						try {
							boolean compatibleConfigFound = true;
							String projErrorValue = ""; //$NON-NLS-1$
							String linkedLibErrorValue = ""; //$NON-NLS-1$
							// Check if the current linked library is in the same IngeDev format than the current project format
							if( projConfigDescr.isIngedev5Format() != linkedLibItem.isIngeDev5Format(mappedConfig.getProjectConfigName() )) {
								projErrorValue = MessageFormat.format(
									"IngeDev {0} format", projConfigDescr.isIngedev5Format() ? "old" : "new"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
										
								linkedLibErrorValue = MessageFormat.format(
									"IngeDev {0} format", linkedLibItem.isIngeDev5Format(mappedConfig.getProjectConfigName()) ? "old" : "new");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								compatibleConfigFound = false;
							}
							// Check if the current configuration is compatible with the linked library project config
							// (this aspect is checked only if the check on ingedev5 format was successful)
							if( compatibleConfigFound ) {
								// Case when the linked lib is in the same project with sources being linked to the current subproject
								if (linkedLibItem.getParentProject().equals( projectDescr.getProjectContent().getProject() ) &&
									linkedLibItem.hasSources() ) {
									// In a same project, the configurations must have the same names
									if ( !mappedConfig.getProjectConfigName().equals( mappedConfig.getConfigName() ) ) {
										projErrorValue = "name"; //$NON-NLS-1$
										linkedLibErrorValue = "name"; //$NON-NLS-1$
										compatibleConfigFound = false;
									}
								} else {
									// All the other cases, the toolchain is checked
									IToolChain linkedLibToolChain = U32ToolChainFactory.getToolChain(linkedLibItem.getToolchainID(mappedConfig.getProjectConfigName()));
									if( !projConfigDescr.getToolChain().equals(linkedLibToolChain) ) {
										projErrorValue = MessageFormat.format(
											"''{0}'' toolchain", projConfigDescr.getToolChain().getName()); //$NON-NLS-1$
										linkedLibErrorValue = MessageFormat.format(
											"''{0}'' toolchain", linkedLibToolChain.getName());//$NON-NLS-1$
										compatibleConfigFound = false;
									}
								}
							}
							if (!compatibleConfigFound) {
								multiStatus.add(CorePlugin.makeStatus(
										IStatus.ERROR,
										MessageFormat.format(
												"Subproject ''{0}'': the ''{1}'' linked library ''{2}'' configuration {3} is not compatible with the project ''{4}'' configuration {5}!", //$NON-NLS-1$ 
												new Object[] {
													subProject.getName(),
													linkedLibItem.getName(),
													mappedConfig.getConfigName(),
													projErrorValue,
													mappedConfig.getProjectConfigName(),
													linkedLibErrorValue}), 
													null));
							}
						} catch (Exception e) {
							multiStatus.add(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Subproject ''{0}'': ''{1}'' linked library configurations mapping checking error: ''{2}''.", //$NON-NLS-1$ 
									new Object[] {
										subProject.getName(),
										linkedLibItem.getName(),
										e.getMessage()	}), null));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Write an error message before the error stream set for the build
	 * @param errorMessage Message to display
	 * @throws CoreException 
	 */	
	private void writeErrorMessage(StringBuilder errorMessage) throws IOException, CoreException {
		// Written as bytes in the platform default charset.
		getErrorStream().write(errorMessage.toString().getBytes());
	}
	
	/**
	 * Get the Error Stream according to the "cdt console" settings 
	 * @return the error stream
	 * @throws CoreException
	 */
	private OutputStream getErrorStream() throws CoreException{
		// With the CDT console the console must already have been started by build() or clean().
		if (consoleCDT) {
			return console.getErrorStream();
		} else {
			return System.err;
		}
	}
}
