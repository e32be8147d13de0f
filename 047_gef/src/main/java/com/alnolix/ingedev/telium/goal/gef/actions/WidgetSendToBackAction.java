/*
 * Reuses the send-backward selection check and z-order command unchanged, replacing only the menu
 * text, action id and icons; the command label therefore reads "Send to Back <widget type>
 * command".
 */
package com.alnolix.ingedev.telium.goal.gef.actions;

import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;

import org.eclipse.ui.IWorkbenchPart;

public class WidgetSendToBackAction extends WidgetSendBackwardAction {

	public WidgetSendToBackAction(IWorkbenchPart part) {
		super(part);
		
	}
	
	@Override
	protected void init() {
		// The parent sets its own properties and disables the action; the setters below then
		// overwrite them.
		super.init();
		setText("Send to Back");	//$NON-NLS-1$
		setId(GoalActionFactory.SEND_TO_BACK.getId());
		setHoverImageDescriptor(GoalGefImages.SEND_TO_BACK_ICON);
		setImageDescriptor(GoalGefImages.SEND_TO_BACK_ICON );
		setDisabledImageDescriptor(GoalGefImages.SEND_TO_BACK_DISABLED_ICON);
	}
}
