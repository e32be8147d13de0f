package com.alnolix.ingedev.core;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.ExceptionUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.PreferencesUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.internal.core.BuildConfiguration;
import com.alnolix.ingedev.internal.core.LinkableOrAddableSubProject;
import com.alnolix.ingedev.internal.core.U32VariableManager;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;
import com.alnolix.ingedev.internal.core.filegenerator.WorkspaceVars;
import com.alnolix.ingedev.internal.core.model.U32ModelManager;
import com.alnolix.ingedev.internal.core.model.U32Project;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The <em>ingedev</em> core plugin class.
 * <br>
 */
public class CorePlugin extends Plugin {

    /**
     * Job used to generate the global .mk files in workspace
     * <br>
     */
    private class VarsMkGeneratorJob extends Job {

        /**
         * Constructor
         */
        public VarsMkGeneratorJob() {
            super ("Generating global .mk files...");
            // Prevent concurrent file generations
            this.setRule (workspaceVarsRule);
        }

        /**
         * @see Job#run(IProgressMonitor)
         */
        public IStatus run (IProgressMonitor monitor) {
            try {
                WorkspaceVars.createFile();
            }
            catch (IOException ioe) {
                // Only the message is kept; the IOException itself is not attached to the status.
                return makeStatus (IStatus.ERROR, ioe.getMessage(), null);
            }
            return Status.OK_STATUS;
        }
    }

    /**
     * Job used to generate build files in all u32 projects of workspace
     * <br>
     */
    private class BuildFileGenerationJob extends Job {

        /**
         * Constructor
         */
        public BuildFileGenerationJob() {
            super ("Initializing U32 build files...");
        }

        /**
         * @see Job#run(IProgressMonitor)
         */
        protected IStatus run (IProgressMonitor monitor) {
            final List<CoreException> exceptions = new ArrayList<CoreException> ();
            try {
                IU32Project[] u32Projects = u32ModelManager.getU32Model().getU32Projects();
                // Each project is given 100 ticks, so 4 projects make 400 in total. Projects that
                // need no regeneration consume no ticks, so the bar may end before reaching the
                // full amount.
                monitor.beginTask ("Initializing U32 build files...", 100 * u32Projects.length);
                for (final IU32Project u32Proj : u32Projects) {
                    try {
                        u32Proj.updateRelativeLinkedFile();
                        IProject project = u32Proj.getProject();
                        // Generate build files if a new version of ingeDev is installed or if the project descriptor has been modified
                        String buildFilesIngVersion = project.getPersistentProperty (IU32Project.LAST_ING_VERSION);
                        // A project that has never been generated has no LAST_ING_VERSION
                        // property, so the comparison with null fails and generation runs. Any
                        // change of this bundle's version therefore regenerates every U32 project
                        // once.
                        if (u32Proj.descriptorExternallyModified() || !CorePlugin.getVersion().equals (buildFilesIngVersion)) {
                            // Both markers are updated before generation starts, so if generation
                            // then throws a CoreException, the version check will not retry this
                            // project at the next start; only a later descriptor change will.
                            u32Proj.resetDescriptorTimeStamp();
                            project.setPersistentProperty (IU32Project.LAST_ING_VERSION, CorePlugin.getVersion());
                            FileGenerator generator = new FileGenerator (project);
                            generator.startProcess (new SubProgressMonitor (monitor, 100));
                        }
                    }
                    catch (CoreException ce) {
                        exceptions.add (ce);
                    }
                    finally {
                        // Cancellation is checked after every project, including one that failed,
                        // so a cancel stops the loop at the next project boundary rather than
                        // inside the generator.
                        if (monitor.isCanceled()) {
                            throw new OperationCanceledException();
                        }
                    }
                }
                if (exceptions.size() == 0) {
                    return Status.OK_STATUS;
                }
                else {
                    return ExceptionUtils.coreExceptionsToStatus (exceptions, CorePlugin.getPluginID(), 0, "Errors occurred while generating build files.");
                }
            }
            catch (OperationCanceledException oce) {
                // A cancelled run that had already collected errors reports those errors instead
                // of CANCEL_STATUS, so the failures are not hidden by the cancellation.
                if (exceptions.size() == 0) {
                    return Status.CANCEL_STATUS;
                }
                else {
                    return ExceptionUtils.coreExceptionsToStatus (exceptions, CorePlugin.getPluginID(), 0, "Errors occurred while generating build files.");
                }
            }
            finally {
                // This runs on every exit path, including cancellation, so the monitor is always
                // closed.
                monitor.done();
            }
        }
    }

