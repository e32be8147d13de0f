/*
 * A RetargetAction that receives its image descriptor at construction, together with a
 * caller-chosen action style.
 */
package com.alnolix.ingedev.telium.goal.gef.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.actions.RetargetAction;

public class IconRetargetAction extends RetargetAction {

	public IconRetargetAction(String actionID, String label, int style, ImageDescriptor icon) {
		super(actionID, label, style);
		setImageDescriptor(icon);
	}

}
