/*
 * STAND-IN for the CDT core plug-in class org.eclipse.cdt.core.CCorePlugin.
 *
 * The served jar io.joern:eclipse-cdt-core (embedded as lib/eclipse-cdt-core.jar, behind this bundle's own classes)
 * holds the real CDT core classes but only a hollow CCorePlugin (static log helpers, no activator, no getDefault()).
 * This class replaces it: it is the bundle activator and keeps the jar's static log helpers, so that the jar's own
 * classes (ErrorParserManager, ErrorParserExtensionManager, RegexErrorParser, ACBuilder, ...) run in the platform.
 *
 * Members that exist here (add members only as the project's plug-ins call them):
 *   PLUGIN_ID, getDefault(), getPluginID(),
 *   log(String), log(int,String), log(String,Throwable), log(Throwable), log(IStatus), logStackTrace(int,String),
 *   createStatus(String), createStatus(String,Throwable), getCDTFeatureVersion(), getResourceString(String),
 *   getCdtVariableManager() (the jar's CdtVariableManager), getCDescriptorManager() (the jar's CConfigBasedDescriptorManager),
 *   getConsole() (the first console contributed to the CBuildConsole extension point, else the jar's SystemBuildConsole).
 * The rest of this bundle's plugin.xml declares the extension points and marker types the project uses.
 */
package org.eclipse.cdt.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.cdt.core.cdtvariables.ICdtVariableManager;
import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.cdt.internal.core.CConfigBasedDescriptorManager;
import org.eclipse.cdt.internal.core.SystemBuildConsole;
import org.eclipse.cdt.internal.core.cdtvariables.CdtVariableManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

public class CCorePlugin extends Plugin
{
	public static final String PLUGIN_ID = "org.eclipse.cdt.core"; //$NON-NLS-1$

	private static final String RESOURCE_BUNDLE = "org.eclipse.cdt.internal.core.CCorePluginResources"; //$NON-NLS-1$

	private static CCorePlugin plugin;

	private static ResourceBundle resourceBundle;

	public CCorePlugin()
	{
		super();
		plugin = this;
	}

	public static CCorePlugin getDefault()
	{
		return plugin;
	}

	public static String getPluginID()
	{
		return PLUGIN_ID;
	}

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		plugin = null;
		super.stop(context);
	}

	/**
	 * The version of this bundle (the jar's classes ask it for the CDT version).
	 */
	public static Version getCDTFeatureVersion()
	{
		return plugin != null ? plugin.getBundle().getVersion() : null;
	}

	/**
	 * A message of the jar's own resource file, or "!key!" when it has none.
	 */
	public static String getResourceString(String key)
	{
		try
		{
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
			return resourceBundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public ICdtVariableManager getCdtVariableManager()
	{
		return CdtVariableManager.getDefault();
	}

	public ICDescriptorManager getCDescriptorManager()
	{
		return CConfigBasedDescriptorManager.getInstance();
	}

	/**
	 * A new build console: of the first class contributed to the CBuildConsole extension point (the UI's console
	 * view), else one that writes to the standard output and error of the program.
	 */
	public IConsole getConsole()
	{
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID,
				"CBuildConsole")) //$NON-NLS-1$
		{
			try
			{
				return (IConsole) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
			catch (CoreException e)
			{
				log(e);
			}
		}
		return new SystemBuildConsole();
	}

	public static IStatus createStatus(String msg)
	{
		return createStatus(msg, null);
	}

	public static IStatus createStatus(String msg, Throwable e)
	{
		return new Status(IStatus.ERROR, PLUGIN_ID, msg, e);
	}

	public static void log(String msg)
	{
		log(createStatus(msg));
	}

	public static void log(int severity, String msg)
	{
		log(new Status(severity, PLUGIN_ID, msg));
	}

	public static void logStackTrace(int severity, String msg)
	{
		log(new Status(severity, PLUGIN_ID, msg, new Exception()));
	}

	public static void log(String msg, Throwable e)
	{
		if (e instanceof CModelException && ((CModelException) e).getException() != null)
			e = ((CModelException) e).getException();
		log(createStatus(msg, e));
	}

	public static void log(Throwable e)
	{
		if (e instanceof CoreException && ((CoreException) e).getStatus().getException() == null)
			log(((CoreException) e).getStatus());
		else
			log(e.getMessage() == null ? "Error" : "Error: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Writes the status to the platform log (Error Log view and .metadata/.log).
	 */
	public static void log(IStatus status)
	{
		if (plugin != null)
			plugin.getLog().log(status);
		else
			ILog.of(CCorePlugin.class).log(status);
	}
}
