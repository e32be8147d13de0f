/*
 * Exercises the U32 remote debug launch type end to end. Three tests fill a launch configuration
 * from the main tab, migrate an old configuration, and store the Remote Debug preference page's
 * fields; each reads its values back from attributes or the preference service. The launch test
 * builds a project with builtProject, downloads it to a terminal process over a local TCP port,
 * and starts an LDbg agent process on the terminal's install folder. It then points the debug
 * preferences at the agent's port and drives a debug launch through stop at main, source display,
 * resume with a suspend trigger, and terminate. Preferences set here stay in the instance scope
 * for the tests that follow.
 */
package com.alnolix.ingedev.remotedebug.launch.internal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.U32ConfigFactory;
import com.alnolix.ingedev.core.utils.U32ProjectUtils;
import com.alnolix.ingedev.download.core.Uc32CoreDownload;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;
import com.alnolix.ingedev.internal.core.filegenerator.ManageFileContent;
import com.alnolix.ingedev.remotedebug.core.IU32RemoteDebugConstants;
import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.debug.ui.contexts.ISuspendTrigger;
import org.eclipse.debug.ui.sourcelookup.ISourceLookupResult;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.Test;

/**
 * The U32 remote debug launch configuration type as the workbench registers it: its tab group writes a new
 * configuration (project, u32 source locator, connection), an old configuration is migrated, and the
 * Remote Debug preference page stores the values the launch and the LDbg deactivation read.
 */
class U32RemoteDebugLaunchUiTest
{
	private static final String TYPE = "com.alnolix.ingedev.launch.remoteU32Launch";

	@Test
	void tabGroupWritesANewConfiguration() throws Exception
	{
		// Only debug mode is offered; run mode must be refused.
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE);
		assertNotNull(type);
		assertTrue(type.supportsMode(ILaunchManager.DEBUG_MODE));
		assertFalse(type.supportsMode(ILaunchManager.RUN_MODE));
		ILaunchConfigurationTabGroup group = null;
		// The tab group is created from its launchConfigurationTabGroups extension, matched by the
		// type attribute. With no match, group stays null and createTabs throws.
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.debug.ui.launchConfigurationTabGroups"))
		{
			if (TYPE.equals(e.getAttribute("type")))
			{
				group = (ILaunchConfigurationTabGroup) e.createExecutableExtension("class");
			}
		}
		// A null dialog is passed because no launch dialog is open.
		group.createTabs(null, ILaunchManager.DEBUG_MODE);
		ILaunchConfigurationTab main = group.getTabs()[0];
		assertTrue(main instanceof U32RemoteDebugMainTab);

