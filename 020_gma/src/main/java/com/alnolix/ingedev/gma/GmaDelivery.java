package com.alnolix.ingedev.gma;

import com.alnolix.ingedev.core.utils.U32NamingConventionUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.Bundle;

/**
 * Represents a GMA delivery.
 */
public class GmaDelivery {

    /**
     * Binary package descriptor.
     */
    public class GmaBinPackage {
        /**
         * The fields are set only by the enclosing GmaDelivery while it parses the extension.
         * Equality is by identity, so each parsed package is a separate set element.
         */
        private int terminalType;
        private UILibrary uiLib;
        private TargetPlatform platform;
        private Set<GmaPluginLibrary> gmaPluginsInPackage = new HashSet<GmaPluginLibrary>();

        /**
         * List plugins packaged in this binary package.
         * 
         * @return List plugins packaged in this binary package.
         */
        public Set<GmaPluginLibrary> getGmaPluginsInPackage() {
            return gmaPluginsInPackage;
        }

        /**
         * Returns the target platform.
         * 
         * @return the target platform
         */
        public TargetPlatform getPlatform() {
            return platform;
        }

        /**
         * Returns the terminal type.
         * 
         * @return the terminal type.
         */
        public int getTerminalType() {
            return terminalType;
        }

        /**
         * Returns the UI library.
         * 
         * @return the UI library.
         */
        public UILibrary getUiLib() {
            return uiLib;
        }

        @Override
        public String toString() {
            // Compute a list of plugins
            String pluginShortDescr = EMPTY_STRING;
            Iterator<GmaPluginLibrary> pluginIter = getGmaPluginsInPackage()
                    .iterator();
            while (pluginIter.hasNext()) {
                GmaPluginLibrary plugin = pluginIter.next();
                pluginShortDescr += plugin.getShortName();
                if (pluginIter.hasNext()) {
                    pluginShortDescr += ", ";
                }
            }

            // MessageFormat formats the int terminal type with locale grouping. For example, 1234
            // shows as "1,234" in an English locale, so this string cannot be used as a raw type
            // value. Plugin order follows HashSet iteration and is unspecified.
            return MessageFormat.format("{0} ({1})", getTerminalType(),
                    pluginShortDescr);
        }
    }

    /**
     * Describes an additional plugin library.
     */
    public class GmaPluginLibrary {
        private String name, shortName, description, libName;
        /**
         * These lists are null on a plugin built through the public constructor until the parser
         * assigns them.
         */
        private List<String> registerFunctions;
        private List<String> registerHeaderFiles;
        private List<String> additionalDeclarations;
        private boolean presentByDefault;

        /**
         * Instantiates a new GmaPluginLibrary
         */
        public GmaPluginLibrary() {
            name = EMPTY_STRING;
            shortName = EMPTY_STRING;
            description = EMPTY_STRING;
            libName = EMPTY_STRING;
        }

        /**
         * Returns the textual description of the plugin.
         * 
         * @return the textual description of the plugin.
         */
        public String getDescription() {
            return description;
        }

        /**
         * Returns the name.
         * 
         * @return the name.
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the short name.
         * 
         * @return the short name.
         */
        public String getShortName() {
            return shortName;
        }

        /**
         * Returns the library name of this plugin.
         * 
         * @return the library name of this plugin.
         */
        public String getLibName() {
            return libName;
        }

        /**
         * Sets the library name of the plugin.
         * 
         * @param libName
         *            library name of the plugin.
         */
        public void setLibName(String libName) {
            this.libName = libName;
        }

        /**
         * Returns <code>true</code> if this plugin is added by default,
         * <code>false</code> otherwise.
         * 
         * @return <code>true</code> if this plugin is added by default,
         *         <code>false</code> otherwise.
         */
        public boolean isPresentByDefault() {
            return presentByDefault;
        }

        /**
         * Returns plugin registration functions.
         * 
         * @return plugin registration functions.
         */
        public List<String> getRegisterFunctions() {
            return registerFunctions;
        }

        /**
         * Returns plugin registration header files.
         * 
         * @return plugin registration header files.
         */
        public List<String> getRegisterHeaderFiles() {
            return registerHeaderFiles;
        }

        /**
         * List additional declarations defined by this plugin.
         * 
         * @return additional declarations defined by this plugin.
         */
        public List<String> getAdditionalDeclarations() {
            return additionalDeclarations;
        }
    }

