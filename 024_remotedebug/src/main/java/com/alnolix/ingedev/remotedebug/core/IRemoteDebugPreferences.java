package com.alnolix.ingedev.remotedebug.core;

/**
 * Interface used for the preference page constants
 */
public interface IRemoteDebugPreferences {
	
	/**
	 * Preferred default connection type
	 */
	public static final String P_DEFAULT_CONNECTION_TYPE = "connectionType";
	
	/**
	 * Serial RS232 connection type value
	 */
	public static final String CONNECTION_TYPE_RS232 = "RS232";
	
	/**
	 * Ethernet connection type value
	 */
	public static final String CONNECTION_TYPE_ETHERNET = "Ethernet";
	
	/**
	 * Default connection type value
	 */
	public static final String DEF_DEFAULT_CONNECTION_TYPE = CONNECTION_TYPE_RS232;
	
	/**
	 * Default ethernet protocol
	 */
	public static final String P_DEFAULT_ETH_PROTOCOL = "ethernetProtocol";
	
	/**
	 * Default ethernet protocol - TCP value
	 */
	public static final String ETH_PROTOCOL_TCP = "TCP";
	
	/**
	 * Default ethernet protocol - UDP value
	 */
	public static final String ETH_PROTOCOL_UDP = "UDP";
	
	/**
	 * Default ethernet protocol value
	 */
	public static final String DEF_DEFAULT_ETH_PROTOCOL = ETH_PROTOCOL_UDP;
	
	/**
	 * Default ethernet IP Adress
	 */
	public static final String P_DEFAULT_ETH_IP_ADDRESS = "ethernetIpAddress";
	
	/**
	 * Default ethernet IP Adress value
	 */
	public static final String DEF_DEFAULT_ETH_IP_ADDRESS = "0.0.0.0";
	
	/**
	 * Default Ethernet port
	 */
	public static final String P_DEFAULT_ETH_PORT = "ethernetPort";
	
	/**
	 * Default ethernet port value
	 */
	public static final String DEF_DEFAULT_ETH_PORT = "2159";
	
	/**
	 * Default COM port
	 */
	public static final String P_DEFAULT_COM_PORT = "defaultCOMPort";
	
	/**
	 * Default COM port value
	 */
	public static final String DEF_DEFAULT_COM_PORT = "/dev/com1";
	
	/**
	 * Remote debug timeout preference
	 */
	public static final String P_REMOTE_TIMEOUT = "remoteTimeout";
	
	/**
	 * Check the execution mode before launching the debugger
	 */
	public static final String P_CHECK_DEBUGMODE = "checkDbgMode";
	
	/**
	 *  Default remote debug timeout value
	 */
	public static final int DEF_REMOTE_TIMEOUT = 2;	
}
