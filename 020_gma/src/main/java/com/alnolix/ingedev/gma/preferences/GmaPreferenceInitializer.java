/*
 * Stores the default value of the current GMA version preference in this plug-in's default-scope
 * node, so a lookup returns it whenever no other scope holds a value.
 */
package com.alnolix.ingedev.gma.preferences;

import com.alnolix.ingedev.gma.GmaPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * Class used to initialize default preference values.
 */
public class GmaPreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// The node is found by the plug-in ID.
		final IEclipsePreferences node = new DefaultScope().getNode(GmaPlugin.getPluginID());
		node.put(IGmaPreferences.P_CURRENT_GMA_VERSION, IGmaPreferences.DEF_CURRENT_GMA_VERSION);
	}
}
