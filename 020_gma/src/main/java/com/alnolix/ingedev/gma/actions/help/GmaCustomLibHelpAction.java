package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the <code>gmaCustomLib.chm</code> UOTI v32 help file, if exist,
 * for current GMA delivery.
 *
 */
public class GmaCustomLibHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search exactly matching <code>gmaCustomLib.chm</code> in
     * current GMA delivery docs directory.
     */
    public GmaCustomLibHelpAction() {
		// Exact mode: this name is launched from the docs directory without listing it.
		super("gmaCustomLib.chm", true);
	}
}
