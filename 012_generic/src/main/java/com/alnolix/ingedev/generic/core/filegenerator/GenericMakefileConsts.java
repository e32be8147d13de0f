/*
 * Holds %NAME% placeholder tokens and makefile text templates for per-source compile rules,
 * dependency files, library object extraction, link lists and archive commands, in separate ARM
 * SDT and GNU forms. The templates are built once, when the class loads, from these placeholders,
 * the extensions in GenericFileGeneratorConsts and ICommonConstants.LINE_SEPARATOR. They carry
 * tokens such as %SRC_FILE_NAME% as literal text until a caller substitutes real values. Recipe
 * lines begin with the tab that make requires.
 */
package com.alnolix.ingedev.generic.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.ICommonConstants;

public final class GenericMakefileConsts {
    /**
     * Plain text rather than a %...% token, so substitution leaves it untouched.
     */
    public static final String  ADDITONAL_LIBS_OBJ_DIR                             = "_addLibsObj";

    public static final String  P_ADD_LIBS_OBJ_DIR                                 = "%ADD_LIBS_OBJ_DIR%";

    public static final String  P_TARGET_FILE_NAME                                  = "%TARGET_FILE_NAME%";

    public static final String  P_MAPPING_DEF_NAME                                  = "%MAPPING_DEF_NAME%";

    public static final String  P_DEFAULT_CC_OPTIONS                                = "%DEFAULT_CC_OPTIONS%";

    public static final String  P_USER_CC_OPTIONS                                   = "%USER_CC_OPTIONS%";

    public static final String  P_DEFAULT_DEFINE                                    = "%DEFAULT_DEFINE%";

    public static final String  P_USER_DEFINES                                      = "%USER_DEFINES%";

    public static final String  P_ADDITIONAL_MK_FILES                               = "%ADDITIONAL_MK_FILES%";

    public static final String  P_DEFAULT_AS_OPTIONS                                = "%DEFAULT_AS_OPTIONS%";

    public static final String  P_USER_AS_OPTIONS                                   = "%USER_AS_OPTIONS%";

    public static final String  P_DEFAULT_AS_DEFINE                                 = "%DEFAULT_AS_DEFINE%";

    public static final String  P_USER_AS_DEFINES                                   = "%USER_AS_DEFINES%";

    public static final String  P_DEFAULT_LD_OPTIONS                                = "%DEFAULT_LD_OPTIONS%";

    public static final String  P_USER_LD_OPTIONS                                   = "%USER_LD_OPTIONS%";

    public static final String  P_DEFAULT_OD_OPTIONS                                = "%DEFAULT_OD_OPTIONS%";

    public static final String  P_DEFAULT_CC_LD_OPTIONS                             = "%DEFAULT_CC_LD_OPTIONS%";

    public static final String  P_USER_CC_LD_OPTIONS                                = "%USER_CC_LD_OPTIONS%";

    public static final String  P_DEFAULT_AR_OPTIONS                                = "%DEFAULT_AR_OPTIONS%";

    public static final String  P_USER_AR_OPTIONS                                   = "%USER_AR_OPTIONS%";

    public static final String  P_LINK_FILE_SRC_OBJS                                = "%LINK_FILE_SRC_OBJS%";

    public static final String  P_ARCHIVE_SRC_OBJS_LINES                            = "%ARCHIVE_SRC_OBJS_LINES%";

    public static final String  P_OBJ_FILE_PATH_NAME                                = "%OBJ_FILE_PATH_NAME%";

    public static final String  P_AR_OBJ_FILES                                      = "%AR_OBJ_FILES%";

    public static final String  P_AR_OPT                                            = "%AR_OPT%";

    public static final String  P_ADD_LIB_FILES_EXTRACT_CMD_LINES                   = "%ADD_LIB_FILES_EXTRACT_CMD_LINES%";

    public static final String  P_ADD_LIB_FILES_CMD_LINES                           = "%ADD_LIB_FILES_CMD_LINES%";

    public static final String  P_SRC_FILE_NAME                                     = "%SRC_FILE_NAME%";

    public static final String  P_INTER_OPTS_FILE                                   = "%INTER_OPTS_FILE%";

    public static final String  P_SRC_FILE_PATH_NAME                                = "%SRC_FILE_PATH_NAME%";

    public static final String  P_DISP_SRC_FILE_PATH_NAME                           = "%DISP_SRC_FILE_PATH_NAME%";

    public static final String  P_INC_PATH                                          = "%INC_PATH%";

    public static final String  P_INC_SYSTEM_PATH                                   = "%INC_SYSTEM_PATH%";