    /** The shared instance. */
    private static CorePlugin plugin;
    /** Resource bundle. */
    private ResourceBundle resourceBundle;
    /** U32 model manager */
    private static U32ModelManager u32ModelManager;
    /** U32 variable manager. */
    private static U32VariableManager u32VariableManager = null;
    /** Workspace descriptors listener */
    private DescriptorListener descrListener = new DescriptorListener();
    /** Workspace data listener */
    private DataListener dataListener = new DataListener();
    /** Scheduling rule for file generation in Workspace scope */
    private static final ISchedulingRule workspaceVarsRule = new ISchedulingRule() {
        // The rule contains and conflicts with only itself. It serialises jobs that use this exact
        // rule without blocking any other workspace or project rule, and a job holding it cannot
        // begin a nested rule other than itself.
        public boolean contains (ISchedulingRule rule) {
            if (rule == this) {
                return true;
            }
            return false;
        }

        public boolean isConflicting (ISchedulingRule rule) {
            if (rule == this) {
                return true;
            }
            return false;
        }
    };
    /**
     * Class implementing IPreferenceChangeListener to respond to Preferences changes of ingeDev
     */
    private IEclipsePreferences.IPreferenceChangeListener preferenceChangeListener = new IEclipsePreferences.IPreferenceChangeListener () {

        // Any change to this plugin's instance-scope preferences regenerates the global .mk files,
        // whatever key changed.
        public void preferenceChange (IEclipsePreferences.PreferenceChangeEvent event) {
            VarsMkGeneratorJob varsMkJob = new VarsMkGeneratorJob();
            // Kept as a non-user job so it runs in the background without a progress dialog.
            varsMkJob.setUser (false);
            varsMkJob.schedule();
        }
    };

    /**
     * The constructor.
     */
    public CorePlugin () {
        super();
        // The static instance is set in the constructor, before start(). Every static helper below
        // reaches the bundle through getDefault(), so they all require the plugin to have been
        // instantiated.
        plugin = this;
        u32ModelManager = U32ModelManager.getInstance();
        try {
            resourceBundle = ResourceBundle.getBundle ("com.alnolix.ingedev.core.CorePluginResources");
        }
        catch (MissingResourceException e) {
            // A missing bundle is stored as null. getResourceString then falls back to returning
            // the key itself.
            resourceBundle = null;
        }
    }

    /**
     * This method is called upon plug-in activation.
     * <br>
     */
    public void start (BundleContext context) throws Exception {
        super.start (context);
        // The model must be started before listeners are attached and before projects are listed
        // below, because both read the U32 model.
        u32ModelManager.startup();
        InstanceScope.INSTANCE.getNode (getPluginID()).addPreferenceChangeListener (preferenceChangeListener);
        u32ModelManager.addDescriptorListener (descrListener);
        u32ModelManager.addDataListener (dataListener);
        // The default preferences (the OS XML that the jobs below and the builder read) are initialized here,
        // before those run: read while another thread was initializing them, they were found empty.
        DefaultScope.INSTANCE.getNode (getPluginID());
        VarsMkGeneratorJob varsMkJob = new VarsMkGeneratorJob();
        BuildFileGenerationJob buildFileJob = new BuildFileGenerationJob();
        // Create a multi rule with rules of all u32 projects
        IU32Project[] u32Projects = u32ModelManager.getU32Model().getU32Projects();
        List<IProject> u32IProjects = new ArrayList<IProject> (u32Projects.length);
        for (final IU32Project project : u32Projects) {
            u32IProjects.add (project.getProject());
        }
        // IProject is itself a scheduling rule. The multi-rule keeps this job from running while
        // other jobs hold any of these projects. The set is taken once at start, so projects added
        // later are not covered.
        buildFileJob.setRule (new MultiRule (ArrayUtils.toArray (u32IProjects, ISchedulingRule.class)));
        // Run parallel build file generation
        varsMkJob.schedule();
        buildFileJob.schedule();
    }

    /**
     * This method is called when the plug-in is stopped.
     * <br>
     */
    public void stop (BundleContext context) throws Exception {
        super.stop (context);
        u32ModelManager.shutdown();
        InstanceScope.INSTANCE.getNode (getPluginID()).removePreferenceChangeListener (preferenceChangeListener);
        u32ModelManager.removeDescriptorListener (descrListener);
    }

    /**
     * Returns the shared instance.
     * @return the shared instance
     */
    public static CorePlugin getDefault () {
        return plugin;
    }

    /**
     * Returns a new status object for this plug-in containing the given attributes.
     * <br>
     * @param severity of the status object
     * @param message of the status object
     * @param exception throwable used for chained status (can be null)
     * @return a new status object for this plug-in containing the given attributes.
     */
    public static IStatus makeStatus (int severity, String message, Throwable exception) {
        return new Status (severity, CorePlugin.getPluginID(), -1, message, exception);
    }

