/*
 * Drives the download actions and the download preference page as the workbench runs them, on the
 * display thread. Tests create U32 projects through the new-project wizard and point the download
 * preferences at a local terminal over Ethernet. They then run an action and process events until
 * its job, found by name, ends, and compare the files the terminal received with the local ones.
 * Dialogs that a job opens are answered by a display timer set up before the action runs, which
 * presses a button and records in a flag that the dialog appeared. The preference page test
 * selects combos, buttons and text only once they are enabled and laid out on screen.
 */
package com.alnolix.ingedev.download.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.download.ui.actions.DeactivateLDbgAction;
import com.alnolix.ingedev.download.ui.actions.DownloadApplicationMenuAction;
import com.alnolix.ingedev.download.ui.actions.DownloadGmaAction;
import com.alnolix.ingedev.download.ui.actions.DownloadGmaDialog;
import com.alnolix.ingedev.download.ui.actions.DownloadJobFamily;
import com.alnolix.ingedev.download.ui.actions.DownloadSimulationAppAction;
import com.alnolix.ingedev.download.ui.preferences.DownloadPreferencePage;
import com.alnolix.ingedev.gma.GmaDelivery;
import com.alnolix.ingedev.gma.GmaPlugin;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

/**
 * The download jobs as the workbench runs them, against the U32 terminal stand-in over Ethernet, and the download
 * preference page.
 */
public class DownloadUiTest
{
	/**
	 * Qualifier of the download preference node: ethernetTo writes it and the preference page test
	 * reads it back.
	 */
	private static final String PLUGIN_ID = "com.alnolix.ingedev.download.ui";

