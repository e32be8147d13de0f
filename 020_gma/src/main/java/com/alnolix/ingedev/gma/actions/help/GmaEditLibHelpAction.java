package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the <code>editLib.chm</code> UOTI v32 help file, if exist,
 * for current GMA delivery.
 *
 */
public class GmaEditLibHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search exactly matching <code>editLib.chm</code> in
     * current GMA delivery docs directory.
     */
    public GmaEditLibHelpAction () {
		// Exact mode: this name is launched from the docs directory without listing it.
		super("editLib.chm", true);
	}
}
