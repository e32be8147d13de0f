/*
 * Writes default preference values into the Eclipse default scope under the plug-in's ID:
 * maxErrorNumber 50, maxCmdLineSize 32768, makefileCmdEcho false, generateBuildFilesWhenBuilding
 * true and useIngedevCygwinDlls true. Default-scope values are read only when no instance or
 * configuration value exists for a key, so they do not overwrite stored settings.
 */
package com.alnolix.ingedev.generic.internal.core;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

public class GenericCoreInitializer extends AbstractPreferenceInitializer
{
	@Override
	public void initializeDefaultPreferences()
	{
		IEclipsePreferences node = new DefaultScope().getNode(GenericCorePlugin.getPluginID());
		node.putInt("maxErrorNumber",50); //$NON-NLS-1$
		node.putInt("maxCmdLineSize",32768); //$NON-NLS-1$
		node.putBoolean("makefileCmdEcho",false); //$NON-NLS-1$
		node.putBoolean("generateBuildFilesWhenBuilding",true); //$NON-NLS-1$
		node.putBoolean("useIngedevCygwinDlls",true); //$NON-NLS-1$
	}
}
