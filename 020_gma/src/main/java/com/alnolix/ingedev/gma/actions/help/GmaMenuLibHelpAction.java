package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the <code>menuLib.chm</code> UOTI v32 help file, if exist,
 * for current GMA delivery.
 *
 */
public class GmaMenuLibHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search exactly matching <code>menuLib.chm</code> in
     * current GMA delivery docs directory.
     */
    public GmaMenuLibHelpAction () {
		// Exact mode: this name is launched from the docs directory without listing it.
		super("menuLib.chm", true);
	}
}