    /**
     * Describes a GMA target.
     */
    public class GmaTerminalModel {
        private String name;
        /**
         * The set holds only U32 packages, found by terminal type in the enclosing delivery.
         */
        private Set<GmaBinPackage> gmaPackages = new HashSet<GmaBinPackage>();

        /**
         * Returns binary packages for this target.
         * 
         * @return binary packages for this target.
         */
        public Set<GmaBinPackage> getGmaPackages() {
            return gmaPackages;
        }

        /**
         * Returns the model name.
         * 
         * @return the model name.
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Target platform of a binary package.
     */
    public enum TargetPlatform {
        U32, WIN32;

        /**
         * Instantiates a new TargetPlatform from its name.
         * 
         * @param string
         *            name of the platform.
         * @return the corresponding <code>TargetPlatform</code> or
         *         <code>null</code> if it was not found.
         */
        public static TargetPlatform fromString(String string) {
            // The U32 match is exact, while any name ending in "Win32" maps to WIN32. The name
            // must not be null, since equals is called on it.
            if (string.equals("U32")) {
                return U32;
            } else if (string.endsWith("Win32")) {
                return WIN32;
            }
            return null;
        }
    }

    /**
     * Represents an UI library.
     */
    public enum UILibrary {
        MENU_LIB, LAF, REMOTE_HMI, UNKNOWN;

        /**
         * Instantiates a new UILibrary from its name.
         * 
         * @param string
         *            name of the library.
         * @return the corresponding <code>UILibrary</code> or
         *         <code>UNKNOWN</code> if it was not found.
         */
        public static UILibrary fromString(String string) {
            // Matching is exact and case-sensitive. Any other name, including "menulib", maps to
            // UNKNOWN rather than null.
            if (string.equals("menuLib")) {
                return MENU_LIB;
            } else if (string.equals("LAF")) {
                return LAF;
            } else if (string.equals("rHMI")) {
                return REMOTE_HMI;
            }
            return UNKNOWN;
        }
    }

    /**
     * Exception thrown when a GMA extension in invalid.
     */
    private class InvalidGmaExtensionException extends RuntimeException {

        private static final long serialVersionUID = 1L;

        public InvalidGmaExtensionException(String message) {
            super(message);
        }

        public InvalidGmaExtensionException(String message, Throwable cause) {
            super(message, cause);
        }

    }

    /**
     * Exception thrown when the value of an extension attribute is not valid.
     */
    private class InvalidAttributeException extends
            InvalidGmaExtensionException {

        private static final long serialVersionUID = 1L;

        public InvalidAttributeException(String elementName,
                String attributeName) {
            super(MessageFormat
                    .format("The value of attribute ''{0}'' for element ''{1}'' is not valid.",
                            attributeName, elementName));
        }

    }

    /**
     * Exception thrown when an attribute is missing.
     */
    private class MissingAttributeException extends
            InvalidGmaExtensionException {

        private static final long serialVersionUID = 1L;

        public MissingAttributeException(String elementName, String attributeName) {
            super(MessageFormat.format(
                    "The attribute ''{0}'' of element ''{1}'' is missing.",
                    attributeName, elementName));
        }
    }

    /**
     * This is an instance field, and the non-static inner classes read it through their enclosing
     * delivery.
     */
    private String EMPTY_STRING="";

    private Bundle bundle = null;
    private String version = EMPTY_STRING;
    private String countryCode = EMPTY_STRING;
    private String userName = EMPTY_STRING;
    private int domainNumber;
    private String docDir = EMPTY_STRING;
    private String libraryDir = EMPTY_STRING;
    private String terminalBinDir = EMPTY_STRING;
    private String simulationBinDir = EMPTY_STRING;
    private String customGmaDir = EMPTY_STRING;
    private String heapSize = EMPTY_STRING;
    private String mainTaskStackSize = EMPTY_STRING;
    private String mainModuleReservedCodeSize = EMPTY_STRING;
    private String mainModuleReservedCodeAndDataSize = EMPTY_STRING;
    /**
     * These lists stay null until initGMADeliveryFromExtension runs. After it, each one is a list,
     * possibly empty.
     */
    private List<String> defines;
    private List<String> userLibsForCustomGma, systemLibsForCustomGma,
            userLibsForGmaCompliantApp, systemLibsForGmaCompliantApp,
            userLibsForGmaPluginApp, systemLibsForGmaPluginApp;

