package com.alnolix.ingedev.gma.wizards;

import com.alnolix.ingedev.gma.GmaPlugin;

/**
 * Help context ids of the GMA wizards and preference page (plug-in id + "." + suffix); the
 * plug-in must be started when they are read.
 */
public interface IIngedevGmaWizardsHelpContextIds
{
	public static final String PREFIX = GmaPlugin.getPluginID() + "."; //$NON-NLS-1$

	public static final String NEW_GMA_PROJECT_WIZARD = PREFIX + "new_gma_project_wizard"; //$NON-NLS-1$

	public static final String GMA_PREFERENCES = PREFIX + "gma_preferences"; //$NON-NLS-1$
}
