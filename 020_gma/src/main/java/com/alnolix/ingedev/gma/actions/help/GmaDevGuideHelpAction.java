package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the Generic_Master_Application development guide for current GMA delivery.
 *
 */
public class GmaDevGuideHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search GMA development guide (containing
     * <code>Generic_Master_Application</code> as substring, ignoring case) in
     * current GMA delivery docs directory.
     */
    public GmaDevGuideHelpAction() {
    	// Substring mode: matches any docs file with an extension whose name contains this text,
    	// ignoring case.
    	super("Generic_Master_Application", false);
	}
}
