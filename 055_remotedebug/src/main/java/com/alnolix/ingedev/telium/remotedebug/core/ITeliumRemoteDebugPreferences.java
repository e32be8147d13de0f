package com.alnolix.ingedev.telium.remotedebug.core;

/**
 * An interface for the preferences of the Remote Debug
 */
@SuppressWarnings("nls")
public interface ITeliumRemoteDebugPreferences {
    /** Default connection type
     * <ul><li>"RS232" for RS232 or USB</li><li>"Ethernet" for TCP/IP</li></ul>
     */
    public static final String P_DEFAULT_CONNECTION_TYPE = "connectionType";

    /** Top level option value 1 (COM port) */
    public static final String CONNECTION_TYPE_RS232 = "RS232";
    /**
     * Display label only. The stored and compared value is CONNECTION_TYPE_RS232, so changing the
     * label does not affect saved preferences.
     */
    public static final String RS232_CONNECTION_FRIENDLY_NAME = "Serial/USB";

    /** Top level option value 2 (Ethernet) */
    public static final String CONNECTION_TYPE_ETHERNET = "Ethernet";
    /**
     * Display label, equal to the stored value but not to be compared in its place. The protocol
     * values below are lowercased into the GDB remote string, for example "tcp".
     */
    public static final String ETH_CONNECTION_FRIENDLY_NAME = "Ethernet";

    /** The default value for the connection type preference field */
    public static final String DEF_DEFAULT_CONNECTION_TYPE = CONNECTION_TYPE_RS232;

    /** Default socket protocol for the TCP/IP mode
     * It can be TCP or UDP 
     * It is used when the default connection type is set to "ethernet".
     */
    public static final String P_DEFAULT_ETH_PROTOCOL = "ethernetProtocol";

    /** Protocol option value 1 (TCP) */
    public static final String ETH_PROTOCOL_TCP = "TCP";

    /** Protocol option value 2 (UDP) */
    public static final String ETH_PROTOCOL_UDP = "UDP";

    /** The default value for the Ethernet protocol preference field */
    public static final String DEF_DEFAULT_ETH_PROTOCOL = ETH_PROTOCOL_TCP;

    /** Default IP address to connect to the target in TCP/IP mode
     * It is used when the default connection type is set to "ethernet".
     * Default value is <code>"0.0.0.0"</code>
     */
    public static final String P_DEFAULT_ETH_IP_ADDRESS = "ethernetIpAddress";

    /** The default value for the Ethernet IP address preference field */
    public static final String DEF_DEFAULT_ETH_IP_ADDRESS = "0.0.0.0";

    /** Default TCP/UDP port to connect to the target in TCP/IP mode
     * It is used when the default connection type is set to "ethernet".
     * Default value is <code>"2159"</code>
     */
    public static final String P_DEFAULT_ETH_PORT = "ethernetPort";

    /** The default value for the Ethernet port preference field */
    public static final String DEF_DEFAULT_ETH_PORT = "2159";

    /**
     * Default COM port for the serial connection to the target
     * It is used when the default connection type is set to <code>"RS232"</code>.
     * Default value is <code>"/dev/com1"</code>
     */
    public static final String P_DEFAULT_COM_PORT = "defaultCOMPort";

    /** The default value for the COM port preference field */
    public static final String DEF_DEFAULT_COM_PORT = "/dev/com1";

    /** The remote timeout to be used for the communication with the target. */
    public static final String P_REMOTE_TIMEOUT = "remoteTimeout";

    /** The default value for the remote timeout preference field */
    public static final int DEF_REMOTE_TIMEOUT = 2;

    /**
     * Preference keys for the binary date and debug mode checks; both default to true below.
     */
    public static final String P_CHECK_BINARY_DATE = "checkBinDate";
    public static final String P_CHECK_DEBUGMODE   = "checkDbgMode";

    /** The default value for the "Check binary date" preference field */
    public static final boolean DEF_CHECK_BINARY_DATE = true;

    /** The default value for the preference field "monitor debug mode" */
    public static final boolean DEF_CHECK_DEBUGMODE = true;

}
