package com.alnolix.ingedev.internal.core.filegenerator;

/**
 * Interface to get workspace variable names
 */
public interface IWorkspaceVarsConst
{
    /*
     *  NAMES OF THE ENVIRONMENT VARIABLES.
     */

    // COM port to use for signing module
    public static final String SIGNING_BOX_COM_PORT_PARAM  = "SIGNING_BOX_COM_PORT";

    // LOCATION OF RSA KEY FOR THE SIGNATURE
    public static final String KEY_PATH_PARAM  = "KEY_PATH";

    // TOOL'S FOLDER
    public static final String INGENICO_TOOLS_PATH_PARAM  = "INGENICO_TOOLS_PATH";

    // SYSTEM FOLDER FOR INCLUDE FILES
    public static final String GNU_ARM_SYS_INC_PATH_PARAM  = "GNU_ARM_SYS_INC_PATH";
    /**
     * These values are used as makefile variable names. The ones referenced in IMakefileConst must
     * match its $(...) text exactly, for example $(ARM_SDT_SYS_LIB_PATH).
     */
    public static final String ARM_SDT_SYS_INC_PATH_PARAM  = "ARM_SDT_SYS_INC_PATH";
    public static final String GNU_WIN32_SYS_INC_PATH_PARAM  = "GNU_WIN32_SYS_INC_PATH";
    public static final String GNU_WIN32_SYS_INC_PATH_LOW_PRIORITY_PARAM  = "GNU_WIN32_SYS_INC_PATH_LOW_PRIORITY";
    
    // SYSTEM FOLDER FOR LIBRARIES
    public static final String GNU_ARM_SYS_LIB_PATH_PARAM  = "GNU_ARM_SYS_LIB_PATH";
    /**
     * T_ARM_SDT_SYS_LIBRARY_PATH_NAME expands this value as $(ARM_SDT_SYS_LIB_PATH).
     */
    public static final String ARM_SDT_SYS_LIB_PATH_PARAM  = "ARM_SDT_SYS_LIB_PATH";
    public static final String GNUARM_LIB_PATH_PARAM       = "GNUARM_LIB_PATH";
    public static final String GNUARM_LIBGCC_THREAD_SAFE_PATH_PARAM       = "GNUARM_LIBGCC_THREAD_SAFE_PATH";
    /**
     * The constant name differs from its value. The value "GNUWIN32_LIB_PATH" is what
     * GNUWIN32_LIBGCC expands as $(GNUWIN32_LIB_PATH).
     */
    public static final String GCCWIN32_CPP_LIB_PATH_PARAM = "GNUWIN32_LIB_PATH";
    public static final String SIMULATION_SYS_LIB_PATH_PARAM  = "SIMULATION_SYS_LIB_PATH";
    public static final String GNU_ARM_SPECIFIC_SYS_LIB_PATH_PARAM  = "GNU_ARM_SPECIFIC_SYS_LIB_PATH";
    public static final String ARM_SDT_SPECIFIC_SYS_LIB_PATH_PARAM  = "ARM_SDT_SPECIFIC_SYS_LIB_PATH";

    // LOCATION OF DEFAULT SRC PATH
    public static final String GNU_ARM_DEFAULT_SRC_PATH_PARAM  = "GNU_ARM_DEFAULT_SRC_PATH";
    public static final String ARM_SDT_DEFAULT_SRC_PATH_PARAM  = "ARM_SDT_DEFAULT_SRC_PATH";
    /**
     * The GNU_WIN32_LD_*_EXPORT_DEF_FILE options in IMakefileConst expand this value as
     * $(GNU_WIN32_DEFAULT_SRC_PATH).
     */
    public static final String GNU_WIN32_DEFAULT_SRC_PATH_PARAM  = "GNU_WIN32_DEFAULT_SRC_PATH";

    // JRE BIN PATH
    public static final String JRE_BIN_PATH_PARAM  = "JRE_BIN_PATH";

    // JAR FILES PATH
    public static final String JAR_FILES_PATH_PARAM  = "JAR_FILES_PATH";

    // IMPORTED LIB PATH
    public static final String IMPORTED_LIB_PATH_PARAM  = "IMPORTED_LIB_PATH";

    // IMPORTED COM MOD (common module) PATH
    public static final String IMPORTED_COM_MOD_PATH_PARAM  = "IMPORTED_COM_MOD_PATH";

    // MAKEFILE GENERATOR VARIABLES.MK FILE DEPENDENCY TO MK FILE
    public static final String VARS_MK_DEPENDENCY_PARAM    = "VARS_MK_DEPENDENCY";

    // OS VARIABLES.MK FILE DEPENDENCY
    public static final String OS_VARS_MK_DEPENDENCY_PARAM    = "OS_VARS_MK_DEPENDENCY";

    // PROJECT VAR MK FILE DEPENDENCIES
    public static final String PROJECTS_VARS_MK_DEPENDENCIES_PARAM    = "PROJECTS_VARS_MK_DEPENDENCIES";
}
