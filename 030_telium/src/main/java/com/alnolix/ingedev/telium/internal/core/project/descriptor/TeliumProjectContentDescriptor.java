/*
 * Exposes the project-content part of a Telium project's XML description: configurations, group
 * configurations, virtual folders of source and other files, one archive-files folder, exported
 * headers and the naming of build outputs. Beyond the DOM element held by the base class, it keeps
 * only the Eclipse project and the owning project descriptor. Each helper that reaches a child
 * container builds a new descriptor over the matching child element on every call, so reads and
 * edits act directly on the shared DOM tree. A null configuration name falls back to the name in
 * the activeConfig attribute, and binary and symbol paths combine that name with the binaryName
 * attribute, the toolchain platform and the project type. Entries owned by another project carry
 * its name in a parentProject attribute, while an empty value stands for the current project.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumArchiveFilesVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFilesDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.old.ITeliumProjectContentOldDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.internal.core.TeliumArchiveItem;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.old.TeliumProjectContentOldDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

/**
 * Stateless view over one project-content element; every getter re-reads the DOM, so changes made
 * through one instance are seen by any other instance wrapping the same element.
 */
public class TeliumProjectContentDescriptor extends ElementDescriptor implements ITeliumProjectContentDescriptor {
    // the current project
    private IProject project;
    /**
     * Owning project descriptor, passed to every configs and group-configs descriptor built here
     * and used in getSourceFileNamesForMakefile to find the project location that absolute source
     * paths are made relative to.
     */
    private ITeliumProjectDescriptor projDescr = null;

    /**
     * Element names for the virtual-folder container, each ordinary virtual folder, and the single
     * archive-files folder, which is stored under its own tag beside the ordinary folders.
     */
    private static final String TAG_VIRTUALFOLDERS = "virtualFolders";
    private static final String TAG_VIRTUALFOLDER = "virtualFolder";
    private static final String TAG_ARCHIVE_FILES_VIRTUALFOLDER = "archiveFilesVirtualFolder";

    /**
     * Child element that holds the build configurations read by getConfigsDescr.
     */
    private static final String TAG_CONFIGS = "configs";

    /**
     * Child element that holds the group configurations read by getGroupConfigsDescr.
     */
    private static final String TAG_GROUP_CONFIGS = "groupConfigs";

    /**
     * Container and entry element names for the headers the project exports; they are public so
     * that other code can address the same elements.
     */
    public static final String TAG_EXPORTED_HEADERS = "exportedHeaders";
    public static final String TAG_EXPORTED_HEADER = "exportedHeader";

    /**
     * Initializes an project content state from its state element
     * 
     * @param elt
     *            the state element
     */
    public TeliumProjectContentDescriptor(Element elt, IProject project, ITeliumProjectDescriptor projDescr) {
        // The element is handed to the base class, and the project and descriptor are only stored;
        // no child element is read here.
        super(elt);
        this.project = project;
        this.projDescr = projDescr;
    }

    /**
     * Answers <code>true</code> if the given config has been found in the
     * description.
     * 
     * 
     * @param configName
     *            configuration name
     * @return true if the config exists
     */
    public boolean hasConfig(String configName) {
        // Each call builds a new configs descriptor over the configs child, so the answer reflects
        // the DOM as it is at that moment.
        return getConfigsDescr().hasConfig(configName);
    }

    /**
     * @see ITeliumProjectContentDescriptor#getConfig(String)
     */
    public ITeliumConfigDescriptor getConfig(String configName) throws CoreException {
        // A null name means the active configuration. Its name is read from the activeConfig
        // attribute by getActiveConfig and then resolved through this same method.
        if (configName == null) {
            return getActiveConfig();
        }
        return getConfigsDescr().getConfig(configName);
    }

    /**
     * @see ITeliumProjectContentDescriptor#getGroupConfig(String)
     */
    public IGroupConfigDescriptor getGroupConfig(String configName) throws CoreException {
        // Unlike getConfig, no fallback for a null name is applied here; the name goes straight to
        // the group-configs descriptor.
        return getGroupConfigsDescr().getGroupConfig(configName);
    }

    /**
     * @see ITeliumProjectContentDescriptor#getAllConfig()
     */
    public String[] getAllConfig() {
        return getConfigsDescr().getAllConfigs();
    }

