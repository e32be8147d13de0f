/*
 * Writes this plugin's default preference values into the Eclipse default scope, which preference
 * lookups fall back to when no other scope holds a value for a key.
 */
package com.alnolix.ingedev.telium.remotedebug.internal.core;

import com.alnolix.ingedev.telium.remotedebug.core.ITeliumRemoteDebugPreferences;
import com.alnolix.ingedev.telium.remotedebug.core.TeliumRemoteDebugPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

public class TeliumRemoteDebugPrefInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {

		final DefaultScope defaultScope = (DefaultScope) DefaultScope.INSTANCE;
		// gets the preferences node of the plugin
		final IEclipsePreferences telRemoteScope = defaultScope.getNode(TeliumRemoteDebugPlugin.getPluginID());

		// The keys are plain string literals, so they must match exactly the keys used by the code
		// that reads these preferences; only the Ethernet port and the timeout values come from
		// shared constants.
		telRemoteScope.put("connectionType", "RS232");
		telRemoteScope.put("defaultCOMPort", "/dev/com1");
		telRemoteScope.put("ethernetPort", ITeliumRemoteDebugPreferences.DEF_DEFAULT_ETH_PORT);
		telRemoteScope.put("ethernetProtocol", "TCP");
		telRemoteScope.put("ethernetIpAddress", "0.0.0.0");
		telRemoteScope.putInt("remoteTimeout", ITeliumRemoteDebugPreferences.DEF_REMOTE_TIMEOUT);

		// Both checks are on by default and stay on unless false is stored in a scope that is
		// looked up first.
		telRemoteScope.putBoolean("checkBinDate", true);
		telRemoteScope.putBoolean("checkDbgMode", true);
	}

}
