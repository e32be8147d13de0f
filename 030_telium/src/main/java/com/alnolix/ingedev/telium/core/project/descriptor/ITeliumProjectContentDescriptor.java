package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.project.descriptor.old.ITeliumProjectContentOldDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumVirtualFolderDescriptor;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Provide all contents of a project
 * 
 * @see ITeliumConfigDescriptor
 * @see ITeliumArchiveFilesVirtualFolderDescriptor
 * 
 */
public interface ITeliumProjectContentDescriptor extends IElementDescriptor {
    
	/**
	 * Project property which references the current active configuration of a
	 * Telium project
	 */
    public final static String ATTR_ACTIVE_CONFIG = "activeConfig"; //$NON-NLS-1$

    // Project name
    public final static String ATTR_PROJECT_NAME = "projectName"; //$NON-NLS-1$

    // Project description
    public final static String ATTR_DESCR = "descr"; //$NON-NLS-1$

    /**
     * Returns true if a config.exists with the provided name
     * 
     * @param name
     * @return true if a config.exists with the provided name
     */
    boolean hasConfig(String name);

    /**
     * Return config names list
     * 
     * @return config names list
     */
    String[] getAllConfig();

    /**
     * Return groups config names list
     * 
     * @return groups config names list
     */
    String[] getAllGroupConfig();
    
    /**
     * Return a config descriptor with the provided name
     * 
     * @param name
     * @return a config descriptor with the provided name
     */
    ITeliumConfigDescriptor getConfig(String name) throws CoreException;
    
    /**
     * Return a groups config descriptor with the provided name
     * 
     * @param name
     * @return a groups config descriptor with the provided name
     */
    IGroupConfigDescriptor getGroupConfig(String name) throws CoreException;

    /**
     * Return all build configurations
     * 
     * @return all build configurations
     */
    IBuildConfiguration[] getConfigs();

    /**
     * Return all current config descriptors
     * 
     * @return all current config descriptors
     */
    ITeliumConfigDescriptor[] getConfigDescriptors();

    
    /**
     * Returns the assert configurations present within the workspace
     * 
     * @return String[] the asserted configuration names
     * @throws CoreException
     */
    String[] getCurrentTeliumIngeDevExportConfigs() throws CoreException;

    
    /**
     * Return all current groups config descriptors
     * 
     * @return all current groups config descriptors
     */
    TeliumGroupConfigDescriptor[] getGroupConfigDescriptors();

    
    /**
     * Return the telium descriptor object representing the active build configuration
     * 
     * @return The telium descriptor object representing the active build configuration
     */
    ITeliumConfigDescriptor getActiveConfig() throws CoreException;
    
    /**
     * Update all config descriptors
     * 
     * @param configDescriptors
     *            : the config descriptors to set
     */
    void setConfigs(ITeliumConfigDescriptor[] configDescriptors);

    /**
     * Update all groups config
     * 
     * @param groupConfigDescriptors
     *            : the groups config descriptors to set
     */
    void setGroupConfigs(TeliumGroupConfigDescriptor[] groupConfigDescriptors);
    
    // Telium Project Type
    // Type Id
    public final static String ATTR_PROJECT_TYPE = "projectType"; //$NON-NLS-1$
    /**
     * Values stored under ATTR_PROJECT_TYPE. TeliumConfigFactory compares them with String.equals,
     * so a match must be exact and case-sensitive.
     */
    public final static String APPLICATION_TYPE = "APP"; //$NON-NLS-1$
    public final static String STATIC_LIB_TYPE = "LIB"; //$NON-NLS-1$
    /**
     * A DLL project gets ARM_SDT_RELEASE as a default configuration but no SIMULATION
     * configuration.
     */
    public final static String DLL_TYPE = "DLL"; //$NON-NLS-1$  
    /**
     * OS, OSLIB and OSDLL are the system types. For them the factory builds GNU configs on the
     * gnuArm471_v5 set and adds ARM_RVDS, not ARM_SDT_RELEASE or SIMULATION.
     */
    public final static String OS_TYPE = "OS"; //$NON-NLS-1$
    public final static String OS_LIB_TYPE = "OSLIB"; //$NON-NLS-1$
    public final static String OS_DLL_TYPE = "OSDLL"; //$NON-NLS-1$
    /**
     * Unlike the upper-case codes around it, this value is camel case. A case-insensitive or
     * upper-cased comparison would not find it.
     */
    public final static String EXPORT_LIB_TYPE = "exportedLib"; //$NON-NLS-1$
    public final static String CATALOGUE_TYPE = "CATALOGUE"; //$NON-NLS-1$
    public final static String RESOURCE_TYPE = "RES"; //$NON-NLS-1$

    /**
     * Get the type of the current project
     * 
     * @return the type of the current project
     */
    String getProjectType();

    // Family
    public final static String ATTR_PROJECT_FAMILY = "projectFamily"; //$NON-NLS-1$
    
