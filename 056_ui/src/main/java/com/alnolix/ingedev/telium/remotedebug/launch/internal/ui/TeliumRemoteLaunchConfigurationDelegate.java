package com.alnolix.ingedev.telium.remotedebug.launch.internal.ui;

import com.alnolix.ingedev.debug.core.AbstractLaunchConfigurationDelegate;
import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;
import com.alnolix.ingedev.debug.internal.core.sourcelookup.CIngSourceLocator;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumToolChainFactory;
import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.remotedebug.core.CTeliumRemoteDebugModel;
import com.alnolix.ingedev.telium.remotedebug.core.ITeliumRemoteDebugConstants;
import com.alnolix.ingedev.telium.remotedebug.launch.ui.TeliumRemoteDebugLaunchUIPlugin;
import com.alnolix.ingedev.telium.remotedebug.ui.GDBTeliumRemoteDebugger;
import com.alnolix.ingedev.telium.remotedebug.ui.TeliumRemoteDebugUIPlugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.core.IBinaryParser;
import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.utils.elf.parser.ElfBinaryExecutable;
import org.eclipse.cdt.utils.elf.parser.GNUElfParser;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.ISourceLocator;

/**
 * Starts a remote GDB debug session on a Telium project plus the DLL projects listed in the
 * configuration.
 */
