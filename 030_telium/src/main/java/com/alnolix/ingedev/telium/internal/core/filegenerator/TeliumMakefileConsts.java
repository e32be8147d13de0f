/*
 * Collects the template file names, condition keys, %NAME% placeholders and ready-made make rule
 * fragments used when producing Telium makefiles. Template names pick a toolchain and output kind,
 * and condition keys are plain identifiers. Placeholders and rule fragments carry tokens such as
 * %SRC_FILE_NAME% or %LIB_PATH_NAME%, which have to be replaced with real values before the text
 * is written, or make sees the literal token. Multi-line fragments are joined with
 * ICommonConstants.LINE_SEPARATOR, so the output follows that separator.
 */
package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.ICommonConstants;

/**
 * TeliumMakefileConsts describes the constants used for telium makefile generation
 * 
 */
public final class TeliumMakefileConsts {

	/**
	 * Template names are file names ending in .txt, like the ant template name read through
	 * TeliumManageFileContent.getFileContent; the prefix names the toolchain, and the _system
	 * variants are separate templates.
	 */
	public static final String GNUARM_DLL_APPLI_MAKEFILE_TEMPLATE_NAME = "gnuarm_dll_appli_makefile.txt";
	
	public static final String GNUARMSYS_APPLI_MAKEFILE_TEMPLATE_NAME = "gnuarm_appli_makefile_system.txt";
	public static final String GNUARMSYS_DLL_MAKEFILE_TEMPLATE_NAME = "gnuarm_dll_makefile_system.txt";
	public static final String GNUARMSYS_LIB_MAKEFILE_TEMPLATE_NAME = "gnuarm_lib_makefile_system.txt";
	public static final String GNUARM_LIB_MAKEFILE_TEMPLATE_NAME = "gnuarm_lib_makefile.txt";
    public static final String ARMSDT_DLL_APPLI_MAKEFILE_TEMPLATE_NAME = "armsdt_dll_appli_makefile.txt";
    public static final String ARMRVDS_DLL_MAKEFILE_SYSTEM_TEMPLATE_NAME = "armrvds_dll_makefile_system.txt";

    public static final String ARMRVDS_LIB_MAKEFILE_SYSTEM_TEMPLATE_NAME = "armrvds_lib_makefile_system.txt";
    public static final String ARMRVDS_APPLI_MAKEFILE_SYSTEM_TEMPLATE_NAME = "armrvds_appli_makefile_system.txt";

    public static final String ARMSDT_LIB_MAKEFILE_TEMPLATE_NAME = "armsdt_lib_makefile.txt";
    public static final String GNUWIN32_APPLI_MAKEFILE_TEMPLATE_NAME = "gnuwin32_appli_makefile.txt";
	public static final String GNUWIN32_LIB_MAKEFILE_TEMPLATE_NAME = "gnuwin32_lib_makefile.txt";
	
	
	
	/**
	 * Condition keys are bare identifiers without percent signs, unlike the P_ placeholders below;
	 * most are camel case, but haslstgeneration and hasldopts are all lower case.
	 */
	public static final String HAS_USER_INCS_FILTER = "hasUserIncsFilter";
	public static final String HAS_SYSTEM_INCS_FILTER = "hasSystemIncsFilter";
	public static final String HAS_USER_ASM_INCS_FILTER = "hasUserAsmIncsFilter";
	public static final String HAS_SYSTEM_ASM_INCS_FILTER = "hasSystemAsmIncsFilter";
	
	public static final String HAS_SIMPLE_LIBS_FILTER = "hasSimpleLibsFilter";
	public static final String HAS_IMPORTED_LIBS_FILTER = "hasImportedLibsFilter";
	public static final String HAS_LIBS = "hasLibs";
	public static final String HAS_LST_GENERATION = "haslstgeneration";
	public static final String HAS_PROJECT_LIBS_FILTER = "hasProjectLibsFilter";
	public static final String HAS_LD_OPTS = "hasldopts";
	/**
	 * IS_RVDS and IS_GNU471 hold plain words rather than has-prefixed keys, and IS_GNU471 holds a
	 * target triple string as written.
	 */
	public static final String IS_RVDS = "rvds";
	public static final String IS_GNU471 = "arm-ingenico-linux-gnueabi";
	public static final String HAS_LIB_STATIC = "libstatic";
	
	public static final String HAS_PACKAGES_LIBS_FILTER = "hasPackagesLibsFilter";
	public static final String HAS_PACKAGES_INCS_FILTER = "hasPackagesIncsFilter";
	public static final String HAS_PACKAGES_DEFINES_FILTER = "hasPackagesDefinesFilter";
	public static final String HAS_ADDITIONAL_MAKEFILES_FILTER = "hasAdditionalMakefilesFilter";
	public static final String HAS_BUFFER_OVERFLOW_PROTECTION_FILTER = "hasBufferOverFlowProtectionFilter";
	
	public static final String HAS_STARTUP_FILE = "hasStartupFile";
	public static final String HAS_SYSTEM_LIBS = "hasSystemLibs";	
	public static final String HAS_MAPPING_DEF = "hasMappingDef";
	
