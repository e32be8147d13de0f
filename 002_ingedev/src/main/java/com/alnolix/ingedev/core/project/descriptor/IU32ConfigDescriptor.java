/*
 * Extends the generic configuration descriptor with the attribute names, value sets, defaults and
 * limits of a build configuration covering three toolchains: GNU ARM, ARM SDT and GNU Win32. Each
 * toolchain has its own optimization and custom compiler and linker option attributes. Its methods
 * clone a configuration, add module include paths for a project, swap a parent project name in
 * user includes, read terminal type, domain number and format flag as typed values, apply one
 * toolchain's defaults and migrate stored project data.
 */
package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Interface for configurations
 * 
 */
public interface IU32ConfigDescriptor extends IConfigDescriptor {

    String ATTR_TERMINAL_TYPE = "terminalType";
    String ATTR_COUNTRY_CODE = "countryCode";
    String ATTR_DOMAIN_NB = "domainNb";
    String ATTR_START_LINK_ADDR = "startLinkAddr";
    String ATTR_GNU_OPTIM_DISABLE_UNIT_AT_A_TIME = "gnuOptimDisableUnitAtATime";
    String ATTR_ARM_SDT_DISABLE_ZA1 = "armSdtDisableZa1";
    String ATTR_ARM_SDT_DISABLE_ZC = "armSdtDisableZc";
    String ATTR_GNU_OPTIMIZATION = "gnuOptim";
    String ATTR_ARM_SDT_OPTIMIZATION = "armSdtOptim";
    String ATTR_ARM_SDT_OPTIMIZATION_PRIORITY = "armSdtOptimPriority";
    String ATTR_CPU_MODE = "cpuMode";
    String ATTR_USE_COMPILER_NATIVE_INCS = "useCompilerNativeIncs";
    String ATTR_SET_NATIVE_INCS_HIGH_PRIORITY = "setNativeIncsHighPriority";
    /**
     * Custom options come as one compiler and one linker attribute per toolchain, six in all, and
     * each defaults to an empty string.
     */
    String ATTR_COMPILER_GNU_ARM_CUSTOM_OPTIONS = "compilerCustomOpt";
    String ATTR_COMPILER_ARM_SDT_CUSTOM_OPTIONS = "compilerArmSdtCustomOpt";
    String ATTR_COMPILER_GNU_WIN32_CUSTOM_OPTIONS = "compilerGnuWin32CustomOpt";
    String ATTR_LINKER_GNU_ARM_CUSTOM_OPTIONS = "linkerCustomOpt";
    String ATTR_LINKER_ARM_SDT_CUSTOM_OPTIONS = "linkerArmSdtCustomOpt";
    String ATTR_LINKER_GNU_WIN32_CUSTOM_OPTIONS = "linkerGnuWin32CustomOpt";
    String ATTR_AUTHORIZE_DEBUG = "authDebug";
    String ATTR_ENABLE_CPP_EXCEPTIONS = "enableCPPExceptions";
    String ATTR_MULTI_TASK_SELECTED = "multiTaskSelected";
    String ATTR_INGEDEV_5_FORMAT = "ingedev5Format";
    String ATTR_LINK_INTERMODULE_METHOD = "linkInterModuleMethod";
    String ATTR_HEAP_SIZE = "heapSize";
    String ATTR_MAIN_TASK_STACK_SIZE = "mainTaskStackSize";
    String ATTR_USE_SIGNING_BOX = "useSigningBox";
    String ATTR_KEY_NAME = "keyName";
    String ATTR_KEY_NB = "keyNb";

    /**
     * Values are compiler flag strings; "-O0" is shared by GNU none, ARM SDT none and ARM SDT
     * priority none, so the value alone does not show which attribute it came from.
     */
    String GNU_OPTIMIZATION_NONE = "-O0";
    String GNU_OPTIMIZATION_O1 = "-O1";
    String GNU_OPTIMIZATION_O2 = "-O2";
    String GNU_OPTIMIZATION_O3 = "-O3";
    String GNU_OPTIMIZATION_OS = "-Os";

    String ARM_SDT_OPTIMIZATION_NONE = "-O0";
    String ARM_SDT_OPTIMIZATION_O1 = "-O1";
    String ARM_SDT_OPTIMIZATION_O2 = "-O2";

    String ARM_SDT_OPTIMIZATION_PRIORITY_NONE = "-O0";
    String ARM_SDT_OPTIMIZATION_PRIORITY_TIME = "-Otime";
    String ARM_SDT_OPTIMIZATION_PRIORITY_SPACE = "-Ospace";

    /**
     * Two CPU modes, with thumb as the default.
     */
    String CPU_MODE_THUMB = "thumb";
    String CPU_MODE_ARM = "arm";

