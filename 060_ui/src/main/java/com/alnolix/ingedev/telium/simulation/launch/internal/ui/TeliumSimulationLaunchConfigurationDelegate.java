/*
 * Runs the Telium simulator for a launch configuration. It reads the configured project names and
 * checks that each one is a Telium project whose active configuration uses a toolchain that
 * supports simulation. It then writes the configuration's parameter XML and starts the simulator
 * launcher process with that file as its only argument. The process is wrapped as a debug process
 * of the launch. A failed check or start raises a CoreException that carries the launch UI plug-in
 * id, and the progress monitor is always closed.
 */
package com.alnolix.ingedev.telium.simulation.launch.internal.ui;

import com.alnolix.ingedev.debug.core.AbstractLaunchConfigurationDelegate;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumToolChainFactory;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPlugin;
import com.alnolix.ingedev.telium.simulation.core.ITeliumSimulationConstants;
import com.alnolix.ingedev.telium.simulation.launch.ui.TeliumSimuLaunchUIPlugin;
import com.alnolix.ingedev.telium.simulation.launch.ui.TeliumSimuParamDescriptor;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.utils.spawner.ProcessFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Launch delegate of the Telium simulator: it writes the simulation parameter file of the
 * configuration and runs the simulator on it as a process of the launch.
 */
public class TeliumSimulationLaunchConfigurationDelegate extends AbstractLaunchConfigurationDelegate {

	@Override
	protected List<IProject> getConfigurationProjects(ILaunchConfiguration config) throws CoreException {
		List<IProject> projects = new ArrayList<IProject>();
		List<?> projectNames = config.getAttribute(ITeliumSimulationConstants.ATTR_PROJECT_NAMES, (List<String>) null);
		if (projectNames != null) {
			for (Object projectName : projectNames) {
				projects.add(ResourcesPlugin.getWorkspace().getRoot().getProject((String) projectName));
			}
		}
		return projects;
	}

	@Override
	public void launch(ILaunchConfiguration config, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException {
		IProgressMonitor progressMonitor = monitor;
		// A null monitor is replaced, so the later calls need no null checks.
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		try {
			progressMonitor.beginTask("Launching simulation", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
			// Cancellation is checked only once, before any work starts. The finally block still
			// calls done.
			if (progressMonitor.isCanceled()) {
				return;
			}

			// Each simulated application must be a Telium project built by a simulation toolchain
			for (IProject project : getConfigurationProjects(config)) {
				// The project is looked up by name in the Telium model. An unknown project stops
				// the whole launch before any file is written.
				ITeliumProject teliumProject = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(project.getName());
				if (teliumProject == null) {
					throw new CoreException(new Status(IStatus.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(),
							MessageFormat.format("Cannot start simulation: cannot find Telium project ''{0}''.", project.getName()))); //$NON-NLS-1$
				}
				ITeliumConfigDescriptor activeConfig = teliumProject.getDescriptor().getProjectContent().getActiveConfig();
				// The error message names the required toolchain, as given by
				// TeliumToolChainFactory.
				if (!activeConfig.getToolChain().supportsSimulation()) {
					throw new CoreException(new Status(IStatus.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(),
							MessageFormat.format("The toolchain of the configuration ''{0}'' of project ''{1}'' must be ''{2}''.", //$NON-NLS-1$
									activeConfig.getName(), project.getName(), TeliumToolChainFactory.getToolChainForSimulation().getName())));
				}
			}

			// The parameter file is read by the simulator, which runs after this method returns
			File xmlFile = new TeliumSimuParamDescriptor().createXmlFile(config);
			// The file is not deleted now, because the simulator reads it after launch returns. It
			// stays until the JVM exits.
			xmlFile.deleteOnExit();
			try {
				// The command line is the launcher path followed by the absolute path of the XML
				// file.
				Process process = ProcessFactory.getFactory().exec(
						new String[] { TeliumSimulationBinPlugin.getSimulationLauncherPath(), xmlFile.getAbsolutePath() }, null);
				// The process is attached to the launch and labelled from the configuration name.
				DebugPlugin.newProcess(launch, process, renderProcessLabel(config.getName()));
			} catch (IOException e) {
				// The IOException is kept as the cause. The XML file has already been created and
				// stays until the JVM exits.
				throw new CoreException(new Status(IStatus.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(),
						"Cannot run simulation", e)); //$NON-NLS-1$
			}
		} finally {
			progressMonitor.done();
		}
	}
}