	public static final String IS_OS = "is_os";
	
	
	
	
	
	
	/**
	 * Each placeholder here has to be replaced in the template text before the makefile can be
	 * used.
	 */
	public static final String P_DEFAULT_SYSTEM_OBJ_PATH = "%DEFAULT_SYSTEM_OBJ_PATH%";
	
	
	public static final String P_USER_INCLUDES = "%USER_INCLUDES%";
	public static final String P_SYSTEM_INCLUDES = "%SYSTEM_INCLUDES%";
	
	public static final String P_USER_AS_INCLUDES = "%USER_AS_INCLUDES%";
	public static final String P_SYSTEM_AS_INCLUDES = "%SYSTEM_AS_INCLUDES%";
	
	
	public static final String P_PROJECT_LIBS_INCLUDES = "%PROJECT_LIBS_INCLUDES%";
	public static final String P_PACKAGES_INCLUDES = "%PACKAGES_INCLUDES%";
	
	
	public static final String P_SYSROOT_LIB = "%SYSROOT_LIB%";
	public static final String P_TGCC_LIB = "%TGCC_LIB%";
	public static final String P_SIMPLE_LIBS = "%SIMPLE_LIBS%";
	public static final String P_MAP_DEF_FILE = "%MAP_DEF_FILE%";
	

	public static final String P_IMPORTED_LIBS = "%IMPORTED_LIBS%";
	public static final String P_PROJECT_LIBS = "%PROJECT_LIBS%";
	public static final String P_PACKAGES_LIBS = "%PACKAGES_LIBS%";
	public static final String P_USER_LIBS = "%USER_LIBS%";
	public static final String P_SYSTEM_LIBS_PATH = "%SYSTEM_LIBS_PATH%";
	public static final String P_SYSTEM_LIBS = "%SYSTEM_LIBS%";
	public static final String P_DEFAULT_SIMU_LIBS_PATH = "%DEFAULT_SIMU_LIBS_PATH%";
	
	
	
	public static final String P_PACKAGES_DEFINES = "%PACKAGES_DEFINES%";
	public static final String P_PACKAGES_AS_DEFINES = "%PACKAGES_AS_DEFINES%";
	
	
	public static final String P_USER_OBJECTS = "%USER_OBJECTS%";
	public static final String P_COMPILATION_RULES = "%COMPILATION_RULES%";

	
	public static final String P_C_LIB_PATH = "%C_LIB_PATH%";
	public static final String P_CPP_LIB_PATH = "%CPP_LIB_PATH%";
	public static final String P_GCC_LIB_PATH = "%GCC_LIB_PATH%";

	public static final String P_DEPENDENT_PROJECT_MAKEFILES_CALL_RULES = "%DEPENDENT_PROJECT_MAKEFILES_CALL_RULES%";
	public static final String P_PROJECT_DIR = "%PROJECT_DIR%";
	public static final String P_SIMU_VISUALC_OBJ_PATH = "%SIMU_VISUALC_OBJ_PATH%";
	public static final String P_MAKEFILE_RELATIVE_PATH = "%MAKEFILE_RELATIVE_PATH%";

	
	
	//GNU Compilation command lines.
	public static String C_GNU_COMPILATION_CMD_LINE = "	$(CC) $(CC_OPTS) -MMD -MP -o \"$@\" \"$<\"";
	public static String C_GNU_COMPILATION_CMD_LINE_OS = "	$(CC) $(CC_OPTS) -o \"$@\" \"$<\"";
	/**
	 * -T names a linker script, and $< expands to the rule's first prerequisite.
	 */
	public static String MAPPING_VALUE = "-T $<";
    
	//GNU Compilation rules.
	public static String T_GNU_COMPILATION_RULE_HEADER = "$(OBJ_PATH)/%SRC_FILE_NAME%.o: %SRC_FILE_PATH_NAME% $(DEPENDENCIES) $(EXTRA_DEPENDENCIES)" + ICommonConstants.LINE_SEPARATOR;
	/**
	 * The body prints a progress line, then runs whatever replaces %LANGUAGE_COMPILATION_LINE%.
	 * Through the ifeq on MAKECMDGOALS, it prints done! only when that single object was the goal
	 * named on the make command line.
	 */
	public static String T_GNU_COMPILATION_RULE_BODY = "	@$(PRINTF) \"'%DISP_SRC_FILE_PATH_NAME%' compilation in progress...\\n\"" + ICommonConstants.LINE_SEPARATOR + "%LANGUAGE_COMPILATION_LINE%" + ICommonConstants.LINE_SEPARATOR + "ifeq ($(MAKECMDGOALS), $(OBJ_PATH)/" + "%SRC_FILE_NAME%" + ".o" + ")"+ ICommonConstants.LINE_SEPARATOR + "	@$(PRINTF) \"done!\\n\"" + ICommonConstants.LINE_SEPARATOR + "endif" + ICommonConstants.LINE_SEPARATOR;
	
