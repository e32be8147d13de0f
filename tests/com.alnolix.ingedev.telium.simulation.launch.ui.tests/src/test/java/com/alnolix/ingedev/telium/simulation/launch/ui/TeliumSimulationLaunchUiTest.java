/*
 * Builds one APP project with the SIMULATION configuration active, once for all tests, and keeps
 * its Telium model entry in the static application field. newConfiguration creates configurations
 * through the tab group registered for TYPE_ID and names that project in them. The tests launch
 * the simulator and read its console, reuse a Main tab across two configurations, and switch the
 * active configuration to a terminal toolchain to see the launch refused. That last test changes
 * shared state and restores SIMULATION in a finally block, because the other tests rely on it.
 */
package com.alnolix.ingedev.telium.simulation.launch.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilder;
import com.alnolix.ingedev.telium.simulation.core.ITeliumSimulationConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.console.TextConsole;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Telium simulation launch of an APP project through its registered type and tabs: the simulator stand-in
 * (TeliumSimulator.exe of stubs/com.alnolix.ingedev.telium.simulation.bin.linux) gets the parameter file naming
 * the application and runs until terminated.
 */
public class TeliumSimulationLaunchUiTest {

	private static final String TYPE_ID = "com.alnolix.ingedev.launch.simulationTeliumLaunch";

	/**
	 * Set in builtApplication and read by newConfiguration and the tests. It is null if setup
	 * failed.
	 */
	private static ITeliumProject application;

	@BeforeAll
	public static void builtApplication() throws Exception {
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		// With autobuild off, the explicit SIMULATION build below is the only build.
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);

