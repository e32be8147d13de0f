package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.old.IU32ProjectOldDescriptor;
import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.DataFilesDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Represents project content descriptor. This descriptor defines all the elements that compose a
 * Country Product.
 * <p>
 * This interface enables to retrieve the sub project contained in the product.
 * <p>
 */
public interface IProjectContentDescriptor extends IElementDescriptor {

  /**
   * Attribute to the name of the active configuration
   */
  public static final String ATTR_ACTIVE_CONFIG = "activeConfig";

  /**
   * Whether the module renumbering is managed automatically or not.
   */
  public static final String ATTR_MANAGE_MODULE_RENUMBERING = "manageModuleRenumbering";
  
  /**
   * Whether the module version-release is managed automatically for all subprojects or not.
   */
  public static final String ATTR_MANAGE_MODULE_VERSION_RELEASE = "manageModuleVersionRelease";
  
  /**
   * Whether the exported function index is managed automatically or not.
   */
  public static final String ATTR_MANAGE_EXP_FCT_IDX = "manageExpFctIdx";
  
  /**
   * Whether the export of C++ functions is allowed.
   */
  public static final String ATTR_ALLOW_CPP_EXP_FCT = "allowCppExpFct";
  
  /**
   * Attribute to application name.
   */
  public static final String ATTR_APP_NAME = "appName";

  /**
   * Attribute to the product description.
   */
  public static final String ATTR_DESCR = "descr";

  /**
   * Attribute to the number of the country product.
   */
  public static final String ATTR_NUMBER = "number";

  /**
   * Attribute to the version number of the country product.
   */
  public static final String ATTR_VERSION = "version";

  /**
   * Attribute to the release number of the country product.
   */
  public static final String ATTR_RELEASE = "release";

  /**
   * Attribute to the application type.
   */
  public static final String ATTR_APP_TYPE = "appType";

  /**
   * Attribute to the software type.
   */
  public static final String ATTR_SOFT_TYPE = "softType";

  /**
   * Attribute to the security strategy.
   */
  public static final String ATTR_RSC = "rsc";

  /**
   * Attribute to the new DF60 file version.
   */
  public static final String ATTR_NEW_DF60_FORMAT = "newDF60Format";

  /**
   * Attribute to archive the generated build files
   * <p>
   * This is for debugging purpose.
   */
  public static final String ATTR_ARCHIVE_GENERATED_BUILD_FILES = "archiveGeneratedBuildFiles";

  /**
   * Attribute to OS version.
   */
  public static final String ATTR_U32_OS_VERSION = "u32OsVersion";

  /**
   * Attribute to data root directory.
   */
  public static final String ATTR_DATA_ROOT_DIR = "dataRootDir";

  /**
   * Attribute to tell if data files are selected by the user or in function of some criteria (v4,
   * device type).
   * <p>
   * By default, data files is in function of some criteria and the value is false. When a data
   * files is added for the first time, the value is "interpreted" as true.
   */
  public static final String ATTR_SELECT_DATA_FILE_MODE = "selectDataFileMode";

  /**
   * Product identifier to create user applications.
   */
  public static final String APP_TYPE_USER = "user";

  /**
   * Product identifier to create system applications.
   */
  public static final String APP_TYPE_SYS = "sys";

  /**
   * Software standard type.. Must be used when creating a user application.
   */
  public static final String SOFT_TYPE_STD = "std";

  /**
   * Software master type. Must be used when creating a LCTR terminal.
   */
  public static final String SOFT_TYPE_MASTER = "master";

  /**
   * Software maintenance type. Must be used when creating a maintenance application (e.g.MASTER).
   */
  public static final String SOFT_TYPE_MAINT = "maint";

  /**
   * Software JVM (Java Virtual Machine) type.
   */
  public static final String SOFT_TYPE_JVM = "jvm";

  /**
   * Software SECURED type.
   */
  public static final String SOFT_TYPE_SECURED = "secured";

  /**
   * Software SBA (Secure Basic Application) type.
   */
  public static final String SOFT_TYPE_SBA = "sba";

  /**
   * Resource Security type : no control.
   */
  public static final String RSC_NO_CONTROL = "none";

  /**
   * Resource Security type : control using DF57.
   */
  public static final String RSC_CHECK_DF57 = "DF57";

  /**
   * Resource Security type : control using hash code.
   */
  public static final String RSC_COMPUTE_HASH = "hash";

