package com.alnolix.ingedev.ui.preferences;

/**
 * Preference keys for the UI plugin's preference store. The string values are the stored keys, so
 * changing one orphans the values already saved. Constant names do not always mirror their keys:
 * DEF_USE_PROJECT_ITSELF_FOR_COMM_MODS_PROJECT is the default for
 * P_USE_PROJECT_ITSELF_FOR_IMP_COMM_MODS_PROJECT. P_IMP_LIBS_DEFAULT_PARENT_PROJECT and
 * P_IMP_COMM_MODS_DEFAULT_PARENT_PROJECT have no default defined here.
 */
public interface IU32UIPreferences {
	
	/**
	 * Property name for whether current project should be used as default parent for imported libraries subprojects.
	 */
	public static final String P_USE_PROJECT_ITSELF_FOR_IMP_LIBS_PROJECT = "currentProjectAsDefaultImpLibsParentProject";
	
	/**
	 * Default value for whether current project should be used as default parent for imported libraries subprojects.
	 */
	public static final boolean DEF_USE_PROJECT_ITSELF_FOR_IMP_LIBS_PROJECT = false;
	
	/**
	 * Property name for default parent project for imported libraries subprojects.
	 */
	public static final String P_IMP_LIBS_DEFAULT_PARENT_PROJECT = "impLibsDefautParentProject";
	
	
	/**
	 * Property name for whether current project should be used as default parent for imported common modules subprojects.
	 */
	public static final String P_USE_PROJECT_ITSELF_FOR_IMP_COMM_MODS_PROJECT = "currentProjectAsDefaultCommModsParentProject";
	
	/**
	 * Default value for whether current project should be used as default parent for imported common modules subprojects.
	 */
	public static final boolean DEF_USE_PROJECT_ITSELF_FOR_COMM_MODS_PROJECT = false;
	
	/**
	 * Property name for default parent project for imported common modules subprojects.
	 */
	public static final String P_IMP_COMM_MODS_DEFAULT_PARENT_PROJECT = "impCommModsDefaultParentProject";
	
	/**
	 * Property name for whether Ingedev should check at startup for U32 projects to migrate.
	 */
	public static final String P_CHECK_U32_PROJECTS_ON_STARTUP = "checkU32ProjectsAtStartup";
	
	/**
	 * Default value for whether Ingedev should check at startup for U32 projects to migrate.
	 */
	public static final boolean DEF_CHECK_U32_PROJECTS_ON_STARTUP = true;
	
	/**
	 * Property name for whether Ingedev should ask, at every project migration, which parent project
	 * to use for all imported libraries and common modules subprojects.
	 */
	public static final String P_PROMPT_FOR_IMP_SUBPROJ_LOCATION_AT_MIGRATION = "promptForImpSubprojLocationAtMigration";
	
	/**
	 * Default value for whether Ingedev should ask, at every project migration, which parent project
	 * to use for all imported libraries and common modules subprojects.
	 */
	public static final boolean DEF_PROMPT_FOR_IMP_SUBPROJ_LOCATION_AT_MIGRATION = false;
}
