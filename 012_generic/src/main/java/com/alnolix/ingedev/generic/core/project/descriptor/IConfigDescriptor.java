/*
 * Declares the settings of one build configuration's descriptor. It gives constants naming
 * toolchains, toolchain groups, families and configurations, and accessors for C and assembler
 * defines, user and system include paths, user system libraries with their options, and pre- and
 * post-build commands. Callers get the selected toolchain with getToolChain or all candidates with
 * getToolChains, and convert the descriptor with toBuildConfiguration. Those three, and the two
 * toolchain-specific define getters, declare CoreException.
 */
package com.alnolix.ingedev.generic.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.IToolChain;

import org.eclipse.core.runtime.CoreException;

public interface IConfigDescriptor extends IElementDescriptor {
	/*
	 * "Static" part : constants
	 */
	//toolchain
	public static final String  ATTR_TOOLCHAIN  = "compiler";
	
	//current toolchain version
	public static final String TOOLCHAIN_GNU3_ARM_VERSION ="3.4.3";
	public static final String TOOLCHAIN_GNU4_ARM_VERSION = "4.3.4";
	/**
	 * The v7 and v5 variants share the value 4.7.1, so these version strings alone cannot tell the
	 * two apart; only the toolchain name constants below, with their _v7 and _v5 suffixes, do.
	 */
	public static final String TOOLCHAIN_GNU471_V7_ARM_VERSION = "4.7.1";
	public static final String TOOLCHAIN_GNU471_V5_ARM_VERSION = "4.7.1";
	
	//toolchain name
	public static final String TOOLCHAIN_GNU3_ARM = "gnuArm";
	public static final String TOOLCHAIN_GNU4_ARM = "gnuArm4";
	public static final String TOOLCHAIN_GNU471_V7_ARM = "gnuArm471_v7";
	public static final String TOOLCHAIN_GNU471_V5_ARM = "gnuArm471_v5";
	public static final String TOOLCHAIN_ARM_SDT  = "armSdt";
	public static final String TOOLCHAIN_ARM_RVDS = "armRvds";
	public static final String TOOLCHAIN_GNU_WIN32 = "gnuWin32";
	
	//groups of toolchain
	public static final String GROUP_TOOLCHAIN_ALL = "allToolchains";
	/**
	 * Each group name is its own string and its value need not repeat the constant's name; for
	 * example GROUP_TOOLCHAIN_GNU_GNU holds gnuArmGnuArm4.
	 */
	public static final String GROUP_TOOLCHAIN_ARM_SDT_GNU_ARM = "armSdtGnuArm";
	public static final String GROUP_TOOLCHAIN_GNU_ARM_GNU_WIN32 = "gnuArmGnuWin32";
	public static final String GROUP_TOOLCHAIN_ARM_SDT_GNU_WIN32 = "amSdtGnuWin32";
	public static final String GROUP_TOOLCHAIN_GNU_GNU = "gnuArmGnuArm4";
	public static final String GROUP_TOOLCHAIN_GNU_471_V5_V7 = "GnuArm471_v5v7";
	public static final String GROUP_TOOLCHAIN_RVDS_GNU_471_V5_V7 = "RvdsGnuArm471_v5v7";
	public static final String GROUP_TOOLCHAIN_RVDS_GNU_471_V5 = "RvdsGnuArm471_v5";
	public static final String GROUP_TOOLCHAIN_RVDS_GNU_471_V7 = "RvdsGnuArm471_v7";
	public static final String GROUP_TOOLCHAIN_GNU_GNU_471_V5 = "GnuGnuArm471_v5";
	public static final String GROUP_TOOLCHAIN_GNU_GNU_471_V7 = "GnuGnuArm471_v7";
	public static final String GROUP_TOOLCHAIN_GNU_GNU_471_V5_V7 = "GnuGnuArm471_v5v7";
	public static final String GROUP_TOOLCHAIN_ARM_RVDS_GNU_ARM = "ArmRvdsGnuArm";
	
	//families
	public static final String GNU_ARM_FAMILLY  = "GNU_ARM_FAMILLY"; // normal configuration
	public static final String GNU_WIN32_FAMILLY = "GNU_WIN32_FAMILLY"; // simulation
	public static final String ARM_SDT_FAMILLY  = "ARM_SDT_FAMILLY";  // normal on objet configuration
	public static final String ARM_RVDS_FAMILLY = "ARM_RVDS_FAMILLY"; // normal on Objet (trough ARM SDT || rvds ARM) configuration
	
