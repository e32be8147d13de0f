/*
 * Builds one application project before all tests and debugs it through the registered remote
 * launch type against a local agent process, then checks the preference page that holds the
 * agent's default address. builtApplication turns off auto-building, points the signing,
 * environment and remote-connection preferences at local values, and keeps the built project in
 * the static field that newConfiguration reads. Each launch test first runs startAgent, which
 * writes the agent's port into the remote debug preferences, then makes its configuration from the
 * registered tab group's defaults, launches it in debug mode and inspects the folder the agent
 * writes received files into. Any live launch is terminated and the agent destroyed in finally
 * blocks, so a failing test leaves no process behind.
 */
package com.alnolix.ingedev.telium.remotedebug.launch.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.core.utils.TeliumProjectUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilder;
import com.alnolix.ingedev.telium.remotedebug.core.ITeliumRemoteDebugConstants;
import com.alnolix.ingedev.telium.remotedebug.core.TeliumRemoteDebugPlugin;
import com.alnolix.ingedev.telium.remotedebug.launch.internal.ui.TeliumRemoteDebugDllsTab;
import com.alnolix.ingedev.telium.remotedebug.launch.internal.ui.TeliumRemoteDebugMainTab;
import com.alnolix.ingedev.telium.remotedebug.ui.preferences.TeliumRemoteDebugPreferencePage;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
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
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Telium remote debug launch of a built APP project through its registered type and tabs, against the LDbg
 * agent stand-in (stubs/ldbg-agent), and the remote debug preference page.
 */
public class TeliumRemoteDebugLaunchUiTest {

	/**
	 * Used both to look up the launch configuration type and to match the type attribute of the
	 * tab group contribution.
	 */
	private static final String TYPE_ID = "com.alnolix.ingedev.launch.remoteTeliumLaunch";

	/**
	 * Set once in builtApplication; every configuration made by newConfiguration names this
	 * project.
	 */
	private static IProject project;

	@BeforeAll
	public static void builtApplication() throws Exception {
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		// Builds then happen only through the explicit project.build calls of builtProject.
		workspace.setAutoBuilding(false);
		// getDescription returns a copy, so the change takes effect only once the description is
		// set back.
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// the debug launches keep the perspective: the switch prompt, shown once the tests have ended, kept the
		// workbench from closing
		IEclipsePreferences debugUi = InstanceScope.INSTANCE.getNode("org.eclipse.debug.ui");
		debugUi.put("org.eclipse.debug.ui.switch_to_perspective", "never");
		debugUi.put("org.eclipse.debug.ui.switch_perspective_on_suspend", "never");
		IEclipsePreferences telium = InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID);
		// Resolved against the process working directory, so the tests must run from a folder two
		// levels below the one holding stubs.
		telium.put("satToolPath", new File("../../stubs/host-tools/SAT").getCanonicalPath());
		telium.put("satTerminalToolComPort", "1");
		IEclipsePreferences generic = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.generic.core");
		generic.putBoolean("useIngedevCygwinDlls", false);
		generic.put("cygwinDllsPath", "/usr/bin");
		IEclipsePreferences remote = InstanceScope.INSTANCE.getNode(TeliumRemoteDebugPlugin.PLUGIN_ID);
		// The values the tabs' defaults take over: the launch test asserts Ethernet and TCP on a
		// freshly defaulted configuration. The port is written later by startAgent.
		remote.put("connectionType", "Ethernet");
		remote.put("ethernetProtocol", "TCP");
		remote.put("ethernetIpAddress", "127.0.0.1");
		remote.putBoolean("checkDbgMode", false);

