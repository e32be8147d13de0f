/*
 * Help action that opens OS help files whose names contain "ssl".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LSslHelpAction extends AbstractU32OsHelpFileAction {

    public LSslHelpAction() {
	super("ssl");
    }

}