    private Map<String, GmaPluginLibrary> gmaPlugins = new LinkedHashMap<String, GmaPluginLibrary>();

    private Set<GmaBinPackage> terminalBinPackages = new HashSet<GmaBinPackage>();
    private Set<GmaBinPackage> simuBinPackages = new HashSet<GmaBinPackage>();
    private Set<GmaTerminalModel> gmaTerminalModels = new HashSet<GmaTerminalModel>();

    /**
     * Instances are created through makeInstances, which parses the configuration element and then
     * sets the bundle.
     */
    protected GmaDelivery() {
    }

    /**
     * The overloads differ in how they treat a missing attribute. This one throws
     * MissingAttributeException, while the one taking a default returns that default instead.
     */
    protected String getAttributeString(IConfigurationElement element,
            String name) {
        String attr = element.getAttribute(name);
        if (attr == null) {
            throw new MissingAttributeException(element.getName(), name);
        }

        return attr;
    }

    protected String getAttributeString(IConfigurationElement element,
            String name, String defaultValue) {
        String attr = element.getAttribute(name);
        // Only an absent attribute gets the default. An empty value is returned unchanged.
        if (attr == null) {
            return defaultValue;
        }

        return attr;
    }

    protected boolean getAttributeBoolean(IConfigurationElement element,
            String name, boolean defaultValue) {
        String attr = element.getAttribute(name);
        if (attr == null) {
            return defaultValue;
        }

        // Only "true", in any letter case, yields true. Any other value that is present, such as
        // "yes" or "1", yields false rather than the default.
        return Boolean.parseBoolean(attr);
    }

    protected List<String> getAttributeStringArray(
            IConfigurationElement element, String name) {
        String attr = element.getAttribute(name);
        List<String> result = new ArrayList<String>();
        if (attr != null) {
            // StringTokenizer drops empty tokens, so "a;;b;" yields [a, b]. A missing attribute
            // yields an empty list, never null, so callers can iterate without a null check.
            StringTokenizer tokenizer = new StringTokenizer(attr, ";");
            while (tokenizer.hasMoreElements()) {
                result.add(tokenizer.nextToken());
            }
            return result;
        }
        return result;
    }

    protected int getAttributeInt(IConfigurationElement element, String name)
            throws InvalidGmaExtensionException {
        String attr = element.getAttribute(name);
        if (attr == null) {
            throw new MissingAttributeException(element.getName(), name);
        }

        try {
            // Integer.valueOf accepts an optional sign, such as "-3", but not hex or surrounding
            // spaces. "0x10" or " 5" is reported as an invalid attribute rather than a missing
            // one.
            int attrValue = Integer.valueOf(attr);
            return attrValue;
        } catch (NumberFormatException e) {
            throw new InvalidAttributeException(element.getName(), name);
        }
    }

