package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.telium.core.model.ITeliumDescriptorListener;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

/**
 * The basic Eclipse Telium listener that connects Telium descriptor to model
 * 
 * @see ITeliumDescriptorListener
 * 
 */
public class TeliumDescriptorListener implements ITeliumDescriptorListener {

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.model.ITeliumDescriptorListener#descriptorChanged(com.alnolix.ingedev.telium.core.model.ITeliumProject)
	 */
	public void descriptorChanged(ITeliumProject project) {
	}

}