  /**
   * Resource Security type : control using digital signature.
   */
  public static final String RSC_COMPUTE_SIGNATURE = "sign";

  /**
   * Resource Security type : control using both hash code and digital signature.
   */
  public static final String RSC_COMPUTE_HASH_AND_SIGNATURE = "hashAndSign";

  /**
   * Default OS version automatically detected from OS folder
   */
  public static final String DEFAULT_U32_OS_VERSION = "DEFAULT";

  /**
   * Default module renumbering management state
   */
  public static final boolean DEF_MANAGE_MODULE_RENUMBERING = true;

  /**
   * Default version-release module renumbering management state
   */
  public static final boolean DEF_MANAGE_MODULE_VERSION_RELEASE = false;

  /**
   * Default exported function index management state
   */
  public static final boolean DEF_MANAGE_EXP_FCT_IDX = true;
  
  /**
   * Default export of C++ functions
   */
  public static final boolean DEF_ALLOW_CPP_EXP_FCT = false;

  /**
   * Default application name.
   */
  public static final String DEF_APP_NAME = "";

  /**
   * Maximum length of the application name.
   */
  public static final int MAX_LENGTH_APP_NAME = 16;
  
  /**
   * Default product description.
   */
  public static final String DEF_DESCR = "";

  /**
   * Default product number.
   */
  public static final String DEF_NUMBER = "1";

  /**
   * Default product number for applications with SOFT_TYPE_MASTER strategy.
   */
  public static final String DEF_MASTER_NUMBER = "0";

  /**
   * Mini product number.
   */
  public static final int MIN_NUMBER = 0;

  /**
   * Maximum product number.
   */
  public static final int MAX_NUMBER = 1295;

  /**
   * SSA number
   */
  public static final String SSA_NUMBER = "6";

  /**
   * SBA number
   */
  public static final String SBA_NUMBER = "7";
  
  /**
   * GMA number
   */
  public static final String GMA_NUMBER = "0";
  
  /**
   * Default product version.
   */
  public static final String DEF_VERSION = "1";

  /**
   * Minimum product version.
   */
  public static final int MIN_VERSION = 0;

  /**
   * Default value for the selection mode of the data files.
   */
  public static final boolean DEF_SELECT_DATA_FILE_MODE = false;

  /**
   * Maximum product version.
   */
  public static final int MAX_VERSION = 35;

  /**
   * Default product release.
   */
  public static final String DEF_RELEASE = "0";

  /**
   * Minimum product release.
   */
  public static final int MIN_RELEASE = 0;

  /**
   * Maximum product release.
   */
  public static final int MAX_RELEASE = 255;

  /**
   * Maximum product release (for official package).
   */
  public static final int MAX_RELEASE_OFFICIAL = 99;

  /**
   * Minimum key number
   */
  public static final int MIN_KEY_NB = 0;

  /**
   * Maximum key number
   */
  public static final int MAX_KEY_NB = 31;

  /**
   * Default DF60 version for new Product Descriptor.
   */
  public static final boolean DEF_NEW_DF60_FORMAT = true;

  /**
   * Default value for generated build files to archive.
   */
  public static final boolean DEF_ARCHIVE_GENERATED_BUILD_FILES = false;

  /**
   * Default security strategy in new Product Descriptor.
   */
  public static final String DEF_RSC = RSC_COMPUTE_HASH_AND_SIGNATURE;

  /**
   * Default Application Type.
   */
  public static final String DEF_APP_TYPE = APP_TYPE_USER;

  /**
   * Default Software Type.
   */
  public static final String DEF_SOFT_TYPE = SOFT_TYPE_STD;

  /**
   * default OS version
   */
  public static final String DEF_U32_OS_VERSION = DEFAULT_U32_OS_VERSION;

  /**
   * Default minimum stack needs (for the main task) in a new Product Descriptor.
   */
  public static final int MIN_MAIN_TASK_STACK_SIZE = 0x100;

  /**
   * Default heap size in a new Product Descriptor.
   */
  public static final int MIN_HEAP_SIZE = 512;

  /**
   * Code page size (used to fill binaries for alignment).
   */
  public static final int CODE_PAGE_SIZE = 4096;

  /**
   * This method allows to retrieve the data files descriptor.
   * 
   * @return the data files descriptor
   */
  public DataFilesDescriptor getDataFilesDescr();


