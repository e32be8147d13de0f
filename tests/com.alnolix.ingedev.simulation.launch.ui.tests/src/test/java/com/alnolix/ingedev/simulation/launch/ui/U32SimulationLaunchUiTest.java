/*
 * Drives the U32 simulation launch type through the Eclipse debug and workbench APIs. It covers
 * registration of the type and its tab group, run and debug launches of the simulator, the build
 * made before a launch, migration of an old configuration by the Main tab, and the XML parameter
 * file written by XMLSimulDescriptor. Each launch test creates a working copy of TYPE, sets
 * project or external descriptor attributes as strings, saves it and launches it. It then polls
 * process output or target state in 100 ms steps and always terminates the launch in a finally
 * block. The tests share the running workspace, preferences and display. Tab tests build controls
 * on throwaway shells that are disposed once the working copy holds the tab's values.
 */
package com.alnolix.ingedev.simulation.launch.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.U32ConfigFactory;
import com.alnolix.ingedev.simulation.debug.core.IU32SimulationConstants;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The U32 simulation launch configuration type as the workbench registers it (run and debug, Main,
 * Parameters and Common tabs) and the simulator's parameter file the launch writes from a configuration
 * made with the Parameters tab.
 */
class U32SimulationLaunchUiTest
{
	/**
	 * The same id looks up the launch configuration type and the tab group contribution whose
	 * "type" attribute matches it.
	 */
	private static final String TYPE = "com.alnolix.ingedev.launch.simulationU32Launch";

