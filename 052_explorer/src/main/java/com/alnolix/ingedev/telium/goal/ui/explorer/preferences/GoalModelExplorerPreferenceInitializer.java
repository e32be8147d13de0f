/*
 * Writes the default values of the two explorer display preferences into the default scope under
 * the plugin's node id. Instance-scope values, such as those saved by the preference page, take
 * precedence over these defaults.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

public class GoalModelExplorerPreferenceInitializer 
	extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		IEclipsePreferences node = DefaultScope.INSTANCE.getNode("com.alnolix.ingedev.telium.goal.ui.explorer");
		
		node.putBoolean(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE, IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE_DEFAULT);
		node.putBoolean(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN, IGoalExplorerPreferences.PREFS_SHOW_CHILDREN_DEFAULT);
	}
}
