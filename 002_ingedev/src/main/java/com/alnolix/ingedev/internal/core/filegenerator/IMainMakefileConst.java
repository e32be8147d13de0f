package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.StringConstants;

/**
 * Contains some constants linked to the main makefile generator
 *
 */
public interface IMainMakefileConst extends IFileGeneratorConst {

	/** The main makefile template name */
	String MAIN_MAKEFILE_TEMPLATE_NAME = "main_makefile.txt";

	/** The dependency suffix */
	String DEP_SUFFIX = "DEP";

	/** The binary configuration file suffix */
	String BIN_CFG_FILE_SUFFIX = "BIN_CFG_FILE";

	/** The name suffix */
	String NAME_SUFFIX = "NAME";

	/** The main makefile template parameters */

	/** The configuration list */
	String P_CONFIGS_LIST = "%CONFIGS_LIST%";

	/** The configuration list for simulation */
	public static final String P_CONFIGS_SIMU_LIST = "%CONFIGS_SIMU_LIST%";

	/** The package general variables */
	String P_PACKAGE_GENERAL_VARS = "%PACKAGE_GENERAL_VARS%";

	/** The buildDwnlPackage rules */
	String P_BUILDDWLPACKAGE_RULES = "%BUILDDWLPACKAGE_RULES%";

	/** The cleanDwnlPackage rules */
	String P_CLEANDWLPACKAGE_RULES = "%CLEANDWLPACKAGE_RULES%";

	/** The buildSimuPackage rules */
	public static final String P_BUILDSIMUPACKAGE_RULES = "%BUILDSIMUPACKAGE_RULES%";

	/** The cleanSimuPackage rules */
	public static final String P_CLEANSIMUPACKAGE_RULES = "%CLEANSIMUPACKAGE_RULES%";

	/** The VBS path and file name */
	String P_VBS_PATH_NAME = "%VBS_PATH_NAME%";

	/** The ordered build rules list */
	String P_ORDERED_BUILD_RULES_LIST = "%ORDERED_BUILD_RULES_LIST%";

	/** The rule name in upper case */
	String P_RULE_NAME_UPPER = "%RULE_NAME_UPPER%";

	/** The rule dependencies */
	String P_RULE_DEPENDENCIES = "%RULE_DEPENDENCIES%";

	/** The binary configuration file name template parameter */
	String P_BIN_CFG_FILE = "%BIN_CFG_FILE%";

	/** The application name template parameter */
	String P_APPLI_NAME = "%APPLI_NAME%";

	/** The simulator xml file name */
	public static final String P_SIMU_XML_FILE_NAME = "%SIMU_XML_FILE_NAME%";

	/** The simulator mki file name */
	public static final String P_MKI_FILE_NAME = "%MKI_FILE_NAME%";

	/** The simulator config file name */
	public static final String P_SIMUL_CFG_FILE_NAME = "%SIMUL_CFG_FILE_NAME%";

	/** The ZIP files commands */
	String P_ZIP_FILES_CMDS = "%ZIP_FILES_CMDS%";

	/** The makefile relative pathname */
	String P_MAKEFILE_RELATIVE_PATH_NAME = "%MAKEFILE_RELATIVE_PATH_NAME%";

	/** The mapped configuration name */
	String P_MAPPED_CONFIG_NAME = "%MAPPED_CONFIG_NAME%";

	/** The download data temporary path */
	String P_DWL_DATA_ROOT_TMP_PATH = "%DWL_DATA_ROOT_TMP_PATH%";

	/** The simulation data temporary path */
	public static final String P_SIMU_DATA_ROOT_TMP_PATH = "%SIMU_DATA_ROOT_TMP_PATH%";

	/** The data dependencies */
	String P_DATA_DEPENDENCIES = "%DATA_DEPENDENCIES%";

	/** The prebuild command by configuration */
	String P_PREBUILD_COMMAND_BY_CONFIG = "%PREBUILD_COMMAND_BY_CONFIG%";

