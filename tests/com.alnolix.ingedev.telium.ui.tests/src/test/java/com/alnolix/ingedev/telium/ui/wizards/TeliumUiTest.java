/*
 * Drives the registered UI through the same entry points the workbench uses: wizards from the
 * new-wizard registry, pages through PreferencesUtil, action delegates made from the actionSets
 * and popupMenus extensions, and the navigator view. All code runs on the UI thread, so a call
 * that opens a modal dialog blocks the test; whenShell and whenDialog therefore schedule a polling
 * timer before that call, and their action runs inside the dialog's own event loop. Controls are
 * found by type and depth-first rank (find) or by their label (button, click), and waits dispatch
 * events until a deadline (createProject, awaitSignedBinary, await, selectInNavigator). The SDK
 * descriptor registered in installStandInSdk is shared by all tests, and tests that remove it or
 * add other versions restore the list in finally. No test deletes a project, so each one uses a
 * project name of its own.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.TeliumResourceNature;
import com.alnolix.ingedev.generic.core.StaticLibNature;
import com.alnolix.ingedev.telium.core.model.IIncludeContainer;
import com.alnolix.ingedev.telium.core.model.ITeliumArchive;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumUserFile;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.core.model.IUserIncludeCategory;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.ProjectLibItemView;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.generic.ui.properties.optiontree.IOptionTreeElement;
import com.alnolix.ingedev.telium.ui.TeliumPerspectiveFactory;
import com.alnolix.ingedev.telium.ui.projectproperties.ManageTeliumDataFilesDialog;
import com.alnolix.ingedev.telium.ui.projectproperties.TeliumConfigurationsPropertyPage;
import com.alnolix.ingedev.telium.ui.properties.optiontree.CompilerGeneralPrefPage;
import com.alnolix.ingedev.telium.ui.properties.optiontree.PackageLibrariesPrefPage;
import com.alnolix.ingedev.telium.ui.properties.optiontree.SchemesPrefPage;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumUserDataFilesPrefPage;
import com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumUserLibrariesPrefPage;
import com.alnolix.ingedev.telium.ui.preferences.ITeliumUIPreferences;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Telium wizards, navigator, preference and property pages as the workbench registers them. Buttons, tool items
 * and menu items are pressed as a user does: only when shown and enabled.
 */
public class TeliumUiTest
{

	@BeforeAll
	public static void installStandInSdk() throws Exception
	{
		// the new project wizards switch to the Telium perspective without asking
		InstanceScope.INSTANCE.getNode("org.eclipse.ui.ide").put("SWITCH_PERSPECTIVE_ON_PROJECT_CREATION", "always");
		// the tests build by hand, as a user would: auto-build off, the SAT stand-in as signing tool (an auto-build
		// would also run beside the pages' own updates of the project's .links folder)
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		// Together with setDescription below: the description is a copy and takes effect only once
		// set back.
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// Resolved against the process working directory, like the SDK descriptor path below.
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satToolPath", new File("../../stubs/host-tools/SAT").getCanonicalPath());
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("satTerminalToolComPort", "1");
		// the stand-in SDK of the repository, as the packages preference page adds it
		File descriptor = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalFile();
		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		// Guarded so that a workspace that already lists the descriptor does not get it twice;
		// applyChanges commits the pending addition.
		if (!manager.isAlreadyAdded(descriptor.getPath()))
		{
			manager.addPackage(descriptor.getPath());
			manager.applyChanges();
		}
	}

