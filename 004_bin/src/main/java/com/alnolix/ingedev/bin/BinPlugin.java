package com.alnolix.ingedev.bin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * A <code>BinPlugin</code> provides access to external tools for the framework.
 */
public class BinPlugin extends Plugin {

    /**
     * The singleton plugin instance.
     */
    private static BinPlugin plugin;

    /**
     * The resource bundle.
     */
    private ResourceBundle resourceBundle;

    // -------------------------------------------------------------------------
    // Simulator

    /**
     * Filename of the simulator.
     */
    public static final String U32_SIMULATOR_NAME = "launchU32Simulation.exe";

    // -------------------------------------------------------------------------
    // Signatures

    /** Path of sign tools. */
    private static String signToolsPath = "";

    // -------------------------------------------------------------------------
    // Eclipse management

    /**
     * Constructor of plugin.<br>
     * This method is internal to the Eclipse framework and should not be called
     * by clients.
     */
    public BinPlugin() {
        super();
        // Static getters read this field, so they work only after the framework has built the
        // plugin. Before that, getDefault returns null.
        plugin = this;
        try {
            resourceBundle = ResourceBundle
                    .getBundle("com.alnolix.ingedev.bin.BinPluginResources"); //$NON-NLS-1$
        } catch (final MissingResourceException x) {
            // A missing bundle is kept as null. getResourceString then returns the key unchanged.
            resourceBundle = null;
        }
    }

    /**
     * This method is called upon plug-in activation. This method reads the
     * content of <i>binpath</i> extension.
     * 
     * @see Plugin#start(BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);

        // Read extension binPath
        try {
            // Without a registered binPath extension point, signToolsPath keeps its empty default.
            IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint(
                    BinPlugin.getPluginID(), "binPath"); //$NON-NLS-1$
            if (ep == null) {
                // Didn't find the extension point
                return;
            }
            IExtension[] extensions = ep.getExtensions();
            for (IExtension extension : extensions) {

                IConfigurationElement[] elements = extension.getConfigurationElements();
                for (IConfigurationElement element : elements) {
                    // Only the first binPath element whose platform equals Platform.getOS() and
                    // whose type is signTools is used. The return stops the scan, so any later
                    // matches are ignored.
                    if (element.getName().equals("binPath")) { //$NON-NLS-1$
                        String os = element.getAttribute("platform"); //$NON-NLS-1$
                        // Elements with no platform attribute never match, whatever OS is running.
                        if ((os == null) || (!os.equals(Platform.getOS()))
                                || (!element.getAttribute("type").equals("signTools"))) { //$NON-NLS-1$ //$NON-NLS-2$
                            // Not for this platform
                            continue;
                        }

                        // The provider class is loaded through the declaring bundle. Any failure
                        // here, or in getPath, lands in the catch below and leaves the path empty.
                        IBinPathProvider p = (IBinPathProvider) element
                                .createExecutableExtension("class"); //$NON-NLS-1$
                        signToolsPath = p.getPath();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Say nothing
        }
    }

    /**
     * This method is called when the plug-in is stopped.
     * 
     * @see Plugin#stop(BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     */
    public static BinPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns the string from the plugin's resource bundle, or 'key' if not
     * found.
     */
    public static String getResourceString(String key) {
        // Throws NullPointerException if the plugin has not been constructed.
        ResourceBundle bundle = getDefault().getResourceBundle();
        try {
            // Both a missing bundle and a missing key give back the key, so callers always get a
            // non-null string for a non-null key.
            return (bundle != null) ? bundle.getString(key) : key;
        } catch (final MissingResourceException x) {
            return key;
        }
    }

    /**
     * Returns the plugin's resource bundle,
     */
    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    /**
     * @return the plugin ID.
     */
    public static String getPluginID() {
        // The extension point above is looked up under this same ID.
        return getDefault().getBundle().getSymbolicName();
    }

    // -------------------------------------------------------------------------
    // Retrieving paths

    /**
     * @return the path of tools.
     */
    public static String getIngenicoToolsPath() throws CoreException {
        return getPath("tools"); //$NON-NLS-1$
    }

    /**
     * @return the path of sign tools. If not available, return empty string.
     */
    public static String getSignToolsPath() {
        // Set once during start. Before start runs, or when no provider matched, this is the empty
        // string.
        return signToolsPath;
    }

