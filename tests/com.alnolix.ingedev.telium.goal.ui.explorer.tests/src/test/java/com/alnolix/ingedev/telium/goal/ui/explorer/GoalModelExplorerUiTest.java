package com.alnolix.ingedev.telium.goal.ui.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.ui.explorer.navigator.GoalModelContentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.jupiter.api.Test;

/**
 * The context menu of the GOAL model in the Project Explorer: New creates a child widget in the selected window,
 * Delete removes the selected node but not the root window.
 */
public class GoalModelExplorerUiTest {

	private static MenuManager contextMenu(CommonNavigator explorer, Object selected) {
		explorer.selectReveal(new StructuredSelection(selected));
		MenuManager menu = new MenuManager();
		menu.add(new Separator("group.new"));
		menu.add(new Separator("additions"));
		explorer.getNavigatorActionService().setContext(new ActionContext(explorer.getCommonViewer().getSelection()));
		explorer.getNavigatorActionService().fillContextMenu(menu);
		return menu;
	}

	private static IAction deleteAction(MenuManager menu) {
		for (IContributionItem item : menu.getItems()) {
			if (item instanceof ActionContributionItem && ((ActionContributionItem) item).getAction() instanceof org.eclipse.emf.edit.ui.action.DeleteAction) {
				return ((ActionContributionItem) item).getAction();
			}
		}
		return null;
	}

	@Test
	public void newAndDeleteMenusEditTheModel() throws Exception {
		IFile screen = GoalModelExplorerHeadlessTest.createScreen();
		CommonNavigator explorer = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(IPageLayout.ID_PROJECT_EXPLORER);
		WINDOW window = (WINDOW) new GoalModelContentProvider().getChildren(screen)[0];

		MenuManager menu = contextMenu(explorer, window);
		assertEquals(window, explorer.getCommonViewer().getStructuredSelection().getFirstElement());
		assertFalse(deleteAction(menu).isEnabled());
		IMenuManager create = menu.findMenuUsingPath("com.alnolix.ingedev.telium.goal.object.create.main.menu");
		assertNotNull(create);
		IAction newButton = null;
		for (IContributionItem item : create.getItems()) {
			IAction action = ((ActionContributionItem) item).getAction();
			if (action.getText().equalsIgnoreCase("BUTTON")) {
				newButton = action;
			}
		}
		assertNotNull(newButton);
		int before = window.getChildren().getGroup().size();
		newButton.run();
		assertEquals(before + 1, window.getChildren().getGroup().size());

		CHILDREN children = window.getChildren();
		menu = contextMenu(explorer, children);
		IAction delete = deleteAction(menu);
		assertTrue(delete.isEnabled());
		delete.run();
		assertNull(children.eContainer());
	}
}
