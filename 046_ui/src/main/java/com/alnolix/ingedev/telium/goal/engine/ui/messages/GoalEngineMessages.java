/*
 * Holds the localized error texts of the goal engine; the static initializer fills each public
 * static String field from the properties bundle named by BUNDLE_NAME.
 */
package com.alnolix.ingedev.telium.goal.engine.ui.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Messages container for the GoalEngine
 */
public class GoalEngineMessages extends NLS {
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.engine.ui.messages.messages"; //$NON-NLS-1$

	/**
	 * Each field name must match a key in that bundle for NLS to fill it.
	 */
	public static String error_gml2tbrFailed;
	public static String error_noTeliumSDKPackageFound;
	public static String error_wrongGLJavaDLLVersion;
	public static String error_incompatibleAssociatedSDK;
	public static String error_cannotFindAssociatedSDK;
	public static String error_cannotgenerateTBR;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, GoalEngineMessages.class);
	}

}
