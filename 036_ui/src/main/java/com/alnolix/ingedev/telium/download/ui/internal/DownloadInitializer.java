/*
 * Writes default values into the plugin's default preference scope for the COM port, the LLT
 * directory and the build-before-download flag. The LLT default is found by searchForLLT each time
 * the defaults are initialized.
 */
package com.alnolix.ingedev.telium.download.ui.internal;

import com.alnolix.ingedev.telium.download.ui.TeliumDownloadUiPlugin;
import com.alnolix.ingedev.telium.download.ui.preferences.IDownloadPreferences;

import java.io.File;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * Initialize default preferences.
 */
public class DownloadInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		
		IEclipsePreferences node = new DefaultScope().getNode(TeliumDownloadUiPlugin.getPluginID());
		node.putInt(IDownloadPreferences.P_DOWNLOAD_COM_PORT, IDownloadPreferences.DEF_DOWNLOAD_COM_PORT);
		// searchForLLT returns an empty string when no location is found, so the default is always
		// set.
		node.put(IDownloadPreferences.P_LLT_PATH, searchForLLT());
		node.putBoolean(IDownloadPreferences.P_BUILD_BEFORE_DOWNLOAD, IDownloadPreferences.DEF_BUILD_BEFORE_DOWNLOAD);
	}
	
	/**
	 * Checks three places in order: the lltTool.installPath system property, then two fixed
	 * install directories. The first one that matches is returned.
	 */
	static String searchForLLT () {
		
		// Search in the system properties
		String lltToolPath = System.getProperty("lltTool.installPath");
		// A property set to an empty string counts as absent.
		if (lltToolPath != null && !lltToolPath.equals("")) {return lltToolPath;}
		
		// Search in a given directory
		String path = "C:\\Program Files\\TELIUM tools\\LLT";
		// exists() accepts any existing file or directory at this path and does not look for the
		// LLT binary itself.
		if (new File(path).exists()) {return path;}
		
		// Search in a given directory
		path = "D:\\Program Files\\TELIUM tools\\LLT";
		if (new File(path).exists()) {return path;}
		
		return "";
	}
}