	private static IWorkbenchWindow window()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/** The index-th control of the type (depth first), or the button with the text. */
	private static <T extends Control> T find(Control control, Class<T> type, String text, int[] index)
	{
		// With text null, index[0] is decremented for each control of the type, depth first, so
		// {0} yields the first and {1} the second; an array keeps the count across recursion. With
		// text given, the control is read as a Button whose text, with "&" removed, must match
		// (e.g. "&No" matches "No"), and index is not read.
		if (type.isInstance(control) && (text == null ? index[0]-- == 0
				: text.equals(((Button) control).getText().replace("&", ""))))
		{
			return type.cast(control);
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				T found = find(child, type, text, index);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Whether a user sees the control once its window is laid out: visible, not empty, inside its parents. */
	private static boolean shown(Control control) throws InterruptedException
	{
		// Up to 100 rounds of dispatching pending events and sleeping 20 ms, about 2 seconds plus
		// event time, give layout a chance to place the control.
		for (int i = 0; i < 100 && !inView(control); i++)
		{
			while (control.getDisplay().readAndDispatch())
			{
			}
			Thread.sleep(20);
		}
		return inView(control);
	}

	private static boolean inView(Control control)
	{
		// Bounds are relative to the parent, so each ancestor below the shell is checked against
		// its own parent's client area. Any hidden, zero-sized or out-of-area level fails the
		// whole check.
		for (Control c = control; !(c instanceof Shell); c = c.getParent())
		{
			Rectangle bounds = c.getBounds();
			if (!c.isVisible() || bounds.width == 0 || bounds.height == 0 || !c.getParent().getClientArea().intersects(bounds))
			{
				return false;
			}
		}
		return true;
	}

	/** Chooses the item of the combo as a user does, once it is shown and enabled. */
	private static void choose(Combo combo, String item) throws InterruptedException
	{
		assertTrue(combo.isEnabled() && shown(combo), item);
		// Programmatic select fires no Selection event in SWT, so the listeners are notified by
		// hand, as a user's pick would.
		combo.select(Arrays.asList(combo.getItems()).indexOf(item));
		combo.notifyListeners(SWT.Selection, null);
	}

	/** Processes events until the job, found by name, has ended; returns its result. */
	private static IStatus awaitJob(String name) throws Exception
	{
		// Takes the first job with exactly this name; the job must already be scheduled when this
		// is called, or the assertion fails.
		Job job = Arrays.stream(Job.getJobManager().find(null)).filter(j -> j.getName().equals(name)).findFirst()
				.orElse(null);
		assertNotNull(job, name);
		long end = System.currentTimeMillis() + 120000;
		// Waits at most 2 minutes, then returns whatever result the job has. Events are dispatched
		// meanwhile so a job that waits on the display can go on, and the loop sleeps only when
		// the event queue is empty.
		while (job.getState() != Job.NONE && System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(20);
			}
		}
		return job.getResult();
	}

	/** Presses the button of the dialog with the title as soon as it opens (within 2 minutes). */
	private static void answer(String title, String button, boolean[] seen)
	{
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 120000;
		// Runs every 100 ms on the display thread until the dialog is found or 2 minutes pass. It
		// presses the button once, and sets seen[0] so the test can tell whether the dialog
		// appeared.
		display.timerExec(100, new Runnable()
		{
			@Override
			public void run()
			{
				if (System.currentTimeMillis() > end)
				{
					return;
				}
				for (Shell shell : display.getShells())
				{
					if (title.equals(shell.getText()))
					{
						seen[0] = true;
						find(shell, Button.class, button, null).notifyListeners(SWT.Selection, null);
						return;
					}
				}
				// Re-arms itself until a shell with the title is found.
				display.timerExec(100, this);
			}
		});
	}

	private static IEclipsePreferences ethernetTo(StandIn terminal, boolean build)
	{
		// Instance-scope values outlive a test, so each test sets every key it relies on again.
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(PLUGIN_ID);
		prefs.put("downloadMode", "Ethernet");
		prefs.putInt("ethernetPort", terminal.port);
		prefs.putBoolean("buildBeforeDownload", build);
		prefs.putBoolean("deactivateLDbg", false);
		return prefs;
	}

	/** Creates the project with the wizard and waits for its build files; only the download job builds. */
	private static IProject createU32Project(String name) throws Exception
	{
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		// Auto-build is turned off, so only the download job builds the project.
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.alnolix.ingedev.ui.wizards.NewU32ProjectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(window().getShell(), wizard);
		dialog.create();
		// The project name field is the first Text on the wizard page.
		find(((IWizard) wizard).getPage("newU32ProjectPage").getControl(), Text.class, null, new int[] { 0 }).setText(name);
		assertTrue(wizard.performFinish());
		dialog.close();
		awaitBuildFiles();
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/**
	 * Processes events until the workspace's pre-build notification (sent by the auto-build job even with auto-build
	 * off) and the build file generation it starts for the new project have ended, as they have by the time a user acts.
	 */
	private static void awaitBuildFiles() throws Exception
	{
		long end = System.currentTimeMillis() + 120000;
		// Loops while any auto-build-family job or a job named "Generating build files" exists,
		// for at most 2 minutes.
		while ((Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD).length > 0 || Arrays
				.stream(Job.getJobManager().find(null)).anyMatch(j -> j.getName().equals("Generating build files")))
				&& System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(20);
			}
		}
	}

	private static File downloadPackage(IProject project) throws Exception
	{
		IProjectContentDescriptor content = CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent();
		String config = content.getAttribute("activeConfig");
		// The package is at project/Bin/activeConfig/package name for the active configuration.
		return project.getLocation().append("Bin").append(config).append(content.getDownloadablePackageName(config))
				.toFile();
	}

	private static void runDownloadApplication(IProject project)
	{
		DownloadApplicationMenuAction download = new DownloadApplicationMenuAction();
		download.init(window());
		// An empty Action stands in for the menu action; selectionChanged must enable it for the
		// selected project.
		Action proxy = new Action()
		{
		};
		download.selectionChanged(proxy, new StructuredSelection(project));
		assertTrue(proxy.isEnabled());
		download.run(proxy);
	}