    /**
     * Every required attribute is read in order, and the first missing or invalid one throws.
     * Fields that were already assigned keep their new values.
     */
    protected void initGMADeliveryFromExtension(IConfigurationElement element)
            throws InvalidGmaExtensionException {
        // gma section
        version = getAttributeString(element, "version");
        countryCode = getAttributeString(element, "countryCode");
        userName = getAttributeString(element, "userName");
        domainNumber = getAttributeInt(element, "domainNumber");
        docDir = getAttributeString(element, "docDir");
        libraryDir = getAttributeString(element, "libraryDir");
        terminalBinDir = getAttributeString(element, "terminalBinDir");
        simulationBinDir = getAttributeString(element, "simulationBinDir");
        customGmaDir = getAttributeString(element, "customGmaDir");
        heapSize = getAttributeString(element, "heapSize");
        mainTaskStackSize = getAttributeString(element, "mainTaskStackSize");
        mainModuleReservedCodeSize = getAttributeString(element,
                "mainModuleReservedCodeSize");
        mainModuleReservedCodeAndDataSize = getAttributeString(element,
                "mainModuleReservedCodeAndDataSize");
        defines = getAttributeStringArray(element, "defines");

        // gmaLibraries section
        userLibsForCustomGma = getAttributeStringArray(element,
                "userLibsForCustomGma");
        systemLibsForCustomGma = getAttributeStringArray(element,
                "systemLibsForCustomGma");
        userLibsForGmaCompliantApp = getAttributeStringArray(element,
                "userLibsForGmaCompliantApp");
        systemLibsForGmaCompliantApp = getAttributeStringArray(element,
                "systemLibsForGmaCompliantApp");
        userLibsForGmaPluginApp = getAttributeStringArray(element,
                "userLibsForGmaPluginApp");
        systemLibsForGmaPluginApp = getAttributeStringArray(element,
                "systemLibsForGmaPluginApp");

        // gmaPlugins
        for (IConfigurationElement pluginGroup : element
                .getChildren("gmaPlugins")) {
            // gmaPluginGroup
            for (IConfigurationElement pluginElement : pluginGroup.getChildren()) {
                // gmaPlugin
                GmaPluginLibrary newPlugin = new GmaPluginLibrary();
                newPlugin.name = getAttributeString(pluginElement, "name");
                newPlugin.shortName = getAttributeString(pluginElement,
                        "shortName");
                newPlugin.description = getAttributeString(pluginElement,
                        "description", EMPTY_STRING);
                newPlugin.libName = getAttributeString(pluginElement, "libName");
                newPlugin.registerFunctions = getAttributeStringArray(
                        pluginElement, "registerFunction");
                newPlugin.registerHeaderFiles = getAttributeStringArray(
                        pluginElement, "registerHeaderFile");
                newPlugin.additionalDeclarations = getAttributeStringArray(
                        pluginElement, "additionalDeclarations");
                newPlugin.presentByDefault = getAttributeBoolean(pluginElement,
                        "presentByDefault", false);

                // The plugin id is read last, so a plugin missing its id fails only after its
                // other attributes were parsed. A repeated id replaces the earlier plugin, and
                // LinkedHashMap keeps the position of the first insertion. Map order is
                // declaration order, and it sets the order of the generated includes, calls and
                // declarations.
                gmaPlugins.put(getAttributeString(pluginElement, "id"),
                        newPlugin);
            }
        }

        // binPackages
        for (IConfigurationElement binGroup : element
                .getChildren("binPackages")) {
            // binPackagesGroup
            for (IConfigurationElement binElement : binGroup
                    .getChildren("binPackage")) {
                // binPackage
                GmaBinPackage newPackage = new GmaBinPackage();
                newPackage.terminalType = getAttributeInt(binElement,
                        "terminalType");
                // fromString never returns null for the UI library, so an unknown name is stored
                // as UNKNOWN.
                newPackage.uiLib = UILibrary.fromString(getAttributeString(
                        binElement, "uiLibrary"));
                if (newPackage.uiLib == null) {
                    throw new InvalidAttributeException("binPackage",
                            "uiLibrary");
                }
                newPackage.platform = TargetPlatform.fromString(getAttributeString(
                        binElement, "targetPlatform"));
                if (newPackage.platform == null) {
                    throw new InvalidAttributeException("binPackage",
                            "targetPlatform");
                }

                List<String> pluginIds = getAttributeStringArray(binElement,
                        "gmaPluginIds");
                for (String pluginId : pluginIds) {
                    GmaPluginLibrary plugin = gmaPlugins.get(pluginId);
                    if (plugin == null) {
                        throw new InvalidGmaExtensionException(
                                MessageFormat
                                        .format("Cannot find plugin ''{0}'' referenced by binary type {1}",
                                                pluginId,
                                                newPackage.terminalType));
                    }
                    // Plugins are shared objects. The same GmaPluginLibrary instance may belong to
                    // several packages and to gmaPlugins.
                    newPackage.gmaPluginsInPackage.add(plugin);
                }

                // The platform decides which set receives the package: U32 packages go to
                // terminalBinPackages and WIN32 packages to simuBinPackages.
                switch (newPackage.platform) {
                case U32:
                    terminalBinPackages.add(newPackage);
                    break;
                case WIN32:
                    simuBinPackages.add(newPackage);
                    break;
                default:
                    throw new InvalidAttributeException("binPackage",
                            "targetPlatform");
                }
            }
        }

        // terminalModels
        for (IConfigurationElement modelGroup : element
                .getChildren("terminalModels")) {
            // terminalModelsGroup
            for (IConfigurationElement modelElement : modelGroup.getChildren()) {
                // terminalModel
                GmaTerminalModel newModel = new GmaTerminalModel();
                newModel.name = getAttributeString(modelElement, "modelName");
                for (IConfigurationElement bin : modelElement
                        .getChildren("terminalType")) {
                    int type = getAttributeInt(bin, "type");
                    // The loop stops at the first package with a matching type. If several U32
                    // packages share a terminal type, HashSet iteration order decides which one is
                    // linked.
                    for (GmaBinPackage binPackage : terminalBinPackages) {
                        if (binPackage.terminalType == type) {
                            newModel.gmaPackages.add(binPackage);
                            break;
                        }
                    }
                }
                gmaTerminalModels.add(newModel);
            }
        }
    }