    // Application id
    public final static String ATTR_APPLICATION_TYPE = "applicationType"; //$NON-NLS-1$
    /**
     * Default for ATTR_APPLICATION_TYPE. It is kept as the hexadecimal text itself, not as a
     * parsed number.
     */
    public final static String DEF_APPLICATION_TYPE = "0x6e"; //$NON-NLS-1$    
    
	/**
	 * Binary name property name
	 */
	public final static String ATTR_BINARY_NAME = "binaryName"; //$NON-NLS-1$
	
    /**
     * There are two length limits for the family name: 10 characters is the recommended length and
     * 15 is the hard maximum.
     */
    public final static int FAMILY_NAME_MAX_RECOMMENDED_LENGTH = 10;
    public final static int FAMILY_NAME_MAX_LENGTH = 15;
    /**
     * Inclusive bounds 0..65535, the full span of an unsigned 16-bit value.
     */
    public final static int FAMILY_NAME_MIN_VALUE = 0;
    public final static int FAMILY_NAME_MAX_VALUE = 65535;
    
    public final static String TELIUM_MANAGER_TYPE = "2"; //$NON-NLS-1$      
      
    /**
     * Valid characters extra used in tpa/ll family-binary name
     *      
     */
    public final static String BIN_FAMILY_NAME_EXTRA_AUTH_CHAR = "-_";
    
    /**
     * Regular expression used to check if the family-binary name contains forbidden characters
     *      
     */
    public final static String BIN_FAMILY_NAME_FORBIDDEN_CHAR_REGEXP = "[^a-zA-Z0-9" + BIN_FAMILY_NAME_EXTRA_AUTH_CHAR + "]";
    
    /**
     * Maximum length for binary name
     */
    public static final int BIN_NAME_MAX_LENGTH = 11;

    /**
     * Return binary name
     */
    String getBinaryName();

    /**
     * Return application type name
     */    
    String getApplicationType();
    
    /**
     * Return application family name
     */    
    String getApplicationFamily();
    
    
    // Archive generated build files 
    public final static String ATTR_ARCHIVE_GENERATED_BUILD_FILES = "archiveGeneratedBuildFiles"; //$NON-NLS-1$
    /**
     * Generated build files are not archived by default.
     */
    public final static boolean DEF_ARCHIVE_GENERATED_BUILD_FILES = false;
    
    // Compile using C++
    public final static String ATTR_ENABLE_USING_CPP = "enableUsingCpp"; //$NON-NLS-1$
    /**
     * Compiling with C++ is off by default.
     */
    public final static boolean DEF_ENABLE_USING_CPP = false;
           
    /**
     * Return whether generated build files must be archived or not
     */   	
    boolean getArchiveGeneratedBuildFiles();
    
    // Configuration data files naming convention
    public final static String ATTR_USE_DATA_FILE_NAMING_CONVENTION = "useDataFileNamingConvention"; //$NON-NLS-1$
    /**
     * Unlike the other boolean defaults here, the data file naming convention is on by default.
     * isDataFileNamingConventionUsed reports the current setting.
     */
    public final static boolean DEF_USE_DATA_FILE_NAMING_CONVENTION = true;
	
    // Configuration data files base binary name
    public final static String ATTR_DATA_BINARY_FILE_BASE_NAME = "dataBinaryFileBaseName"; //$NON-NLS-1$
    public final static String DEF_DATA_BINARY_FILE_BASE_NAME = ""; //$NON-NLS-1$	
	   
    /**
     * Get a copy of configs libraries list
     * 
     * @return a copy of configs libraries list
     * @throws CoreException
     */
    TeliumPackageLibItem[] getConfigLibPackages(String configName) throws CoreException;
    
    /**
     * Return the project
     * 
     * @return the project
     */
    IProject getProject();
    
    /**
     * Get virtual folder descriptor by name
     * 
     * @param name
     *            the searched virtual folder name
     * @return virtual folder descriptor or null if not found
     */
    IVirtualFolderDescriptor getVirtualFolder(String name);

    /**
     * Return sources virtual folder descriptor
     * 
     * @return sources virtual folder descriptor
     */
    IVirtualFolderDescriptor[] getSources();

    /**
     * Return others files (docs, ...) virtual folder descriptor
     * 
     * @return others files (docs, ...) virtual folder descriptor
     */
    IVirtualFolderDescriptor[] getOtherFiles();

    /**
     * Returns the source file names for makefile
     * 
     * @return the source file names for makefile
     */
    String[] getSourceFileNamesForMakefile();
    
    /**
     * Return all virtual folders
     * 
     * @return all virtual folders
     */
    TeliumVirtualFolderDescriptor[] getVirtualFolders();

    /**
     * Add a virtual (linked) folder under the project
     * 
     * @param name
     *            virtual folder name
     */
    public IVirtualFolderDescriptor addSourcesVirtualFolder(String name);

