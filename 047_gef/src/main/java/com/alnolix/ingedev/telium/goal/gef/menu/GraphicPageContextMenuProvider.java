/*
 * Builds the graphical editor's context menu from actions looked up in the registry handed in at
 * construction. The menu holds undo and redo, delete, copy and paste, and four z-order actions. An
 * open-in-editor entry is added only when exactly one edit part is selected and its model is an
 * INCLUDE. The standard GEF groups are created first so each action can be appended to its named
 * group; the menu is rebuilt from the current viewer selection on each call.
 */
package com.alnolix.ingedev.telium.goal.gef.menu;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.gef.actions.GoalActionFactory;
import com.alnolix.ingedev.telium.goal.gef.parts.AbstractEMFModelGraphicalEditPart;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.ActionFactory;

public class GraphicPageContextMenuProvider extends ContextMenuProvider {

	private ActionRegistry _actionRegistry;
	
	public GraphicPageContextMenuProvider (EditPartViewer viewer_p, ActionRegistry registry_p) {
		
		super (viewer_p);
		setActionRegistry (registry_p);
	}

	public void buildContextMenu (IMenuManager menu_p) {
		
		// Add standard action groups to the menu
		GEFActionConstants.addStandardActionGroups (menu_p);

		// Stays false for any selection that is not structured, so the open entry is then left
		// out.
		boolean shouldDisplayOpenToEditor = false;
		ISelection selection = getViewer ().getSelection ();
		if ((selection instanceof StructuredSelection)) {
			// For example, one selected part whose model is an INCLUDE gives true; two selected
			// parts, or one part with another model, give false.
			StructuredSelection sselection = (StructuredSelection) selection;
			// Add this Open to Editor only if single element
			shouldDisplayOpenToEditor = 1 == sselection.size () && sselection.getFirstElement () instanceof AbstractEMFModelGraphicalEditPart && ((AbstractEMFModelGraphicalEditPart) sselection.getFirstElement ()).getModel () instanceof INCLUDE;
		}

		// Add actions to the menu
		IAction action = getActionRegistry ().getAction (ActionFactory.UNDO.getId ());
		// appendToGroup needs the named group to exist already, which is why
		// addStandardActionGroups runs before any action is added.
		menu_p.appendToGroup (GEFActionConstants.GROUP_UNDO, action);

		action = getActionRegistry ().getAction (ActionFactory.REDO.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_UNDO, action);

		action = getActionRegistry ().getAction (ActionFactory.DELETE.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_EDIT, action);

		action = getActionRegistry ().getAction (ActionFactory.COPY.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_COPY, action);

		action = getActionRegistry ().getAction (ActionFactory.PASTE.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_COPY, action);

		// The open action sits in the view group, apart from the editing groups, and is looked up
		// only when it will be shown.
		if (shouldDisplayOpenToEditor) {
			action = getActionRegistry ().getAction (GoalActionFactory.OPEN_IN_EDITOR.getId ());
			menu_p.appendToGroup (GEFActionConstants.GROUP_VIEW, action);
		}

		// The four z-order actions share the rest group and appear in the order they are appended
		// here.
		action = getActionRegistry ().getAction (GoalActionFactory.BRING_FORWARD.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_REST, action);

		action = getActionRegistry ().getAction (GoalActionFactory.SEND_BACKWARD.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_REST, action);

		action = getActionRegistry ().getAction (GoalActionFactory.BRING_TO_FRONT.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_REST, action);

		action = getActionRegistry ().getAction (GoalActionFactory.SEND_TO_BACK.getId ());
		menu_p.appendToGroup (GEFActionConstants.GROUP_REST, action);
	}

	private ActionRegistry getActionRegistry () {
		
		return _actionRegistry;
	}

	private void setActionRegistry (ActionRegistry actionRegistry) {
		
		this._actionRegistry = actionRegistry;
	}
}
