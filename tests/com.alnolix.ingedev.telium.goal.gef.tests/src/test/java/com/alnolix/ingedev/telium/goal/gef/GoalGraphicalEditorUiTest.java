/*
 * Drives the GOAL graphical editors inside a running workbench. A project with the needed natures,
 * an SDK package and the template screen is made once in createGoalProject, and every test opens a
 * .gml through IDE.openEditor. Tests reach edit parts through windowPart and childPart, send GEF
 * requests or use the viewer's context menu through menu, and check the EMF model and saved file
 * contents. Rendering and refresh happen in UI jobs, so processUiEvents pumps the event loop after
 * each step. answerDialog, editInDialog, find and controls answer modal dialogs and property-sheet
 * cells by queueing work that runs inside the dialog's own event loop.
 */
package com.alnolix.ingedev.telium.goal.gef;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.services.widget.ChildrenUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.ResourceUtils;
import com.alnolix.ingedev.telium.goal.emf.workspace.utils.WorkspaceUtils;
import com.alnolix.ingedev.telium.goal.gef.editor.GMLGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.editor.WMLGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.palette.GoalGraphicalEditorPaletteFactory;
import com.alnolix.ingedev.telium.goal.gef.parts.BackgroundImageObjectTypePart;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalCompositeWidgetTypePart;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The GOAL graphical editors opened as the workbench opens a .gml/.wml: the screen rendered by the GOAL
 * engine (GL stand-in of the stand-in SDK), edited through the parts' commands and the editor's actions, saved
 * and reopened.
 */
public class GoalGraphicalEditorUiTest
{

	/**
	 * Shared by every test. Tests that would change dateScreen.gml for good work on copies under
	 * other names or folders, or close the editor unsaved.
	 */
	private static IProject project;

	@BeforeAll
	public static void createGoalProject() throws Exception
	{
		String sdk = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalPath();
		TeliumPackageContentDescriptorManager packages = TeliumPackageContentDescriptorManager.getInstance();
		// The SDK package is added and applied only when not already registered, so a second run
		// in the same workspace does not add it twice.
		if (!packages.isAlreadyAdded(sdk))
		{
			packages.addPackage(sdk);
			packages.applyChanges();
		}
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		// Auto-building is turned off and any queued auto build joined, so builders do not change
		// the project under the editors.
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);

