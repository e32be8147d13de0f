/*
 * Registers the default value of the single Telium UI preference, whether Telium projects are
 * checked at startup, in the plugin's default scope. Values set at instance or configuration scope
 * take precedence over it.
 */
package com.alnolix.ingedev.telium.internal.ui;

import com.alnolix.ingedev.telium.ui.preferences.ITeliumUIPreferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;

/**
 * Default values of the Telium UI preferences: the projects are checked for migration at
 * startup, as the startup job assumes, and the migration page shows and restores.
 */
public class TeliumUIPreferenceInitializer extends AbstractPreferenceInitializer
{

	@Override
	public void initializeDefaultPreferences()
	{
		// Default-scope values are not saved to disk, so this put runs again in each session
		// before the plugin's preferences are first read.
		DefaultScope.INSTANCE.getNode(TeliumUIPlugin.PLUGIN_ID).putBoolean(ITeliumUIPreferences.P_CHECK_TELIUM_PROJECTS_ON_STARTUP,
				ITeliumUIPreferences.DEF_CHECK_TELIUM_PROJECTS_ON_STARTUP);
	}
}
