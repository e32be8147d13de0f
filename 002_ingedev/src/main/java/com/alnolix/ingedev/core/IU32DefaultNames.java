/*
 * Fixed file, folder and extension names for generated build files, templates, resources and debug
 * output. Also holds the reserved names that subprojects and configurations may not take, and
 * assorted option strings. Interface constants are implicitly static and final, and the two IPath
 * values are built once, when the interface initializes.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.IGenericDefaultNames;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public interface IU32DefaultNames extends IGenericDefaultNames{
    
	String VARS_MAKEFILE            = "vars.mk";
	String DEFAULT_OS_VARS_MAKEFILE = "default_osVars.mk";
	
    // for simulation mode
    String U32_SIMULATION_LIB_NAME = "U32Simulation.lib";
	
    String MAIN_MODULE_NAME         = "MainModule";
    String INTER_MODULE_LIB_NAME    = "InterModuleLib";
    String DATA_FOLDER_NAME         = "DataFiles";  
    String DATA_FILES_DEP_FILE_NAME = "dataFiles.d"; 

    String APP_MAIN_TEMPLATE_NAME   = "AppMain.src";
    String C_APP_MAIN_NAME          = "AppMain.c";
    String CPP_APP_MAIN_NAME        = "AppMain.cpp";
    String APP_MAIN_FUNCTION_NAME   = "ApplicationMain";

    /**
     * This has the same value as MAKEFILE_FILE_NAME, so both names refer to one file.
     */
    String MAIN_MAKEFILE_FILE_NAME  = "makefile.mk";
    String DATA_MAKEFILE_FILE_NAME  = "data.mk";
    String MAKEFILE_FILE_NAME       = "makefile.mk";
    String EXPORT_MAKEFILE_FILE_NAME= "export.mk";
    String HEAD_FILE_NAME           = "__head.c";
	String MAPPING_DEF_NAME         = "mapping.def";
	
	String VBS_DWLD_SCRIPT_FILE_NAME = "DownloadApp.vbs";
	
	String SRC_DIR                  = "Src";
	String INC_DIR                  = "Inc";

	String CFG_DIR             		= "Cfg";

    
    String INGEDEV5_DEBUG_DIR       = "Debug";
    String INGEDEV5_RES_DIR         = "Res";
    String INGEDEV5_SIMUL_DIR       = "Simul";

    String INGEDEV5_MODULESTARTUP_DIR = "ModuleStartUp";

    String SYMBOL_FILE_EXT          = "axf";
    String DLL_FILE_EXT             = "dll";
    
    /**
     * These names are rejected for subprojects; several match folder constants here, such as
     * PROJ_LINKS_DIR and CFG_DIR.
     */
    String[] forbiddenSubprojNames  = {"ProjLinks", "Cfg", "Bin", "Obj", "ALL","Ant"};

    /**
     * A configuration name may not equal the source or include folder name, or ALL.
     */
    String[] forbiddenCfgNames      = {SRC_DIR, INC_DIR, "ALL"};

    String XML_RESOURCE_FILE_NAME           = "ingResource.xml"; 
    String RESOURCE_HEADER_FILE_NAME        = "resources.h";
    
    /**
     * This resolves to the project-relative path Src/ingResource.xml; the header path below is
     * Inc/resources.h.
     */
    IPath  XML_RESOURCE_FILE_PATH           = new Path(SRC_DIR).append(XML_RESOURCE_FILE_NAME);
    IPath  RESOURCE_HEADER_FILE_PATH        = new Path(INC_DIR).append(RESOURCE_HEADER_FILE_NAME);
    String RESOURCE_DEFAULT_LANGUAGE        = "en";
    String RESOURCE_DEFAULT_CHARSET         = "Ingenico";
	String INGEDEV_INSTALL_TYPE_DEMO        =   "Demo";
	String INGEDEV_INSTALL_TYPE_RELEASE     =   "Release";
    String SIGN_WITH_SIGNING_BOX             = "signingBox";
    String SIGN_WITH_KEY                     = "keyUsed";
    String LINK_INTERMODULE_BY_OBJ           = "linkInterModuleByObj";
    String LINK_INTERMODULE_BY_LIB_AFTER_USERLIB = "linkInterModuleLibAfterUserLibs";
	String PROJ_LINKS_DIR             		 = "ProjLinks";
}
