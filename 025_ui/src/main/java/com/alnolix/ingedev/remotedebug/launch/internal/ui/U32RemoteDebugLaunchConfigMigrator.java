/*
 * Upgrades an unversioned launch configuration once: an old COM port attribute, when present,
 * becomes an RS232 connection with that port as the non-default port, and the current version is
 * then stamped.
 */
package com.alnolix.ingedev.remotedebug.launch.internal.ui;

import com.alnolix.ingedev.remotedebug.core.IU32RemoteDebugConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

/**
 * Migration of U32 remote debug launch configurations written before version 1.0, which held a
 * single COM port: it becomes the "other" COM port of an RS232 connection.
 */
public class U32RemoteDebugLaunchConfigMigrator
{
	public static void migrate(ILaunchConfiguration config) throws CoreException
	{
		// Any non-empty version marks the configuration as already migrated, so each configuration
		// is changed at most once.
		if (!config.getAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, "").equals("")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return;
		}
		// A working copy is changed in place and left for its owner to save; an original
		// configuration gets its own copy, saved at the end.
		ILaunchConfigurationWorkingCopy wc = config.isWorkingCopy() ? (ILaunchConfigurationWorkingCopy) config
				: config.getWorkingCopy();
		String oldComPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_COM_PORT_OLD, (String) null);
		if (oldComPort != null)
		{
			wc.setAttribute(IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE, "RS232"); //$NON-NLS-1$
			wc.setAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, false);
			wc.setAttribute(IU32RemoteDebugConstants.ATTR_OTHER_COM_PORT, oldComPort);
		}
		// The version is written even when there was no old port, so such configurations are not
		// examined again.
		wc.setAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, IU32RemoteDebugConstants.CURRENT_LAUNCH_VERSION);
		if (!config.isWorkingCopy())
		{
			wc.doSave();
		}
	}
}
