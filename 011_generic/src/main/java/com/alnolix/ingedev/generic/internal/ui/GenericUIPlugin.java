/*
 * Activator of the generic UI plug-in, keeping the running instance for the static log helpers.
 */
package com.alnolix.ingedev.generic.internal.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the generic UI plug-in.
 */
public class GenericUIPlugin extends AbstractUIPlugin
{
	// The shared instance.
	private static GenericUIPlugin plugin;

	public GenericUIPlugin()
	{
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// Set again on start after the constructor, and cleared on stop, so getDefault is null
		// once the bundle has stopped.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
		plugin = null;
	}

	/**
	 * @return the shared instance
	 */
	public static GenericUIPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * A fixed id, not read from the bundle's symbolic name.
	 */
	public static String getPluginID()
	{
		return "com.alnolix.ingedev.generic.ui"; //$NON-NLS-1$
	}

	public static void log(IStatus status)
	{
		// Needs the plug-in to be active, because getDefault is used without a null check.
		getDefault().getLog().log(status);
	}

	public static void log(Throwable e)
	{
		// Wraps any throwable in an ERROR status with the message "Error" and the throwable as its
		// cause.
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, "Error", e)); //$NON-NLS-1$
	}
}
