/*
 * Holds the template name, the %...% placeholders and the #define line templates for generating
 * the resources.h header. Each placeholder in the line templates matches a P_ constant, so a
 * generator can substitute resource IDs and language codes.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

public interface IResourcesHeaderFileConst extends IFileGeneratorConst {
	
	public static final String RESOURCES_HEADER_TEMPLATE_NAME		= "resources.h";							 //$NON-NLS-1$
	
	// Pattern Section
	public static final String P_STRING_RESOURCES_DEFINES		= "%STRING_RESOURCES_DEFINES%";			 //$NON-NLS-1$
	public static final String P_MENU_RESOURCES_DEFINES		   	= "%MENU_RESOURCES_DEFINES%";			 //$NON-NLS-1$
	public static final String P_LANGUAGES_DEFINES				= "%LANGUAGES_DEFINES%";	 //$NON-NLS-1$
	public static final String P_ID_STRING						= "%ID_STRING%";							 //$NON-NLS-1$
	public static final String P_ID_VALUE						= "%ID_VALUE%";							 //$NON-NLS-1$
	public static final String P_LANGUAGE_CODE_UPPER			= "%LANGUAGE_CODE_UPPER%";			 	 //$NON-NLS-1$
	public static final String P_LANGUAGE_CODE					= "%LANGUAGE_CODE%";			 //$NON-NLS-1$

	// Template Section
	public static final String T_DEFINE_LINE					= "#define %ID_STRING%\t\t%ID_VALUE%";  //$NON-NLS-1$
	/**
	 * Substituting EN and en gives "#define LANGUAGE_EN", two tabs, then
	 * U32_MAKE_LANGUAGE_CODE("en"), with the lowercase code kept in quotes.
	 */
	public static final String T_LANGUAGE_DEFINE_LINE			= "#define LANGUAGE_%LANGUAGE_CODE_UPPER%\t\tU32_MAKE_LANGUAGE_CODE(\"%LANGUAGE_CODE%\")";  //$NON-NLS-1$

}
