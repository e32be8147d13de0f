/*
 * Declares the contract for a sub project descriptor: string constants naming its stored tags and
 * attributes, its module types and common module types, and the defaults and limits for version,
 * release, sizes, module index, common module number and header size. Its methods manage named
 * configurations and the sources, headers and other files virtual folders. They also cover
 * workspace-linked files and their projects, default created files, exported functions, linked
 * libraries, called common modules, version and release text, and per-configuration additional
 * make files. Several methods take a configuration name, so configurations are identified by name.
 */
package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.old.IU32SubProjectOldDescriptor;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Interface to sub project descriptor
 * 
 */
public interface ISubProjectDescriptor extends IElementDescriptor {

    String TAG_SOURCES = "sources";
    String TAG_HEADERS = "headers";
    String TAG_OTHER_FILES = "otherFiles";
    String TAG_LINKED_LIBS = "linkedLibraries";
    String ATTR_PROJECT_CFG = "projectCfg";
    
    String ATTR_BUILD_RULE_TYPE = "ruleType";
    String ATTR_VALUE = "value";
    
    String TAG_ADDITIONAL_BUILDING_RULES = "additionalBuildingRules";
    String TAG_BUILD_RULE = "buildRule";
    
    String TAG_ADDITIONAL_MK_FILES = "additionalMkFiles";
    String TAG_ADDITIONAL_MK_FILE = "additionalMkFile";

    String ATTR_TYPE = "type";
    String ATTR_VERSION = "version";
    String ATTR_RELEASE = "release";
    String ATTR_CODE_LENGTH = "codeLength";
    String ATTR_DATA_LENGTH = "dataLength";

    String ATTR_MODULE_INDEX = "moduleIndex";
    String ATTR_CODE_SIZE = "codeSize";
    String ATTR_ADDR_SPACE_SIZE = "addrSpaceSize";
    String ATTR_LINK_OFFSET = "linkOffset";
    String ATTR_COMMON_MODULE_NB = "commonModuleNb";
    String ATTR_COMMON_MODULE_TYPE = "commonModuleType";
    String ATTR_HEADER_SIZE = "headerSize";

    String TYPE_STD_MODULE = "standardModule";
    String TYPE_COMMON_MODULE = "commonModule";
    String TYPE_RESOURCE_MODULE = "resourceModule";
    String TYPE_LIBRARY = "library";

    /**
     * Three common module type values; DEF_COMMON_MODULE_TYPE below picks applicationProvider.
     */
    String COMMON_MODULE_TYPE_GROUP = "group";
    String COMMON_MODULE_TYPE_LOCAL_COMPANY = "localCompany";
    String COMMON_MODULE_TYPE_APPLICATION_PROVIDER = "applicationProvider";

    /**
     * Version limits are ints but the default is the string "1", so it must be parsed before a
     * range check; "1" lies inside 0 to 35.
     */
    String DEF_VERSION = "1";
    int MIN_VERSION = 0;
    int MAX_VERSION = 35;

    /**
     * Release runs 0 to 255 overall, while MAX_RELEASE_OFFICIAL caps it at 99, so values 100 to
     * 255 pass MAX_RELEASE but exceed the official limit; the default "0" passes both.
     */
    String DEF_RELEASE = "0";
    int MIN_RELEASE = 0;
    int MAX_RELEASE = 255;
    int MAX_RELEASE_OFFICIAL = 99;

    /**
     * Byte sizes are derived from the KB values: 128 * 1024 = 131072 for code and 256 * 1024 =
     * 262144 for the address space, so changing a KB constant moves its byte constant with it.
     */
    int DEF_STD_MODULE_CODE_SIZE_KB = 128;
    int DEF_STD_MODULE_CODE_SIZE = DEF_STD_MODULE_CODE_SIZE_KB * 1024;
    int DEF_STD_MODULE_ADDR_SPACE_SIZE_KB = 256;
    int DEF_STD_MODULE_ADDR_SPACE_SIZE = DEF_STD_MODULE_ADDR_SPACE_SIZE_KB * 1024;

    /**
     * 512 * 1024 gives 524288; the common module address space is instead the hex string
     * "0x100000", equal to 1048576, so unlike the int sizes it needs parsing.
     */
    int DEF_COMMON_MODULE_CODE_SIZE_KB = 512;
    int DEF_COMMON_MODULE_CODE_SIZE = DEF_COMMON_MODULE_CODE_SIZE_KB * 1024;
    String COMMON_MODULE_ADDR_SPACE_SIZE = "0x100000";

    /**
     * Standard module indexes run 1 to 34, matching the count of 34 modules, so index 0 is outside
     * the range; the default is the string "1".
     */
    String DEF_MODULE_INDEX = "1";
    int MIN_STD_MODULE_INDEX = 1;
    int MAX_STD_MODULE_INDEX = 34;
    int MAX_NB_STD_MODULES = 34;

    /**
     * Hex text for a zero offset, held as a string like the common module address space above.
     */
    String DEF_LINK_OFFSET = "0x0";

    /**
     * Common module numbers run 0 to 255 and default to "0", so unlike standard module indexes,
     * zero is valid here.
     */
    int MIN_COMMON_MODULE_NB = 0;
    int MAX_COMMON_MODULE_NB = 255;
    String DEF_COMMON_MODULE_NB = "0";
    String DEF_COMMON_MODULE_TYPE = COMMON_MODULE_TYPE_APPLICATION_PROVIDER;

    /**
     * The default header size of 512 lies within the 256 to 8192 range.
     */
    int DEF_HEADER_SIZE = 512;
    int MIN_HEADER_SIZE = 256;
    int MAX_HEADER_SIZE = 8192;

