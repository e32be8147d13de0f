/*
 * Holds the text pieces a generator joins into the export makefile. Most values are make syntax
 * with %NAME% placeholders that must be replaced before the text is written. The pieces fit
 * together in a set order: a phony rule header from T_RULE; ifeq guards that test the subproject,
 * config, export format or strip flag against make variables, each closed with END_IF_CHECK; and
 * recipe lines that write variable files, zip, copy or delete. Every recipe line starts with a
 * tab, as make requires, and every piece ends with the line separator, so pieces can be joined
 * directly.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringConstants;

/**
 * Static constant strings used to generate the export makefile.
 */
public interface IExportMakefileConst extends IFileGeneratorConst
{
    /**
     * Template file name for the export makefile, on the same pattern as the other generators'
     * template name constants.
     */
    String EXPORT_MAKEFILE_TEMPLATE_NAME = "export_makefile.txt"; //$NON-NLS-1$
    String OLD_INGEDEV_FORMAT = "old"; //$NON-NLS-1$
    String NEW_INGEDEV_FORMAT = "new"; //$NON-NLS-1$
    
    /**
     * These placeholders stand for paths and values specific to one subproject or config; the
     * templates below build them into make text.
     */
    String P_COMMON_MK_PATH_NAME = "%COMMON_MK_PATH_NAME%"; //$NON-NLS-1$
    String P_MK_PATH_NAME = "%MK_PATH_NAME%"; //$NON-NLS-1$
    String P_EXP_FILE_PATH_NAME = "%EXP_FILE_PATH_NAME%"; //$NON-NLS-1$
    /**
     * Repeats the inherited constant with the same token, so either reference gives identical
     * text; keep both values equal if one changes.
     */
    String P_TOOLCHAIN_NAME = "%TOOLCHAIN_NAME%"; //$NON-NLS-1$
    String P_RULE_PREFIX = "%RULE_PREFIX%"; //$NON-NLS-1$
    String P_CC_OPTIONS = "%CC_OPTIONS%"; //$NON-NLS-1$
    String P_AS_OPTIONS = "%AS_OPTIONS%"; //$NON-NLS-1$
    String P_LD_OPTIONS = "%LD_OPTIONS%"; //$NON-NLS-1$
    String P_INGEDEV_FORMAT = "%INGEDEV_FORMAT%"; //$NON-NLS-1$
    String P_VERSION = "%VERSION%"; //$NON-NLS-1$
    String P_RELEASE = "%RELEASE%"; //$NON-NLS-1$
    String P_NUMBER = "%NUMBER%"; //$NON-NLS-1$
    String P_CPP_EXPORT = "%CPP_EXPORT%"; //$NON-NLS-1$
    String P_SUB_PROJECT_TYPE = "%SUB_PROJECT_TYPE%"; //$NON-NLS-1$
    /**
     * The same two redeclared zip tokens as in the parent interface, with equal values.
     */
    String P_ZIP_FILE_NAME = "%ZIP_FILE_NAME%"; //$NON-NLS-1$
    String P_ZIP_FILE_PATH_NAME = "%ZIP_FILE_PATH_NAME%"; //$NON-NLS-1$
    String P_FILE_PATH_NAME = "%FILE_PATH_NAME%"; //$NON-NLS-1$
    String P_ZIP_SRC_DIR_PATH = "%ZIP_SRC_DIR_PATH%"; //$NON-NLS-1$
    String P_MODULE_IMPORT_PATH = "%MODULE_IMPORT_PATH%"; //$NON-NLS-1$
    String P_FILE_OR_DIR_PATH = "%FILE_OR_DIR_PATH%"; //$NON-NLS-1$
    /**
     * The replacement is joined straight after CFG_NAME=%CONFIG_NAME% in the call lines with no
     * space between, so it must be empty or begin with a space.
     */
    String P_STRIP_SYMBOLS = "%STRIP_SYMBOLS%"; //$NON-NLS-1$
    String P_EXPORT_FORMAT = "%EXPORT_FORMAT%"; //$NON-NLS-1$
    String P_SUB_PROJECT_SUBTYPE = "%SUB_PROJECT_SUBTYPE%"; //$NON-NLS-1$
    String P_SUB_PROJECT_NUMBER = "%SUB_PROJECT_NUMBER%"; //$NON-NLS-1$
    String P_INC_FILE_PATH = "%INC_FILE_PATH%"; //$NON-NLS-1$

    // lines for the export makefile
    String STRIP_SYMBOLS_IF_CHECK = "ifeq \"$(STRIP_SYMBOLS)\" \"true\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
    