    /**
     * @see ITeliumProjectContentDescriptor#getAllGroupConfig()
     */
    public String[] getAllGroupConfig() {
        return getGroupConfigsDescr().getAllGroupConfigs();
    }

    /**
     * @see ITeliumProjectContentDescriptor#getConfigs()
     */
    public IBuildConfiguration[] getConfigs() {
        return getConfigsDescr().getConfigs();
    }

    /**
     * @see ITeliumProjectContentDescriptor#getConfigDescriptors()
     */
    public ITeliumConfigDescriptor[] getConfigDescriptors() {
        return getConfigsDescr().getConfigDescriptors();
    }

    /**
     * @see ITeliumProjectContentDescriptor#getCurrentTeliumIngeDevExportConfigs()
     */
    public String[] getCurrentTeliumIngeDevExportConfigs() throws CoreException {
        // Export configurations are every configuration name of the project, in the order that
        // getAllConfig returns them.
        return getAllConfig();
    }

    /**
     * @see ITeliumProjectContentDescriptor#getGroupConfigDescriptors()
     */
    public TeliumGroupConfigDescriptor[] getGroupConfigDescriptors() {
        return getGroupConfigsDescr().getGroupConfigDescriptors();
    }

    /**
     * Answers the active configuration
     * 
     * @return ITeliumConfigDescriptor
     */
    public ITeliumConfigDescriptor getActiveConfig() throws CoreException {
        // Resolves the stored activeConfig name through getConfig, so the same lookup rules apply
        // as for an explicitly given name.
        return getConfig(getAttribute("activeConfig"));
    }

    /**
     * Overrides all existing configurations with the given set of
     * configurations.
     * 
     * @param newConfigs
     *            new configurations
     */
    public void setConfigs(ITeliumConfigDescriptor[] newConfigs) {
        // The replacement is written through a fresh configs descriptor into the DOM, so later
        // reads through getConfigsDescr see the new set.
        getConfigsDescr().setConfigs(newConfigs);
    }

    /**
     * Overrides all existing group configurations with the given set of
     * group configurations.
     * 
     * @param newGroupConfigs
     *            new group configurations
     */
    public void setGroupConfigs(TeliumGroupConfigDescriptor[] newGroupConfigs) {
        getGroupConfigsDescr().setGroupConfigs(newGroupConfigs);
    }

    /**
     * Answers the configurations descriptor.
     * 
     * @return TeliumConfigsDescriptor
     */
    private TeliumConfigsDescriptor getConfigsDescr() {
        // Builds a new wrapper on every call instead of caching one, because the configs child can
        // be replaced by other edits to the same tree.
        return new TeliumConfigsDescriptor(getChildElement(TAG_CONFIGS), projDescr);
    }

    /**
     * Answers the group configurations descriptor.
     * 
     * @return TeliumGroupConfigsDescriptor
     */
    private TeliumGroupConfigsDescriptor getGroupConfigsDescr() {
        // Same approach as getConfigsDescr, applied to the groupConfigs child element.
        return new TeliumGroupConfigsDescriptor(getChildElement(TAG_GROUP_CONFIGS), projDescr);
    }

    /**
     * @see ITeliumProjectContentDescriptor#getProjectType()
     */
    public String getProjectType() {
        return getAttribute("projectType");
    }

    /**
     * @see ITeliumProjectContentDescriptor#isAppType()
     */
    public boolean isAppType() {
        // Project types are matched as exact, case-sensitive strings. The seven type tests here
        // and below each check one code: APP, LIB, DLL, RES, OS, OSDLL and OSLIB.
        return getProjectType().equals("APP");
    }

    /**
     * @see ITeliumProjectContentDescriptor#isStaticLibType()
     */
    public boolean isStaticLibType() {
        return getProjectType().equals("LIB");
    }

    /**
     * @see ITeliumProjectContentDescriptor#isDLLType()
     */
    public boolean isDLLType() {
        return getProjectType().equals("DLL");
    }

    /**
     * @see ITeliumProjectContentDescriptor#isResType()
     */
    public boolean isResType() {
        return getProjectType().equals("RES");
    }

    /**
     * @see ITeliumProjectContentDescriptor#isOSType()
     */
    public boolean isOSType() {
        return getProjectType().equals("OS");
    }

    /**
     * @see ITeliumProjectContentDescriptor#isOSDLLType()
     */
    public boolean isOSDLLType() {
        return getProjectType().equals("OSDLL");
    }