    /**
     * Returns true if virtual folder with the given name already exists
     * @param name
     *            virtual folder name
     * @return true if virtual folder with the given name already exists
     */
    boolean hasVirtualFolder(String name);
    
    /**
     * Add a virtual (linked) folder under the project
     * 
     * @param name
     *            virtual folder name
     */
    public IVirtualFolderDescriptor addOtherVirtualFolder(String name);

    
    /**
     * Add the archive files virtual folder under the project
     */
    public ITeliumArchiveFilesVirtualFolderDescriptor addArchiveFilesVirtualFolder();
    
    /**
     * Returns archive files virtual folder if exists otherwise <code>null</code>
     * @return archive files virtual folder if exists otherwise <code>null</code>
     * @see #addArchiveFilesVirtualFolder()
     */
    ITeliumArchiveFilesVirtualFolderDescriptor getArchiveFilesVirtualFolder();

    /**
     * Remove all virtual folders. Files on filesystem are not deleted.
     */
    public void removeVirtualFolders();
    
    /**
     * Remove the archive files virtual folder. Files on filesystem are not deleted.
     */
    void removeArchiveFilesVirtualFolder();
    
    /**
     * Remove a virtual folders. Files on filesystem are not deleted.
     * 
     * @param name
     *            the virtual folder name
     */
    public void removeVirtualFolderByName(String name);

    /**
     * Source files linked from the workspace, returned as LinkedFile entries rather than as
     * element descriptors.
     */
    Vector<LinkedFile> getWorkspaceLinkedSourceFiles();
    
	
	/**
	 * Gets the symbol file location for the given configuration name
	 * 
	 * @param configName
	 *            the configuration name
	 * @return the symbol file path relative to the project
	 * @throws CoreException
	 */
	String getSymbolFile(String configName) throws CoreException;

	/**
	 * Gets the binary file location for the given configuration name
	 * 
	 * @param configName
	 *            the configuration name
	 * @return the binary file path relative to the project
	 * @throws CoreException
	 */
	String getBinaryFile(String configName) throws CoreException;

    /**
     * Add a header to exported items list
     * 
     * @param headerName
     */
    void addExportedHeader(String headerName);
    
    /**
     * Set the list of exported headers
     * 
     * @param headerNames
     */
    public void setExportedHeaders(String[] headerNames);
    
    /**
     * Return the exported headers list
     * 
     * @return the exported headers list
     */
    String[] getExportedHeaders();

    /**
     * @return a descriptor of the Telium project descriptor
     */
    ITeliumProjectDescriptor getProjectDesc();  
    
    /**
     * Registers an extra makefile for the configuration named cfgName, together with its build
     * directory location. getAdditionalMakeFiles(cfgName) lists the entries for one configuration.
     */
    void addAdditionalMakeFile(String cfgName, String fileName, String buildDirLocationPath) throws CoreException;
    
    /**
     * Return the additional makefiles of the given configuration
     * 
     */
    List<AdditionalMakeFile> getAdditionalMakeFiles(String cfgName) throws CoreException;
    
    /**
     * Return true if the data file naming convention is used
     */
    boolean isDataFileNamingConventionUsed();
		
	/**
	 * Return the configuration data binary name
	 */
	String getDataBinaryName();

	/**
	 * @return true when project has archive files container otherwise false
	 */
    boolean hasArchiveFiles();

    /**
     * Archive items of the project. hasArchiveFiles tells whether the archive files container
     * exists at all.
     */
    ITeliumArchiveItem[] getArchiveFiles();
    
    /**
     * Looks up a single archive item by its file location string.
     */
    ITeliumArchiveItem getArchiveFile(String fileLocation);
    
    /**
     * Names of the archive files, as plain strings.
     */
    String[] getArchiveFileNames();
    
    /**
     * Telium packages referenced by the project, including the SDK packages from which
     * getMostRecentSDKUsed picks.
     */
    TeliumPackage[] getProjectPackages();
    
    /**
     * Return the most recent SDK package used by the telium project
     * 
     * @return the most recent SDK package used
     */
    TeliumPackage getMostRecentSDKUsed();

    /**
     * Returns true if the project is an Application type
     */
    boolean isAppType();
    
    /**
     * Returns true if the project is a Static Lib type
     */
    boolean isStaticLibType();
    
    /**
     * Returns true if the project is a Dll type
     */
    boolean isDLLType();
    
    /**
     * Returns true if the project is a Res type
     */   
    boolean isResType();
    
    /**
     * Returns true if the project is an OS type
     */ 
    boolean isOSType();
    
    /**
     * Returns true if the project is a OSDLL type
     */ 
    boolean isOSDLLType();
    
    /**
     * Returns true if the project is a OSLIB type
     */      
    boolean isOSStaticLibType();
    
    /**
     * Returns the Telium project old descriptor object
     */ 
    ITeliumProjectContentOldDescriptor getOldDescriptor();    
}