		// Unlike the core fixture, no existing project is deleted first; create fails if goalGef
		// already exists.
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("goalGef");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID, GoalProjectNature.NATURE_ID });
		project.setDescription(description, null);
		ITeliumProject telProj = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project);
		ITeliumProjectDescriptor telDescr = telProj.getDescriptor();
		ITeliumProjectContentDescriptor content = telDescr.getProjectContent();
		content.setAttribute("projectType", "APP");
		content.setAttribute("binaryName", "GOALGEF");
		// Same project settings as the core fixture, so the engine lays out dateScreen at 320x240
		// as the size checks below expect.
		content.setAttribute("applicationType", "0x6e");
		ITeliumConfigDescriptor[] configs = TeliumConfigFactory.getDefaultGNUConfigs(telDescr, "APP");
		content.setConfigs(configs);
		content.setAttribute("activeConfig", configs[0].getName());
		telDescr.saveToDisk();
		project.getFolder("GOAL").create(true, true, null);
		project.getFolder("GOAL/Resources").create(true, true, null);
		// Unlike GoalCoreHeadlessTest, no Obj folder is created; only the GOAL tree the editor
		// reads is set up.
		copyTemplate("widgetMappings.iml", project.getFile("GOAL/widgetMappings.iml"));
		copyTemplate("dateScreen.gml", project.getFile("GOAL/Resources/dateScreen.gml"));
		copyTemplate("background.jpg", project.getFile("GOAL/Resources/background.jpg"));
	}

	private static void copyTemplate(String name, IFile file) throws Exception
	{
		// force=true creates the file even if the workspace is out of sync with the disk.
		file.create(TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), name), true, null);
	}

	private static IWorkbenchPage page()
	{
		// Tests run on the UI thread of a workbench with an active window and page.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	private static void processUiEvents() throws Exception
	{
		// the editor renders in UI jobs: run the event loop for a while
		Display display = Display.getCurrent();
		// The loop always runs the full second: it dispatches pending events and sleeps 10 ms
		// whenever the queue is empty, instead of waiting for one condition.
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end)
		{
			if (!display.readAndDispatch())
			{
				Thread.sleep(10);
			}
		}
	}

	private static GraphicalViewer viewer(IEditorPart editor)
	{
		// The GEF viewer is reached through the editor's adapter, and the edit domain and command
		// stack come from it.
		return editor.getAdapter(GraphicalViewer.class);
	}

	/** The part of the root window: DocumentRoot > DAL > GOAL (rendered background) > WINDOW. */
	private static GoalCompositeWidgetTypePart windowPart(IEditorPart editor)
	{
		EditPart dal = (EditPart) viewer(editor).getContents().getChildren().get(0);
		EditPart goal = (EditPart) dal.getChildren().get(0);
		assertTrue(goal instanceof BackgroundImageObjectTypePart);
		return (GoalCompositeWidgetTypePart) goal.getChildren().get(0);
	}

	private static GraphicalEditPart childPart(IEditorPart editor, Class<?> type)
	{
		// Only direct children of the window part are searched. The first child whose model is of
		// the type is returned, and null means no such widget, which the tests use to assert
		// removal.
		for (Object child : windowPart(editor).getChildren())
		{
			if (type.isInstance(((EditPart) child).getModel()))
			{
				return (GraphicalEditPart) child;
			}
		}
		return null;
	}

	private static List<Object> models(EditPart part)
	{
		// The order of the list follows the child parts, which is the z-order the reorder tests
		// compare.
		List<Object> models = new ArrayList<>();
		for (Object child : part.getChildren())
		{
			models.add(((EditPart) child).getModel());
		}
		return models;
	}

	/** Selects the part, opens the viewer's context menu as Shift+F10 does and chooses its enabled item of that text. */
	private static void menu(IEditorPart editor, EditPart part, String text) throws Exception
	{
		// The selection has to be set before the menu opens, because the actions are enabled from
		// it.
		viewer(editor).setSelection(new StructuredSelection(part));
		Menu menu = viewer(editor).getControl().getMenu();
		// Firing SWT.Show lets the context menu's manager build and enable its items, as when the
		// menu really opens.
		menu.notifyListeners(SWT.Show, new Event());
		for (MenuItem item : menu.getItems())
		{
			// Item texts carry '&' mnemonics and a tab plus the key binding, so both are stripped
			// before comparing. "Paste\tCtrl+V" compares as "Paste".
			if (text.equals(item.getText().replace("&", "").replaceFirst("\t.*", "")))
			{
				assertTrue(item.isEnabled(), text);
				item.notifyListeners(SWT.Selection, new Event());
				// The menu is hidden again before the events run, so the next call starts from a
				// closed menu.
				menu.notifyListeners(SWT.Hide, new Event());
				processUiEvents();
				return;
			}
		}
		// No item with that text means the action is not offered for this selection.
		throw new AssertionError(text + " not in the context menu");
	}

	private static CreationFactory paletteFactory(PaletteContainer container, String id)
	{
		// Depth first through nested drawers and groups; the first creation entry with the id
		// wins, and null means none.
		for (Object entry : container.getChildren())
		{
			if (entry instanceof CreationToolEntry && id.equals(((CreationToolEntry) entry).getId()))
			{
				// The factory is the one CreationTool would use, so the request builds the same
				// model object as a palette drop.
				return (CreationFactory) ((CreationToolEntry) entry).getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY);
			}
			if (entry instanceof PaletteContainer)
			{
				CreationFactory found = paletteFactory((PaletteContainer) entry, id);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	private static String read(IFile file) throws Exception
	{
		// Read as UTF-8 from disk, so the check sees what the save really wrote, not the editor's
		// in-memory model.
		return Files.readString(file.getLocation().toFile().toPath(), StandardCharsets.UTF_8);
	}

	/**
	 * The .gml opens in the GML editor: the background is the engine's image, the label sits where the engine
	 * lays it out; a button from the palette is created (position per thousand, auto id in the .iml), undone,
	 * redone, saved, reopened and deleted; closed unsaved, the saved file is shown again.
	 */
	@Test
	public void screenIsRenderedEditedSavedAndReopened() throws Exception
	{
		IFile gml = project.getFile("GOAL/Resources/dateScreen.gml");
		// The workbench must map the .gml name to the GML editor by default, which IDE.openEditor
		// then uses.
		assertEquals("com.alnolix.ingedev.telium.goal.gef.editors.GMLGraphicalDalEditor",
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(gml.getName()).getId());
		IEditorPart editor = IDE.openEditor(page(), gml);
		processUiEvents();
		assertTrue(editor instanceof GMLGraphicalEditor);
		// The GOAL part's figure is an ImageFigure that shows the picture rendered by the engine.
		BackgroundImageObjectTypePart background = (BackgroundImageObjectTypePart) ((EditPart) viewer(editor).getContents().getChildren().get(0)).getChildren().get(0);
		assertNotNull(((ImageFigure) background.getFigure()).getImage());
		// Only the size is compared: 256x48 is the label's 800x200 per thousand on a 320x240
		// screen. Its position depends on where the window figure sits.
		assertEquals(new Rectangle(32, 60, 256, 48).getSize(), childPart(editor, LABEL.class).getFigure().getBounds().getSize());

		GoalCompositeWidgetTypePart window = windowPart(editor);
		CreateRequest create = new CreateRequest();
		create.setFactory(paletteFactory(GoalGraphicalEditorPaletteFactory.createPalette(), "BUTTON"));
		// The window's top-left plus 160,120 is half way across and half way down the 320x240
		// screen. translateToAbsolute converts it to viewer coordinates, which CreateRequest
		// expects.
		Point location = window.getFigure().getBounds().getTopLeft().translate(160, 120);
		window.getFigure().translateToAbsolute(location);
		create.setLocation(location);
		create.setSize(new org.eclipse.draw2d.geometry.Dimension(64, 24));
		// The window part turns the request into a command; executing it on the editor's stack
		// makes it undoable and marks the editor dirty.
		Command command = window.getCommand(create);
		CommandStack stack = viewer(editor).getEditDomain().getCommandStack();
		stack.execute(command);
		processUiEvents();
		assertTrue(editor.isDirty());
		GraphicalEditPart button = childPart(editor, BUTTON.class);
		assertNotNull(button);
		WIDGET buttonModel = (WIDGET) button.getModel();
		assertEquals(UNIT.PERTHOUSAND, buttonModel.getPosition().getUnit());
		// Position is stored per thousand: 160/320*1000 = 500.
		assertEquals(500, buttonModel.getPosition().getX().intValue());
		// With automatic ids on, the new button gets a mapping named ID_BUTTON_ plus a suffix,
		// which is also written to the .iml on save.
		assertTrue(buttonModel.getIdname().getIdname().startsWith("ID_BUTTON_"), buttonModel.getIdname().getIdname());

		stack.undo();
		processUiEvents();
		// After undo the button's part is gone, so childPart returns null; redo brings the button
		// and its id back for the save.
		assertNull(childPart(editor, BUTTON.class));
		stack.redo();
		processUiEvents();

		// doSave with a null monitor writes both the .gml and the changed widget mappings.
		editor.doSave(null);
		assertFalse(editor.isDirty());
		assertTrue(read(gml).contains("<button>"), read(gml));
		assertTrue(read(project.getFile("GOAL/widgetMappings.iml")).contains("ID_BUTTON_"));
		// false closes without asking to save, which is safe here because the editor was just
		// saved.
		page().closeEditor(editor, false);

		editor = IDE.openEditor(page(), gml);
		processUiEvents();
		button = childPart(editor, BUTTON.class);
		assertNotNull(button);
		// A reopened editor has a new edit domain, so its command stack is looked up again.
		stack = viewer(editor).getEditDomain().getCommandStack();
		// REQ_DELETE asks the button's own part for its delete command.
		stack.execute(button.getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		processUiEvents();
		assertNull(childPart(editor, BUTTON.class));
		// closed unsaved: the screen is read again from its file
		page().closeEditor(editor, false);
		editor = IDE.openEditor(page(), gml);
		processUiEvents();
		// The button still shows because the deletion was never saved and the file is read again
		// on reopen.
		assertNotNull(childPart(editor, BUTTON.class));
		page().closeEditor(editor, false);
	}

	/** The folder of an open screen renamed, the editor saves its edit to the renamed file (not to the old path). */
	@Test
	public void editorFollowsItsRenamedFolder() throws Exception
	{
		project.getFolder("GOAL/Old").create(true, true, null);
		copyTemplate("dateScreen.gml", project.getFile("GOAL/Old/dateScreen.gml"));
		copyTemplate("background.jpg", project.getFile("GOAL/Old/background.jpg"));
		IEditorPart editor = IDE.openEditor(page(), project.getFile("GOAL/Old/dateScreen.gml"));
		processUiEvents();
		// Moving the folder with an editor open makes the editor's input follow the new path.
		project.getFolder("GOAL/Old").move(project.getFolder("GOAL/New").getFullPath(), true, null);
		processUiEvents();
		GraphicalEditPart label = childPart(editor, LABEL.class);
		String text = ((LABEL) label.getModel()).getText();
		// The label's text is kept first so the test can show it is gone from the saved file.
		viewer(editor).getEditDomain().getCommandStack().execute(label.getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		editor.doSave(null);
		IFile renamed = project.getFile("GOAL/New/dateScreen.gml");
		// The input now refers to the file in GOAL/New, so the save wrote there.
		assertEquals(renamed, editor.getEditorInput().getAdapter(IFile.class));
		assertFalse(read(renamed).contains(text), read(renamed));
		// Saving did not create the old folder again.
		assertFalse(project.getFolder("GOAL/Old").exists());
		page().closeEditor(editor, false);
		// The renamed folder is removed so later runs can create GOAL/Old again.
		project.getFolder("GOAL/New").delete(true, null);
	}

	/** A bookmark added to the file of an open screen (a marker-only change) does not read the file again under the editor: the edit made after it is saved. */
	@Test
	public void editAfterAMarkerChangeIsSaved() throws Exception
	{
		project.getFolder("GOAL/Marked").create(true, true, null);
		IFile gml = project.getFile("GOAL/Marked/dateScreen.gml");
		copyTemplate("dateScreen.gml", gml);
		copyTemplate("background.jpg", project.getFile("GOAL/Marked/background.jpg"));
		IEditorPart editor = IDE.openEditor(page(), gml);
		processUiEvents();
		// A bookmark changes only markers of the file, not its contents.
		gml.createMarker(IMarker.BOOKMARK);
		processUiEvents();
		GraphicalEditPart label = childPart(editor, LABEL.class);
		String text = ((LABEL) label.getModel()).getText();
		// The deletion is made after the marker change; if the editor had read the file again,
		// this model would not be the one saved.
		viewer(editor).getEditDomain().getCommandStack().execute(label.getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		editor.doSave(null);
		// The saved file lacks the label's text, so the edit made after the marker change reached
		// the disk.
		assertFalse(read(gml).contains(text), read(gml));
		page().closeEditor(editor, false);
		project.getFolder("GOAL/Marked").delete(true, null);
	}

	/** The editor's z-order action moves the selected label to the back of the window's children; undo restores. */
	@Test
	public void sendToBackReordersTheSelectedWidget() throws Exception
	{
		IEditorPart editor = IDE.openEditor(page(), project.getFile("GOAL/Resources/dateScreen.gml"));
		processUiEvents();
		GraphicalEditPart label = childPart(editor, LABEL.class);
		// The order before the action, compared again after undo.
		List<Object> before = models(windowPart(editor));
		menu(editor, label, "Send to Back");
		// After "Send to Back" the label's model is the window's first child.
		assertEquals(label.getModel(), models(windowPart(editor)).get(0));
		viewer(editor).getEditDomain().getCommandStack().undo();
		processUiEvents();
		// Undo must restore the whole order, not only the label's place.
		assertEquals(before, models(windowPart(editor)));
		page().closeEditor(editor, false);
	}

	/**
	 * The other z-order actions on the first widget (the background picture): bring to front puts it last, send
	 * backward one step back, bring forward one step forward again.
	 */
	@Test
	public void bringToFrontForwardAndBackwardReorder() throws Exception
	{
		IEditorPart editor = IDE.openEditor(page(), project.getFile("GOAL/Resources/dateScreen.gml"));
		processUiEvents();
		GraphicalEditPart first = (GraphicalEditPart) windowPart(editor).getChildren().get(0);
		Object model = first.getModel();
		// last is the index of the top-most child; the sizes do not change, since the actions only
		// reorder.
		int last = windowPart(editor).getChildren().size() - 1;
		String[] items = { "Bring to Front", "Send Backward", "Bring Forward" };
		// For each action in turn the picture's expected index is: front puts it last, backward
		// moves it one step back, and forward moves it up again.
		int[] expected = { last, last - 1, last };
		for (int i = 0; i < items.length; i++)
		{
			// The part is looked up again from the model before each action, because a reorder can
			// replace the parts of the window.
			menu(editor, (EditPart) viewer(editor).getEditPartRegistry().get(model), items[i]);
			assertEquals(expected[i], models(windowPart(editor)).indexOf(model), items[i]);
		}
		page().closeEditor(editor, false);
	}

	/**
	 * Moving the label by a tenth of the 320x240 screen writes its position per thousand (+100, +100); copy and
	 * paste through the editor's actions add a second label.
	 */
	@Test
	public void moveWritesPerThousandAndCopyPasteAddsAWidget() throws Exception
	{
		IEditorPart editor = IDE.openEditor(page(), project.getFile("GOAL/Resources/dateScreen.gml"));
		processUiEvents();
		GraphicalEditPart label = childPart(editor, LABEL.class);
		LABEL labelModel = (LABEL) label.getModel();
		int x = labelModel.getPosition().getX().intValue();
		int y = labelModel.getPosition().getY().intValue();
		ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		move.setEditParts(label);
		// On a 320x240 screen, 32 px is 32/320*1000 = 100 per thousand across and 24 px is
		// 24/240*1000 = 100 down.
		move.setMoveDelta(new Point(32, 24));
		CommandStack stack = viewer(editor).getEditDomain().getCommandStack();
		// The label part builds the move command, and the stack makes it undoable.
		stack.execute(label.getCommand(move));
		processUiEvents();
		// The move writes per-thousand values even when the earlier position had another unit.
		assertEquals(UNIT.PERTHOUSAND, labelModel.getPosition().getUnit());
		assertEquals(x + 100, labelModel.getPosition().getX().intValue());
		assertEquals(y + 100, labelModel.getPosition().getY().intValue());

		int widgets = windowPart(editor).getChildren().size();
		// The label part is looked up again for each menu call, because the move can have replaced
		// it.
		menu(editor, childPart(editor, LABEL.class), "Copy");
		menu(editor, childPart(editor, LABEL.class), "Paste");
		// Pasting adds one widget to the window; the count before is taken after the move.
		assertEquals(widgets + 1, windowPart(editor).getChildren().size());
		page().closeEditor(editor, false);
	}

	/** Resizing the 256x48 label by a tenth of the 320x240 screen writes its size per thousand (+100, +100); undo restores. */
	@Test
	public void resizeWritesPerThousand() throws Exception
	{
		IEditorPart editor = IDE.openEditor(page(), project.getFile("GOAL/Resources/dateScreen.gml"));
		processUiEvents();
		GraphicalEditPart label = childPart(editor, LABEL.class);
		LABEL labelModel = (LABEL) label.getModel();
		int width = labelModel.getSize().getWidth().intValue();
		int height = labelModel.getSize().getHeight().intValue();
		ChangeBoundsRequest resize = new ChangeBoundsRequest(RequestConstants.REQ_RESIZE);
		resize.setEditParts(label);
		resize.setSizeDelta(new org.eclipse.draw2d.geometry.Dimension(32, 24));
		// SOUTH_EAST grows only width and height, so the position stays the same.
		resize.setResizeDirection(PositionConstants.SOUTH_EAST);
		CommandStack stack = viewer(editor).getEditDomain().getCommandStack();
		stack.execute(label.getCommand(resize));
		processUiEvents();
		assertEquals(UNIT.PERTHOUSAND, labelModel.getSize().getUnit());
		// The size grows by 32/320*1000 = 100 and 24/240*1000 = 100 per thousand.
		assertEquals(width + 100, labelModel.getSize().getWidth().intValue());
		assertEquals(height + 100, labelModel.getSize().getHeight().intValue());
		// The figure follows the model: 256+32 = 288 by 48+24 = 72 pixels.
		assertEquals(new org.eclipse.draw2d.geometry.Dimension(288, 72), childPart(editor, LABEL.class).getFigure().getBounds().getSize());
		stack.undo();
		// The undo takes effect on the model right away; the part is looked up again because it
		// can be replaced.
		assertEquals(width, ((LABEL) childPart(editor, LABEL.class).getModel()).getSize().getWidth().intValue());
		page().closeEditor(editor, false);
	}

	/** A layout created from the palette takes the label dragged into it at column 0, row 0 (the first cell of an empty layout). */
	@Test
	public void labelReparentedIntoANewLayout() throws Exception
	{
		IFile gml = project.getFile("GOAL/Resources/layout.gml");
		// A copy of the template under its own name, so the layout change does not touch
		// dateScreen.gml.
		copyTemplate("dateScreen.gml", gml);
		IEditorPart editor = IDE.openEditor(page(), gml);
		processUiEvents();
		GoalCompositeWidgetTypePart window = windowPart(editor);
		CreateRequest create = new CreateRequest();
		create.setFactory(paletteFactory(GoalGraphicalEditorPaletteFactory.createPalette(), "LAYOUT"));
		// The layout goes near the window's top-left, 100x50 pixels, and this point is reused
		// below as the drop location.
		Point location = window.getFigure().getBounds().getTopLeft().translate(10, 10);
		window.getFigure().translateToAbsolute(location);
		create.setLocation(location);
		create.setSize(new org.eclipse.draw2d.geometry.Dimension(100, 50));
		CommandStack stack = viewer(editor).getEditDomain().getCommandStack();
		stack.execute(window.getCommand(create));
		processUiEvents();
		GraphicalEditPart layout = childPart(editor, LAYOUT.class);
		GraphicalEditPart label = childPart(editor, LABEL.class);

		// REQ_ADD is the request GEF sends to the new parent when a part is dragged out of another
		// container.
		ChangeBoundsRequest add = new ChangeBoundsRequest(RequestConstants.REQ_ADD);
		add.setEditParts(label);
		add.setLocation(location);
		// The layout part builds the command that takes the label into it.
		stack.execute(layout.getCommand(add));
		processUiEvents();
		// the label moves as a copy
		assertNull(((LABEL) label.getModel()).eContainer());
		// The first entry of the layout's children group is the moved label.
		LABEL labelModel = (LABEL) ((LAYOUT) layout.getModel()).getChildren().getGroup().getValue(0);
		assertEquals(((LABEL) label.getModel()).getText(), labelModel.getText());
		assertEquals(0, labelModel.getItem().getColumn().intValue());
		assertEquals(0, labelModel.getItem().getRow().intValue());
		// Inside a layout the widget's place comes from its column and row, so the copy has no
		// position set.
		assertFalse(labelModel.isSetPosition());
		page().closeEditor(editor, false);
	}

	/** A widget dragged into a layout that already holds one goes to the column and row given in the dialog it asks. */
	@Test
	public void reparentIntoAFilledLayoutAsksColumnAndRow() throws Exception
	{
		IFile gml = project.getFile("GOAL/Resources/layout2.gml");
		copyTemplate("dateScreen.gml", gml);
		IEditorPart editor = IDE.openEditor(page(), gml);
		processUiEvents();
		GoalCompositeWidgetTypePart window = windowPart(editor);
		// The window's first child is captured before the layout is created, and it is moved
		// second.
		GraphicalEditPart first = (GraphicalEditPart) window.getChildren().get(0);
		CreateRequest create = new CreateRequest();
		create.setFactory(paletteFactory(GoalGraphicalEditorPaletteFactory.createPalette(), "LAYOUT"));
		Point location = window.getFigure().getBounds().getTopLeft().translate(10, 10);
		window.getFigure().translateToAbsolute(location);
		create.setLocation(location);
		create.setSize(new org.eclipse.draw2d.geometry.Dimension(100, 50));
		CommandStack stack = viewer(editor).getEditDomain().getCommandStack();
		stack.execute(window.getCommand(create));
		processUiEvents();
		GraphicalEditPart layout = childPart(editor, LAYOUT.class);
		for (GraphicalEditPart widget : new GraphicalEditPart[] { childPart(editor, LABEL.class), first })
		{
			ChangeBoundsRequest add = new ChangeBoundsRequest(RequestConstants.REQ_ADD);
			add.setEditParts(widget);
			add.setLocation(location);
			// The handler is queued before each request. For the first widget the layout is empty
			// and asks nothing (as labelReparentedIntoANewLayout shows), so that run finds no
			// dialog and does nothing. For the second, it fills column 1 and row 2 into the
			// dialog's first two text fields.
			answerDialog(shell -> {
				List<Text> texts = controls(shell, Text.class, new ArrayList<>());
				texts.get(0).setText("1");
				texts.get(1).setText("2");
			});
			// The dialog is modal; the queued handler answers it from inside the dialog's event
			// loop, so execute returns once OK has been pressed.
			stack.execute(layout.getCommand(add));
			processUiEvents();
		}
		// The second group entry is the copy of the first widget: the same class, placed at the
		// column and row given in the dialog.
		WIDGET moved = (WIDGET) ((LAYOUT) layout.getModel()).getChildren().getGroup().getValue(1);
		assertEquals(first.getModel().getClass(), moved.getClass());
		assertEquals(1, moved.getItem().getColumn().intValue());
		assertEquals(2, moved.getItem().getRow().intValue());
		page().closeEditor(editor, false);
	}

	private static ToolBar toolBar(Control control)
	{
		// Depth first: the first ToolBar found in the control's subtree, or null.
		if (control instanceof ToolBar)
		{
			return (ToolBar) control;
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				ToolBar found = toolBar(child);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** With the editor toolbar's automatic ids turned off, a widget created from the palette gets no id name. */
	@Test
	public void toolbarTurnsAutomaticIdsOff() throws Exception
	{
		IFile gml = project.getFile("GOAL/Resources/noIds.gml");
		copyTemplate("dateScreen.gml", gml);
		IEditorPart editor = IDE.openEditor(page(), gml);
		processUiEvents();
		Control control = viewer(editor).getControl();
		// The editor's own toolbar is not under the viewer's control, so the search climbs to
		// parents until a subtree contains one.
		while (toolBar(control) == null)
		{
			control = control.getParent();
		}
		// Item 0 of that toolbar is the automatic-id toggle.
		ToolItem autoIds = toolBar(control).getItem(0);
		autoIds.setSelection(true);
		// setSelection does not send a selection event, so the listeners are notified by hand for
		// the editor to pick up the change.
		autoIds.notifyListeners(SWT.Selection, new Event());
		try
		{
			GoalCompositeWidgetTypePart window = windowPart(editor);
			CreateRequest create = new CreateRequest();
			create.setFactory(paletteFactory(GoalGraphicalEditorPaletteFactory.createPalette(), "BUTTON"));
			Point location = window.getFigure().getBounds().getTopLeft().translate(10, 10);
			window.getFigure().translateToAbsolute(location);
			create.setLocation(location);
			create.setSize(new org.eclipse.draw2d.geometry.Dimension(64, 24));
			viewer(editor).getEditDomain().getCommandStack().execute(window.getCommand(create));
			processUiEvents();
			// With automatic ids off, the created button has no id name at all.
			assertNull(((WIDGET) childPart(editor, BUTTON.class).getModel()).getIdname());
		}
		finally
		{
			// The toggle is switched back even when the assertion fails, and the editor is closed
			// unsaved.
			autoIds.setSelection(false);
			autoIds.notifyListeners(SWT.Selection, new Event());
			page().closeEditor(editor, false);
		}
	}

	private static TreeItem find(TreeItem[] items, String name)
	{
		for (TreeItem item : items)
		{
			// Names compare without case. The first match in depth-first order wins; null means
			// none.
			if (name.equalsIgnoreCase(item.getText(0)))
			{
				return item;
			}
			// Each item is expanded before its children are searched.
			item.setExpanded(true);
			TreeItem found = find(item.getItems(), name);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** The label's text edited in the editor's property sheet is set through the editor's undoable command stack; undone, the editor is no longer unsaved. */
	@Test
	public void propertySheetEditIsUndoable() throws Exception
	{
		IEditorPart editor = IDE.openEditor(page(), project.getFile("GOAL/Resources/dateScreen.gml"));
		processUiEvents();
		GraphicalEditPart label = childPart(editor, LABEL.class);
		String text = ((LABEL) label.getModel()).getText();
		// The editor's own property sheet page is used, so edits made in it go through the
		// editor's command stack.
		PropertySheetPage properties = (PropertySheetPage) editor.getAdapter(IPropertySheetPage.class);
		Shell shell = new Shell();
		// The page needs a control to build its tree, so a throwaway shell is created and disposed
		// at the end.
		properties.createControl(shell);
		properties.selectionChanged(editor, new StructuredSelection(label));
		TreeItem item = find(((Tree) properties.getControl()).getItems(), "Text");
		assertNotNull(item);
		IPropertySheetEntry entry = (IPropertySheetEntry) item.getData();
		// The cell editor gets a new value, and applyEditorValue writes it to the model as the
		// sheet would on Enter.
		entry.getEditor((Tree) properties.getControl()).setValue("31/12/1999");
		entry.applyEditorValue();
		assertEquals("31/12/1999", ((LABEL) label.getModel()).getText());
		// The edit ran as a command on the editor's stack, so the editor is dirty.
		assertTrue(editor.isDirty());
		viewer(editor).getEditDomain().getCommandStack().undo();
		assertEquals(text, ((LABEL) label.getModel()).getText());
		// Undoing back to the save point makes the editor clean again.
		assertFalse(editor.isDirty());
		shell.dispose();
		page().closeEditor(editor, false);
	}

	private static <T> List<T> controls(Control control, Class<T> type, List<T> found)
	{
		// The control itself and then its whole subtree, in child order. The order is what
		// editInDialog's value list and the dialog fills rely on.
		if (type.isInstance(control))
		{
			found.add(type.cast(control));
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				controls(child, type, found);
			}
		}
		return found;
	}

	private static Button button(Control control, String text)
	{
		// Matches the button text exactly, mnemonic included, so IDialogConstants labels are
		// compared as they are.
		if (control instanceof Button && text.equals(((Button) control).getText()))
		{
			return (Button) control;
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				Button found = button(child, text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Once the next modal dialog runs its event loop, fills it in and presses its OK button. */
	private static void answerDialog(Consumer<Shell> fill)
	{
		Display display = Display.getCurrent();
		// asyncExec runs once, at the next event dispatch. For a modal dialog that is inside the
		// dialog's own event loop, so this must be queued before the action that opens it.
		display.asyncExec(() -> {
			for (Shell shell : display.getShells())
			{
				// Only a visible JFace dialog with an OK button is filled; if none is open when
				// the handler runs, it does nothing.
				if (shell.getData() instanceof Dialog && shell.isVisible() && button(shell, IDialogConstants.OK_LABEL) != null)
				{
					fill.accept(shell);
					// Sending the OK button a selection event closes the dialog as a click would,
					// which lets the blocked caller go on.
					button(shell, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, new Event());
				}
			}
		});
	}

	/**
	 * Clicks the "..." button of the property's dialog cell editor; the dialog it opens gets the given spinner values
	 * (in the dialog's order) and OK.
	 */
	private static void editInDialog(PropertySheetPage properties, String property, int... values)
	{
		editInDialog(properties, property, shell -> {
			List<Spinner> found = controls(shell, Spinner.class, new ArrayList<>());
			for (int i = 0; i < values.length; i++)
			{
				// Spinners are set in the order controls finds them, so values[0] goes to the
				// first one (width for Size, x for Position).
				found.get(i).setSelection(values[i]);
			}
		});
	}

	private static void editInDialog(PropertySheetPage properties, String property, Consumer<Shell> fill)
	{
		TreeItem item = find(((Tree) properties.getControl()).getItems(), property);
		IPropertySheetEntry entry = (IPropertySheetEntry) item.getData();
		// The dialog cell editor's control is a composite whose last child is the "..." button.
		Composite cell = (Composite) entry.getEditor((Tree) properties.getControl()).getControl();
		// The answer is queued before the click, since the click blocks in the modal dialog until
		// it closes.
		answerDialog(fill);
		((Button) cell.getChildren()[cell.getChildren().length - 1]).notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * The property sheet's size, position, font and colour dialogs set the selected label's size and position (per
	 * thousand), font size and fore colour.
	 */
	@Test
	public void propertySheetDialogsChangeTheWidget() throws Exception
	{
		IEditorPart editor = IDE.openEditor(page(), project.getFile("GOAL/Resources/dateScreen.gml"));
		processUiEvents();
		GraphicalEditPart label = childPart(editor, LABEL.class);
		LABEL model = (LABEL) label.getModel();
		PropertySheetPage properties = (PropertySheetPage) editor.getAdapter(IPropertySheetPage.class);
		Shell shell = new Shell();
		properties.createControl(shell);
		properties.selectionChanged(editor, new StructuredSelection(label));
		try
		{
			// Size 500x300 and position 50,60 are per-thousand values set through the dialogs.
			editInDialog(properties, "Size", 500, 300);
			assertEquals(500, model.getSize().getWidth().intValue());
			assertEquals(300, model.getSize().getHeight().intValue());
			editInDialog(properties, "Position", 50, 60);
			assertEquals(50, model.getPosition().getX().intValue());
			assertEquals(60, model.getPosition().getY().intValue());
			// text the Y type cannot convert is refused (not applied, no error)
			TreeItem position = find(((Tree) properties.getControl()).getItems(), "Position");
			Event expand = new Event();
			expand.item = position;
			properties.getControl().notifyListeners(SWT.Expand, expand);
			IPropertySheetEntry y = (IPropertySheetEntry) find(position.getItems(), "Y").getData();
			((Text) y.getEditor((Tree) properties.getControl()).getControl()).setText("abc");
			y.applyEditorValue();
			// "abc" is refused: Y keeps 60 and no exception is thrown.
			assertEquals(60, model.getPosition().getY().intValue());
			processUiEvents();
			// The label's bounds, made relative to the window: 50*320/1000 = 16, 60*240/1000 =
			// 14.4 shown as 14, 500*320/1000 = 160, 300*240/1000 = 72.
			assertEquals(new Rectangle(16, 14, 160, 72), label.getFigure().getBounds().getTranslated(windowPart(editor).getFigure().getBounds().getTopLeft().getNegated()));
			// a number the X type (non-negative integer) does not hold is refused with the type's message; one it holds is taken
			IPropertySheetEntry x = (IPropertySheetEntry) find(position.getItems(), "X").getData();
			Text xText = (Text) x.getEditor((Tree) properties.getControl()).getControl();
			// No error text before a bad value is applied.
			assertNull(x.getErrorText());
			xText.setText("-5");
			x.applyEditorValue();
			assertEquals(50, model.getPosition().getX().intValue());
			// -5 is refused with the X type's minimum message and the model keeps 50.
			assertEquals("The value '-5' must be greater than or equal to '0'", String.valueOf(x.getErrorText()).trim());
			xText.setText("150");
			x.applyEditorValue();
			assertEquals(150, model.getPosition().getX().intValue());
			// A valid value is applied and clears the error text.
			assertNull(x.getErrorText());
			String[] size = new String[1];
			editInDialog(properties, "Font", dialog -> {
				// The second combo of the font dialog holds the sizes; the last one is chosen.
				Combo sizes = controls(dialog, Combo.class, new ArrayList<>()).get(1);
				sizes.select(sizes.getItemCount() - 1);
				size[0] = sizes.getText();
				// select does not send Modify, so the event is sent by hand for the dialog to take
				// the chosen size.
				sizes.notifyListeners(SWT.Modify, new Event());
			});
			// The font height literal is the same text as the chosen combo entry.
			assertEquals(size[0], model.getFont().getSize().getHeight().getLiteral());
			// The first text field of the colour dialog takes the value; "0x" plus eight hex
			// digits is the form the COLOR type accepts.
			editInDialog(properties, "Forecolor", dialog -> controls(dialog, Text.class, new ArrayList<>()).get(0).setText("0xFF0000FF"));
			assertEquals("0xFF0000FF", model.getForecolor());
		}
		finally
		{
			shell.dispose();
			page().closeEditor(editor, false);
		}
	}

	/** The image source picker of a picture in a screen right in the GOAL folder, with no source yet, opens. */
	@Test
	public void sourcePickerOpensForAScreenInTheGoalFolder() throws Exception
	{
		// The screen is put right in GOAL, not in GOAL/Resources, and its picture has no source
		// yet.
		IFile gml = project.getFile("GOAL/top.gml");
		gml.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DAL><version DAL_version=\"1.0\" this_version=\"1\"/>"
				+ "<goal name=\"top\"><window><children><picture><position><x>100</x><y>100</y><unit>perthousand</unit></position>"
				+ "<size><width>500</width><height>500</height><unit>perthousand</unit></size></picture></children></window></goal></DAL>")
				.getBytes(StandardCharsets.UTF_8)), true, null);
		IEditorPart editor = IDE.openEditor(page(), gml);
		processUiEvents();
		PropertySheetPage properties = (PropertySheetPage) editor.getAdapter(IPropertySheetPage.class);
		Shell shell = new Shell();
		properties.createControl(shell);
		properties.selectionChanged(editor, new StructuredSelection(childPart(editor, PICTURE.class)));
		List<String> opened = new ArrayList<>();
		try
		{
			IPropertySheetEntry entry = (IPropertySheetEntry) find(((Tree) properties.getControl()).getItems(), "Source").getData();
			Composite cell = (Composite) entry.getEditor((Tree) properties.getControl()).getControl();
			Display display = Display.getCurrent();
			// The handler records a visible "Select Path" dialog and cancels it, so the modal
			// click below returns.
			display.asyncExec(() -> {
				for (Shell dialog : display.getShells())
				{
					if ("Select Path".equals(dialog.getText()) && dialog.isVisible())
					{
						opened.add(dialog.getText());
						button(dialog, IDialogConstants.CANCEL_LABEL).notifyListeners(SWT.Selection, new Event());
					}
				}
			});
			((Button) cell.getChildren()[cell.getChildren().length - 1]).notifyListeners(SWT.Selection, new Event());
			// The picker opened exactly once.
			assertEquals(List.of("Select Path"), opened);
			// Cancelling leaves the picture's source unset.
			assertNull(((PICTURE) childPart(editor, PICTURE.class).getModel()).getSource());
		}
		finally
		{
			shell.dispose();
			page().closeEditor(editor, false);
		}
	}

	/**
	 * An INCLUDE of a user control opens the .wml in the WML editor through the editor's Open in Editor action.
	 */
	@Test
	public void includeOpensItsUserControlInTheWmlEditor() throws Exception
	{
		IFile wml = project.getFile("GOAL/Resources/popup.wml");
		// The empty user-control template with its goal-name placeholder replaced by "popup".
		wml.create(new ByteArrayInputStream(new String(TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "empty.wml")
				.readAllBytes(), StandardCharsets.UTF_8).replace("%GOAL_NAME_ATTRIBUTE_VALUE%", "popup").getBytes(StandardCharsets.UTF_8)), true, null);
		IFile gml = project.getFile("GOAL/Resources/includer.gml");
		copyTemplate("dateScreen.gml", gml);
		IEditorPart editor = IDE.openEditor(page(), gml);
		processUiEvents();
		INCLUDE include = SimplewidgetFactory.eINSTANCE.createINCLUDE();
		// The .wml is loaded into the shared workspace editing domain, so the include refers to
		// the same GOAL object the editor resolves.
		Resource popup = ResourceUtils.loadResource(WorkspaceUtils.getEditingDomain(), wml);
		include.setUsercontrol(((DocumentRoot) ResourceUtils.getRootElement(popup)).getDAL().getGoal());
		// The include is added straight to the model, not through a command, so
		// refreshGraphicalViewer is needed to create its part.
		ChildrenUtils.addWidget(((WINDOW) windowPart(editor).getModel()).getChildren(), include);
		((GMLGraphicalEditor) editor).refreshGraphicalViewer();
		processUiEvents();
		menu(editor, childPart(editor, INCLUDE.class), "Open in Editor");
		// The action opens the .wml and makes its editor the active one.
		IEditorPart wmlEditor = page().getActiveEditor();
		assertTrue(wmlEditor instanceof WMLGraphicalEditor);
		assertEquals(wml, ((IFileEditorInput) wmlEditor.getEditorInput()).getFile());
		page().closeEditor(wmlEditor, false);

		// an INCLUDE of a user control whose file does not exist offers no Open in Editor
		INCLUDE missing = SimplewidgetFactory.eINSTANCE.createINCLUDE();
		// This resource is only created in the shared resource set and never saved, so no
		// missing.wml file exists.
		Resource unsaved = WorkspaceUtils.getEditingDomain().getResourceSet().createResource(URI.createPlatformResourceURI("/goalGef/GOAL/Resources/missing.wml", true));
		unsaved.getContents().add(DALFactory.eINSTANCE.createGOAL());
		missing.setUsercontrol((GOAL) unsaved.getContents().get(0));
		ChildrenUtils.addWidget(((WINDOW) windowPart(editor).getModel()).getChildren(), missing);
		((GMLGraphicalEditor) editor).refreshGraphicalViewer();
		processUiEvents();
		for (Object child : windowPart(editor).getChildren())
		{
			if (((EditPart) child).getModel() == missing)
			{
				// Only the part of the missing include is selected, so the menu is built for it.
				viewer(editor).setSelection(new StructuredSelection(child));
			}
		}
		Menu menu = viewer(editor).getControl().getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		for (MenuItem item : menu.getItems())
		{
			// The item may be absent or disabled, but never enabled with the text "Open in
			// Editor".
			assertFalse(item.isEnabled() && "Open in Editor".equals(item.getText().replace("&", "").replaceFirst("\t.*", "")), "Open in Editor enabled");
		}
		// The menu is hidden again before the editor is closed unsaved, which drops the two added
		// includes.
		menu.notifyListeners(SWT.Hide, new Event());
		page().closeEditor(editor, false);
	}
}