    /**
     * Instantiates GMA deliveries from an extension point.
     * 
     * @param gmaDeliveryExtPoint
     *            Extension point descriptor.
     * @return a set of GMA deliveries.
     */
    public static Set<GmaDelivery> makeInstances(
            IExtensionPoint gmaDeliveryExtPoint) {
        IExtension[] extensions = gmaDeliveryExtPoint.getExtensions();

        // GmaDelivery does not override equals or hashCode, so every configuration element adds
        // its own entry. The extension count only sizes the set.
        Set<GmaDelivery> instances = new HashSet<GmaDelivery>(extensions.length);
        for (IExtension ext : extensions) {
            for (IConfigurationElement element : ext
                    .getConfigurationElements()) {
                GmaDelivery delivery = new GmaDelivery();
                // Parsing runs before the bundle is set, so an element that throws stops the whole
                // call and no delivery is returned for any extension.
                delivery.initGMADeliveryFromExtension(element);
                // The bundle may be null if no bundle with that namespace is installed. Path
                // lookups then fail with an IOException instead of failing here.
                delivery.bundle = Platform.getBundle(ext
                        .getNamespaceIdentifier());
                instances.add(delivery);
            }
        }

        return instances;
    }

    /**
     * Returns the path of the documentation directory.
     * 
     * @return the path of the documentation directory.
     */
    public String getDocDir() throws IOException {
        return getFullPath(docDir);
    }

    /**
     * Returns a map of all plugins associated with this GMA, with plugin's id
     * as key.
     * 
     * @return a map of all plugins associated with this GMA.
     */
    public Map<String, GmaPluginLibrary> getGmaPlugins() {
        return gmaPlugins;
    }

    /**
     * Returns the path of the library directory.
     * 
     * @return the path of the library directory.
     */
    public String getLibraryDir() throws IOException {
        return getFullPath(libraryDir);
    }

    /**
     * Returns the path of the custom GMA directory.
     * 
     * @return the path of the custom GMA directory.
     */
    public String getCustomGmaDir() throws IOException {
        return getFullPath(customGmaDir);
    }

    /**
     * Returns the list of terminal models compatible with this GMA version.
     * 
     * @return the list of terminal models compatible with this GMA version.
     */
    public Set<GmaTerminalModel> getTerminalModels() {
        return gmaTerminalModels;
    }

    /**
     * Returns the version of this GMA delivery.
     * 
     * @return the version of this GMA delivery.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Returns a path relative to the provided entry.
     * 
     * @param relativePath
     *            Relative path to start from.
     * 
     * @return a path relative to the provided entry.
     */
    private String getFullPath(String relativePath) throws IOException {
        // Every path lookup needs the bundle that contributed the extension.
        if (bundle == null) {
            throw new IOException(MessageFormat.format(
                    "No bundle was found for GMA {0}", getVersion()));
        }

        // Bundle.getEntry returns null when the path does not exist in the bundle.
        URL entry = bundle.getEntry(relativePath);
        if (entry == null) {
            throw new IOException(MessageFormat.format(
                    "Could not find entry ''{0}'' for bundle ''{1}''",
                    relativePath, bundle.getSymbolicName()));
        }

        // FileLocator.toFileURL turns the bundle entry URL into a file URL on disk. An empty file
        // part means it could not be mapped to a local file.
        String path = FileLocator.toFileURL(entry).getFile();
        if (path.equals("")) {
            throw new IOException(MessageFormat.format(
                    "Entry ''{0}'' cannot be resolved", entry.getPath()));
        }

        return new File(path).getAbsolutePath();
    }