	public static final String ARM_FAMILLY ="ARM_FAMILLY"; 
    //Config_name
	public static final String CONFIG_NONE = ""; 
	public static final String CONFIG_DEFAULT_RESOURCE = "DEFAULT_RESOURCE"; 
	public static final String CONFIG_GNU_ARM_NAME = "GNU_ARM"; // normal configuration
	public static final String CONFIG_GNU_ARM_RELEASE_NAME = "GNU_ARM_RELEASE"; // normal configuration
	public static final String CONFIG_GNU_ARM_DEBUG_NAME = "GNU_ARM_DEBUG"; // normal configuration
	public static final String CONFIG_ARM_SDT_NAME = "ARM_SDT";  // normal on objet configuration
	public static final String CONFIG_ARM_SDT_RELEASE_NAME = "ARM_SDT_RELEASE";  // normal on objet configuration
	public static final String CONFIG_ARM_RVDS_NAME = "ARM_RVDS"; // normal on Objet (trough ARM SDT || rvds ARM) configuration
	public static final String CONFIG_ARM_RVDS_RELEASE_NAME = "ARM_RVDS_RELEASE"; // normal on Objet (trough ARM SDT || rvds ARM) configuration
	/**
	 * These two configuration names contain spaces, unlike the upper-case underscore identifiers
	 * around them.
	 */
	public static final String ALL_CONFIGURATIONS_NAME = "All Configurations";
	public static final String ALL_TERMINAL_CONFIGURATIONS_NAME = "All Terminal Configurations";
	public static final String CONFIG_SIMULATION_NAME = "SIMULATION"; // simulation
	
	/**
	 * These variants declare CoreException, unlike the plain getUserDefines and getAsmUserDefines
	 * below, so callers must handle a failure there.
	 */
	public String [] getUserDefinesForToolChain() throws CoreException ;
	public String [] getAsmUserDefinesForToolChain() throws CoreException ;
	/**
	 * Defines and include paths come in parallel C and assembler (Asm) sets; the include lists
	 * also get per-entry add and remove methods, while defines are only set or read as whole
	 * arrays.
	 */
	public String[] getUserDefines();
	public String[] getAsmUserDefines();
	public String[] getUserIncs();
	public String[] getSystemIncs();
	public String[] getAsmUserIncs();
	public void    setUserDefines(String [] defines);
	public void    setAsmUserDefines(String [] defines);
	
	public void removeAsmUserDefines();
	public void removeUserDefines();
	public void removeDefaultDefine();
	public void removeAsmUserIncs();
	public void removeAsmSystemIncs();
	public void removeUserIncs();
	public void    setUserIncs(String [] includes);
	public void    setSystemIncs(String [] includes);
	public void    setAsmUserIncs(String [] includes);
	public void    setAsmSystemIncs(String [] includes);
	public void    addUserInc(String inc);
	public void    addSystemInc(String inc);
	public void    removeUserInc(String inc);
	public void    removeSystemInc(String inc);
	public void    addAsmUserInc(String inc);
	public void    addAsmSystemInc(String inc);
	public void    removeAsmUserInc(String inc);
	public void    removeAsmSystemInc(String inc);
	/**
	 * getDefaultDefine is overloaded, one form taking a String and one taking nothing, and
	 * getDefaultAsmDefine has no removal counterpart, unlike removeDefaultDefine.
	 */
	public String getDefaultDefine(String inc);
	public String getDefaultDefine();
	public IToolChain getToolChain() throws CoreException;
	public IToolChain[] getToolChains() throws CoreException;
	public IBuildConfiguration toBuildConfiguration() throws CoreException;
	/**
	 * A command and its description are set together in one call but read back through two
	 * separate getters.
	 */
	public void setPrebuildCommand(String command, String description);
	public void setPostbuildCommand(String command, String description);
	public String getPrebuildCommand();
	public String getPrebuildDescription();
	public String getPostbuildCommand();
	public String getPostbuildDescription();	
	/**
	 * One method per include list (user, system, user Asm, system Asm), each taking the old and
	 * the new parent project name.
	 */
	public void changeUserIncParentProject(String oldParentProject, String newParentProject);
	public void changeSystemIncParentProject(String oldParentProject, String newParentProject);
	public void changeUserAsmIncParentProject(String oldParentProject, String newParentProject);
	public void changeSystemAsmIncParentProject(String oldParentProject, String newParentProject);
	public String getDefaultAsmDefine();
    /**
     * Libraries and their options are two separate arrays, each with set, remove-all, remove-one,
     * add-one and get methods.
     */
    public void setUserSystemLibs(String [] libraries);
    public void setUserSystemLibsOptions(String [] options);
    public void removeUserSystemLibraries();
    public void removeUserSystemLibrariesOptions();
    public void removeUserSystemLibrary(String library);
    public void removeUserSystemLibraryOption(String option);
    public void addUserSystemLibrary(String library);
    public void addUserSystemLibraryOptions(String option);
    public String [] getUserSystemLibraries();
    public String [] getUserSystemLibrariesOptions();
    public String[] getAsmSystemIncs();
    public void removeSystemIncs();
}
