package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.IBuildConfiguration;
import com.alnolix.ingedev.core.IElementDescriptor;
import com.alnolix.ingedev.core.IToolChain;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Defines the configuration descriptor of an U32 project object.
 * 
 * <parent>
 *    <elements>workspace</elements>
 * </parent>
 * <children>
 *    <elements>userDef</elements>
 *    <elements>modulesDef</elements>
 *    <elements>userIncs</elements>
 *    <elements>modulesIncs</elements>
 *    <elements>configCompilAttrs</elements>
 *    <elements>configLinkAttr</elements>
 * </children>
 *
 */
public interface IConfigDescriptor extends IElementDescriptor {
	// String attributes.
	// Terminal type string = integer encoded as a string between 0 and 99
	public static final String ATTR_TERMINAL_TYPE = "terminalType";
	// Country code string = 2 letter string
	public static final String ATTR_COUNTRY_CODE = "countryCode";
	// Domain number string = integer encoded as a string between 0 and 431
	public static final String ATTR_DOMAIN_NB = "domainNb";
	// Hexadecimal string
	public static final String ATTR_START_LINK_ADDR = "startLinkAddr";
	// String, one of the TOOLCHAIN_* values below.
	public static final String ATTR_TOOLCHAIN = "compiler";
	// String, one of the GNU_OPTIMIZATION_* values below
	public static final String ATTR_GNU_OPTIMIZATION = "gnuOptim";
	// String, one of the ARM_SDT_OPTIMIZATION_* values below
	public static final String ATTR_ARM_SDT_OPTIMIZATION = "armSdtOptim";
	// String, one of the ARM_SDT_OPTIMIZATION_PRIORITY_* values below 
	public static final String ATTR_ARM_SDT_OPTIMIZATION_PRIORITY = "armSdtOptimPriority";
	// String, set to either CPU_MODE_ARM or CPU_MODE_THUMB
	public static final String ATTR_CPU_MODE = "cpuMode";
	// User gnu arm compiler custom options
	public static final String ATTR_COMPILER_GNU_ARM_CUSTOM_OPTIONS = "compilerCustomOpt";
	// User arm sdt compiler custom options
	public static final String ATTR_COMPILER_ARM_SDT_CUSTOM_OPTIONS = "compilerArmSdtCustomOpt";
	// User gnu win32 compiler custom options
	public static final String ATTR_COMPILER_GNU_WIN32_CUSTOM_OPTIONS = "compilerGnuWin32CustomOpt";
	// User gnu arm linker custom options
	public static final String ATTR_LINKER_GNU_ARM_CUSTOM_OPTIONS = "linkerCustomOpt";
	// User arm sdt linker custom options
	public static final String ATTR_LINKER_ARM_SDT_CUSTOM_OPTIONS = "linkerArmSdtCustomOpt";
	// User gnu win32 linker custom options
	public static final String ATTR_LINKER_GNU_WIN32_CUSTOM_OPTIONS = "linkerGnuWin32CustomOpt";
		
	// Boolean attributes
	public static final String ATTR_AUTHORIZE_DEBUG = "authDebug";
	/**
	 * Boolean attributes are stored through setAttributeBoolean, as ConfigFactory does for
	 * ATTR_AUTHORIZE_DEBUG.
	 */
	public static final String ATTR_ENABLE_CPP_EXCEPTIONS = "enableCPPExceptions";
	/**
	 * Read by isIngedev5Format(). It is false by default, which selects the format where module
	 * includes are copied into the config.
	 */
	public static final String ATTR_INGEDEV_5_FORMAT = "ingedev5Format";
	
	// Toolchain names
	public static final String TOOLCHAIN_GNU_ARM = "gnuArm";
	/**
	 * Values of ATTR_TOOLCHAIN, whose key is "compiler", and the argument to setDefaultAttributes.
	 */
	public static final String TOOLCHAIN_ARM_SDT = "armSdt";
	public static final String TOOLCHAIN_GNU_WIN32 = "gnuWin32";
	
