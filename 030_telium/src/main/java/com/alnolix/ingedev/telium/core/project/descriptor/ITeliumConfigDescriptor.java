package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.TeliumImportedLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumPackageSchemeItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumConfigDataFilesDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Descriptor for Telium configuration.
 */
public interface ITeliumConfigDescriptor extends IConfigDescriptor
{
    /**
     * Attribute keys stored in the configuration; renaming a value breaks reading configurations
     * saved under the old key.
     */
    String ATTR_GNU_OPTIMIZATION = "gnuOptim";
    String ATTR_ARM_SDT_OPTIMIZATION = "armSdtOptim";
    String ATTR_ARM_SDT_OPTIMIZATION_PRIORITY = "armSdtOptimPriority";
    String ATTR_CPU_MODE = "cpuMode";
    String ATTR_ASM_CPU_MODE = "asmCpuMode";
    String ATTR_SIGN = "sign";
    String ATTR_CRC = "crc";
    String ATTR_ZIP = "zip";
    String ATTR_TELIUM_COMPATIBILITY = "teliumCompatibility";
    String ATTR_DEFAULT_TELIUM_COMPATIBILITY = "defaultTeliumCompatibility";
    String ATTR_COMPILER_CUSTOM_OPTIONS = "compilerCustomOpt";
    String ATTR_ASSEMBLER_CUSTOM_OPTIONS = "assemblerCustomOpt";
    String ATTR_LINKER_CUSTOM_OPTIONS = "linkerCustomOpt";
    String ATTR_ARCHIVER_CUSTOM_OPTIONS = "archiverCustomOpt";
    String ATTR_DISASSEMBLER = "disassembler";
    String ATTR_ENABLE_CPP_EXCEPTIONS = "enableCPPExceptions";
    String ATTR_CODE_BASE_ADDR = "codeBaseAddr";
    String ATTR_DATA_BASE_ADDR = "dataBaseAddr";
    String ATTR_GNU4_STACK_PROTECTION_MODE = "gnu4StackProtectionMode";

    /**
     * Values are literal optimization flags in command-line form.
     */
    String GNU_OPTIMIZATION_NONE = "-O0";
    String GNU_OPTIMIZATION_O1 = "-O1";
    String GNU_OPTIMIZATION_O2 = "-O2";
    String GNU_OPTIMIZATION_O3 = "-O3";
    String GNU_OPTIMIZATION_OS = "-Os";

    /**
     * The NONE constants of the GNU, ARM SDT and priority families are all "-O0", so a stored
     * "-O0" alone cannot tell which family it was set from.
     */
    String ARM_SDT_OPTIMIZATION_NONE = "-O0";
    String ARM_SDT_OPTIMIZATION_O1 = "-O1";
    String ARM_SDT_OPTIMIZATION_O2 = "-O2";

    String ARM_SDT_OPTIMIZATION_PRIORITY_NONE = "-O0";
    String ARM_SDT_OPTIMIZATION_PRIORITY_TIME = "-Otime";
    String ARM_SDT_OPTIMIZATION_PRIORITY_SPACE = "-Ospace";

    /**
     * CPU mode values; DEF_CPU_MODE below selects thumb.
     */
    String CPU_MODE_THUMB = "thumb";
    String CPU_MODE_ARM = "arm";

    /**
     * GNU 4 stack protection modes; DEF_GNU4_STACK_PROTECTION_MODE enables canaries by default.
     */
    String GNU4_WITHOUT_CANARIES = "none";
    String GNU4_WITH_CANARIES = "ProPolice";

    String ATTR_TELIUM_SDK_FOR_SIMAPP = "simAppSDK";
    String ATTR_MAPPING_FILE = "mappingFile";
    String ATTR_LIST_FILE = "listFile";
    
    boolean DEF_ENABLE_CPP_EXCEPTIONS = false;
    /**
     * Addresses are hex strings and differ for applications and DLLs. 0xE1000000 is 3774873600,
     * above the int range, so parse them as long values. For a DLL, data starts 0x20000 (131072
     * bytes, 32 times CODE_PAGE_SIZE) above code; for an application, data starts 0x200000
     * (2097152 bytes, 512 pages) above code.
     */
    String DEF_CODE_BASE_ADDR_APP = "0x0";
    String DEF_CODE_BASE_ADDR_DLL = "0xE1000000";
    String DEF_DATA_BASE_ADDR_APP = "0x200000";
    String DEF_DATA_BASE_ADDR_DLL = "0xE1020000";
    String DEF_CPU_MODE = CPU_MODE_THUMB;

    /**
     * An empty string means no extra options are added.
     */
    String DEF_C_OPTIONS = "";
    String DEF_A_OPTIONS = "";
    
    String DEF_GNU4_STACK_PROTECTION_MODE = GNU4_WITH_CANARIES;
    
