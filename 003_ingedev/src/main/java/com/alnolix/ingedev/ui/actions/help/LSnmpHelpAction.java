/*
 * Help action that opens OS help files whose names contain "snmp".
 */
package com.alnolix.ingedev.ui.actions.help;

public class LSnmpHelpAction extends AbstractU32OsHelpFileAction {

    public LSnmpHelpAction() {
	super("snmp");
    }

}