	@Test
	public void applicationIsBuiltAndDownloaded() throws Exception
	{
		IProject project = createU32Project("u32download");
		try (StandIn terminal = StandIn.terminal())
		{
			ethernetTo(terminal, true);
			boolean[] missing = new boolean[1];
			// A "Download" dialog would be answered "No"; the test then requires that it never
			// appeared, so a built package was there to send.
			answer("Download", "No", missing);
			runDownloadApplication(project);
			IStatus result = awaitJob("Downloading applications");
			assertFalse(missing[0], "no package built");
			assertTrue(result.isOK(), result.toString());
			File pack = downloadPackage(project);
			// Byte-for-byte match between the local package and the file the terminal received.
			assertArrayEquals(Files.readAllBytes(pack.toPath()),
					Files.readAllBytes(new File(terminal.files, pack.getName()).toPath()));
		}
	}

	@Test
	public void pulldownOpensBeforeAnySelection()
	{
		// the toolbar's pulldown menu, built when its arrow is pressed before a project was selected
		DownloadApplicationMenuAction download = new DownloadApplicationMenuAction();
		download.init(window());
		Menu menu = download.getMenu(window().getShell());
		// Before any selection, the pulldown holds the preferences item only.
		assertEquals(1, menu.getItemCount());
		assertEquals("Download Preferences...", menu.getItem(0).getText());
		download.dispose();
	}

	@Test
	public void errorMarkersAskBeforeDownloadingWithoutBuild() throws Exception
	{
		IProject project = createU32Project("u32markers");
		File pack = downloadPackage(project);
		pack.getParentFile().mkdirs();
		// A package file with known text is written before the run, with build off, so the
		// download has something to send.
		Files.writeString(pack.toPath(), "package built before");
		// An error-severity problem marker on a source file makes the action ask about errors, and
		// the "Yes" answer lets the download go on.
		IMarker marker = project.getFile("MainModule/Src/AppMain.c").createMarker("org.eclipse.cdt.core.problem");
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		try (StandIn terminal = StandIn.terminal())
		{
			ethernetTo(terminal, false);
			boolean[] asked = new boolean[1];
			answer("Errors in project", "Yes", asked);
			runDownloadApplication(project);
			IStatus result = awaitJob("Downloading applications");
			assertTrue(asked[0]);
			assertTrue(result.isOK(), result.toString());
			// The terminal received the text written above, so nothing was rebuilt.
			assertEquals("package built before", Files.readString(new File(terminal.files, pack.getName()).toPath()));
		}
	}

	@Test
	public void gmaPackageIsDownloaded() throws Exception
	{
		GmaDelivery delivery = GmaPlugin.getDefault().getCurrentGmaDelivery();
		// The first bin package of the current delivery is the one downloaded.
		GmaDelivery.GmaBinPackage pack = delivery.getTerminalBinPackages().iterator().next();
		try (StandIn terminal = StandIn.terminal(); InputStream expected = delivery.getBinInputStream(pack))
		{
			ethernetTo(terminal, false);
			// Called directly with a null progress monitor; it runs synchronously and returns the
			// status with no job.
			IStatus result = new DownloadGmaAction().runGmaDownload(new NullProgressMonitor(), delivery, pack);
			assertTrue(result.isOK(), result.toString());
			assertArrayEquals(expected.readAllBytes(),
					Files.readAllBytes(new File(terminal.files, delivery.getBinPhysicalName(pack)).toPath()));
		}
	}

	@Test
	public void gmaDialogOnTheWindowOffersTheCurrentDeliveryPackages() throws Exception
	{
		DownloadGmaDialog dialog = new DownloadGmaDialog(window());
		// Non-blocking open lets the test read the selected package while the dialog is up.
		dialog.setBlockOnOpen(false);
		dialog.open();
		GmaDelivery.GmaBinPackage selected = dialog.getSelPackage();
		dialog.close();
		assertTrue(GmaPlugin.getDefault().getCurrentGmaDelivery().getTerminalBinPackages().contains(selected));
	}

