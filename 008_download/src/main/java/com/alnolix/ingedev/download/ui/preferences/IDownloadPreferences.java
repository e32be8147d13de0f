package com.alnolix.ingedev.download.ui.preferences;

/**
 * Preference keys and defaults for the download plugin's store. The key strings are the persisted
 * names, so changing one orphans values that are already saved.
 */
public interface IDownloadPreferences {

	// Obsolete
	public static final String P_OLD_COM_PORT = "comPort";

	// Property name of the comPort to use for downloads.
	public static final String P_DOWNLOAD_COM_PORT = "downloadComPort";

	// Property name of the build before download enabled.
	public static final String P_BUILD_BEFORE_DOWNLOAD = "buildBeforeDownload";

	// Property name clear dfs.
	public static final String P_CLEAR_DFS = "clearDfs";

	// Property name of the deactivate LDbg before download enabled.
	public static final String P_DEACTIVATE_LDBG = "deactivateLDbg";

	// Property name of the terminal Workshop path.
	public static final String P_TERMINAL_WORKSHOP_PATH = "terminalWorkshopPath";

	// Property name of the download protocol.
	public static final String P_DOWNLOAD_PROTOCOL = "downloadProtocol";

	// Default value of the build before download enabled.
	public static final boolean DEF_BUILD_BEFORE_DOWNLOAD = true;

	// Default value of the clear dfs enabled.
	public static final boolean DEF_CLEAR_DFS = false;

	// Default value of the deactivate LDbg before download enabled.
	public static final boolean DEF_DEACTIVATE_LDBG = false;

	// Default value of the download protocol.
	public static final String DEF_DOWNLOAD_PROTOCOL = "LDM";

	// Default value of P_DOWNLOAD_MODE.
	public static final String DEF_DEFAULT_CONNECTION_TYPE = "RS232";

	/**
	 * Holds "RS232" or "Ethernet", which are matched literally by the page and by the download
	 * action.
	 */
	public static final String P_DOWNLOAD_MODE = "downloadMode";
	public static final String P_DOWNLOAD_ETH_PORT = "ethernetPort";

	/**
	 * Default TCP port for Ethernet download. It lies inside the 0 to 65535 range that the page
	 * accepts.
	 */
	public static final int DEF_DEFAULT_ETH_PORT = 2600;
}