		// The binary name APPTEST names the outputs checked next: Bin/GNU_ARM_DEBUG/APPTEST.AGN
		// and Obj/GNU_ARM_DEBUG/APPTEST.axf.
		project = builtProject("teliumDebugApp", "APP", "APPTEST");
		// Both files must exist, since every launch test debugs this binary.
		assertTrue(project.getLocation().append("Bin/GNU_ARM_DEBUG/APPTEST.AGN").toFile().isFile() && project.getLocation().append("Obj/GNU_ARM_DEBUG/APPTEST.axf").toFile().isFile());
	}

	/**
	 * An APP or DLL project as the new Telium project wizard makes it (APP: Src/Main.c and Src/Entry.c; DLL:
	 * Src/GetProcAddr.c, Src/MyDllExport.c and ExpInc/MyDllExport.h), on the stand-in SDK, built with GNU_ARM_DEBUG.
	 */
	private static IProject builtProject(String name, String type, String binaryName) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// Both natures are set before the project is added to the model, which then sees a C
		// project of the right kind.
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID, "org.eclipse.cdt.core.cnature" });
		project.setDescription(description, null);
		// Creates the model's entry for the project; its descriptor holds the attributes set below
		// until saveToDisk writes them.
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ITeliumProjectContentDescriptor content = telProj.getDescriptor().getProjectContent();
		content.setAttribute("projectType", type);
		content.setAttribute("binaryName", binaryName);
		content.setAttribute("projectFamily", binaryName);
		// The application type value depends only on whether the type is APP; any other type, such
		// as DLL, gets the second value.
		content.setAttribute("applicationType", type.equals("APP") ? "0x6e" : "0x6f");
		TeliumProjectUtils.createCProjectDescription(project);
		project.getFolder("Src").create(true, true, null);
		IVirtualFolderDescriptor sources = content.addSourcesVirtualFolder("Source Files");
		// APP gets Main and Entry, DLL gets GetProcAddr and MyDllExport; each is created from the
		// template named file + ".src" (for example Main.src becomes Src/Main.c) and registered in
		// the Source Files folder.
		for (String file : type.equals("APP") ? new String[] { "Main", "Entry" } : new String[] { "GetProcAddr", "MyDllExport" }) {
			project.getFile("Src/" + file + ".c").create(TeliumManageFileContent.getTemplateFileInputStream(file + ".src"), true, null);
			sources.addFile("Src/" + file + ".c", false);
		}
		if (type.equals("DLL")) {
			project.getFolder("ExpInc").create(true, true, null);
			project.getFile("ExpInc/MyDllExport.h").create(TeliumManageFileContent.getTemplateFileInputStream("MyDllExport.inc"), true, null);
		}
		TeliumPackageContentDescriptorManager packages = TeliumPackageContentDescriptorManager.getInstance();
		String sdk = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalPath();
		// Guarded so that the second call, for the DLL project, does not add the same descriptor
		// again; applyChanges commits the pending addition.
		if (!packages.isAlreadyAdded(sdk)) {
			packages.addPackage(sdk);
			packages.applyChanges();
		}
		// The default GNU configurations for the project type; each gets the same SDK, name and
		// version 9.0.0, for both defines and includes, before its user defines are computed from
		// the content and that configuration.
		ITeliumConfigDescriptor[] configs = TeliumConfigFactory.getDefaultGNUConfigs(telProj.getDescriptor(), type);
		for (ITeliumConfigDescriptor config : configs) {
			config.setDefinePackages(new TeliumPackage[] { new TeliumPackage("Telium SDK", "9.0.0") });
			config.setIncPackages(new TeliumPackage[] { new TeliumPackage("Telium SDK", "9.0.0") });
			config.setUserDefines(TeliumProjectUtils.getDefaultUserDefines(content, config));
		}
		content.setConfigs(configs);
		// Must match the configName passed to the builder and the Bin/Obj paths that callers
		// check.
		content.setAttribute("activeConfig", "GNU_ARM_DEBUG");
		telProj.getDescriptor().saveToDisk();
		Map<String, String> args = new HashMap<String, String>();
		args.put("configName", "GNU_ARM_DEBUG");
		args.put("consoleCDT", "false");
		// A full build of the make builder alone, run in the calling thread, so the outputs exist
		// when the method returns.
		project.build(IncrementalProjectBuilder.FULL_BUILD, TeliumMakeBuilder.BUILDER_ID, args, new NullProgressMonitor());
		return project;
	}

	/** The LDbg agent stand-in on a free port of 127.0.0.1, the preferences pointing at it. */
	private static Process startAgent(File files) throws Exception {
		// Starts the java launcher of the running JVM on the agent's single source file, with "0"
		// as port argument and the folder where the agent stores what it receives.
		Process agent = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File("../../stubs/ldbg-agent/LDbgAgent.java").getCanonicalPath(), "0", files.getPath()).redirectErrorStream(true).start();
		// Blocks until the agent prints its first line; with stderr merged, an error message also
		// ends the wait.
		String first = new BufferedReader(new InputStreamReader(agent.getInputStream())).readLine();
		InstanceScope.INSTANCE.getNode(TeliumRemoteDebugPlugin.PLUGIN_ID).put("ethernetPort", first.replaceAll(".*127\\.0\\.0\\.1:(\\d+).*", "$1"));
		return agent;
	}

	/** A configuration made by the registered tab group's tabs, for the project, saved. */
	private static ILaunchConfigurationWorkingCopy newConfiguration(String name) throws Exception {
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(TYPE_ID);
		// The test launches in debug mode, which the registered type must support.
		assertTrue(type.supportsMode(ILaunchManager.DEBUG_MODE));
		AbstractLaunchConfigurationTabGroup group = null;
		// Scans every tab group contribution and keeps the last one registered for this type; with
		// none, group stays null and createTabs below throws a NullPointerException.
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.debug.ui.launchConfigurationTabGroups")) {
			if (TYPE_ID.equals(element.getAttribute("type"))) {
				group = (AbstractLaunchConfigurationTabGroup) element.createExecutableExtension("class");
			}
		}
		// Tabs are made without a launch dialog; only their defaults and attribute handling are
		// used.
		group.createTabs(null, ILaunchManager.DEBUG_MODE);
		ILaunchConfigurationTab[] tabs = group.getTabs();
		// The order main, DLLs, common is part of what the contribution is expected to register.
		assertTrue(tabs[0] instanceof TeliumRemoteDebugMainTab && tabs[1] instanceof TeliumRemoteDebugDllsTab && tabs[2] instanceof CommonTab);
		// A null container makes doSave store the configuration in the workspace's local launch
		// storage.
		ILaunchConfigurationWorkingCopy config = type.newInstance(null, name);
		// Each tab writes its defaults, which take the connection type and protocol from the
		// remote debug preferences.
		group.setDefaults(config);
		// Stop at main is set so the launch suspends, which debugSessionLoadsBinariesAndStops
		// waits for.
		config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", project.getName());
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, true);
		return config;
	}

	/** With "load binaries" the signed application arrives in the agent (remote put) and the session stops. */
	@Test
	public void debugSessionLoadsBinariesAndStops() throws Exception {
		// The agent writes every file it receives here, so its contents show what the launch
		// uploaded.
		File files = Files.createTempDirectory("ldbg").toFile();
		Process agent = startAgent(files);
		ILaunch launch = null;
		try {
			ILaunchConfigurationWorkingCopy config = newConfiguration("telium remote");
			assertEquals("Ethernet", config.getAttribute(ITeliumRemoteDebugConstants.ATTR_CONNECTION_TYPE, ""));
			assertEquals("TCP", config.getAttribute(ITeliumRemoteDebugConstants.ATTR_ETH_PROTOCOL, ""));
			// The last argument false skips a build before launching, so the binary built in
			// builtApplication is used.
			launch = config.doSave().launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor(), false);

			// Checked right after launch returns, so the upload must be complete by then.
			assertTrue(new File(files, "APPTEST.AGN").isFile());
			IDebugTarget target = launch.getDebugTarget();
			// Polls up to 100 times 100 ms, about 10 s, for the stop at main.
			for (int i = 0; i < 100 && !target.isSuspended(); i++) {
				Thread.sleep(100);
			}
			assertTrue(target.isSuspended());
			launch.terminate();
			// Checked at once after terminate, with no wait.
			assertTrue(target.isTerminated());
		} finally {
			// Runs even when an assertion failed, so no debug session outlives the test; the agent
			// is destroyed either way.
			if (launch != null && !launch.isTerminated()) {
				launch.terminate();
			}
			agent.destroy();
		}
	}

	/** The DLL project of the DLLs tab is loaded with the application: its signed binary arrives in the agent too. */
	@Test
	public void debugSessionLoadsDllBinaries() throws Exception {
		// The DLL project is built here only; its signed binary ends in .LGN, where the
		// application's ends in .AGN.
		IProject dll = builtProject("teliumDebugDll", "DLL", "DLLTEST");
		assertTrue(dll.getLocation().append("Bin/GNU_ARM_DEBUG/DLLTEST.LGN").toFile().isFile() && dll.getLocation().append("Obj/GNU_ARM_DEBUG/DLLTEST.axf").toFile().isFile());
		File files = Files.createTempDirectory("ldbg").toFile();
		Process agent = startAgent(files);
		ILaunch launch = null;
		try {
			ILaunchConfigurationWorkingCopy config = newConfiguration("telium remote dll");
			// The DLLs tab's attribute lists DLL projects by name; here the one just built.
			config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DLL_NAMES, Arrays.asList(dll.getName()));
			launch = config.doSave().launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor(), false);

			// The launch uploads both binaries, the application's and the listed DLL's.
			assertTrue(new File(files, "APPTEST.AGN").isFile() && new File(files, "DLLTEST.LGN").isFile());
			assertTrue(launch.getDebugTarget() != null);
			launch.terminate();
		} finally {
			if (launch != null && !launch.isTerminated()) {
				launch.terminate();
			}
			agent.destroy();
		}
	}

	/** The DLLs tab shown for a configuration without DLLs after one with a DLL applies no DLL. */
	@Test
	public void dllsTabKeepsNoDllOfThePreviousConfiguration() throws Exception {
		// The tab needs a parent for createControl; the shell is disposed in finally, with the
		// tab's controls.
		Shell shell = new Shell();
		try {
			TeliumRemoteDebugDllsTab tab = new TeliumRemoteDebugDllsTab();
			tab.createControl(shell);
			// One tab instance is first filled from a configuration with a DLL and then from one
			// without, as the launch dialog does when switching configurations.
			ILaunchConfigurationWorkingCopy withDll = newConfiguration("telium remote with dll");
			withDll.setAttribute(ITeliumRemoteDebugConstants.ATTR_DLL_NAMES, Arrays.asList("teliumDebugDll"));
			tab.initializeFrom(withDll);
			ILaunchConfigurationWorkingCopy config = newConfiguration("telium remote without dll");
			tab.initializeFrom(config);
			tab.performApply(config);
			// An empty list, not null: the attribute is written, and it holds nothing from the
			// configuration shown before.
			assertEquals(Arrays.asList(), config.getAttribute(ITeliumRemoteDebugConstants.ATTR_DLL_NAMES, (List<String>) null));
		} finally {
			shell.dispose();
		}
	}

	/** Without "load binaries" the age of the application on the terminal is checked: a missing one stops the launch. */
	@Test
	public void fileAgeCheckRefusesMissingApplication() throws Exception {
		// The agent's folder stays empty, so the terminal holds no application.
		Process agent = startAgent(Files.createTempDirectory("ldbg").toFile());
		try {
			ILaunchConfigurationWorkingCopy config = newConfiguration("telium no load");
			config.setAttribute(ITeliumRemoteDebugConstants.ATTR_LOAD_BINARIES, false);
			// The launch must fail with a CoreException, not start a session; the exception is
			// captured to check its message.
			CoreException e = assertThrows(CoreException.class, () -> config.doSave().launch(ILaunchManager.DEBUG_MODE, new NullProgressMonitor(), false));
			// The message must name the application file whose age was asked for.
			assertTrue(e.getMessage().contains("Cannot get age of file 'APPTEST.AGN'"), e.getMessage());
		} finally {
			agent.destroy();
		}
	}

	/**
	 * The preference page found by its id stores the default Ethernet port in the core plug-in's preferences; an invalid
	 * port keeps it invalid when a valid IP address (the one the launches use) is typed after it.
	 */
	@Test
	public void preferencePageStoresPort() throws Exception {
		// Set before the page opens so its fields show these values; findText then locates each
		// field by its text.
		InstanceScope.INSTANCE.getNode(TeliumRemoteDebugPlugin.PLUGIN_ID).put("ethernetPort", "2159");
		InstanceScope.INSTANCE.getNode(TeliumRemoteDebugPlugin.PLUGIN_ID).put("ethernetIpAddress", "127.0.0.1");
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				TeliumRemoteDebugPreferencePage.PREF_PAGE_ID, null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			TeliumRemoteDebugPreferencePage page = (TeliumRemoteDebugPreferencePage) dialog.getSelectedPage();
			Text port = findText((Composite) page.getControl(), "2159");
			// 99999 is above 65535, the largest TCP port, so the page must turn invalid.
			port.setText("99999");
			// The page is driven by a KeyUp notification after each setText, as typing would
			// deliver.
			port.notifyListeners(SWT.KeyUp, new Event());
			assertFalse(page.isValid());
			// Typing a valid address after the bad port must not clear the port's error.
			Text ip = findText((Composite) page.getControl(), "127.0.0.1");
			ip.setText("127.0.0.1");
			ip.notifyListeners(SWT.KeyUp, new Event());
			assertFalse(page.isValid(), "page valid with the port 99999");
			// 2160 is a valid port, so with the valid address the page is valid again and
			// performOk stores it.
			port.setText("2160");
			port.notifyListeners(SWT.KeyUp, new Event());
			assertTrue(page.isValid());
			assertTrue(page.performOk());
		} finally {
			dialog.close();
		}
		// Read through the preferences service with default scopes, as the core plug-in would read
		// it.
		assertEquals("2160", Platform.getPreferencesService().getString(TeliumRemoteDebugPlugin.PLUGIN_ID, "ethernetPort", null, null));
	}

	/**
	 * Depth-first search for the first Text whose current text equals the value; returns null when
	 * none matches.
	 */
	private static Text findText(Composite parent, String value) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Text && value.equals(((Text) child).getText())) {
				return (Text) child;
			}
			if (child instanceof Composite) {
				Text text = findText((Composite) child, value);
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}
}