  /**
   * This method allows to retrieve the sub project having the given physical name.
   * 
   * @return the sub project having the given physical name
   */
  public ISubProjectDescriptor getSubProject(final String subProjectPhysicalName)
      throws CoreException;


  /**
   * This method returns names of the sub projects of the current product.
   * 
   * @return All names sub-projects of this product.
   */
  public String[] getAllSubProject();


  /**
   * This method allows to retrieve all sub projects names of type.
   * 
   * @return all sub projects names of type
   */
  public String[] getSubProjectNames(final String subProjectType);


  /**
   * This method allows to retrieve all the sub project descriptors.
   * 
   * @return all the sub project descriptors
   */
  public ISubProjectDescriptor[] getSubProjectsDescr();


  /**
   * This method allows to retrieve all the standard module sub project descriptors.
   * 
   * @return all the standard module sub project descriptors
   */
  public ISubProjectDescriptor[] getStandardModules();


  /**
   * This method allows to retrieve all the common module sub project descriptors.
   * 
   * @return all the common module sub project descriptors
   */
  public ISubProjectDescriptor[] getCommonModules();


  /**
   * This method returns the list of sub project libraries descriptors.
   * 
   * @return the list of sub project libraries descriptors
   */
  public ISubProjectDescriptor[] getLibraries();


  /**
   * Returns all the sub project descriptors to be exported when exporting the headers of the
   * current project.
   * 
   * @return all the sub project descriptors to be exported when exporting the headers of the
   *         current project.
   */
  public ISubProjectDescriptor[] getExportableSubProjects();


  /**
   * This method checks if the project product has a sub project.
   * 
   * @return <code>true</code> if the project contains the sub project, <code>false</code>
   *         otherwise.
   */
  public boolean hasSubProject(String subProjectPhysicalName);


  /**
   * This method allows to know why embedded sub project contains a particular configuration.
   * 
   * @return <code>true</code> if one of its sub project contains the desired configuration,
   *         <code>false</code> otherwise.
   */
  public boolean hasConfig(String descriptorConfigName);


  /**
   * This method adds a sub project to the descriptor.
   * 
   * @return the added sub project.
   */
  public ISubProjectDescriptor addSubProject(String subProjectPhysicalName,
      String subProjectDisplayedName, boolean defaultDependent);


  /**
   * This method allows to remove a sub project from the descriptor.
   * 
   * @return the removed sub project.
   */
  public ISubProjectDescriptor removeSubProject(String subProjectPhysicalName);


  /**
   * This method returns names of the configurations of the current product. The name of the
   * configurations are not sorted.
   * 
   * @return All configuration in the product
   */
  public String[] getAllConfig();


  /**
   * This method allows to retrieve the names of all group configurations.
   * 
   * @return all the names of the group configuration
   */
  public String[] getAllGroupConfig();


  /**
   * This method allows to retrieve the U32 config names linked to
   * a current IngeDev config name.
   */
  public String[] getCurrentIngeDevExportConfigs() throws CoreException;


  /**
   * This method allows to retrieve the U32 config names linked to
   * an IngeDev 5 config name.
   * <p>
   * Terminal (no simulation)
   */
  public String[] getIngeDev5ExportTerminalConfigs() throws CoreException;


  /**
   * This method allows to retrieve the U32 config names linked to
   * an IngeDev 5 config name.
   * <p>
   * Simulation
   */
  public String[] getIngeDev5ExportSimulationConfigs() throws CoreException;


  /**
   * This method allows to retrieve a configuration descriptor.
   * 
   * @return a configuration descriptor
   */
  public IU32ConfigDescriptor getConfig(String configName) throws CoreException;


  /**
   * This method allows to retrieve the group configuration descriptors.
   * 
   * @return the group configuration descriptor
   */
  public IGroupConfigDescriptor getGroupConfig(String groupConfigName) throws CoreException;


  /**
   * This method allows to retrieve the product configurations.
   * 
   * @return the product configurations
   */
  public IBuildConfiguration[] getConfigs();


  /**
   * This method returns all the configuration descriptors of the product.
   * 
   * @return all the configuration descriptors of the product
   */
  public IU32ConfigDescriptor[] getConfigDescriptors();


  /**
   * This method returns all the group configuration descriptors.
   * 
   * @return all the group configuration descriptors
   */
  public GroupConfigDescriptor[] getGroupConfigDescriptors();


