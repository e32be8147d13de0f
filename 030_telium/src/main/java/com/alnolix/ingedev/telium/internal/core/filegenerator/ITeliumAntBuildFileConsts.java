package com.alnolix.ingedev.telium.internal.core.filegenerator;

public interface ITeliumAntBuildFileConsts {

	/**
	 * The template name of the ant build file.
	 */
	public static final String ANT_BUILD_FILE_TEMPLATE_NAME = "ant_telium_build.xml.txt";
	
	/**
	 * Placeholders in the ant build file template, replaced by the project name and location.
	 */
	public static final String P_ANT_BUILD_PROJECT_NAME     = "%PROJECT_NAME%";
	public static final String P_ANT_BUILD_PROJECT_LOCATION = "%PROJECT_LOCATION%";
}
