/*
 * Base set of constants that the batch, data makefile and export makefile constant interfaces
 * extend. It holds fixed names, file extensions and variable name suffixes; %NAME% placeholder
 * tokens; and make recipe line templates. Each template ends with the line separator so templates
 * can be joined into makefile text.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringConstants;

/**
 * Static constant strings shared by the file generators.
 */
public interface IFileGeneratorConst
{
    String MIN_OS_VERSION_WIN32_INCS_SUPPORT = "2.9.2"; //$NON-NLS-1$
    
    String VBS_TEMPLATE_NAME = "buildPackage.vbs"; //$NON-NLS-1$
    String SIMULATION_DESCRIPTOR_FILE_NAME = "simuDescriptor.xml"; //$NON-NLS-1$
    String BUILDDWLPACKAGE_RULE_NAME = "buildDwlPackage"; //$NON-NLS-1$
    String BUILDSIMUPACKAGE_RULE_NAME = "buildSimuPackage"; //$NON-NLS-1$

    /**
     * Suffixes joined after an upper-case subproject name, or subproject and config name, plus
     * underscore to form make variable names, for example FOO_DBG_CC_OPTS.
     */
    String APP_NAME_SUFFIX = "APP_NAME"; //$NON-NLS-1$
    String TOOLCHAIN_VAR_SUFFIX = "TOOLCHAIN"; //$NON-NLS-1$
    String FORMAT_VAR_SUFFIX = "FORMAT"; //$NON-NLS-1$
    String BIN_NAME_SUFFIX = "BIN_NAME"; //$NON-NLS-1$
    String VERSION_SUFFIX = "VERSION"; //$NON-NLS-1$
    String RELEASE_SUFFIX = "RELEASE"; //$NON-NLS-1$
    String NUMBER_SUFFIX = "NUMBER"; //$NON-NLS-1$
    String CPP_EXPORT_SUFFIX = "CPP_EXPORT"; //$NON-NLS-1$
    String TYPE_SUFFIX = "TYPE"; //$NON-NLS-1$
    String CC_OPTS_SUFFIX = "CC_OPTS"; //$NON-NLS-1$
    String AS_OPTS_SUFFIX = "AS_OPTS"; //$NON-NLS-1$
    String LD_OPTS_SUFFIX = "LD_OPTS"; //$NON-NLS-1$

    /**
     * Extensions include the leading dot, unlike FILE_EXTENSION_SEPARATOR, which is only the dot.
     */
    String INGEDEV5_EXP_FILE_EXTENSION = ".exp"; //$NON-NLS-1$
    String INGEDEV5_OBJ_FILE_EXTENSION = ".obj"; //$NON-NLS-1$
    String EXPORT_ZIP_FILE_EXTENSION = ".7z"; //$NON-NLS-1$
    String XML_FILE_EXTENSION = ".xml"; //$NON-NLS-1$
    
    String GET_JUMP_TABLES_TRAILER_NAME = "GetJumpTables"; //$NON-NLS-1$
    String LIB_TRAILER_NAME = "Lib"; //$NON-NLS-1$
    String EXPORTS_TRAILER_NAME = "Exports"; //$NON-NLS-1$
    String USER_EXPORTS_TRAILER_NAME = "UserExports"; //$NON-NLS-1$
    
    /**
     * Placeholder tokens are wrapped in percent signs and replaced by generated values.
     */
    String P_CFG_DIR = "%CFG_DIR%"; //$NON-NLS-1$
    String P_TOOLCHAIN_NAME = "%TOOLCHAIN_NAME%"; //$NON-NLS-1$
    String P_CONFIG_NAME_UPPER = "%CONFIG_NAME_UPPER%"; //$NON-NLS-1$
    String P_SUB_PROJECT_NAME = "%SUB_PROJECT_NAME%"; //$NON-NLS-1$
    String P_SUB_PROJECT_NAME_UPPER = "%SUB_PROJECT_NAME_UPPER%"; //$NON-NLS-1$
    String P_BUILD_PACKAGE_MAKEFILE_FILE_NAME = "%BUILD_PACKAGE_MAKEFILE_FILE_NAME%"; //$NON-NLS-1$
    String P_PACKAGE_NAME = "%PACKAGE_NAME%"; //$NON-NLS-1$
    String P_DF60 = "%DF60%"; //$NON-NLS-1$
    String P_BIN_FILE_NAME = "%BIN_FILE_NAME%"; //$NON-NLS-1$
    String P_CP_SRC_FILE_PATH_NAME = "%CP_SRC_FILE_PATH_NAME%"; //$NON-NLS-1$
    String P_CP_SRC_DIR_PATH = "%CP_SRC_DIR_PATH%"; //$NON-NLS-1$
    String P_ZIP_FILE_PATH_NAME = "%ZIP_FILE_PATH_NAME%"; //$NON-NLS-1$
    String P_ZIP_SRC_DIR_PATH = "%ZIP_SRC_DIR_PATH%"; //$NON-NLS-1$
    String P_CP_DEST_PATH = "%CP_DEST_PATH%"; //$NON-NLS-1$
    
