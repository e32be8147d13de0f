/*
 * Groups fixed strings: a plugin id, a Windows registry key under the current-user hive, tool
 * paths written with forward slashes, and debugger folder, binary and script names.
 */
package com.alnolix.ingedev.ui;

public interface ICDTIngedevConfigurationConstant {
    public static final String PLUGIN_ID = "com.alnolix.cdt.core";
    
    public static final String GNU_INCLUDE_PATH = "HKCU\\SOFTWARE\\INGENICO\\Ingedev\\Directories\\GnuIncludePath";

    public static final String REG_TOOL_PATH = "tools/reg.exe";
    
    public static final String SIMULCFG_TOOL_PATH = "tools/cfgparser.exe";
    
    public static final String LDBG_PATH = "ldbg";
    
    public static final String LDBG_BIN_NAME = "0INGA0EP";
    
    public static final String LDBG_SCRIPT_FILE = "ldbg.mldt";
}
