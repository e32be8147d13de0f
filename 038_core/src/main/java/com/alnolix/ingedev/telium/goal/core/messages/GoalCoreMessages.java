/*
 * Supplies the goal core's localized messages: at class load, NLS fills each public static String
 * field from the properties bundle entry named after it.
 */
package com.alnolix.ingedev.telium.goal.core.messages;

import org.eclipse.osgi.util.NLS;

public class GoalCoreMessages extends NLS {
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.core.messages.messages";

	/**
	 * NLS binds fields to bundle keys by name, so renaming a field without its key leaves it
	 * without its text.
	 */
	public static String error_converter_main;
	public static String error_fileNotFound;
	public static String error_converter_optionsHaveNotBeenSet;
	public static String error_converter_gml2gml_optionsHaveNotBeenSet;
	public static String error_converter_gml2gml_widgetMappingNotFound ;
	public static String error_duplicatedGoalResourceName;
	public static String gmlToTBR_workInProgress;
	public static String gmlToTbrConverterArchiveModifier_desc;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, GoalCoreMessages.class);
	}
}
