package com.alnolix.ingedev.generic.core.filegenerator;

/**
 * Constants only, never instantiated. The *_LIST values are semicolon-separated lists, so
 * ".cc;.cxx;.cpp" gives three C++ extensions. Source type codes and template/generated file types
 * both start at 0x00, so the two groups must not be compared with each other.
 */
public final class GenericFileGeneratorConsts {

    /** Extension of a C file. */
    public static final String C_FILE_EXTENSION                          = ".c";

    /** Extension of a header file. */
    public static final String H_FILE_EXTENSION                          = ".h";

    /** Extension of a library file. */
    public static final String LIB_FILE_EXTENSION                        = ".lib";

    /** Extension of a DLL file. */
    public static final String DLL_FILE_EXTENSION                        = ".dll";

    /** Extension of a OBJECT file. */
    public static final String OBJ_FILE_EXTENSION                        = ".o";

    /** Extension of a dependency file. */
    public static final String DEP_FILE_EXTENSION                        = ".d";

    /** Extension of a source C file. */
    public static final String C_SRC_FILE_EXTENSION_LIST                 = ".c";

    /** Extension list of a source C++ file. */
    public static final String CPP_SRC_FILE_EXTENSION_LIST               = ".cc;.cxx;.cpp";

    /** Extension list of a source ASSEMBLY file. */
    public static final String AS_SRC_FILE_EXTENSION_LIST                = ".s";

    /** Extension of a makefile. */
    public static final String MAKEFILE_FILE_EXTENSION                   = ".mk";

    /** Extension of a mapping file. */
    public static final String MAPPING_FILE_EXTENSION                    = ".map";

    /** File name of the library extraction. */
    public static final String EXPORT_LIB_FILENAME                       = "teliumlibProject.xml";

    /** In the GenericFileGeneratorConsts.MAKEFILE_FILE_EXTENSION file, macros to use for the makefile generation. */
    public static final String P_BIN_DIR                                 = "%BIN_DIR%";

    /**
     * Like P_BIN_DIR, a %-delimited macro name that marks where a value is inserted in makefile
     * text.
     */
    public static final String P_OBJ_DIR                                 = "%OBJ_DIR%";

    public static final String P_PROJECT_NAME                            = "%PROJECT_NAME%";

    public static final String P_COMPILER_VERSION                        = "%COMPILER_VERSION%";

    public static final String P_CONFIG_NAME                             = "%CONFIG_NAME%";

    public static final String P_PATH_COMPILER                           = "%PATH_COMPILER%";

    public static final String P_MAKEFILE_FILE_NAME                      = "%MAKEFILE_FILE_NAME%";

    public static final String P_MAPS                                    = "%MAPS%";

    public static final String P_RULE_STRING                             = "%RULE_STRING%";

    public static final String P_PATH                                    = "%PATH%";

    /** Context values. */
    public static final String BUILD_ACTION                              = "build";

    /**
     * The other context value next to BUILD_ACTION; keep both strings distinct.
     */
    public static final String CLEAN_ACTION                              = "clean";

    /** In the template file, macro to use for the rule name. */
    public static final String P_RULE_NAME                               = "%RULE_NAME%";

    /** Unknown source file type. */
    public static final int UNKNOWN_SRC_FILE_TYPE                        = 0x00;

    /** C source file type. */
    public static final int C_SRC_FILE_TYPE                              = 0x01;

    /** C++ source file type. */
    public static final int CPP_SRC_FILE_TYPE                            = 0x02;

    /** assembly file type. */
    public static final int AS_SRC_FILE_TYPE                             = 0x03;

    /** Template file type. */
    public static final int TEMPLATE_FILE_TYPE                           = 0x00;

    /** Generated file type. */
    public static final int GENERATED_FILE_TYPE                          = 0x01;

    /** Definition and declaration space character. */
    public static final String SPACE_CHAR                                = " ";

    /** GCC 4 option disabling the built-in fork. */
    public static final String GCC4_NO_WARNINGS                          = "-fno-builtin-fork";

    /**
     * Private so the constants holder cannot be instantiated.
     */
    private GenericFileGeneratorConsts() {
    }

}
