package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringConstants;

/**
 * Static constant strings used to generate the build and export batch files.
 */
public interface IBatchFileConst extends IFileGeneratorConst
{
    // Template names for both build and export batches
    String BUILD_BATCH_FILE_TEMPLATE_NAME = "build.bat"; //$NON-NLS-1$
    String EXPORT_BATCH_FILE_TEMPLATE_NAME = "export.bat"; //$NON-NLS-1$
    
    String P_SUBPROJECTS_LIST = "%SUBPROJECTS_LIST%"; //$NON-NLS-1$
    String P_CONFIGS_LIST = "%CONFIGS_LIST%"; //$NON-NLS-1$
    String P_CONFIGS_LIST_FOR_INGEDEV5 = "%CONFIGS_LIST_FOR_INGEDEV5%"; //$NON-NLS-1$
    String P_CONFIGS_LIST_FOR_CURRENT_INGEDEV = "%CONFIGS_LIST_FOR_CURRENT_INGEDEV%"; //$NON-NLS-1$
    String P_PATH_ENV = "%PATH_ENV%"; //$NON-NLS-1$
    String P_PATH_ENV_ING5 = "%PATH_ENV_ING5%"; //$NON-NLS-1$
    String P_LIBRARY_PATH = "%LIBRARY_PATH%"; //$NON-NLS-1$
    String P_MAKEFILE_CALL = "%MAKEFILE_CALL%"; //$NON-NLS-1$
    String P_REBUILD_MAKEFILE_CALL = "%REBUILD_MAKEFILE_CALL%"; //$NON-NLS-1$
    String P_ALL_CONFIG_MAKEFILE_CALL = "%ALL_CONFIG_MAKEFILE_CALL%"; //$NON-NLS-1$
    String P_ALL_CONFIG_REBUILD_MAKEFILE_CALL = "%ALL_CONFIG_REBUILD_MAKEFILE_CALL%"; //$NON-NLS-1$
    
    /**
     * Passed to make as %MAKE_OPTS%; -k keeps make running after a failed target, so the other
     * sub-projects and configurations still get built.
     */
    String DEFAULT_MAKE_OPTS = "-k"; //$NON-NLS-1$
    
    // Lines for the build batch file
    String T_MAKEFILE_CALL = "call make %MAKE_OPTS% %4 -I\"%VARS_MK_PATH%\" CFG_NAME=%CONFIG_NAME% -f%MAKEFILE_FILE_NAME% %1_%2" //$NON-NLS-1$
            + StringConstants.LINE_SEPARATOR;
    /**
     * One make call with the clean goal before the build goal; make handles goals in the order
     * given when no parallel jobs are asked for, so swapping them would delete the fresh output.
     */
    String T_REBUILD_MAKEFILE_CALL = "call make %MAKE_OPTS% %4 -I\"%VARS_MK_PATH%\" CFG_NAME=%CONFIG_NAME% -f%MAKEFILE_FILE_NAME% clean_%2 build_%2" //$NON-NLS-1$
            + StringConstants.LINE_SEPARATOR;
    
    // Lines for the export batch file
    String T_EXPORT_MAKEFILE_CALL = "call make %MAKE_OPTS% %7 -I\"%VARS_MK_PATH%\" -f%MAKEFILE_FILE_NAME% " //$NON-NLS-1$
            + "EXPORT_SUBPROJECTS_LIST=\"%SUBPROJECTS_FOR_MAKEFILE%\" EXPORT_CONFIGS_LIST=\"%CONFIGS_FOR_MAKEFILE%\" EXPORT_FORMAT=%4 EXPORT_PATH=%5 STRIP_SYMBOLS=%6 " //$NON-NLS-1$
            + "TMP_PATH=\"%SYSTEM_TMP_PATH%\" %1_all" //$NON-NLS-1$
            + StringConstants.LINE_SEPARATOR;
    
    /**
     * Same as the export call, but with fixed clean_all and build_all goals instead of %1_all;
     * these must spell the same targets as CLEAN_ALL_ACTION and BUILD_ALL_ACTION.
     */
    String T_EXPORT_REBUILD_MAKEFILE_CALL = "call make %MAKE_OPTS% %7 -I\"%VARS_MK_PATH%\" -f%MAKEFILE_FILE_NAME% " //$NON-NLS-1$
            + "EXPORT_SUBPROJECTS_LIST=\"%SUBPROJECTS_FOR_MAKEFILE%\" EXPORT_CONFIGS_LIST=\"%CONFIGS_FOR_MAKEFILE%\" EXPORT_FORMAT=%4 EXPORT_PATH=%5 STRIP_SYMBOLS=%6 " //$NON-NLS-1$
            + "TMP_PATH=\"%SYSTEM_TMP_PATH%\" clean_all build_all" //$NON-NLS-1$
            + StringConstants.LINE_SEPARATOR;
}
