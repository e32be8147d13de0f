/*
 * A checkable action on the U32 view's viewer that shows and toggles the view's linking setting.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.ui.U32View;

import org.eclipse.ui.actions.SelectionProviderAction;

public class U32ToggleLinkingAction extends SelectionProviderAction {

    private U32View u32View;

    public U32ToggleLinkingAction(U32View u32View, String text) {
	super(u32View.getViewer(), text);

	this.u32View = u32View;
	// The check state is read from the view only once, here.
	setChecked(u32View.isLinkingEnabled());
    }

    public void run() {
	u32View.setLinkingEnabled(isChecked());
    }


}
