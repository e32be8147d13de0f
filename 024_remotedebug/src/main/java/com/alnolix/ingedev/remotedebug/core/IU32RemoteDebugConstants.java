package com.alnolix.ingedev.remotedebug.core;

/**
 * Constants used for the launch configuration
 */
public interface IU32RemoteDebugConstants {

	/**
	 * Every ATTR_ key below is built from this identifier, so changing what it returns renames all
	 * stored launch attributes and existing launch configurations no longer find their saved
	 * values. It is a method call rather than a literal, so it and every key derived from it are
	 * not compile-time constants. They are computed when the interface is initialized, and other
	 * classes read them at run time rather than copying them in. The literal constants in this
	 * interface, such as CURRENT_LAUNCH_VERSION and the DEF_ values, are compile-time constants,
	 * so code using them must be recompiled after a change. The DEF_USE_DEFAULT_ flags are Java
	 * booleans, though their attributes are described as stored as strings, so callers convert
	 * between the two forms when reading or writing them.
	 */
	public static final String U32_DEBUG_ID = U32DebugCorePlugin.getUniqueIdentifier();
	
	/**
	 * Launch config version attribute
	 */
	public static final String ATTR_LAUNCH_CONFIG_VERSION = U32_DEBUG_ID + ".LAUNCH_CONFIG_VERSION"; //$NON-NLS-1$

	/**
	 * Current launch version
	 */
	public static final String CURRENT_LAUNCH_VERSION = "1.0"; //$NON-NLS-1$
	
	/**
	 * Attribute key for the "stop in main" option.
	 * <br> Type: {@link java.lang.String}
	 */
	public static final String ATTR_DEBUGGER_STOP_AT_MAIN = U32_DEBUG_ID + ".DEBUGGER_STOP_AT_MAIN"; //$NON-NLS-1$

	/**
	 * Attribute key for the initialization command.
	 * <br> Type: {@link java.lang.String}
	 */
	public static final String ATTR_GDB_INIT = U32_DEBUG_ID + ".GDB_INIT"; //$NON-NLS-1$

	/**
	 * Attribute key for connection type option.
	 * <br> Type: {@link java.lang.String}
	 */
	public static final String ATTR_CONNECTION_TYPE = U32_DEBUG_ID + ".CONNECTION_TYPE"; //$NON-NLS-1$
	
	/**
	 * Old COM port attribute
	 */
	public static final String ATTR_COM_PORT_OLD = U32_DEBUG_ID + ".COM_PORT"; //$NON-NLS-1$
	
	/**
	 * Attribute indicating use default COM port option 
	 * <br> Type: {@link java.lang.Boolean} stored as {@link java.lang.String}.
	 */
	public static final String ATTR_USE_DEFAULT_COM_PORT = U32_DEBUG_ID + ".USE_DEFAULT_COM_PORT"; //$NON-NLS-1$
	
	/**
	 * Value for User Specified COM Port
	 */
	public static final String ATTR_OTHER_COM_PORT = U32_DEBUG_ID + ".OTHER_COM_PORT"; //$NON-NLS-1$
	
	/**
	 * Ethernet protocol option. 
	 */
	public static final String ATTR_ETH_PROTOCOL = U32_DEBUG_ID + ".ETH_PROTOCOL"; //$NON-NLS-1$

	/**
	 * Attribute indicating use default ethernet port option 
	 * <br> Type: {@link java.lang.Boolean} stored as {@link java.lang.String}.
	 */
	public static final String ATTR_USE_DEFAULT_ETH_PORT = U32_DEBUG_ID + ".USE_DEFAULT_ETH_PORT"; //$NON-NLS-1$
	
	/**
	 * Value for User Specified Ethernet Port
	 */
	public static final String ATTR_OTHER_ETH_PORT = U32_DEBUG_ID + ".OTHER_ETH_PORT"; //$NON-NLS-1$

	/**
	 * Attribute indicating use default ethernet IP address option 
	 * <br> Type: {@link java.lang.Boolean} stored as {@link java.lang.String}.
	 */
	public static final String ATTR_USE_DEFAULT_ETH_IP_ADDRESS = U32_DEBUG_ID + ".USE_DEFAULT_ETH_IP_ADDRESS"; //$NON-NLS-1$
	
	/**
	 * Value for User Specified Ethernet IP address
	 */
	public static final String ATTR_OTHER_ETH_IP_ADDRESS = U32_DEBUG_ID + ".OTHER_ETH_IP_ADDRESS"; //$NON-NLS-1$
	
		
	/**
	 * Attribute indicating GDB prompt
	 * <br> Type: {@link java.lang.String}
	 */
	public static final String ATTR_GDB_PROMPT = U32_DEBUG_ID + ".GDB_PROMPT"; //$NON-NLS-1$
	
	/**
	 * Attribute indicating GDB verbose mode
	 * <br> Type: {@link java.lang.String}
	 */
	public static final String ATTR_VERBOSE_MODE = U32_DEBUG_ID + ".VERBOSE_MODE"; //$NON-NLS-1$

	/**
	 * Default attribute value for the "stop in main" option.
	 */
	public static final boolean DEF_STOP_AT_MAIN = false;

	/**
	 * Default value for variable bookkeeping
	 */
	public static final boolean DEF_ENABLE_VAR_BOOKKEEPING = true;
	
	/**
	 * Default attribute value for the initialization command.
	 * <br> Type: {@link java.lang.String}
	 */
	public static final String DEF_GDB_INIT = ""; //$NON-NLS-1$
	
	/**
	 * Default attribute value for the COM speed.
	 * <br> Type: {@link java.lang.String}
	 */
	public static final String COM_SPEED = "115200"; //$NON-NLS-1$
	
	
	/**
	 * Default attribute value for the other COM port 
	 */
	public static final String DEF_OTHER_COM_PORT = ""; //$NON-NLS-1$
	
	/**
	 * Default attribute value for the other Ethernet port 
	 */
	public static final String DEF_OTHER_ETH_PORT = ""; //$NON-NLS-1$
	
	/**
	 * Default attribute value for the other Ethernet IP address 
	 */
	public static final String DEF_OTHER_ETH_IP_ADDRESS = "0.0.0.0"; //$NON-NLS-1$
	
	/**
	 * Use default COM port option value (by default)
	 * <br> Type: {@link java.lang.Boolean} stored as {@link java.lang.String}.
	 */
	public static final boolean DEF_USE_DEFAULT_COM_PORT = true;
	
	/**
	 * Use default Ethernet port option value (by default)
	 * <br> Type: {@link java.lang.Boolean} stored as {@link java.lang.String}.
	 */
	public static final boolean DEF_USE_DEFAULT_ETH_PORT = true;
	
	/**
	 * Use default Ethernet IP Adress option value (by default)
	 * <br> Type: {@link java.lang.Boolean} stored as {@link java.lang.String}.
	 */
	public static final boolean DEF_USE_DEFAULT_ETH_IP_ADDRESS = true;
	
	/**
	 * Default GDB prompt attribute value (false)
	 */
	public static final boolean DEF_GDB_PROMPT = false;	
	
	/**
	 * Default GDB verbose mode attribute value (false)
	 */
	public static final boolean DEF_VERBOSE_MODE = false;	
	
	/**
	 * Check if the COTS is in debug mode
	 */
	public static final boolean DEF_CHECK_DEBUGMODE = true;
}