  /**
   * This method allows to retrieve the active configuration of the product or group configuration.
   * 
   * @return the active configuration of the product or group configuration
   */
  public IConfigDescriptor getActiveConfig() throws CoreException;


  /**
   * This method allows to set the configurations of the current project (considering it's not a
   * config group).
   */
  public void setConfigs(IConfigDescriptor[] configs);


  /**
   * This method allows to set the group configurations
   * 
   * @param groupConfigs the group configuration descriptors.
   */
  public void setGroupConfigs(GroupConfigDescriptor[] groupConfigs);


  /**
   * This method allows to retrieve whether the module renumbering is managed automatically.
   * 
   * @return true if the module renumbering is managed automatically, false otherwise
   */
  public boolean isModuleRenumberingManaged();


  /**
   * This method allows to renumber all the subprojects.
   */
  public void renumberStdModules();


  /**
   * This method allows to retrieve the number of standard modules of the product.
   * 
   * @return the number of standard modules of the product
   */
  public int getStandardModulesNb();


  /**
   * This method allows to retrieve the number of common modules of the product.
   * 
   * @return the number of common modules of the product
   */
  public int getCommonModulesNb();


  /**
   * Retrieves the number of added common modules of the product.
   * 
   * @return the number of added common modules of the product
   */
  public int getAddedCommonModulesNb() throws CoreException;


  /**
   * This method allows to retrieve the number of libraries of the product.
   * 
   * @return the number of libraries of the product
   */
  public int getLibrariesNb();


  /**
   * This method allows to retrieve the configuration name of a project.
   * 
   * @return the configuration name of a project
   */
  public String getConfigFileName(String subProjectPhysicalName) throws CoreException;


  /**
   * This method allows to retrieve the binary module name of a sub project with a particular
   * configuration.
   * 
   * @return the binary module name of a sub project with a particular configuration
   */
  public String getModuleBinaryName(String subProjectPhysicalName, String configName)
      throws CoreException;


  /**
   * This method allows to retrieve the physical name of a configuration.
   * 
   * @return the physical name of a configuration
   */
  public String getPhysicalName(String configName) throws CoreException;


  /**
   * This method allows to retrieve the physical name of the active configuration.
   * 
   * @return the physical name of the active configuration
   */
  public String getPhysicalName() throws CoreException;
  
  /**
   * This method allows to retrieve the download package name  of a configuration.
   * @param configName The config name
   * @return the download package name
   */
  public String getDownloadablePackageName(String configName) throws CoreException;


  /**
   * This method allows to retrieve the simulation package name  of a configuration.
   * @param configName The config name
   * @return the simulation package name
   */
  public String getSimulationPackageName(String configName) throws CoreException;

  /**
   * This method allows to retrieve the package name of a configuration.
   * 
   * @param configName the configuration name
   * @return the physical name of the configuration packaged
   */
  public String getPackageName(String configName) throws CoreException;


  /**
   * This method allows to retrieve the configuration name of the active configuration.
   * 
   * @return the configuration name of the active configuration
   */
  public String getConfigFileName() throws CoreException;


  /**
   * This method allows to retrieve the binary module name of the active sub-project.
   * 
   * @return the binary module name of the active sub-project
   */
  public String getModuleBinaryName(String subProjectPhysicalName) throws CoreException;


  /**
   * This method allows to retrieve the country code of a configuration.
   * 
   * @return the country code of a configuration
   */
  public String getCountryCode(String configName) throws CoreException;


  /**
   * This method allows to retrieve the type of a configuration.
   * 
   * @return the type of a configuration
   */
  public String getTerminalType(String configName) throws CoreException;


  /**
   * This method allows to retrieve the domain number of a configuration.
   * 
   * @return the domain number of a configuration
   */
  public String getDomainNumber(String configName) throws CoreException;


  /**
   * This method allows to retrieve the name of the application.
   * 
   * @return the name of the application.
   */
  public String getApplicationName();


  /**
   * This method allows to retrieve the product application type of the active configuration of the
   * product.
   * 
   * @return product application type of the product
   * @throws CoreException if any error occurs
   */
  public int getApplicationType() throws CoreException;


  /**
   * This method allows to retrieve the product application type of the product.
   * 
   * @return product application type of the product
   * @throws CoreException if any error occurs
   */
  public int getApplicationType(String configName) throws CoreException;


