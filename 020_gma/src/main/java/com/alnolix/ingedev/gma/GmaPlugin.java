package com.alnolix.ingedev.gma;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class GmaPlugin extends AbstractUIPlugin {

  // The shared instance
  private static GmaPlugin plugin;

  // Resource bundle.
  private ResourceBundle resourceBundle;

  /**
   * The constructor
   */
  public GmaPlugin() {
    // Set as soon as the plug-in instance exists; getDefault() and every static helper below
    // depend on it.
    plugin = this;
    try {
      resourceBundle = ResourceBundle.getBundle("com.alnolix.ingedev.gma.GmaPluginResources");
    } catch (final MissingResourceException x) {
      // A missing bundle is tolerated; getResourceString then returns the key itself.
      resourceBundle = null;
    }
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext
   * )
   */
  @Override
  public void start(final BundleContext context) throws Exception {
    super.start(context);
    // Reads the gmaDelivery extensions at start-up so the cached set is ready before the first
    // lookup.
    getGmaDeliveries();
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
   */
  @Override
  public void stop(final BundleContext context) throws Exception {
    super.stop(context);
  }

  /**
   * Returns the shared instance
   */
  public static GmaPlugin getDefault() {
    return plugin;
  }

  /**
   * Returns the string from the plugin's resource bundle, or 'key' if not
   * found.
   */
  public static String getResourceString(final String key) {
    final ResourceBundle bundle = GmaPlugin.getDefault().getResourceBundle();
    try {
      return (bundle != null) ? bundle.getString(key) : key;
    } catch (final MissingResourceException e) {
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
   * Returns this plug-in ID.
   */
  public static String getPluginID() {
    return GmaPlugin.getDefault().getBundle().getSymbolicName();
  }

  /**
   * Create a status from a simple message for GmaPlugin
   */
  public static IStatus makeStatus(final int severity, final String message, final Throwable exception) {
    return new Status(severity, GmaPlugin.getPluginID(), -1, message, exception);
  }

  /**
   * Retrieve current gma version as String.
   */
  public static String getGmaVersion() {
    // Defaults to "1.90.1" when unset, whereas getCurrentGmaDelivery treats an unset value as an
    // error. This can therefore return a version even when no delivery resolves.
    final String gmaVersion = Platform.getPreferencesService().getString(
        GmaPlugin.getPluginID(),
        "currentGmaVersion",
        "1.90.1", //$NON-NLS-1$
        null);
    return gmaVersion;
  }

  /**
   * Return an input stream on the given template file content.
   */
  public static InputStream getGmaDefaultSrcFileInputStream(final String fileName) throws CoreException {
    final Path path = new Path("gmaDefaultSrc/" + fileName);//$NON-NLS-1$
    final Bundle bundle = GmaPlugin.getDefault().getBundle();

    // Null when the file is not inside the bundle, reported as a CoreException.
    final URL fileURL = FileLocator.find(bundle, path, null);
    if (fileURL == null) {
      // File not found.
      final IStatus status = new Status(
          IStatus.ERROR,
          GmaPlugin.getPluginID(),
          -1,
          "Cannot find GMA default src file '" + path + "'.", null); //$NON-NLS-1$//$NON-NLS-2$
      throw new CoreException(status);
    }
    try {
      final URLConnection connection = fileURL.openConnection();
      // The caller owns the returned stream and must close it.
      return connection.getInputStream();
    } catch (final IOException e) {
      final IStatus status = new Status(
          IStatus.ERROR,
          GmaPlugin.getPluginID(),
          -1,
          e.getMessage() + ": Cannot get template file '" + path + "' content.", e); //$NON-NLS-1$//$NON-NLS-2$
      throw new CoreException(status);
    }
  }

  /**
   * Return the location of the default src for this project path, an empty string otherwise.
   */
  public static String getGmaDefaultSrcProjectDir(final String projectName) {
    final URL url = FileLocator.find(GmaPlugin.getDefault().getBundle(), new Path("gmaDefaultSrc/" + projectName), null);//$NON-NLS-1$
    if (url != null) {
      try {
        // toFileURL gives a local file location, extracting the entry if the bundle is packaged.
        final File file = new File(FileLocator.toFileURL(url).getFile());
        return file.getAbsolutePath();
      } catch (final IOException e) {}
    }
    // Both a missing entry and an IOException give "", so callers must check for empty rather than
    // null.
    return "";//$NON-NLS-1$
  }

  private Set<GmaDelivery> gmaDeliveries;

  /**
   * Get the set of all gma deliveries shipped with this plugin
   */
  public Set<GmaDelivery> getGmaDeliveries() {
    // Built once on first call and cached for the life of the plug-in; later extension changes are
    // not picked up.
    if (this.gmaDeliveries == null) {
      final IExtensionRegistry registry = Platform.getExtensionRegistry();
      final IExtensionPoint extensionPoint = registry.getExtensionPoint(GmaPlugin.getPluginID(), "gmaDelivery");

      this.gmaDeliveries = GmaDelivery.makeInstances(extensionPoint);
    }
    return this.gmaDeliveries;
  }

  /**
   * Get a sorted set containing all gma versions shipped with this plugin
   */
  public SortedSet<String> getGmaVersions() {
    // Natural String order, not numeric: "1.10.0" sorts before "1.9.0". Deliveries sharing a
    // version collapse into one entry.
    final SortedSet<String> gmaVersions = new TreeSet<String>();
    for (final GmaDelivery gmaDelivery : getGmaDeliveries()) {
      gmaVersions.add(gmaDelivery.getVersion());
    }
    return gmaVersions;
  }

  /**
   * Get current GmaDelivery according to user preferences
   * 
   * @throws CoreException
   */
  public GmaDelivery getCurrentGmaDelivery() throws CoreException {
    String gmaVersion = Platform.getPreferencesService().getString(
        GmaPlugin.getPluginID(),
        "currentGmaVersion",
        "",
        null);

    // An empty or unset preference is reported as an error, not as the first delivery.
    if (gmaVersion.equals(""))
      throw new CoreException(new Status(IStatus.ERROR, getPluginID(), -1, "No GMA version is defined", null));

    // Exact string match against each delivery's version; the first match wins.
    for (final GmaDelivery gma : getGmaDeliveries()) {
      if (gma.getVersion().equals(gmaVersion))
        return gma;
    }
    throw new CoreException(new Status(IStatus.ERROR, getPluginID(), -1, MessageFormat.format("The GMA {0} is not present inside IngeDev.", gmaVersion), null));
  }
}