    /**
     * @see ITeliumProjectContentDescriptor#isOSStaticLibType()
     */
    public boolean isOSStaticLibType() {
        return getProjectType().equals("OSLIB");
    }

    /**
     * @see ITeliumProjectContentDescriptor#getApplicationType()
     */
    public String getApplicationType() {
        return getAttribute("applicationType");
    }

    /**
     * @see ITeliumProjectContentDescriptor#getApplicationFamily()
     */
    public String getApplicationFamily() {
        // The family is read from the projectFamily attribute.
        return getAttribute("projectFamily");
    }

    /**
     * @see ITeliumProjectContentDescriptor#getName() Answers the current project's name
     * @return String a project name
     */
    public String getName() {
        // The name comes from the Eclipse project, not from any attribute of the XML element.
        return project.getName();
    }

    /**
     * @see ITeliumProjectContentDescriptor#getProject()
     * @return IProject
     */
    public IProject getProject() {
        return project;
    }

    /**
     * New wrapper around the virtualFolders child on each call; the virtual-folder methods below
     * go through it.
     */
    public ElementDescriptor getVirtualFoldersDescr() {
        return new ElementDescriptor(getChildElement(TAG_VIRTUALFOLDERS));
    }

    /**
     * @see ITeliumProjectContentDescriptor#getVirtualFolder(String)
     */
    public TeliumVirtualFolderDescriptor getVirtualFolder(String virtualFolderName) {
        // The folder is found by its name attribute. When no such folder exists, the caller gets
        // null rather than an exception.
        Element folderElement = getVirtualFoldersDescr().getChildElement(TAG_VIRTUALFOLDER, "name", virtualFolderName);
        if (folderElement == null) {
            return null;
        }
        String hasSourcesString = folderElement.getAttribute("sources");
        boolean hasSources = false;
        if (hasSourcesString != null) {
            // Boolean.valueOf yields true only for the text true in any letter case, so an absent
            // or empty sources attribute gives an other-files folder.
            hasSources = Boolean.valueOf(hasSourcesString);
        }
        return new TeliumVirtualFolderDescriptor(folderElement, this, hasSources);
    }

    /**
     * @see ITeliumProjectContentDescriptor#getVirtualFolders()
     */
    public TeliumVirtualFolderDescriptor[] getVirtualFolders() {
        ArrayList<TeliumVirtualFolderDescriptor> allVirtualFolders = new ArrayList<TeliumVirtualFolderDescriptor>(0);
        // Only ordinary virtual folders are listed; the archive-files folder has a different tag
        // and is not included.
        for (Element folderElement : getVirtualFoldersDescr().getChildren(TAG_VIRTUALFOLDER)) {
            String hasSourcesString = folderElement.getAttribute("sources");
            boolean hasSources = false;
            if (hasSourcesString != null) {
                hasSources = Boolean.valueOf(hasSourcesString);
            }

            allVirtualFolders.add(new TeliumVirtualFolderDescriptor(folderElement, this, hasSources));
        }

        return allVirtualFolders.toArray(new TeliumVirtualFolderDescriptor[allVirtualFolders.size()]);
    }

    /**
     * @see ITeliumProjectContentDescriptor#hasVirtualFolder(String)
     */
    public boolean hasVirtualFolder(String virtualFolderName) {
        // Existence test by name alone; it does not distinguish between source folders and
        // other-files folders.
        Element folderElement = getVirtualFoldersDescr().getChildElement(TAG_VIRTUALFOLDER, "name", virtualFolderName);
        if (folderElement == null) {
            return false;
        }
        return true;
    }

    /**
     * @see ITeliumProjectContentDescriptor#getOtherFiles()
     */
    public TeliumVirtualFolderDescriptor[] getOtherFiles() {
        ArrayList<TeliumVirtualFolderDescriptor> otherVirtualFolder = new ArrayList<TeliumVirtualFolderDescriptor>(0);
        // Selects folders whose sources attribute is the string false, which is the form
        // addVirtualFolder writes through Boolean.toString.
        Element[] children = getVirtualFoldersDescr().getChildren(TAG_VIRTUALFOLDER, "sources",
                Boolean.FALSE.toString());
        for (Element folderElement : children) {
            // The flag passed is false, to match the filter used to select these elements.
            otherVirtualFolder.add(new TeliumVirtualFolderDescriptor(folderElement, this, false));
        }
        return otherVirtualFolder.toArray(new TeliumVirtualFolderDescriptor[otherVirtualFolder.size()]);
    }

