/*
 * Supplies the simulation launch dialog with three tabs: main, parameters and the standard common
 * tab.
 */
package com.alnolix.ingedev.simulation.launch.internal.ui;

import com.alnolix.ingedev.simulation.launch.ui.U32SimulationMainTab;
import com.alnolix.ingedev.simulation.launch.ui.U32SimulationParametersTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class U32SimulationLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	@Override
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		ILaunchConfigurationTab[] tabs = makeTabs();
		setTabs(tabs);
	}

	/**
	 * Static, so the tab list can be built without a tab group instance; each call returns fresh
	 * tab objects.
	 */
	public static ILaunchConfigurationTab[] makeTabs() {
		return new ILaunchConfigurationTab[] {
				new U32SimulationMainTab(),
				new U32SimulationParametersTab(),
				new CommonTab(),
			}; 
	}
}
