/*
 * Registers the undo, redo, delete, copy, paste, z-order, open-in-editor, grid and snap actions
 * that a GEF editor of the GOAL models retargets to its own handlers, and places some of them on
 * the workbench toolbar. ActionBarContributor calls buildActions and declareGlobalActionKeys while
 * it is initialized, and contributeToToolBar later looks the actions up by id. So every id that
 * the toolbar fetches with getAction must first be registered in buildActions under that same id.
 */
package com.alnolix.ingedev.telium.goal.gef.editor;

import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;
import com.alnolix.ingedev.telium.goal.gef.actions.GoalActionFactory;
import com.alnolix.ingedev.telium.goal.gef.actions.IconRetargetAction;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.DeleteRetargetAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Action bar contributor of the GOAL graphical editors: undo/redo/delete/copy/paste, the z-order and open in
 * editor actions of {@link GoalActionFactory}, grid and snap to geometry.
 */
public class GoalGraphicalEditorActionBarContributor extends ActionBarContributor
{

	@Override
	protected void buildActions()
	{
		// The window is needed by the ActionFactory create calls, which build retarget actions
		// bound to it.
		IWorkbenchWindow window = getPage().getWorkbenchWindow();
		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());
		addRetargetAction(new DeleteRetargetAction());
		// The casts rely on COPY and PASTE creating RetargetAction instances. Copy and paste are
		// registered here but are not placed on the toolbar.
		addRetargetAction((RetargetAction) ActionFactory.COPY.create(window));
		addRetargetAction((RetargetAction) ActionFactory.PASTE.create(window));
		// The four z-order actions and open in editor are registered in one loop. The id of each
		// factory is the key that contributeToToolBar uses later.
		for (ActionFactory factory : new ActionFactory[] { GoalActionFactory.BRING_FORWARD, GoalActionFactory.SEND_BACKWARD,
				GoalActionFactory.BRING_TO_FRONT, GoalActionFactory.SEND_TO_BACK, GoalActionFactory.OPEN_IN_EDITOR })
		{
			addRetargetAction((RetargetAction) factory.create(window));
		}
		// These are check-box actions, so the toggled state shows as a pressed button. They are
		// keyed by GEF's toggle constants, so an editor action registered under the same id takes
		// over.
		addRetargetAction(new IconRetargetAction(GEFActionConstants.TOGGLE_GRID_VISIBILITY, "Grid", IAction.AS_CHECK_BOX, //$NON-NLS-1$
				GoalGefImages.GRID_ICON));
		addRetargetAction(new IconRetargetAction(GEFActionConstants.TOGGLE_SNAP_TO_GEOMETRY, "Snap to Geometry", //$NON-NLS-1$
				IAction.AS_CHECK_BOX, GoalGefImages.SNAP_TO_GEOMETRY_ICON));
	}

	@Override
	protected void declareGlobalActionKeys()
	{
		// Select all gets no retarget action here. Declaring its key lets the editor's global
		// handler for it run.
		addGlobalActionKey(ActionFactory.SELECT_ALL.getId());
	}

	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager)
	{
		// The order sets the toolbar layout: undo and redo, a separator, the z-order actions and
		// open in editor, another separator, then grid and snap.
		toolBarManager.add(getAction(ActionFactory.UNDO.getId()));
		toolBarManager.add(getAction(ActionFactory.REDO.getId()));
		toolBarManager.add(new Separator());
		toolBarManager.add(getAction(GoalActionFactory.BRING_FORWARD.getId()));
		toolBarManager.add(getAction(GoalActionFactory.SEND_BACKWARD.getId()));
		toolBarManager.add(getAction(GoalActionFactory.BRING_TO_FRONT.getId()));
		toolBarManager.add(getAction(GoalActionFactory.SEND_TO_BACK.getId()));
		toolBarManager.add(getAction(GoalActionFactory.OPEN_IN_EDITOR.getId()));
		toolBarManager.add(new Separator());
		toolBarManager.add(getAction(GEFActionConstants.TOGGLE_GRID_VISIBILITY));
		toolBarManager.add(getAction(GEFActionConstants.TOGGLE_SNAP_TO_GEOMETRY));
	}
}