    /**
     * @see ITeliumProjectContentDescriptor#getSources()
     */
    public TeliumVirtualFolderDescriptor[] getSources() {
        ArrayList<TeliumVirtualFolderDescriptor> sourcesVirtualFolder = new ArrayList<TeliumVirtualFolderDescriptor>(0);
        // Mirror of getOtherFiles, selecting folders whose sources attribute is the string true.
        Element[] children = getVirtualFoldersDescr().getChildren(TAG_VIRTUALFOLDER, "sources",
                Boolean.TRUE.toString());
        for (Element folderElement : children) {
            sourcesVirtualFolder.add(new TeliumVirtualFolderDescriptor(folderElement, this, true));
        }
        return sourcesVirtualFolder.toArray(new TeliumVirtualFolderDescriptor[sourcesVirtualFolder.size()]);
    }

    /**
     * @see ITeliumProjectContentDescriptor#removeVirtualFolders()
     */
    public void removeVirtualFolders() {
        // Drops the whole container, including the archive-files folder, which is stored under the
        // same parent.
        removeChildAndText(getChildElement(TAG_VIRTUALFOLDERS));
    }

    /**
     * @see ITeliumProjectContentDescriptor#addOtherVirtualFolder(String)
     */
    public TeliumVirtualFolderDescriptor addOtherVirtualFolder(String name) {
        // Shares addVirtualFolder with addSourcesVirtualFolder, so names are unique across both
        // kinds of folder.
        return addVirtualFolder(name, false);
    }

    /**
     * @see ITeliumProjectContentDescriptor#addSourcesVirtualFolder(String)
     */
    public TeliumVirtualFolderDescriptor addSourcesVirtualFolder(String addedVirtualFolderName) {
        return addVirtualFolder(addedVirtualFolderName, true);
    }

    /**
     * Adds a virtual folder with the given name, or returns the existing one.
     */
    private TeliumVirtualFolderDescriptor addVirtualFolder(String addedVirtualFolderName, boolean sources) {

        // there is not already such folder
        if (!getVirtualFoldersDescr().hasChild(TAG_VIRTUALFOLDER, "name", addedVirtualFolderName)) {
            // A folder is created only when no virtual folder has that name. Its name and sources
            // flag are written so that the getSources and getOtherFiles filters pick it up.
            // Otherwise the existing folder is returned with its stored flag, even when that flag
            // differs from the one requested.
            Element addedVirtualFolderElt = getVirtualFoldersDescr().addChild(TAG_VIRTUALFOLDER);
            addedVirtualFolderElt.setAttribute("name", addedVirtualFolderName);
            addedVirtualFolderElt.setAttribute("sources", Boolean.toString(sources));
            TeliumVirtualFolderDescriptor addedVirtualFolder = new TeliumVirtualFolderDescriptor(addedVirtualFolderElt,
                    this, sources);
            return addedVirtualFolder;
        }

        // The folder exist, we return it
        return getVirtualFolder(addedVirtualFolderName);
    }

    /**
     * At most one archive-files folder is created, always under the fixed name Archive Files. When
     * one is already present, the existing folder is returned instead.
     */
    public ITeliumArchiveFilesVirtualFolderDescriptor addArchiveFilesVirtualFolder() {
        // there is not already such folder
        if (!getVirtualFoldersDescr().hasChild(TAG_ARCHIVE_FILES_VIRTUALFOLDER, "Archive Files")) {
            // The name attribute written here is the one getArchiveFilesVirtualFolder searches
            // for.
            Element addedVirtualFolderElt = getVirtualFoldersDescr().addChild(TAG_ARCHIVE_FILES_VIRTUALFOLDER);
            addedVirtualFolderElt.setAttribute("name", "Archive Files");
            TeliumArchiveFilesVirtualFolderDescriptor addedVirtualFolder = new TeliumArchiveFilesVirtualFolderDescriptor(
                    addedVirtualFolderElt, this);
            return addedVirtualFolder;
        }

        // The folder exist, we return it
        return getArchiveFilesVirtualFolder();
    }

    /**
     * @see ITeliumProjectContentDescriptor#removeVirtualFolderByName(String)
     */
    public void removeVirtualFolderByName(String virtualFolderName) {
        // Removal is delegated with the folder name as key; the archive-files folder is not
        // touched, since it uses a different tag.
        getVirtualFoldersDescr().removeChild(TAG_VIRTUALFOLDER, virtualFolderName);
    }

