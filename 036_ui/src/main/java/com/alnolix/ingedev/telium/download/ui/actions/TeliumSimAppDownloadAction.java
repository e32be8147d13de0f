/*
 * Limits the generic download action to simulation configurations. Each selected project's active
 * toolchain platform must equal this value, or this message is shown and the download stops.
 */
package com.alnolix.ingedev.telium.download.ui.actions;

import com.alnolix.ingedev.generic.core.IToolChain;

/**
 * Simulation Application Download Action
 */
public class TeliumSimAppDownloadAction extends TeliumGenericDownloadAction
{
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.download.ui.actions.TeliumGenericDownloadAction#getSupportedPlatform()
	 */
	@Override
	public IToolChain.Platform getSupportedPlatform() {
		// Any other platform is rejected before the data file dialog opens or any build runs.
		return IToolChain.Platform.PLATFORM_WIN32;
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.download.ui.actions.TeliumGenericDownloadAction#getWrongPlatformMessage()
	 */
	@Override
	public String getWrongPlatformMessage() {
		return "The active configuration as to be a simulation configuration.";
	}
}