    String P_VARS_MK_PATH = "%VARS_MK_PATH%"; //$NON-NLS-1$
    String P_MAKE_OPTS = "%MAKE_OPTS%"; //$NON-NLS-1$
    String P_PROJECTS_VARS_MK_FILE = "%PROJECTS_VARS_MK_FILE%"; //$NON-NLS-1$
    String P_ADDED_COM_MOD_MK_FILES = "%ADDED_COM_MOD_MK_FILES%"; //$NON-NLS-1$
    
    /**
     * BUILD_ALL_ACTION and CLEAN_ALL_ACTION match the build_all and clean_all targets named in the
     * export batch lines.
     */
    String BUILD_ALL_ACTION = "build_all"; //$NON-NLS-1$
    String CLEAN_ALL_ACTION = "clean_all"; //$NON-NLS-1$
    String REBUILD_ACTION = "rebuild"; //$NON-NLS-1$
    String EXPORT_ACTION = "export"; //$NON-NLS-1$
    /**
     * A prefix plus a subproject name gives its rule, e.g. build_ plus foo gives build_foo.
     */
    String BUILD_RULE_PREFIX = "build_"; //$NON-NLS-1$
    String CLEAN_RULE_PREFIX = "clean_"; //$NON-NLS-1$
    
    String P_BUILD_RULES_LIST = "%BUILD_RULES_LIST%"; //$NON-NLS-1$
    String P_CLEAN_RULES_LIST = "%CLEAN_RULES_LIST%"; //$NON-NLS-1$
    String P_BUILD_RULES = "%BUILD_RULES%"; //$NON-NLS-1$
    String P_CLEAN_RULES = "%CLEAN_RULES%"; //$NON-NLS-1$
    
    String P_SYSTEM_TMP_PATH = "%SYSTEM_TMP_PATH%"; //$NON-NLS-1$
    String P_EXPORT_PATH = "%EXPORT_PATH%"; //$NON-NLS-1$

  
    String FILE_EXTENSION_SEPARATOR = "."; //$NON-NLS-1$
    
    /**
     * Uses the literal %PATH% token. The inner subst turns :/ into :\ and the outer one unescapes
     * spaces, so C:/my\ dir becomes C:\my dir.
     */
    String T_MAKE_DIRECTORIES = "\t@$(MKDIR) \"$(subst \\ , ,$(subst :/,:\\,%PATH%))\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
    String T_REMOVE_FILE_OR_DIRECTORY = "\t@$(RM) \"$(subst \\ , ,$(subst :/,:\\,%PATH%))\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
    String T_COPY_FILE = "\t@$(CP) \"$(subst \\ , ," + P_CP_SRC_FILE_PATH_NAME + ")\" \"$(subst \\ , ," + P_CP_DEST_PATH + ")\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + StringConstants.LINE_SEPARATOR;
    /**
     * The -R flag copies the whole directory tree.
     */
    String T_COPY_DIR_RECURSIVELY = "\t@$(CP) -R \"$(subst \\ , ," + P_CP_SRC_DIR_PATH + ")\" \"$(subst \\ , ," + P_CP_DEST_PATH + ")\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + StringConstants.LINE_SEPARATOR;
    /**
     * Unlike the export interface's zip templates, this one passes the a argument to the tool
     * before the archive path.
     */
    String T_ZIP_DIRECTORY = 
        "\t$(ZIP) a \"$(subst \\ , ," + P_ZIP_FILE_PATH_NAME + ")\" \"$(subst \\ , ," + P_ZIP_SRC_DIR_PATH + ")\" >/dev/null" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + StringConstants.LINE_SEPARATOR;
    
    String DONE_LINE = "\t@$(PRINTF) \"done!\\n\"" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$
    /**
     * ELSE_CHECK and END_IF_CHECK close the ifeq guard lines; each guard needs exactly one
     * END_IF_CHECK after it.
     */
    String ELSE_CHECK = "else" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$
    String END_IF_CHECK = "endif" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$
}
