/*
 * Drives the plugin's workbench UI end to end on the display thread. Projects are built through
 * the registered new and import wizards, and property and preference dialogs are opened without
 * blocking so that their buttons can be pressed. After each step the project descriptor, the
 * preference store or the files on disk are checked. Nested modal dialogs are handled by onShell,
 * which polls with display timers for a visible shell of a given title and runs an action on it.
 * onShell records any failure in the shared shellFailure field, which each test clears before
 * opening the dialog and asserts null once the dialog's modal loop returns. Background work such
 * as UI jobs, build-file generation and builds is awaited by pumping the event loop in bounded
 * loops.
 */
package com.alnolix.ingedev.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;
import com.alnolix.ingedev.ui.projectproperties.CommonModulesPropertyPage;
import com.alnolix.ingedev.ui.projectproperties.ConfigChangesDispatcher;
import com.alnolix.ingedev.ui.properties.ExportedFunctionsPropertyPage;
import com.alnolix.ingedev.ui.properties.LibrariesPropertyPage;
import com.alnolix.ingedev.ui.preferences.MigrationPreferencePage;
import com.alnolix.ingedev.ui.resourceeditor.IngedevResourceEditor;

/**
 * The U32 wizards, the U32 Explorer, the resource editor, the configurations page, the sub-project property tables,
 * the Rebuild action, the sub-project and old project imports and the preference pages as the workbench registers
 * them. Buttons and menu items are pressed as a user does: only when shown and enabled.
 */
public class U32UiTest
{
	/**
	 * Creates the wizard from the new-wizard registry and builds its dialog without opening it, so
	 * no modal loop starts and callers fill the page controls directly, call performFinish
	 * themselves and then close the dialog.
	 */
	private static WizardDialog openWizard(String id, Object selection) throws Exception
	{
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
		// A null selection becomes the empty selection. Anything else becomes a one-element
		// selection, from which a wizard can take its container; createSubProject relies on this
		// to preset the project.
		wizard.init(PlatformUI.getWorkbench(), selection == null ? StructuredSelection.EMPTY : new StructuredSelection(selection));
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		dialog.create();
		return dialog;
	}

