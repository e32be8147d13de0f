/*
 * Builds the dialog tabs of a remote debug launch configuration: the main tab followed by the
 * standard Common tab, the same for every launch mode.
 */
package com.alnolix.ingedev.remotedebug.launch.internal.ui;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * Tabs of a U32 remote debug launch configuration: Main and Common.
 */
public class U32RemoteDebugLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup
{
	public void createTabs(ILaunchConfigurationDialog dialog, String mode)
	{
		setTabs(new ILaunchConfigurationTab[] { new U32RemoteDebugMainTab(), new CommonTab() });
	}
}
