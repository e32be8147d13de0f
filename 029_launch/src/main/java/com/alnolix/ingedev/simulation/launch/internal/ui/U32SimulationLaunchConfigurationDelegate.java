/*
 * Launches a simulation from a launch configuration, either under the debugger or as a plain
 * process. Before the launch, buildForLaunch builds each project in build order, passing each
 * workspace project its chosen configuration name, then tells the launch framework not to build
 * again. launch first migrates the configuration and checks that every checked project exists and
 * has a simulation-capable configuration. It then points the source locator at the projects'
 * source dependencies and writes the XML parameter file. Debug mode opens a debug session and
 * registers a debug target with the projects' symbol binaries; run mode starts the launcher
 * executable on the XML file.
 */
package com.alnolix.ingedev.simulation.launch.internal.ui;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.utils.U32ProjectUtils;
import com.alnolix.ingedev.debug.core.AbstractLaunchConfigurationDelegate;
import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;
import com.alnolix.ingedev.debug.internal.core.sourcelookup.CIngSourceLocator;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.simulation.debug.core.CU32SimulationDebugModel;
import com.alnolix.ingedev.simulation.debug.core.U32SimulationConfigUtils;
import com.alnolix.ingedev.simulation.debug.mi.core.GDBSimulationDebugger;
import com.alnolix.ingedev.simulation.launch.ui.SimulationLaunchUiPlugin;
import com.alnolix.ingedev.simulation.launch.ui.XMLSimulDescriptor;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.IBinaryParser.IBinaryObject;
import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.utils.coff.parser.PEBinaryShared;
import org.eclipse.cdt.utils.coff.parser.PEParser;
import org.eclipse.cdt.utils.spawner.ProcessFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.ISourceLocator;

public class U32SimulationLaunchConfigurationDelegate extends AbstractLaunchConfigurationDelegate {

 @Override
 protected List<IProject> getConfigurationProjects(final ILaunchConfiguration config) throws CoreException {
  // Only the checked workspace projects count; one handle per name is added, skipping any null
  // result.
  final String[] projectNames = U32SimulationConfigUtils.getCheckedSimulatedWorkspaceProjects(config);

  ArrayList<IProject> projectsToSimulate = new ArrayList<IProject>(projectNames.length);

  for (String element : projectNames) {
   IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(element);
   if (proj != null) {
    projectsToSimulate.add(proj);
   }
  }
  return projectsToSimulate;
 }

 @Override
 public boolean buildForLaunch(final ILaunchConfiguration configuration, final String mode,
   final IProgressMonitor monitor) throws CoreException {
  String[] projects = U32SimulationConfigUtils.getCheckedSimulatedWorkspaceProjects(configuration);
  // The two arrays are parallel: configs[i] is the configuration to build for projects[i], so a
  // length mismatch is rejected.
  String[] configs = U32SimulationConfigUtils.getCheckedSimulatedConfigs(configuration);
  IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
  IProject project;
  IStatus status;
  String config;

  if (projects.length != configs.length) {
   status = new Status(IStatus.ERROR, SimulationLaunchUiPlugin.getUniqueIdentifier(), -1,
     "Invalid launch configuration file: number of configs different from number of projects", null);
   throw new CoreException(status);
  }

  // Keyed by project handle so the build loop, which follows build order rather than configuration
  // order, can look up each project's configuration.
  HashMap<IProject, String> mapProjectConfig = new HashMap<IProject, String>();
  for (int i = 0; i < projects.length; i++) {
   project = root.getProject(projects[i]);
   mapProjectConfig.put(project, configs[i]);
  }

  Map<String, String> args;
  for (IProject element : getBuildOrder(configuration, mode)) {
   project = element;
   args = null;
   // A project without the ingedev nature, or without an entry in the map, gets a plain
   // incremental build with no arguments.
   if (project.hasNature("com.alnolix.ingedev.core.ingedevNature")) {
    config = mapProjectConfig.get(project);
    if (config != null) {
     args = new HashMap<String, String>();
     args.put("configName", config);
    }
   }
   if (args != null) {
    // The configuration name reaches the project's builders through the configName argument.
    U32ProjectUtils.callAllBuildersWithArgForU32Builder(project, IncrementalProjectBuilder.INCREMENTAL_BUILD, args, monitor);
   } else {
    project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
   }
  }
  // Returning false tells the launch framework the delegate has already built, so it does no build
  // of its own.
  return false;
 }

