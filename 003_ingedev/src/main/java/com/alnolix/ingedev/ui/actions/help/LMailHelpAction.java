/*
 * Help action that opens OS help files whose names contain "mail".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LMailHelpAction extends AbstractU32OsHelpFileAction {

    public LMailHelpAction() {
	super("mail");
    }

}