public class TeliumRemoteLaunchConfigurationDelegate extends
		AbstractLaunchConfigurationDelegate {

	/**
	 * Gets the Telium project associated to the given launch configuration.
	 * 
	 * @param configuration
	 *            The launch configuration to retrieve the project from
	 * @return The project associated with the launch configuration
	 * @throws CoreException
	 *             if failing to resolve the project name, or if no Telium
	 *             project can be resolved to that project name
	 */
	public static ITeliumProject getTeliumProject(
			ILaunchConfiguration configuration) throws CoreException {

		// The name is trimmed before lookup, so a blank or whitespace-only name is treated like a
		// missing one and ends in the exception below.
		String projectName = getProjectName(configuration);

		if (projectName != null) {
			projectName = projectName.trim();
			if (projectName.length() > 0) {
				ITeliumModel model = TeliumCorePlugin.getDefault()
						.getTeliumModel();
				ITeliumProject project = model.getTeliumProject(projectName);
				if (project != null) {
					return project;
				}
			}
		}

		IStatus status = new Status(IStatus.ERROR, TeliumRemoteDebugLaunchUIPlugin
				.getPluginID(), MessageFormat.format(
				"No Telium project is associated to configuration ''{0}''.",
				configuration.getName()));

		throw new CoreException(status);
	}

	/**
	 * Get the name associated with the project (as a String) for the given
	 * launch configuration, if any.
	 * 
	 * @param configuration
	 *            the configuration for which to retrieve the project name
	 * @return The project name associated with the configuration
	 * @throws CoreException
	 *             if an error occurs while retrieving the project name
	 */
	public static String getProjectName(ILaunchConfiguration configuration)
			throws CoreException {
		// The project name is stored under the CDT launch project attribute; null when none is
		// set.
		return configuration.getAttribute(
				"org.eclipse.cdt.launch.PROJECT_ATTR", //$NON-NLS-1$
				(String) null);
	}

	/**
	 * Get the project associated with the given <code>config</code>
	 * 
	 * @param config
	 *            Launch configuration to retrieve the project from
	 * @return Project associated with the config, or null
	 * @throws CoreException
	 */
	protected IProject getProject(ILaunchConfiguration config)
			throws CoreException {
		// Unlike getTeliumProject, the name is not trimmed. The workspace returns a handle even
		// for a project that does not exist.
		String projName = getProjectName(config);
		if (projName != null) {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(
					projName);
		}
		return null;
	}

	/**
	 * Returns whether the project has problem markers that prevent the
	 * launch, ignoring 'Web' problem markers.
	 * 
	 * @param proj
	 *            the project being launched
	 * @throws CoreException
	 */
	protected boolean existsProblems(IProject proj) throws CoreException {
		// Problem markers of subtypes are included, across the whole project tree.
		IMarker[] markers = proj.findMarkers(IMarker.PROBLEM, true,
				IResource.DEPTH_INFINITE);
		if (markers.length > 0) {
			for (IMarker marker : markers) {
				// Ignore 'Web' problem markers!
				if (!marker.getType().equals(
						"com.aptana.ide.editors.ui.webproblemmarker")) { //$NON-NLS-1$
					if (isLaunchProblem(marker)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void launch(ILaunchConfiguration config, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// Initialize monitor:
		IProgressMonitor pm = monitor;
		// A null monitor is replaced so the progress calls below need no null checks; done() in
		// the finally block runs even on cancel or early return.
		if (pm == null)
			pm = new NullProgressMonitor();

		try {
			pm.beginTask("Launching remote debug", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
			pm.subTask("Launching remote debug session");
			if (pm.isCanceled()) {
				return;
			}

			// Set source locator unless the u32 source locator is configured:
			if (!config
					.getAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID,
							"").equals("com.alnolix.ingedev.debug.core.u32SourceLocator")) { //$NON-NLS-1$
				launch.setSourceLocator(new CIngSourceLocator());
			}

			// Retrieve the Telium project on which operates the launch
			// configuration:
			ITeliumProject teliumProj = getTeliumProject(config);
			// The main project and every DLL are resolved before the mode check, so an unknown
			// name fails the launch in any mode.
			IProject project = teliumProj.getProject();

			// Retrieve DLL projects of the lauch configuration:
			List<ITeliumProject> dllProjects = getTeliumDllProjects(config);

			// Attempt to start a session:
			if (mode.equals(ILaunchManager.DEBUG_MODE)) {

				// Set source locator project list:
				ISourceLocator sourceLocator = launch.getSourceLocator();
				if (sourceLocator instanceof CIngSourceLocator) {
					CIngSourceLocator teliumSourceLocator = (CIngSourceLocator) sourceLocator;
					teliumSourceLocator.setProjects(ArrayUtils.toArray(
							teliumProj.getDependenciesWithSources(),
							IProject.class));
				}

				// Run debug session:
				IIngCDISession dsession = null;
				try {
					GDBTeliumRemoteDebugger remoteDebugger = new GDBTeliumRemoteDebugger();
					dsession = remoteDebugger.createLaunchSession(config, launch,
							teliumProj, dllProjects, pm);
					boolean stopInMain = config
							.getAttribute(
									ITeliumRemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN,
							false);
					boolean disableBkptOnStackOverflow = config
							.getAttribute(
									ITeliumRemoteDebugConstants.ATTR_DEBUGGER_DISABLE_BKPT_ON_STACK_OVERFLOW,
							false);
					String toolChainID = teliumProj
							.getDescriptor()
							.getProjectContent()
							.getActiveConfig()
							.getToolChain().getDescriptorID();
					// Any toolchain other than gnuArm4 always gets breakpoints disabled on stack
					// overflow, whatever the configuration says.
					if (!toolChainID.equals("gnuArm4"))
						disableBkptOnStackOverflow = true;
					// The symbol file path is resolved relative to the main project and parsed as
					// an ELF executable for the debug target.
					String binary = teliumProj.getDescriptor()
							.getProjectContent().getSymbolFile(null);
					IPath binLocation = project.getFile(binary).getLocation();
					IBinaryParser.IBinaryObject axf = new ElfBinaryExecutable(
							new GNUElfParser(), binLocation);
					CTeliumRemoteDebugModel.newDebugTarget(launch, project,
							dsession .getTarget(),
							renderTargetLabel(project.getName()),
							dsession.getProcess(), axf, true, false,
							stopInMain, disableBkptOnStackOverflow);
				} catch (CoreException e) {
					// A session created before the failure is terminated so it does not outlive
					// the failed launch; errors while terminating are dropped so the original
					// exception wins.
					if (dsession != null) {
						try {
							dsession.terminate();
						} catch (CDIException e2) {
							// Ignore
						}
					}
					// A cancelled status ends the launch quietly instead of being reported as an
					// error.
					if (e.getStatus().getSeverity() != IStatus.CANCEL)
						throw e;
				}
			}
		} finally {
			pm.done();
		}
	}

	/**
	 * Returns the Telium DLL projects to load, or an empty list if none has
	 * been set.
	 * 
	 * @param config
	 * @return the Telium DLL projects of the configuration
	 * @throws CoreException
	 *             if a DLL project cannot be found
	 */
	protected List<ITeliumProject> getTeliumDllProjects(
			ILaunchConfiguration config) throws CoreException {
		// Names are looked up in list order and the result keeps that order. One unknown name
		// aborts the whole lookup.
		List<ITeliumProject> dllProjects = new ArrayList<ITeliumProject>();
		List dllNames = config.getAttribute(
				ITeliumRemoteDebugConstants.ATTR_DLL_NAMES, (List) null);
		if (dllNames != null) {
			ITeliumModel model = TeliumCorePlugin.getDefault().getTeliumModel();
			for (Object dllName : dllNames) {
				ITeliumProject dllProject = model
						.getTeliumProject((String) dllName);
				if (dllProject == null) {
					throw new CoreException(new Status(IStatus.ERROR,
							TeliumRemoteDebugUIPlugin.getPluginID(),
							MessageFormat.format(
									"Cannot find Telium DLL project ''{0}''",
									dllName), null));
				} else {
					dllProjects.add(dllProject);
				}
			}
			return dllProjects;
		}
		return dllProjects;
	}

	/**
	 * Returns the workspace projects of the DLLs to load, or an empty list if
	 * none has been set.
	 * 
	 * @param config
	 * @return the DLL projects of the configuration
	 * @throws CoreException
	 *             if a DLL project cannot be found
	 */
	protected List<IProject> getDllProjects(ILaunchConfiguration config)
			throws CoreException {
		// Same lookup as getTeliumDllProjects, returning the workspace projects instead.
		List<IProject> dllProjects = new ArrayList<IProject>();
		List dllNames = config.getAttribute(
				ITeliumRemoteDebugConstants.ATTR_DLL_NAMES, (List) null);
		if (dllNames != null) {
			ITeliumModel model = TeliumCorePlugin.getDefault().getTeliumModel();
			for (Object dllName : dllNames) {
				ITeliumProject dllProject = model
						.getTeliumProject((String) dllName);
				if (dllProject == null) {
					throw new CoreException(new Status(IStatus.ERROR,
							TeliumRemoteDebugUIPlugin.getPluginID(),
							MessageFormat.format(
									"Cannot find Telium DLL project ''{0}''",
									dllName), null));
				} else {
					dllProjects.add(dllProject.getProject());
				}
			}
			return dllProjects;
		}
		return dllProjects;
	}

	/**
	 * Returns the main project of the given configuration followed by its DLL
	 * projects.
	 * 
	 * @param config
	 * @return the projects of the configuration
	 * @throws CoreException
	 */
	protected List<IProject> getConfigurationProjects(
			ILaunchConfiguration config) throws CoreException {
		List<IProject> projects = new ArrayList<IProject>();
		// The main project always comes first; it is null when the configuration names no project.
		projects.addAll(Arrays.asList(new IProject[] { getProject(config) }));
		projects.addAll(getDllProjects(config));
		return projects;
	}

	@Override
	public boolean preLaunchCheck(ILaunchConfiguration configuration,
			String mode, IProgressMonitor monitor) throws CoreException {

		ITeliumProject teliumProj = getTeliumProject(configuration);
		List<ITeliumProject> projectsToDebug = new ArrayList<ITeliumProject>();
		projectsToDebug.add(teliumProj);

		// Check for the application test Datafiles keys :
		String dataFileAppType = ""; //$NON-NLS-1$
		List<ITeliumProject> dllProjects = getTeliumDllProjects(configuration);

		ITeliumProjectContentDescriptor telprjContent = teliumProj
				.getDescriptor().getProjectContent();
		boolean hasDataFiles = false;
		// The old descriptor is checked first; the active build configuration is consulted only
		// when it reports no data file.
		if (telprjContent.getOldDescriptor().hasDataFile())
			hasDataFiles = true;
		else {
			if (telprjContent.getActiveConfig().hasDataFiles())
				hasDataFiles = true;
		}

		// The DLL comparison below uses the main application's type only when that application has
		// data files.
		if (hasDataFiles)
			dataFileAppType = telprjContent.getApplicationType();

		for (ITeliumProject dllProject : dllProjects) {

			ITeliumProjectContentDescriptor dllprjContent = dllProject
					.getDescriptor().getProjectContent();

			hasDataFiles = false;
			if (dllprjContent.getOldDescriptor().hasDataFile())
				hasDataFiles = true;
			else {
				if (dllprjContent.getActiveConfig().hasDataFiles())
					hasDataFiles = true;
			}

			// A DLL with data files must not share the main application's type; the first clash
			// aborts the launch.
			if (hasDataFiles
					&& dllprjContent.getApplicationType().equals(dataFileAppType))
				throw new CoreException(new Status(
						IStatus.ERROR,
						TeliumRemoteDebugLaunchUIPlugin.getPluginID(),
						MessageFormat
								.format(
										"The Dll ''{0}'' and the application ''{1}'' have the same application type : ''{2}''.",
										dllprjContent.getName(), telprjContent
												.getName(), dataFileAppType)));

		}

		// Main project first, then DLLs; the first one whose active toolchain lacks remote debug
		// support aborts the launch.
		projectsToDebug.addAll(dllProjects);
		for (ITeliumProject projectToDebug : projectsToDebug) {
			ITeliumConfigDescriptor activeConfig = projectToDebug
					.getDescriptor().getProjectContent().getActiveConfig();
			// Check the toolchain
			if (!activeConfig.getToolChain().supportsRemoteDebug()) {
				throw new CoreException(new Status(IStatus.ERROR,
						TeliumRemoteDebugLaunchUIPlugin.getPluginID(),
						MessageFormat
								.format(
										"The toolchain of the active build configuration must be ''{0}''.",
										TeliumToolChainFactory
												.getToolChainForRemoteDebug()
												.getName())));
			}
		}

		return super.preLaunchCheck(configuration, mode, monitor);
	}

}
