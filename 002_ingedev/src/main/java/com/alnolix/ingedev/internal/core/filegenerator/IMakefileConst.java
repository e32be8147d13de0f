package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringConstants;

public interface IMakefileConst
    extends IFileGeneratorConst
{
    // Makefile template names
    public static final String GNUARM_MOD_MAKEFILE_TEMPLATE_NAME  = "gnuarm_module_makefile.txt";   //$NON-NLS-N$
    /**
     * These values are resource file names, so they must stay identical to the template files on
     * disk. Module and library makefiles use separate templates for each toolchain.
     */
    public static final String GNUARM_LIB_MAKEFILE_TEMPLATE_NAME  = "gnuarm_library_makefile.txt"; //$NON-NLS-N$
    public static final String ARMSDT_MOD_MAKEFILE_TEMPLATE_NAME  = "armsdt_module_makefile.txt";  //$NON-NLS-N$
    public static final String ARMSDT_LIB_MAKEFILE_TEMPLATE_NAME  = "armsdt_library_makefile.txt"; //$NON-NLS-N$
    public static final String RES_MAKEFILE_TEMPLATE_NAME         = "resource_makefile.txt";       //$NON-NLS-N$
    public static final String GNUWIN32_MOD_MAKEFILE_TEMPLATE_NAME = "gnuwin32_module_makefile.txt"; //$NON-NLS-N$
    public static final String GNUWIN32_LIB_MAKEFILE_TEMPLATE_NAME = "gnuwin32_library_makefile.txt"; //$NON-NLS-N$
    /**
     * GNUWIN32 has its own resource template, kept apart from RES_MAKEFILE_TEMPLATE_NAME.
     */
    public static final String GNUWIN32_RES_MAKEFILE_TEMPLATE_NAME = "gnuwin32_resource_makefile.txt"; //$NON-NLS-N$

    // Variable definition
    public static final String GNUWIN32_LIBGCC                                 = "$(GNUWIN32_LIB_PATH)/gcc/mingw32/3.4.5/libgcc.a";                                                     //$NON-NLS-N$
    /**
     * The two parts join to " -d $(GNU_WIN32_DEFAULT_SRC_PATH)/...". The leading space lets the
     * value be appended straight onto an existing option string without a separator.
     */
    public static final String GNU_WIN32_LD_ING5_EXPORT_DEF_FILE               = " -" + "d $(GNU_WIN32_DEFAULT_SRC_PATH)/ingedev5SimuModuleExports.def";                  //$NON-NLS-N$
    /**
     * There are separate .def files for the main module and for other modules, and only one of
     * them applies to a given module.
     */
    public static final String GNU_WIN32_LD_ING6_MAIN_MODULE_EXPORT_DEF_FILE   = " -" + "d $(GNU_WIN32_DEFAULT_SRC_PATH)/mainModuleExports.def";                      //$NON-NLS-N$
    public static final String GNU_WIN32_LD_ING6_OTHER_MODULE_EXPORT_DEF_FILE  = " -" + "d $(GNU_WIN32_DEFAULT_SRC_PATH)/otherModuleExports.def";                   //$NON-NLS-N$

    /**
     * These are the two exact spellings of the module renumbering mode. Anything that compares
     * against them depends on this text.
     */
    public static final String AUTO_MODULE_RENUMBERING                         = "auto";            //$NON-NLS-N$
    public static final String MANU_MODULE_RENUMBERING                         = "manu";            //$NON-NLS-N$
    // XML resource file path
    public static final String P_XML_RESOURCE_FILE_PATH                        = "%XML_RESOURCE_FILE_PATH%"; //$NON-NLS-N$
    // Entry address
    public static final String P_ENTRY_ADDR                                    = "%ENTRY_ADDR%";                                                                    //$NON-NLS-N$
    // Compiler type
    public static final String P_COMPILER_TYPE                                 = "%COMPILER_TYPE%";                                                                 //$NON-NLS-N$
    // GNUARM compiler type
    public static final String P_GNUARM_COMPILER_TYPE                          = "%GNUARM_COMPILER_TYPE%";                                                          //$NON-NLS-N$
    // Config file name
    public static final String P_CONFIG_FILE_NAME                              = "%CONFIG_FILE_NAME%";                                                              //$NON-NLS-N$
    // Ingedev5 Sstem lib file name
    public static final String P_U32_SIMU_LIB_FILE_NAME                        = "%U32_SIMU_LIB_FILE_NAME%";                                                        //$NON-NLS-N$
    // Key name and key number
    public static final String P_KEY_NAME                                      = "%KEY_NAME%";                                                                      //$NON-NLS-N$
    /**
     * This is paired with P_KEY_NAME, and both are filled for the same key.
     */
    public static final String P_KEY_NUM                                       = "%KEY_NUM%";                                                                       //$NON-NLS-N$
    // Additional includes path
    public static final String P_USER_INCLUDES_PATH                            = "%USER_INCLUDES_PATH%";                                                            //$NON-NLS-N$
    // Additional (USER) Linked Libraries
    public static final String P_ADDITIONAL_LINKED_LIBS                        = "%ADDITIONAL_LINKED_LIBS%";                                                        //$NON-NLS-N$
    // Additional (COMPILER) System Libraries
    public static final String P_ADDITIONAL_SYST_LIBS                          = "%ADDITIONAL_SYST_LIBS%";                                                          //$NON-NLS-N$
    // Additional Inter module object
    public static final String P_INTER_MODULE_OBJS                             = "%INTER_MODULE_OBJS%";                                                             //$NON-NLS-N$
    /**
     * This is the same token used inside T_INTER_MOD_OBJECT_LINE. A single replacement over the
     * whole makefile therefore also rewrites every line built from that template.
     */
    public static final String P_INTER_MOD_OBJ_PATH                            = "%INTER_MOD_OBJ_PATH%";                                                            //$NON-NLS-N$
    // Print debug message
    public static final String P_PRINT_DEBUG_MESSAGE                           = "%PRINT_DEBUG_MESSAGE%";                                                           //$NON-NLS-N$
    // User objects
    public static final String P_USER_OBJECT_LIST                              = "%USER_OBJECT_LIST%";                                                              //$NON-NLS-N$
    // Link file inter module object
    public static final String P_LINK_FILE_INTER_MOD_OBJS                      = "%LINK_FILE_INTER_MOD_OBJS%";                                                      //$NON-NLS-N$
    // Compiler files rules
    public static final String P_COMPILER_FILES_RULES                          = "%COMPILER_FILES_RULES%";                                                          //$NON-NLS-N$
    // Heap size
    public static final String P_HEAP_SIZE                                     = "%HEAP_SIZE%";                                                                     //$NON-NLS-N$
    // AR option
    public static final String P_AR_OPT                                        = "%AR_OPT%";                                                                        //$NON-NLS-N$
    // SYS_LIB_NAME
    public static final String P_SYS_LIB_NAME                                  = "%SYS_LIB_NAME%";                                                                  //$NON-NLS-N$
    // Added lib project location
    public static final String P_PROJECT_LOCATION_VAR_NAME                     = "%PROJECT_LOCATION_VAR_NAME%";                                                     //$NON-NLS-N$
    // Added common module dependencies
    public static final String P_ADDED_COM_MOD_DEPENDENCIES                    = "%ADDED_COM_MOD_DEPENDENCIES%";                                                    //$NON-NLS-N$
    // Added common module binary files
    public static final String P_ADDED_BIN_FILES                               = "%ADDED_BIN_FILES%";                                                               //$NON-NLS-N$
    /**
     * This is the clean counterpart of P_ADDED_BIN_FILES. Each copy template writes to
     * "$(BIN_PATH)/<name>%FILE_NAME_EXTENSION%", and its clean template removes that same path, so
     * the two must change together.
     */
    public static final String P_CLEAN_ADDED_BIN_FILES                         = "%CLEAN_ADDED_BIN_FILES%";                                                         //$NON-NLS-N$
    // Module type
    public static final String P_MODULE_TYPE                                   = "%MODULE_TYPE%";                                                                   //$NON-NLS-N$
    // Module renumbering mode
    public static final String P_MODULE_REN_MODE                               = "%MODULE_REN_MODE%";                                                               //$NON-NLS-N$
    // Next module name
    public static final String P_NEXT_MOD_NAME                                 = "%NEXT_MOD_NAME%";                                                                 //$NON-NLS-N$
    // Max sizes
    public static final String P_HEADER_MAX_SIZE                               = "%HEADER_MAX_SIZE%";                                                               //$NON-NLS-N$
    /**
     * The three size limits are separate placeholders and are filled independently.
     */
    public static final String P_MODULE_MAX_SIZE                               = "%MODULE_MAX_SIZE%";                                                               //$NON-NLS-N$
    public static final String P_CODE_MAX_SIZE                                 = "%CODE_MAX_SIZE%";                                                                 //$NON-NLS-N$

    // OS vars makefile file
    public static final String P_OS_VARS_MK_FILE                               = "%OS_VARS_MK_FILE%";                                                               //$NON-NLS-N$

    // C and C++ language option for compilation
    public static final String P_LANGUAGE_OPT                                  = "%LANGUAGE_OPT%";                                                                  //$NON-NLS-N$

    // C/CPP GNU compilation command line
    public static final String C_CPP_GNU_COMPILATION_CMD_LINE                  = "\t" + "$(CC) " + P_LANGUAGE_OPT + " $(CC_OPTS) -MD -MP -o \"$@\" \"$<\"";  //$NON-NLS-N$

    // GNU compilation rule template
    public static final String T_GNU_COMPILATION_RULE =
        "$(OBJ_PATH)/%SRC_FILE_NAME%.o: %SRC_FILE_PATH_NAME% $(DEPENDENCIES) $(EXTRA_DEPENDENCIES)" + StringConstants.LINE_SEPARATOR +  //$NON-NLS-N$
        "\t@$(PRINTF)" + " \"'" + "%DISP_SRC_FILE_PATH_NAME%" + "' compilation in progress...\\n\"" + StringConstants.LINE_SEPARATOR  + //$NON-NLS-N$
        "%LANGUAGE_COMPILATION_LINE%" + StringConstants.LINE_SEPARATOR + //$NON-NLS-N$
        "ifeq ($(MAKECMDGOALS), $(OBJ_PATH)/" + "%SRC_FILE_NAME%" + ".o" + ")" + StringConstants.LINE_SEPARATOR +  //$NON-NLS-N$ //$NON-NLS-N$
        "\t@$(PRINTF)" + " \"" + "done!\\n\"" + StringConstants.LINE_SEPARATOR  + //$NON-NLS-N$
        "endif" + StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // GNU archive link add Libs command lline
    public static final String T_GNU_ARCHIVE_ADD_LIB_CMD =
        "\t@cd $(ADD_LIBS_OBJ_PATH);$(AR) $(AR_OPTS) ../$(TRG_FILE_NAME)" +         //$NON-NLS-N$
        " $(subst |,.o ,$(subst $(SPACE),\\ ," +                                   //$NON-NLS-N$
        "$(subst .o ,|,$(shell $(AR) -t %LIB_PATH_NAME%))))" + StringConstants.LINE_SEPARATOR;     //$NON-NLS-N$

    //  include option line template
    public static final String T_INC_OPTION_LINE = "-I\"%INC_PATH%\"";   //$NON-NLS-N$

    // Inter module object line template
    public static final String T_INTER_MOD_OBJECT_LINE = "%INTER_MOD_OBJ_PATH%/%SRC_FILE_NAME%.o";   //$NON-NLS-N$

    // Linked library with sources
    public static final String T_LINKED_LIBRARY_W_SOURCES_PATH_NAME = "$(" + P_PROJECT_LOCATION_VAR_NAME + ")"  //$NON-NLS-N$
                                                            + "/" + "Obj" + "/" + "%SUB_PROJECT_NAME%" + "/" + "%CONFIG_NAME%"  //$NON-NLS-N$  //$NON-NLS-N$
                                                            + "/" + "%SUB_PROJECT_NAME%" + "." + "lib"; //$NON-NLS-N$

    // Linked library without sources
    public static final String T_LINKED_LIBRARY_WO_SOURCES_PATH_NAME = "$(" + P_PROJECT_LOCATION_VAR_NAME + ")"  //$NON-NLS-N$
                                                              + "/" + "%SUB_PROJECT_NAME%" + "/" + "%CONFIG_NAME%"  //$NON-NLS-N$
                                                               + "/" + "%SUB_PROJECT_NAME%" + "." + "lib"; //$NON-NLS-N$


    // GNUARM SYS lib path
    public static final String T_GNU_ARM_SYS_LIBRARY_PATH_NAME = "$(GNU_ARM_SYS_LIB_PATH)/" + P_SYS_LIB_NAME; //$NON-NLS-N$

    // ARM SDT  ARCHIVE ADD LIB CMD
    public static final String T_ARM_SDT_ARCHIVE_ADD_LIB_CMD =
        "\t" + "@cd $(ADD_LIBS_OBJ_PATH);" +   //$NON-NLS-N$
        "$(AR) %DEFAULT_AR_OPTIONS% $(AR_SPEC_OPTS) -i" +  //$NON-NLS-N$
        " ../../../../$@ $(filter %.o %.obj,$(shell $(AR) -l %LIB_PATH_NAME%))"  //$NON-NLS-N$
        + StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // ARM SDT SYS lib pathh
    public static final String T_ARM_SDT_SYS_LIBRARY_PATH_NAME = "$(ARM_SDT_SYS_LIB_PATH)/" + P_SYS_LIB_NAME; //$NON-NLS-N$

    // Simulation SYS lib pathh
    public static final String T_SIMULATION_SYS_LIBRARY_PATH_NAME = "$(SIMULATION_SYS_LIB_PATH)/" + P_SYS_LIB_NAME; //$NON-NLS-N$

    // Added SYS lib paths
    public static final String T_ADD_GNU_ARM_SYS_LIBRARY_PATH_NAME = "$(GNU_ARM_SYS_LIB_PATH)/" + P_SYS_LIB_NAME; //$NON-NLS-N$
    /**
     * These strings equal the T_*_SYS_LIBRARY_PATH_NAME values above but are separate constants,
     * so editing one does not change the other.
     */
    public static final String T_ADD_ARM_SDT_SYS_LIBRARY_PATH_NAME = "$(ARM_SDT_SYS_LIB_PATH)/" + P_SYS_LIB_NAME; //$NON-NLS-N$
    public static final String T_ADD_SIMULATION_SYS_LIBRARY_PATH_NAME = "$(SIMULATION_SYS_LIB_PATH)/" + P_SYS_LIB_NAME; //$NON-NLS-N$

    // Added common module MK file include
    public static final String T_INCLUDE_ADDED_COM_MOD_MK =
        "include $(" +  P_PROJECT_LOCATION_VAR_NAME + ")" +
        "/" + "%SUB_PROJECT_NAME%" + "/" + "%CONFIG_NAME%" + "/" + "%MK_FILE_NAME%" + StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // Added common module file binary code (internal paths)
    public static final String T_ADDED_COM_MOD_W_SOURCES_BIN_PATH_NAME =  //$NON-NLS-N$
         "$(" + P_PROJECT_LOCATION_VAR_NAME + ")"  //$NON-NLS-N$
         + "/" + "$(BIN_DIR)"  //$NON-NLS-N$
         + "/" + "%CONFIG_NAME%"  //$NON-NLS-N$
         + "/" + "%BIN_FILE_NAME%"  //$NON-NLS-N$
         + "%FILE_NAME_EXTENSION%" ; //$NON-NLS-N$

    // Added common module file binary code (external paths)
    public static final String T_ADDED_COM_MOD_WO_SOURCES_BIN_PATH_NAME =  //$NON-NLS-N$
         "$(" + P_PROJECT_LOCATION_VAR_NAME + ")"  //$NON-NLS-N$
         + "/" + "%SUB_PROJECT_NAME%" + "/" + "%CONFIG_NAME%"  //$NON-NLS-N$ //$NON-NLS-N$
         + "/" + "$(%SUB_PROJECT_NAME_UPPER%_%CONFIG_NAME_UPPER%_BIN_NAME)"; //$NON-NLS-N$

    // Copy added binary file
    public static final String T_COPY_ADDED_BIN_FILE =
        "\t@$(CP)" + " \"$(subst \\ , ,$(" + P_PROJECT_LOCATION_VAR_NAME + ")"
                                           + "/" + "%SUB_PROJECT_NAME%" + "/" + "%CONFIG_NAME%"
                                           + "/" + "$(%SUB_PROJECT_NAME_UPPER%_%CONFIG_NAME_UPPER%_BIN_NAME))\"" //$NON-NLS-N$
                                        + " \"$(BIN_PATH)/$(%SUB_PROJECT_NAME_UPPER%_%CONFIG_NAME_UPPER%_BIN_NAME)" //$NON-NLS-N$
                                        + "%FILE_NAME_EXTENSION%\""+ StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // Clean added binary file
    public static final String T_CLEAN_ADDED_BIN_FILE =
        "\t@$(RM)" + " \"$(BIN_PATH)/$(%SUB_PROJECT_NAME_UPPER%_%CONFIG_NAME_UPPER%_BIN_NAME)"  //$NON-NLS-N$
                                      + "%FILE_NAME_EXTENSION%\""+ StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // Copy external binary file
    public static final String T_COPY_EXTERNAL_ADDED_BIN_FILE =
        "\t@$(CP)" + " " + "\"$(subst \\ , ,$(" + P_PROJECT_LOCATION_VAR_NAME + ")"
                                           + "/" + "$(BIN_DIR)" + "/" + "%CONFIG_NAME%" + "/" + "%BIN_FILE_NAME%" //$NON-NLS-N$   //$NON-NLS-N$
                                           + "%FILE_NAME_EXTENSION%" + ")" + "\""                                 //$NON-NLS-N$
                                        + " \"$(BIN_PATH)/" + "%BIN_FILE_NAME%"                     //$NON-NLS-N$
                                        + "%FILE_NAME_EXTENSION%\""+ StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // Clean external binary file
    public static final String T_CLEAN_EXTERNAL_ADDED_BIN_FILE =
        "\t@$(RM)" + " " + "\"$(BIN_PATH)/" + "%BIN_FILE_NAME%"   //$NON-NLS-N$  //$NON-NLS-N$
                                      + "%FILE_NAME_EXTENSION%\""+ StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // Add binary file line in TLV_ConfigXXX if added common module code is TLVed
    public static final String T_ADD_TLV_CFG_COM_MOD_BIN_FILE_LINE =
        "\t@$(GSAR)" + " -s\":x25P_%SUB_PROJECT_NAME_UPPER%_DF52_LINE:x25\"" +
              " -r\">>> DF52" + "  " + "# \\\"$(%SUB_PROJECT_NAME_UPPER%_%CONFIG_NAME_UPPER%_BIN_NAME)\\\"" +
              "      " + "; Associated common module code file name - added by INGEDEV\"" + //$NON-NLS-N$
              " $(TLV_CFG_LOCATION)" + " >nul" + StringConstants.LINE_SEPARATOR; //$NON-NLS-N$

    // Add binary file line in TLV_ConfigXXX if added common module code is TLVed
    public static final String T_ADD_TLV_CFG_EXTERNAL_COM_MOD_BIN_FILE_LINE =
        "\t@$(GSAR)" + " -s\":x25P_%SUB_PROJECT_NAME_UPPER%_DF52_LINE:x25\"" +
              " -r\">>> DF52" + "  " + "# \\\"" + "%BIN_FILE_NAME%" + "\\\"" + //$NON-NLS-N$
              "      " + "; Associated common module code file name - added by INGEDEV\"" +
              " $(TLV_CFG_LOCATION)" + " >nul" + StringConstants.LINE_SEPARATOR; //$NON-NLS-N$
}