    // Rule lines
    String T_RULE = StringConstants.LINE_SEPARATOR
        + ".PHONY: " + P_RULE_PREFIX + P_SUB_PROJECT_NAME //$NON-NLS-1$    
        + StringConstants.LINE_SEPARATOR
        + P_RULE_PREFIX + P_SUB_PROJECT_NAME + ":" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * The make filter keeps only the words of EXPORT_SUBPROJECTS_LIST equal to the name, so the
     * branch is taken only when the name is in that list. With list "a b" and name b, filter gives
     * "b" and the test succeeds. The export batch line sets EXPORT_SUBPROJECTS_LIST.
     */
    String T_SUBPROJECT_CHECK_IN_LIST = "ifeq \"$(filter " + P_SUB_PROJECT_NAME + ",$(EXPORT_SUBPROJECTS_LIST))\" \"" + P_SUB_PROJECT_NAME + "\"" //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * The leading @ stops make from echoing the command, so only the printed banner shows.
     */
    String T_DISPLAY_EXPORT_INFO = "\t@$(PRINTF) \"                                     *-*-*\\n\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR
        + "\t@$(PRINTF) \"---------- Export sub-project '" + P_SUB_PROJECT_NAME + "' ----------\\n\"" //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * $(subst \,/,...) turns backslashes into forward slashes in the displayed path only.
     */
    String T_DISPLAY_ZIP_FILE_DONE_INFO = "\t@$(PRINTF) \"                                     *-*-*\\n\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR
        + "\t@$(PRINTF) \"'$(subst \\,/," + P_ZIP_FILE_PATH_NAME + ")' zip file generated.\\n\"" //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;    
    
    String T_DISPLAY_EXP_FILE_DONE_INFO = "\t@$(PRINTF) \"'$(subst \\,/," + P_EXP_FILE_PATH_NAME + ")' exp file generated.\\n\"" //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * Uses the literal %CONFIG_NAME% token rather than a constant; the test works like the
     * subproject list test, against EXPORT_CONFIGS_LIST.
     */
    String T_CONFIG_CHECK_IN_LIST = "ifeq \"$(filter %CONFIG_NAME%,$(EXPORT_CONFIGS_LIST))\" \"%CONFIG_NAME%\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * Compares the EXPORT_FORMAT make variable, which the export batch line takes from its fourth
     * argument, with a replaced format word.
     */
    String T_EXPORT_FORMAT_IF_CHECK = "ifeq \"$(EXPORT_FORMAT)\" \"" + P_EXPORT_FORMAT + "\"" //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * The single > creates or truncates the exp file, so this line must run before
     * T_INGEDEV5_EXP_FILE_SOURCE_HEADER_INFO, which appends with >>. $(subst \ , ,...) turns
     * escaped spaces back into plain spaces inside the quoted path.
     */
    String T_INGEDEV5_EXP_FILE_PROJECT_INFO = 
        "\t@$(PRINTF) \"PROJECT,\\\"" + P_SUB_PROJECT_NAME + "\\\",\\\"" + P_BIN_FILE_NAME + "\\\"," + P_SUB_PROJECT_TYPE + "," + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        P_SUB_PROJECT_SUBTYPE + "," + P_SUB_PROJECT_NUMBER + "," + P_VERSION + "," + P_RELEASE + ",0\\n\" > \"$(subst \\ , ," //$NON-NLS-1$ //$NON-NLS-2$
        + P_EXP_FILE_PATH_NAME + ")\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
    