	@Test
	void typeAndTabsAreRegistered() throws Exception
	{
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE);
		assertNotNull(type);
		assertTrue(type.supportsMode(ILaunchManager.RUN_MODE) && type.supportsMode(ILaunchManager.DEBUG_MODE));
		ILaunchConfigurationTabGroup group = null;
		// Every contribution is scanned and the last match wins. With no match, group stays null
		// and createTabs throws NullPointerException.
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.debug.ui.launchConfigurationTabGroups"))
		{
			if (TYPE.equals(e.getAttribute("type")))
			{
				group = (ILaunchConfigurationTabGroup) e.createExecutableExtension("class");
			}
		}
		// The tab group gets no dialog, only a mode, and creates tab objects without any controls.
		group.createTabs(null, ILaunchManager.DEBUG_MODE);
		ILaunchConfigurationTab[] tabs = group.getTabs();
		assertEquals(3, tabs.length);
		assertTrue(tabs[0] instanceof U32SimulationMainTab);
		assertTrue(tabs[1] instanceof U32SimulationParametersTab);
		assertTrue(tabs[2] instanceof CommonTab);
	}

	/** The descriptor of an external application EXT (two code files) in a new folder. */
	private static File externalDescriptor() throws Exception
	{
		// Each call writes into a new temporary folder, so the descriptor's parent folder is
		// unique. The run and parameter file tests compare the simulator output and the written
		// "path" attribute against that folder, even though the descriptor's own path attribute is
		// empty.
		File descriptor = new File(Files.createTempDirectory("extSimu").toFile(), "simuDescriptor.xml");
		Files.writeString(descriptor.toPath(), "<?xml version=\"1.0\"?><simulationParameters><appli userName=\"EXT\" path=\"\">"
				+ "<codeFile type=\"mainCode\" location=\"ext.dll\"/><codeFile type=\"code\" location=\"ext2.dll\"/>"
				+ "</appli></simulationParameters>");
		return descriptor;
	}

	@Test
	void runStartsTheSimulatorOnTheParameterFile() throws Exception
	{
		File descriptor = externalDescriptor();
		// A null container makes a local configuration, stored in workspace metadata once saved.
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE)
				.newInstance(null, "u32SimRun");
		wc.setAttribute(IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_NAMES, descriptor.getPath());
		// The third argument false launches without a build first.
		ILaunch launch = wc.doSave().launch(ILaunchManager.RUN_MODE, new NullProgressMonitor(), false);
		try
		{
			// The simulator is taken as the launch's first process. A launch with no process fails
			// here with ArrayIndexOutOfBoundsException.
			IProcess simulator = launch.getProcesses()[0];
			// Waits at most 100 rounds of 100 ms, about 10 seconds, for "running" to appear in the
			// captured output.
			for (int i = 0; i < 100 && !simulator.getStreamsProxy().getOutputStreamMonitor().getContents()
					.contains("running"); i++)
			{
				Thread.sleep(100);
			}
			String output = simulator.getStreamsProxy().getOutputStreamMonitor().getContents();
			// The userName EXT from the descriptor and the descriptor's folder must both appear in
			// the simulator's start line.
			assertTrue(output.contains("launchU32Simulation: application EXT in " + descriptor.getParent()), output);
			// The simulator must still be alive after reporting "running"; only the finally block
			// stops it.
			assertFalse(simulator.isTerminated());
		}
		finally
		{
			launch.terminate();
		}
		// This check comes right after terminate with no wait, unlike the debug test, which polls.
		assertTrue(launch.isTerminated());
	}

	/**
	 * Debug mode runs the simulator under gdb on the parameter file of a workspace U32 project's
	 * SIMULATION configuration: it runs, is stopped (interrupted) and terminated.
	 */
	@Test
	void debugRunsTheSimulatorUnderGdbStopsAndTerminates() throws Exception
	{
		// the debug launch keeps the perspective: the switch prompt, shown once the tests have ended, kept the
		// workbench from closing
		IEclipsePreferences debugUi = InstanceScope.INSTANCE.getNode("org.eclipse.debug.ui");
		debugUi.put("org.eclipse.debug.ui.switch_to_perspective", "never");
		debugUi.put("org.eclipse.debug.ui.switch_perspective_on_suspend", "never");
		// The same generic core preferences are written before the debug launch starts gdb.
		IEclipsePreferences generic = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.generic.core");
		generic.putBoolean("useIngedevCygwinDlls", false);
		generic.put("cygwinDllsPath", "/usr/bin");
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject("u32Simulated");
		// workspace.run with the root as its scheduling rule batches the creation. Resource change
		// notifications go out once, after the descriptor has been saved, not after each step.
		workspace.run(monitor ->
		{
			// create throws CoreException if u32Simulated already exists, so this test expects a
			// fresh workspace.
			project.create(null);
			project.open(null);
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { "com.alnolix.ingedev.core.ingedevNature" });
			project.setDescription(description, null);
			IU32ProjectDescriptor descriptor = CorePlugin.getDefault().getU32Model().addU32Project(project)
					.getDescriptor();
			IProjectContentDescriptor content = descriptor.getProjectContent();
			content.setAttribute("appName", "SIM");
			content.setAttribute("number", "12");
			content.setAttribute("version", "1");
			content.setAttribute("release", "0");
			content.setAttribute("appType", "user");
			content.setAttribute("softType", "std");
			content.setConfigs(U32ConfigFactory.getDefaultConfigs(project, descriptor));
			// activeConfig names one of the default configurations set just above. The launch
			// attributes below name the same SIMULATION configuration.
			content.setAttribute("activeConfig", "SIMULATION");
			descriptor.saveToDisk();
		}, workspace.getRoot(), 0, null);
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE)
				.newInstance(null, "u32SimDebug");
		wc.setAttribute(IU32SimulationConstants.ATTR_PROJECT_NAMES, project.getName());
		wc.setAttribute(IU32SimulationConstants.ATTR_PROJECT_CONFIGS, "SIMULATION");
		// Every launch attribute is a string, including the run flag "true".
		wc.setAttribute(IU32SimulationConstants.ATTR_PROJECT_SHOULD_RUN, "true");
		ILaunch launch = wc.doSave().launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor(), false);
		try
		{
			IDebugTarget target = launch.getDebugTarget();
			// Right after launch the target is running; suspension is only expected after suspend
			// is pressed.
			assertFalse(target.isSuspended());
			// under load the simulator may not run yet when Suspend is first pressed: press it again, as a user would
			for (int i = 0; i < 50 && !target.isSuspended(); i++)
			{
				// i % 10 == 0 retries suspend at i = 0, 10, 20, 30 and 40, about once a second,
				// and only while the target allows it. Fifty rounds bound the wait to about 5
				// seconds.
				if (i % 10 == 0 && target.canSuspend())
				{
					target.suspend();
				}
				Thread.sleep(100);
			}
			assertTrue(target.isSuspended());
		}
		finally
		{
			// Termination finishes asynchronously, so the loop after the finally block waits up to
			// 5 seconds before asserting it.
			launch.terminate();
		}
		for (int i = 0; i < 50 && !launch.isTerminated(); i++)
		{
			Thread.sleep(100);
		}
		assertTrue(launch.isTerminated());
	}

	/**
	 * Run, with the build before the launch as Run As has it, of a new project built in its active configuration
	 * only builds the SIMULATION configuration the launch names, whose code file the simulator loads.
	 */
	@Test
	void runBuildsTheSimulatedConfigurationAndLoadsItsCode() throws Exception
	{
		// The wizard is taken from the new wizard registry and initialised as the workbench would,
		// with an empty selection.
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.alnolix.ingedev.ui.wizards.NewU32ProjectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// create builds the dialog shell and its starting page without opening it, so the named
		// page has controls to fill in. The dialog never blocks for user input.
		dialog.create();
		// The depth-first first Text of the page is taken as the project name field. If the page
		// has none, firstText returns null and setText throws NullPointerException.
		firstText(wizard.getPage("newU32ProjectPage").getControl()).setText("u32SimBuilt");
		// performFinish is called directly instead of pressing Finish, then the unopened dialog is
		// closed.
		assertTrue(wizard.performFinish());
		dialog.close();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("u32SimBuilt");
		IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
		// the new project's build files and build (Build Automatically), then a build of its active configuration
		waitForBuilds(project);
		project.build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());
		waitForBuilds(project);
		// The expected code file is Bin/SIMULATION/<module binary name>.dll under the project's
		// location, with the name from the descriptor's SIMULATION configuration.
		File code = project.getLocation().append("Bin/SIMULATION/" + content.getModuleBinaryName("SIMULATION", "MainModule")
				+ ".dll").toFile();
		// The builds so far have not made the SIMULATION code file. The failure message shows the
		// active configuration's name.
		assertFalse(code.exists(), content.getActiveConfig().getName());

		// a project with errors is launched without the prompt, which would wait for an answer
		InstanceScope.INSTANCE.getNode("org.eclipse.debug.ui").put("org.eclipse.debug.ui.cancel_launch_with_compile_errors",
				"always");
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE)
				.newInstance(null, "u32SimBuilt");
		wc.setAttribute(IU32SimulationConstants.ATTR_PROJECT_NAMES, project.getName());
		wc.setAttribute(IU32SimulationConstants.ATTR_PROJECT_CONFIGS, "SIMULATION");
		wc.setAttribute(IU32SimulationConstants.ATTR_PROJECT_SHOULD_RUN, "true");
		// The third argument true runs the pre-launch build inside this call, as Run As does. The
		// code file can therefore be checked as soon as launch returns.
		ILaunch launch = wc.doSave().launch(ILaunchManager.RUN_MODE, new NullProgressMonitor(), true);
		try
		{
			// the launch's build made the code file that the simulator is given (its output is read by the
			// console, which may take it before a test does)
			assertTrue(code.exists());
		}
		finally
		{
			launch.terminate();
		}
	}

	private static void waitForBuilds(IProject project)
	{
		// Display.getCurrent is non-null only on the UI thread, so this helper must be called
		// there. Otherwise readAndDispatch throws NullPointerException once the loop runs.
		Display display = Display.getCurrent();
		// Waits until makefile.mk exists and no auto-build job is queued or running, for at most
		// 600 rounds, about 60 seconds. On timeout it returns without failing, so the caller's
		// assertions decide.
		for (int i = 0; i < 600 && (!project.getFile("makefile.mk").exists()
				|| Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD).length > 0); i++)
		{
			// Events are pumped instead of calling Thread.sleep, so jobs that need the UI thread
			// can go on. display.sleep returns only on the next event, so a round can last longer
			// than 100 ms.
			long end = System.currentTimeMillis() + 100;
			while (System.currentTimeMillis() < end)
			{
				if (!display.readAndDispatch())
				{
					display.sleep();
				}
			}
		}
	}

	/** The first text field of the control (the project name of the new project page). */
	private static Text firstText(Control control)
	{
		if (control instanceof Text)
		{
			return (Text) control;
		}
		// Controls that are not composites give an empty child array. The search is depth-first in
		// child order and returns null when no Text is found.
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0])
		{
			Text text = firstText(child);
			if (text != null)
			{
				return text;
			}
		}
		return null;
	}

	/**
	 * A configuration of an older IDE (no version) opened in the launch dialog is migrated on the dialog's
	 * working copy: its external project gets the default flags with the version 2.0.
	 */
	@Test
	void mainTabMigratesAnOlderConfiguration() throws Exception
	{
		// Only the external descriptor path is set, with no version attribute, which makes this an
		// older configuration.
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE)
				.newInstance(null, "u32SimOld");
		wc.setAttribute(IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_NAMES, externalDescriptor().getPath());
		U32SimulationMainTab main = new U32SimulationMainTab();
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try
		{
			main.createControl(shell);
			// initializeFrom writes the migrated attributes into wc itself. They remain after the
			// shell and its controls are disposed.
			main.initializeFrom(wc);
		}
		finally
		{
			shell.dispose();
		}
		// The "" default makes a missing attribute fail the assertion instead of throwing.
		assertEquals("2.0", wc.getAttribute(IU32SimulationConstants.ATTR_LAUNCH_CONFIG_VERSION, ""));
		assertEquals("true", wc.getAttribute(IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_RELOAD_DFS, ""));
	}

	@Test
	void parameterFileNamesTheSimulatedApplicationsAndParameters() throws Exception
	{
		File descriptor = externalDescriptor();
		File folder = descriptor.getParentFile();
		// The file name resolves to the descriptor's userName, EXT. A file that does not exist
		// gives a CoreException.
		assertEquals("EXT", XMLSimulContentDescriptor.getExternalProjectAbsFileName(descriptor.getPath()));
		assertThrows(CoreException.class,
				() -> XMLSimulContentDescriptor.getExternalProjectAbsFileName(new File(folder, "none.xml").getPath()));

		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE)
				.newInstance(null, "u32Sim");
		// the Parameters tab writes a new configuration as the launch dialog has it do
		U32SimulationParametersTab parameters = new U32SimulationParametersTab();
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try
		{
			parameters.createControl(shell);
			// setDefaults, initializeFrom and performApply run in the launch dialog's order.
			// performApply writes the widgets' values back into wc.
			parameters.setDefaults(wc);
			parameters.initializeFrom(wc);
			parameters.performApply(wc);
		}
		finally
		{
			shell.dispose();
		}
		// These are set after performApply, so they override anything the tab wrote under the same
		// keys.
		wc.setAttribute(IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_NAMES, descriptor.getPath());
		wc.setAttribute(IU32SimulationConstants.ATTR_EXTERNAL_PROJECT_CLEAR_DFS, "true");
		wc.setAttribute(IU32SimulationConstants.ATTR_SIMUL_SKIN, "i7780.skin");
		XMLSimulDescriptor xml = new XMLSimulDescriptor();
		// createXmlFile writes the parameter file from wc. It counts the descriptor's two codeFile
		// elements, mainCode and code.
		File file = xml.createXmlFile(wc);
		assertEquals(2, xml.getNbCodeFiles());
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		Element appli = (Element) document.getElementsByTagName("appli").item(0);
		assertEquals(folder.getPath(), appli.getAttribute("path"));
		// The attribute value "true" is written as "TRUE". reloadDFS is TRUE even though the test
		// never sets it.
		assertEquals("TRUE", appli.getAttribute("clearDFS"));
		assertEquals("TRUE", appli.getAttribute("reloadDFS"));
		assertEquals("i7780.skin", ((Element) document.getElementsByTagName("skin").item(0)).getAttribute("file"));
		// Neither com nor fonts is set by the test, so these values come from what the Parameters
		// tab applied or from the writer.
		assertEquals("NONE", ((Element) document.getElementsByTagName("com").item(0)).getAttribute("port1"));
		assertEquals("FALSE", ((Element) document.getElementsByTagName("fonts").item(0)).getAttribute("mode"));
	}
}
