/*
 * Help action that opens OS help files whose names contain "gsm".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LGsmHelpAction extends AbstractU32OsHelpFileAction {

    public LGsmHelpAction() {
	super("gsm");
    }

}
