/*
 * Holds the preference keys and default values shared by the download preference page and the
 * defaults initializer.
 */
package com.alnolix.ingedev.telium.download.ui.preferences;

public interface IDownloadPreferences {

	String P_DOWNLOAD_COM_PORT = "downloadComPort";
	String P_LLT_PATH = "lltPath";
	String P_BUILD_BEFORE_DOWNLOAD = "buildB4Download";
	
	int DEF_DOWNLOAD_COM_PORT = 4;
	boolean DEF_BUILD_BEFORE_DOWNLOAD = true;
	
}