		// With a null container the configuration is local to the workspace metadata; this test
		// never saves it.
		ILaunchConfigurationWorkingCopy wc = type.newInstance(null, "u32Remote");
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try
		{
			// Fills the copy with defaults, loads the controls from it and writes them back, so
			// the attributes checked below are the ones performApply writes.
			main.createControl(shell);
			main.setDefaults(wc);
			main.initializeFrom(wc);
			main.performApply(wc);
		}
		finally
		{
			// Disposing the shell disposes the tab's controls even on failure.
			shell.dispose();
		}
		assertEquals("com.alnolix.ingedev.debug.core.u32SourceLocator",
				wc.getAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, ""));
		assertEquals("1.0", wc.getAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, ""));
		assertEquals("RS232", wc.getAttribute(IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE, ""));
		assertTrue(wc.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, false));
	}

	/**
	 * A U32 project built by the IDE and downloaded over Ethernet to the U32 terminal stand-in, which installs
	 * the package, is debugged through the LDbg agent stand-in on the terminal's folder: the hashes the build
	 * wrote match the agent's, the target stops in ApplicationMain, whose source the debug UI opens at the
	 * stopped line, resumes and is terminated.
	 */
	@Test
	void launchOnBuiltProjectStopsResumesAndTerminates() throws Exception
	{
		IProject project = builtProject("u32Debugged");
		// The terminal process installs the downloaded package in this folder, and the agent reads
		// the program files from it.
		File files = Files.createTempDirectory("ldbg").toFile();
		int downloadPort;
		// Binding port 0 gets a free port from the system. The socket closes at the end of the
		// block so the terminal process can bind that port.
		try (ServerSocket probe = new ServerSocket(0))
		{
			downloadPort = probe.getLocalPort();
		}
		// Java runs the .java source file directly, with the download port and the install folder
		// as arguments; the path is resolved against the test's working directory.
		Process terminal = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File("../../stubs/com.alnolix.u32download/terminal/U32Terminal.java").getCanonicalPath(),
				Integer.toString(downloadPort), files.getPath()).inheritIO().start();
		try
		{
			// The lambda answers false to every question the download asks. The terminal process
			// is destroyed once download returns or throws.
			new Uc32CoreDownload(new IProject[] { project }, downloadPort, false, new NullProgressMonitor())
					.download((title, message) -> false);
		}
		finally
		{
			terminal.destroy();
		}
		// the terminal installed the package: the launch compares each program file with the build's
		for (String binary : CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent().getBinaries())
		{
			assertTrue(new File(files, new File(binary).getName()).isFile(), binary);
		}
		// The Cygwin DLL settings are switched from the IDE's own DLLs to /usr/bin before the
		// agent and the launch start.
		IEclipsePreferences generic = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.generic.core");
		generic.putBoolean("useIngedevCygwinDlls", false);
		generic.put("cygwinDllsPath", "/usr/bin");
		// The agent gets port 0 so it picks a free port, the install folder, and a version string
		// passed through unchanged. Its stderr is merged into the single stream read below.
		Process agent = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File("../../stubs/ldbg-agent/LDbgAgent.java").getCanonicalPath(), "0", files.getPath(), "2.59")
						.redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(agent.getInputStream()));
		String port = reader.readLine().replaceAll(".*127\\.0\\.0\\.1:(\\d+).*", "$1");
		List<String> agentOutput = new CopyOnWriteArrayList<String>();
		// A daemon thread drains the rest of the output into agentOutput, so the agent never
		// stalls on a full pipe and the test can wait for "detached". Being a daemon, the thread
		// doesn't keep the JVM alive.
		Thread t = new Thread(() -> reader.lines().forEach(agentOutput::add));
		t.setDaemon(true);
		t.start();
		// the debug launch keeps the perspective: the switch prompt, shown once the tests have ended, kept the
		// workbench from closing
		IEclipsePreferences debugUi = InstanceScope.INSTANCE.getNode("org.eclipse.debug.ui");
		debugUi.put("org.eclipse.debug.ui.switch_to_perspective", "never");
		debugUi.put("org.eclipse.debug.ui.switch_perspective_on_suspend", "never");
		// Points the debug core's Ethernet address and port preferences at the agent.
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(U32DebugCorePlugin.getUniqueIdentifier());
		prefs.put("ethernetIpAddress", "127.0.0.1");
		prefs.put("ethernetPort", port);
		// Debug events arrive on other threads, so they are collected in a copy-on-write list that
		// the waits below can read.
		List<DebugEvent> events = new CopyOnWriteArrayList<DebugEvent>();
		IDebugEventSetListener listener = set -> events.addAll(List.of(set));
		DebugPlugin.getDefault().addDebugEventListener(listener);
		ILaunch launch = null;
		try
		{
			ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
					.getLaunchConfigurationType(TYPE).newInstance(null, "u32Debug");
			// These attributes replace what the main tab would write: the project, Ethernet over
			// TCP, and stop at main.
			wc.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", project.getName());
			wc.setAttribute(IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE, "Ethernet");
			wc.setAttribute(IU32RemoteDebugConstants.ATTR_ETH_PROTOCOL, "TCP");
			wc.setAttribute(IU32RemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, true);
			// The configuration is saved, then launched; the last argument false skips the
			// pre-launch build, since the project is already built.
			launch = wc.doSave().launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor(), false);

			IDebugTarget target = launch.getDebugTarget();
			// waitUntil returns quietly on timeout, so each wait is followed by an assertion of
			// the same condition.
			waitUntil(() -> target.isSuspended());
			assertTrue(target.isSuspended());
			IStackFrame frame = target.getThreads()[0].getTopStackFrame();
			assertTrue(frame.getName().startsWith("ApplicationMain"), frame.getName());
			// the debug UI shows the stop in the C editor of the project's source, at the stopped line
			ISourceLookupResult source = DebugUITools.lookupSource(frame, launch.getSourceLocator());
			assertEquals("org.eclipse.cdt.ui.editor.CEditor", source.getEditorId());
			DebugUITools.displaySource(source, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage());
			ITextEditor editor = (ITextEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			assertEquals(project.getFile("MainModule/Src/AppMain.c"), editor.getEditorInput().getAdapter(IFile.class));
			assertEquals(frame.getLineNumber(),
					((ITextSelection) editor.getSelectionProvider().getSelection()).getStartLine() + 1);
			// Cleared so the RESUME event checked below can only come from this resume.
			events.clear();
			// the debug UI hears of the next stop through the launch's suspend trigger, as its perspective manager
			// does to offer the Debug perspective
			List<Object> suspends = new CopyOnWriteArrayList<Object>();
			launch.getAdapter(ISuspendTrigger.class).addSuspendTriggerListener((l, context) -> suspends.add(context));
			target.resume();
			waitUntil(() -> events.stream().anyMatch(e -> e.getKind() == DebugEvent.RESUME && e.getSource() == target));
			assertTrue(events.stream().anyMatch(e -> e.getKind() == DebugEvent.RESUME && e.getSource() == target));
			// The suspend trigger's listener must also have fired for the stop after resuming, not
			// just the target's state.
			waitUntil(() -> target.isSuspended() && !suspends.isEmpty());
			assertFalse(suspends.isEmpty());
			target.terminate();
			// Asserted without waiting, so the target must already be terminated when terminate
			// returns.
			assertTrue(target.isTerminated());
			// gdb ends and leaves the terminal's agent
			waitUntil(() -> agentOutput.contains("detached"));
			assertTrue(agentOutput.contains("detached"), agentOutput.toString());
		}
		finally
		{
			// Cleanup order: stop listening, end the launch if a failure left it running, then
			// kill the agent process.
			DebugPlugin.getDefault().removeDebugEventListener(listener);
			if (launch != null && !launch.isTerminated())
			{
				launch.terminate();
			}
			agent.destroy();
		}
	}

	/**
	 * Polls up to 100 times, 100 ms apart, about 10 s, and returns whether or not the condition
	 * ever held.
	 */
	private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(100);
		}
	}

	/**
	 * A U32 project as the new project wizard makes it (active configuration GNU_ARM_DEBUG), built as U32 >
	 * Rebuild builds it: the build files generated, then the U32 builder's full build, whose packager writes the
	 * Bin/ files (the configuration file and the module file), each a TLV header with the hash record of the
	 * program that follows it.
	 */
	private static IProject builtProject(String name) throws Exception
	{
		// Auto-building is turned off for the whole workspace and left off, so builds run only
		// when this method asks for them.
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription settings = workspace.getDescription();
		settings.setAutoBuilding(false);
		workspace.setDescription(settings);
		IProject project = workspace.getRoot().getProject(name);
		// One workspace operation under the root rule, so the project, its natures, descriptor and
		// files appear as a single change.
		workspace.run(monitor ->
		{
			project.create(null);
			project.open(null);
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { "com.alnolix.ingedev.core.ingedevNature",
					"org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" });
			project.setDescription(description, null);
			IU32ProjectDescriptor descriptor = CorePlugin.getDefault().getU32Model().addU32Project(project)
					.getDescriptor();
			IProjectContentDescriptor content = descriptor.getProjectContent();
			content.setAttribute("appName", name);
			content.setAttribute("number", "12");
			content.setAttribute("version", "1");
			content.setAttribute("release", "0");
			content.setAttribute("appType", "user");
			content.setAttribute("softType", "std");
			content.setAttribute("u32OsVersion", "1.0");
			// Default configurations for the project; activeConfig must name one of them, here
			// GNU_ARM_DEBUG, the one built below.
			IConfigDescriptor[] configs = U32ConfigFactory.getDefaultConfigs(project, descriptor);
			content.setConfigs(configs);
			content.setAttribute("activeConfig", "GNU_ARM_DEBUG");
			content.addSubProject("MainModule", "standardModule", true);
			project.getFolder("MainModule").create(true, true, null);
			project.getFolder("MainModule/Src").create(true, true, null);
			project.getFolder("MainModule/Inc").create(true, true, null);
			// AppMain.c is written from the AppMain.src template and then registered as a source
			// of MainModule.
			project.getFile("MainModule/Src/AppMain.c")
					.create(ManageFileContent.getTemplateFileInputStream("AppMain.src"), true, null);
			content.getSubProject("MainModule").getSources().addFile("MainModule/Src/AppMain.c", false, name);
			// A library sub-project InterModuleLib, version 1 release 0, with its own folder.
			ISubProjectDescriptor library = content.addSubProject("InterModuleLib", "library", true);
			library.setVersion("1");
			library.setRelease("0");
			project.getFolder("InterModuleLib").create(true, true, null);
			content.addDefaultFiles("MainModule");
			for (IU32ConfigDescriptor config : content.getConfigDescriptors())
			{
				// Every configuration gets the default user defines.
				config.setUserDefines(U32ProjectUtils.getDefaultUserDefines());
			}
			// The descriptor is written to disk before the build files are generated from it.
			descriptor.saveToDisk();
		}, workspace.getRoot(), 0, null);

		// Build files are generated in a second operation under the project's rule, once the
		// descriptor is saved.
		workspace.run(monitor -> new FileGenerator(project).startProcess(monitor), project, 0, null);
		// the workspace sends its pending build events (the U32 model writes the project's vars file then)
		Job.getJobManager().wakeUp(ResourcesPlugin.FAMILY_AUTO_BUILD);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		// A full build with the U32 builder alone, for configuration GNU_ARM_DEBUG to match
		// activeConfig; consoleCDT and command are passed as given.
		project.build(IncrementalProjectBuilder.FULL_BUILD, "com.alnolix.ingedev.core.ingedevBuilder",
				Map.of("consoleCDT", "false", "command", "0", "configName", "GNU_ARM_DEBUG"), null);
		return project;
	}

	@Test
	void oldConfigurationKeepsItsComPort() throws Exception
	{
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE)
				.newInstance(null, "u32RemoteOld");
		// Only the old COM port attribute is set. migrate must turn it into a non-default port
		// with the same value and stamp version 1.0.
		wc.setAttribute(IU32RemoteDebugConstants.ATTR_COM_PORT_OLD, "/dev/com3");
		U32RemoteDebugLaunchConfigMigrator.migrate(wc);
		assertFalse(wc.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true));
		assertEquals("/dev/com3", wc.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_COM_PORT, ""));
		assertEquals("1.0", wc.getAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, ""));
	}

	@Test
	void preferencePageStoresItsValues()
	{
		// Preference node path: the parent page id, a slash, then the Remote Debug page id.
		IPreferenceNode node = PlatformUI.getWorkbench().getPreferenceManager()
				.find("com.alnolix.ingedev.ui.preferences.Unicapt32PreferencePage/"
						+ "com.alnolix.ingedev.remotedebug.ui.preferences.RemoteDebugPreferencePage");
		assertNotNull(node);
		// createPage instantiates the page; its controls are then built on a throwaway shell.
		node.createPage();
		PreferencePage page = (PreferencePage) node.getPage();
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try
		{
			page.createControl(shell);
			// Before any change the store gives UDP as the Ethernet protocol.
			assertEquals("UDP", page.getPreferenceStore().getString("ethernetProtocol"));
			setText(shell, "0.0.0.0", "127.0.0.1");
			setText(shell, "2", "5");
			// performOk writes the fields to the store; the values are then read through the
			// preference service under the debug core plugin's id.
			assertTrue(page.performOk());
		}
		finally
		{
			shell.dispose();
		}
		assertEquals("127.0.0.1", Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(),
				"ethernetIpAddress", "", null));
		assertEquals(5, Platform.getPreferencesService().getInt(U32DebugCorePlugin.getUniqueIdentifier(), "remoteTimeout",
				0, null));
	}

	/** Types a new value into the field of the page showing the old one. */
	private static void setText(Composite parent, String oldValue, String newValue)
	{
		// Recursive depth-first search that returns only from the composite holding the match. An
		// outer composite's loop keeps going, so a matching field in a later sibling composite
		// would be set too.
		for (Control control : parent.getChildren())
		{
			if (control instanceof Text && ((Text) control).getText().equals(oldValue))
			{
				((Text) control).setText(newValue);
				return;
			}
			if (control instanceof Composite)
			{
				setText((Composite) control, oldValue, newValue);
			}
		}
	}
}
