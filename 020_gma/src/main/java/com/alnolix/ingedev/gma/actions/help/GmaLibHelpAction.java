package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the <code>gmaLib.chm</code> UOTI v32 help file, if exist, for current GMA delivery.
 *
 */
public class GmaLibHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search exactly matching <code>gmaLib.chm</code> in
     * current GMA delivery docs directory.
     */
    public GmaLibHelpAction () {
		// Exact mode: this name is launched from the docs directory without listing it.
		super("gmaLib.chm", true);
	}
}