	//GNU Add Archive commands.
	public static String T_GNU_ARCHIVE_ADD_LIB_CMD = "	@cd $(ADD_LIBS_OBJ_PATH);$(AR) $(AR_OPTS) ../../../$@ $(subst |,.o ,$(subst $(SPACE),\\ ,$(subst .o ,|,$(shell $(AR) -t %LIB_PATH_NAME%))))" + ICommonConstants.LINE_SEPARATOR;
	
	//ARM SDT Specific AS & CC dependencies commands lines.
	public static String ARM_SDT_DEPENDENCIES_CMD_LINE_ASSEMBLER = "	@$(GSAR) -s\"\\\\\" -r\"/\" \"$(basename $@).d\" >/dev/null" + ICommonConstants.LINE_SEPARATOR + "	@$(GSAR) -s\" \" -r\"\\ \"" + " \"$(basename $@).d\" >/dev/null";
	public static String ARM_SDT_DEPENDENCIES_CMD_LINE_COMPILER = ARM_SDT_DEPENDENCIES_CMD_LINE_ASSEMBLER + ICommonConstants.LINE_SEPARATOR + "	@$(GSAR) -s\"$(notdir $@)\" -r\"$@\"" + " \"$(basename $@).d\" >/dev/null";

    // ARM RVDS Specific AS & CC compilation commands lines.                                               
    public static String AS_ARM_RVDS_COMPILATION_CMD_LINE = "	$(AS) $(AS_SPEC_OPTS) --depend=$(basename $@).d --depend_format=unix_escaped -o \"$@\" \"$<\" --via=\"$(INTER_AS_OPTS)\"";
    public static String C_ARM_RVDS_COMPILATION_CMD_LINE = "	$(CC) $(CC_SPEC_OPTS) --depend=$(basename $@).d --depend_format=unix_escaped -o \"$@\" \"$<\" --via=\"$(INTER_CC_OPTS)\"";
    
	// ARM RVDS CC dependency command line.
	public static String C_ARM_RVDS_DEPENDENCY_CMD_LINE = "	$(CC) $(CC_SPEC_OPTS) -M \"$<\" --via=\"$(INTER_CC_OPTS)\" > \"$(basename $@).d\"";
	
	//GNU Include line.
	public static String T_INCLUDE_LINE = "-I\"%INC_PATH%\"";
	public static String T_INCLUDE_SYSTEM_LINE = "-J\"%INC_SYSTEM_PATH%\"";
	
	//Dependent project makefile initiation rule.
	public static String T_CALL_DEPENDENT_PROJECT_MAKEFILE = "	\"$(MAKE)\" -C\"%PROJECT_DIR%\" -f\"%MAKEFILE_RELATIVE_PATH%\" $(MAKECMDGOALS)" + ICommonConstants.LINE_SEPARATOR;

	//Makefile line feed.
	public static String MAKEFILE_LINE_FEED = " \\";
	
	//Error raised when a C++ file is compiled while C++ compilation is disabled.
	public static String T_CPP_FILE_NOT_ALLOWED_ERROR = "	@$(error Error: C++ compilation is not allowed and must be enabled in project properties (%SRC_FILE_PATH_NAME%))";
	
//===================================ARM SDT COMMANDS====================================================//
	
	// ARM SDT Add Archive commands
	public static String T_ARM_SDT_ARCHIVE_ADD_LIB_CMD  = "	@cd $(ADD_LIBS_OBJ_PATH);$(AR) %DEFAULT_AR_OPTIONS% $(AR_SPEC_OPTS) -i ../../../$@ $(filter %.o %.obj,$(shell $(AR) -l %LIB_PATH_NAME%))" + ICommonConstants.LINE_SEPARATOR;

//=================================== ARM RVDS COMMANDS ====================================================//
    
    // ARM RVDS Add Archive commands
    public static String T_ARM_RVDS_ARCHIVE_ADD_LIB_CMD = "	@cd $(ADD_LIBS_OBJ_PATH);$(AR) %DEFAULT_AR_OPTIONS% $(AR_SPEC_OPTS) -r ../../../$@ $(filter %.o %.obj,$(shell $(AR) -t %LIB_PATH_NAME%))" + ICommonConstants.LINE_SEPARATOR;

    // ARM RVDS temporary object files extraction used to add library to current library
    public static String T_ARM_RVDS_EXTRACT_ADD_LIB_CMD = "	@$(PRINTF) \"'$(subst \\ , ,%LIB_PATH_NAME%)' library object files extraction in progress...\\n\"" + ICommonConstants.LINE_SEPARATOR
            + "	@cd $(ADD_LIBS_OBJ_PATH);$(AR) -x " + "%LIB_PATH_NAME%" + " *" + ICommonConstants.LINE_SEPARATOR;

    /**
     * For the RVDS archiver, -r inserts members into an existing archive and --create makes a new
     * one.
     */
    public static String AR_ARM_RVDS_INSERT_IN_ARCHIVE_OPT = "-r";
    public static String AR_ARM_RVDS_CREATE_ARCHIVE_OPT = "--create";

	/**
	 * Default constructor.
	 */
	private TeliumMakefileConsts() {
		//Nothing to do
	}
}