  /**
   * This method allows to retrieve the product application number of the product.
   * 
   * @return product application number of the product
   * @throws CoreException if any error occurs
   */
  public int getApplicationNumber() throws CoreException;


  /**
   * This method allows to retrieve the product application version of the product.
   * 
   * @return product application version of the product
   * @throws CoreException if any error occurs
   */
  public int getApplicationVersion() throws CoreException;


  /**
   * This method allows to retrieve the product application release string of the product. If the
   * release is smaller to ten, a 0 is added to the string.
   * 
   * @return product application version of the product
   * @throws CoreException if any error occurs
   */
  public String getApplicationReleaseString() throws CoreException;

  /**
   * This method allows to retrieve the product application version of the product value to use in
   * the ingedev5 generated simulation.
   * 
   * @return product application version of the product
   * @throws CoreException if any error occurs
   */
  public int getApplicationReleaseIntForIngeDev5Simu() throws CoreException;


  /**
   * This method returns the project symbol path of the desired sub project.
   * 
   * @return the project symbol path of the desired sub project
   */
  public String getSymbolFileRelativePath(ISubProjectDescriptor subProject, IConfigDescriptor config)
      throws CoreException;


  /**
   * This method allows to retrieve all symbol files of the product.
   * 
   * @return the path of all symbol files of the desired active configuration.
   */
  public String[] getSymbolFiles() throws CoreException;


  /**
   * This method allows to retrieve all available symbol files of the product.
   * 
   * @return the path of all symbol files of the desired configuration.
   */
  public String[] getAvailableSymbolFiles(String configName) throws CoreException;


  /**
   * This method allows to retrieve all binary files generated by a product configuration . The
   * method can return an empty array if there are not product binaries.
   * 
   * @return all binary files generated by a product configuration
   */
  public String[] getBinaries() throws CoreException;


  /**
   * This method allows to retrieve the default files defined in the product project.
   * 
   * @return the default files defined in the product project
   */
  public String[] getDefaultFiles(String folderPath) throws CoreException;


  /**
   * This method allows to retrieve the data root directory.
   * 
   * @return the data root directory
   */
  public String getDataRootDir();


  /**
   * This method allows to add default files to the product descriptor.
   * 
   * @param fileName the filename to add
   */
  public void addDefaultFiles(String fileName) throws CoreException;


  /**
   * This method allows to add an inherited default files to the product descriptor.
   * 
   * @param fileName the filename to add
   * @param subProjectPhysicalName the sub project name to add
   * @param data the product descriptor containing the added file
   */
  public void addDefaultFiles(String fileName, String subProjectPhysicalName,
      IProjectContentDescriptor data, boolean vXOverride) throws CoreException;


  /**
   * This method allows to remove a default file from the product descriptor.
   * 
   * @param fileName the default file to be removed
   */
  public void removeDefaultFiles(String fileName) throws CoreException;


  /**
   * This method allows to remove an inherited default file of the product descriptor
   * 
   * @param fileName the file to be removed
   * @param subProjectPhysicalName the sub project where the file to be removed is contained
   * @param data the descriptor of the current product
   */
  public void removeDefaultFiles(String fileName, String subProjectPhysicalName,
      IProjectContentDescriptor data, boolean vXOverride) throws CoreException;


  /**
   * This method renumbers exported functions.
   */
  public void renumberExportedFunctions();


  /**
   * This method allows to update each sub-projects version of the product with the desired value.
   * 
   * @param version the product version to allot to the sub-projects.
   */
  public void updateSubprojectsVersion(String version);


  /**
   * This method allows to update each sub-projects release of the product with the desired value.
   * 
   * @param release the product release to allot to the sub-projects
   */
  public void updateSubprojectsRelease(String release);


  /**
   * This method allows to update each sub-projects version-release of the product with the desired
   * values.
   * 
   * @param version the product version to allot to the sub-projects
   * @param release the product release to allot to the sub-projects
   */
  public void updateSubprojectsVersionRelease(String version, String release);


  /**
   * This method allows to retrieve whether the subprojects version-release is managed automatically
   * or not. the project descriptor.
   * 
   * @return the value of the custom data
   */
  public boolean isSubprojectsVersionReleaseManaged();


  /**
   * This method allows to retrieve the software type of the product.
   * 
   * @return the software type of the product.
   */
  public int getSoftwareType() throws CoreException;