    /**
     * @return the path of GnuARM tools.
     */
    public static String getGnuArmToolsPath() throws CoreException {
        return getPath("gnuarm/bin"); //$NON-NLS-1$
    }

    /**
     * @return the path of GnuARM tools.
     */
    public static String getGnuArmIngedev5ToolsPath() throws CoreException {
        return getPath("gnuarm_Ingedev5/Bin"); //$NON-NLS-1$
    }

    /**
     * @return the path of GnuARM libraries.
     */
    public static String getGnuArmLibsPath() throws CoreException {
        return getPath("gnuarm/lib"); //$NON-NLS-1$
    }

    /**
     * @return the path of GnuARM libraries if libgcc is thread safe
     * @throws CoreException
     */
    public static String getGnuArmLibgccThreadSafePath() throws CoreException {
        return getPath("gnuarm/lib_thread_safe"); //$NON-NLS-1$
    }

    /**
     * @return the path of simulation libraries.
     */
    public static String getSimulationSysLibPath() throws CoreException {
        return getPath("simulation/lib"); //$NON-NLS-1$
    }

    /**
     * @return the path of the simulatiion launcher.
     */
    public static String getSimulationLauncherPath() throws CoreException {
        return getPath("simulation/bin/" + U32_SIMULATOR_NAME); //$NON-NLS-1$
    }

    /**
     * @return the path of simulation skins.
     */
    public static String getSkinsPath() throws CoreException {
        return getPath("simulation/skins"); //$NON-NLS-1$
    }

    /**
     * @return the path of the simulation application.
     */
    public static String getSimulationAppPath() throws CoreException {
        return getPath("simulation/simulationApp/simulationApp.zip"); //$NON-NLS-1$
    }

    // -------------------------------------------------------------------------
    // Internal

    /**
     * Returns a path for the given tool.
     */
    protected static String getPath(String toolPath) throws CoreException {
        // FileLocator expands $os$ to the bundle folder for the running OS. For example,
        // "gnuarm/bin" is searched as "$os$/gnuarm/bin", so each platform can ship its own
        // binaries.
        IPath p = new Path("$os$");
        p = p.append(toolPath);
        URL url = FileLocator.find(getDefault().getBundle(), p, null);

        if (url != null) {
            try {
                // resolve turns the bundle-internal URL into a local one, so that File can take
                // its path.
                File f = new File(FileLocator.resolve(url).getFile());
                return f.getAbsolutePath();
            } catch (IOException x) {
                // The doubled quotes are MessageFormat's escape for a literal quote, giving
                // "Cannot get path of tool 'tools'".
                IStatus status = new Status(IStatus.ERROR, getPluginID(), -1, MessageFormat.format(
                        "Cannot get path of tool ''{0}''", toolPath), x);
                throw new CoreException(status);
            }
        }

        // A null URL means the entry does not exist for this OS. Callers get a CoreException,
        // never null.
        IStatus status = new Status(IStatus.ERROR, getPluginID(), -1, MessageFormat.format(
                "Cannot get path of tool ''{0}'': impossible to find URL for ''{1}''.", toolPath, p),
                null);
        throw new CoreException(status);
    }

    // ------------------------------------------------------------------------
    // Jars

    /**
     * @return the path of internal jars.
     */
    public static String getJarsPath() throws CoreException {
        // Unlike getPath, this has no $os$ segment, so the jars folder is shared by all platforms.
        IPath p = new Path("jars");
        URL url = FileLocator.find(getDefault().getBundle(), p, null);
        if (url != null) {
            try {
                File f = new File(FileLocator.resolve(url).getFile());
                return f.getAbsolutePath();
            } catch (IOException x) {
                IStatus status = new Status(IStatus.ERROR, getPluginID(), -1,
                        "Cannot get path of jars", x);
                throw new CoreException(status);
            }
        }

        IStatus status = new Status(IStatus.ERROR, getPluginID(), -1, "Cannot get path of jars",
                null);
        throw new CoreException(status);
    }

    // ------------------------------------------------------------------------
    // Fonts

    /**
     * @return the path of simulation fonts.
     */
    public static String getFontsPath() throws CoreException {
        return getPath("simulation/fonts"); //$NON-NLS-1$
    }

    /**
     * @return the path of simulation configuration files.
     */
    public static String getConfigFilesPath() throws CoreException {
        return getPath("simulation/config"); //$NON-NLS-1$
    }

}