    /**
     * Defaults for post-build steps. The CRC and zip getters below return an int where -1 means
     * unspecified, 0 disabled and 1 enabled, so these booleans only cover the specified case.
     */
    boolean DEF_SIGN = true;
    boolean DEF_CRC = true;
    boolean DEF_ZIP = true;

    /**
     * Compatibility values are compared as literal strings, including the space in "Telium 1" and
     * "Telium 2".
     */
    String TELIUM_COMPATIBILITY_TELIUM1 = "Telium 1";
    String TELIUM_COMPATIBILITY_TELIUM2 = "Telium 2";
    String TELIUM_COMPATIBILITY_ALL     = "All";

    /**
     * Both the user-chosen and the default compatibility start as Telium 2.
     */
    String DEF_TELIUM_COMPATIBILITY 
        = TELIUM_COMPATIBILITY_TELIUM2;
    
    String DEF_DEFAULT_TELIUM_COMPATIBILITY 
        = TELIUM_COMPATIBILITY_TELIUM2;
    
    
    /**
     * By default GNU optimizes for size with -Os, and ARM SDT uses -O2 with space priority.
     */
    String DEF_GNU_OPTIMIZATION = GNU_OPTIMIZATION_OS;
    String DEF_ARM_SDT_OPTIMIZATION = ARM_SDT_OPTIMIZATION_O2;
    String DEF_ARM_SDT_OPTIMIZATION_PRIORITY = ARM_SDT_OPTIMIZATION_PRIORITY_SPACE;

    String DEF_COMPILER_CUSTOM_OPTIONS = "";
    String DEF_ASSEMBLER_CUSTOM_OPTIONS = "";
    String DEF_LINKER_CUSTOM_OPTIONS = "";
    String DEF_ARCHIVER_CUSTOM_OPTIONS = "";
    String DEF_LINKER_LIBRARIES_OPTIONS = "";
    
    boolean DEF_DISASSEMBLER = false;

    String DEF_POSTBUILD_COMMAND = "";
    String DEF_PREBUILD_COMMAND = "";
    String DEF_POSTBUILD_DESCRIPTION = "";
    String DEF_PREBUILD_DESCRIPTION = "";
    String DEF_MAPPING_FILE = "";
    String DEF_LIST_FILE = "";
    
    /**
     * The literal "default" marks that no specific SDK was chosen for SimApp.
     */
    String DEF_TELIUM_SDK_FOR_SIMAPP = "default";

    /**
     * 4096 bytes, that is 0x1000; every DEF_*_BASE_ADDR value above is a multiple of it.
     */
    int CODE_PAGE_SIZE = 4096;
    
    /**
     * @param libName
     *            - the name of the desired library.
     * @return the corresponding library in this configuration, according
     *         its name 'libName' taken as parameter.
     */
    public AbstractTeliumLibItem getProjectLibrary(String libName) throws CoreException;
    
    /**
     * @return the libraries of this configuration.
     */
    public AbstractTeliumLibItem[] getAbstractProjectLibraries() throws CoreException;
    public void setAbstractProjectLibraries(AbstractTeliumLibItem[] teliumProjectLibItems);
    public TeliumProjectLibItem[] getProjectLibraries() throws CoreException;
    public TeliumImportedLibItem[] getImportedLibraries() throws CoreException;
    
    /**
     * Simple libraries are plain name strings, unlike the item-based project, imported and package
     * libraries.
     */
    public String getSimpleLibrary(String libName) throws CoreException;
    public String[] getSimpleLibraries() throws CoreException;
    public void setSimpleLibraries(String[] user_lib_item);
    
    public TeliumPackageLibItem getPackageLibrary(String libName);
    public TeliumPackageLibItem [] getPackageLibraries();
    
    public TeliumPackage[] getIncPackages();
    public void setIncPackages(TeliumPackage[] inc_packages);
    
    public TeliumPackage[] getDefinePackages();
    public void setDefinePackages(TeliumPackage[] define_packages);
    
    public ArrayList<ITeliumPackageContentDescriptor> getLibPackageDescriptors();
    
    /**
     * @param packageLibraries
     *            (can be null) - sets packages labeled as 'lib'
     */
    public void setPackageLibraries(TeliumPackageLibItem [] packageLibraries);
    
    /**
     * @return <code>true</code> if this configuration has schemes
     */
    public boolean hasSchemes();
    
    public TeliumPackageSchemeItem [] getPackageSchemes();
    public void setPackageSchemes(TeliumPackageSchemeItem [] schemes);
    
    /**
     * External schemes are kept only as names, while package schemes are TeliumPackageSchemeItem
     * objects.
     */
    public void setExternalSchemes(String[] externalSchemes);
    public String[] getExternalSchemes();
    
     /** 
     * Get code base address.
     * 
     * @return code base address.
     */
    public String getCodeBaseAddress();
    
    /**
    * Get data base address.
    * 
    * @return data base address.
    */
    public String getDataBaseAddress();
    
    
    /**
     * Check if sign is enabled
     * 
     * @return true if sign is enabled, else false.
     */
    public boolean isSignAfterBuild();
    
