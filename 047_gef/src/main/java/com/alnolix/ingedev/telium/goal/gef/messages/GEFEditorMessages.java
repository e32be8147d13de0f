/*
 * Holds the graphical editor's translated texts as public static fields. The static block fills
 * each field from the properties bundle named by BUNDLE_NAME when the class is first loaded,
 * matching each key to the field of the same name.
 */
package com.alnolix.ingedev.telium.goal.gef.messages;

import org.eclipse.osgi.util.NLS;

/**
 * International messages management.
 *
 */
public class GEFEditorMessages extends NLS {

	/**
	 * Base name of the properties file, resolved on the class path; locale-specific variants add a
	 * locale suffix to this name.
	 */
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.gef.messages.messages"; //$NON-NLS-1$

	public static String job_update_graphical_view;
	public static String goalGefEditor_action_bring_to_front_text;
	public static String goalGefEditor_action_bring_to_front_tooltip;
	public static String goalGefEditor_action_send_to_back_text;
	public static String goalGefEditor_action_send_to_back_tooltip;
	public static String goalGefEditor_action_bring_forward_text;
	public static String goalGefEditor_action_bring_forward_tooltip;
	public static String goalGefEditor_action_send_backward_text;
	public static String goalGefEditor_action_send_backward_tooltip;
	public static String goalGefEditor_action_open_in_editor_text;
	public static String goalGefEditor_action_open_in_editor_tooltip;

	// ---------------------------------------------------------------------------------------------
	// ---------------------------- Static initializer---------------------------------------------
	// ---------------------------------------------------------------------------------------------

	static
	{
		// Binding goes by exact field name, so renaming a field without renaming its key in the
		// bundle leaves that field without its text.
		NLS.initializeMessages (BUNDLE_NAME, GEFEditorMessages.class);
	}
}
