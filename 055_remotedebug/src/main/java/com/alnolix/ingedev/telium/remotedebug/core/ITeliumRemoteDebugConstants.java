/*
 * Defines the launch-configuration attribute keys and their default values for Telium remote
 * debugging. Every key is the plug-in's symbolic name plus a suffix, which keeps it apart from
 * other plug-ins' attributes. TELIUM_DEBUG_ID is computed when this interface is first
 * initialized, through TeliumRemoteDebugPlugin.getPluginID(), which dereferences the plug-in
 * singleton. So no constant here may be touched before the plug-in's start() has run, or stop()
 * has cleared it.
 */
package com.alnolix.ingedev.telium.remotedebug.core;

/**
 * All constants used in the plug in
 */
@SuppressWarnings("nls")
public interface ITeliumRemoteDebugConstants {
    // ---------------------------------------------------------------------------------------------
    //  Launch configuration attributes
    // ---------------------------------------------------------------------------------------------
    public static final String TELIUM_DEBUG_ID = TeliumRemoteDebugPlugin.getPluginID();

    public static final String ATTR_LAUNCH_CONFIG_VERSION = (TELIUM_DEBUG_ID + ".LAUNCH_CONFIG_VERSION");
    public static final String CURRENT_LAUNCH_VERSION     = "1.0";

    public static final String ATTR_DEBUGGER_STOP_AT_MAIN                  = (TELIUM_DEBUG_ID + ".DEBUGGER_STOP_AT_MAIN");
    /**
     * The key's suffix differs from the constant's name. Existing launch configurations store
     * values under this exact string, so changing it would drop their saved setting.
     */
    public static final String ATTR_DEBUGGER_DISABLE_BKPT_ON_STACK_OVERFLOW = (TELIUM_DEBUG_ID + ".DEBUGGER_STOP_AT_BUFFER_OVERFLOW");
    public static final String ATTR_GDB_INIT                                = (TELIUM_DEBUG_ID + ".GDB_INIT");

    public static final String ATTR_CONNECTION_TYPE          = (TELIUM_DEBUG_ID + ".CONNECTION_TYPE");
    public static final String ATTR_USE_DEFAULT_COM_PORT     = (TELIUM_DEBUG_ID + ".USE_DEFAULT_COM_PORT");
    public static final String ATTR_OTHER_COM_PORT           = (TELIUM_DEBUG_ID + ".OTHER_COM_PORT");
    public static final String ATTR_ETH_PROTOCOL             = (TELIUM_DEBUG_ID + ".ETH_PROTOCOL");
    public static final String ATTR_USE_DEFAULT_ETH_PORT     = (TELIUM_DEBUG_ID + ".USE_DEFAULT_ETH_PORT");
    public static final String ATTR_OTHER_ETH_PORT           = (TELIUM_DEBUG_ID + ".OTHER_ETH_PORT");
    public static final String ATTR_USE_DEFAULT_ETH_IP_ADDRESS = (TELIUM_DEBUG_ID + ".USE_DEFAULT_ETH_IP_ADDRESS");
    public static final String ATTR_OTHER_ETH_IP_ADDRESS     = (TELIUM_DEBUG_ID + ".OTHER_ETH_IP_ADDRESS");

    public static final String ATTR_GDB_PROMPT               = (TELIUM_DEBUG_ID + ".GDB_PROMPT");
    public static final String ATTR_VERBOSE_MODE             = (TELIUM_DEBUG_ID + ".VERBOSE_MODE");

    public static final String ATTR_DLL_NAMES                = (TELIUM_DEBUG_ID + ".DLL_NAMES");
    public static final String ATTR_LOAD_BINARIES            = (TELIUM_DEBUG_ID + ".LOAD_BINARIES");

    // Default values for the attributes
    public static final boolean DEF_STOP_AT_MAIN                  = false;
    /**
     * False means newDebugTarget gets disableBkptOnStackOverflow false and starts the target with
     * a break point on __stack_chk_fail.
     */
    public static final boolean DEF_DISABLE_BKPT_ON_STACK_OVERFLOW= false;
    public static final boolean DEF_ENABLE_VAR_BOOKKEEPING        = false;
    public static final String  DEF_GDB_INIT                      = "";

    /**
     * DetachLDbgTelium sends this value as the GDB "remotebaud" setting, but only when the
     * connection-type preference is RS232.
     */
    public static final String  COM_SPEED                         = "115200";

    public static final String  DEF_OTHER_COM_PORT                = "";
    public static final String  DEF_OTHER_ETH_PORT                = "";
    /**
     * Matches DEF_DEFAULT_ETH_IP_ADDRESS in the preferences interface.
     */
    public static final String  DEF_OTHER_ETH_IP_ADDRESS          = "0.0.0.0";

    public static final boolean DEF_USE_DEFAULT_COM_PORT          = true;
    public static final boolean DEF_USE_DEFAULT_ETH_PORT          = true;
    public static final boolean DEF_USE_DEFAULT_ETH_IP_ADDRESS    = true;

    public static final boolean DEF_GDB_PROMPT                    = false;
    public static final boolean DEF_VERBOSE_MODE                  = false;

    /**
     * Unlike the other boolean defaults here except the three use-default flags, this one is true.
     */
    public static final boolean DEF_LOAD_BINARIES                 = true;

}