    /**
     * Check if CRC is enabled
     * 
     * @return -1 if crc is not specified, 0 if crc is not enabled, else 1.
     */
    public int isCRC_enabledAfterBuild();
    
    /**
     * Check if archive is enabled
     * 
     * @return -1 if zip info is not specified, 0 if zip is not enabled, else 1.
     */
    public int isZIP_enabledAfterBuild();
    
    public String getTeliumCompatibility();
    public String getDefaultTeliumCompatibility();
    
    /**
     * This method returns the best Telium compatibility of this
     * ITeliumConfigDescriptor according to the one specified by the user and
     * the one hardcoded when importing Telium1 project or legacy
     * packages
     */
    public String getBestTeliumCompatibility();
    
    /**
     * Compute the meta app name. The meta app filename is under this form
     * "AppliName_TeliumVersion_configName.ext". This method returns this
     * "AppliName_TeliumVersion_configName" for a given "AppliName" and a given
     * Config.
     * 
     * @param appliName application name.
     * @return the meta application name (AppliName_TeliumVersion_configName).
     */
    public String getAppliFullBinaryName(String appliName);
    
    public String getAppliCatalogFileExtension(String str);
    
    public String getAppliToolChainLocation();
    
    /**
     * @return the Telium SDK (for SimApp applications) to use in 
     * this Config
     */
    public String getTeliumSDKForSimApp();
    
    public ITeliumConfigDescriptor cloneConfig();
    
    public void setDefaultAttributes(String fToolchain_Id);
    
    /**
     * Set default resources attributes
     */
    public void setDefaultResourceAttributes();
    
    /**
     * Adds the default include paths.
     */
    public void addDefaultIncs() throws CoreException;
    
    public void addAdditionalMakeFile(String fileName, String attrType) throws CoreException;
    public List<AdditionalMakeFile> getAdditionalMakeFiles ()throws CoreException;
    
    /**
     * Migrates the 1.1 project OS API user or package includes to their
     * 1.2 equivalents.
     */
    public void telium_1_1_To_1_2Migration();
    
    /**
     * Set 'Telium 1' or 'Telium 2' to telium compatibility if apllies
     * @param projectName the Telium project name
     */
    public void telium_To_2_0_Data_Files_Migration(String projectName, String tmlXml_version);
    
    /**
     * Each include, define and library list has its own flag marking edits made outside the
     * editing screen. The assembler lists pair differently named methods:
     * isUserAsmIncsModifiedOutOfScreen with setAsmUserIncsModifiedOutOfScreen, and
     * isUserAsmSystemIncsModifiedOutOfScreen with setSystemAsmIncsModifiedOutOfScreen.
     */
    public boolean isUserIncsModifiedOutOfScreen();
    
    public boolean isPackageIncsModifiedOutOfScreen();
    
    public boolean isPackageDefinesModifiedOutOfScreen();
    
    public void setUserIncsModifiedOutOfScreen(boolean b);
    
    /**
     * setDataFiles may throw CoreException, as the data files container does.
     */
    public void setDataFiles(ITeliumConfigDataFileItem[] configDataFileItems) throws CoreException;
    public ITeliumConfigDataFileItem[] getDataFiles();
    public ITeliumConfigDataFileItem getTargetTerminalDataFile(String _targetTerminalAlias);
    public ITeliumConfigDataFileItem getDefaultDataFile();
    public boolean hasDataFiles();
    /**
     * A data file is identified by its file name and its project name together, not by its name
     * alone.
     */
    public boolean hasDataFile(String fileName, String projectName);
    
    public void setPackageIncsModifiedOutOfScreen(boolean b);
    
    public void setPackageDefinesModifiedOutOfScreen(boolean b);
    
    public ITeliumProjectDescriptor getTeliumProjectDescriptor();
    
    public boolean isUserAsmIncsModifiedOutOfScreen();
    
    public void setAsmUserIncsModifiedOutOfScreen(boolean b);
    
    public void setUserSystemLibsModifiedOutOfScreen(boolean b);
    
    public boolean isUserSystemLibsModifiedOutOfScreen();
    
    /**
     * Both methods return the concrete class from the internal package, not
     * ITeliumConfigDataFilesDescriptor.
     */
    public TeliumConfigDataFilesDescriptor getDataFilesDescriptor();
    
    public TeliumConfigDataFilesDescriptor addDataFilesDescriptor();
    
    public boolean isUserAsmSystemIncsModifiedOutOfScreen();
    
    public void setSystemAsmIncsModifiedOutOfScreen(boolean b);
    
    public boolean isSystemIncsModifiedOutOfScreen();
    
    public void setSystemIncsModifiedOutOfScreen(boolean b);
    
    public void addDefaultSystemLibraries() throws CoreException;
    
    public void addDefaultSystemLibrariesOptions() throws CoreException;
    
}