  /**
   * This method allows to set the value of the application root directory.
   * 
   * @param dataRootDir the application root directory.
   */
  public void setDataRootDir(String dataRootDir);


  /**
   * Retrieves the added common modules handled linked to the product project.
   * 
   * @return the added common modules linked to the product project
   */
  public LinkedAddedItem[] getAddedCommonModules() throws CoreException;


  /**
   * Retrieves the added common modules handled linked to the product project.
   * 
   * @param withSources <code>true</code> for the CMs that are linked to copied sources,
   *        <code>false</code> for the linked CMs
   * @return the added common modules linked to the product project
   */
  public LinkedAddedItem[] getAddedCommonModules(boolean withSources) throws CoreException;


  /**
   * Retrieves the added common module want to be linked to the product configurations.
   * 
   * @param comModName the common module name
   * @return the added common module want to be linked to the product configurations
   */
  public LinkedAddedItem getAddedCommonModule(String comModName) throws CoreException;


  /**
   * Links to the current descriptor, the added common modules.
   * 
   * @param addedCommonModules the added common modules
   */
  public void setAddedCommonModules(LinkedAddedItem[] addedCommonModules) throws CoreException;


  /**
   * Links to the current descriptor, the added common modules.
   * 
   * @param addedCommonModules the added common modules
   * @param withSources <code>true</code> for the CMs that are linked to copied sources,
   *        <code>false</code> for the linked CMs
   */
  public void setAddedCommonModules(LinkedAddedItem[] addedCommonModules, boolean withSources)
      throws CoreException;


  /**
   * Retrieves the descriptors of the added common modules.
   * 
   * @param withSources <code>true</code> for the CMs that are linked to copied sources,
   *        <code>false</code> for the linked CMs
   * @return the descriptors of the added common modules
   */
  public ILinkedAddedItemDescriptor[] getAddedComModDescriptors(boolean withSources)
      throws CoreException;


  /**
   * Remove the descriptors of the linked configuration that has been deleted.
   * 
   * @param linkedConfigName the name of the deleted product config
   */
  public void removeConfigFromAddedComMods(String linkedConfigName);


  /**
   * Updates all mapped configurations pointing to the old parent project
   * updates the parent of the linked element
   * 
   * @param oldParentProjectName the old parent project
   * @param newParentProjectName the new parent project
   */
  public void changeParentProjectForComMods(String oldParentProjectName, String newParentProjectName)
      throws CoreException;


  /**
   * Allows to get the project corresponding to the descriptor.
   * 
   * @return a the project corresponding to the descriptor
   */
  public IProject getProject();


  /**
   * Returns the old descriptor associated to this descriptor.
   * 
   * @return the old descriptor associated to this descriptor
   */
  public IU32ProjectOldDescriptor getOldDescriptor();


  /**
   * Method that detects wheter the filePath exists under the current descriptor.
   * 
   * @param filePath the path to the data file
   * @return true if the filePath exists under the current descriptor.
   */
  public boolean hasDataFile(IPath filePath);


  /**
   * Method that detects wheter the folderPath exists under the current descriptor.
   * 
   * @param folderPath the path to the data folder
   * @return true if the folderPath exists under the current descriptor.
   */
  public boolean hasDataFolder(IPath folderPath);


  /**
   * Returns the value of the flag that defines the selection mode of the data files.
   * 
   * @return the value of the flag that defines the selection mode of the data files.
   */
  public boolean areDataFilesSelectedByUser();


  /**
   * Sets the selection mode of the data files.
   * 
   * @param selectedByUser the value of the flag describing the selection mode of the data files.
   */
  public void setDataFilesSelectedByUser(boolean selectedByUser);

  /**
   * Sets the export of C++ functions .
   * 
   * @param state
   */
  public void setCppExportedFunctionsAllowed(boolean state);
  
  /**
   * Gets the state the export of C++ functions .
   * 
   * @return true if the export of C++ functions is allowed.
   */
  public boolean areCppExportedFunctionsAllowed();

  /**
   * Retrieves the Makefiles add as source for this project.
   * 
   * @param sourcesConfigName
   * @param ingedevConfigName
   * @return
   * @throws CoreException
   */
  public List<com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile> getAdditionalMakeFiles(
      String sourcesConfigName, String ingedevConfigName) throws CoreException;
}
