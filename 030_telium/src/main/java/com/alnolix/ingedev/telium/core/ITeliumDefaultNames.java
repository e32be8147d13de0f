package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.IGenericDefaultNames;

/**
 * <b>ITeliumDefaultNames</b>
 * <p>
 * Interface gather all generic default names extends all generic IDE common default files and directories but specialized 
 * </p>
 * @ingroup Telium
 */
public interface ITeliumDefaultNames extends IGenericDefaultNames
{
	/**
	 * VBS script file name
	 */
	public static final String VBS_SCRIPT_NAME            = "buildTeliumDwlPackage.vbs";

	/**
	 * Template Main.c file name
	 */
	public static final String APP_MAIN_TEMPLATE_NAME     = "Main.src";

	/**
	 * Edited Main.c file name
	 */
	public static final String C_APP_MAIN_NAME            = "Main.c";

	/**
	 * Main function name
	 */
	public static final String APP_MAIN_FUNCTION_NAME     = "Main";

	/**
	 * Stack check failure function name
	 */
	public static final String STACK_CHK_FAIL_FUNCTION_NAME     = "__stack_chk_fail";

	/**
	 * Template Entry.c file name
	 */
	public static final String ENTRY_FILE_TEMPLATE_NAME   = "Entry.src";

	/**
	 * Edited Entry.c file name
	 */
	public static final String C_ENTRY_FILE_NAME   = "Entry.c";

	/**
	 * Template MyDllExport.h file name
	 */
	public static final String MY_DLL_EXPORT_HEADER_FILE_TEMPLATE_NAME = "MyDllExport.inc";

	/**
	 * Edited MyDllExport.h file name
	 */
	public static final String C_MY_DLL_EXPORT_HEADER_FILE_NAME = "MyDllExport.h";

	/**
	 * Template MyDllExport.c file name
	 */
	public static final String MY_DLL_EXPORT_SRC_FILE_TEMPLATE_NAME = "MyDllExport.src";

	/**
	 * Edited MyDllExport.c file name
	 */
	public static final String C_MY_DLL_EXPORT_SRC_FILE_NAME = "MyDllExport.c";
	
	/**
	 * Template GetProcAddr.c file name
	 */
	public static final String GET_PROC_ADDR_FILE_TEMPLATE_NAME = "GetProcAddr.src";

	/**
	 * Edited GetProcAddr.c file name
	 */
	public static final String C_GET_PROC_ADDR_FILE_NAME= "GetProcAddr.c";

	/**
	 * Edited Makefile.mk file name
	 */
	public static final String MAKEFILE_FILE_NAME          = "makefile.mk";

	/**
	 * Source directory for both applications and libraries
	 *
	 */
	public static final String SRC_DIR                    = "Src";

	public static final String INC_DIR                    = "Inc";

	public static final String EXP_INC_DIR                = "ExpInc";
	
	public static final String BUILD_FILES_DIR            = "BuildFiles";

    /**
     * The three link directories below repeat this ".links" prefix as literals rather than
     * building on it. Renaming it means editing all four strings.
     */
    public static final String SYSTEM_LINKS_DIR            = ".links";

	public static final String PROJ_LINKS_DIR            = ".links/projLinks";

	public static final String FILE_LINKS_DIR            = ".links/filesLinks";

    public static final String FOLDER_LINKS_DIR            = ".links/foldersLinks";

    /**
     * Mapping def file
     */
    public static final String MAPPING_DEF_NAME = "mapping.def";

    /**
     *  Telium DLL startup object file name
     */
    public static final String DLL_STARTUP_OBJ_NAME = "dllcstartup.o";

   /**
    * Telium Application startup object file name
    */
    public static final String APP_STARTUP_OBJ_NAME = "cstartup.o";

    /**
     * Telium Application cguard object file name
     */
    public static final String APP_CGUARD_OBJ_NAME = "__ing_cguard.o";

    public static final String APP_GETRAND_OBJ_NAME = "__ing_getRand_dateXORSerial.o";

    /**
     * Installation types
     */
    public static final String INGEDEV_INSTALL_TYPE_DEMO = "Demo";
    public static final String INGEDEV_INSTALL_TYPE_RELEASE = "Release";
    
    /** Id used for the builder */
    final String REQUIRED_BUILDER  = TeliumCorePlugin.getDefault().getBundle()
    .getSymbolicName() + ".isRequiredBuilder";
    
    /** Forbidden configuration names */
    public static final String[] forbiddenCfgNames = {"ALL"};
	
    /**
     * Has no leading dot, unlike ICON_FILE_EXTENSION. A file name needs "." + SYMBOL_FILE_EXT,
     * e.g. "app" gives "app.axf".
     */
    public static final String SYMBOL_FILE_EXT = "axf";
    
	/**
	 * TDS extract descriptor default name
	 */
	public static final String TDS_DESCRIPTOR_DEFAULT_NAME = "TDSDescriptor.xml";

	/**
	 * SDK descriptor default name
	 */
	public static final String SDK_DESCRIPTOR_DEFAULT_NAME = "SDKDescriptor.xml";
	
	public static final String ICONS_FOLDER_NAME = "Icons";
	/**
	 * Includes the dot, so it is appended directly: "logo" + ICON_FILE_EXTENSION gives "logo.wgu".
	 */
	public static final String ICON_FILE_EXTENSION = ".wgu";

	/**
	  * Library paths and names in the toolchain.
	  */
	public static final String T3LIBPATH1 = "${appli_current_config_toolchain_root_location:/arm-ingenico-linux-gnueabi/lib}";
	/**
	 * The GCC version 4.7.1 is fixed in this path, so it names an existing directory only in a
	 * toolchain built with that version.
	 */
	public static final String T3LIBPATH2 = "${appli_current_config_toolchain_root_location:/lib/gcc/arm-ingenico-linux-gnueabi/4.7.1}";
	/**
	 * Bare names without the "lib" prefix or an extension, in the form a GCC -l option takes: "c"
	 * stands for libc and "gcc" for libgcc.
	 */
	public static final String T3LIBC = "c";
	public static final String T3LIBGCC = "gcc";
}
