/*
 * Shared preference keys and their defaults. The initializer and the preference page both use
 * them, so they stay in step.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.preferences;

public interface IGoalExplorerPreferences {
	
	public static final String PREFS_SHOW_TOP_NODE = "goal.explorer.show.top.node";
	public static final boolean PREFS_SHOW_TOP_NODE_DEFAULT = true;
	
	public static final String PREFS_SHOW_CHILDREN = "goal.explorer.show.children";
	public static final boolean PREFS_SHOW_CHILDREN_DEFAULT = true;
}
