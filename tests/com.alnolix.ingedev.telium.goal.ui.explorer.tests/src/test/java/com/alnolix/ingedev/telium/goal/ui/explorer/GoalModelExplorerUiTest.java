/*
 * Drives the Project Explorer of the running workbench on the shared .gml project from the
 * headless test. Tree items are expanded level by level to reach the window, children and label
 * nodes. Context-menu items are fired by sending SWT events directly. After each action the UI
 * event queue is drained, because the explorer refreshes asynchronously, and only then are the
 * editor state and the file on disk checked. The edit test first works with the editor open, then
 * closes it and works with no editor, in that order.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.utils.GoalAdapterUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;
import org.junit.jupiter.api.Test;

/**
 * The GOAL model in the Project Explorer: files keep their names and icons, and the context menu of a widget
 * node deletes it or creates a child, through the shared editing domain to the file.
 */
public class GoalModelExplorerUiTest {

	private static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	private static CommonViewer explorer() throws Exception {
		// showView opens or activates the Project Explorer; its common viewer gives access to the
		// SWT tree.
		return ((CommonNavigator) page().showView(IPageLayout.ID_PROJECT_EXPLORER)).getCommonViewer();
	}

	private static void processUiEvents() {
		// readAndDispatch returns false once the queue is empty, so the loop runs every pending
		// runnable and then stops.
		while (Display.getCurrent().readAndDispatch()) {
			// the explorer refreshes in asynchronous runnables
		}
	}

	/** The tree item of the child of the given item whose model object is of the given type. */
	private static TreeItem child(CommonViewer viewer, TreeItem parent, Class<?> type) {
		// Items of a collapsed node are only created once it is expanded, so one level is expanded
		// before the search.
		viewer.expandToLevel(parent.getData(), 1);
		for (TreeItem item : parent.getItems()) {
			// The type is checked against the model object that getObject returns for the item's
			// data.
			if (type.isInstance(GoalAdapterUtils.getObject(item.getData()))) {
				return item;
			}
		}
		throw new AssertionError(type.getSimpleName() + " not under " + parent.getText());
	}

	/** Selects the element, opens the tree's context menu as Shift+F10 does and chooses the enabled item at the path. */
	private static void menu(CommonViewer viewer, Object element, String... path) {
		// Selecting with reveal makes the item exist, and the menu is built for this selection.
		viewer.setSelection(new StructuredSelection(element), true);
		Menu menu = viewer.getTree().getMenu();
		for (String text : path) {
			// SWT.Show makes the menu manager fill the menu for the current selection, so its
			// items exist before they are searched. It is sent again for each submenu.
			menu.notifyListeners(SWT.Show, new Event());
			MenuItem chosen = null;
			for (MenuItem item : menu.getItems()) {
				// Mnemonic ampersands are stripped before comparing; if several items match, the
				// last one wins.
				if (text.equals(item.getText().replace("&", ""))) {
					chosen = item;
				}
			}
			assertNotNull(chosen, text);
			assertTrue(chosen.isEnabled(), text);
			// A cascade item only moves the search into its submenu; a leaf item gets the
			// Selection event that runs its action.
			if (chosen.getMenu() != null) {
				menu = chosen.getMenu();
			}
			else {
				chosen.notifyListeners(SWT.Selection, new Event());
			}
		}
		processUiEvents();
	}

	/** Files are labelled by their name, and a .gml has its editor's icon. */
	@Test
	public void filesShowTheirNameAndIcon() throws Exception {
		IFile screen = GoalModelExplorerHeadlessTest.createScreen();
		IFile mappings = screen.getProject().getFile("GOAL/widgetMappings.iml");
		CommonViewer viewer = explorer();
		// Selecting both files reveals them, so testFindItem finds their tree items.
		viewer.setSelection(new StructuredSelection(new Object[] { screen, mappings }), true);
		TreeItem screenItem = (TreeItem) viewer.testFindItem(screen);
		assertEquals("dateScreen.gml", screenItem.getText());
		assertNotNull(screenItem.getImage());
		assertEquals("widgetMappings.iml", ((TreeItem) viewer.testFindItem(mappings)).getText());
	}

	/**
	 * Delete on a widget node makes the open editor of the file unsaved, and saving it writes the change; New on the
	 * children node of a file that no editor has open writes the new widget at once.
	 */
	@Test
	public void widgetMenuEditsReachTheFile() throws Exception {
		IFile screen = GoalModelExplorerHeadlessTest.createScreen();
		// The editor is opened first, so the Delete below runs while an editor holds the file.
		IEditorPart editor = IDE.openEditor(page(), screen);
		CommonViewer viewer = explorer();
		viewer.setSelection(new StructuredSelection(screen), true);
		// Walks from the file to WINDOW to CHILDREN with child, which expands each level on the
		// way.
		TreeItem children = child(viewer, child(viewer, (TreeItem) viewer.testFindItem(screen), WINDOW.class), CHILDREN.class);
		TreeItem label = child(viewer, children, LABEL.class);
		// The label's id name is kept so it can be looked for in the file text before and after
		// the save.
		String idname = ((LABEL) GoalAdapterUtils.getObject(label.getData())).getIdname().getIdname();

		menu(viewer, label.getData(), "Delete");
		assertTrue(editor.isDirty());
		// Until the save, the file on disk still holds the deleted label.
		assertTrue(Files.readString(screen.getLocation().toFile().toPath(), StandardCharsets.UTF_8).contains(idname));
		page().saveEditor(editor, false);
		assertFalse(editor.isDirty());
		assertFalse(Files.readString(screen.getLocation().toFile().toPath(), StandardCharsets.UTF_8).contains(idname));

		// Closed without saving. The events are drained so the explorer settles before the tree is
		// walked again, this time with no editor open.
		page().closeEditor(editor, false);
		processUiEvents();
		viewer.setSelection(new StructuredSelection(screen), true);
		children = child(viewer, child(viewer, (TreeItem) viewer.testFindItem(screen), WINDOW.class), CHILDREN.class);
		// New is a cascade item and BUTTON is its leaf.
		menu(viewer, children.getData(), "New", "BUTTON");
		assertTrue(Files.readString(screen.getLocation().toFile().toPath(), StandardCharsets.UTF_8).contains("<button"));
	}
}
