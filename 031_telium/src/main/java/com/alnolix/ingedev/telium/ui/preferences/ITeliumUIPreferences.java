package com.alnolix.ingedev.telium.ui.preferences;

/**
 * Interface grouping all preference key and values used by the plug-in
 */
public interface ITeliumUIPreferences {
	/**
	 * Key of the startup migration prompt option, edited by TeliumMigrationPreferencePage.
	 */
	public static final String P_CHECK_TELIUM_PROJECTS_ON_STARTUP = "checkTeliumProjectsAtStartup";
	public static final boolean DEF_CHECK_TELIUM_PROJECTS_ON_STARTUP = true;
}
