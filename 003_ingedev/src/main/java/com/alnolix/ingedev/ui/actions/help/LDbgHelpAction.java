/*
 * Help action that opens OS help files whose names contain "dbg".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LDbgHelpAction extends AbstractU32OsHelpFileAction {

    public LDbgHelpAction() {
	super("dbg");
    }

}