	// Predefined config names
	public static final String CONFIG_NONE = "";
	/**
	 * Names of the configs built by ConfigFactory. Mapped configs refer to configs by name, so
	 * renaming a constant no longer matches names already written to a descriptor.
	 */
	public static final String CONFIG_GNU_ARM_NAME = "GNU_ARM";
	/**
	 * Debug variant of GNU_ARM: ConfigFactory builds it with debug allowed and GNU optimization
	 * -O0.
	 */
	public static final String CONFIG_GNU_ARM_DEBUG_NAME = "GNU_ARM_DEBUG";
	/**
	 * Built only outside the Demo install, like both GNU_ARM configs.
	 */
	public static final String CONFIG_ARM_SDT_NAME = "ARM_SDT";
	/**
	 * Win32 simulation config; it is the only config created in the Demo install.
	 */
	public static final String CONFIG_SIMULATION_NAME = "SIMULATION";
	
	// GNU optimization values
	public static final String GNU_OPTIMIZATION_NONE = "-O0";
	/**
	 * Values of ATTR_GNU_OPTIMIZATION, written as compiler option strings.
	 */
	public static final String GNU_OPTIMIZATION_O1 = "-O1";
	public static final String GNU_OPTIMIZATION_O2 = "-O2";
	public static final String GNU_OPTIMIZATION_O3 = "-O3";
	/**
	 * Optimize for size; this is the GNU default through DEF_GNU_OPTIMIZATION.
	 */
	public static final String GNU_OPTIMIZATION_Os = "-Os";
	
	// ARM SDT optimization values
	public static final String ARM_SDT_OPTIMIZATION_NONE = "-O0";
	/**
	 * ARM SDT accepts only -O0 to -O2 here, and -O2 is the default. The "-O0" text is shared with
	 * the GNU and priority NONE values, so the attribute key, not the value, tells which setting
	 * is meant.
	 */
	public static final String ARM_SDT_OPTIMIZATION_O1 = "-O1";
	public static final String ARM_SDT_OPTIMIZATION_O2 = "-O2";
	
	// ARM SDT priority optimization values
	public static final String ARM_SDT_OPTIMIZATION_PRIORITY_NONE = "-O0";
	/**
	 * Values of ATTR_ARM_SDT_OPTIMIZATION_PRIORITY; -Ospace is the default.
	 */
	public static final String ARM_SDT_OPTIMIZATION_PRIORITY_TIME = "-Otime";
	public static final String ARM_SDT_OPTIMIZATION_PRIORITY_SPACE = "-Ospace";
	
	// CPU MODE values.
	public static final String CPU_MODE_THUMB = "thumb";
	/**
	 * Values of ATTR_CPU_MODE; thumb is the default.
	 */
	public static final String CPU_MODE_ARM = "arm";
		
	// Default values.
	public static final String DEF_TERMINAL_TYPE = "0";
	/**
	 * Default country code, two letters as COUNTRY_CODE_LENGTH requires.
	 */
	public static final String DEF_COUNTRY_CODE = "WW";
	/**
	 * Terminal type and domain number are stored as decimal strings. Both defaults, "0", sit at
	 * the bottom of their ranges.
	 */
	public static final String DEF_DOMAIN_NB = "0";

	/**
	 * Debug is off by default. Among the configs built by ConfigFactory, only GNU_ARM_DEBUG turns
	 * it on.
	 */
	public static final boolean DEF_AUTH_DEBUG = false;
	/**
	 * C++ exceptions stay off unless a config sets ATTR_ENABLE_CPP_EXCEPTIONS.
	 */
	public static final boolean DEF_ENABLE_CPP_EXCEPTIONS = false;
	
	public static final boolean DEF_INGEDEV_5_FORMAT = false;
	