    /**
     * Opens an input stream on a file in the bundle.
     * 
     * @param relativePath
     *            Relative path of the file.
     * @return the opened input stream.
     * @throws IOException
     */
    private InputStream getInputStream(IPath relativePath) throws IOException {
        if (bundle == null) {
            throw new IOException(MessageFormat.format(
                    "No bundle was found for GMA {0}", getVersion()));
        }
        // A null override map means FileLocator.find applies its default path variable
        // substitution. The caller owns the returned stream and must close it.
        URL fileURL = FileLocator.find(bundle, relativePath, null);
        if (fileURL == null) {
            throw new IOException(MessageFormat.format(
                    "Could not find entry ''{0}'' for bundle ''{1}''",
                    relativePath, bundle.getSymbolicName()));
        }
        URLConnection urlConnection = fileURL.openConnection();
        InputStream inputStream = urlConnection.getInputStream();
        return inputStream;
    }

    /**
     * Makes the physical name for this GMA and the provided target.
     * 
     * @param binPackage
     *            Target to make the physical name for.
     * @return The physical name.
     */
    public String getBinPhysicalName(GmaBinPackage binPackage) {
        try {
            // The CoreException is rethrown wrapped in InvalidGmaExtensionException. That class is
            // private, so callers outside this class can only catch it as RuntimeException.
            return U32NamingConventionUtils.makePhysicalName(countryCode,
                    domainNumber, 0, 0, binPackage.getTerminalType(), userName,
                    true);
        } catch (CoreException e) {
            throw new InvalidGmaExtensionException(MessageFormat.format(
                    "Cannot make physical name for package ''{0}''",
                    binPackage.toString()), e);
        }
    }

    /**
     * Returns the package name for this GMA and platform.
     * 
     * @param binPackage
     *            Binary package descriptor.
     * @return package name for this GMA and platform.
     */
    public String getBinPackageName(GmaBinPackage binPackage) {
        String prefix = EMPTY_STRING;

        switch (binPackage.getPlatform()) {
        case U32:
            prefix = "app";
            break;
        case WIN32:
            prefix = "appSimu";
            break;
        default:
            break;
        }

        String suffix = ".zip";
        String versionSuffix = "v";
        if (version.length() < 4) {
            throw new InvalidGmaExtensionException(MessageFormat.format(
                    "The GMA version ''{0}'' should be at least 3-character long",
                    version));
        } else {
            // Examples of the suffix: "1234" gives "v123.4", "123.4" is kept as "v123.4", and
            // "12345" gives "v123.4" because only the first four characters are used when the
            // fourth is not a dot. Any version shorter than four characters is rejected above.
            if (version.length() >= 5 && version.charAt(3) == '.') {
                versionSuffix += version;
            } else {
                versionSuffix += version.substring(0, 3) + "."
                        + version.substring(3, 4);
            }
        }

        String physicalName = getBinPhysicalName(binPackage);

        // For example, a U32 package gives "app" followed by the physical name, the version suffix
        // and ".zip". A WIN32 package uses "appSimu" as the prefix.
        return prefix + physicalName + versionSuffix + suffix;
    }

    /**
     * Opens an input stream on the ZIP file of the provided package.
     * 
     * @param binPackage
     *            Package descriptor.
     * @return an input stream on the ZIP file of the provided package.
     */
    public InputStream getBinInputStream(GmaBinPackage binPackage)
            throws IOException {
        IPath binDir = null;
        // The platform decides which directory is searched: terminalBinDir for U32 and
        // simulationBinDir for WIN32.
        switch (binPackage.getPlatform()) {
        case U32:
            binDir = new Path(terminalBinDir);
            break;
        case WIN32:
            binDir = new Path(simulationBinDir);
            break;
        default:
            throw new RuntimeException();
        }

        return getInputStream(binDir.append(getBinPackageName(binPackage)));
    }

    /**
     * Returns a list of system libraries required to compile a custom GMA.
     * 
     * @return a list of system libraries required to compile a custom GMA.
     */
    public List<String> getSystemLibsForCustomGma() {
        return systemLibsForCustomGma;
    }

    /**
     * Returns a list of system libraries to add when compiling a GMA compliant
     * application.
     * 
     * @return a list of system libraries to add when compiling a GMA compliant
     *         application.
     */
    public List<String> getSystemLibsForGmaCompliantApp() {
        return systemLibsForGmaCompliantApp;
    }