 @Override
 public void launch(final ILaunchConfiguration config, final String mode, final ILaunch launch,
   final IProgressMonitor monitor) throws CoreException {
  // Remember report monitor to let the finally clause access it
  IProgressMonitor progressMonitor = monitor;
  // A null monitor is replaced so the rest of the method and the finally clause can use it without
  // checks.
  if (progressMonitor == null) {
   progressMonitor = new NullProgressMonitor();
  }

  try {
   // Start to report
   progressMonitor.beginTask("Launching simulation", IProgressMonitor.UNKNOWN);
   progressMonitor.subTask("Launching debug session");
   // Cancelling here returns before migration, so the configuration is left unchanged.
   if (progressMonitor.isCanceled()) {
    return;
   }

	// Migration of the launch configuration
	U32SimulationLaunchConfigMigrator.migrate(config);

   // fetch information from the configuration
   final String[] projectNames = U32SimulationConfigUtils.getCheckedSimulatedWorkspaceProjects(config);
   final String[] configs = U32SimulationConfigUtils.getCheckedSimulatedConfigs(config);

   IStatus status;

   // Sanity check, must have the same number of configs than projects
   if (projectNames.length != configs.length) {
    status = new Status(IStatus.ERROR, SimulationLaunchUiPlugin.getUniqueIdentifier(), -1,
      "Invalid launch configuration file: number of configs different from number of projects", null);
    throw new CoreException(status);
   }

   // Check to see if the launch configuration really won't try to run external projects in debug (which is not possible).
   if (mode.equals(ILaunchManager.DEBUG_MODE) && projectNames.length == 0) {
    // external project only configurations are only supported in run mode.
    status = new Status(IStatus.ERROR, SimulationLaunchUiPlugin.getUniqueIdentifier(), -1,
      "This launch configuration is only valid in 'Run' mode because it only contains external projects.", null);
    throw new CoreException(status);
   }

   // Both lists fill in projectNames order, one entry per project that passes the checks below;
   // any failure throws and stops the whole launch.
   final List<IProject> projectList = new ArrayList<IProject>(projectNames.length);
   final List<IU32Project> u32ProjList = new ArrayList<IU32Project>(projectNames.length);

   // Sanity check for all projects
   for (int i = 0; i < projectNames.length; i++) {
    String projectName = projectNames[i];
    IU32Project u32Project = CorePlugin.getDefault().getU32Model().getU32Project(projectName);
    if (u32Project == null) {
     status = new Status(
       IStatus.ERROR,
       SimulationLaunchUiPlugin.getUniqueIdentifier(),
       -1,
       MessageFormat.format("Cannot start simulation: cannot find U32 project ''{0}''.", new Object[] { projectName }),
       null);
     throw new CoreException(status);
    } else {
                    // configs[i] pairs with projectNames[i]; a missing configuration aborts the
                    // launch with both names in the message.
                    IConfigDescriptor simulatedConfig = u32Project.getDescriptor().getProjectContent().getConfig(configs[i]);
                    if (simulatedConfig == null) {
                        status = new Status(IStatus.ERROR, SimulationLaunchUiPlugin.getUniqueIdentifier(), -1, MessageFormat.format(
                                "Cannot start simulation: cannot find configuration ''{0}'' of project ''{1}''.",
                                new Object[] { configs[i], projectNames[i] }), null);
                        throw new CoreException(status);
                    }
                    // A configuration is refused when its toolchain cannot simulate or when
                    // ingedev5Format is true; a simulation toolchain with ingedev5Format set still
                    // fails, and the message names the required toolchain.
                    if (!simulatedConfig.getToolChain().supportsSimulation() || simulatedConfig.getAttributeBoolean("ingedev5Format", false)) {
                        status = new Status(IStatus.ERROR, SimulationLaunchUiPlugin.getUniqueIdentifier(), -1, MessageFormat.format(
                    				"The toolchain of the configuration ''{0}'' of project ''{1}'' must be ''{2}''.",
                    				new Object[] { configs[i], projectNames[i], U32ToolChainFactory.getToolChainForSimulation().getName()}),
                    				null);
    				throw new CoreException(status);
    		}
     u32ProjList.add(u32Project);
     projectList.add(u32Project.getProject());
    }
   }

   // Projects of the configuration
   final IProject[] projects = ArrayUtils.toArray(projectList, IProject.class);

   // Update source locator to take ingedev projects into accounts
   final ISourceLocator sourceLocator = launch.getSourceLocator();
   // Only an ingedev source locator is updated; the set lists a dependency shared by several
   // projects just once.
   if (sourceLocator instanceof CIngSourceLocator) {
    final CIngSourceLocator u32SourceLocator = (CIngSourceLocator) sourceLocator;
    final Set<IProject> dep = new HashSet<IProject>();
    for (IU32Project u32Proj : u32ProjList) {
     dep.addAll(u32Proj.getDependenciesWithSources());
    }
    u32SourceLocator.setProjects(ArrayUtils.toArray(dep, IProject.class));
   }

   // Create the helper to launch the simulation
   final GDBSimulationDebugger simulationDebugger = new GDBSimulationDebugger();

   // Create the parameter file needed by the simulator and the simulation launcher
   XMLSimulDescriptor simulParamFile = new XMLSimulDescriptor();
   // deleteOnExit removes the file only when the JVM exits, so it stays on disk for the whole
   // session.
   File xmlFile = simulParamFile.createXmlFile(config);
   xmlFile.deleteOnExit();

   // check if the run or the debug mode is needed
   if (mode.equals(ILaunchManager.DEBUG_MODE)) // debug in launchDelegate
   {
    // sessionLaunchedOK becomes true only after the debug target is registered; any exception or
    // cancellation before that leaves it false, so the finally block terminates the half-started
    // session.
    IIngCDISession dsession = null;
    boolean sessionLaunchedOK = false;
    try {
     // Creates and initialize the launch session for debug: it runs the simulation in debug mode and
     // sets up the debug connection.
     dsession = simulationDebugger.createLaunchSession(config, launch, xmlFile.getAbsolutePath(), progressMonitor);
     // A cancel during session creation throws CANCEL_STATUS; the target is not yet registered, so
     // the finally block terminates the session.
     if (progressMonitor.isCanceled()) {
      throw new CoreException(Status.CANCEL_STATUS);
     }

     // Get the Binary objects for the workspace project in use
     final List<IBinaryObject> dlls = new ArrayList<IBinaryObject>();
     for (IU32Project u32Project : u32ProjList) {
                        // Each symbol file path is resolved inside its project and parsed as a PE
                        // shared binary; two projects with two symbol files each give four
                        // entries.
                        String[] binaries = u32Project.getDescriptor().getProjectContent().getSymbolFiles();
      for (String binary : binaries) {
       IPath binLocation = u32Project.getProject().getFile(binary).getLocation();
       dlls.add(new PEBinaryShared(new PEParser(), binLocation));
      }
     }

     // Register debug target and launch resume.
     CU32SimulationDebugModel.newDebugTarget(launch, projects, dsession.getTarget(), renderTargetLabel(config
       .getName()), dsession.getProcess(), ArrayUtils.toArray(dlls, IBinaryObject.class), true, false, false);
     sessionLaunchedOK = true;
    } finally {
     // terminate the debug session if the debug target was not registered successful
     if (!sessionLaunchedOK && dsession != null) {
      // Errors from terminating are dropped so the exception that caused the cleanup still
      // propagates.
      try {
       dsession.terminate();
      } catch (CDIException e) {
       // ignored
      }
     }
    }
   } else // run in launchDelegate
   {
    try {
     // Run the simulation using the launcher.
     ArrayList<String> commandLineArguments = new ArrayList<String>(10);
     // The command line is the launcher path followed by the XML parameter file path.
     commandLineArguments.add(BinPlugin.getSimulationLauncherPath());
     commandLineArguments.add(xmlFile.getAbsolutePath());

     // Prepare the PATH and the SystemRoot environment variables
     List<String> myEnv = new ArrayList<String>();
     // Add the MinGw dll used to the simulation
     myEnv.add("PATH=" + GenericBinPlugin.getGenericBinPathProvider().getMingwDllPath());
     // Add the SystemRoot to allow to find the Windows dlls
     String systemRootValue = System.getenv("SystemRoot");
     // SystemRoot is copied from this JVM's environment only when it is set; PATH holds just the
     // MinGW DLL directory.
     if (systemRootValue != null) {
      myEnv.add("SystemRoot=" + systemRootValue);
     }

     // The process gets the environment entries built above; an IOException from starting it is
     // wrapped in a CoreException.
     Process process = ProcessFactory.getFactory().exec(
       commandLineArguments.toArray(new String[commandLineArguments.size()]),
       ArrayUtils.toArray(myEnv, String.class));
     // Registering the process with the launch attaches it to this launch under the rendered
     // label.
     DebugPlugin.newProcess(launch, process, renderProcessLabel(config.getName()));
    } catch (IOException e) {
     status = new Status(IStatus.ERROR, SimulationLaunchUiPlugin.getUniqueIdentifier(), -1,
       "Cannot run simulation", e);
     throw new CoreException(status);
    }
   }
  }

  finally {
   // Runs on every exit path, including the early return on cancel and every thrown error.
   progressMonitor.done();
  }
 }
}