	/**
	 * Hexadecimal string kept with its 0x prefix, as ATTR_START_LINK_ADDR expects.
	 */
	public static final String DEF_START_LINK_ADDR = "0xc0000000";
	/**
	 * These defaults alias the value constants above, so changing a value constant also changes
	 * its default.
	 */
	public static final String DEF_CPU_MODE = CPU_MODE_THUMB;
	public static final String DEF_GNU_OPTIMIZATION = GNU_OPTIMIZATION_Os;
	public static final String DEF_ARM_SDT_OPTIMIZATION = ARM_SDT_OPTIMIZATION_O2;
	public static final String DEF_ARM_SDT_OPTIMIZATION_PRIORITY = ARM_SDT_OPTIMIZATION_PRIORITY_SPACE;
	
	/**
	 * Custom option defaults are empty strings, one for each toolchain, on both the compiler and
	 * the linker side.
	 */
	public static final String DEF_COMPILER_GNU_ARM_CUSTOM_OPTIONS = "";
	public static final String DEF_COMPILER_ARM_SDT_CUSTOM_OPTIONS = "";
	public static final String DEF_COMPILER_GNU_WIN32_CUSTOM_OPTIONS = "";
	
	public static final String DEF_LINKER_GNU_ARM_CUSTOM_OPTIONS = "";
	public static final String DEF_LINKER_ARM_SDT_CUSTOM_OPTIONS = "";
	public static final String DEF_LINKER_GNU_WIN32_CUSTOM_OPTIONS = "";
	
	// Terminal type range (DO NOT MODIFY).
	public static final int MIN_TERMINAL_TYPE = 0;
	/**
	 * Inclusive bound: 99 is a valid terminal type and 100 is not, so the value fits in two
	 * decimal digits.
	 */
	public static final int MAX_TERMINAL_TYPE = 99;
	
	// Country code length (DO NOT MODIFY).
	public static final int COUNTRY_CODE_LENGTH = 2;
	
	// Domain number range (DO NOT MODIFY).
	public static final int MIN_DOMAIN_NB = 0;
	/**
	 * Inclusive bound: domain numbers run from 0 to 431, 432 values in all.
	 */
	public static final int MAX_DOMAIN_NB = 431;
	
	/**
	 * Clones the current configuration descriptor.<br>
	 * Creates a new configuration element for the document and fills it with
	 * the settings of the current one.
	 * 
	 * @return the cloned configuration descriptor.
	 */
	public IConfigDescriptor cloneConfig();

	/**
	 * Gets user defines, e.g. <code>FRANCE</code>, <code>TYPE_ETX</code>.<br>
	 * In the C code this corresponds to :<br>
	 *<br>
	 * 		<code>#define FRANCE</code><br>
	 * 		<code>#define TYPE_ETX</code><br>
	 * <br>
	 * The <code>TERMINAL_TYPE</code> and <code>DOMAIN_NB</code> defines should
	 * be automatically set by IngeDev.<br>
	 * Users should use the getter/setters instead of defining them.<br>
	 * If IngeDev4 was used, they appear in the UserDef list.<br>
	 * When they are not user cannot modify them<br>
	 * 
	 * @return the user defines as an array of string.
	 */
	public String[] getUserDefines();
	
