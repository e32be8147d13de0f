/*
 * Holds the localized strings for the explorer's preference page and context menu. Eclipse NLS
 * fills each public static field from the bundle's entry with the same key when the class loads.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer.messages;

import org.eclipse.osgi.util.NLS;

public class GoalExplorerMessages extends NLS {
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.ui.explorer.messages.messages"; //$NON-NLS-1$


	public static String preferencePage_GOALIDE_goalNavigatorGroup_label;
	public static String preferencePage_GOALIDE_goalNavigatorGroup_tooltip;
	public static String preferencePage_GOALIDE_showtopnode_label ;
	public static String preferencePage_GOALIDE_showchildrennode_label;
	
	
	
    /*==================
     * GOAL Contextual menu
     * ==================
     */
	public static String goalObject_createMenu_name;
	
	
	static {
		// Runs once when the class loads; any field whose key is absent from the bundle is not
		// filled from it.
		NLS.initializeMessages(BUNDLE_NAME, GoalExplorerMessages.class);
	}
}
