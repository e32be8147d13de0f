package com.alnolix.ingedev.download.internal.ui;

import com.alnolix.ingedev.download.ui.UiPlugin;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.PreferencesUtils;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;

import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Default values for preferences.
 * Sets default downloadMode to RS232 (SERIAL).
 * Sets default serial and ethernet port.
 * Sets buildBeforeDownload value to "true" (default value is 'build before download').
 * Sets clearDfs value to "false" (do not delete *.dfs files on file-system).
 * Sets deactivateLDbg value to "false" (do not deactivate LDebug).
 */
@SuppressWarnings("restriction")
public class DownloadInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// Obsolete-key migration below writes to this instance-scope node, so the result is stored
		// as a user value rather than a default.
		final IEclipsePreferences instanceNode = new InstanceScope().getNode(UiPlugin.getPluginID());
		final IEclipsePreferences defaultNode = new DefaultScope().getNode(UiPlugin.getPluginID());

		defaultNode.put("downloadMode", "RS232");
		defaultNode.putInt("ethernetPort", 2600);

		// The lookup falls back to the default serial port, so this is empty only when an empty
		// string is stored for the key.
		final String downloadCOM = Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
				"downloadComPort", SerialPorts.getDefaultSerialPort(), null);
		if (downloadCOM.isEmpty()) {
			instanceNode.put("downloadComPort", SerialPorts.getDefaultSerialPort());
		}

		defaultNode.putBoolean("buildBeforeDownload", true);
		defaultNode.putBoolean("clearDfs", false);
		defaultNode.putBoolean("deactivateLDbg", false);
		defaultNode.put("downloadProtocol", "LDM");

		final Properties props = PreferencesUtils.getIngeDevSettingsProperties();
		if (props != null) {
			String twPath = props.getProperty("terminalWorkshop.path");
			if (twPath != null && !twPath.isEmpty()) {
				// The path from the settings file is stored in canonical form, and only when it is
				// present and non-empty.
				twPath = FileUtils.getCanonicalPath(twPath);
				defaultNode.put("terminalWorkshopPath", twPath);
			}
		}
		
		// Remove obsolete preferences from workspace (can be used if migration is needed)
		final String oldComPort = Platform.getPreferencesService().getString(UiPlugin.getPluginID(),
				"comPort", "", null);
		if (!oldComPort.equals("")) {
			try {
				// the old preference held a zero-based port index
				int numCom = Integer.parseInt(oldComPort);
				// The old value was zero-based, so "0" becomes "COM1" and "2" becomes "COM3".
				instanceNode.put("downloadComPort", "COM"+Integer.toString(numCom+1));
			} catch( NumberFormatException e ) {
				// not numeric: keep the current download port
			}
			instanceNode.remove("comPort");
		}

	}

}