    /**
     * Returns a resource string corresponding to the specified key.
     * If the key is not found, return the key.
     * <br>
     * @param key resource bundle key
     * @return a resource string corresponding to the specified key
     */
    public static String getResourceString (String key) {
        ResourceBundle bundle = getDefault().getResourceBundle();
        try {
            // The key is returned unchanged both when the bundle is absent and when it lacks the
            // key, so callers never receive null from this method.
            return (bundle != null ? bundle.getString (key) : key);
        }
        catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns the plugin's resource bundle.
     * <br>
     * @return resource bundle
     */
    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    /**
     * Returns the ingeDev core plugin id.
     * <br>
     * @return the ingeDev core plugin id.
     */
    public static String getPluginID() {
        return getDefault().getBundle().getSymbolicName();
    }

    /**
     * Logs a status in the error log file.
     * <br>
     * @param status status to log
     */
    public static void log (IStatus status) {
        getDefault().getLog().log (status);
    }

    /**
     * Logs a throwable in the error log file.
     * <br>
     * @param t throwable to log
     */
    public static void log (Throwable t) {
        CorePlugin.log (new Status (IStatus.ERROR, CorePlugin.getPluginID(), IStatus.ERROR, "Error", t));
    }

    /**
     * Logs a string in the error log file.
     * <br>
     * @param message message to log
     */
    public static void log (final String message) {
        CorePlugin.log (new Status (IStatus.ERROR, CorePlugin.getPluginID(), IStatus.ERROR, message, null));
    }

    /**
     * Factory method to get the U32 Project associated to the given project.
     * <br>
     * @param project
     * @return the U32 Project associated to the given project
     * @throws CoreException
     */
    public static IU32Project getU32Project (IProject project) throws CoreException {
        IU32Project u32Project = u32ModelManager.getU32Model().getU32Project (project);
        if (u32Project == null) {
            // Create U32Project if project is open and has U32 nature
            if (project.isOpen() && project.hasNature ("com.alnolix.ingedev.core.ingedevNature")) {
                u32Project = new U32Project (project, u32ModelManager.getU32Model());
            }
        }
        return u32Project;
    }

    /**
     * Returns the U32 Model in the workspace.
     * <br>
     * @return the U32 Model in the workspace
     */
    public IU32Model getU32Model () {
        return u32ModelManager.getU32Model ();
    }

    /**
     * Returns the <code>U32ModelManager</code> associated to the <em>ingedev</em> workspace.
     * <br>
     * @return the <code>U32ModelManager</code> associated to the <em>ingedev</em> workspace
     */
    public U32ModelManager getU32ModelManager () {
        return u32ModelManager;
    }

    /**
     * Returns the descriptor of the specified project.
     * <br>
     * @param project for which descriptor is needed
     * @return the descriptor of the specified project
     * @throws CoreException if the specified project has no U32 project in the model.
     */
    public IU32ProjectDescriptor getU32ProjectDescriptor (IProject project) throws CoreException {
        // Unlike getU32Project, this method never creates a U32Project. A project unknown to the
        // model raises an error status instead.
        IU32Project u32Project = getU32Model().getU32Project (project);
        if (u32Project == null) {
            IStatus status = makeStatus (IStatus.ERROR, MessageFormat.format ("Cannot get descriptor of project ''{0}''.", new Object[] {project.getName()}), null);
            throw new CoreException (status);
        }
        return u32Project.getDescriptor();
    }

    /**
     * Returns the ingeDev install type.<br>
     * Return an empty string if the install type is not specified.<br>
     * <br>
     * @return the ingeDev install type
     */
    public static String getIngeDevInstallType () {
        String ingeDevInstallType = "";
        Properties props = PreferencesUtils.getIngeDevSettingsProperties();
        if (props != null) {
            ingeDevInstallType = props.getProperty ("ingedevInstall.type");
            // A missing or empty property both become "", so callers get "" and never null.
            if ((ingeDevInstallType == null) || (ingeDevInstallType.length() == 0)) {
                ingeDevInstallType = "";
            }
        }
        // Else ingeDev settings file does not exists => Cannot get install type
        return ingeDevInstallType;
    }

    /**
     * Returns the version of the delivered U32 operating system installed in ingeDev.<br> 
     * Return an empty string if the version is not specified.<br>
     * <br>
     * @return the version of the delivered U32 operating system installed in ingeDev.
     */
    public static String getDeliveredOsVersion () {
        String deliveredOsVersion = "";
        Properties props = PreferencesUtils.getIngeDevSettingsProperties();
        if (props != null) {
            deliveredOsVersion = props.getProperty ("deliveredOs.version");
            // A missing settings file, a missing property and an empty value all return "".
            if ((deliveredOsVersion == null) || (deliveredOsVersion.length() == 0)) {
                deliveredOsVersion = "";
            }
        }
        // Else ingeDev settings file does not exists => Cannot get version
        return deliveredOsVersion;
    }

    /**
     * Returns the system root path of the delivered U32 operating system installed in ingeDev.<br>
     * Return an empty string if root path is not specified.<br>
     * <br>
     * @return system root path of the delivered U32 operating system installed in ingeDev.
     */
    public static String getOsRootPath () {
        String osRootPath = "";
        Properties props = PreferencesUtils.getIngeDevSettingsProperties();
        if (props != null) {
            osRootPath = props.getProperty ("u32Os.rootPath");
            // If system root path is not empty, replace eventual @install.root variable by the ingeDev install path
            if (osRootPath != null) {
                if (osRootPath.indexOf ("@install.root") != -1) {
                    // Replace eventual variables by their actual value
                    String installPath = System.getProperty ("osgi.install.area");
                    installPath = installPath.replace ("file:/", "");
                    osRootPath = osRootPath.replace ("@install.root", installPath);
                    osRootPath = osRootPath.replace ("//", "/");
                }
                osRootPath = FileUtils.getCanonicalPath (osRootPath);
            }
            else {
                // A settings file without the u32Os.rootPath key returns "" and skips
                // canonicalisation.
                osRootPath = "";
            }
        }
        return osRootPath;
    }

    /**
     * Returns the system libraries path of the delivered U32 operating system installed in ingeDev.<br>
     * <br>
     * @param toolchain for which the system libraries path is requested
     * @return the system libraries path of the delivered U32 operating system installed in ingeDev.
     */
    public static String getDeliveredOsSysLibsDir (IToolChain toolchain) {
        // Get base os path
        String deliveredOsPath = getOsRootPath() + "/" + getDeliveredOsVersion ();
        if (deliveredOsPath.length() != 0) {
            // For example, root "C:/os" with version "V1" gives "C:/os/V1/lib/gnu". Only the GNU
            // ARM and ARM SDT toolchains map to a library directory; any other toolchain, GnuWin32
            // included, gets "".
            if (toolchain instanceof AbstractGnuArmToolChain) {
                return FileUtils.getCanonicalPath (deliveredOsPath + "/lib/gnu");
            }
            else if (toolchain instanceof ArmSdtToolChain) {
                return FileUtils.getCanonicalPath (deliveredOsPath + "/lib/arm");
            }
        }
        return "";
    }

    /**
     * Returns the system includes path of the delivered U32 operating system installed in ingeDev.<br>
     * <br>
     * @param toolchain for which the system includes path is requested
     * @return the system includes path of the delivered U32 operating system installed in ingeDev.
     */
    public static String getDeliveredOsSysIncsDir (IToolChain toolchain) {
        // Get base os path
        String deliveredOsPath = getOsRootPath() + "/" + getDeliveredOsVersion ();
        if (deliveredOsPath.length() != 0) {
            // All three supported toolchains share the same "inc" directory. An unknown toolchain
            // gets "".
            if (toolchain instanceof AbstractGnuArmToolChain) {
                return FileUtils.getCanonicalPath (deliveredOsPath + "/inc");
            }
            else if (toolchain instanceof ArmSdtToolChain) {
                return FileUtils.getCanonicalPath (deliveredOsPath + "/inc");
            }
            else if (toolchain instanceof GnuWin32ToolChain) {
                return FileUtils.getCanonicalPath (deliveredOsPath + "/inc");
            }
        }
        return "";
    }

    /**
     * Returns the u32 documentation help path of the delivered U32 operating system installed in ingeDev.<br>
     * <br>
     * @return the u32 documentation help path of the delivered U32 operating system installed in ingeDev.
     */
    public static String getDeliveredOsU32HelpDir () {
        // Get base os path
        String deliveredOsPath = getOsRootPath() + "/" + getDeliveredOsVersion ();
        if (deliveredOsPath.length() != 0) {
            return FileUtils.getCanonicalPath (deliveredOsPath + "/APIDOCS");
        }
        return "";
    }

    /**
     * Returns the default directory full path for libraries imported in ingedev.
     * <br>
     * @return the default directory full path for libraries imported in ingedev.
     */
    public static String getImportedLibsDefaultDir () {
        // Imported libraries default to a folder inside this plugin's state location, so the path
        // is specific to the workspace.
        IPath path = CorePlugin.getDefault().getStateLocation().append ("IngedevImportedLibs");
        return path.toString();
    }

    /**
     * Returns the default directory full path for common modules imported in ingedev.
     * <br>
     * @return the default directory full path for common modules imported in ingedev.
     */
    public static String getImportedCommModulesDefaultDir () {
        IPath path = CorePlugin.getDefault().getStateLocation().append ("IngedevImportedCommModules");
        return path.toString();
    }

    /**
     * Returns the simulation specific system includes directory full path of the delivered U32 operating system installed in ingeDev.
     * <br>
     * @return the simulation specific system includes directory full path of the delivered U32 operating system installed in ingeDev.
     */
    public static String getSimuSpecSysIncDir () {
        Bundle bundle = CorePlugin.getDefault().getBundle();
        // FileLocator.find returns null when the bundle has no such entry. In that case, and when
        // resolving fails, the method returns "" rather than null.
        URL url = FileLocator.find (bundle, new Path ("stdIncWin32"), null);
        if (url != null) {
            try {
                // resolve turns the bundle-relative URL into a platform URL, and its file part
                // becomes the absolute directory path.
                File file = new File (FileLocator.resolve (url).getFile());
                return file.getAbsolutePath();
            }
            catch (IOException e) {
                return "";
            }
        }
        else {
            return "";
        }
    }

    /**
     * Returns the GNU specific system libraries directory of the delivered U32 operating system installed in ingeDev.
     * <br>
     * @return the GNU specific system libraries directory of the delivered U32 operating system installed in ingeDev.
     */
    public static String getGnuSpecificSysLibsDir () {
        Bundle bundle = CorePlugin.getDefault().getBundle();
        URL url = FileLocator.find (bundle, new Path ("specificSysLibs/gnu"), null);
        if (url != null) {
            try {
                File file = new File (FileLocator.resolve (url).getFile());
                return file.getAbsolutePath();
            }
            catch (IOException e) {
                return "";
            }
        }
        else {
            return "";
        }
    }

    /**
     * Returns the ARM SDT specific system libraries directory of the delivered U32 operating system installed in ingeDev.
     * <br>
     * @return the ARM SDT specific system libraries directory of the delivered U32 operating system installed in ingeDev.
     */
    public static String getArmSdtSpecificSysLibsDir () {
        Bundle bundle = CorePlugin.getDefault().getBundle();
        URL url = FileLocator.find (bundle, new Path ("specificSysLibs/arm"), null);
        if (url != null) {
            try {
                File file = new File (FileLocator.resolve (url).getFile());
                return file.getAbsolutePath();
            }
            catch (IOException e) {
                return "";
            }
        }
        else {
            return "";
        }
    }

    /**
     * Returns the GNU Default Source directory (used when user does not select a application source directory for GNU toolchain).
     * <br>
     * @return the GNU Default Source directory (used when user does not select a application source directory for GNU toolchain).
     */
    public static String getGnuDefaultSrcDir () {
        Bundle bundle = CorePlugin.getDefault().getBundle();
        URL url = FileLocator.find (bundle, new Path ("defaultSrc/gnu"), null);
        if (url != null) {
            try {
                File file = new File (FileLocator.resolve (url).getFile());
                return file.getAbsolutePath();
            }
            catch (IOException e) {
                return "";
            }
        }
        else {
            return "";
        }
    }

    /**
     * Returns the ARM SDT Default Source directory (used when user does not select a application source directory for ARM SDT toolchain).
     * <br>
     * @return the ARM SDT Default Source directory (used when user does not select a application source directory for ARM SDT toolchain).
     */
    public static String getArmSdtDefaultSrcDir () {
        Bundle bundle = CorePlugin.getDefault().getBundle();
        URL url = FileLocator.find (bundle, new Path ("defaultSrc/arm"), null);
        if (url != null) {
            try {
                File file = new File (FileLocator.resolve (url).getFile());
                return file.getAbsolutePath();
            }
            catch (IOException e) {
                return "";
            }
        }
        else {
            return "";
        }
    }

    /**
     * Returns the GnuWin32 Default Source directory (used when user does not select a application source directory for GnuWin32 toolchain).
     * <br>
     * @return the GnuWin32 Default Source directory (used when user does not select a application source directory for GnuWin32 toolchain).
     */
    public static String getGnuWin32DefaultSrcDir () {
        Bundle bundle = CorePlugin.getDefault().getBundle();
        URL url = FileLocator.find (bundle, new Path ("defaultSrc/win32"), null);
        if (url != null) {
            try {
                File file = new File (FileLocator.resolve (url).getFile());
                return file.getAbsolutePath();
            }
            catch (IOException e) {
                return "";
            }
        }
        else {
            return "";
        }
    }

    /**
     * Returns the ingeDev version. This method actually reads this <em>ingedev</em> core plugin version.
     * <br>
     * @return the ingeDev version.
     */
    public static String getVersion () {
        Bundle bundle = CorePlugin.getDefault().getBundle();
        // This is the Bundle-Version manifest header of this plugin. BuildFileGenerationJob
        // compares it with each project's LAST_ING_VERSION.
        return bundle.getHeaders().get (org.osgi.framework.Constants.BUNDLE_VERSION);
    }

    /**
     * Get linkable or addable Common Modules, i.e. including Common Modules with sources and Common Modules
     * without sources (imported common modules).
     * <br>
     * @param project current U32 project in workspace
     * @return an array of linkable or addable Common Modules
     */
    public static ILinkableOrAddableSubProject[] getLinkableOrAddableComMods (final IProject project) {
        // Items with sources come first and imported items after them. For example, 2 with sources
        // and 3 imported give a 5-element array with the sourced ones at indices 0 and 1.
        ILinkableOrAddableSubProject[] comModsWithSources = CorePlugin.getLinkableOrAddableSubProjects (0, project, true);
        ILinkableOrAddableSubProject[] comModsWithoutSources = CorePlugin.getLinkableOrAddableSubProjects (0, project, false);
        ILinkableOrAddableSubProject[] comMods = new ILinkableOrAddableSubProject[comModsWithSources.length + comModsWithoutSources.length];
        int comModsIndex = 0;
        for (final ILinkableOrAddableSubProject comModWithSources : comModsWithSources) {
            comMods[comModsIndex++] = comModWithSources;
        }
        for (final ILinkableOrAddableSubProject comModWithoutSources : comModsWithoutSources) {
            comMods[comModsIndex++] = comModWithoutSources;
        }
        return comMods;
    }

    /**
     * Get the array of addable common modules in current u32 project. Depending on parameter value,
     * it can return either addable common modules with sources, or addable common modules without sources.
     * <br>
     * @param withSources true if requesting addable common module with sources
     * 
     * @return the array of addable common modules to current u32 project.
     */
    public static ILinkableOrAddableSubProject[] getAddableComMods (final IProject project, final boolean withSources) {
        return CorePlugin.getLinkableOrAddableSubProjects (0, project, withSources);
    }

    /**
     * Get linkable or addable Libraries, i.e. including Libraries with sources and Libraries
     * without sources (imported libraries).
     * <br>
     * @param project current U32 project in workspace
     * @return an array of linkable or addable Libraries
     */
    public static ILinkableOrAddableSubProject[] getLinkableOrAddableLibs (final IProject project) {
        // Same layout as for common modules, with item type 1 selecting libraries.
        ILinkableOrAddableSubProject[] libsWithSources = CorePlugin.getLinkableOrAddableSubProjects (1, project, true);
        ILinkableOrAddableSubProject[] libsWithoutSources = CorePlugin.getLinkableOrAddableSubProjects (1, project, false);
        ILinkableOrAddableSubProject[] libs = new ILinkableOrAddableSubProject[libsWithSources.length + libsWithoutSources.length];
        int libsIndex = 0;
        for (final ILinkableOrAddableSubProject libWithSources : libsWithSources) {
            libs[libsIndex++] = libWithSources;
        }
        for (final ILinkableOrAddableSubProject libWithoutSources : libsWithoutSources) {
            libs[libsIndex++] = libWithoutSources;
        }
        return libs;
    }

    /**
     * Get the array of linkable libraries of current u32 project. Depending on parameter value,
     * it can return either linkable libraries with sources, or linkable libraries without sources.
     * <br>
     * @param withSources true if requesting linkable libraries with sources
     * 
     * @return the array of linkable libraries of current u32 project.
     */
    public static ILinkableOrAddableSubProject[] getLinkableLibs (final IProject project, final boolean withSources) {
        return CorePlugin.getLinkableOrAddableSubProjects (1, project, withSources);
    }

    /**
     * Get the addable common module of current u32 project having the given name. Depending on parameter value,
     * it can return the addable common module with sources, or the addable common module without sources
     * (imported).
     * <br>
     * @param name common module name
     * @param withSources true if requesting addable common modules with sources
     * @return the addable common module having the given name, or null if not found.
     */
    public static ILinkableOrAddableSubProject getAddableComMod (final IProject project, final String name, final boolean withSources) {
        ILinkableOrAddableSubProject[] comMods = CorePlugin.getAddableComMods (project, withSources);
        for (final ILinkableOrAddableSubProject element : comMods) {
            // The match ignores case and the first match wins. If no item matches, the result is
            // null.
            if (element.getName().equalsIgnoreCase (name)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Get the linkable library of current u32 project having the given name. Depending on parameter value,
     * it can return the linkable library with sources, or the linkable library without sources.
     * <br>
     * @param name library name
     * @param withSources true if requesting linkable libraries with sources
     * @return the linkable library having the given name, or null if not found.
     */
    public static ILinkableOrAddableSubProject getLinkableLib (final IProject project, final String name, final boolean withSources) {
        ILinkableOrAddableSubProject[] libs = CorePlugin.getLinkableLibs (project, withSources);
        for (final ILinkableOrAddableSubProject lib : libs) {
            // The match ignores case and returns the first match in array order.
            if (lib.getName().equalsIgnoreCase (name)) {
                return lib;
            }
        }
        return null;
    }

    /**
     * Factory method used by all linkable or addable items getters.
     * <br>
     * @param itemType addable item type (1 = library, 0 = common module)
     * @param project project to search
     * @param withSources true if item is with source (attached to a U32 project)
     * @return Array of linkable or addable items (Common Modules or Libraries)
     */
    protected static ILinkableOrAddableSubProject[] getLinkableOrAddableSubProjects (final int itemType, final IProject project, final boolean withSources) {
        // Item types: 0 is a common module and 1 is a library. In the sourced branch, any value
        // other than 0 selects libraries.
        int impItemType = -1;
        final ArrayList<ILinkableOrAddableSubProject> items = new ArrayList<ILinkableOrAddableSubProject> ();
        // A project with no local location, such as one whose location cannot be resolved, yields
        // an empty array.
        IPath projectLocation = project.getLocation();
        if (projectLocation != null) {
            if (withSources) {
                // U32 project
                IU32Project u32Project = CorePlugin.getDefault().getU32Model().getU32Project (project);
                if (u32Project != null) {
                    IProjectContentDescriptor projDescr = null;
                    try {
                        // A descriptor that cannot be read is treated as having no content, so the
                        // result is empty rather than an exception.
                        projDescr = u32Project.getDescriptor().getProjectContent();
                    }
                    catch (CoreException e) {
                        // Do nothing (projDescr = null)
                    }
                    if (projDescr != null) {
                        ISubProjectDescriptor[] subProjsDescr = null;
                        if (itemType == 0) {
                            subProjsDescr = projDescr.getCommonModules();
                        }
                        else {
                            subProjsDescr = projDescr.getLibraries();
                        }
                        IBuildConfiguration[] configs = projDescr.getConfigs();
                        // A sourced item is offered only when the project has at least one build
                        // configuration. All of its items share that same configuration array.
                        if ((configs.length > 0) && (subProjsDescr != null)) {
                            for (final ISubProjectDescriptor subProjDescr : subProjsDescr) {
                                LinkableOrAddableSubProject newItem = new LinkableOrAddableSubProject (project.getName(), project, subProjDescr, subProjDescr.getName(), withSources);
                                newItem.setConfigs (configs);
                                items.add (newItem);
                            }
                        }
                    }
                }
            }
            else {
                // Imported item files
                File dir = project.getLocation().toFile();
                // Get file in each sub directory of current project directory (sub directories are sub items: LibA, LibB, ...)
                File[] dirs = dir.listFiles();
                if (dirs != null) {
                    for (final File aDir : dirs) {
                        File[] subDirs = aDir.listFiles ();
                        String dirName = aDir.getName();
                        if (subDirs != null) {
                            ArrayList<IBuildConfiguration> impConfigs = new ArrayList<IBuildConfiguration> ();
                            for (final File file : subDirs) {
                                // Only the first file named "<dirName>.mk", ignoring case, is
                                // read. Its TYPE value must be exactly "commonModule" or "library"
                                // to set a type.
                                if (!file.isDirectory() && file.getName().equalsIgnoreCase (dirName + ".mk")) {
                                    try {
                                        // Check item type
                                        String importedItemType = LinkedAddedItem.getVarValue (file, "TYPE", dirName);
                                        if (importedItemType.equals ("commonModule")) {
                                            impItemType = 0;
                                        }
                                        else if (importedItemType.equals ("library")) {
                                            impItemType = 1;
                                        }
                                    }
                                    catch (IOException e) {
                                        // Do nothing
                                    }
                                    // The loop stops at the first matching .mk file even when
                                    // reading it failed.
                                    break;
                                }
                            }
                            // If type is good, try to add linkable item (with or without sources)
                            if (impItemType == itemType) {
                                for (final File subDir : subDirs) {                             
                                    // Only consider sub directories (ItemName/configName), files in item root directory are ignored (dirName + ".mk" file for example)
                                    if (subDir.isDirectory()) {
                                        File[] cfgFiles = subDir.listFiles();
                                        for (final File cfgFile : cfgFiles) {
                                            if (cfgFile.getName().equalsIgnoreCase (dirName + "_" + subDir.getName() + ".mk")) {
                                                try {
                                                    String toolchainID = LinkedAddedItem.getValue(cfgFile, "TOOLCHAIN", dirName, subDir.getName());
                                                    // A configuration file with no TOOLCHAIN value is
                                                    // skipped and adds no configuration.
                                                    if (toolchainID != null) {
                                                        boolean ingeDev5Format = false;
                                                        // The FORMAT value is read only for the gnuWin32
                                                        // toolchain, where "old" or "5" marks the ingeDev 5
                                                        // format. Configurations for every other toolchain
                                                        // are always in the current format.
                                                        if (toolchainID.equals ("gnuWin32")) {
                                                            String ingeDevFormat = LinkedAddedItem.getValue(cfgFile, "FORMAT", dirName, subDir.getName());
                                                            if (ingeDevFormat != null) {
                                                                ingeDev5Format = ingeDevFormat.equals ("old") || ingeDevFormat.equals ("5");
                                                            }
                                                        }
                                                        impConfigs.add (new BuildConfiguration (subDir.getName(), ingeDev5Format, U32ToolChainFactory.getToolChain (toolchainID)));
                                                    }
                                                }
                                                catch (IOException e) {
                                                    // Do nothing
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                // An imported item is listed only when at least one configuration
                                // was recognised. Its descriptor is null because it has no sources
                                // in the workspace.
                                if (impConfigs.size() > 0) {
                                    // Build new item and add it to list of items
                                    LinkableOrAddableSubProject newItem = new LinkableOrAddableSubProject (project.getName(), project, null, aDir.getName(), withSources);
                                    newItem.setConfigs (impConfigs.toArray (new IBuildConfiguration[impConfigs.size()]));
                                    items.add (newItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        return items.toArray (new ILinkableOrAddableSubProject[items.size()]);
    }

    /**
     * Returns the <i>IU32VariableManager</i> associated to the <i>U32 Plugin</i> workspace.
     * <br>
     * @return the variable manager.
     */
    public IU32VariableManager getU32VariableManager () {
        // The manager is created on first request and then shared through the static field.
        if (u32VariableManager == null) {
            u32VariableManager = new U32VariableManager();
        }
        return u32VariableManager;
    }

    /**
     * Returns the system's PATH environment variable value to use when
     * using the embedded tools.
     * <br>
     * @return the system's PATH environment variable value to use when
     * using the embedded tools.
     */
    public static String getIngeDevBuildToolsPathIngeDev5 () throws CoreException {   
        // Add paths
        StringBuilder pathEnvIngeDev5 = new StringBuilder();
        // The order of the entries sets lookup priority, since earlier PATH entries win when tool
        // names clash.
        pathEnvIngeDev5.append (GenericBinPlugin.getGenericBinPathProvider().getToolsPath());
        pathEnvIngeDev5.append (File.pathSeparator);
        pathEnvIngeDev5.append (BinPlugin.getIngenicoToolsPath());
        pathEnvIngeDev5.append (File.pathSeparator);
        pathEnvIngeDev5.append (BinPlugin.getSignToolsPath());
        pathEnvIngeDev5.append (File.pathSeparator);
        // This entry is the only difference from getIngeDevBuildToolsPathCurrentIngeDev: the
        // ingeDev 5 GNU ARM tools are used instead of the current ones.
        pathEnvIngeDev5.append (BinPlugin.getGnuArmIngedev5ToolsPath());
        pathEnvIngeDev5.append (File.pathSeparator);
        String armSdtToolsPath = Platform.getPreferencesService().getString (GenericCorePlugin.getPluginID(),
                                                                             "armSdtToolsDir",
                                                                             "",
                                                                             null);
        // The ARM SDT directory is added only when its preference is set, so an unset preference
        // leaves no empty entry between separators.
        if (armSdtToolsPath.length() != 0) {
            pathEnvIngeDev5.append (armSdtToolsPath);
            pathEnvIngeDev5.append (File.pathSeparator);
        }
        pathEnvIngeDev5.append (GenericBinPlugin.getGenericBinPathProvider().getGnuWin32ToolsPath());
        pathEnvIngeDev5.append (File.pathSeparator);
        pathEnvIngeDev5.append (GenericCorePlugin.getCygwinDllsPathToUse());
        // The last entry has no trailing separator. The whole value is converted to backslashes
        // for the Windows PATH.
        return FileUtils.convertPathSlashToBackslash (pathEnvIngeDev5.toString());
    }

    /**
     * Returns the system's PATH environment variable value to use when
     * using the embedded tools.
     * <br>
     * @return the system's PATH environment variable value to use when
     * using the embedded tools.
     */
    public static String getIngeDevBuildToolsPathCurrentIngeDev () throws CoreException {   
        // Add paths
        StringBuilder pathEnvCurrentIngeDev = new StringBuilder();
        pathEnvCurrentIngeDev.append (GenericBinPlugin.getGenericBinPathProvider().getToolsPath());
        pathEnvCurrentIngeDev.append (File.pathSeparator);
        pathEnvCurrentIngeDev.append (BinPlugin.getIngenicoToolsPath());
        pathEnvCurrentIngeDev.append (File.pathSeparator);
        pathEnvCurrentIngeDev.append (BinPlugin.getSignToolsPath());
        pathEnvCurrentIngeDev.append (File.pathSeparator);
        // This uses the current GNU ARM tools. The rest of the PATH is built in the same order as
        // the ingeDev 5 variant.
        pathEnvCurrentIngeDev.append (BinPlugin.getGnuArmToolsPath());
        pathEnvCurrentIngeDev.append (File.pathSeparator);
        String armSdtToolsPath = Platform.getPreferencesService().getString (GenericCorePlugin.getPluginID(),
                                                                             "armSdtToolsDir",
                                                                             "",
                                                                             null);
        if (armSdtToolsPath.length() != 0) {
            pathEnvCurrentIngeDev.append (armSdtToolsPath);
            pathEnvCurrentIngeDev.append (File.pathSeparator);
        }
        pathEnvCurrentIngeDev.append (GenericBinPlugin.getGenericBinPathProvider().getGnuWin32ToolsPath());
        pathEnvCurrentIngeDev.append (File.pathSeparator);
        pathEnvCurrentIngeDev.append (GenericCorePlugin.getCygwinDllsPathToUse());
        return FileUtils.convertPathSlashToBackslash (pathEnvCurrentIngeDev.toString());
    }
}
