package com.alnolix.ingedev.gma.actions.help;

/**
 * Opens the <code>gmaLibPgComm.chm</code> UOTI v32 help file, if exist,
 * for current GMA delivery.
 *
 */
public class GmaPluginInterfaceLibHelpAction extends AbstractU32GmaHelpFileAction {
	/**
     * Ask to superclass to search exactly matching <code>gmaLibPgComm.chm</code> in
     * current GMA delivery docs directory.
     */
    public GmaPluginInterfaceLibHelpAction () {
		// Exact mode: this name is launched from the docs directory without listing it.
		super("gmaLibPgComm.chm", true);
	}
}