	/** The control of the type whose text is given (null: the index-th of the type). */
	private static <T extends Control> T find(Control control, Class<T> type, String text, int[] index)
	{
		// The counter is a one-element array, so a single countdown is shared by the whole
		// recursive walk. Each instance of the type compares the counter with zero and then
		// decrements it. For example, {2} skips the first two Text fields in depth-first order
		// (2→1, 1→0) and returns the third. With a text given, only a Button whose label equals it
		// exactly matches, and the counter is left untouched.
		if (type.isInstance(control) && (text == null ? index[0]-- == 0
				: control instanceof Button && text.equals(((Button) control).getText())))
		{
			return type.cast(control);
		}
		// Children are searched in their order, depth-first. The first match is passed straight
		// back up, and the walk returns null when nothing in the subtree matches.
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

	/**
	 * Keeps dispatching events until the wall-clock time has passed, so that timers, async
	 * runnables and UI jobs queued on the display get to run. When nothing is pending, the thread
	 * sleeps until the next event instead of spinning.
	 */
	private static void processEvents(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Display.getCurrent().sleep();
			}
		}
	}

	/**
	 * Shared between the onShell callbacks and the tests. Catching every Throwable, assertion
	 * errors included, keeps them out of the timer runnable and the modal event loop, so a test
	 * can report them after the dialog returns.
	 */
	private static Throwable shellFailure;

	/** Runs the action on the shell of the given title once the (modal) dialog shows it. */
	private static void onShell(String title, java.util.function.Consumer<Shell> action)
	{
		// Schedules the check with a timer, so it must be set up before the call that opens the
		// modal dialog. That call does not return until the dialog closes, and the timer runs
		// inside the dialog's own event loop.
		Display display = Display.getCurrent();
		display.timerExec(100, new Runnable()
		{
			@Override
			public void run()
			{
				for (Shell shell : display.getShells())
				{
					// Only a visible shell whose title is exactly equal matches. The action runs
					// once on the first match, and polling then stops.
					if (shell.isVisible() && title.equals(shell.getText()))
					{
						try
						{
							action.accept(shell);
						}
						catch (Throwable e)
						{
							// Closing the shell ends the modal loop, so the test resumes and can
							// fail on shellFailure instead of waiting on a dialog that nobody
							// dismisses.
							shellFailure = e;
							shell.close();
						}
						return;
					}
				}
				// With no matching shell yet, the runnable re-arms itself every 100 ms and keeps
				// polling until one appears.
				display.timerExec(100, this);
			}
		});
	}

	/** Whether a user sees the control once its window is laid out: visible, not empty, inside its parents. */
	private static boolean shown(Control control)
	{
		// Gives layout up to 100 rounds of draining every pending event and sleeping 20 ms, so
		// about two seconds plus dispatch time. The final visibility check decides the result.
		for (int i = 0; i < 100 && !inView(control); i++)
		{
			// The empty body is intentional: readAndDispatch returns false once the queue is
			// empty, which ends the drain.
			while (control.getDisplay().readAndDispatch())
			{
			}
			sleep(20);
		}
		return inView(control);
	}

	private static boolean inView(Control control)
	{
		// Walks from the control up through its parents, stopping at the Shell, which is itself
		// never checked. Every level must be visible, have a nonzero width and height, and have
		// bounds that intersect its parent's client area. For example, a button at y=500 inside a
		// composite whose client area is 400 pixels high fails. A control that is itself a Shell
		// passes at once.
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

	private static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag that Thread.sleep cleared, so the caller can still see
			// the interruption; the wait is simply cut short.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Matches the label exactly, mnemonic ampersand included, such as "&Add...". The button must
	 * be enabled and laid out in view before its Selection listeners run, synchronously. If a
	 * listener opens a modal dialog, this call blocks until that dialog closes.
	 */
	private static void press(Control parent, String text)
	{
		Button button = find(parent, Button.class, text, new int[] { 0 });
		assertNotNull(button, text);
		assertTrue(button.isEnabled() && shown(button), text);
		button.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Setting a List's selection in code sends no event in SWT, so the Selection listener is
	 * notified explicitly so the dialog reacts to the choice.
	 */
	private static void select(org.eclipse.swt.widgets.List list, String item)
	{
		list.setSelection(new String[] { item });
		list.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Fills the first Text of the dialog with that title and presses OK. It is scheduled before
	 * the press that opens the dialog, as onShell requires.
	 */
	private static void rename(String title, String name)
	{
		onShell(title, shell -> {
			find(shell, Text.class, null, new int[] { 0 }).setText(name);
			press(shell, IDialogConstants.OK_LABEL);
		});
	}

	/**
	 * Fills the first Text of the page named newU32ProjectPage and runs performFinish directly,
	 * without pressing Finish. The project is then looked up by name in the workspace root, so
	 * callers get a handle even though the wizard returns none.
	 */
	private static IProject createU32Project(String name) throws Exception
	{
		WizardDialog dialog = openWizard("com.alnolix.ingedev.ui.wizards.NewU32ProjectWizard", null);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		find(wizard.getPage("newU32ProjectPage").getControl(), Text.class, null, new int[] { 0 }).setText(name);
		// canFinish must already be true when only the name field is filled.
		assertTrue(wizard.canFinish(), "the name is the only required value");
		assertTrue(wizard.performFinish());
		dialog.close();
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/**
	 * The viewer's content provider is queried directly rather than the tree items, so the checks
	 * do not depend on which nodes the tree has expanded.
	 */
	@Test
	public void newProjectIsCreatedAndShownInTheExplorer() throws Exception
	{
		IProject project = createU32Project("u32app");

		assertTrue(project.hasNature("com.alnolix.ingedev.core.ingedevNature"));
		assertTrue(project.hasNature("org.eclipse.cdt.core.cnature"));
		assertTrue(project.getFile("MainModule/Src/AppMain.c").exists());
		assertTrue(project.getFile("Ant/build.xml").exists());
		IU32Project u32Project = CorePlugin.getU32Project(project);
		IProjectContentDescriptor content = u32Project.getDescriptor().getProjectContent();
		assertTrue(content.hasSubProject("MainModule"));
		assertTrue(content.hasSubProject("InterModuleLib"));
		// After creation, the active configuration is the first configuration in the list.
		assertEquals(content.getAllConfig()[0], content.getAttribute("activeConfig"));

		// the U32 Explorer shows the project with its sub-projects
		U32View view = (U32View) PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage().showView(U32View.ID);
		// The root children come from the viewer's input; the project model object must be among
		// them, and its own children must include the MainModule sub-project.
		ITreeContentProvider provider = (ITreeContentProvider) view.getViewer().getContentProvider();
		assertTrue(Arrays.asList(provider.getChildren(view.getViewer().getInput())).contains(u32Project));
		assertTrue(Arrays.stream(provider.getChildren(u32Project)).anyMatch(
				c -> c instanceof com.alnolix.ingedev.core.model.IU32SubProject
						&& ((com.alnolix.ingedev.core.model.IU32SubProject) c).getName().equals("MainModule")));
	}

	/** A sub-project of the type (its radio button's label) made by the new sub-project wizard. */
	private static void createSubProject(IProject project, String type, String name) throws Exception
	{
		// The project is passed as the selection, so the wizard's container comes from it and only
		// the type and name need setting.
		WizardDialog dialog = openWizard("com.alnolix.ingedev.ui.wizards.NewU32SubProjectWizard", project);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		Control page = dialog.getCurrentPage().getControl();
		Button typeButton = find(page, Button.class, type, new int[] { 0 });
		typeButton.setSelection(true);
		// setSelection on a radio button sends no event, so Selection is fired to let the wizard's
		// listener take the new type into account. The null event lets SWT create one.
		typeButton.notifyListeners(SWT.Selection, null);
		// the container comes from the selection; the second text field is the sub-project name
		find(page, Text.class, null, new int[] { 1 }).setText(name);
		// Unlike createU32Project, canFinish is not checked; performFinish alone must succeed.
		assertTrue(wizard.performFinish());
		dialog.close();
	}

	/** A resource module "Resources" made by the new sub-project wizard, and the editor the wizard opens on it. */
	private static IEditorPart createResourceModule(IProject project) throws Exception
	{
		// The wizard opens the editor asynchronously, so the result is not ready when
		// performFinish returns.
		createSubProject(project, "Resource module", "Resources");
		// the editor is opened by a UI job
		IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
		// Polls up to 50 times, pumping 100 ms each, about five seconds. Each round looks for an
		// editor reference named ingResource.xml, and getEditor(true) restores it. If none appears
		// in time, the result is null.
		IEditorPart editor = null;
		for (int i = 0; i < 50 && editor == null; i++)
		{
			processEvents(100);
			editor = Arrays.stream(workbenchPage.getEditorReferences()).filter(r -> r.getName().equals("ingResource.xml"))
					.map(r -> r.getEditor(true)).findFirst().orElse(null);
		}
		return editor;
	}

	@Test
	public void resourceModuleIsCreatedAndOpenedInTheResourceEditor() throws Exception
	{
		IProject project = createU32Project("u32res");
		IEditorPart editor = createResourceModule(project);
		assertTrue(project.getFile("Resources/Src/ingResource.xml").exists());
		assertTrue(project.getFile("Resources/Inc/resources.h").exists());
		assertNotNull(editor);
		assertTrue(editor instanceof IngedevResourceEditor);
		// Closing without saving leaves no open editor behind for later tests in the same
		// workbench.
		editor.getSite().getPage().closeAllEditors(false);
	}

	/** Right-clicks the control and runs the enabled item of the given label from the context menu it builds. */
	private static boolean runMenuItem(Control control, String text)
	{
		// Sends a right-button mouse-down so that listeners on the control can react as they do to
		// a real click. It then sends Show to its menu, so a menu filled on demand builds its
		// items before they are read.
		Event click = new Event();
		click.button = 3;
		control.notifyListeners(SWT.MouseDown, click);
		control.getMenu().notifyListeners(SWT.Show, new Event());
		for (MenuItem item : control.getMenu().getItems())
		{
			// Menu labels are compared with mnemonics and accelerators removed. For example,
			// "&Rename...\tF2" becomes "Rename...". The item must be enabled once found. The
			// result is false when no label matches.
			if (text.equals(item.getText().replace("&", "").split("\t")[0]))
			{
				assertTrue(item.isEnabled(), text);
				item.notifyListeners(SWT.Selection, new Event());
				return true;
			}
		}
		return false;
	}

	@Test
	public void stringAndMenuAddedInTheResourceEditorAreSaved() throws Exception
	{
		IProject project = createU32Project("u32resedit");
		IngedevResourceEditor editor = (IngedevResourceEditor) createResourceModule(project);
		File xmlFile = project.getFile("Resources/Src/ingResource.xml").getLocation().toFile();
		File headerFile = project.getFile("Resources/Inc/resources.h").getLocation().toFile();
		// The contents are captured first so the later checks prove that saving changed both the
		// XML and the generated header.
		String xmlBefore = Files.readString(xmlFile.toPath());
		String headerBefore = Files.readString(headerFile.toPath());
		addStringAndMenuItem(editor);
		// Adding items must mark the editor dirty, and doSave must clear the flag.
		assertTrue(editor.isDirty());
		editor.doSave(new NullProgressMonitor());
		assertFalse(editor.isDirty());
		editor.getSite().getPage().closeAllEditors(false);

		String xml = Files.readString(xmlFile.toPath());
		String header = Files.readString(headerFile.toPath());
		// The saved XML and header must differ from the originals and contain names starting with
		// IDS_STRING and ID_, which the added string and menu item carry.
		assertTrue(!xml.equals(xmlBefore) && xml.contains("IDS_STRING") && xml.contains("ID_"), xml);
		assertTrue(!header.equals(headerBefore) && header.contains("IDS_STRING") && header.contains("ID_"), header);
	}

	/** Adds a string on the Strings page and a menu item under the first menu through their context menus. */
	private static void addStringAndMenuItem(IngedevResourceEditor editor) throws Exception
	{
		// the editor's folder of the Strings and Menus pages
		org.eclipse.swt.custom.CTabFolder pages = null;
		// Tries each CTabFolder in the editor's shell in depth-first order, counting with the
		// index, because other tab folders come earlier in the walk. The loop stops at the first
		// folder whose first tab is labelled Strings.
		for (int i = 0; pages == null || !pages.getItem(0).getText().equals("Strings"); i++)
		{
			pages = find(editor.getSite().getShell(), org.eclipse.swt.custom.CTabFolder.class, null, new int[] { i });
		}
		// The first Table inside that folder is the strings table. Its context menu adds the
		// string.
		assertTrue(runMenuItem(find(pages, org.eclipse.swt.widgets.Table.class, null, new int[] { 0 }), "Add String item"));
		// The first Tree inside the folder holds the menus. Its first item is selected, and
		// Selection is fired because setSelection sends none, so the new item is added under that
		// menu.
		org.eclipse.swt.widgets.Tree tree = find(pages, org.eclipse.swt.widgets.Tree.class, null, new int[] { 0 });
		tree.setSelection(tree.getItem(0));
		tree.notifyListeners(SWT.Selection, new Event());
		assertTrue(runMenuItem(tree, "Add Menu item"));
	}

	@Test
	public void stringAndMenuAddedBesideRenumberedIdentifiersGetUnusedNames() throws Exception
	{
		// Covers the case where identifier names and their idValue numbers disagree. The new
		// string must become IDS_STRING2 beside IDS_STRING1 and IDS_STRING7, and the new item ID_3
		// beside ID_2 and ID_7. The names are chosen from the names in use, never by copying a
		// name that already exists.
		IProject project = createU32Project("u32resids");
		IWorkbenchPage workbenchPage = createResourceModule(project).getSite().getPage();
		// The editor is closed so the file can be replaced and reopened with the new contents.
		workbenchPage.closeAllEditors(false);
		// identifiers whose numbers differ from their values: the next name's value is taken, the name after it exists
		IFile xmlFile = project.getFile("Resources/Src/ingResource.xml");
		String language = "<languages><language charset=\"Ingenico\" code=\"en\"/></languages>";
		String caption = "<captions><caption languageCode=\"en\" value=\"\"/></captions>";
		// The file's whole content is replaced, forcing the write even if the file is out of sync
		// with the file system, with no local history kept.
		xmlFile.setContents(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
				+ "<?ingResource version=\"1.0\"?><resourcesDescription><stringResources>" + language + "<strings>"
				+ "<string id=\"IDS_STRING1\" idValue=\"5\">" + caption + "</string>"
				+ "<string id=\"IDS_STRING7\" idValue=\"0\">" + caption + "</string>"
				+ "</strings></stringResources><menuResources>" + language + "<menus><menuRoot id=\"*\" idValue=\"-1\"><children>"
				+ "<menuItem id=\"ID_2\" idValue=\"6\">" + caption + "</menuItem>"
				+ "<menuItem id=\"ID_7\" idValue=\"1\">" + caption + "</menuItem>"
				+ "</children>" + caption + "</menuRoot></menus></menuResources></resourcesDescription>").getBytes()), true, false, null);
		// Opens the file with its registered editor, which the cast requires to be the resource
		// editor.
		IngedevResourceEditor editor = (IngedevResourceEditor) org.eclipse.ui.ide.IDE.openEditor(workbenchPage, xmlFile);
		addStringAndMenuItem(editor);
		editor.doSave(new NullProgressMonitor());
		workbenchPage.closeAllEditors(false);

		String xml = Files.readString(xmlFile.getLocation().toFile().toPath());
		// Counts occurrences. Splitting with limit -1 keeps trailing empty parts, so occurrences
		// are the parts minus one; text holding id="IDS_STRING1" once splits into 2 parts, giving
		// 1. Exactly one occurrence means no duplicate name was made.
		assertEquals(1, xml.split("id=\"IDS_STRING1\"", -1).length - 1, xml);
		assertTrue(xml.contains("id=\"IDS_STRING2\""), xml);
		assertEquals(1, xml.split("id=\"ID_2\"", -1).length - 1, xml);
		assertTrue(xml.contains("id=\"ID_3\""), xml);
	}

	@Test
	public void migrationPreferencePageStoresItsValue() throws Exception
	{
		// The page must be registered under the parent page's path in the preference manager, not
		// only be instantiable.
		assertNotNull(PlatformUI.getWorkbench().getPreferenceManager().find(
				"com.alnolix.ingedev.ui.preferences.Unicapt32PreferencePage/com.alnolix.ingedev.ui.preferences.MigrationPreferencePage"));
		// The page is created directly on a temporary shell instead of inside a dialog. init must
		// run before createControl.
		MigrationPreferencePage page = new MigrationPreferencePage();
		page.init(PlatformUI.getWorkbench());
		Shell parent = new Shell(Display.getCurrent());
		page.createControl(parent);
		// The current value is read, with true as the default, and its inverse is set, so the
		// check holds whatever an earlier run stored.
		boolean before = Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), "checkU32ProjectsAtStartup", true, null);
		// The first Button of the page is the checkbox, and Selection is fired because
		// setSelection sends no event.
		Button check = find(page.getControl(), Button.class, null, new int[] { 0 });
		check.setSelection(!before);
		check.notifyListeners(SWT.Selection, null);
		assertTrue(page.performOk());
		assertEquals(!before, Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), "checkU32ProjectsAtStartup", true, null));
		// Disposing the temporary shell also disposes the page's controls.
		parent.dispose();
	}

	@Test
	public void configurationsAreAddedRenamedAndDeletedThroughTheManageDialog() throws Exception
	{
		IProject project = createU32Project("u32cfg");
		// Opens the Configurations property page on its own, without blocking.
		PreferenceDialog dialog = openPropertyPage(project, "com.alnolix.ingedev.ui.ConfigurationsPropertyPage");
		// Cleared first, because a failure left by an earlier test would otherwise fail the
		// assertion below.
		shellFailure = null;
		// Each nested dialog is scheduled before the press that opens it. GNU_ARM is copied as
		// Extra and then renamed to Renamed, and ARM_SDT is deleted. The final assertions, with
		// Renamed present and Extra absent, need Rename to act on the copy, which is left selected
		// after New.
		onShell("Manage configurations", shell -> {
			org.eclipse.swt.widgets.List list = find(shell, org.eclipse.swt.widgets.List.class, null, new int[] { 0 });
			// a copy of GNU_ARM, renamed, and ARM_SDT deleted
			select(list, "GNU_ARM");
			rename("New configuration", "Extra");
			press(shell, "&New...");
			rename("Rename configuration", "Renamed");
			press(shell, "&Rename...");
			select(list, "ARM_SDT");
			press(shell, "&Delete");
			press(shell, IDialogConstants.OK_LABEL);
		});
		// Blocks in the modal loop until the scheduled action presses OK or closes the shell after
		// a failure.
		press(dialog.getShell(), "Manage...");
		assertNull(shellFailure);
		// The descriptor holds the changes only once the page's performOk stores them.
		assertTrue(((IPreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();

		List<String> configs = Arrays.asList(CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getAllConfig());
		assertTrue(configs.contains("Renamed") && configs.contains("GNU_ARM"), configs.toString());
		assertFalse(configs.contains("Extra") || configs.contains("ARM_SDT"), configs.toString());
	}

	@Test
	public void groupConfigurationIsKeptWhenTheConfigurationsPageReloads() throws Exception
	{
		IProject project = createU32Project("u32group");
		PreferenceDialog dialog = openPropertyPage(project, "com.alnolix.ingedev.ui.ConfigurationsPropertyPage");
		shellFailure = null;
		onShell("Manage configurations", shell -> {
			onShell("New group configuration", group -> {
				find(group, Text.class, null, new int[] { 0 }).setText("Both");
				press(group, "Select All");
				press(group, IDialogConstants.OK_LABEL);
			});
			press(shell, "New &Group...");
			press(shell, IDialogConstants.OK_LABEL);
		});
		press(dialog.getShell(), "Manage...");
		assertNull(shellFailure);
		IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
		// The first performOk stores the group. The config change fired next stands for a save
		// from another page and makes this page reload the descriptor, and the second performOk
		// must still write the group back.
		assertTrue(page.performOk());
		// a save on another page of the project (e.g. its common modules) makes this page reload the descriptor
		ConfigChangesDispatcher.getInstance().fireConfigChange(CorePlugin.getU32Project(project));
		assertTrue(page.performOk());
		dialog.close();

		// Exactly one group configuration, named Both, must be left after the reload and the
		// second save.
		assertEquals("[Both]", Arrays.toString(CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getAllGroupConfig()));
	}

	@Test
	public void domainNumberChangedOnTheConfigurationsPageIsStored() throws Exception
	{
		IProject project = createU32Project("u32option");
		waitForBuildFiles(project);
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), project,
				"com.alnolix.ingedev.ui.ConfigurationsPropertyPage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
		// the General tab's third text: terminal type, custom country code, domain number
		Text domain = find(page.getControl(), Text.class, null, new int[] { 2 });
		// The tooltip check confirms that the third Text is the domain number field before it is
		// changed.
		assertTrue(domain.getToolTipText().startsWith("This field identifies"), domain.getToolTipText());
		domain.setText("7");
		assertTrue(page.performOk());
		dialog.close();

		IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
		// Counts the configurations whose domainNb is "7". Exactly one must match, so the page
		// writes the value to the single configuration it edits and not to all of them.
		int stored = 0;
		for (String config : content.getAllConfig())
		{
			stored += "7".equals(content.getConfig(config).getAttribute("domainNb")) ? 1 : 0;
		}
		assertEquals(1, stored);
	}

	@Test
	public void rebuildActionBuildsTheActiveConfiguration() throws Exception
	{
		IProject project = createU32Project("u32rebuild");
		waitForBuildFiles(project);
		IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
		// The expected binary is Bin/<active configuration name>/<MainModule's binary name> under
		// the project location.
		File binary = project.getLocation().append("Bin").append(content.getActiveConfig().getName())
				.append(content.getModuleBinaryName("MainModule")).toFile();
		// The delegate is looked up by its action id in the registered action sets and created as
		// the workbench creates it. get() demands that the action is registered.
		IConfigurationElement element = Arrays.stream(Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets"))
				.flatMap(set -> Arrays.stream(set.getChildren("action")))
				.filter(action -> action.getAttribute("id").equals("com.alnolix.ingedev.ui.actions.U32RebuildProjectActionDelegate"))
				.findFirst().get();
		IWorkbenchWindowActionDelegate delegate = (IWorkbenchWindowActionDelegate) element.createExecutableExtension("class");
		delegate.init(PlatformUI.getWorkbench().getWorkbenchWindows()[0]);
		// The empty Action only carries the enabled state that the delegate sets in
		// selectionChanged and receives in run.
		Action action = new Action()
		{
		};
		// Selecting a source file inside the project must be enough to enable the rebuild.
		delegate.selectionChanged(action, new StructuredSelection(project.getFile("MainModule/Src/AppMain.c")));
		assertTrue(action.isEnabled());
		// only the action builds: no auto-build, and no binary left by an earlier one
		setAutoBuilding(false);
		try
		{
			while (Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD).length > 0)
			{
				processEvents(100);
			}
			binary.delete();
			delegate.run(action);
			// Waits up to 600 rounds of 100 ms, about a minute, for the build to write the binary.
			for (int i = 0; i < 600 && !binary.isFile(); i++)
			{
				processEvents(100);
			}
			assertTrue(binary.isFile(), binary.getPath());
		}
		finally
		{
			// Auto-building is restored even when the assertion fails, so later tests get their
			// pre-build pass.
			setAutoBuilding(true);
		}
	}

	@Test
	public void osHelpFilesActionListsTheDefaultOsHelpFolder() throws Exception
	{
		File helpDir = new File(com.alnolix.ingedev.core.utils.U32OsUtils.getDefaultOsHelpDir());
		// The expected entries are the names in the default OS help folder that contain a dot, and
		// there must be at least one.
		String[] expected = helpDir.list((dir, name) -> name.contains("."));
		assertTrue(expected != null && expected.length > 0, helpDir.getPath());
		IConfigurationElement element = Arrays.stream(Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets"))
				.flatMap(set -> Arrays.stream(set.getChildren("action")))
				.filter(action -> action.getAttribute("id").equals("com.alnolix.ingedev.ui.actions.help.AllU32OsHelpFilesAction"))
				.findFirst().get();
		IWorkbenchWindowActionDelegate delegate = (IWorkbenchWindowActionDelegate) element.createExecutableExtension("class");
		delegate.init(PlatformUI.getWorkbench().getWorkbenchWindows()[0]);
		// A one-element array lets the dialog's action hand the listed names back out of the
		// lambda.
		String[][] listed = new String[1][];
		shellFailure = null;
		// the dialog lists the files; cancelling launches none
		onShell("Help Files for OS " + com.alnolix.ingedev.core.utils.U32OsUtils.getDefaultOsVersion(), shell -> listOnceFilled(shell, listed, 50));
		delegate.run(new Action()
		{
		});
		assertNull(shellFailure);
		// Both sides are sorted, so the dialog's order does not matter, only the same names.
		Arrays.sort(expected);
		assertEquals(Arrays.asList(expected), Arrays.asList(listed[0]));
	}

	/** Reads the list of the dialog once its filter has filled it (or after the given tries), then cancels it. */
	private static void listOnceFilled(Shell shell, String[][] listed, int tries)
	{
		// The table fills after the dialog opens. While it is empty and tries remain, the check
		// re-arms on a 100 ms timer instead of blocking the event loop. After 50 tries, about five
		// seconds, whatever the table holds is read before Cancel is pressed.
		org.eclipse.swt.widgets.Table table = find(shell, org.eclipse.swt.widgets.Table.class, null, new int[] { 0 });
		if (table.getItemCount() == 0 && tries > 0)
		{
			shell.getDisplay().timerExec(100, () -> listOnceFilled(shell, listed, tries - 1));
			return;
		}
		listed[0] = Arrays.stream(table.getItems()).map(item -> item.getText()).sorted().toArray(String[]::new);
		press(shell, IDialogConstants.CANCEL_LABEL);
	}

	/**
	 * The description is changed and then set back on the workspace; setting it back is what makes
	 * the auto-build switch take effect.
	 */
	private static void setAutoBuilding(boolean on) throws Exception
	{
		IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
		description.setAutoBuilding(on);
		ResourcesPlugin.getWorkspace().setDescription(description);
	}

	@Test
	public void signaturePreferencePageStoresTheKeyDirectory() throws Exception
	{
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(Display.getCurrent().getActiveShell(),
				"com.alnolix.ingedev.ui.preferences.SignaturePreferencePage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		String keyDir = System.getProperty("java.io.tmpdir");
		// the first text of the page: the key directory (the COM port is a combo)
		find(((IPreferencePage) dialog.getSelectedPage()).getControl(), Text.class, null, new int[] { 0 }).setText(keyDir);
		assertTrue(((IPreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();
		// The value lands in the core plugin's preferences under keyDir, not in the UI plugin's.
		assertEquals(keyDir, Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "keyDir", "", null));
	}

	@Test
	public void osLibrariesPreferencePageStoresTheDefaultOs() throws Exception
	{
		// Removing the stored value makes the page start from its defaults. The page must then be
		// valid with nothing changed, and OK must write XML containing 1.0.
		InstanceScope.INSTANCE.getNode(CorePlugin.getPluginID()).remove("PREF_OS_XML");
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(Display.getCurrent().getActiveShell(),
				"com.alnolix.ingedev.ui.preferences.U32OsLibrariesPreferencePage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
		assertTrue(page.isValid(), "the delivered OS is checked as the default");
		assertTrue(page.performOk());
		dialog.close();
		String xml = Platform.getPreferencesService().getString(CorePlugin.getPluginID(), "PREF_OS_XML", "", null);
		assertTrue(xml.contains("1.0"), xml);
	}

	@Test
	public void exportedLibraryIsImportedIntoAnotherProject() throws Exception
	{
		IProject source = createU32Project("u32export");
		waitForBuildFiles(source);
		// a library sub-project with one source (InterModuleLib is never exported)
		IU32Project u32Project = CorePlugin.getU32Project(source);
		// All the steps run as one workspace operation locked on the source project. The folder is
		// created and registered as a library, its source is created and listed, and the
		// descriptor is saved before any build is notified.
		ResourcesPlugin.getWorkspace().run(monitor -> {
			IFolder library = source.getFolder("MyLib");
			library.create(true, true, null);
			u32Project.addSubProject(library, "library");
			library.getFolder("Src").create(true, true, null);
			library.getFile("Src/MyLib.c").create(new ByteArrayInputStream("int Twice(int a)\n{\n\treturn 2 * a;\n}\n"
					.getBytes()), true, null);
			u32Project.getDescriptor().getProjectContent().getSubProject("MyLib").getSources().addFile("MyLib/Src/MyLib.c",
					false, source.getName());
			u32Project.getDescriptor().saveToDisk();
		}, source, 0, null);
		// The build files are regenerated so the new sub-project has them before the export build
		// runs.
		new FileGenerator(source).startProcess(new NullProgressMonitor());
		// the library exported as the export wizard and Ant task have the builder do it
		File exportDir = Files.createTempDirectory("u32Export").toFile();
		// The builder reads these arguments; the export goes to a new empty temporary directory
		// using the active configuration.
		Map<String, String> args = new HashMap<String, String>();
		args.put("command", "1");
		args.put("subprojects", "MyLib");
		args.put("exportFormat", "new");
		args.put("exportPath", exportDir.getPath());
		args.put("stripSymbols", "false");
		args.put("consoleCDT", "false");
		args.put("configName", u32Project.getDescriptor().getProjectContent().getActiveConfig().getName());
		// The build runs synchronously through the named builder. The export directory must then
		// hold exactly one archive.
		source.build(IncrementalProjectBuilder.FULL_BUILD, "com.alnolix.ingedev.core.ingedevBuilder", args, null);
		File[] archives = exportDir.listFiles();
		assertEquals(1, archives.length);

		// The target is an ordinary project, created and opened without any nature, and passed to
		// the import wizard as its selection.
		IProject target = ResourcesPlugin.getWorkspace().getRoot().getProject("u32import");
		target.create(null);
		target.open(null);
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getImportWizardRegistry()
				.findWizard("com.alnolix.ingedev.ui.wizards.ImportU32SubprojectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(target));
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		dialog.create();
		find(dialog.getCurrentPage().getControl(), Text.class, null, new int[] { 0 }).setText(archives[0].getPath());
		assertTrue(wizard.canFinish());
		shellFailure = null;
		// The result dialog opened during performFinish is confirmed so that performFinish can
		// return.
		onShell("Import result", shell -> press(shell, IDialogConstants.OK_LABEL));
		assertTrue(wizard.performFinish());
		dialog.close();
		assertNull(shellFailure);
		// The import must create the sub-project's makefile fragment in the target project.
		assertTrue(target.getFile("MyLib/MyLib.mk").exists());
	}

	/**
	 * Polls up to 300 rounds of 100 ms, about 30 seconds, for makefile.mk. On timeout it returns
	 * without failing, so a later step fails instead.
	 */
	private static void waitForBuildFiles(IProject project)
	{
		// the workspace's pre-build pass generates them for a new project
		for (int i = 0; i < 300 && !project.getFile("makefile.mk").exists(); i++)
		{
			processEvents(100);
		}
	}

	@Test
	public void oldProjectIsImportedFromItsMkiFile() throws Exception
	{
		// an IngeDev 5 project: its .mki, the simulation settings Simul/simul.cfg, a string resource file and a source
		File old = Files.createTempDirectory("oldU32").toFile();
		File mki = new File(old, "OldApp.mki");
		Files.writeString(mki.toPath(), "VersionIngedev=5.0\nApplicationName=OldApp\nApplicationType=5\n"
				+ "ProjectOptions,Security,RSC,0\nProjectOptions,Security,KeyName,\"Key31.key\"\nProjectOptions,Security,KeyNumber,31\n"
				+ "ProjectOptions,Memory,HeapSize,64\nProjectOptions,Memory,MainStackSize,8\nProjectOptions,Compiler,CurrentCompiler,1\n"
				+ "INCLUSIONS=\"MainModule\",\"FR0C01\",1,0,1,0,1,0\n\"MainModule/AppMain.c\",Source\n");
		new File(old, "MainModule").mkdir();
		Files.writeString(new File(old, "MainModule/AppMain.c").toPath(), "int ApplicationMain(void)\n{\n\treturn 0;\n}\n");
		Files.write(new File(old, "String.res").toPath(), "IDS_HELLO,en,\"Hello\"\r\n".getBytes("UTF-16LE"));
		// general data record: application number, version, terminal type, system type (4: Millennium), release, domain
		ByteBuffer general = ByteBuffer.allocate(290).order(ByteOrder.LITTLE_ENDIAN);
		// Only the offsets written here are set; every other byte of the 290-byte record stays
		// zero.
		general.putShort(0, (short) 12).putShort(2, (short) 1).putShort(4, (short) 5).putShort(16, (short) 4).put(266, (byte) 0).putInt(274, 0);
		// The total is 9 + 5 + 290 = 304 bytes. It holds the 9 bytes of "CONF:V2.0", then 5 bytes:
		// one byte, a short 290 matching the record's size and a short 1. The record follows.
		ByteBuffer cfg = ByteBuffer.allocate(9 + 5 + 290).order(ByteOrder.LITTLE_ENDIAN);
		cfg.put("CONF:V2.0".getBytes()).put((byte) 1).putShort((short) 290).putShort((short) 1).put(general.array());
		new File(old, "Simul").mkdir();
		Files.write(new File(old, "Simul/simul.cfg").toPath(), cfg.array());

		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getImportWizardRegistry()
				.findWizard("com.alnolix.ingedev.ui.wizards.ImportOldProjectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		dialog.create();
		Control page = dialog.getCurrentPage().getControl();
		// The first Text takes the .mki path and the second the new project's name. Both together
		// must allow finishing.
		find(page, Text.class, null, new int[] { 0 }).setText(mki.getPath());
		find(page, Text.class, null, new int[] { 1 }).setText("u32old");
		assertTrue(wizard.canFinish());
		shellFailure = null;
		// The warning about the imported resources is accepted so that performFinish can go on.
		onShell("Resources import warning", shell -> press(shell, IDialogConstants.OK_LABEL));
		assertTrue(wizard.performFinish());
		dialog.close();
		assertNull(shellFailure);

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("u32old");
		assertTrue(project.hasNature("com.alnolix.ingedev.core.ingedevNature"));
		IProjectContentDescriptor content = CorePlugin.getU32Project(project).getDescriptor().getProjectContent();
		// The 12 written at offset 0 of the record must come back as the project's number
		// attribute. The Resources sub-project must exist and hold IDS_HELLO from String.res.
		assertEquals("12", content.getAttribute("number"));
		assertTrue(content.hasSubProject("MainModule") && content.hasSubProject("Resources"));
		assertTrue(project.getFile("MainModule/AppMain.c").exists());
		assertTrue(Files.readString(project.getFile("Resources/Src/ingResource.xml").getLocation().toFile().toPath()).contains("IDS_HELLO"));
	}

	/** Opens the property page of the element as the Properties menu item does. */
	private static PreferenceDialog openPropertyPage(IAdaptable element, String id)
	{
		// Filtering to the page's own id makes the dialog show only that page, so getSelectedPage
		// is that page.
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), element, id,
				new String[] { id }, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static IU32SubProject subProject(IProject project, String name) throws Exception
	{
		// Resolves the sub-project model of the folder, the element that sub-project property
		// pages open on.
		return CorePlugin.getU32Project(project).getU32SubProject(project.getFolder(name));
	}

	/** Chooses the sub-project of the project in the dialog of a table's Add, then accepts its configuration mapping. */
	private static void chooseLinkedItem(Shell shell, String project, String subProject, String mappingTitle)
	{
		// Project nodes are filled when they expand, so an Expand event is sent and the item
		// expanded before its children are read. The sub-project's label starts with its name
		// followed by a space.
		Tree tree = find(shell, Tree.class, null, new int[] { 0 });
		TreeItem projectItem = Arrays.stream(tree.getItems()).filter(i -> i.getText().equals(project)).findFirst().get();
		Event expand = new Event();
		expand.item = projectItem;
		tree.notifyListeners(SWT.Expand, expand);
		projectItem.setExpanded(true);
		TreeItem item = Arrays.stream(projectItem.getItems()).filter(i -> i.getText().startsWith(subProject + " ")).findFirst().get();
		tree.setSelection(item);
		Event select = new Event();
		select.item = item;
		// A Selection event with the item is sent because setSelection notifies no one.
		tree.notifyListeners(SWT.Selection, select);
		// The configuration mapping dialog opens from this dialog's OK, so it is scheduled before
		// that press.
		onShell(mappingTitle, mapping -> press(mapping, IDialogConstants.OK_LABEL));
		press(shell, IDialogConstants.OK_LABEL);
	}

	@Test
	public void exportedFunctionIsAddedOnTheSubProjectPage() throws Exception
	{
		IProject project = createU32Project("u32exports");
		waitForBuildFiles(project);
		PreferenceDialog dialog = openPropertyPage(subProject(project, "MainModule"), ExportedFunctionsPropertyPage.PAGE_ID);
		shellFailure = null;
		onShell("Exported function", shell -> {
			find(shell, Text.class, null, new int[] { 0 }).setText("int Twice(int a)");
			press(shell, IDialogConstants.OK_LABEL);
		});
		press(dialog.getShell(), "&Add...");
		assertNull(shellFailure);
		// the table shows one column per title, and the new row in them
		Table table = find(dialog.getShell(), Table.class, null, new int[] { 0 });
		// The table has one column per title. The new row shows the signature with a space before
		// the parenthesis, the language C and index 0.
		assertEquals(List.of("Exported function", "Language", "Index"), Arrays.stream(table.getColumns()).map(TableColumn::getText).toList());
		assertEquals(List.of("int Twice (int a)", "C", "0"), List.of(table.getItem(0).getText(0), table.getItem(0).getText(1), table.getItem(0).getText(2)));
		assertTrue(((IPreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();
		ExportedFunction[] functions = CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getSubProject("MainModule")
				.getExportedFunctions();
		// The descriptor stores only the function's name, Twice.
		assertEquals(List.of("Twice"), Arrays.stream(functions).map(f -> f.getName()).toList());
	}

	@Test
	public void workspaceLibraryIsLinkedOnTheSubProjectPage() throws Exception
	{
		IProject project = createU32Project("u32libs");
		waitForBuildFiles(project);
		createSubProject(project, "Library", "MyLib");
		PreferenceDialog dialog = openPropertyPage(subProject(project, "MainModule"), LibrariesPropertyPage.PAGE_ID);
		shellFailure = null;
		// The New Library dialog's tree lists the workspace projects; MyLib is chosen from this
		// project and its mapping accepted.
		onShell("New Library", shell -> chooseLinkedItem(shell, "u32libs", "MyLib", "Library configuration mapping"));
		press(dialog.getShell(), "&Add...");
		assertNull(shellFailure);
		assertTrue(((IPreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();
		LinkedAddedItem[] libraries = CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getSubProject("MainModule")
				.getLinkedLibraries();
		assertEquals(List.of("MyLib"), Arrays.stream(libraries).map(l -> l.getName()).toList());

		// a configuration added with Manage... maps the library: this project's library with sources is built in the
		// configuration of the same name, as the builder requires
		dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), project,
				"com.alnolix.ingedev.ui.ConfigurationsPropertyPage", null, null);
		// Adds GNU_ARM_PROD as a copy of GNU_ARM. The library link of MainModule must then map it
		// to the library's configuration of the same name.
		dialog.setBlockOnOpen(false);
		dialog.open();
		onShell("Manage configurations", shell -> {
			select(find(shell, org.eclipse.swt.widgets.List.class, null, new int[] { 0 }), "GNU_ARM");
			rename("New configuration", "GNU_ARM_PROD");
			press(shell, "&New...");
			press(shell, IDialogConstants.OK_LABEL);
		});
		press(dialog.getShell(), "Manage...");
		assertNull(shellFailure);
		assertTrue(((IPreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();
		LinkedAddedItem library = CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getSubProject("MainModule")
				.getLinkedLibraries()[0];
		// The mapping must exist for the new configuration and name that same configuration.
		assertNotNull(library.getMappedConfig("GNU_ARM_PROD"));
		assertEquals("GNU_ARM_PROD", library.getMappedConfig("GNU_ARM_PROD").getConfigName());
	}

	@Test
	public void commonModuleOfAnotherProjectIsAddedOnTheProjectPage() throws Exception
	{
		// The common module lives in one project and is added to another, so the chooser must list
		// other workspace projects.
		IProject provider = createU32Project("u32commod");
		waitForBuildFiles(provider);
		createSubProject(provider, "Common module", "ComMod");
		IProject project = createU32Project("u32comuse");
		waitForBuildFiles(project);
		PreferenceDialog dialog = openPropertyPage(project, CommonModulesPropertyPage.PAGE_ID);
		shellFailure = null;
		onShell("New Common Module", shell -> chooseLinkedItem(shell, "u32commod", "ComMod", "Common module configuration mapping"));
		press(dialog.getShell(), "&Add...");
		assertNull(shellFailure);
		assertTrue(((IPreferencePage) dialog.getSelectedPage()).performOk());
		dialog.close();
		LinkedAddedItem[] modules = CorePlugin.getU32Project(project).getDescriptor().getProjectContent().getAddedCommonModules();
		// The project must end up with exactly one added common module, ComMod.
		assertEquals(List.of("ComMod"), Arrays.stream(modules).map(m -> m.getName()).toList());
	}

	@Test
	public void fileIsRenamedFromTheExplorerMenu() throws Exception
	{
		IProject project = createU32Project("u32rename");
		IU32Project u32Project = CorePlugin.getU32Project(project);
		U32View view = (U32View) PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage().showView(U32View.ID);
		// selected once the explorer shows the new project
		StructuredSelection appMain = new StructuredSelection(u32Project.getU32Elements(project.getFile("MainModule/Src/AppMain.c"))[0]);
		// The new project may not be in the explorer yet, so selection is retried for up to 100
		// rounds of 100 ms until the viewer keeps it.
		for (int i = 0; i < 100 && view.getViewer().getStructuredSelection().isEmpty(); i++)
		{
			processEvents(100);
			view.getViewer().setSelection(appMain, true);
		}
		Tree tree = view.getViewer().getTree();
		// Rename... edits the name in place, in a Text placed inside the tree.
		assertTrue(runMenuItem(tree, "Rename..."));
		// the name is edited in place, and Return ends the edit
		Text name = find(tree, Text.class, null, new int[] { 0 });
		// The new name is set, and a Traverse event with TRAVERSE_RETURN commits the edit as the
		// Return key does.
		name.setText("MyMain.c");
		Event enter = new Event();
		enter.detail = SWT.TRAVERSE_RETURN;
		name.notifyListeners(SWT.Traverse, enter);
		IVirtualFolderDescriptor sources = null;
		// The descriptor is updated later, so it is polled for up to 100 rounds of 100 ms until
		// the sources list the new path.
		for (int i = 0; i < 100 && (sources == null || !sources.hasFile("MainModule/Src/MyMain.c", "")); i++)
		{
			processEvents(100);
			sources = u32Project.getDescriptor().getProjectContent().getSubProject("MainModule").getSources();
		}
		assertTrue(project.getFile("MainModule/Src/MyMain.c").exists());
		// The file must exist under its new name, and the sources must list it and no longer list
		// AppMain.c.
		assertTrue(sources.hasFile("MainModule/Src/MyMain.c", "") && !sources.hasFile("MainModule/Src/AppMain.c", ""));
	}
}