    /**
     * @see ITeliumProjectContentDescriptor#removeArchiveFilesVirtualFolder()
     */
    public void removeArchiveFilesVirtualFolder() {
        getVirtualFoldersDescr().removeChild(TAG_ARCHIVE_FILES_VIRTUALFOLDER, "Archive Files");
    }

    /**
     * @see ITeliumProjectContentDescriptor#getSourceFileNamesForMakefile()
     */
    public String[] getSourceFileNamesForMakefile() {
        // Gathers makefile file names from source folders only, folder by folder, keeping
        // duplicates and their order.
        Vector<String> allFileNames = new Vector<String>(0);
        for (TeliumVirtualFolderDescriptor oneSourceVitualFolder : getSources()) {
            for (String oneFileName : oneSourceVitualFolder.getFileNamesForMakefile()) {
                String oneFileN = oneFileName;
                // Absolute paths are made relative to the project location. For example, with the
                // project at /ws/p, /ws/p/src/a.c becomes src/a.c and /ws/q/b.c becomes ../q/b.c.
                // Relative names are kept unchanged.
                if (new File(oneFileName).isAbsolute()) {
                    // an absolute path is made relative to the project location
                    oneFileN = new Path(oneFileName).makeRelativeTo(
                            projDescr.getProjectContent().getProject().getLocation()).toString();
                }

                allFileNames.add(oneFileN);
            }

        }
        return allFileNames.toArray(new String[allFileNames.size()]);
    }

    /**
     * @see ITeliumProjectContentDescriptor#getBinaryName()
     */
    public String getBinaryName() {
        // Raw attribute used as the base name in getBinaryFile and getSymbolFile, without any
        // extension.
        return element.getAttribute("binaryName");
    }

    /**
     * @see ITeliumProjectContentDescriptor#getWorkspaceLinkedSourceFiles()
     */
    public Vector<LinkedFile> getWorkspaceLinkedSourceFiles() {
        // Only source folders are scanned. Files whose parentProject is empty belong to this
        // project and are skipped, so the vector lists only files linked from other projects.
        Vector<LinkedFile> linkedFiles = new Vector<LinkedFile>();
        TeliumVirtualFolderDescriptor[] sources = getSources(); 
        for(TeliumVirtualFolderDescriptor folder : sources) {
            for(IElementDescriptor file : folder.getFiles()) {
                String parentProjectName = file.getAttribute("parentProject");
                if (!parentProjectName.equals("")) {
                    linkedFiles.add(new LinkedFile(file.getAttribute("name"), parentProjectName));
                }                
            }
        }
        return linkedFiles;
    }

    /**
     * @see ITeliumProjectContentDescriptor#getArchiveGeneratedBuildFiles()
     */
    public boolean getArchiveGeneratedBuildFiles() {
        // Defaults to false when the attribute is absent.
        boolean archiveBuildFiles = getAttributeBoolean("archiveGeneratedBuildFiles", false);
        return archiveBuildFiles;
    }

    /**
     * @see ITeliumProjectContentDescriptor#getConfigLibPackages(String)
     */
    public TeliumPackageLibItem[] getConfigLibPackages(String configName) throws CoreException {
        // Goes to the configs descriptor directly, so unlike getConfig this method does not map a
        // null name to the active configuration.
        return getConfigsDescr().getConfig(configName).getPackageLibraries();
    }

    /**
     * Return the Symbol file for a given config.
     * 
     * @throws CoreException
     * 
     * @see ITeliumProjectContentDescriptor#getSymbolFile(java.lang.String)
     */
    public String getSymbolFile(String configName) throws CoreException {
        // The platform comes from the toolchain of the resolved configuration. On WIN32 the
        // symbols are in the binary itself, so its path is returned.
        switch (getConfig(configName).getToolChain().getPlatform()) {
        case PLATFORM_WIN32:
            return getBinaryFile(configName);
        case PLATFORM_TERMINAL:
            StringBuilder symbolFilePath = new StringBuilder();
            symbolFilePath.append("Obj");
            symbolFilePath.append(File.separatorChar);
            // getConfig has already resolved a null name for the platform lookup, but the path
            // needs the text itself. For example, active config Debug and binary APP1 give
            // Obj/Debug/APP1.axf, using the platform separator.
            if (configName == null) {
                configName = getAttribute("activeConfig");
            }
            symbolFilePath.append(configName);
            symbolFilePath.append(File.separatorChar);
            symbolFilePath.append(getBinaryName());
            symbolFilePath.append(".");
            symbolFilePath.append("axf");
            return symbolFilePath.toString();
        default:
            // Any platform other than the two handled above ends in an unchecked exception instead
            // of a path.
            RuntimeException exc = new RuntimeException();
            exc.fillInStackTrace();
            throw exc;
        }
    }

