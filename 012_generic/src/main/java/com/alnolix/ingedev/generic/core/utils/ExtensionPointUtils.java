/*
 * Reads contributions from the Eclipse extension registry. getContribution lists the configuration
 * elements of one extension point. createInstance builds the object a contribution names and turns
 * a failure into a logged status and a null result, so callers can loop over contributions without
 * try blocks.
 */
package com.alnolix.ingedev.generic.core.utils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;

/**
 * Reading of extension point contributions.
 */
public class ExtensionPointUtils
{
	/**
	 * @return the configuration elements contributed to the extension point pluginId.extensionPointId (empty
	 *         if there is none)
	 */
	public static IConfigurationElement[] getContribution(String pluginId, String extensionPointId)
	{
		return Platform.getExtensionRegistry().getConfigurationElementsFor(pluginId, extensionPointId);
	}

	/**
	 * Create the instance of the class named by an attribute of a contribution.
	 *
	 * @return the instance, null if it cannot be created (the error is logged)
	 */
	public static Object createInstance(IConfigurationElement element, String classAttribute)
	{
		try
		{
			// classAttribute is the name of the attribute that holds the class name, not a class
			// name itself; the platform loads the class from the contributing bundle.
			return element.createExecutableExtension(classAttribute);
		}
		catch (CoreException e)
		{
			// The exception's status goes to this plug-in's log, and callers must check for null.
			GenericCorePlugin.getDefault().getLog().log(e.getStatus());
			return null;
		}
	}
}
