package com.alnolix.ingedev.telium.parameters.ui;

import com.alnolix.ingedev.telium.parameters.internal.ui.ParametersUIPlugin;

/**
 * PML actions help context contexts for the Telium Studio plug-in.
 *
 */

public interface IParametersUIHelpContextIds {
	/**
	 * Help context ids are the plug-in id followed by a dot and a local name, so every id is
	 * scoped to this plug-in.
	 */
	public static final String PREFIX = ParametersUIPlugin.getPluginID() + "."; //$NON-NLS-1$

	public static final String NEW_INGESTATE_PARAMETER_FILE_WIZARD = PREFIX + "new_ingestate_parameter_file_wizard"; //$NON-NLS-1$
	
}