    /**
     * Return the Binary file for a given config.
     * 
     * @throws CoreException
     * 
     * @see ITeliumProjectContentDescriptor#getBinaryFile(java.lang.String)
     */
    public String getBinaryFile(String configName) throws CoreException {
        // The path is Bin, then the configuration name, then the binary name, then an extension
        // that depends on platform and project type.
        StringBuilder binFilePath = new StringBuilder();
        binFilePath.append("Bin");
        binFilePath.append(File.separatorChar);
        // The null name is replaced before it is appended, so the path always names a concrete
        // configuration.
        if (configName == null) {
            configName = getAttribute("activeConfig");
        }
        binFilePath.append(configName);
        binFilePath.append(File.separatorChar);
        binFilePath.append(getBinaryName());

        // The configuration is resolved a second time here, now by the concrete name.
        switch (getConfig(configName).getToolChain().getPlatform()) {

        case PLATFORM_WIN32:
            binFilePath.append(".dll");
            break;

        case PLATFORM_TERMINAL:
            // Telium 1 compatibility is checked first and gives .SGN for any project type.
            // Otherwise DLL gives .LGN, OSDLL .T3L, OS .T3A and every other type .AGN. For
            // example, config Release, binary FOO, type DLL on a later Telium gives
            // Bin/Release/FOO.LGN.
            if (getConfig(configName).getBestTeliumCompatibility().equals("Telium 1")) {
                binFilePath.append(".SGN");
            }
            else if (getProjectType().equals("DLL")) {
                binFilePath.append(".LGN");
            }
            else if (getProjectType().equals("OSDLL")) {
                binFilePath.append(".T3L");
            }
            else if (getProjectType().equals("OS")) {
                binFilePath.append(".T3A");
            }
            else {
                // application
                binFilePath.append(".AGN");
            }

            break;

        // For any other platform the path is returned with no extension.
        default:

            break;
        }

        return binFilePath.toString();
    }

    /**
     * New wrapper around the exportedHeaders child on each call, like the other container helpers.
     */
    private ElementDescriptor getExportedHeaderDescr() {
        return new ElementDescriptor(getChildElement(TAG_EXPORTED_HEADERS));
    }

    /**
     * @see ITeliumProjectContentDescriptor#addExportedHeader(String)
     */
    public void addExportedHeader(String exportedRelativePathAndName) {

        // there is not already such header
        if (!getExportedHeaderDescr().hasChild(TAG_EXPORTED_HEADER, "name", exportedRelativePathAndName)) {

            // Only added when no header with the same name attribute exists, so repeated calls
            // with the same path keep a single entry.
            Element addedExportedHeaderElt = getExportedHeaderDescr().addChild(TAG_EXPORTED_HEADER);
            addedExportedHeaderElt.setAttribute("name", exportedRelativePathAndName);
        }

    }

    /**
     * @see ITeliumProjectContentDescriptor#getExportedHeaders()
     */
    public String[] getExportedHeaders() {
        // An empty result is replaced by a fresh zero-length array, so callers never have to deal
        // with it specially.
        String[] exportedHeaders = getExportedHeaderDescr().getChildrenNames(TAG_EXPORTED_HEADER);
        if (exportedHeaders.length == 0) {
            return new String[0];
        }

        return exportedHeaders;
    }

    /**
     * @see ITeliumProjectContentDescriptor#setExportedHeaders(String[])
     */
    public void setExportedHeaders(String[] exportedIncludeDirectories) {
        // All existing entries are removed first, then each given value is added in array order
        // through addSimpleChild, without the duplicate check that addExportedHeader performs.
        getExportedHeaderDescr().removeChildren(TAG_EXPORTED_HEADER);
        for (String exportedIncludeDirectory : exportedIncludeDirectories) {
            getExportedHeaderDescr().addSimpleChild(TAG_EXPORTED_HEADER, exportedIncludeDirectory);
        }
    }

