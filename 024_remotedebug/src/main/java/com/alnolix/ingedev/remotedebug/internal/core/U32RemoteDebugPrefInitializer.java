/*
 * Writes the default values of the remote debug preferences into the default scope node named by
 * the core plug-in id, the same node whose instance scope the preference page edits. Readers get
 * these values whenever no instance value has been stored.
 */
package com.alnolix.ingedev.remotedebug.internal.core;

import com.alnolix.ingedev.remotedebug.core.IRemoteDebugPreferences;
import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * Default values of the U32 remote debug preferences (the values their readers fall back to).
 */
public class U32RemoteDebugPrefInitializer extends AbstractPreferenceInitializer
{
	@Override
	public void initializeDefaultPreferences()
	{
		IEclipsePreferences node = DefaultScope.INSTANCE.getNode(U32DebugCorePlugin.getUniqueIdentifier());
		node.put(IRemoteDebugPreferences.P_DEFAULT_CONNECTION_TYPE, IRemoteDebugPreferences.DEF_DEFAULT_CONNECTION_TYPE);
		node.put(IRemoteDebugPreferences.P_DEFAULT_COM_PORT, IRemoteDebugPreferences.DEF_DEFAULT_COM_PORT);
		node.put(IRemoteDebugPreferences.P_DEFAULT_ETH_PORT, IRemoteDebugPreferences.DEF_DEFAULT_ETH_PORT);
		node.put(IRemoteDebugPreferences.P_DEFAULT_ETH_PROTOCOL, IRemoteDebugPreferences.DEF_DEFAULT_ETH_PROTOCOL);
		node.put(IRemoteDebugPreferences.P_DEFAULT_ETH_IP_ADDRESS, IRemoteDebugPreferences.DEF_DEFAULT_ETH_IP_ADDRESS);
		// The timeout is stored as an int and the debug-mode check as a boolean, so readers must
		// use the matching typed getters; the other keys are strings.
		node.putInt(IRemoteDebugPreferences.P_REMOTE_TIMEOUT, IRemoteDebugPreferences.DEF_REMOTE_TIMEOUT);
		node.putBoolean(IRemoteDebugPreferences.P_CHECK_DEBUGMODE, true);
	}
}
