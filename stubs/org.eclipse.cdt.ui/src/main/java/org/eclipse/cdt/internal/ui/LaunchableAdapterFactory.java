/*
 * Stand-in for CDT UI's launchable adapter (org.eclipse.cdt.ui is not served): the debug UI shows the Run As and Debug
 * As context menus only for a selection that adapts to ILaunchable, which CDT gives its C/C++ elements. The navigators
 * here show resources, so a resource is launchable; the launch shortcuts' own enablement picks the menu entries.
 */
package org.eclipse.cdt.internal.ui;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.debug.ui.actions.ILaunchable;

/**
 * Adapts resources to ILaunchable.
 */
public class LaunchableAdapterFactory implements IAdapterFactory
{
	private static final ILaunchable LAUNCHABLE = new ILaunchable()
	{
	};

	@Override
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType)
	{
		return adapterType == ILaunchable.class ? adapterType.cast(LAUNCHABLE) : null;
	}

	@Override
	public Class<?>[] getAdapterList()
	{
		return new Class<?>[] { ILaunchable.class };
	}
}
