/*
 * Reuses all the bring-forward enablement checks and the z-order command, changing only the text,
 * id and icons. The new text also changes the command label.
 */
package com.alnolix.ingedev.telium.goal.gef.actions;

import com.alnolix.ingedev.telium.goal.gef.GoalGefImages;

import org.eclipse.ui.IWorkbenchPart;

public class WidgetBringToFrontAction extends WidgetBringForwardAction {
	
	public WidgetBringToFrontAction(IWorkbenchPart part) {
		super(part);
	}
	
	@Override
	protected void init() {
		// super.init runs first, so these values replace the bring-forward ones while keeping the
		// initial disabled state.
		super.init();
		setText("Bring to Front");
		setId(GoalActionFactory.BRING_TO_FRONT.getId());
		setHoverImageDescriptor(GoalGefImages.BRING_TO_FRONT_ICON);
		setImageDescriptor(GoalGefImages.BRING_TO_FRONT_ICON);
		setDisabledImageDescriptor(GoalGefImages.BRING_TO_FRONT_DISABLED_ICON);
	}
}
