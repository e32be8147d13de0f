/*
 * Help action that opens OS help files whose names contain "net".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LNetHelpAction extends AbstractU32OsHelpFileAction {

    public LNetHelpAction() {
	super("net");
    }

}
