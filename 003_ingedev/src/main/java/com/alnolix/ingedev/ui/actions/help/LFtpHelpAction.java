/*
 * Help action that opens OS help files whose names contain "ftp".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LFtpHelpAction extends AbstractU32OsHelpFileAction {

    public LFtpHelpAction() {
	super("ftp");
    }

}