	/** The postbuild command by configuration */
	String P_POSTBUILD_COMMAND_BY_CONFIG = "%POSTBUILD_COMMAND_BY_CONFIG%";

	/** The prebuild command template parameter */
	String P_PREBUILD_COMMAND = "%PREBUILD_COMMAND%";

	/** The postbuild command template parameter */
	String P_POSTBUILD_COMMAND = "%POSTBUILD_COMMAND%";

	/** The added project location variable name */
	String P_ADDED_PROJECT_LOCATION_VAR_NAME = "%ADDED_PROJECT_LOCATION_VAR_NAME%";

	/** The text line fragments */

	/** The clean dwnl package command */
	String T_CLEANDWLPACKAGE_COMMAND = "ifeq \"$(CFG_NAME)\" \"%CONFIG_NAME%\"" + StringConstants.LINE_SEPARATOR
		+ "	@$(PRINTF) \"deleting download package file '$(BIN_PATH)/" + "%PACKAGE_NAME%" + "'...\\n\"" + StringConstants.LINE_SEPARATOR + "	@$(RM) \"$(BIN_PATH)/"
			+ "%PACKAGE_NAME%" + "\"" + StringConstants.LINE_SEPARATOR + "endif";

	/** The clean simu package command */
	public static final String T_CLEANSIMUPACKAGE_COMMAND = "	@$(PRINTF) \"deleting simulation package file '$(BIN_PATH)/%PACKAGE_NAME%'...\\n\""
		+ StringConstants.LINE_SEPARATOR + "	@$(RM) \"$(BIN_PATH)/" + "%PACKAGE_NAME%" + "\"" + StringConstants.LINE_SEPARATOR;

	/** The binary dependency */
	static final String T_BINARY_DEPENDENCY = "$(BIN_PATH)/%BIN_FILE_NAME% ";

	/** The simulator xml file dependency */
	public static final String T_SIMU_XML_DEPENDENCY = "$(CFG_PATH)/%SIMU_XML_FILE_NAME% ";

	/** The simulator mki and config file dependency */
	public static final String T_SIMU_INGEDEV5_DEPENDENCY = "$(CFG_PATH)/%MKI_FILE_NAME% $(CFG_PATH)/%SIMUL_CFG_FILE_NAME% ";

	/** The build phony rule */
	String T_BUILD_PHONY_RULE = ".PHONY: %RULE_NAME%" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_" + DEP_SUFFIX + " = makefile.mk" + StringConstants.LINE_SEPARATOR;

	/** The clean phony rule */
	String T_CLEAN_PHONY_RULE = ".PHONY: %RULE_NAME%" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_" + DEP_SUFFIX + " =" + StringConstants.LINE_SEPARATOR;

	/** The generic external library or communication module phony rule */
	String T_EXTERNAL_LIB_OR_COM_MOD_PHONY_RULE = ".PHONY: %RULE_NAME%" + StringConstants.LINE_SEPARATOR;

	/** The dependencies prebuild command */
	String T_PREBUILD_COMMAND_RULE = "ifeq \"$(CFG_NAME)\" \"%CONFIG_NAME%\"" + StringConstants.LINE_SEPARATOR + "	" + "%PREBUILD_COMMAND%" + StringConstants.LINE_SEPARATOR + "endif"
			+ StringConstants.LINE_SEPARATOR;

	/** The dependencies postbuild command */
	String T_POSTBUILD_COMMAND_RULE = "ifeq \"$(CFG_NAME)\" \"%CONFIG_NAME%\"" + StringConstants.LINE_SEPARATOR + "	" + "%POSTBUILD_COMMAND%" + StringConstants.LINE_SEPARATOR + "endif"
			+ StringConstants.LINE_SEPARATOR;

