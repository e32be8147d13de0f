package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the GMA user's guide for current GMA delivery.
 *
 */
public class GmaUserGuideHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search GMA user guide (containing
     * <code>GMA_User_Guide</code> as substring, ignoring case) in
     * current GMA delivery docs directory.
     */
    public GmaUserGuideHelpAction() {
    	// Substring mode: several matching files bring up a selection dialog instead of a direct
    	// launch.
    	super("GMA_User_Guide", false);
	}
}