    /**
     * add config
     * 
     * @param configName
     * @return
     */
    ISubProjectConfigDescriptor addConfig(String configName);

    /**
     * tells if subproject has configs
     * 
     * @return
     */
    boolean hasConfigs();

    /**
     * remove config
     * 
     * @param configName
     * @return
     */
    ISubProjectConfigDescriptor removeConfig(String configName);

    /**
     * get config
     * 
     * @param configName
     * @return
     */
    ISubProjectConfigDescriptor getConfig(String configName);

    /**
     * get module index
     * 
     * @throws CoreException
     */
    int getIndex() throws CoreException;

    /**
     * get common module number
     * 
     * @throws CoreException
     */
    int getCommonModuleNb() throws CoreException;

    /**
     * return one of the virtual folders
     * 
     * @param name
     * @return IVirtualFolderDescriptor
     */
    IVirtualFolderDescriptor getVirtualFolder(String name);

    IVirtualFolderDescriptor getSources();

    IVirtualFolderDescriptor getHeaders();

    IVirtualFolderDescriptor getOtherFiles();

    void changeParentProjectForWorkspaceLinkedFiles(String oldProjectName, String newProjectName);

    void changeParentProjectForLinkedLibs(String oldProjectName, String newProjectName);

    Vector<IProject> getWorkspaceLinkedSourceFilesProjects();

    Vector<IProject> getWorkspaceLinkedHeaderFilesProjects();

    Vector<IProject> getWorkspaceLinkedFilesProjects();

    /**
     * get workspace linked sub project files full paths ("/Project Name/ /Folder /file")
     * 
     */
    Vector<LinkedFile> getWorkspaceLinkedFiles();

    /**
     * get workspace linked sub project headers full paths ("/Project Name/ /Folder /file") or (project relative path of
     * folder without filename)
     * 
     */
    Vector<String> getWorkspaceLinkedHeaderFilesDirectories();

    String getDefaultIncDir();

    IngedevCreatedFile[] getDefaultSourceFilesList();

    IngedevCreatedFile[] getDefaultHeaderFilesList();

    public void addDefaultFiles(String lastProjetCreated);

    void removeDefaultFiles();

    void addInterModuleLibDefaultFiles(String subProjectName, String lastSprojectCreated,
            IProjectContentDescriptor projectContent, boolean saveReference);

    void removeInterModuleLibDefaultFiles(String subProjectName, String lastSprojectCreated,
            IProjectContentDescriptor projectContent, boolean saveReference);

    /**
     * Plain holder for a created file's path and its parent project name; both fields are public
     * and mutable, and the constructors store whatever they are given, null included.
     */
    public class IngedevCreatedFile {
        public String filePath;
        public String parentProjectName;

        /**
         * Delegates with an empty parent project name, so a file built this way holds "" rather
         * than null there.
         */
        public IngedevCreatedFile(String filePath) {
            this(filePath, "");
        }

        public IngedevCreatedFile(String filePath, String parentProjectName) {
            this.filePath = filePath;
            this.parentProjectName = parentProjectName;
        }
    }

    /**
     * get the list of old exports to convert them to new exports
     */
    public void convertOldExportedFunctions();

    public ExportedFunction[] getExportedFunctions();

    public void setExportedFunctions(ExportedFunction[] exports);

    /**
     * Gets whether if the project is exportable or not
     * 
     */
    public boolean isExportable();

    /**
     * Return true for standard modules and common modules
     * 
     */
    public boolean isDownloadableModule();

    /**
     * Return true for standard modules
     * 
     */
    public boolean isDownloadableCodeModule();

    /**
     * Renumber exported functions index
     * 
     */
    public void renumberExportedFunctions();

    public LinkedAddedItem getLinkedLibrary(String fullPath) throws CoreException;

    public LinkedAddedItem[] getLinkedLibraries() throws CoreException;

    public LinkedAddedItem[] getLinkedLibraries(boolean configFiltered) throws CoreException;

    public void setLinkedLibraries(LinkedAddedItem[] lal);

    /**
     * Unlike the one-argument setter, this form declares CoreException, so callers passing the
     * safe flag must handle it.
     */
    public void setLinkedLibraries(LinkedAddedItem[] lal, boolean safe) throws CoreException;

    public ILinkedAddedItemDescriptor[] getLinkedLibDescriptors(boolean configFiltered) throws CoreException;

    public void removeConfigFromLinkedLibs(String config);

    public String[] getCalledCommonModules();

    public void setCalledCommonModules(String[] calledCommonModules);

    /**
     * An overload, not an override of Object.equals: it is chosen only when the argument's static
     * type is ISubProjectDescriptor, so collections calling equals(Object) do not reach it.
     */
    public boolean equals(ISubProjectDescriptor obj);

    public IU32SubProjectOldDescriptor getOldDescr();

    /**
     * Version and release are read and written as strings, while their limits above are ints.
     */
    public void setVersion(String value);

    public void setRelease(String value);

    public String getVersion();

    public String getRelease();

    /**
     * Takes the configuration name, a previousMakeFileNode and the file path; the batch form below
     * takes rows of strings, and both may throw CoreException.
     */
    public void addAdditionalMakeFile(String config, String previousMakeFileNode, String makeFilePath) throws CoreException;

    public void addAdditionalMakeFiles(String[][] makeFiles) throws CoreException;

    /**
     * Returns the generic package's AdditionalMakeFile type, named in full here, for one
     * configuration name.
     */
    public List<com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile> getAdditionalMakeFiles(String configName);

    public void removeConfigFromAdditionalMakefiles(String config);
}
