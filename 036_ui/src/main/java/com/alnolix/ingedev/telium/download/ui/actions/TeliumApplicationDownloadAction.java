/*
 * Binds the generic download action to the terminal platform and supplies its wrong-platform
 * message, which blames an active simulation configuration.
 */
package com.alnolix.ingedev.telium.download.ui.actions;

import com.alnolix.ingedev.generic.core.IToolChain;

/**
 * Download action for projects targeting the terminal platform
 *
 */
public class TeliumApplicationDownloadAction extends TeliumGenericDownloadAction {

	public TeliumApplicationDownloadAction() {
		super();
	}

	@Override
	public IToolChain.Platform getSupportedPlatform() {
		return IToolChain.Platform.PLATFORM_TERMINAL;
	}	

	@Override
	public String getWrongPlatformMessage() {
		return "At least one of the selected project has the simulation configuration as active configuration."; //$NON-NLS-1$
	}

}