    String T_INGEDEV5_EXP_FILE_SOURCE_HEADER_INFO = 
        "\t@$(PRINTF) \"SOURCE,Header Files,\\\"" + P_INC_FILE_PATH + "\\\"\\n\" >> \"$(subst \\ , ," + P_EXP_FILE_PATH_NAME + ")\"" //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * The first printf truncates the common mk file and the next two append to it, so this block
     * has to come before T_RULE_GENERAL_COM_MOD_INFORMATION. The padding lines up the equals
     * signs: VERSION plus three spaces and TYPE plus six both reach ten characters.
     */
    String T_RULE_GENERAL_INFORMATION = 
        "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + IFileGeneratorConst.VERSION_SUFFIX + "   = " + P_VERSION + "\\n\" > \"$(subst \\ , ," + P_COMMON_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + IFileGeneratorConst.RELEASE_SUFFIX + "   = " + P_RELEASE + "\\n\" >> \"$(subst \\ , ," + P_COMMON_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + IFileGeneratorConst.TYPE_SUFFIX + "      = " + P_SUB_PROJECT_TYPE + "\\n\" >> \"$(subst \\ , ," + P_COMMON_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    
    /**
     * Append only (>>), so it depends on T_RULE_GENERAL_INFORMATION having created the file first.
     * CPP_EXPORT is ten characters, so it gets no padding before the equals sign.
     */
    String T_RULE_GENERAL_COM_MOD_INFORMATION = 
        "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + IFileGeneratorConst.NUMBER_SUFFIX + "    = " + P_NUMBER + "\\n\" >> \"$(subst \\ , ," + P_COMMON_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + IFileGeneratorConst.CPP_EXPORT_SUFFIX + "= " + P_CPP_EXPORT + "\\n\" >> \"$(subst \\ , ," + P_COMMON_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
    /**
     * Writes SUBPROJECT_CONFIG_ variables into the per-config mk file. For subproject FOO and
     * config DBG the first line becomes FOO_DBG_TOOLCHAIN = followed by the toolchain name. The
     * first line truncates the file.
     */
    String T_RULE_LIBRARY_INFORMATION = 
        "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.TOOLCHAIN_VAR_SUFFIX + " = " + P_TOOLCHAIN_NAME + "\\n\" > \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.CC_OPTS_SUFFIX + "   = " + P_CC_OPTIONS + "\\n\" >> \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.AS_OPTS_SUFFIX + "   = " + P_AS_OPTIONS + "\\n\" >> \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
    /**
     * The same start as the library block plus LD_OPTS and BIN_NAME lines; it also truncates the
     * mk file on its first line.
     */
    String T_RULE_COMMON_MODULE_INFORMATION = 
        "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.TOOLCHAIN_VAR_SUFFIX + " = " + P_TOOLCHAIN_NAME + "\\n\" > \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.CC_OPTS_SUFFIX + "   = " + P_CC_OPTIONS + "\\n\" >> \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.AS_OPTS_SUFFIX + "   = " + P_AS_OPTIONS + "\\n\" >> \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.LD_OPTS_SUFFIX + "   = " + P_LD_OPTIONS + "\\n\" >> \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.BIN_NAME_SUFFIX + "  = " + P_BIN_FILE_NAME + "\\n\" >> \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    
    /**
     * Only appends, so it must follow one of the two blocks above, which create the mk file.
     */
    String T_RULE_INGEDEV_FORMAT_INFORMATION = 
        "\t@$(PRINTF) \"" + P_SUB_PROJECT_NAME_UPPER + "_" + P_CONFIG_NAME_UPPER + "_" + IFileGeneratorConst.FORMAT_VAR_SUFFIX + "    = " + P_INGEDEV_FORMAT + "\\n\" >> \"$(subst \\ , ," + P_MK_PATH_NAME + ")\"" + StringConstants.LINE_SEPARATOR; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    
    /**
     * Calls make again on the same makefile for one config, with the target built from rule prefix
     * and subproject name.
     */
    String T_MAKEFILE_CFG_CALL_LINE = 
        "\t\"$(MAKE)\" CFG_NAME=%CONFIG_NAME%" + P_STRIP_SYMBOLS + " -f\"%MAKEFILE_FILE_NAME%\" " + P_RULE_PREFIX + P_SUB_PROJECT_NAME //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * Passes the current EXPORT_FORMAT into the inner make as INGEDEV_FORMAT.
     */
    String T_MAKEFILE_CFG_INGEDEV_FORMAT_CALL_LINE = 
        "\t\"$(MAKE)\" CFG_NAME=%CONFIG_NAME% INGEDEV_FORMAT=$(EXPORT_FORMAT)" + P_STRIP_SYMBOLS + " -f\"%MAKEFILE_FILE_NAME%\" " + P_RULE_PREFIX + P_SUB_PROJECT_NAME //$NON-NLS-1$ //$NON-NLS-2$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * Prints the path with forward slashes before deleting, and removes it with escaped spaces
     * turned back into plain spaces.
     */
    String T_REMOVE_FILE_WITH_MESSAGE = 
        "\t@$(PRINTF) \"deleting file '$(subst \\,/," + P_FILE_PATH_NAME + ")'...\\n\"" + StringConstants.LINE_SEPARATOR //$NON-NLS-1$ //$NON-NLS-2$
        + "\t@$(RM) \"$(subst \\ , ," + P_FILE_PATH_NAME + ")\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * No leading @, so make echoes this command; the archiver's own output goes to /dev/null.
     */
    String T_ZIP_FILES_RECURSIVELY = 
        "\t$(ZIP) \"$(subst \\ , ," + P_ZIP_FILE_PATH_NAME + ")\" \"$(subst \\ , ," + P_ZIP_SRC_DIR_PATH + ")\" >/dev/null" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * The same as above, but run through the ZIP_ING5 tool variable instead of ZIP.
     */
    String T_ZIP_ING5_FILES_RECURSIVELY = 
        "\t$(ZIP_ING5) \"$(subst \\ , ," + P_ZIP_FILE_PATH_NAME + ")\" \"$(subst \\ , ," + P_ZIP_SRC_DIR_PATH + ")\" >/dev/null" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + StringConstants.LINE_SEPARATOR;
    
    /**
     * Deletes without a message, unlike T_REMOVE_FILE_WITH_MESSAGE.
     */
    String T_REMOVE_FILE_OR_DIR = 
        "\t@$(RM) \"$(subst \\ , ," + P_FILE_OR_DIR_PATH + ")\"" //$NON-NLS-1$
        + StringConstants.LINE_SEPARATOR;
}