    /**
     * Three inter-module link methods: by object, or by library placed before or after user
     * libraries; the default is by object.
     */
    String LINK_INTERMODULE_BY_OBJ = "linkInterModuleByObj";
    String LINK_INTERMODULE_BY_LIB_BEFORE_USERLIBS = "linkInterModuleLibBeforeUserLibs";
    String LINK_INTERMODULE_BY_LIB_AFTER_USERLIBS = "linkInterModuleLibAfterUserLibs";

    String DEF_TERMINAL_TYPE = "0";

    /**
     * The default country code "WW" has the required COUNTRY_CODE_LENGTH of 2.
     */
    String DEF_COUNTRY_CODE = "WW";
    String DEF_DOMAIN_NB = "0";
    boolean DEF_ENABLE_CPP_EXCEPTIONS = false;
    boolean DEF_MULTI_TASK_SELECTED = false;
    boolean DEF_INGEDEV_5_FORMAT = false;
    /**
     * Unlike most boolean defaults here, this one is true, as is
     * DEF_SET_NATIVE_INCS_HIGH_PRIORITY.
     */
    boolean DEF_GNU_OPTIM_DISABLE_UNIT_AT_A_TIME = true;
    String DEF_START_LINK_ADDR = "0xc0000000";
    String DEF_CPU_MODE = CPU_MODE_THUMB;
    /**
     * GNU builds default to -Os; U32ConfigFactory switches its debug configuration to -O0.
     */
    String DEF_GNU_OPTIMIZATION = GNU_OPTIMIZATION_OS;
    String DEF_ARM_SDT_OPTIMIZATION = ARM_SDT_OPTIMIZATION_O2;
    String DEF_ARM_SDT_OPTIMIZATION_PRIORITY = ARM_SDT_OPTIMIZATION_PRIORITY_SPACE;
    String DEF_COMPILER_GNU_ARM_CUSTOM_OPTIONS = "";
    String DEF_COMPILER_ARM_SDT_CUSTOM_OPTIONS = "";
    String DEF_COMPILER_GNU_WIN32_CUSTOM_OPTIONS = "";
    String DEF_LINKER_GNU_ARM_CUSTOM_OPTIONS = "";
    String DEF_LINKER_ARM_SDT_CUSTOM_OPTIONS = "";
    String DEF_LINKER_GNU_WIN32_CUSTOM_OPTIONS = "";
    boolean DEF_AUTH_DEBUG = false;
    String DEF_POSTBUILD_COMMAND = "";
    String DEF_PREBUILD_COMMAND = "";
    String DEF_POSTBUILD_DESCRIPTION = "";
    String DEF_PREBUILD_DESCRIPTION = "";
    boolean DEF_USE_SIGNING_BOX = false;
    /**
     * The default key name embeds 31, matching DEF_KEY_NB, but the two are separate constants and
     * must be changed together.
     */
    String DEF_KEY_NAME = "Key31.key";
    String DEF_KEY_NB = "31";
    boolean DEF_ARM_SDT_DISABLE_ZA1 = false;
    boolean DEF_ARM_SDT_DISABLE_ZC = false;
    boolean DEF_USE_COMPILER_NATIVE_INCS = false;
    boolean DEF_SET_NATIVE_INCS_HIGH_PRIORITY = true;
    String DEF_LINK_INTERMODULE_METHOD = LINK_INTERMODULE_BY_OBJ;

    /**
     * Terminal type runs 0 to 99 and domain number 0 to 431; both defaults, "0", sit at the lower
     * bound.
     */
    int MIN_TERMINAL_TYPE = 0;
    int MAX_TERMINAL_TYPE = 99;
    int COUNTRY_CODE_LENGTH = 2;
    int MIN_DOMAIN_NB = 0;
    int MAX_DOMAIN_NB = 431;
    /**
     * Heap and main task stack defaults are plain ints with no limits declared here.
     */
    int DEF_HEAP_SIZE = 4096;
    int DEF_MAIN_TASK_STACK_SIZE = 2048;

    public IU32ConfigDescriptor cloneConfig();

    public void addModulesIncs(IProject project, IProjectContentDescriptor projectContent) throws CoreException;

    public void changeUserIncParentProject(String oldProjectName, String newProjectName);

    public int getTerminalType() throws CoreException;

    public int getDomainNumber() throws CoreException;

    public boolean isIngedev5Format() throws CoreException;

	/**
	 * U32ConfigFactory passes "gnuArm", "armSdt" or "gnuWin32" here as the toolchain name.
	 */
	public void setDefaultAttributes(String toolchainAttributeName);

	public void ingProject_4_0_To_4_1Migration(String xmlProjectRoot);

}