		// an APP project with the default configurations of the new Telium project wizard, built with SIMULATION (GNU WIN32 toolchain)
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("teliumSimApp");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature" });
		project.setDescription(description, null);
		application = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ITeliumProjectContentDescriptor content = application.getDescriptor().getProjectContent();
		content.setAttribute("projectType", "APP");
		content.setAttribute("binaryName", "APPTEST");
		content.setAttribute("projectFamily", "APPTEST");
		content.setAttribute("applicationType", "0x6e");
		TeliumProjectUtils.createCProjectDescription(project);
		project.getFolder("Src").create(true, true, null);
		IVirtualFolderDescriptor sources = content.addSourcesVirtualFolder("Source Files");
		for (String file : new String[] { "Main", "Entry" }) {
			project.getFile("Src/" + file + ".c").create(TeliumManageFileContent.getTemplateFileInputStream(file + ".src"), true, null);
			sources.addFile("Src/" + file + ".c", false);
		}
		// Unlike getDefaultGNUConfigs, this call also returns terminal configurations such as
		// GNU_ARM_DEBUG, which terminalToolchainIsRefused switches to.
		ITeliumConfigDescriptor[] configs = TeliumConfigFactory.getDefaultConfigs(project, application.getDescriptor());
		for (ITeliumConfigDescriptor config : configs) {
			config.setDefinePackages(new TeliumPackage[] { new TeliumPackage("Telium SDK", "9.0.0") });
			config.setIncPackages(new TeliumPackage[] { new TeliumPackage("Telium SDK", "9.0.0") });
			config.setUserDefines(TeliumProjectUtils.getDefaultUserDefines(content, config));
			// the simulator application of the stand-in SDK (installed from the settings), as the Simulation Application page selects it
			config.setAttribute(ITeliumConfigDescriptor.ATTR_TELIUM_SDK_FOR_SIMAPP, "9.0.0");
		}
		content.setConfigs(configs);
		// The active configuration and the build's configName argument both name SIMULATION, and
		// the DLL path asserted below follows from that.
		content.setAttribute("activeConfig", "SIMULATION");
		application.getDescriptor().saveToDisk();
		Map<String, String> args = new HashMap<String, String>();
		args.put("configName", "SIMULATION");
		args.put("consoleCDT", "false");
		project.build(IncrementalProjectBuilder.FULL_BUILD, TeliumMakeBuilder.BUILDER_ID, args, new NullProgressMonitor());
		assertTrue(project.getLocation().append("Bin/SIMULATION/APPTEST.dll").toFile().isFile(), "no simulation DLL built");
	}

	/** A configuration made by the registered tab group's tabs, for the application. */
	private static ILaunchConfigurationWorkingCopy newConfiguration(String name) throws Exception {
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE_ID);
		// Only run mode is used here, while the remote debug launch uses debug mode.
		assertTrue(type.supportsMode(ILaunchManager.RUN_MODE));
		AbstractLaunchConfigurationTabGroup group = null;
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.debug.ui.launchConfigurationTabGroups")) {
			if (TYPE_ID.equals(element.getAttribute("type"))) {
				group = (AbstractLaunchConfigurationTabGroup) element.createExecutableExtension("class");
			}
		}
		group.createTabs(null, ILaunchManager.RUN_MODE);
		ILaunchConfigurationTab[] tabs = group.getTabs();
		assertTrue(tabs[0] instanceof TeliumSimulationMainTab && tabs[1] instanceof CommonTab);
		ILaunchConfigurationWorkingCopy config = type.newInstance(null, name);
		group.setDefaults(config);
		// A one-element list naming the project, set after setDefaults so it wins over any
		// default.
		config.setAttribute(ITeliumSimulationConstants.ATTR_PROJECT_NAMES, Arrays.asList(application.getName()));
		return config;
	}

	@Test
	public void simulatorRunsApplicationUntilTerminated() throws Exception {
		// The configuration is saved and launched without a build. The project was built in setup.
		ILaunch launch = newConfiguration("telium simulation").doSave().launch(ILaunchManager.RUN_MODE, new NullProgressMonitor(), false);
		try {
			IProcess process = launch.getProcesses()[0];
			// For a project at /w/teliumSimApp this is "TeliumSimulator: application
			// /w/teliumSimApp/Bin/SIMULATION/APPTEST.dll", using the OS path form.
			String expected = "TeliumSimulator: application " + application.getProject().getLocation().append("Bin/SIMULATION/APPTEST.dll").toOSString();
			// the process console of the workbench takes the simulator's output: it is read there
			String output = "";
			// Polls up to 100 times at 100 ms, about 10 seconds. The console may not exist yet,
			// which counts as empty output.
			for (int i = 0; i < 100 && !output.contains(expected); i++) {
				Thread.sleep(100);
				// This runs on the UI thread, since Display.getCurrent is used. Dispatching all
				// pending events lets the console's document receive the output.
				while (Display.getCurrent().readAndDispatch()) {
					// the console writes its document on the UI thread
				}
				TextConsole console = (TextConsole) DebugUITools.getConsole(process);
				output = console != null ? console.getDocument().get() : "";
			}
			assertTrue(output.contains(expected), output);
			// The simulator is still running after printing, so it only ends when terminated.
			assertTrue(!process.isTerminated());
			launch.terminate();
			assertTrue(process.isTerminated());
		} finally {
			launch.terminate();
		}
	}

	/** The Main tab shown for a configuration without a project after one with a project applies no project name. */
	@Test
	public void mainTabKeepsNoProjectOfThePreviousConfiguration() throws Exception {
		Shell shell = new Shell();
		try {
			TeliumSimulationMainTab tab = new TeliumSimulationMainTab();
			tab.createControl(shell);
			tab.initializeFrom(newConfiguration("telium simulation with project"));
			// A fresh instance with no setDefaults, so it carries no project attribute at all.
			ILaunchConfigurationWorkingCopy config = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE_ID)
					.newInstance(null, "telium simulation without project");
			tab.initializeFrom(config);
			tab.performApply(config);
			// The tab writes a single empty name, not an empty list and not the name of the
			// previous configuration.
			assertEquals(Collections.singletonList(""), config.getAttribute(ITeliumSimulationConstants.ATTR_PROJECT_NAMES, (List<String>) null));
		} finally {
			shell.dispose();
		}
	}

	/** An application whose active configuration is built by a terminal toolchain cannot be simulated. */
	@Test
	public void terminalToolchainIsRefused() throws Exception {
		ILaunchConfigurationWorkingCopy config = newConfiguration("telium simulation arm");
		// Only the in-memory descriptor changes, and it is not saved to disk. The launch must read
		// the active configuration at launch time to see GNU_ARM_DEBUG.
		application.getDescriptor().getProjectContent().setAttribute("activeConfig", "GNU_ARM_DEBUG");
		try {
			CoreException e = assertThrows(CoreException.class, () -> config.doSave().launch(ILaunchManager.RUN_MODE, new NullProgressMonitor(), false));
			assertTrue(e.getMessage().contains("The toolchain of the configuration 'GNU_ARM_DEBUG' of project 'teliumSimApp' must be"), e.getMessage());
		} finally {
			// Restoring SIMULATION keeps the shared project usable by the tests that run after
			// this one.
			application.getDescriptor().getProjectContent().setAttribute("activeConfig", "SIMULATION");
		}
	}
}