    /**
     * @see ITeliumProjectContentDescriptor#getProjectDesc()
     */
    public ITeliumProjectDescriptor getProjectDesc() {
        // The same descriptor object supplied to the constructor.
        return projDescr;
    }

    /**
     * @see ITeliumProjectContentDescriptor#addAdditionalMakeFile(String, String, String)
     */
    @Override
    public void addAdditionalMakeFile(String relPathAndName, String parent, String config) throws CoreException {
        // A parent equal to this project's name is stored as an empty string, in line with the
        // convention that an empty parent means the current project.
        if (parent.equals(project.getName())) {
            getConfig(config).addAdditionalMakeFile(relPathAndName, "");
        }
        else {
            getConfig(config).addAdditionalMakeFile(relPathAndName, parent);
        }
    }

    /**
     * @see ITeliumProjectContentDescriptor#getAdditionalMakeFiles(java.lang.String)
     */
    @Override
    public List<AdditionalMakeFile> getAdditionalMakeFiles(String configName) throws CoreException {
        // Uses getConfig, so a null name yields the additional makefiles of the active
        // configuration.
        return getConfig(configName).getAdditionalMakeFiles();
    }

    /**
     * @see ITeliumProjectContentDescriptor#isDataFileNamingConventionUsed()
     */
    public boolean isDataFileNamingConventionUsed() {
        // The convention applies by default when the attribute is absent.
        return getAttributeBoolean("useDataFileNamingConvention", true);
    }

    public String getDataBinaryName() {
        // Without the convention, the stored base name is returned, or an empty string when none
        // is stored. With it, the name is derived from the application type by
        // TeliumDataFileUtils.
        if (!isDataFileNamingConventionUsed())
        {
            // Use the stored base name, empty if none.
            return getAttribute("dataBinaryFileBaseName", "");
        }

        // Use the naming convention
        return TeliumDataFileUtils.getRootNameWithNamingConvention(getApplicationType());
    }

    public ITeliumArchiveFilesVirtualFolderDescriptor getArchiveFilesVirtualFolder() {
        // Looked up by the fixed name Archive Files under its dedicated tag; null when the folder
        // has not been added.
        Element folderElement = getVirtualFoldersDescr().getChildElement(TAG_ARCHIVE_FILES_VIRTUALFOLDER, "name",
                "Archive Files");
        if (folderElement == null) {
            return null;
        }
        return new TeliumArchiveFilesVirtualFolderDescriptor(folderElement, this);
    }

    public ITeliumConfigDataFileItem[] getTeliumDataFiles() {
        // The data-files descriptor wraps this content element itself, not a child of it, and
        // receives this descriptor as its context.
        ITeliumConfigDataFilesDescriptor teliumDataFilesDescr = new TeliumConfigDataFilesDescriptor(element, this);
        return teliumDataFilesDescr.getDataFiles();
    }

    public boolean hasArchiveFiles() {
        // False both when the folder is absent and when it exists but holds no entries.
        ITeliumArchiveFilesVirtualFolderDescriptor teliumArchiveFilesDescr = getArchiveFilesVirtualFolder();
        if (teliumArchiveFilesDescr != null) {
            return !teliumArchiveFilesDescr.isEmptyFolder();
        }
        return false;
    }

    public ITeliumArchiveItem[] getArchiveFiles() {
        ITeliumArchiveFilesVirtualFolderDescriptor teliumArchiveFilesDescr = getArchiveFilesVirtualFolder();
        if (teliumArchiveFilesDescr != null) {
            Element[] elements = teliumArchiveFilesDescr.getChildren();
            // One item is built per child element, in document order; the array has exactly that
            // many slots.
            ITeliumArchiveItem[] archiveItems = new TeliumArchiveItem[elements.length];
            int i = 0;
            for (Element elmt : elements) {
                String archiveName = elmt.getAttribute("name");
                String archiveProjectName = elmt.getAttribute("parentProject");
                String archiveModifierName = elmt.getAttribute("archiveModifierName");
                // DOM getAttribute returns an empty string for an absent attribute, so empty here
                // means the archive belongs to this project.
                if (archiveProjectName.equals("")) {
                    archiveProjectName = getProject().getName();
                }
                String directoryToArchive = elmt.getAttribute("directoryToArchive");
                String directoryProjectName = elmt.getAttribute("dirParentProject");
                IProject directoryProject;
                // The directory to archive can come from another project. An empty
                // dirParentProject stands for this project; otherwise the workspace root supplies
                // a project handle for that name.
                if (directoryProjectName.equals("")) {
                    directoryProject = getProject();
                }
                else {
                    directoryProject = ResourcesPlugin.getWorkspace().getRoot().getProject(directoryProjectName);
                }
                archiveItems[i++] = new TeliumArchiveItem(archiveName, directoryToArchive, directoryProject,
                        archiveModifierName, getProject());
            }
            // With no children, a fresh empty array is returned instead of the zero-length array
            // built above.
            if (archiveItems.length == 0) {
                return new TeliumArchiveItem[0];
            }
            return archiveItems;
        }
        return new TeliumArchiveItem[0];
    }