    /**
     * Returns a list of user libraries required to compile a custom GMA.
     * 
     * @return a list of user libraries required to compile a custom GMA.
     */
    public List<String> getUserLibsForCustomGma() {
        return userLibsForCustomGma;
    }

    /**
     * Returns a list of user libraries to add when compiling a GMA compliant
     * application.
     * 
     * @return a list of user libraries to add when compiling a GMA compliant
     *         application.
     */
    public List<String> getUserLibsForGmaCompliantApp() {
        return userLibsForGmaCompliantApp;
    }

    /**
     * Returns a string containing all #includes for each additional plugin.
     * 
     * @return a string containing all #includes for each additional plugin.
     */
    public String getPluginIncludes() {
        StringBuilder builder = new StringBuilder();

        // Create a list of all headers
        Iterator<GmaPluginLibrary> pluginIter = getGmaPlugins().values()
                .iterator();
        while (pluginIter.hasNext()) {
            GmaPluginLibrary plugin = pluginIter.next();
            Iterator<String> headerFileIter = plugin.getRegisterHeaderFiles()
                    .iterator();
            while (headerFileIter.hasNext()) {
                String headerFile = headerFileIter.next();
                // A line separator is written only between items, so the result has no trailing
                // newline, and an empty plugin map gives "". A plugin without header files still
                // adds a separator when more plugins follow, which leaves a blank line. Every
                // plugin is included, whether present by default or not.
                builder.append("#include \"" + headerFile + "\"");
                if (headerFileIter.hasNext()) {
                    builder.append(StringConstants.LINE_SEPARATOR);
                }
            }
            if (pluginIter.hasNext()) {
                builder.append(StringConstants.LINE_SEPARATOR);
            }
        }

        return builder.toString();
    }

    /**
     * Returns a string containing all registration calls for each additional
     * plugin.
     * 
     * @return a string containing all registration calls for each additional
     *         plugin.
     */
    public String getPluginCalls() {
        StringBuilder builder = new StringBuilder();

        Iterator<GmaPluginLibrary> pluginIter = getGmaPlugins().values()
                .iterator();
        while (pluginIter.hasNext()) {
            GmaPluginLibrary plugin = pluginIter.next();
            // The header comment line is emitted even for a plugin with no registration functions.
            // Plugins are separated by a blank line.
            builder.append("\t// Register " + plugin.getName() + " plugin");
            builder.append(StringConstants.LINE_SEPARATOR);
            for (String function : plugin.getRegisterFunctions()) {
                if (!plugin.isPresentByDefault()) {
                    // The "//" is written before the tab, so a plugin that is not present by
                    // default produces lines like "//\tfunction;". The call stays visible in the
                    // generated source but is inactive.
                    builder.append("//"); // Comment it out if not present by default
                }
                builder.append("\t" + function + ";");
                builder.append(StringConstants.LINE_SEPARATOR);
            }
            if (pluginIter.hasNext()) {
                builder.append(StringConstants.LINE_SEPARATOR);
            }
        }

        return builder.toString();
    }

    /**
     * Returns a string containing additional declarations required by each
     * plugin.
     * 
     * @return a string containing additional declarations required by each
     *         plugin.
     */
    public String getPluginAdditionalDeclarations() {
        StringBuilder builder = new StringBuilder();

        for (GmaPluginLibrary plugin : getGmaPlugins().values()) {
            for (String decl : plugin.getAdditionalDeclarations()) {
                // A semicolon and a line separator are appended after every declaration, including
                // the last. Declarations must therefore be given without a trailing semicolon, or
                // the output gets ";;".
                builder.append(decl + ";");
                builder.append(StringConstants.LINE_SEPARATOR);
            }
        }

        return builder.toString();
    }

    /**
     * Returns the heap size for terminal applications.
     * 
     * @return the heap size for terminal applications.
     */
    public String getHeapSize() {
        return heapSize;
    }

    /**
     * Returns the main task stack size for terminal applications.
     * 
     * @return the main task stack size for terminal applications.
     */
    public String getMainTaskStackSize() {
        return mainTaskStackSize;
    }

    /**
     * Returns the list of definitions to replace.
     * 
     * @return the list of definitions to replace.
     */
    public List<String> getDefines() {
        return defines;
    }

