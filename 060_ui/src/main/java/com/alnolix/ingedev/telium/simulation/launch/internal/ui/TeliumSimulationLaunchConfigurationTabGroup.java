/*
 * Builds the tab list the launch dialog shows for a Telium simulation configuration, the same two
 * tabs for every launch mode.
 */
package com.alnolix.ingedev.telium.simulation.launch.internal.ui;

import com.alnolix.ingedev.telium.simulation.launch.ui.TeliumSimulationMainTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * Tab group of the Telium simulation launch configuration dialog: main and common tabs.
 */
public class TeliumSimulationLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

	@Override
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The mode argument is ignored, so run and debug get the same tabs, and the order of the
		// array is the order of the tabs in the dialog.
		setTabs(new ILaunchConfigurationTab[] { new TeliumSimulationMainTab(), new CommonTab() });
	}
}
