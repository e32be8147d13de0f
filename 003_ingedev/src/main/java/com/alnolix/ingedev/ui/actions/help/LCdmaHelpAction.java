/*
 * Help action that opens OS help files whose names contain "cdma".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LCdmaHelpAction extends AbstractU32OsHelpFileAction {

    public LCdmaHelpAction() {
	super("cdma");
    }

}
