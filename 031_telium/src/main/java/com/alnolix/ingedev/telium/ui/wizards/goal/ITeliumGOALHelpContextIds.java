package com.alnolix.ingedev.telium.ui.wizards.goal;

/**
 * Contains contract (ids) about help context ids for the dialogs and windows.
 */
@SuppressWarnings("nls")
public interface ITeliumGOALHelpContextIds {

	// Prefix for all context ids from this plugin
	public static final String PREFIX = "com.alnolix.ingedev.telium.ui" + "."; //$NON-NLS-1$

	// Help context ids for the new Telium GOAL project wizard
	public static final String NEW_TELIUM_GOAL_PROJECT_WIZARD = PREFIX + "new_telium_goal_project_wizard"; //$NON-NLS-1$

	// Help context ids for the Preferences Dialog
	public static final String GOAL_PREFERENCES = PREFIX + "goal_preferences";					//$NON-NLS-1$

}
