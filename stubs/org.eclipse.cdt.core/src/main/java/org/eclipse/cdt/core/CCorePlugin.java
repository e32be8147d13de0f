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
 *   getConsole() (the first console contributed to the CBuildConsole extension point, else the jar's SystemBuildConsole),
 *   BUILD_SCANNER_INFO_UNIQ_ID, getCProjectDescription(IProject,boolean) (the project's ICDescriptor),
 *   getIndexManager() (the jar's PDOMManager), getCoreModel(), getProjectDescriptionManager(), get/setProjectDescription
 *   (the jar's CProjectDescriptionManager, .cproject), getContentType(IProject,String), getBuildEnvironmentManager(),
 *   getPathEntryVariableManager(), getOption(String)/getOptions() (this bundle's preferences), getScannerInfoProvider(IProject)
 *   (the project's ScannerInfoProvider extension, else the language settings), resetCachedScannerInfoProvider(IProject),
 *   getBinaryParser(String),
 *   getDefaultBinaryParser(), getDefaultBinaryParserExtensions(IProject) (the BinaryParser extension point).
 * start() starts the jar's project description manager, C model and index manager, as the jar's classes expect.
 * The rest of this bundle's plugin.xml declares the extension points and marker types the project uses.
 */
package org.eclipse.cdt.core;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.cdt.core.cdtvariables.ICdtVariableManager;
import org.eclipse.cdt.core.envvar.IEnvironmentVariableManager;
import org.eclipse.cdt.core.index.IIndexManager;
import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.parser.IScannerInfoProvider;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.cdt.core.resources.IPathEntryVariableManager;
import org.eclipse.cdt.core.settings.model.ICConfigExtensionReference;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.internal.core.CConfigBasedDescriptorManager;
import org.eclipse.cdt.internal.core.CdtVarPathEntryVariableManager;
import org.eclipse.cdt.internal.core.SystemBuildConsole;
import org.eclipse.cdt.internal.core.cdtvariables.CdtVariableManager;
import org.eclipse.cdt.internal.core.envvar.EnvironmentVariableManager;
import org.eclipse.cdt.internal.core.language.settings.providers.LanguageSettingsScannerInfoProvider;
import org.eclipse.cdt.internal.core.model.CModelManager;
import org.eclipse.cdt.internal.core.pdom.PDOMManager;
import org.eclipse.cdt.internal.core.settings.model.CProjectDescriptionManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeMatcher;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

public class CCorePlugin extends Plugin
{
	public static final String PLUGIN_ID = "org.eclipse.cdt.core"; //$NON-NLS-1$

	private static final String RESOURCE_BUNDLE = "org.eclipse.cdt.internal.core.CCorePluginResources"; //$NON-NLS-1$

	private static CCorePlugin plugin;

	/** The extension point of the project's scanner info providers (the ICDescriptor extension id). */
	public static final String BUILD_SCANNER_INFO_UNIQ_ID = PLUGIN_ID + ".ScannerInfoProvider"; //$NON-NLS-1$

	private static final String BINARY_PARSER_SIMPLE_ID = "BinaryParser"; //$NON-NLS-1$

	private static final String BINARY_PARSER_UNIQ_ID = PLUGIN_ID + "." + BINARY_PARSER_SIMPLE_ID; //$NON-NLS-1$

	/** The binary parser used where a project names none. */
	private static final String DEFAULT_BINARY_PARSER_UNIQ_ID = PLUGIN_ID + ".ELF"; //$NON-NLS-1$

	private static ResourceBundle resourceBundle;

	private PDOMManager pdomManager;

	private CdtVarPathEntryVariableManager pathEntryVariableManager;

	/** The scanner info provider of each project that registers one (created once, as it may hold listeners). */
	private final Map<IProject, IScannerInfoProvider> scannerInfoProviders = new ConcurrentHashMap<IProject, IScannerInfoProvider>();

	/** Forgets the scanner info provider of a project that is closed or deleted. */
	private final IResourceChangeListener scannerInfoProviderReset = event -> {
		if (event.getResource() instanceof IProject)
			resetCachedScannerInfoProvider((IProject) event.getResource());
	};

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
		// the project descriptions (.cproject) first: the C model and the index read them
		scheduleIfAny(CProjectDescriptionManager.getInstance().startup());
		pathEntryVariableManager = new CdtVarPathEntryVariableManager();
		pathEntryVariableManager.startup();
		CoreModel.getDefault().startup();
		pdomManager = new PDOMManager();
		scheduleIfAny(pdomManager.startup());
		ResourcesPlugin.getWorkspace().addResourceChangeListener(scannerInfoProviderReset,
				IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);
	}

	private static void scheduleIfAny(Job job)
	{
		if (job != null)
			job.schedule();
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		try
		{
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(scannerInfoProviderReset);
			if (pdomManager != null)
				pdomManager.shutdown();
			CoreModel.getDefault().shutdown();
			if (pathEntryVariableManager != null)
				pathEntryVariableManager.shutdown();
			CProjectDescriptionManager.getInstance().shutdown();
		}
		finally
		{
			pdomManager = null;
			plugin = null;
			super.stop(context);
		}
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
	 * The C descriptor of the project (its extension references in .cproject), created when asked and absent.
	 */
	public ICDescriptor getCProjectDescription(IProject project, boolean create) throws CoreException
	{
		return getCDescriptorManager().getDescriptor(project, create);
	}

	public static IIndexManager getIndexManager()
	{
		// This gives null before start() or after stop(). CDT's own getIndexManager reads the
		// pdomManager of getDefault() directly, so it throws a NullPointerException in those cases
		// instead.
		return plugin != null ? plugin.pdomManager : null;
	}

	public CoreModel getCoreModel()
	{
		return CoreModel.getDefault();
	}

	public ICProjectDescriptionManager getProjectDescriptionManager()
	{
		return CProjectDescriptionManager.getInstance();
	}

	public ICProjectDescription getProjectDescription(IProject project)
	{
		return getProjectDescription(project, true);
	}

	public ICProjectDescription getProjectDescription(IProject project, boolean write)
	{
		return CProjectDescriptionManager.getInstance().getProjectDescription(project, write);
	}

	public void setProjectDescription(IProject project, ICProjectDescription des) throws CoreException
	{
		setProjectDescription(project, des, false, null);
	}

	public void setProjectDescription(IProject project, ICProjectDescription des, boolean force, IProgressMonitor monitor)
			throws CoreException
	{
		CProjectDescriptionManager.getInstance().setProjectDescription(project, des, force, monitor);
	}

	public IEnvironmentVariableManager getBuildEnvironmentManager()
	{
		return EnvironmentVariableManager.getDefault();
	}

	public IPathEntryVariableManager getPathEntryVariableManager()
	{
		return pathEntryVariableManager;
	}

	/**
	 * The content type of a file name, as the project's own content type settings (else the workspace's) give it.
	 */
	public static IContentType getContentType(IProject project, String filename)
	{
		IContentTypeMatcher matcher = Platform.getContentTypeManager();
		if (project != null)
		{
			try
			{
				matcher = project.getContentTypeMatcher();
			}
			catch (CoreException e)
			{
				// a closed project: the workspace settings
			}
		}
		return matcher.findContentTypeFor(filename);
	}

	/**
	 * The value of one of the C model options (CModelManager.OptionNames) from this bundle's preferences.
	 */
	public static String getOption(String optionName)
	{
		if (!CModelManager.OptionNames.contains(optionName))
			return null;
		return Platform.getPreferencesService().getString(PLUGIN_ID, optionName, null, null);
	}

	public static HashMap<String, String> getOptions()
	{
		HashMap<String, String> options = new HashMap<String, String>();
		for (String name : CModelManager.OptionNames)
		{
			String value = getOption(name);
			if (value != null)
				options.put(name, value);
		}
		return options;
	}

	/**
	 * The scanner info provider registered for the project under BUILD_SCANNER_INFO_UNIQ_ID (by the project's
	 * wizards), else the one that reads the project's language settings.
	 */
	public IScannerInfoProvider getScannerInfoProvider(IProject project)
	{
		IScannerInfoProvider provider = scannerInfoProviders.get(project);
		if (provider != null)
			return provider;
		try
		{
			ICDescriptor desc = getCProjectDescription(project, false);
			if (desc != null)
			{
				for (ICExtensionReference ref : desc.get(BUILD_SCANNER_INFO_UNIQ_ID))
				{
					ICExtension extension = ref.createExtension();
					if (extension instanceof IScannerInfoProvider)
					{
						scannerInfoProviders.putIfAbsent(project, (IScannerInfoProvider) extension);
						return scannerInfoProviders.get(project);
					}
				}
			}
		}
		catch (CoreException e)
		{
			log(e);
		}
		return new LanguageSettingsScannerInfoProvider();
	}

	/**
	 * Forgets the project's scanner info provider: the next request creates it anew from the project's description.
	 */
	public void resetCachedScannerInfoProvider(IProject project)
	{
		scannerInfoProviders.remove(project);
	}

	/**
	 * A new binary parser of the BinaryParser extension with this id, or null.
	 */
	public IBinaryParser getBinaryParser(String id) throws CoreException
	{
		IExtension extension = Platform.getExtensionRegistry().getExtension(PLUGIN_ID, BINARY_PARSER_SIMPLE_ID, id);
		if (extension != null)
		{
			for (IConfigurationElement cextension : extension.getConfigurationElements())
			{
				for (IConfigurationElement run : cextension.getChildren("run")) //$NON-NLS-1$
					return (IBinaryParser) run.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		return null;
	}

	public IBinaryParser getDefaultBinaryParser() throws CoreException
	{
		return getBinaryParser(DEFAULT_BINARY_PARSER_UNIQ_ID);
	}

	/**
	 * The binary parsers that the project's default configuration names (none for a project without .cproject).
	 */
	public ICConfigExtensionReference[] getDefaultBinaryParserExtensions(IProject project) throws CoreException
	{
		ICProjectDescription des = getProjectDescription(project, false);
		ICConfigurationDescription cfg = des != null ? des.getDefaultSettingConfiguration() : null;
		return cfg != null ? cfg.get(BINARY_PARSER_UNIQ_ID) : new ICConfigExtensionReference[0];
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
		// Before start() or after stop(), the status goes to the log of this class's own bundle.
		// CDT's CCorePlugin calls getDefault().getLog() instead, so it throws a
		// NullPointerException in those cases.
		if (plugin != null)
			plugin.getLog().log(status);
		else
			ILog.of(CCorePlugin.class).log(status);
	}
}
