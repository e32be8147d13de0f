package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the <code>gmaCustom.chm</code> UOTI v32 help file, if exist, for current GMA delivery.
 *
 */
public class GmaCustomHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search exactly matching <code>gmaCustom.chm</code> in
     * current GMA delivery docs directory.
     */
    public GmaCustomHelpAction() {
		// Exact mode: this name is launched from the docs directory without listing it.
		super("gmaCustom.chm", true);
	}
}
