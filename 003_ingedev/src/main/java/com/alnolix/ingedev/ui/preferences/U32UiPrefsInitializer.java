/*
 * Sets the default values for four boolean flags in the default scope of the UI plug-in's
 * preference node. Three of them default to false, and checkU32ProjectsAtStartup defaults to true.
 * These defaults apply whenever the instance scope holds no value of its own for that key.
 */
package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * U32Ui preference initializer.
 */
public class U32UiPrefsInitializer extends AbstractPreferenceInitializer {

	public U32UiPrefsInitializer() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		final IEclipsePreferences node = DefaultScope.INSTANCE.getNode(UiPlugin.getPluginID());
		// Default preference values
		node.putBoolean("currentProjectAsDefaultImpLibsParentProject", false); //$NON-NLS-1$
		node.putBoolean("currentProjectAsDefaultCommModsParentProject", false); //$NON-NLS-1$
		node.putBoolean("checkU32ProjectsAtStartup", true); //$NON-NLS-1$
		node.putBoolean("promptForImpSubprojLocationAtMigration", false); //$NON-NLS-1$
	}
}