	/**
	 * Gets user includes in the form
	 * 	<code>${PROJECT_PATH}/headerTest</code><br>
	 * <br>
	 * This corresponds in the C code to :<br>
	 * 
	 * 		<code>#include "${PROJECT_PATH}/headerTest/toto.h"</code>
	 * <br>
	 * @note Including files into the user includes is different from Including 
	 * them into the SOURCE FILES folder, even if they are not compiled.<br>
	 * 
	 * The files of the project includes their parent directory, so
	 * it is unnecessary to add them to the user includes, except if that file
	 * is put in an arborescent path like <code>${PROJECT_PATH}/sources/sound</code> ... :
	 * 
	 * <br> <br>
	 * -> For situation and code snippet :<br>
	 *
	 * <code>
	 * {PROJECT_NAME} <br>
	 *    +---- toto.c<br>
	 *    +---- toto.h<br>
	 *
	 *    +---- headerTest<br>
	 *             +---- titi.h<br>
	 *
	 *				
	 *   + [source files]<br>
	 *               +---- toto.c<br>
	 *    +----+  [header files]<br>
	 *                    +---- toto.h<br>
	 *					  +======USER INC (only title titi is included)<br>
	 *					           ${PROJECT_PATH}/headerTest<br>
	 *				</code><br>	
	 * 		
	 * -> C code of toto.c <br>
	 * 	<code>			
	 *#include "${PROJECT_PATH}/toto.h"<br>
	 *#include "${PROJECT_PATH}/headerTest/titi.h"	<br>
	 * </code><br>	
	 * 
	 * In this case, titi.h being in a arborescent path, the user must add
	 * <code>${PROJECT_PATH}/headerTest</code> to the USER INC list to enable titi.h to be found by INGEDEV5 compatibility ...<br>
	 * Conversely, if titi.h is directly present in the project, it shall not be necessary to add it.<br>
	 * @return the user includes as an array of string.
	 */
	public String[] getUserIncs();
	
	/**
	 * Sets the user defines. Overwrites existing one.
	 * 
	 * @param userDefines an array of string containing the user define name.
	 */
	public void setUserDefines(String[] userDefines);
	
	/**
	 * Adds a default define serial number ={proj name} to the current build configuration.
	 * Typically, this is added when configuration is created<br>
	 */
	public void addDefaultDefine();
	
	/**
	 * Gets default define
	 */
	public String getDefaultDefine();
	
	
	/**
	 * Sets the user includes. Overwrites existing ones.
	 * 
	 * @param userIncs an array of string containing the user includes.
	 * 		Relative paths shall be computed from the ${PROJECT_PATH}.
	 */
	public void setUserIncs(String[] userIncs);
	
	/**
	 * Adds a new include to the current configuration.
	 * 
	 * @param inc the user include to add as a single string.
	 */
	public void addUserInc(String inc);

	/**
	 * Removes a user include to the current configuration.
	 * 
	 * @param inc the user include to delete.
	 */
	public void removeUserInc(String inc);
	
	/**
	 * Builds the defines and includes of the Modules.<br>
	 * Clears previous module settings.<br>
	 * Uses the links of the project to do that.<br>
	 * 
	 * @param libsProject an Eclipse project.
	 * @param projectContent the project content descriptor.
	 */
	public void addModulesIncs(IProject libsProject, IProjectContentDescriptor projectContent) throws CoreException;
	
	/**
	 * Retrieves the toolchain associated with this configuration.
	 * 
	 * @return the toolchain associated with this configuration.
	 * 
	 * @throws CoreException if no toolchain exists
	 */
	public IToolChain getToolChain() throws CoreException;
	
	/**
	 * Retrieves the terminal type associated with this configuration.
	 * 
	 * @return the terminal type descriptor.
	 * 
	 * @throws CoreException if no terminal type exists
	 */
	public int getTerminalType() throws CoreException;
	
	/**
	 * Retrieves the domain nb associated with this configuration.
	 * 
	 * @return the domain nb.
	 * 
	 * @throws CoreException if no domain nb exists
	 */
	public int getDomainNumber() throws CoreException;
	
	/**
	 * Converts this config into a build one.
	 * 
	 * @return the converted build configuration.
	 * 
	 * @throws CoreException if the conversion fails
	 */
	public IBuildConfiguration toBuildConfiguration() throws CoreException;
	
	/**
	 * Sets default attributes for the config
	 * 
	 * @param toolchainName The toolchain name (TOOLCHAIN_GNU_ARM, TOOLCHAIN_ARM_SDT or TOOLCHAIN_GNU_WIN32)
	 */
	public void setDefaultAttributes(String toolchainName);
	
	/**
	 * Tells of the configuration is using the old format from Ingedev 5 format or new format (where definitive copies of modules includes are done)
	 * @return true if the project is using old format, false otherwise
	 */
	public boolean isIngedev5Format() throws CoreException;
}