	/** The rule dependencies */
	String T_RULE_DEPENDENCIES = "ifeq \"$(CFG_NAME)\" \"%CONFIG_NAME%\"" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_" + DEP_SUFFIX + " += " + "%RULE_DEPENDENCIES%"
			+ StringConstants.LINE_SEPARATOR + "endif" + StringConstants.LINE_SEPARATOR;

	/** The generic package initialization rule */
	String T_PACKAGE_RULE_VARIABLES_INIT = "%RULE_NAME_UPPER%_DEP = %DATA_DEPENDENCIES% makefile.mk" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_"
			+ BIN_CFG_FILE_SUFFIX + " =" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_" + "APP_NAME" + " =" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_"
			+ NAME_SUFFIX + " =" + StringConstants.LINE_SEPARATOR;

	/** The generic package rule variables */
	String T_PACKAGE_RULE_VARIABLES = "ifeq \"$(CFG_NAME)\" \"%CONFIG_NAME%\"" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_" + DEP_SUFFIX + " += "
			+ "%RULE_DEPENDENCIES%" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_" + BIN_CFG_FILE_SUFFIX + " = " + "%BIN_CFG_FILE%" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%"
			+ "_" + "APP_NAME" + " = " + "%APPLI_NAME%" + StringConstants.LINE_SEPARATOR + "%RULE_NAME_UPPER%" + "_" + NAME_SUFFIX + " = " + "%PACKAGE_NAME%" + StringConstants.LINE_SEPARATOR
			+ "endif" + StringConstants.LINE_SEPARATOR;

	/** The generic rule */
	String T_RULE = StringConstants.LINE_SEPARATOR + "%RULE_NAME%" + ": $(" + "%RULE_NAME_UPPER%" + "_" + DEP_SUFFIX + ")" + StringConstants.LINE_SEPARATOR + "	\"$(MAKE)\" -f\"" + "%SUB_PROJECT_NAME%"
			+ "/$(CFG_NAME)/" + "%MAKEFILE_FILE_NAME%" + "\"" + " " + "%RULE_STRING%" + StringConstants.LINE_SEPARATOR + StringConstants.LINE_SEPARATOR;

	/** The generic rule header for external libraries and communication modules */
	String T_RULE_EXTERNAL_LIB_OR_COM_MOD_HEADER = System.getProperty("line.separator") + "%RULE_NAME%" + ":" + StringConstants.LINE_SEPARATOR;

	/** The generic rule for external libraries and communication modules */
	String T_RULE_EXTERNAL_LIB_OR_COM_MOD = "ifeq \"$(CFG_NAME)\" \"%CONFIG_NAME%\"" + StringConstants.LINE_SEPARATOR + "	\"$(MAKE)\" -C\"$(subst \\ ,"
			+ " ,$(" + "%ADDED_PROJECT_LOCATION_VAR_NAME%" + "))\" -f\"$(subst \\ ," + " ,$(" + "%ADDED_PROJECT_LOCATION_VAR_NAME%" + ")/" + "%MAKEFILE_FILE_NAME%"
			+ ")\" CFG_NAME=" + "%MAPPED_CONFIG_NAME%" + " " + "%RULE_STRING%" + StringConstants.LINE_SEPARATOR + "endif" + StringConstants.LINE_SEPARATOR;

	/** The clean binary command */
	String T_CLEAN_BIN_FILE_COMMAND = "	@$(RM) \"$(BIN_PATH)/%BIN_FILE_NAME%\"" + StringConstants.LINE_SEPARATOR;

	/** The configuration check */
	String T_CONFIG_CHECK = "ifeq \"$(CFG_NAME)\" \"%CONFIG_NAME%\"" + StringConstants.LINE_SEPARATOR;

	/** The simulation call to data makefile */
	public static final String SIMU_CALL_DATA_MAKEFILE = "	\"$(MAKE)\" -f\"data.mk\" PACKAGE_APP_NAME=$(BUILDSIMUPACKAGE_APP_NAME) build" + StringConstants.LINE_SEPARATOR;

}
