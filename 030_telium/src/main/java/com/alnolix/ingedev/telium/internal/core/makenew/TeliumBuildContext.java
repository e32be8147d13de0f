/*
 * Holds the state of one Telium build session in public fields that builders and providers read
 * and write. The four-argument constructor reads the project, content and configuration
 * descriptors from the builder's project, applies optional builder arguments, and sizes the
 * progress monitor. It then picks CDT console or standard streams, clears problem markers, creates
 * two error parser managers and a MultiStatus, and rejects projects whose major version differs.
 * The console, cancellation and error helpers use cos, errorStream, memoEpmErrors and project,
 * which only that constructor sets.
 */
package com.alnolix.ingedev.telium.internal.core.makenew;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class TeliumBuildContext {

	public ACBuilder builder = null;
	public ITeliumProjectDescriptor projectDesc = null;
	public ITeliumProjectContentDescriptor projectContentDesc = null;
	public ITeliumConfigDescriptor configDesc = null;
	public IResource sourceFile = null;
	public String configName = null;
	public String projectType = null;
	public IConsole console = null;
	public IProject project = null;
	public IProject rootProject = null;
	public ITeliumBuildToolchainProvider toolchainProvider;
	public ITeliumBuildSignatureProvider signatureProvider;
	/**
	 * Separate parsers are created for the process's standard error and standard output;
	 * checkCancel closes the cached stream of the stderr one.
	 */
	public IngenicoErrorParserManager epmStderrStream = null;
	public IngenicoErrorParserManager epmStdoutStream = null;
	public boolean generateBuildFilesWhenBuilding;
	public boolean removeMarker = true;
	public String stripSymbols = null;
	public boolean consoleCDT = true;
	public OutputStream cos; // Console OutputStream
	public OutputStream errorStream;
	/**
	 * Error messages already reported; as a HashSet, a message that repeats is stored once.
	 */
	public HashSet<String> memoEpmErrors = null;
	public String teliumCompatibility = null;
	public String binaryName = null;
	public String buildArgMsg = null;
	/**
	 * Running build process, if any; checkCancel destroys it on cancellation.
	 */
	public Process p = null;
	public MultiStatus multiStatus = null;
	/**
	 * Build kind from IncrementalProjectBuilder; FULL_BUILD adds one progress task in the
	 * constructor.
	 */
	public int kind;
	public IProgressMonitor monitor;

	public TeliumBuildContext(ACBuilder builder, int kind, Map<String, String> args, IProgressMonitor monitor) {
		try {
			this.kind = kind;
			this.monitor = monitor;
			this.builder = builder;
			// Project and rootProject start as the same project, the one the builder is attached
			// to.
			this.rootProject = this.project = builder.getProject();
			this.projectDesc = TeliumCorePlugin.getTeliumProject(project).getDescriptor();
			this.projectContentDesc = projectDesc.getProjectContent();
			this.projectType = projectContentDesc.getProjectType();
			this.binaryName = projectContentDesc.getBinaryName();

			// With null args, every default stays: no source file, no strip setting, consoleCDT
			// and removeMarker true, and the active configuration.
			if (args != null) {
				String filePath = args.get("file"); // user selected path
				if (filePath != null) {
					sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filePath));
				}
				stripSymbols = args.get("stripSymbols");
				configName = args.get("configName");
				// Boolean.parseBoolean yields true only for "true" in any letter case, so any
				// other present value turns the CDT console off.
				if (args.get("consoleCDT") != null) {
					consoleCDT = Boolean.parseBoolean(args.get("consoleCDT"));
				} else {
					consoleCDT = true;
				}
				// Without this key, marker removal keeps its true default.
				if (args.get("removeAllProblemsMarkers") != null) {
					removeMarker = Boolean.parseBoolean(args.get("removeAllProblemsMarkers"));
				}
			}

			// A missing configName argument falls back to the project's active configuration.
			if (configName == null) {
				configName = projectContentDesc.getActiveConfig().getName();
			}

			configDesc = projectContentDesc.getConfig(configName);

			// Reads the generic core plugin preference, defaulting to true when it is unset.
			generateBuildFilesWhenBuilding = Platform.getPreferencesService().getBoolean(GenericCorePlugin.getPluginID(), "generateBuildFilesWhenBuilding", true, null);

			// Progress units are 100 per task: two base tasks plus one each for a full build,
			// build file generation and archive files. For example, a full build with generation
			// on and archives gives 2+1+1+1 = 5 tasks, or 500 units; an incremental build with
			// neither gives 200.
			int nbTasks = 2;
			if (kind == IncrementalProjectBuilder.FULL_BUILD) {
				nbTasks = nbTasks + 1;
			}
			if (generateBuildFilesWhenBuilding) {
				nbTasks = nbTasks + 1;
			}
			boolean isProjectHasArchiveFiles = projectContentDesc.hasArchiveFiles();
			if (isProjectHasArchiveFiles) {
				nbTasks = nbTasks + 1;
			}

			monitor.beginTask(MessageFormat.format("Performing build for project ''{0}''", project.getName()), nbTasks * 100);

			if (consoleCDT) {
				console = CCorePlugin.getDefault().getConsole();
				console.start(project);
			}
			// If the console stream cannot be obtained, the failure is logged and construction
			// goes on with cos left null.
			try {
				if (consoleCDT) {
					cos = console.getOutputStream();
				} else {
					cos = System.out;
				}
			} catch (CoreException ce) {
				CCorePlugin.log(ce);
			}

			memoEpmErrors = new HashSet<String>();
			// A CoreException from marker removal reaches the outer catch and aborts construction.
			if (removeMarker) {
				removeAllProblemsMarkers(); // Remove CDT and Ingedev markers
			}

			if (consoleCDT) {
				errorStream = console.getErrorStream();
			} else {
				errorStream = System.err;
			}
			teliumCompatibility = configDesc.getTeliumCompatibility();
			if (sourceFile == null) {
				buildArgMsg = MessageFormat.format("project ''{0}''", project.getName());
			} else {
				buildArgMsg = MessageFormat.format("source file ''{0}''", sourceFile.getName());
			}

			epmStdoutStream = new IngenicoErrorParserManager(project, project.getLocation(), builder, null);

			epmStderrStream = new IngenicoErrorParserManager(project, project.getLocation(), builder, null);

			multiStatus = new MultiStatus(TeliumCorePlugin.getPluginID(), -1, "Build operation error", null);

			checkProjectVersion();

		} catch (CoreException e) {
			CCorePlugin.log(e);
			throw new IllegalStateException(e.getStatus().getMessage(), e);
		}
	}

	public TeliumBuildContext(TeliumBuilder builder, IProgressMonitor monitor) {

	}

	public TeliumBuildContext(TeliumBuildContext buildContext, String configName) {

	}

	public TeliumBuildContext(TeliumBuildContext buildContext, IProject project, IProject rootProject, String configName) {

	}

	public TeliumBuildContext() {

	}

	/**
	 * Clears markers of these three types on the project.
	 */
	public void removeAllProblemsMarkers() throws CoreException {
		String[] markerTypesToRemove = {
			"com.alnolix.ingedev.generic.prebuildproblem", "com.alnolix.ingedev.telium.core.archivemodifierproblem",
			"org.eclipse.cdt.core.problem"
		};
		ProjectUtils.removeAllProblemMarkers(project, markerTypesToRemove);
	}

	/**
	 * Helper method allowing to check the major version of the project against
	 * the running IngeDev.
	 *
	 * @throws CoreException
	 * this exception is thrown if the project version is not
	 * compatible with the running IngeDev.
	 */
	public void checkProjectVersion() throws CoreException {

		// A positive difference means the project's major version is newer than the running
		// IngeDev and a negative one means it is older; only zero passes.
		if (this.projectDesc.getMajorVersionDiff() > 0) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Project has been created with a too recent version of IngeDev ({0}).", this.projectDesc.getCreationIngedevVersion()), null));

		} else if (this.projectDesc.getMajorVersionDiff() < 0) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Project has been created with IngeDev {0} and needs to be migrated first.", this.projectDesc.getCreationIngedevVersion()), null));
		}
	}

	public String[] getTeliumPlatformsToBuild() {
		return null;
	}

	public List<ITeliumBuildPlatformProvider> getTeliumBuildPlatformTypeProviders() {
		return null;
	}

	/**
	 * Nothing is written for an empty message; text is encoded with the platform default charset.
	 * Write failures are swallowed and are logged only when logError is true.
	 */
	public void displayMessageToConsole(OutputStream cos, String message, boolean logError) {

		try {
			if (message.length() > 0) {
				cos.write((message).getBytes());
			}
		} catch (IOException ioe) {
			if (logError) {
				CCorePlugin.log(ioe);
			}
		}
	}

	public void displayMessageToConsole(String message, boolean logError) {
		displayMessageToConsole(cos, message, logError);
	}

	/**
	 * Writes "done!" followed by one line separator to cos.
	 */
	public void displayBuildFooterInfoMessageToConsole() {
		// End of build message
		displayMessageToConsole("done!", false);
		displayMessageToConsole(ICommonConstants.LINE_SEPARATOR, false);
	}

	/**
	 * Builds a line such as "--- Project 'App', Configuration 'Debug', Compiler 'GCC' ---"; with
	 * no configuration name and no toolchain it shrinks to "--- Project 'App' ---". It prints a
	 * marker line and a line separator first, and adds no separator after the header.
	 */
	public void displayBuildHeaderInfoMessageToConsole() throws CoreException {
		String projectName = projectContentDesc.getName();
		String toolchainName = null;
		if (configDesc.getToolChain() != null)
			toolchainName = configDesc.getToolChain().getName();
		StringBuilder messageInfo = new StringBuilder("--- Project '").append(projectName);
		if (configName != null) {
			messageInfo.append("', Configuration '").append(configName);
		}
		if (toolchainName != null) {
			messageInfo.append("', Compiler '").append(toolchainName);
		}
		messageInfo.append("' ---");
		displayMessageToConsole("                                     *-*-*", false);
		displayMessageToConsole(ICommonConstants.LINE_SEPARATOR, false);
		displayMessageToConsole(messageInfo.toString(), false);
	}

	/**
	 * Does nothing unless a monitor exists and reports cancellation, so callers can invoke it
	 * between build steps.
	 */
	public void checkCancel() throws OperationCanceledException {
		if (monitor != null && monitor.isCanceled()) {
			try {
				// The stderr parser's cached stream is closed before the process is destroyed; a
				// close failure is logged and cancellation goes on.
				epmStderrStream.getCachedOutputStream().close();
			} catch (IOException ioe) {
				CCorePlugin.log(ioe);
			}

			if (p != null) {
				p.destroy();
			}
			// Obj and Bin are refreshed to full depth so the workspace reflects files left by the
			// stopped build.
			IFolder objFolder = project.getFolder("Obj");
			try {
				objFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e1) {
				// refresh failure is ignored
			}
			IFolder binFolder = project.getFolder("Bin");
			try {
				binFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e1) {
				// refresh failure is ignored
			}
			// Thrown only after the cleanup above, so callers see cancellation with the process
			// stopped and the folders refreshed.
			throw new OperationCanceledException();
		}
	}

	/**
	 * The header, for example with buildKind "build", project "App" and configuration "Debug",
	 * reads "Cannot build project 'App' for 'Debug' configuration:". MessageFormat turns each
	 * doubled quote into one quote. All writes go to errorStream with logging of write failures
	 * enabled.
	 */
	public void displayAndStoreBuildError(String buildKind, IStatus status, String errMessage) throws CoreException {

		StringBuilder errorMessage = new StringBuilder(ICommonConstants.LINE_SEPARATOR).append("Cannot ").append(buildKind).append(MessageFormat.format(" project ''{0}'' for ''{1}'' configuration:", project.getName(), configName)).append(ICommonConstants.LINE_SEPARATOR);
		displayMessageToConsole(errorStream, errorMessage.toString(), true);
		// For a MultiStatus each child message is printed and recorded, and errMessage is ignored;
		// for any other status, including null, only errMessage is printed and recorded.
		if (status instanceof MultiStatus) {
			for (IStatus child : ((MultiStatus) status).getChildren()) {
				errorMessage = new StringBuilder(child.getMessage()).append(ICommonConstants.LINE_SEPARATOR);
				displayMessageToConsole(errorStream, errorMessage.toString(), true);
				memoEpmErrors.add(child.getMessage());
			}
		} else {
			errorMessage = new StringBuilder(errMessage);
			errorMessage.append(ICommonConstants.LINE_SEPARATOR);
			displayMessageToConsole(errorStream, errorMessage.toString(), true);
			memoEpmErrors.add(errMessage);
		}
	}

}