	private static WizardDialog openWizard(String id, Object selection) throws Exception
	{
		// The wizard is made from the registry entry of that id, as the New menu makes it, and
		// initialized with the workbench and the given selection.
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
		// A null selection becomes the empty selection, which makes wizards that read their
		// container from the selection start with none.
		wizard.init(PlatformUI.getWorkbench(), selection == null ? StructuredSelection.EMPTY : new StructuredSelection(selection));
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		// Not blocking, so the test continues on the same thread while the dialog is open; the
		// caller must close it.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static <T extends Control> T find(Control control, Class<T> type, int index)
	{
		// The rank is kept in a one-element array so that every recursive call counts down the
		// same number.
		int[] count = { index };
		return findFrom(control, type, count);
	}

	private static <T extends Control> T findFrom(Control control, Class<T> type, int[] count)
	{
		// Counts matches in depth-first pre-order, starting with the control itself. For index 1
		// the first match only lowers the count from 1 to 0 and the second returns; with fewer
		// than index + 1 matches the result is null.
		if (type.isInstance(control) && count[0]-- == 0)
		{
			return type.cast(control);
		}
		// A composite is searched even when it matched but was not the wanted rank.
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				T found = findFrom(child, type, count);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	private static IProject createApplication(String name) throws Exception
	{
		// No type is named, so the wizard's default application type is used.
		return createProject("com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard", name);
	}

	private static IProject createProject(String wizardId, String name) throws Exception
	{
		return createProject(wizardId, name, null);
	}

	/** Creates the project through the wizard, with the project type of that radio button if one is named. */
	private static IProject createProject(String wizardId, String name, String type) throws Exception
	{
		WizardDialog dialog = openWizard(wizardId, null);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		// The first Text of the main page is the project name field.
		find(wizard.getPage("newTeliumProjectPage").getControl(), Text.class, 0).setText(name);
		if (type != null)
		{
			// Setting a radio button by code neither clears the others of its group nor sends an
			// event, so the default is cleared by hand and click then sends the Selection event
			// the page listens to.
			button(wizard.getPage("newTeliumProjectPage").getControl(), "Telium Application").setSelection(false);
			button(wizard.getPage("newTeliumProjectPage").getControl(), type).setSelection(true);
			click(wizard.getPage("newTeliumProjectPage").getControl(), type);
		}
		// Checked before performFinish so that a page left incomplete fails with this message
		// rather than with a false result.
		assertTrue(wizard.canFinish(), "pages complete with the stand-in SDK selected");
		// performFinish is called directly, not through the Finish button, so the dialog stays
		// open and is closed next.
		assertTrue(wizard.performFinish());
		dialog.close();
		// the jobs the new project starts finish before the user opens its pages
		long end = System.currentTimeMillis() + 10000;
		// Waits at most 10 s; it dispatches events, since jobs may wait on the UI thread, and
		// sleeps 20 ms only when none is pending.
		while (!Job.getJobManager().isIdle() && System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(20);
			}
		}
		// A handle by name, returned whether or not the project was created; callers check its
		// contents.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	@Test
	public void newApplicationProjectIsCreatedAndShown() throws Exception
	{
		IProject project = createApplication("tapp");

		assertTrue(project.hasNature(TeliumProjectNature.NATURE_ID));
		assertTrue(project.hasNature("org.eclipse.cdt.core.cnature"));
		assertTrue(project.getFile("Src/Main.c").exists());
		assertTrue(project.getFile("Src/Entry.c").exists());
		assertTrue(project.getFolder("Inc").exists());
		// The model's project for the new workspace project; its descriptor holds what the wizard
		// configured.
		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project);
		ITeliumProjectContentDescriptor content = telProj.getDescriptor().getProjectContent();
		assertEquals("APP", content.getProjectType());
		assertTrue(content.getConfigDescriptors().length > 0);
		// The first configuration is the one made active on creation.
		assertEquals(content.getConfigDescriptors()[0].getName(), content.getAttribute("activeConfig"));
		assertNotNull(content.getVirtualFolder("Source Files"));

		// its main file is opened
		assertEquals(project.getFile("Src/Main.c"),
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput().getAdapter(IFile.class));
		// the Telium navigator shows the Telium elements below the project
		assertTrue(Arrays.stream(navigatorChildren(project)).anyMatch(c -> c instanceof ITeliumElement && ((ITeliumElement) c).getName().equals("Source Files")));
	}

	@Test
	public void applicationWithTheGoalTemplateIsMadeOnTheStandInSdk() throws Exception
	{
		WizardDialog dialog = openWizard("com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard", null);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		// Kept for the lookups below, which all search the wizard's main page.
		Control page = wizard.getPage("newTeliumProjectPage").getControl();
		find(page, Text.class, 0).setText("tgoalapp");
		// ticked by the user, the option asks the SDK page for an SDK of the minimum GOAL version
		button(page, "Add Goal Resource Template").setSelection(true);
		// setSelection sends no event, so click sends the Selection event after it.
		click(page, "Add Goal Resource Template");
		assertTrue(wizard.canFinish(), "the stand-in SDK is listed for a GOAL project");
		assertTrue(wizard.performFinish());
		dialog.close();
		// The ticked option gives the application project the same nature as a project from the
		// dedicated wizard.
		assertTrue(ResourcesPlugin.getWorkspace().getRoot().getProject("tgoalapp").hasNature(GoalProjectNature.NATURE_ID));
	}

	private static Object[] navigatorChildren(IProject project) throws Exception
	{
		// showView opens the navigator if needed and brings it to front.
		CommonNavigator navigator = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView(TeliumPerspectiveFactory.NAVIGATOR_ID);
		// A new provider from the navigator's content service returns the children its
		// contributions compute for the project, without going through tree items.
		return navigator.getNavigatorContentService().createCommonContentProvider().getChildren(project);
	}

	@Test
	public void newDllLibraryAndResourceProjectsAreCreated() throws Exception
	{
		String wizard = "com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard";
		// The radio buttons are found by their labels, so these type strings must match the
		// wizard's labels exactly.
		IProject dll = createProject(wizard, "tdll", "Telium DLL");
		assertEquals("DLL", TeliumCorePlugin.getTeliumProject(dll).getDescriptor().getProjectContent().getProjectType());
		assertTrue(dll.hasNature("org.eclipse.cdt.core.cnature"));
		assertTrue(dll.getFile("Src/GetProcAddr.c").exists());
		assertTrue(dll.getFile("Src/MyDllExport.c").exists());
		assertTrue(dll.getFile("ExpInc/MyDllExport.h").exists());

		IProject lib = createProject(wizard, "tlib", "Telium Static Library");
		assertEquals("LIB", TeliumCorePlugin.getTeliumProject(lib).getDescriptor().getProjectContent().getProjectType());
		assertTrue(lib.hasNature(StaticLibNature.NATURE_ID));
		assertTrue(lib.getFolder("ExpInc").exists());
		// its Export property page, shown for libraries only
		String id = "com.alnolix.ingedev.telium.ui.TeliumExportLibPropertyPage";
		// The filter array limits the dialog to this one page; create() builds it without opening,
		// and performOk then runs on it directly.
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), lib, id, new String[] { id }, null);
		dialog.create();
		assertTrue(((PreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();

		IProject res = createProject(wizard, "tres", "Telium Resource");
		assertEquals("RES", TeliumCorePlugin.getTeliumProject(res).getDescriptor().getProjectContent().getProjectType());
		assertTrue(res.hasNature(TeliumResourceNature.NATURE_ID));
		// A resource project gets its own nature and no C nature.
		assertFalse(res.hasNature("org.eclipse.cdt.core.cnature"));
		// shown in the navigator without the includes of C projects
		Object[] children = navigatorChildren(res);
		// Both lists are printed on failure, so the children actually shown can be read.
		assertTrue(Arrays.stream(children).anyMatch(c -> c instanceof ITeliumDataFilesVirtualFolder), Arrays.toString(children));
		assertFalse(Arrays.stream(children).anyMatch(c -> c == null || c instanceof IIncludeContainer), Arrays.toString(children));
	}

	private static void newGoalFile(String wizardId, IFolder folder, String name) throws Exception
	{
		// The folder is passed as selection, so the file creation page starts with it as container
		// and only the file name is set.
		WizardDialog dialog = openWizard(wizardId, folder);
		((WizardNewFileCreationPage) dialog.getCurrentPage()).setFileName(name);
		// The file name is the failure message.
		assertTrue(dialog.getCurrentPage().getWizard().performFinish(), name);
		dialog.close();
	}

	@Test
	public void goalProjectAndGoalFilesAreCreated() throws Exception
	{
		IProject project = createProject("com.alnolix.ingedev.telium.ui.wizards.goal.NewGOALTeliumProjectWizard", "tgoal");
		assertTrue(project.hasNature(GoalProjectNature.NATURE_ID));
		assertTrue(project.getFile("GOAL/widgetMappings.iml").exists());
		assertTrue(project.getFile("GOAL/Resources/dateScreen.gml").exists());
		assertTrue(project.getFile("Src/Menu.c").exists());
		assertTrue(project.getFolder("IncGen").exists());

		IFolder resources = project.getFolder("GOAL/Resources");
		newGoalFile("com.alnolix.ingedev.telium.ui.wizards.goal.NewGoalResourceFileWizard", resources, "screen1.gml");
		// Read as the platform's default charset; the check only needs the name and the
		// placeholder text.
		String gml = new String(resources.getFile("screen1.gml").getContents().readAllBytes());
		// The template's placeholder must be replaced by the file's base name, here screen1.
		assertTrue(gml.contains("screen1") && !gml.contains("%GOAL_NAME_ATTRIBUTE_VALUE%"), gml);
		newGoalFile("com.alnolix.ingedev.telium.ui.wizards.goal.NewGoalCustomUserFileWizard", resources, "ctrl1.wml");
		assertTrue(resources.getFile("ctrl1.wml").exists());
		// The user control wizard also creates a mapping file with the same base name, ctrl1.iml.
		assertTrue(resources.getFile("ctrl1.iml").exists());
	}

	@Test
	public void navigatorShowsTheGoalFolderOfAGoalProject() throws Exception
	{
		IProject project = createProject("com.alnolix.ingedev.telium.ui.wizards.goal.NewGOALTeliumProjectWizard", "tgoalview");
		// the navigator hides the plain folders of a Telium project, but not the GOAL folder and the screens in it
		selectInNavigator(d -> project.getFolder("GOAL").equals(d));
		selectInNavigator(d -> project.getFile("GOAL/Resources/dateScreen.gml").equals(d));
	}

	@Test
	public void logicalFolderIsAddedToTheProject() throws Exception
	{
		IProject project = createApplication("tfolder");
		// The project is passed as selection, so the wizard starts with it already chosen.
		WizardDialog dialog = openWizard("com.alnolix.ingedev.telium.ui.wizards.NewLogicalFolderWizard", project);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		// the project is taken from the selection; the second text field is the folder name
		find(dialog.getCurrentPage().getControl(), Text.class, 1).setText("Docs");
		assertTrue(wizard.performFinish());
		dialog.close();
		// The new logical folder is recorded in the project's descriptor under the typed name.
		assertNotNull(TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent().getVirtualFolder("Docs"));
	}

	@Test
	public void logicalFolderIsAddedToTheTypedProject() throws Exception
	{
		IProject project = createApplication("tfoldertyped");
		WizardDialog dialog = openWizard("com.alnolix.ingedev.telium.ui.wizards.NewLogicalFolderWizard", null);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		// nothing selected: the user types the project's name in the first field, not picking it from the list
		find(dialog.getCurrentPage().getControl(), Text.class, 0).setText(project.getName());
		find(dialog.getCurrentPage().getControl(), Text.class, 1).setText("Notes");
		// canFinish proves that a typed name alone is accepted as the project.
		assertTrue(wizard.canFinish());
		assertTrue(wizard.performFinish());
		dialog.close();
		assertNotNull(TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent().getVirtualFolder("Notes"));
	}

	@Test
	public void migrationPreferencePageStoresItsValue() throws Exception
	{
		String id = "com.alnolix.ingedev.telium.ui.preferences.TeliumMigrationPreferencePage";
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(Display.getCurrent().getActiveShell(), id, new String[] { id }, null);
		dialog.create();
		PreferencePage page = (PreferencePage) dialog.getSelectedPage();
		// The first Button on the page is the startup check box.
		Button check = find(page.getControl(), Button.class, 0);
		assertTrue(check.getSelection(), "checked by default, as the startup check assumes");
		check.setSelection(false);
		assertTrue(page.performOk());
		dialog.close();
		// performOk wrote the value to the UI plug-in's preference store, where the startup check
		// reads it.
		assertFalse(TeliumUIPlugin.getDefault().getPreferenceStore().getBoolean(ITeliumUIPreferences.P_CHECK_TELIUM_PROJECTS_ON_STARTUP));
	}

	@Test
	public void everyTeliumPreferencePageOpensAndStores() throws Exception
	{
		// PRE_ORDER walks every node, sub-pages included; only pages whose id contains ".telium."
		// are opened.
		for (IPreferenceNode node : PlatformUI.getWorkbench().getPreferenceManager().getElements(PreferenceManager.PRE_ORDER))
		{
			if (!node.getId().contains(".telium."))
			{
				continue;
			}
			// Each page is opened alone through the filter list and stored without changes; its id
			// is the failure message.
			PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(Display.getCurrent().getActiveShell(), node.getId(),
					new String[] { node.getId() }, null);
			dialog.create();
			assertTrue(((PreferencePage) dialog.getSelectedPage()).performOk(), node.getId());
			dialog.close();
		}
	}

	private static void post(int type, int keyCode, char character)
	{
		// A raw key event posted to the display, which the native window system delivers to the
		// focused window.
		Event key = new Event();
		key.type = type;
		key.keyCode = keyCode;
		key.character = character;
		// post returns false when the event could not be injected, which fails the test at once
		// rather than typing nothing.
		assertTrue(Display.getCurrent().post(key));
	}

	/** Posts a key, pressed with the modifier key if one is given, to the focused window through the X server (XTest). */
	private static void postKey(int modifier, int keyCode, char character)
	{
		// The modifier goes down before the key and up after it; for example postKey(SWT.CTRL, 0,
		// 'l') posts CTRL down, l down, l up, CTRL up. A key code of 0 leaves the key to the
		// character.
		if (modifier != 0)
		{
			post(SWT.KeyDown, modifier, '\0');
		}
		post(SWT.KeyDown, keyCode, character);
		post(SWT.KeyUp, keyCode, character);
		if (modifier != 0)
		{
			post(SWT.KeyUp, modifier, '\0');
		}
	}

	/**
	 * Answers the native (GTK) file chooser that the action opens with that path: ctrl+L opens its location field, the
	 * path is typed on the default US keymap of Xvfb, and Return, once any completion popup of the field is gone,
	 * accepts it. The first timer can only run in the chooser's own event loop, so the chooser is there; ctrl+L comes
	 * soon, as a chooser left a few seconds takes the typed keys as a search instead.
	 */
	private static void chooseInFileDialog(String path, Runnable opensFileDialog)
	{
		Display display = Display.getCurrent();
		// Set once the action returns, that is once the chooser is closed, so any timer still
		// pending stops without typing.
		boolean[] closed = { false };
		// the path is typed into the chooser's location field and Return pressed, again each second while the
		// chooser stays open (on a busy machine it may not have been shown yet); after ten tries Escape cancels it,
		// so that the test fails rather than waits
		display.timerExec(1000, new Runnable()
		{
			// Counts the runs of this timer; ten runs type the path, the eleventh presses Escape.
			int tries;

			@Override
			public void run()
			{
				if (closed[0])
				{
					return;
				}
				// tries is 0 on the first run; runs 0 to 9 type, and the run that finds 10 cancels
				// the chooser and schedules nothing more.
				if (tries++ == 10)
				{
					postKey(0, SWT.ESC, SWT.ESC);
					return;
				}
				postKey(SWT.CTRL, 0, 'l');
				// The path is typed 500 ms after ctrl+L, giving the location field time to appear,
				// and Return follows another 500 ms later.
				display.timerExec(500, () -> {
					// what an earlier try typed is replaced
					postKey(SWT.CTRL, 0, 'a');
					// Characters typed with Shift on a US layout; the string passed to postKey
					// below holds, at the same index, the unshifted key that gives each of them.
					String shifted = "~!@#$%^&*()_+{}|:\"<>?";
					for (char c : path.toCharArray())
					{
						int i = shifted.indexOf(c);
						// For example ':' is at index 16 and is typed as Shift with ';', 'A' as
						// Shift with 'a', and '/' as itself without Shift.
						boolean shift = Character.isUpperCase(c) || i >= 0;
						postKey(shift ? SWT.SHIFT : 0, 0, i >= 0 ? "`1234567890-=[]\\;',./".charAt(i) : Character.toLowerCase(c));
					}
					display.timerExec(500, () -> postKey(0, SWT.CR, SWT.CR));
				});
				// The next try starts 2 s after this one began, after its ctrl+L, typing and
				// Return have been posted.
				display.timerExec(2000, this);
			}
		});
		// Blocks in the chooser's modal event loop, where the timers above run.
		opensFileDialog.run();
		closed[0] = true;
	}

	private static PreferenceDialog openPackagesPreferencePage()
	{
		String id = "com.alnolix.ingedev.telium.ui.preferences.packagesPreferencePage";
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(Display.getCurrent().getActiveShell(), id, new String[] { id }, null);
		// Not blocking; the caller drives the page and closes the dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	@Test
	public void packagesPreferencePageRemovesAndAddsTheStandInSdk() throws Exception
	{
		File descriptor = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalFile();
		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		PreferenceDialog dialog = openPackagesPreferencePage();
		try
		{
			PreferencePage page = (PreferencePage) dialog.getSelectedPage();
			Tree tree = find(page.getControl(), Tree.class, 0);
			// get() throws when the SDK is not listed, failing the test at once.
			TreeItem sdk = Arrays.stream(tree.getItems()).filter(i -> i.getText().equals("Telium SDK")).findFirst().get();
			tree.setSelection(sdk);
			click(page.getControl(), "&Remove");
			// The Remove button takes the package out of the manager at once, before performOk.
			assertFalse(manager.isAlreadyAdded(descriptor.getPath()));

			// The action opens the native chooser, which is answered with the descriptor's path.
			chooseInFileDialog(descriptor.getPath(), () -> click(page.getControl(), "&Add..."));
			assertTrue(Arrays.stream(tree.getItems()).anyMatch(i -> i.getText().equals("Telium SDK")));
			assertTrue(page.performOk());
			// performOk keeps the package that the Add button put back.
			assertTrue(manager.isAlreadyAdded(descriptor.getPath()));
		}
		finally
		{
			// The dialog is closed and the SDK re-added even when an assertion failed;
			// applyChanges runs in both cases.
			dialog.close();
			// the other tests create their projects with it
			if (!manager.isAlreadyAdded(descriptor.getPath()))
			{
				manager.addPackage(descriptor.getPath());
			}
			manager.applyChanges();
		}
	}

	/** A descriptor of the stand-in SDK in another version, in a new folder. */
	private static File sdkCopy(String version) throws Exception
	{
		// A new temporary folder per call, so the copy's path differs from the original and from
		// every other copy.
		File copy = new File(java.nio.file.Files.createTempDirectory("sdk").toFile(), "SDKDescriptor.xml");
		// Only the exact text version="9.0.0" is replaced; for example sdkCopy("8.0.0") gives a
		// descriptor of version 8.0.0, and a descriptor without that text would be copied
		// unchanged.
		java.nio.file.Files.writeString(copy.toPath(), java.nio.file.Files.readString(new File("../../stubs/telium-sdk/SDKDescriptor.xml").toPath())
				.replace("version=\"9.0.0\"", "version=\"" + version + "\""));
		return copy;
	}

	@Test
	public void goalProjectWizardListsOnlySdksOfTheGoalMinimum() throws Exception
	{
		File older = sdkCopy("8.0.0");
		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		// Registered beside the 9.0.0 SDK, so the wizard's SDK list has both versions to choose
		// from.
		manager.addPackage(older.getPath());
		manager.applyChanges();
		WizardDialog dialog = openWizard("com.alnolix.ingedev.telium.ui.wizards.goal.NewGOALTeliumProjectWizard", null);
		try
		{
			// The SDK page is looked up by its name in the wizard; its table's first column holds
			// the versions.
			Table sdks = find(dialog.getCurrentPage().getWizard().getPage("selectTeliumSDKPage").getControl(), Table.class, 0);
			java.util.List<String> versions = Arrays.stream(sdks.getItems()).map(i -> i.getText(0)).toList();
			// 9.0.0 must be listed and 8.0.0 left out; the printed list shows what was offered.
			assertTrue(versions.contains("9.0.0") && !versions.contains("8.0.0"), versions.toString());
		}
		finally
		{
			dialog.close();
			// Unregistered again even when the assertion failed, so later tests see only the
			// shared SDK.
			manager.removePackage(older.getPath());
			manager.applyChanges();
		}
	}

	@Test
	public void packagesMigrationMovesTheProjectToTheNewerSdk() throws Exception
	{
		IProject project = createApplication("tmigrate");
		// A newer version, 9.0.1, of the same SDK, registered so the migration has a target.
		File newer = sdkCopy("9.0.1");
		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		manager.addPackage(newer.getPath());
		manager.applyChanges();
		try
		{
			IWorkbenchWindowActionDelegate delegate = actionSetAction("com.alnolix.ingedev.telium.ui.TeliumPackagesProjectMigration");
			// A plain action that the delegate enables or disables in selectionChanged, as the
			// workbench's proxy action would be.
			IAction action = new Action()
			{
			};
			delegate.selectionChanged(action, new StructuredSelection(project));
			// Scheduled before run, which blocks in the dialog's event loop until OK closes it.
			whenShell("Manage Telium project", dialog -> {
				// the SDK row, checked by a click as its new version differs
				Table table = find(dialog, Table.class, 0);
				// setSelection sends no event, so a Selection event naming the item follows, as a
				// click on the row would.
				table.setSelection(0);
				Event select = new Event();
				select.item = table.getItem(0);
				table.notifyListeners(SWT.Selection, select);
				click(dialog, "OK");
			});
			delegate.run(action);
			ITeliumProjectContentDescriptor content = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
			for (ITeliumConfigDescriptor config : content.getConfigDescriptors())
			{
				// Every configuration's include and define packages must now name 9.0.1; the
				// configuration's name is the failure message.
				assertEquals("9.0.1", config.getIncPackages()[0].getPackageVersion(), config.getName());
				assertEquals("9.0.1", config.getDefinePackages()[0].getPackageVersion(), config.getName());
			}
		}
		finally
		{
			// The newer descriptor is unregistered even when an assertion failed.
			manager.removePackage(newer.getPath());
			manager.applyChanges();
		}
	}

	@Test
	public void packagesPreferencePageResolvesAMovedPackage() throws Exception
	{
		// a package whose descriptor went away, and the descriptor of another version at its new place
		File found = sdkCopy("9.0.1");
		// A path in a folder old that is never created, so the registered package cannot be read
		// and is listed under Unresolved.
		String lost = new File(found.getParentFile(), "old/SDKDescriptor.xml").getPath();
		TeliumPackageContentDescriptorManager manager = TeliumPackageContentDescriptorManager.getInstance();
		manager.addPackage(lost);
		manager.applyChanges();
		PreferenceDialog dialog = openPackagesPreferencePage();
		try
		{
			PreferencePage page = (PreferencePage) dialog.getSelectedPage();
			Tree tree = find(page.getControl(), Tree.class, 0);
			TreeItem unresolved = Arrays.stream(tree.getItems()).filter(i -> i.getText().equals("Unresolved")).findFirst().get();
			Event expand = new Event();
			expand.item = unresolved;
			// The Expand event lets the page create the child items that getItem(0) then reads.
			tree.notifyListeners(SWT.Expand, expand);
			tree.setSelection(unresolved.getItem(0));
			// The Selection event makes the page update its buttons, which enables Resolve for an
			// unresolved entry.
			tree.notifyListeners(SWT.Selection, new Event());
			Button resolve = button(page.getControl(), "Resolve...");
			assertTrue(resolve.isEnabled());

			chooseInFileDialog(found.getPath(), () -> click(page.getControl(), "Resolve..."));
			assertTrue(page.performOk());
			// After resolving, the lost path is gone and the 9.0.1 descriptor found in its place
			// is registered.
			assertFalse(manager.isAlreadyAdded(lost));
			assertNotNull(manager.getPackageContentDescriptor("Telium SDK", "9.0.1"));
		}
		finally
		{
			dialog.close();
			// Both paths are removed in any case, so the list is back to the shared SDK alone.
			manager.removePackage(lost);
			manager.removePackage(found.getPath());
			manager.applyChanges();
		}
	}

	@Test
	public void projectPropertyPagesOpenAndStore() throws Exception
	{
		IProject project = createApplication("tprops");
		for (String id : new String[] { "com.alnolix.ingedev.telium.ui.TeliumGeneralPropertyPage",
				"com.alnolix.ingedev.telium.ui.TeliumConfigurationsPropertyPage", "com.alnolix.ingedev.telium.ui.TeliumDataFilesPropertyPage",
				"com.alnolix.ingedev.telium.ui.TeliumExtraFeaturesPropertyPage" })
		{
			// Each page alone in its own property dialog; a null dialog means the page does not
			// apply to the project, and the id is the message.
			PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), project, id, new String[] { id },
					null);
			assertNotNull(dialog, id);
			dialog.create();
			assertTrue(((PreferencePage) dialog.getSelectedPage()).performOk(), id);
			dialog.close();
		}
	}

	/** The delegate of a Telium action set action as the workbench window creates it. */
	private static IWorkbenchWindowActionDelegate actionSetAction(String id) throws Exception
	{
		// Searches every actionSets contribution for an action of that id; no workbench action is
		// used, only a delegate made from the same class.
		for (IConfigurationElement set : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets"))
		{
			for (IConfigurationElement action : set.getChildren("action"))
			{
				if (id.equals(action.getAttribute("id")))
				{
					IWorkbenchWindowActionDelegate delegate = (IWorkbenchWindowActionDelegate) action.createExecutableExtension("class");
					// init hands the delegate the active window, as the workbench does before any
					// selection or run.
					delegate.init(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
					return delegate;
				}
			}
		}
		// An unknown id fails the test with the id as message.
		throw new AssertionError(id);
	}

	/** Runs the action on the project as the menu does once enabled, and waits for the signed binary of the active configuration. */
	private static File runBuildAction(String id, IProject project) throws Exception
	{
		IWorkbenchWindowActionDelegate delegate = actionSetAction(id);
		// The delegate enables this action in selectionChanged according to the selected project.
		IAction action = new Action()
		{
		};
		delegate.selectionChanged(action, new StructuredSelection(project));
		return runBuild(delegate, action, project);
	}

	/** Runs the build action once enabled, and waits for the signed binary of the project's active configuration. */
	private static File runBuild(IActionDelegate delegate, IAction action, IProject project) throws Exception
	{
		// The delegate's class name serves as failure message for the checks below.
		String id = delegate.getClass().getName();
		// Runs only when enabled, as a menu would.
		assertTrue(action.isEnabled(), id);
		delegate.run(action);
		return awaitSignedBinary(project, id);
	}

	/** Waits for the signed binary of the project's active configuration, once the manual build has ended. */
	private static File awaitSignedBinary(IProject project, String id) throws Exception
	{
		// The binary is looked for under Bin/<active configuration>.
		String config = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent().getAttribute("activeConfig");
		File bin = project.getLocation().append("Bin").append(config).toFile();
		// Waits at most 60 s; the directory may not exist yet, in which case listFiles returns
		// null.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end)
		{
			File[] agn = bin.listFiles((dir, name) -> name.endsWith(".AGN"));
			// The file alone is not enough: no manual build job may remain, so later steps do not
			// run beside the build. The first .AGN found is returned.
			if (agn != null && agn.length > 0 && Job.getJobManager().find(ResourcesPlugin.FAMILY_MANUAL_BUILD).length == 0)
			{
				return agn[0];
			}
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(50);
			}
		}
		throw new AssertionError(id + ": no .AGN in " + bin);
	}

	@Test
	public void buildAndRebuildActionsSignTheApplication() throws Exception
	{
		IProject project = createApplication("tbuild");

		File agn = runBuildAction("com.alnolix.ingedev.telium.ui.TeliumBuildProjectActionDelegate", project);
		// Deleted so that the rebuild below has to produce it again; awaitSignedBinary waits for a
		// new one.
		assertTrue(agn.delete());
		assertTrue(runBuildAction("com.alnolix.ingedev.telium.ui.TeliumRebuildProjectActionDelegate", project).isFile());
		// the Rebuild of the project's context menu in the navigator, with Build Automatically on as a user has it
		assertTrue(agn.delete());
		// The prompt answering starts before auto-building is turned on, so prompts from the
		// auto-builds it triggers are answered too.
		Runnable stopAnswering = answerPinPrompts();
		setAutoBuilding(true);
		try
		{
			selectInNavigator(d -> project.equals(d));
			runNavigatorMenuItem("Rebuild Telium Project");
			assertTrue(awaitSignedBinary(project, "Rebuild Telium Project").isFile());
		}
		finally
		{
			// the auto-build of the other tests' projects ends before it is turned off again
			while (Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD).length > 0)
			{
				// This loop has no deadline; it dispatches events so that PIN prompts and other UI
				// work of the builds can proceed.
				if (!Display.getCurrent().readAndDispatch())
				{
					Thread.sleep(50);
				}
			}
			setAutoBuilding(false);
			// Stopped only after auto-building is off, so no build started meanwhile is left
			// waiting on a prompt.
			stopAnswering.run();
		}
	}

	/** Types the PIN in each SAT PIN prompt of the auto-builds and presses OK, until the returned runnable is run. */
	private static Runnable answerPinPrompts()
	{
		Display display = Display.getCurrent();
		boolean[] stopped = { false };
		// Polls every 100 ms and answers every visible PIN prompt found, without stopping after
		// the first.
		display.timerExec(100, new Runnable()
		{
			@Override
			public void run()
			{
				// The flag is read at each tick, so the chain ends at the first tick after the
				// returned runnable ran.
				if (stopped[0])
				{
					return;
				}
				for (Shell shell : display.getShells())
				{
					if ("SAT Telium Signature".equals(shell.getText()) && shell.isVisible())
					{
						// The first Text of the prompt is the PIN field.
						find(shell, Text.class, 0).setText("12345678");
						click(shell, "OK");
					}
				}
				display.timerExec(100, this);
			}
		});
		return () -> stopped[0] = true;
	}

	private static void setAutoBuilding(boolean on) throws Exception
	{
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		// The description is a copy and takes effect only once set back below.
		workspace.setAutoBuilding(on);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
	}

	@Test
	public void activeConfigurationPulldownSelectsAnotherConfiguration() throws Exception
	{
		IProject project = createApplication("tactive");
		ITeliumProjectContentDescriptor content = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		String active = content.getAttribute("activeConfig");
		// Any configuration other than the active one; get() fails when the project has only one.
		String other = Arrays.stream(content.getAllConfig()).filter(n -> !n.equals(active)).findFirst().get();
		IWorkbenchWindowPulldownDelegate delegate = (IWorkbenchWindowPulldownDelegate) actionSetAction(
				"com.alnolix.ingedev.telium.ui.TeliumSelectActiveConfigAction");
		IAction action = new Action()
		{
		};
		delegate.selectionChanged(action, new StructuredSelection(project));
		assertTrue(action.isEnabled());
		// getMenu creates the pulldown's items, one per configuration, labelled with its name.
		Menu menu = delegate.getMenu(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell());
		MenuItem item = Arrays.stream(menu.getItems()).filter(i -> i.getText().equals(other)).findFirst().get();
		// Selecting the item sets that configuration active in the project's descriptor.
		item.notifyListeners(SWT.Selection, new Event());
		assertEquals(other, TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent().getAttribute("activeConfig"));
	}

	/** The delegate of a Telium pop-up menu action as the workbench creates it, given the selected element. */
	private static IActionDelegate popupAction(String id, IAction action, Object selected) throws Exception
	{
		for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus"))
		{
			for (IConfigurationElement element : contribution.getChildren("action"))
			{
				if (id.equals(element.getAttribute("id")))
				{
					IActionDelegate delegate = (IActionDelegate) element.createExecutableExtension("class");
					// The delegate gets the selection right away, as the workbench does before
					// running it.
					delegate.selectionChanged(action, new StructuredSelection(selected));
					return delegate;
				}
			}
		}
		throw new AssertionError(id);
	}

	@Test
	public void manageDataFilesActionOpensTheConfigurationsPage() throws Exception
	{
		IProject project = createApplication("tdatafiles");
		// The data files folder element as the navigator shows it below the project.
		Object dataFiles = Arrays.stream(navigatorChildren(project)).filter(c -> c instanceof ITeliumDataFilesVirtualFolder).findFirst().get();
		IAction action = new Action()
		{
		};
		Object[] page = new Object[1];
		// The title contains the project name; the shell's data is the PreferenceDialog, since
		// JFace windows store themselves there. Closing it lets run return.
		whenShell("Properties for tdatafiles", dialog -> {
			page[0] = ((PreferenceDialog) dialog.getData()).getSelectedPage();
			dialog.close();
		});
		popupAction("com.alnolix.ingedev.telium.ui.ManageDataFilesAction", action, dataFiles).run(action);
		// The action must open the project's properties on the configurations page; the page found
		// is printed on failure.
		assertTrue(page[0] instanceof TeliumConfigurationsPropertyPage, String.valueOf(page[0]));
	}

	/** Runs the action in the event loop of the modal dialog of that type (its shell's data), once it is open. */
	private static void whenDialog(Class<?> type, Consumer<Shell> action)
	{
		// Matches on the shell's data, which for JFace windows is the window object, so dialogs
		// are found by class rather than by title.
		whenShell(shell -> type.isInstance(shell.getData()), action);
	}

	@Test
	public void cancelledDataFileEditLeavesTheDataFileAsItWas() throws Exception
	{
		IProject project = createApplication("tdataedit");
		IFile data = project.getFile("data.bin");
		// data.bin in the project root, which gives the alias data expected at the end.
		data.create(new ByteArrayInputStream("data".getBytes()), true, null);
		PreferenceDialog dialog = openConfigurationsPage(project);
		DialogPage dataFiles = selectOption(dialog, TeliumUserDataFilesPrefPage.class);
		// a default data file added in the New Data File dialog: its alias is the file's name
		whenDialog(ManageTeliumDataFilesDialog.class, added -> {
			// The first Text of the composite holding Browse... is the location field.
			find(button(added, "Browse...").getParent(), Text.class, 0).setText(data.getLocation().toOSString());
			Button isDefault = button(added, "Set as default data file");
			// Clicked only when not already selected, since the click's Selection event follows
			// the check box's state.
			if (!isDefault.getSelection())
			{
				isDefault.setSelection(true);
				click(added, isDefault.getText());
			}
			click(added, "OK");
		});
		// The whenDialog above was scheduled first because clickAdd blocks in the dialog's loop.
		clickAdd(dataFiles);
		// the Update Data File dialog takes the stored location as it shows it; its alias changed, then cancelled
		boolean[] okAtOpen = new boolean[1];
		whenDialog(ManageTeliumDataFilesDialog.class, edited -> {
			okAtOpen[0] = button(edited, "OK").isEnabled();
			// The third Text of that composite is the alias field.
			find(button(edited, "Browse...").getParent(), Text.class, 2).setText("changed");
			click(edited, "Cancel");
		});
		// Edit is found by its text on the page's first tool bar; its Selection event opens the
		// second dialog.
		ToolItem edit = Arrays.stream(find(dataFiles.getControl(), ToolBar.class, 0).getItems()).filter(i -> i.getText().equals("Edit")).findFirst().get();
		assertTrue(edit.isEnabled());
		edit.notifyListeners(SWT.Selection, new Event());
		// okAtOpen is read once the second dialog has been cancelled and the event call returned.
		assertTrue(okAtOpen[0], "OK of the Update Data File dialog disabled on the stored location");
		assertTrue(((PreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();

		ITeliumProjectContentDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		java.util.List<String> aliases = Arrays.stream(descriptor.getConfig(descriptor.getAttribute("activeConfig")).getDataFiles()).map(f -> f.getAlias()).toList();
		// Exactly one data file with alias data: the cancelled change was not applied and nothing
		// was added twice.
		assertEquals(java.util.List.of("data"), aliases);
	}

	@Test
	public void renameLogicalFolderActionRenamesTheFolder() throws Exception
	{
		IProject project = createApplication("trename");
		// Other Files is one of the logical folders the navigator shows below a new application
		// project.
		ITeliumVirtualFolder other = (ITeliumVirtualFolder) Arrays.stream(navigatorChildren(project))
				.filter(c -> c instanceof ITeliumVirtualFolder && ((ITeliumVirtualFolder) c).getName().equals("Other Files")).findFirst().get();
		IAction action = new Action()
		{
		};
		IActionDelegate delegate = popupAction("com.alnolix.ingedev.telium.ui.RenameVirtualFolderAction", action, other);
		boolean[] refused = { false };
		whenShell("Rename Logical Folder", dialog -> {
			Text name = find(dialog, Text.class, 0);
			// the name of another logical folder is refused
			name.setText("Source Files");
			// OK is disabled while the name equals that of another logical folder.
			refused[0] = !button(dialog, "OK").isEnabled();
			name.setText("Resources");
			click(dialog, "OK");
		});
		delegate.run(action);
		assertTrue(refused[0]);
		// The model's virtual folders are keyed by name, so the rename must move the key.
		java.util.Set<String> folders = TeliumCorePlugin.getTeliumProject(project).getVirtualFolders().keySet();
		assertTrue(folders.contains("Resources") && !folders.contains("Other Files"), folders.toString());
	}

	@Test
	public void projectMigrationLeavesANewProjectAsItIs() throws Exception
	{
		IProject project = createApplication("tcurrent");
		IWorkbenchWindowActionDelegate delegate = actionSetAction("com.alnolix.ingedev.telium.ui.TeliumProjectMigrationAction");
		IAction action = new Action()
		{
		};
		delegate.selectionChanged(action, new StructuredSelection(project));
		java.util.List<String> texts = new java.util.ArrayList<>();
		whenShell("Telium project migration", dialog -> {
			// Collects the text of every Label in depth-first order until find returns null.
			for (int i = 0; find(dialog, Label.class, i) != null; i++)
			{
				texts.add(find(dialog, Label.class, i).getText());
			}
			click(dialog, "OK");
		});
		delegate.run(action);
		// The printed texts show what the dialog said otherwise.
		assertTrue(texts.contains("The selected Telium project is already migrated!"), texts.toString());
	}

	@Test
	public void osHelpFilesActionListsTheSdkDocuments() throws Exception
	{
		java.util.List<String> files = new java.util.ArrayList<>();
		// The title, with its trailing space, must match exactly. Inside the dialog's loop a
		// second timer polls the table up to 50 times 100 ms, then reads whatever it holds.
		whenShell("Help Files for Telium ", dialog -> Display.getCurrent().timerExec(100, new Runnable()
		{
			int tries;

			@Override
			public void run()
			{
				// the list is filled in the background (within 5 s)
				Table list = find(dialog, Table.class, 0);
				// An empty table is retried until 50 tries have run; after that its items,
				// possibly none, are read.
				if (list.getItemCount() == 0 && tries++ < 50)
				{
					Display.getCurrent().timerExec(100, this);
					return;
				}
				Arrays.stream(list.getItems()).forEach(i -> files.add(i.getText()));
				click(dialog, "Cancel");
			}
		}));
		actionSetAction("com.alnolix.ingedev.telium.ui.AllTeliumOsHelpFilesAction").run(new Action()
		{
		});
		String doc = new File("../../stubs/telium-sdk/doc/StandIn.txt").getCanonicalPath();
		// Each entry is the document's path followed by its package name and version in brackets.
		assertTrue(files.contains(doc + " [Telium SDK - 9.0.0]"), files.toString());
	}

	/** Runs the action in the event loop of the modal dialog titled so, once it is open. */
	private static void whenShell(String title, Consumer<Shell> action)
	{
		// The title must match exactly.
		whenShell(shell -> title.equals(shell.getText()), action);
	}

	/** Runs the action in the event loop of the first visible shell that matches, once it is open. */
	private static void whenShell(Predicate<Shell> match, Consumer<Shell> action)
	{
		Display display = Display.getCurrent();
		// Polls every 100 ms until a visible matching shell exists, runs the action once there and
		// stops; with no match the polling goes on for as long as the event loop runs.
		display.timerExec(100, new Runnable()
		{
			@Override
			public void run()
			{
				for (Shell shell : display.getShells())
				{
					if (match.test(shell) && shell.isVisible())
					{
						action.accept(shell);
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	private static Button button(Control control, String text)
	{
		// Searches the Buttons in depth-first order for the label; when they run out find returns
		// null and the assertion fails with the label as message.
		for (int i = 0;; i++)
		{
			Button button = find(control, Button.class, i);
			assertNotNull(button, text);
			if (text.equals(button.getText()))
			{
				return button;
			}
		}
	}

	/** Whether a user sees the control once its window is laid out: visible, not empty, inside its parents. */
	private static boolean shown(Control control) throws InterruptedException
	{
		// Up to 100 rounds, each dispatching every pending event and then sleeping 20 ms, for
		// about 2 s.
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
		// Walks from the control up to, but not including, its shell; a shell itself is always in
		// view.
		for (Control c = control; !(c instanceof Shell); c = c.getParent())
		{
			Rectangle bounds = c.getBounds();
			// Each level must be visible, not zero-sized, and overlap its parent's client area.
			if (!c.isVisible() || bounds.width == 0 || bounds.height == 0 || !c.getParent().getClientArea().intersects(bounds))
			{
				return false;
			}
		}
		return true;
	}

	/** Presses the push button of that text as a click does, once it is shown and enabled. */
	private static void click(Control control, String text)
	{
		Button button = button(control, text);
		try
		{
			// A disabled or hidden button fails the test with its label, as a user could not press
			// it.
			assertTrue(button.isEnabled() && shown(button), text);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
		// The Selection event is sent directly to the button's listeners, not through the window
		// system.
		button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void configurationsPageAddsAndDeletesConfigurations() throws Exception
	{
		IProject project = createApplication("tconfigs");
		ITeliumProjectContentDescriptor content = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		String active = content.getAttribute("activeConfig");
		String other = Arrays.stream(content.getConfigDescriptors()).map(c -> c.getName()).filter(n -> !n.equals(active)).findFirst().get();
		PreferenceDialog dialog = openConfigurationsPage(project);
		PreferencePage page = (PreferencePage) dialog.getSelectedPage();
		whenShell("Manage configurations", manage -> {
			// Scheduled before New... is clicked, which blocks in the naming dialog's loop until
			// OK closes it.
			whenShell("New configuration", named -> {
				find(named, Text.class, 0).setText("MY_CONFIG");
				click(named, "OK");
			});
			click(manage, "New...");
			List list = find(manage, List.class, 0);
			list.setSelection(Arrays.asList(list.getItems()).indexOf(other));
			// setSelection sends no event, so the Selection event that updates the dialog's
			// buttons follows.
			list.notifyListeners(SWT.Selection, new Event());
			click(manage, "Delete");
			click(manage, "OK");
		});
		// Opens the Manage configurations dialog, which the outer whenShell was scheduled for.
		click(page.getControl(), "Manage...");
		assertTrue(page.performOk());
		dialog.close();

		content = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		java.util.List<String> names = Arrays.stream(content.getConfigDescriptors()).map(c -> c.getName()).toList();
		assertTrue(names.contains("MY_CONFIG"), names.toString());
		assertFalse(names.contains(other), names.toString());
	}

	@Test
	public void newConfigurationDialogTakesNoEmptyName() throws Exception
	{
		IProject project = createApplication("tnoname");
		PreferenceDialog dialog = openConfigurationsPage(project);
		PreferencePage page = (PreferencePage) dialog.getSelectedPage();
		// Starts true, so the assertion also fails when the naming dialog never showed up.
		boolean[] okEnabled = { true };
		whenShell("Manage configurations", manage -> {
			whenShell("New configuration", named -> {
				okEnabled[0] = button(named, "OK").isEnabled();
				click(named, "Cancel");
			});
			click(manage, "New...");
			click(manage, "Cancel");
		});
		click(page.getControl(), "Manage...");
		dialog.close();
		assertFalse(okEnabled[0], "OK of the new configuration dialog before a name is typed");
	}

	private static IOptionTreeElement findOption(ITreeContentProvider content, Object[] elements, Class<?> pageType)
	{
		for (Object element : elements)
		{
			IOptionTreeElement option = (IOptionTreeElement) element;
			// Depth-first over the option tree through the content provider; an element matches
			// when its option page is of the given class.
			IOptionTreeElement found = pageType.isInstance(option.getOptionPage()) ? option : findOption(content, content.getChildren(option), pageType);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	@Test
	public void configurationsPageChangesAnOption() throws Exception
	{
		IProject project = createApplication("toption");
		PreferenceDialog dialog = openConfigurationsPage(project);
		// the option tree of the active configuration: its compiler's General page
		DialogPage general = selectOption(dialog, CompilerGeneralPrefPage.class);
		// The second Button of the compiler General page; its setting is stored as cpuMode arm.
		Button arm = find(general.getControl(), Button.class, 1);
		arm.setSelection(true);
		// click sends the Selection event the page needs after setSelection.
		click(general.getControl(), arm.getText());
		assertTrue(((PreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();

		ITeliumProjectContentDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		assertEquals("arm", descriptor.getConfig(descriptor.getAttribute("activeConfig")).getAttribute("cpuMode"));
	}

	@Test
	public void configurationsPageRestoresTheDefaultBuildSteps() throws Exception
	{
		IProject project = createApplication("tsteps");
		PreferenceDialog dialog = openConfigurationsPage(project);
		PreferencePage page = (PreferencePage) dialog.getSelectedPage();
		// a pre-build command typed in the Build Steps tab and applied, then Restore Defaults and OK
		TabFolder tabs = find(page.getControl(), TabFolder.class, 0);
		// The second tab is the build steps tab.
		tabs.setSelection(1);
		find(tabs.getItem(1).getControl(), Text.class, 0).setText("echo pre");
		click(page.getControl(), "&Apply");
		click(page.getControl(), "Restore &Defaults");
		// Restore Defaults after Apply must empty the command applied before, and OK stores that.
		assertTrue(page.performOk());
		dialog.close();

		ITeliumProjectContentDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		assertEquals("", descriptor.getConfig(descriptor.getAttribute("activeConfig")).getPrebuildCommand());
	}

	/** Opens the configurations page of the project. */
	private static PreferenceDialog openConfigurationsPage(IProject project)
	{
		String id = "com.alnolix.ingedev.telium.ui.TeliumConfigurationsPropertyPage";
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), project, id, new String[] { id }, null);
		// Not blocking; the caller drives the page and closes the dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	/** Selects the option page of that type in the option tree of the configurations page's active configuration. */
	private static DialogPage selectOption(PreferenceDialog dialog, Class<?> pageType) throws Exception
	{
		// The page's tree viewer is private, so it is read by reflection from the field
		// optionList; renaming that field breaks this helper.
		java.lang.reflect.Field field = TeliumConfigurationsPropertyPage.class.getDeclaredField("optionList");
		field.setAccessible(true);
		TreeViewer options = (TreeViewer) field.get(dialog.getSelectedPage());
		ITreeContentProvider content = (ITreeContentProvider) options.getContentProvider();
		IOptionTreeElement option = findOption(content, content.getElements(options.getInput()), pageType);
		// reveal true expands the tree to the element, and the selection shows its option page.
		options.setSelection(new StructuredSelection(option), true);
		return (DialogPage) option.getOptionPage();
	}

	/** Presses the Add tool item of the option page's table, once it is shown and enabled. */
	private static void clickAdd(DialogPage page) throws Exception
	{
		ToolBar toolBar = find(page.getControl(), ToolBar.class, 0);
		ToolItem add = Arrays.stream(toolBar.getItems()).filter(i -> i.getText().equals("Add")).findFirst().get();
		// The tool bar must be in view and Add enabled, as for a user.
		assertTrue(shown(toolBar) && add.isEnabled());
		add.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void configurationsPageAddsAPackageSchemeThatTheSignatureLists() throws Exception
	{
		IProject project = createApplication("tschemes");
		PreferenceDialog dialog = openConfigurationsPage(project);
		DialogPage schemes = selectOption(dialog, SchemesPrefPage.class);
		whenShell("Package Schemes", chooser -> {
			// Select All takes every scheme of the SDK; OK closes the chooser and returns to
			// clickAdd.
			click(chooser, "&Select All");
			click(chooser, "OK");
		});
		clickAdd(schemes);
		assertTrue(((PreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();

		ITeliumProjectContentDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		String config = descriptor.getAttribute("activeConfig");
		assertTrue(Arrays.stream(descriptor.getConfig(config).getPackageSchemes())
				.anyMatch(l -> l.getLocation().equals("StandIn.sgn") && l.getPackageName().equals("Telium SDK")));
		// the build hands the package's scheme to the SAT signature with the application
		runBuildAction("com.alnolix.ingedev.telium.ui.TeliumBuildProjectActionDelegate", project);
		// The signing parameters are written to Obj/<configuration>/sat.prm by the build.
		String prm = java.nio.file.Files.readString(project.getLocation().append("Obj").append(config).append("sat.prm").toFile().toPath());
		// The file must count one scheme and name the scheme's file; its content is printed on
		// failure.
		assertTrue(prm.contains("NbSchemas=1") && prm.contains("StandIn.sgn"), prm);
	}

	@Test
	public void configurationsPageAddsAPackageLibraryThatTheBuildLinks() throws Exception
	{
		IProject project = createApplication("tlibs");
		PreferenceDialog dialog = openConfigurationsPage(project);
		DialogPage libraries = selectOption(dialog, PackageLibrariesPrefPage.class);
		// the stand-in SDK's library (category CGUI, so not among the new project's standard ones), checked with its package
		whenShell("System Libraries", chooser -> {
			Tree tree = find(chooser, Tree.class, 0);
			TreeItem sdk = tree.getItem(0);
			assertEquals("Telium SDK 9.0.0", sdk.getText());
			// setChecked sends no event, so a Selection event with detail CHECK and the item
			// follows, as a click on the check box would.
			sdk.setChecked(true);
			Event check = new Event();
			check.item = sdk;
			check.detail = SWT.CHECK;
			tree.notifyListeners(SWT.Selection, check);
			click(chooser, "OK");
		});
		clickAdd(libraries);
		assertTrue(((PreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();

		ITeliumProjectContentDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		String config = descriptor.getAttribute("activeConfig");
		assertTrue(Arrays.stream(descriptor.getConfig(config).getPackageLibraries())
				.anyMatch(l -> l.getLocation().equals("StandIn") && l.getPackageName().equals("Telium SDK") && l.getPackageVersion().equals("9.0.0")));
		// the build's makefile links the library file of the package, and the application still links and signs
		runBuildAction("com.alnolix.ingedev.telium.ui.TeliumBuildProjectActionDelegate", project);
		String makefile = java.nio.file.Files.readString(project.getLocation().append("BuildFiles").append(config).append("makefile.mk").toFile().toPath());
		// The makefile is read from BuildFiles/<configuration>/makefile.mk and must reference the
		// library file inside the SDK.
		assertTrue(makefile.contains("stubs/telium-sdk/lib/StandIn.a"), makefile);
	}

	@Test
	public void userLibrariesChooserNamesTheLibraryProjects() throws Exception
	{
		// The library project is created first so that the chooser lists it.
		createProject("com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard", "tuserlib", "Telium Static Library");
		IProject project = createApplication("tuserapp");
		PreferenceDialog dialog = openConfigurationsPage(project);
		DialogPage libraries = selectOption(dialog, TeliumUserLibrariesPrefPage.class);
		java.util.List<String> names = new java.util.ArrayList<String>();
		whenShell("Workspace Library Project Selection", chooser -> {
			Table projects = find(chooser, Table.class, 0);
			long end = System.currentTimeMillis() + 5000;
			// Waits at most 5 s for the chooser to fill its table, dispatching events without
			// sleeping.
			while (projects.getItemCount() == 0 && System.currentTimeMillis() < end)
			{
				chooser.getDisplay().readAndDispatch();
			}
			for (TableItem item : projects.getItems())
			{
				names.add(item.getText());
			}
			click(chooser, "Cancel");
		});
		clickAdd(libraries);
		dialog.close();
		assertTrue(names.contains("tuserlib"), names.toString());
	}

	@Test
	public void groupLibraryRowKeepsItsMappingAfterApply() throws Exception
	{
		createProject("com.alnolix.ingedev.telium.ui.wizards.NewTeliumProjectWizard", "tgrouplib", "Telium Static Library");
		IProject project = createApplication("tgroupapp");
		PreferenceDialog dialog = openConfigurationsPage(project);
		PreferencePage page = (PreferencePage) dialog.getSelectedPage();
		// the group of all configurations selected as in its combo
		Combo configs = find(page.getControl(), Combo.class, 0);
		// The combo entry of all configurations, selected and then announced by a Selection event
		// as a user's choice would be.
		configs.select(Arrays.asList(configs.getItems()).indexOf("[All Configurations]"));
		configs.notifyListeners(SWT.Selection, new Event());
		DialogPage libraries = selectOption(dialog, TeliumUserLibrariesPrefPage.class);
		whenShell("Workspace Library Project Selection", chooser -> {
			Table projects = find(chooser, Table.class, 0);
			long end = System.currentTimeMillis() + 5000;
			while (projects.getItemCount() == 0 && System.currentTimeMillis() < end)
			{
				chooser.getDisplay().readAndDispatch();
			}
			// Selects the library project's row by its name.
			projects.setSelection(Arrays.asList(projects.getItems()).stream().map(i -> i.getText()).toList().indexOf("tgrouplib"));
			projects.notifyListeners(SWT.Selection, new Event());
			// Scheduled before OK, whose click opens a question dialog; it is answered No.
			whenShell("Ingedev", question -> click(question, IDialogConstants.NO_LABEL));
			click(chooser, "OK");
		});
		clickAdd(libraries);
		click(page.getControl(), "&Apply");
		// the group's row still shows that its members have their own mappings
		Table rows = find(libraries.getControl(), Table.class, 0);
		// The page's row for all configurations shows <...> after Apply, because each
		// configuration has its own mapping.
		assertEquals("<...>", ((ProjectLibItemView) rows.getItem(0).getData()).getConfig());
		dialog.close();

		ITeliumProjectContentDescriptor descriptor = TeliumCorePlugin.getTeliumProject(project).getDescriptor().getProjectContent();
		for (String config : descriptor.getAllConfig())
		{
			// Each configuration maps the only library to the library project's configuration of
			// the same name.
			assertEquals(config, descriptor.getConfig(config).getAbstractProjectLibraries()[0].getMappedConfig());
		}
	}

	/** Adds the project's new Data folder to its archive logical folder, as the navigator's drop of the folder on it does. */
	private static ITeliumArchive addDataArchive(IProject project) throws Exception
	{
		IFolder data = project.getFolder("Data");
		data.create(true, true, null);
		data.getFile("hello.txt").create(new ByteArrayInputStream("hello".getBytes()), true, null);
		ITeliumArchiveFilesVirtualFolder archives = (ITeliumArchiveFilesVirtualFolder) Arrays.stream(navigatorChildren(project))
				.filter(c -> c instanceof ITeliumArchiveFilesVirtualFolder).findFirst().get();
		// Registers the new Data folder as an archive through the folder element's addFile.
		archives.addFile(project, "Data", "Data", project.getName(), "");
		// the navigator shows it once it reads the project's children again
		archives = (ITeliumArchiveFilesVirtualFolder) Arrays.stream(navigatorChildren(project)).filter(c -> c instanceof ITeliumArchiveFilesVirtualFolder)
				.findFirst().get();
		// The first archive below the refreshed folder element, the one just added.
		return (ITeliumArchive) Arrays.stream(archives.getChildren()).filter(c -> c instanceof ITeliumArchive).findFirst().get();
	}

	@Test
	public void archivePropertyPageRenamesTheArchive() throws Exception
	{
		IProject project = createApplication("tarchprops");
		ITeliumArchive archive = addDataArchive(project);
		String id = "com.alnolix.ingedev.telium.ui.TeliumArchiveFilePropertyPage";
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), archive, id, new String[] { id }, null);
		dialog.create();
		PreferencePage page = (PreferencePage) dialog.getSelectedPage();
		// the archive name field
		find(page.getControl(), Text.class, 1).setText("Renamed");
		assertTrue(page.performOk());
		dialog.close();
		ITeliumElement archives = (ITeliumElement) Arrays.stream(navigatorChildren(project)).filter(c -> c instanceof ITeliumArchiveFilesVirtualFolder)
				.findFirst().get();
		// Exactly one archive, now under the new name.
		java.util.List<String> names = Arrays.stream(archives.getChildren()).map(c -> c.getName()).toList();
		assertEquals(java.util.List.of("Renamed"), names);
	}

	@Test
	public void generateArchivesActionWritesTheSelectedArchive() throws Exception
	{
		IProject project = createApplication("tarchive");
		ITeliumArchive archive = addDataArchive(project);
		// selected in the navigator, which shows it once refreshed
		String name = archive.getName();
		Predicate<Object> isArchive = d -> d instanceof ITeliumArchive && ((ITeliumArchive) d).getName().equals(name)
				&& ((ITeliumArchive) d).getProject().equals(project);
		selectInNavigator(isArchive);
		// the Telium decorator tells that its tar is not generated yet
		await(() -> navigatorLabel(isArchive).endsWith("(not generated)"));
		assertTrue(navigatorLabel(isArchive).endsWith("(not generated)"), navigatorLabel(isArchive));
		// chosen from the menu right after a click on it (a build's console may have taken the focus meanwhile)
		selectInNavigator(isArchive);
		actionSetAction("com.alnolix.ingedev.telium.ui.GenerateArchivesAction").run(new Action()
		{
		});
		// Bin/Data.tar, named after the archive's folder Data.
		File tar = project.getLocation().append("Bin/Data.tar").toFile();
		// Waits at most 30 s for the tar, dispatching events, since the action may run as a job.
		long end = System.currentTimeMillis() + 30000;
		while (!tar.isFile() && System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(50);
			}
		}
		assertTrue(tar.isFile(), tar.getPath());
	}

	private static TreeItem findItem(TreeItem[] items, Predicate<Object> data)
	{
		for (TreeItem item : items)
		{
			// Only items the tree has already created are searched, so callers expand the tree
			// first.
			TreeItem found = data.test(item.getData()) ? item : findItem(item.getItems(), data);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** Selects the element in the Telium navigator, whose selection the actions read, once the navigator shows it. */
	private static TreeItem selectInNavigator(Predicate<Object> data) throws Exception
	{
		CommonNavigator navigator = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView(TeliumPerspectiveFactory.NAVIGATOR_ID);
		TreeItem item = null;
		long end = System.currentTimeMillis() + 10000;
		// Up to 10 s, each round dispatching every pending event, refreshing, expanding everything
		// and searching again; there is no sleep between rounds.
		while (item == null && System.currentTimeMillis() < end)
		{
			while (Display.getCurrent().readAndDispatch())
			{
			}
			navigator.getCommonViewer().refresh();
			navigator.getCommonViewer().expandAll();
			item = findItem(navigator.getCommonViewer().getTree().getItems(), data);
		}
		assertNotNull(item);
		// Selected on the viewer by the item's element, which updates the workbench selection.
		navigator.getCommonViewer().setSelection(new StructuredSelection(item.getData()));
		// showView made the navigator the active part, so the selection service must report
		// exactly this one element.
		assertEquals(1, ((StructuredSelection) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection()).size());
		return item;
	}

	/** The label of the navigator's item of the element as the user reads it, its tree expanded if needed. */
	private static String navigatorLabel(Predicate<Object> data)
	{
		// findView does not open the view; the navigator must already be shown.
		CommonNavigator navigator = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(TeliumPerspectiveFactory.NAVIGATOR_ID);
		TreeItem item = findItem(navigator.getCommonViewer().getTree().getItems(), data);
		if (item == null)
		{
			navigator.getCommonViewer().expandAll();
			item = findItem(navigator.getCommonViewer().getTree().getItems(), data);
		}
		// An empty label when the item is not found, so callers' text checks fail rather than
		// throw.
		return item == null ? "" : item.getText();
	}

	/** Processes events until the condition holds, for at most 10 s. */
	private static void await(java.util.function.BooleanSupplier condition) throws Exception
	{
		// Returns after at most 10 s without failing; callers assert afterwards. With a time
		// condition it serves as a pause that keeps events dispatched.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(50);
			}
		}
	}

	/** Double-clicks the item of the navigator's tree: its first click selects it. */
	private static void doubleClick(TreeItem item) throws Exception
	{
		item.getParent().setSelection(item);
		Event click = new Event();
		click.item = item;
		// The first click, a Selection event naming the item.
		item.getParent().notifyListeners(SWT.Selection, click);
		long end = System.currentTimeMillis() + 500;
		// 500 ms of event dispatching between the two clicks.
		await(() -> System.currentTimeMillis() > end);
		click = new Event();
		click.item = item;
		// The DefaultSelection event is what the tree sends on a double click, and the navigator
		// reacts to it by opening or expanding.
		item.getParent().notifyListeners(SWT.DefaultSelection, click);
	}

	/** Opens the context menu of the navigator's selection and runs its enabled item of that label. */
	private static void runNavigatorMenuItem(String label) throws Exception
	{
		CommonNavigator navigator = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView(TeliumPerspectiveFactory.NAVIGATOR_ID);
		Menu menu = navigator.getCommonViewer().getTree().getMenu();
		// The Show event makes the menu fill its items for the current selection.
		menu.notifyListeners(SWT.Show, new Event());
		// Labels are compared without their mnemonic ampersands and without the key text after a
		// tab, so "&Refresh\tF5" is compared as "Refresh".
		MenuItem item = Arrays.stream(menu.getItems()).filter(i -> i.getText().replace("&", "").split("\\t")[0].equals(label)).findFirst().get();
		assertTrue(item.isEnabled(), label);
		item.notifyListeners(SWT.Selection, new Event());
		// Hidden again so the menu is rebuilt on its next Show.
		menu.notifyListeners(SWT.Hide, new Event());
	}

	@Test
	public void navigatorDoubleClickOpensAFileAndExpandsAFolder() throws Exception
	{
		IProject project = createApplication("topen");
		// Closed so that the active editor checked below can only come from the double click.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		TreeItem entry = selectInNavigator(d -> d instanceof ITeliumUserFile && ((ITeliumUserFile) d).getName().equals("Entry.c")
				&& ((ITeliumUserFile) d).getProject().equals(project));
		doubleClick(entry);
		IFile file = project.getFile("Src/Entry.c");
		await(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() != null);
		assertEquals(file, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput()
				.getAdapter(IFile.class));
		CommonNavigator navigator = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(TeliumPerspectiveFactory.NAVIGATOR_ID);
		TreeItem sources = findItem(navigator.getCommonViewer().getTree().getItems(), d -> d instanceof ITeliumVirtualFolder
				&& ((ITeliumVirtualFolder) d).getName().equals("Source Files") && ((ITeliumVirtualFolder) d).getProject().equals(project));
		// Collapsed first, so an expanded folder afterwards proves the double click expanded it.
		navigator.getCommonViewer().setExpandedState(sources.getData(), false);
		doubleClick(sources);
		assertTrue(sources.getExpanded());
	}

	@Test
	public void navigatorRefreshKeepsTheTreeExpandedAndNamesTheUserIncludes() throws Exception
	{
		IProject project = createProject("com.alnolix.ingedev.telium.ui.wizards.goal.NewGOALTeliumProjectWizard", "trefresh");
		Predicate<Object> dataFiles = d -> d instanceof ITeliumDataFilesVirtualFolder && ((ITeliumElement) d).getProject().equals(project);
		TreeItem item = selectInNavigator(dataFiles);
		// selectInNavigator expands the whole tree, so the folder shows expanded before the
		// refresh.
		assertTrue(item.getExpanded());
		assertEquals("User Includes", navigatorLabel(d -> d instanceof IUserIncludeCategory && ((ITeliumElement) d).getProject().equals(project)));
		// a file put in the project folder by another program, then the project's Refresh from its context menu
		java.nio.file.Files.writeString(project.getLocation().append("notes.txt").toFile().toPath(), "notes");
		selectInNavigator(d -> project.equals(d));
		CommonNavigator navigator = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(TeliumPerspectiveFactory.NAVIGATOR_ID);
		// The element shown before the refresh, kept to compare identities afterwards.
		Object shown = findItem(navigator.getCommonViewer().getTree().getItems(), dataFiles).getData();
		runNavigatorMenuItem("Refresh");
		// The Refresh must have found the file and every job must be done; one more second of
		// dispatching follows so the navigator can update.
		await(() -> project.getFile("notes.txt").exists() && Job.getJobManager().isIdle());
		long end = System.currentTimeMillis() + 1000;
		await(() -> System.currentTimeMillis() > end);
		TreeItem after = findItem(navigator.getCommonViewer().getTree().getItems(), dataFiles);
		// the model made its data files folder again, which the navigator shows expanded as before
		assertTrue(after.getData() != shown);
		assertTrue(after.getExpanded());
	}

	@Test
	public void projectIsClosedFromTheNavigatorWithoutError() throws Exception
	{
		IProject project = createApplication("tclose");
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		java.util.List<IStatus> errors = new java.util.ArrayList<>();
		// Records every ERROR status logged while the project is closed; the listener is removed
		// in finally.
		ILogListener listener = (status, plugin) -> {
			if (status.getSeverity() == IStatus.ERROR)
			{
				errors.add(status);
			}
		};
		Platform.addLogListener(listener);
		try
		{
			selectInNavigator(d -> project.equals(d));
			runNavigatorMenuItem("Close Project");
			await(() -> !project.isOpen());
			// the navigator's content follows the closed project in the event loop
			long end = System.currentTimeMillis() + 1000;
			// A second of event dispatching after the project is closed, during which the
			// navigator's updates can log errors.
			await(() -> System.currentTimeMillis() > end);
		}
		finally
		{
			Platform.removeLogListener(listener);
		}
		assertFalse(project.isOpen());
		// The recorded statuses are printed on failure.
		assertTrue(errors.isEmpty(), errors.toString());
	}

	@Test
	public void multimediaCertificateActionSignsTheSelectedFile() throws Exception
	{
		IProject project = createApplication("tmedia");
		// The application is built first so its signed binary exists and can be checked to survive
		// the signing of another file.
		File agn = runBuildAction("com.alnolix.ingedev.telium.ui.TeliumBuildProjectActionDelegate", project);
		File certificate = File.createTempFile("appli", ".crt");
		// A temporary certificate path, removed from the preferences at the end of the test.
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).put("ApplicationOrDllSatCertificatePath", certificate.getPath());
		File logo = project.getLocation().append("logo.bmp").toFile();
		// 17 characters, hence SIZE=17 in the signed output below.
		java.nio.file.Files.writeString(logo.toPath(), "BM stand-in image");
		ITeliumVirtualFolder other = (ITeliumVirtualFolder) Arrays.stream(TeliumCorePlugin.getTeliumProject(project).getChildren())
				.filter(c -> c instanceof ITeliumVirtualFolder && ((ITeliumVirtualFolder) c).getName().equals("Other Files")).findFirst().get();
		// Added by its absolute path to the Other Files logical folder.
		other.addUserFiles(new String[] { logo.getPath() });
		selectInNavigator(d -> d instanceof ITeliumUserFile && ((ITeliumUserFile) d).getName().equals("logo.bmp")
				&& ((ITeliumUserFile) d).getProject().equals(project));
		// the signing asks for the PIN through the PIN code provider's dialog
		whenShell("SAT Telium Signature", pin -> {
			find(pin, Text.class, 0).setText("12345678");
			click(pin, "OK");
		});
		actionSetAction("com.alnolix.ingedev.telium.ui.GenerateMultimediaCertificateFileAction").run(new Action()
		{
		});
		// the certificate of the tool, signed by SAT; its intermediate files are removed
		File mgn = project.getLocation().append("Bin/LOGO.MGN").toFile();
		// Waits at most 30 s for Bin/LOGO.MGN, named in upper case after logo.bmp, and for no job
		// to be running.
		long end = System.currentTimeMillis() + 30000;
		while (!(mgn.isFile() && Job.getJobManager().isIdle()) && System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(50);
			}
		}
		String signed = java.nio.file.Files.readString(mgn.toPath());
		// The file must start with the upper-case name and size, and contain the signature mark;
		// its content is printed on failure.
		assertTrue(signed.startsWith("FILE=LOGO.BMP\nSIZE=17\n") && signed.contains("SIGNED:"), signed);
		// The intermediate .MCF file must be gone once signing has ended.
		assertFalse(project.getLocation().append("Bin/LOGO.MCF").toFile().exists());
		assertTrue(agn.isFile(), "the application's signed binary stays");
		InstanceScope.INSTANCE.getNode(TeliumCorePlugin.PLUGIN_ID).remove("ApplicationOrDllSatCertificatePath");
	}
}