    /**
     * Returns the main module reserved code and data size for terminal
     * applications.
     * 
     * @return the main module reserved code and data size for terminal
     *         applications.
     */
    public String getMainModuleReservedCodeAndDataSize() {
        return mainModuleReservedCodeAndDataSize;
    }

    /**
     * Returns the main module reserved code size for terminal applications.
     * 
     * @return the main module reserved code size for terminal applications.
     */
    public String getMainModuleReservedCodeSize() {
        return mainModuleReservedCodeSize;
    }

    public List<String> getSystemLibsForGmaPluginApp() {
        return systemLibsForGmaPluginApp;
    }

    public List<String> getUserLibsForGmaPluginApp() {
        return userLibsForGmaPluginApp;
    }

    public Set<GmaBinPackage> getSimuBinPackages() {
        return simuBinPackages;
    }

    public Set<GmaBinPackage> getTerminalBinPackages() {
        return terminalBinPackages;
    }

    /**
     * Returns a part of the path where all zip files are cached. Note that the
     * directories are not created.
     * 
     * @return the relevant part of the path that is proper to the cache.
     * */
    protected IPath getCachedZipsPath() {

        IPath locationPath = null;
        Location configLocation = Platform.getConfigurationLocation();
        if (null != configLocation) {
            URL configURL = configLocation.getURL();
            // Only a configuration location with a file-based protocol can be used as a directory.
            // Otherwise, or when there is no configuration location, the system temp directory is
            // used.
            if (null != configURL
                    && configURL.getProtocol().startsWith("file")) {
                locationPath = new Path(configURL.getFile());
            }
        }
        if (null == locationPath) {
            locationPath = new Path(System.getProperty("java.io.tmpdir"));
        }

        // The result is <base>/<plugin id>/<version>, so each GMA version has its own cache area.
        locationPath = locationPath.append(GmaPlugin.getPluginID());
        locationPath = locationPath.append(this.getVersion());
        return locationPath;
    }

    /**
     * Returns the full path where the provided package is cached.
     * 
     * @return the path of the cached package
     * */
    public IPath getCachedZipPath(GmaBinPackage binPackage) {
        // The ZIP file name becomes the name of the cache directory, for example <base>/<plugin
        // id>/<version>/app<physical name>v123.4.zip.
        return getCachedZipsPath().append(getBinPackageName(binPackage));
    }

    /**
     * Unzips the provided package and caches the content (only if not already
     * present in the cache directory).
     * 
     * @param binPackage
     *            the package to process
     * @return the directory where the zip files have been unzipped.
     * @see #getBinInputStream(GmaBinPackage)
     */
    public File unzipPackage(GmaBinPackage binPackage) throws IOException {
        File cachedZipPath = getCachedZipPath(binPackage).toFile();
        // The cache is hit on existence alone, so a directory that already exists is returned as
        // is, without checking its content against the ZIP.
        if (!cachedZipPath.exists()) {
            cachedZipPath.mkdirs();
            // The same 4096-byte size is used for the output buffer and the read buffer.
            final int BUFFER = 4096;
            InputStream binStream = null;
            boolean extracted = false;
            try {

                binStream = getBinInputStream(binPackage);
                BufferedOutputStream dest = null;
                ZipInputStream zis = new ZipInputStream(
                        new BufferedInputStream(binStream));
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    if (entry.isDirectory()) {
                        (new File(cachedZipPath + File.separator
                                + entry.getName())).mkdirs();
                    } else {
                        // open a stream to the destination
                        FileOutputStream fos = new FileOutputStream(
                                cachedZipPath + File.separator
                                        + entry.getName());
                        dest = new BufferedOutputStream(fos, BUFFER);
                        // write to dest the unzip content
                        int count;
                        byte data[] = new byte[BUFFER];
                        while ((count = zis.read(data)) != -1) {
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                        dest.close();
                    }
                }
                // Closing the ZipInputStream also closes binStream underneath it. The finally
                // block closes binStream again to cover exceptions thrown before this line.
                zis.close();
                extracted = true;
            } finally {
                if (!extracted) {
                    // Remove a partial extraction so later calls do not take it as a cache.
                    FileUtils.deleteDir(cachedZipPath);
                }
                cachedZipPath.delete(); // only succeeds if nothing was extracted into the directory
                try {
                    if (null != binStream) {
                        binStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        // The cache path is returned whether or not extraction wrote anything.
        return cachedZipPath;
    }

}