    public static final String  P_LANGUAGE_COMPILATION_LINE                         = "%LANGUAGE_COMPILATION_LINE%";

    public static final String  P_MK_FILE_NAME                                      = "%MK_FILE_NAME%";

    public static final String  P_LIB_PATH_NAME                                     = "%LIB_PATH_NAME%";

    public static final String  P_FILE_NAME_EXTENSION                               = "%FILE_NAME_EXTENSION%";

    /**
     * $@ is the object being built and $< its first prerequisite, the source file; the extra
     * compiler options come from the file named by $(INTER_CC_OPTS).
     */
    public static String        C_ARM_SDT_COMPILATION_CMD_LINE                      = "\t$(CC) $(CC_SPEC_OPTS) -o \"$@\" \"$<\" -via $(INTER_CC_OPTS)";

    /**
     * For $@ = $(OBJ_PATH)/main.o, $(basename $@).d is $(OBJ_PATH)/main.d, the same file that
     * T_COMPILATION_INCLUDE_DEP_FILE later includes.
     */
    public static String        C_ARM_SDT_DEPENDENCY_CMD_LINE                       = "\t$(CC) $(CC_SPEC_OPTS) -M \"$<\" -via $(INTER_CC_OPTS) > \"$(basename $@).d\"";

    /**
     * --MD writes the dependency file beside the object under the same basename, so the include
     * template finds it with no post-processing.
     */
    public static String        AS_GNU_COMPILATION_CMD_LINE                         = "\t$(AS) $(AS_OPTS) --MD $(basename $@).d -o \"$@\" \"$<\"";

    public static String        AS_ARM_SDT_COMPILATION_CMD_LINE                     = "\t$(AS) $(AS_SPEC_OPTS) -depend $(basename $@).d -o \"$@\" \"$<\" -via $(INTER_AS_OPTS)";

    /**
     * Three silent commands, joined by line separators, rewrite the .d file in place: backslashes
     * become forward slashes, spaces become backslash-space, and the target's bare file name
     * becomes its full path $@. Slashes are converted first because the escape step adds
     * backslashes that the first step would otherwise turn into slashes. Output goes to /dev/null
     * to keep the build log quiet.
     */
    public static String        ARM_SDT_DEPENDENCIES_CMD_LINE                       = "\t@$(GSAR) -s\"\\\\\" -r\"/\" \"$(basename $@).d\" >/dev/null" + ICommonConstants.LINE_SEPARATOR + "\t@$(GSAR) -s\" \" -r\"\\ \""
                                                                                            + " \"$(basename $@).d\" >/dev/null" + ICommonConstants.LINE_SEPARATOR + "\t@$(GSAR) -s\"$(notdir $@)\" -r\"$@\""
                                                                                            + " \"$(basename $@).d\" >/dev/null";

    /**
     * The leading - lets make skip a .d file that does not exist yet, as on a first build. ifneq
     * skips the include only when the goal is exactly clean; "make clean all" still includes it.
     */
    public static String        T_COMPILATION_INCLUDE_DEP_FILE                      = "ifneq ($(MAKECMDGOALS), clean)" + ICommonConstants.LINE_SEPARATOR + "-include $(OBJ_PATH)/" + P_SRC_FILE_NAME
                                                                                            + GenericFileGeneratorConsts.DEP_FILE_EXTENSION + ICommonConstants.LINE_SEPARATOR + "endif"
                                                                                            + ICommonConstants.LINE_SEPARATOR;

    /**
     * With %SRC_FILE_NAME% = main this targets $(OBJ_PATH)/main.o. Because the options file is a
     * prerequisite, changing it forces a recompile.
     */
    public static String        T_ARM_SDT_COMPILATION_RULE_HEADER                   = "$(OBJ_PATH)/" + P_SRC_FILE_NAME + GenericFileGeneratorConsts.OBJ_FILE_EXTENSION + ": " + P_SRC_FILE_PATH_NAME + " "
                                                                                            + P_INTER_OPTS_FILE + " $(DEPENDENCIES) $(EXTRA_DEPENDENCIES)" + ICommonConstants.LINE_SEPARATOR;

