/*
 * Supplies workbench-window action factories for the z-order and open-in-editor commands,
 * alongside the standard ActionFactory ones. Each static factory builds a RetargetAction whose id
 * matches the id that editor-side actions set with setId (WidgetBringForwardAction, for example,
 * uses BRING_FORWARD.getId()). A window-level action can therefore forward to whichever handler
 * the active part registers under that id. Labels and tooltips come from GEFEditorMessages and
 * icons from GoalGefImages.
 */
package com.alnolix.ingedev.telium.goal.gef.actions;

import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;
import com.alnolix.ingedev.telium.goal.gef.messages.GEFEditorMessages;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Extends the workbench ActionFactory with the Goal commons actions.
 */
public abstract class GoalActionFactory extends ActionFactory {
	
	/**
	 * Only passes the id to ActionFactory. The public factories below are anonymous ActionFactory
	 * subclasses, not instances of this class.
	 */
	protected GoalActionFactory(String actionId) {
		super(actionId);
	}
	
	/**
	 * The first string is the action id returned by getId(), and the second is the command id.
	 */
	public static final ActionFactory BRING_TO_FRONT = new ActionFactory(
			"bringtofront", "com.alnolix.ingedev.telium.goal.gef.actions.bringtofront") { //$NON-NLS-1$ //$NON-NLS-2$
		public IWorkbenchAction create(IWorkbenchWindow window) {
			// A null window is rejected before the action is built or registered anywhere.
			if (window == null)
				throw new IllegalArgumentException();
			
			RetargetAction action = new RetargetAction(getId(), GEFEditorMessages.goalGefEditor_action_bring_to_front_text);
			action.setToolTipText(GEFEditorMessages.goalGefEditor_action_bring_to_front_tooltip);
			// Registering as a part listener lets the action follow part activation and bind to
			// the handler the active part holds for this id. Without it the action would never
			// find a handler.
			window.getPartService().addPartListener(action);
			action.setImageDescriptor(GoalGefImages.BRING_TO_FRONT_ICON);
			return action;
		}
	};
	
	/**
	 * Built the same way as BRING_TO_FRONT, with the send-to-back label, tooltip and icon.
	 */
	public static final ActionFactory SEND_TO_BACK = new ActionFactory(
			"sendtoback", "com.alnolix.ingedev.telium.goal.gef.actions.sendtoback") { //$NON-NLS-1$ //$NON-NLS-2$
		public IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null)
				throw new IllegalArgumentException();
			RetargetAction action = new RetargetAction(getId(), GEFEditorMessages.goalGefEditor_action_send_to_back_text);
			action.setToolTipText(GEFEditorMessages.goalGefEditor_action_send_to_back_tooltip);
			window.getPartService().addPartListener(action);
			action.setImageDescriptor(GoalGefImages.SEND_TO_BACK_ICON);
			return action;
		}
	};
	

	/**
	 * Built the same way as BRING_TO_FRONT, with the bring-forward label, tooltip and icon.
	 */
	public static final ActionFactory BRING_FORWARD = new ActionFactory(
			"bringforward", "com.alnolix.ingedev.telium.goal.gef.actions.bringforward") { //$NON-NLS-1$ //$NON-NLS-2$
		public IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null)
				throw new IllegalArgumentException();
			
			RetargetAction action = new RetargetAction(getId(), GEFEditorMessages.goalGefEditor_action_bring_forward_text);
			action.setToolTipText(GEFEditorMessages.goalGefEditor_action_bring_forward_tooltip);
			window.getPartService().addPartListener(action);
			action.setImageDescriptor(GoalGefImages.BRING_FORWARD_ICON);
			return action;
		}
	};
	
	/**
	 * Built the same way as BRING_TO_FRONT, with the send-backward label, tooltip and icon.
	 */
	public static final ActionFactory SEND_BACKWARD = new ActionFactory(
			"sendbackward", "com.alnolix.ingedev.telium.goal.gef.actions.sendbackward") { //$NON-NLS-1$ //$NON-NLS-2$
		public IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null)
				throw new IllegalArgumentException();
			RetargetAction action = new RetargetAction(getId(), GEFEditorMessages.goalGefEditor_action_send_backward_text);
			action.setToolTipText(GEFEditorMessages.goalGefEditor_action_send_backward_tooltip);
			window.getPartService().addPartListener(action);
			action.setImageDescriptor(GoalGefImages.SEND_BACKWARD_ICON);
			return action;
		}
	};
	
	/**
	 * Built the same way as the z-order factories, with the open-in-editor label, tooltip and
	 * icon.
	 */
	public static final ActionFactory OPEN_IN_EDITOR = new ActionFactory(
			"openineditor", "com.alnolix.ingedev.telium.goal.gef.actions.openineditor") { //$NON-NLS-1$ //$NON-NLS-2$
		public IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null)
				throw new IllegalArgumentException();
			
			RetargetAction action = new RetargetAction(getId(), GEFEditorMessages.goalGefEditor_action_open_in_editor_text);
			action.setToolTipText(GEFEditorMessages.goalGefEditor_action_open_in_editor_tooltip);
			window.getPartService().addPartListener(action);
			action.setImageDescriptor(GoalGefImages.OPEN_IN_EDITOR_ICON);
			return action;
		}
	};
}
