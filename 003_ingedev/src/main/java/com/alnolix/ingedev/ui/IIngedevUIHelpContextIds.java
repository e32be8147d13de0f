/*
 * Builds help context ids by prefixing each suffix with the UI plugin id and a dot, so every id
 * lives in that plugin's namespace.
 */
package com.alnolix.ingedev.ui;

public interface IIngedevUIHelpContextIds {
    /**
     * Computed once, when the interface is first initialized, by calling UiPlugin.getPluginID();
     * every constant below is derived from it, so the plugin must be able to report its id at that
     * point.
     */
    public static final String PREFIX = UiPlugin.getPluginID() + "."; //$NON-NLS-1$

    /**
     * Each id is matched as an exact string, so renaming a suffix means renaming its help context
     * declaration too.
     */
    public static final String NEW_U32_PROJECT_WIZARD = PREFIX
            + "new_u32_project_wizard"; //$NON-NLS-1$

    public static final String NEW_U32_SUBPROJECT_WIZARD = PREFIX
            + "new_u32_subproject_wizard"; //$NON-NLS-1$

    public static final String IMPORT_U32_PROJECT_WIZARD = PREFIX
            + "import_u32_project_wizard"; //$NON-NLS-1$

    public static final String IMPORT_U32_SUBPROJECT_WIZARD = PREFIX
            + "import_u32_subproject_wizard"; //$NON-NLS-1$

    public static final String EXPORT_U32_SUBPROJECTS_WIZARD = PREFIX
            + "export_u32_subprojects_wizard"; //$NON-NLS-1$

    public static final String U32_PROJECT_PROPERTIES = PREFIX
            + "u32_project_properties"; //$NON-NLS-1$

    public static final String U32_CONFIGURATIONS = PREFIX
            + "u32_configurations"; //$NON-NLS-1$

    public static final String U32_DATA_FILES = PREFIX + "adding_u32_data_files"; //$NON-NLS-1$

    public static final String DOWNLOAD_PREFERENCES = PREFIX
            + "download_preferences"; //$NON-NLS-1$

    public static final String MIGRATION_PREFERENCES = PREFIX
            + "migration_preferences"; //$NON-NLS-1$

    public static final String REMOTE_DEBUG_PREFERENCES = PREFIX
            + "remote_debug_preferences"; //$NON-NLS-1$

    public static final String SIGNATURE_PREFERENCES = PREFIX
            + "signature_preferences"; //$NON-NLS-1$

    public static final String U32_OS_LIBS_PREFERENCES = PREFIX
            + "u32_OS_libs_preferences"; //$NON-NLS-1$

    public static final String ADDING_NEW_SOURCE_AND_HEADER_FILES = PREFIX
            + "adding_new_source_and_header_files"; //$NON-NLS-1$

    public static final String ADDING_EXISTING_SOURCE_AND_HEADER_FILES = PREFIX
            + "adding_existing_source_and_header__files"; //$NON-NLS-1$
}