    /**
     * %LANGUAGE_COMPILATION_LINE% sits at column zero, so the text put in its place must bring its
     * own leading tab, as the *_CMD_LINE constants do. done! is printed only when make was asked
     * for this one object file.
     */
    public static String        T_ARM_SDT_COMPILATION_RULE_BODY                     = "\t@$(PRINTF) \"'" + P_DISP_SRC_FILE_PATH_NAME + "' compilation in progress...\\n\"" + ICommonConstants.LINE_SEPARATOR + P_LANGUAGE_COMPILATION_LINE
                                                                                            + ICommonConstants.LINE_SEPARATOR
                                                                                            + "ifeq ($(MAKECMDGOALS), $(OBJ_PATH)/"
                                                                                            + P_SRC_FILE_NAME
                                                                                            + GenericFileGeneratorConsts.OBJ_FILE_EXTENSION
                                                                                            + ")"
                                                                                            + ICommonConstants.LINE_SEPARATOR + "\t@$(PRINTF) \"done!\\n\"" + ICommonConstants.LINE_SEPARATOR
                                                                                            + "endif"
                                                                                            + ICommonConstants.LINE_SEPARATOR;

    /**
     * $(subst \ , ,...) turns escaped spaces back into plain spaces for the progress message only;
     * the command itself gets the path unchanged. Members matching *.o* are extracted into
     * $(ADD_LIBS_OBJ_PATH).
     */
    public static String        T_ARM_SDT_EXTRACT_ADD_LIB_CMD                       = "\t@$(PRINTF) \"'$(subst \\ , ,"
                                                                                            + P_LIB_PATH_NAME
                                                                                            + ")' library object files extraction in progress...\\n\""
                                                                                            + ICommonConstants.LINE_SEPARATOR + "\t$(AR) -e" + " -t $(ADD_LIBS_OBJ_PATH) " + P_LIB_PATH_NAME + " *"
                                                                                            + GenericFileGeneratorConsts.OBJ_FILE_EXTENSION + "*" + ICommonConstants.LINE_SEPARATOR;

    /**
     * cd and $(AR) share one recipe line because make runs each recipe line in its own shell; on
     * separate lines the extraction would run in the old directory.
     */
    public static String        T_GNU_EXTRACT_ADD_LIB_CMD                           = "\t@$(PRINTF) \"'$(subst \\ , ,"
                                                                                            + P_LIB_PATH_NAME
                                                                                            + ")' library object files extraction in progress...\\n\""
                                                                                            + ICommonConstants.LINE_SEPARATOR + "\t@cd $(ADD_LIBS_OBJ_PATH);$(AR) -xo " + P_LIB_PATH_NAME + ICommonConstants.LINE_SEPARATOR;

    /**
     * Gives an object path without a tab or line break, e.g. $(OBJ_PATH)/main.o, so it can be
     * listed inside other lines.
     */
    public static String        T_OBJECT_LINE                                       = "$(OBJ_PATH)/" + P_SRC_FILE_NAME + GenericFileGeneratorConsts.OBJ_FILE_EXTENSION;

    /**
     * >> appends one object path and a newline to the target file, so one line per object builds
     * the link list.
     */
    public static String        T_LINK_FILE_OBJ_LINE                                = "\t@$(PRINTF) \"" + P_OBJ_FILE_PATH_NAME + "\\n\" >> $@";

    /**
     * Unlike the GNU form, it keeps a separate %AR_OPT% slot between the options and the archive
     * name $@, with the object list last.
     */
    public static String        T_AR_ARM_SDT_CMD_LINE                               = "\t$(AR) " + P_DEFAULT_AR_OPTIONS + " $(AR_SPEC_OPTS) " + P_AR_OPT + " $@ " + P_AR_OBJ_FILES;

    public static String        T_AR_GNU_CMD_LINE                                   = "\t$(AR) $(AR_OPTS) $@ " + P_AR_OBJ_FILES;

    /**
     * $(error) stops make when this recipe is expanded, which happens only if the target actually
     * has to be rebuilt.
     */
    public static String        T_SPACE_IN_FILE_NAME_ARM_LINKER_ERROR               = "\t@$(error ARM Linker error: cannot manage file with spaces in name (" + P_SRC_FILE_PATH_NAME + "))";

    /**
     * Stops make in the same way when a C++ source reaches this rule, naming the file in the
     * message.
     */
    public static String        T_CPP_FILE_ARM_COMPILER_ERROR                       = "\t@$(error make: [C++ compilation is not supported '" + P_SRC_FILE_PATH_NAME + "'] Error)";

    /**
     * The backslash at line end continues the makefile line; the space before it keeps
     * neighbouring items apart once the lines are joined.
     */
    public static String        MAKEFILE_LINE_FEED                                  = " \\";

    public static String        AR_ARM_SDT_CREATE_ARCHIVE_OPT                       = "-c";

    public static String        AR_ARM_SDT_INSERT_IN_ARCHIVE_OPT                    = "-i";

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * holder for these constants.
     */
    private GenericMakefileConsts() {
    }

}
