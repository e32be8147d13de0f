package com.alnolix.ingedev.telium.remotedebug.ui;

/**
 * Every help context ID is prefixed with the UI plug-in ID, so changing that ID changes every
 * value here.
 */
public interface ITeliumRemoteDebugUIHelpContextIds
{
    // Prefix
    String PREFIX  = TeliumRemoteDebugUIPlugin.getPluginID() + "."; //$NON-NLS-1$

	// Help context ID for the Remote Debug preferences page
    String TELIUM_REMOTE_DEBUG_PREFERENCES = PREFIX + "telium_remote_debug_preferences"; //$NON-NLS-1$
}