    public ITeliumArchiveItem getArchiveFile(String archiveName) {
        ITeliumArchiveItem foundArchiveItem = null;
        // Linear scan returning the first match, or null when none matches. Both names have their
        // backslashes turned into slashes first, so data\img.tar matches data/img.tar.
        for (ITeliumArchiveItem archiveFile : getArchiveFiles()) {
            // Names are compared with backslashes replaced by slashes
            if (FileUtils.convertPathBackslashToSlash(archiveFile.getName()).equals(
                    FileUtils.convertPathBackslashToSlash(archiveName))) {
                foundArchiveItem = archiveFile;
                break;
            }
        }
        return foundArchiveItem;

    }

    /**
     * Returns only the name attributes, in document order, without resolving parent projects; an
     * empty array when the folder is absent.
     */
    public String[] getArchiveFileNames() {
        ITeliumArchiveFilesVirtualFolderDescriptor teliumArchiveFilesDescr = getArchiveFilesVirtualFolder();
        if (teliumArchiveFilesDescr != null) {
            Element[] elements = teliumArchiveFilesDescr.getChildren();
            String[] archiveNames = new String[elements.length];
            int i = 0;
            for (Element elmt : elements) {
                archiveNames[i++] = elmt.getAttribute("name");
            }
            return archiveNames;
        }
        return new String[0];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor#getProjectPackages()
     */
    public TeliumPackage[] getProjectPackages() {
        // Gathers the define, include, library and scheme packages of every configuration. Each
        // package is added once, tested with contains, which relies on the package's equals.
        ArrayList<TeliumPackage> projectPackages = new ArrayList<TeliumPackage>();
        for (ITeliumConfigDescriptor config : getConfigDescriptors()) {
            for (TeliumPackage definePackage : config.getDefinePackages()) {
                if (!projectPackages.contains(definePackage)) {
                    projectPackages.add(definePackage);
                }
            }
            for (TeliumPackage incPackage : config.getIncPackages()) {
                if (!projectPackages.contains(incPackage)) {
                    projectPackages.add(incPackage);
                }
            }
            for (TeliumPackage libPackage : config.getPackageLibraries()) {
                if (!projectPackages.contains(libPackage)) {
                    projectPackages.add(libPackage);
                }
            }
            for (TeliumPackage schemePackage : config.getPackageSchemes()) {
                if (!projectPackages.contains(schemePackage)) {
                    projectPackages.add(schemePackage);
                }
            }
        }
        // The merged list is sorted with the comparator from the package content manager, so the
        // result does not depend on the order in which configurations were visited.
        TeliumPackage[] projectPackagesArray = projectPackages.toArray(new TeliumPackage[0]);
        Arrays.sort(projectPackagesArray, TeliumPackageContentDescriptorManager.getInstance()
                .getTeliumPackageComparator());
        return projectPackagesArray;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor#getMostRecentSDKUsed()
     */
    public TeliumPackage getMostRecentSDKUsed() {
        // Returns the first package named Telium SDK in the sorted order given by
        // getProjectPackages, or null when no configuration uses one.
        for (TeliumPackage onePackage : getProjectPackages()) {
            if (onePackage.getPackageName().equals("Telium SDK")) {
                return onePackage;
            }
        }
        // No Package found
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor#getOldDescriptor()
     */
    public ITeliumProjectContentOldDescriptor getOldDescriptor() {
        // Creates a new wrapper over this descriptor on each call.
        return new TeliumProjectContentOldDescriptor(this);
    }

}