	@Test
	public void simulationApplicationIsDownloaded() throws Exception
	{
		try (StandIn terminal = StandIn.terminal())
		{
			ethernetTo(terminal, false);
			DownloadSimulationAppAction download = new DownloadSimulationAppAction();
			download.init(window());
			download.run(null);
			IStatus result = awaitJob("Downloading Simulation App");
			assertTrue(result.isOK(), result.toString());
			File app = new File(BinPlugin.getSimulationAppPath());
			assertArrayEquals(Files.readAllBytes(app.toPath()),
					Files.readAllBytes(new File(terminal.files, app.getName()).toPath()));
		}
		// After the job has ended, no job of the download family remains.
		assertEquals(0, Job.getJobManager().find(new DownloadJobFamily()).length);
	}

	@Test
	public void ldbgIsDeactivated() throws Exception
	{
		try (StandIn agent = StandIn.ldbgAgent())
		{
			// The debug connection preferences point at the agent's port on localhost over TCP.
			IEclipsePreferences debug = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.remotedebug.core");
			debug.put("connectionType", "Ethernet");
			debug.put("ethernetProtocol", "TCP");
			debug.put("ethernetIpAddress", "127.0.0.1");
			debug.put("ethernetPort", Integer.toString(agent.port));
			IEclipsePreferences generic = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.generic.core");
			generic.putBoolean("useIngedevCygwinDlls", false);
			generic.put("cygwinDllsPath", "/usr/bin");
			boolean[] failed = new boolean[1];
			// A shell titled "Ingenico" is answered "OK" and counts as an error dialog; the test
			// requires that none appeared.
			answer("Ingenico", "OK", failed);
			new DeactivateLDbgAction().run(null);
			// The deactivate action runs as a job named "Launching debug session".
			IStatus result = awaitJob("Launching debug session");
			assertFalse(failed[0], "error dialog");
			assertTrue(result.isOK(), result.toString());
			assertTrue(agent.output.contains("detached"), agent.output.toString());
		}
	}

	@Test
	public void preferencePageStoresModePortAndProtocol() throws Exception
	{
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(window().getShell(),
				DownloadPreferencePage.PREF_PAGE_ID, new String[] { DownloadPreferencePage.PREF_PAGE_ID }, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		DownloadPreferencePage page = (DownloadPreferencePage) dialog.getSelectedPage();
		Control control = page.getControl();
		// the protocol buttons are enabled in RS232 mode only: the protocol first, then Ethernet and its port
		Combo mode = find(control, Combo.class, null, new int[] { 0 });
		// RS232 is chosen first so that the protocol buttons are enabled; the switch to Ethernet
		// follows.
		choose(mode, "RS232");
		Button apw = find(control, Button.class, "GMA or Maintenance application", null);
		assertTrue(apw.isEnabled() && shown(apw));
		apw.setSelection(true);
		apw.notifyListeners(SWT.Selection, null);
		choose(mode, "Ethernet");
		// The port field is the first Text on the page.
		Text port = find(control, Text.class, null, new int[] { 0 });
		assertTrue(port.isEnabled() && shown(port));
		port.setText("2700");
		assertTrue(page.performOk());
		dialog.close();
		// Reading back through the preferences service shows that performOk stored the mode, the
		// port, and "APW" for the button pressed in RS232 mode.
		assertEquals("Ethernet", Platform.getPreferencesService().getString(PLUGIN_ID, "downloadMode", null, null));
		assertEquals(2700, Platform.getPreferencesService().getInt(PLUGIN_ID, "ethernetPort", 0, null));
		assertEquals("APW", Platform.getPreferencesService().getString(PLUGIN_ID, "downloadProtocol", null, null));
	}
}
