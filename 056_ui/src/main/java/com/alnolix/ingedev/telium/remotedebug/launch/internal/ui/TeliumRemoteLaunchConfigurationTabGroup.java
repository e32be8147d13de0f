/*
 * Assembles the remote debug launch dialog from three tabs in fixed order: the main tab, the DLLs
 * tab and a common tab whose defaults also turn off launching in the background.
 */
package com.alnolix.ingedev.telium.remotedebug.launch.internal.ui;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class TeliumRemoteLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	public TeliumRemoteLaunchConfigurationTabGroup() {
		super();
	}

	/**
	 * @see ILaunchConfigurationTabGroup#createTabs(ILaunchConfigurationDialog,
	 *      String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		setTabs(makeTabs());
	}

	/**
	 * Static, so the tab list can be built without a tab group instance; each call creates new tab
	 * objects.
	 */
	public static ILaunchConfigurationTab[] makeTabs() {
		return new ILaunchConfigurationTab[] {

		new TeliumRemoteDebugMainTab(),

		new TeliumRemoteDebugDllsTab(),

				new CommonTab() {
					@Override
					public void setDefaults(ILaunchConfigurationWorkingCopy config) {
						// Inherited defaults run first so the background flag stored next
						// overrides theirs.
						super.setDefaults(config);
						config
								.setAttribute(
										org.eclipse.debug.ui.IDebugUIConstants.ATTR_LAUNCH_IN_BACKGROUND,
										false);
					}
				}, };
	}
}
