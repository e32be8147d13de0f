/*
 * Builds export.mk from the export_makefile.txt template. generate fills the template's
 * placeholders with include lines for per-project variable files, the build_ and clean_ rule name
 * lists, and the rule bodies for each common module and library, then writes the file only when
 * its content has changed. Rule bodies are assembled in shared StringBuilder fields. generate
 * recreates each field per sub-project or configuration and then calls private helpers that append
 * to it, so each helper must run after its field has been reset. Each build rule splits at make
 * time into a "new" archive branch and an old 'IngeDev 5' branch that produces an .exp file.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.utils.ArmSdtToolchainOptionsManager;
import com.alnolix.ingedev.core.utils.GnuArmToolchainOptionsManager;
import com.alnolix.ingedev.core.utils.GnuWin32ToolchainOptionsManager;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * The template snippets and markers used unqualified throughout (T_RULE, T_COPY_FILE, ELSE_CHECK,
 * END_IF_CHECK and the others) come through IExportMakefileConst. The class itself declares only
 * TMP_PATH and EXPORT_PATH, which stay in the output as make variable references and are resolved
 * when make runs.
 */
public class ExportMakefile implements IExportMakefileConst {

    /**
     * Associated project.
     */
    private IProject project;
    
    /**
     * The project's content descriptor.
     */
    private IProjectContentDescriptor projectContentDesc;
    
    /**
     * ManageFileContent object.
     */
    private ManageFileContent manageFile;
    
    /**
     * Used to store the Build Makefile header part of the SP Rules.
     */
    private StringBuilder buildSubProjectRulesHeader;
    
    /**
     * Used to store the Build Makefile trailer part of the SP Rules.
     */
    private StringBuilder buildSubProjectRulesTrailer;
    
    /**
     * Used to store the Build Makefile part of the Config rules of the current SP.
     */
    private StringBuilder buildSubProjectConfigRules;
    
    /**
     * Used to store the Clean Makefile header part of the SP Rules.
     */
    private StringBuilder cleanSubProjectRulesHeader;
    
    /**
     * Used to store the Clean Makefile trailer part of the SP Rules.
     */
    private StringBuilder cleanSubProjectRulesTrailer;
    
    /**
     * Used to store the clean Makefile part of the Config rules of the current SP.
     */
    private StringBuilder cleanSubProjectConfigRules;
    
    /**
     * Used to store includes for the generation of the .exp files for 'IngeDev 5' format.
     */
    private ArrayList<String> expFileIncludes;
    
    /**
     * Environment variable for a Temporary path.
     */
    private static final String TMP_PATH = "$(TMP_PATH)";
    
    /**
     * Environment variable for a Export path.
     */
    private static final String EXPORT_PATH = "$(EXPORT_PATH)";

    /**
     * Creates an object used to generate the export.mk.
     * 
     * @param project associated project.
     * @param projectContentDesc The project's description.
     */
    public ExportMakefile(IProject project, IProjectContentDescriptor projectContentDesc) {
        this.project = project;
        this.projectContentDesc = projectContentDesc;
        // The file helper is bound to the same project, so the comparison and the write of
        // export.mk at the end of generate both happen relative to that project.
        this.manageFile = new ManageFileContent(project);
    }
    
    /**
     * Generates the export makefile based on the export_makefile.txt template file
     * and saves it to the current project root folder.
     * 
     * @param subProjectList the list of sub-projects to consider for the generation
     * @param configList the list of configurations to consider for the generation
     * 
     * @throws CoreException if the generation of the export makefile fails.
     */
    public void generate(String[] subProjectList, String[] configList) throws CoreException {
        // Get the template file
        String fileContent = ManageFileContent.getFileContent(0, null, "export_makefile.txt");
        // Every occurrence of %MAKEFILE_FILE_NAME% in the template becomes export.mk, the same
        // name generate later compares and writes. The per-configuration call lines below use
        // makefile.mk for the same placeholder instead.
        fileContent = fileContent.replace("%MAKEFILE_FILE_NAME%", "export.mk");
        
        // Used as an ordered set: each add is guarded by contains, so a project name appears only
        // once, and the first-seen order decides the order of the include lines.
        Vector<String> linkedProjNames = new Vector<String>();
        
        // Find all projects containing files linked to the current project
        Vector<ISubProjectDescriptor> subprojects = new Vector<ISubProjectDescriptor>();
        // Common modules and libraries are gathered into one list. InterModuleLib is left out
        // here, as it is in every rule loop below.
        for (ISubProjectDescriptor projectComModItem : projectContentDesc.getCommonModules()) {
            subprojects.add(projectComModItem);
        }
        for (ISubProjectDescriptor projectLibItem : projectContentDesc.getLibraries()) {
            if (!projectLibItem.getName().equals("InterModuleLib")) {
                subprojects.add(projectLibItem);
            }
        }
        for (ISubProjectDescriptor subProject : subprojects) {
            // Each project that provides workspace-linked files to one of the gathered
            // sub-projects adds its name once.
            for (IProject oneLinkedProject : subProject.getWorkspaceLinkedFilesProjects()) {
                if (!linkedProjNames.contains(oneLinkedProject.getName())) {
                    linkedProjNames.add(oneLinkedProject.getName());
                }
            }
        }

        // Find all projects containing linked files to include into sub-projects' zip files
        for (ISubProjectDescriptor subProject : projectContentDesc.getSubProjectsDescr()) {
            // All sub-projects of the descriptor are scanned here, not only those in
            // subProjectList, except those of type resourceModule. Only linked libraries that pass
            // areHeaderExported contribute, which is the same test used when their headers are
            // copied into the archives.
            if (!subProject.getAttribute("type").equals("resourceModule")) {
                for (LinkedAddedItem linkedLibItem : subProject.getLinkedLibraries()) {
                    if (linkedLibItem.areHeaderExported()) {
                        if (!linkedProjNames.contains(linkedLibItem.getParentProjectName())) {
                            linkedProjNames.add(linkedLibItem.getParentProjectName());
                        }
                        // Find all projects containing the linked files of the current library
                        for (LinkedFile oneHeaderFile : linkedLibItem.getHeaderFiles()) {
                            // A header with an empty parent name adds nothing, because
                            // getFilePathForMakeFile resolves such a file against the current
                            // project rather than another one.
                            if (!oneHeaderFile.getParentName().equals("")
                                    && !linkedProjNames.contains(oneHeaderFile.getParentName())) {
                                linkedProjNames.add(oneHeaderFile.getParentName());
                            }
                        }
                    }
                }
            }
        }

        // Generate the list of the inclusions of the makefile variables files
        StringBuilder includedProjectsVarsMk = new StringBuilder();
        // One include line per collected project, naming the file returned by
        // U32ProjectsVars.getProjectVarMkFileName. With projects A and B collected, the
        // placeholder becomes two lines, A's include then B's, each ended by
        // StringConstants.LINE_SEPARATOR. With none collected, it becomes empty.
        for (String linkedProjName : linkedProjNames) {
            String projectVarsMkFileName = U32ProjectsVars.getProjectVarMkFileName(linkedProjName);
            includedProjectsVarsMk.append("include ").append(projectVarsMkFileName);
            includedProjectsVarsMk.append(StringConstants.LINE_SEPARATOR);
        }
        fileContent = fileContent.replace("%PROJECTS_VARS_MK_FILE%", includedProjectsVarsMk);
        
        // Build the list of all available Export rules
        StringBuilder buildRulesList = new StringBuilder();
        StringBuilder cleanRulesList = new StringBuilder();
        // Only exportable common modules and libraries other than InterModuleLib are listed, each
        // with a leading space and in subProjectList order. For example, {ModA, LibB}, both
        // exportable, gives " build_ModA build_LibB" and " clean_ModA clean_LibB".
        for (String subProjectName : subProjectList) {
            ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");
            if (subProjectType.equals("commonModule")
                || (subProjectType.equals("library")
                        && !subProjectDesc.getAttribute("name").equals("InterModuleLib")))
            {
                // The exportable test limits only these name lists. The rule bodies generated in
                // the next two loops depend on the sub-project type alone.
                if ((subProjectDesc.isExportable())) {
                    buildRulesList.append(" ").append("build_").append(subProjectName);
                    cleanRulesList.append(" ").append("clean_").append(subProjectName);
                }
            }
        }     
        fileContent = fileContent.replace("%BUILD_RULES_LIST%", buildRulesList);
        fileContent = fileContent.replace("%CLEAN_RULES_LIST%", cleanRulesList);
        
        // Build the list of all available build sub-project rules
        StringBuilder buildRules = new StringBuilder();
        // Each eligible sub-project's build rule is assembled in a fixed order. First the header:
        // rule line, list check, info display, removal of earlier archives, and the old-format
        // staging tree. Then one block per entry of configList. Then the trailer, which packages
        // the results. Each part is appended to buildRules once complete, before the shared field
        // is recreated for the next part.
        for (String subProjectName : subProjectList) {
            ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");
            // If the current sub-project is a common module or a library other than InterModuleLib
            if (subProjectType.equals("commonModule") 
                || (subProjectType.equals("library")
                        && !subProjectDesc.getAttribute("name").equals("InterModuleLib")))
            {
                
                // Recreated per sub-project. The two replacements below run before the helpers
                // append more to this builder, so they reach only the three templates appended so
                // far.
                buildSubProjectRulesHeader = new StringBuilder(T_RULE);
                buildSubProjectRulesHeader.append(T_SUBPROJECT_CHECK_IN_LIST);
                buildSubProjectRulesHeader.append(T_DISPLAY_EXPORT_INFO);
                StringUtils.replaceAll(buildSubProjectRulesHeader, "%RULE_PREFIX%", "build_");
                StringUtils.replaceAll(buildSubProjectRulesHeader, "%SUB_PROJECT_NAME%", subProjectName);
                
                // With the build_ prefix, this appends to the header just created the removal of
                // earlier archives and of the staging directory. It must come after that field is
                // recreated.
                setSubProjectRemoveZipFileRule("build_", subProjectDesc);

                // Appends the old-format staging tree to the header and resets expFileIncludes
                // with the include paths this sub-project's .exp file will list.
                // setIngeDev5ExpFileIncludes reads them in the trailer below.
                setDefaultIngeDev5ZipStructure(subProjectDesc);
                
                buildRules.append(buildSubProjectRulesHeader);
                
                // Set inside the configuration loop only for configurations exportable to the old
                // format. The trailer then copies and removes the .exp file using the value left
                // by the last such configuration.
                StringBuilder expFilePathName = new StringBuilder();
                
                // Generate Build Makefile part of the build config's Export rule
                for (String configName : configList) {
                    // A fresh block per configuration. Common modules built with a GNU ARM
                    // toolchain use the IngeDev-format call line; every other pairing uses the
                    // plain one.
                    buildSubProjectConfigRules = new StringBuilder(T_CONFIG_CHECK_IN_LIST);
                    IToolChain toolchain = projectContentDesc.getConfig(configName).getToolChain();
                    if (subProjectType.equals("commonModule") && toolchain instanceof AbstractGnuArmToolChain) {
                        buildSubProjectConfigRules.append(T_MAKEFILE_CFG_INGEDEV_FORMAT_CALL_LINE);
                    } else {
                        buildSubProjectConfigRules.append(T_MAKEFILE_CFG_CALL_LINE);
                    }
                    // REMOVE_SYMBOLS=$(STRIP_SYMBOLS) is passed for libraries on any toolchain,
                    // and for common modules only with GnuWin32. For a common module on a GNU ARM
                    // or ARM SDT toolchain the placeholder is emptied.
                    String stripSymbols = "";
                    if (subProjectType.equals("library")
                        || (subProjectType.equals("commonModule") && toolchain instanceof GnuWin32ToolChain))
                    {
                        stripSymbols = " REMOVE_SYMBOLS=$(STRIP_SYMBOLS)";
                    }
                    StringUtils.replaceAll(buildSubProjectConfigRules, "%STRIP_SYMBOLS%", stripSymbols);
                    StringUtils.replaceAll(buildSubProjectConfigRules, "%CONFIG_NAME%", configName);
                    StringUtils.replaceAll(buildSubProjectConfigRules, "%MAKEFILE_FILE_NAME%", "makefile.mk");
                    StringUtils.replaceAll(buildSubProjectConfigRules, "%RULE_PREFIX%", "build_");
                    StringUtils.replaceAll(buildSubProjectConfigRules, "%SUB_PROJECT_NAME%", subProjectName);

                    // isExportableToIngedev5Format is true for GNU ARM and ARM SDT configurations,
                    // and for GnuWin32 configurations marked as 'IngeDev 5' format.
                    // isIngeDev5Format is true only in that GnuWin32 case. So the compound
                    // toolchain test repeated below (ARM SDT, GNU ARM, or GnuWin32 with
                    // isIngeDev5Format) holds exactly when isExportableToIngedev5Format does.
                    boolean isIngeDev5Format = false;
                    boolean isExportableToIngedev5Format = false;
                    if (toolchain instanceof AbstractGnuArmToolChain
                            || toolchain instanceof ArmSdtToolChain)
                    {
                        isExportableToIngedev5Format = true; // exportable to old 'IngeDev 5' format
                    } else if (toolchain instanceof GnuWin32ToolChain
                            && projectContentDesc.getConfig(configName).isIngedev5Format()) {
                        // The GNU toolchain uses the 'IngeDev 5' format
                        isIngeDev5Format = true;
                        isExportableToIngedev5Format = true;
                    }

                    StringBuilder destPath = new StringBuilder();
                    // Test if the exported project should be exported to a 'IngeDev 5' structure
                    if (toolchain instanceof ArmSdtToolChain || toolchain instanceof AbstractGnuArmToolChain
                            || (toolchain instanceof GnuWin32ToolChain && isIngeDev5Format))
                    {
                        buildSubProjectConfigRules.append(T_EXPORT_FORMAT_IF_CHECK);
                        StringUtils.replaceAll(buildSubProjectConfigRules, "%EXPORT_FORMAT%", "new");

                    }
                    // Create the export structure
                    buildSubProjectConfigRules.append(T_MAKE_DIRECTORIES);
                    destPath.append(TMP_PATH).append("/").append(subProjectName);
                    destPath.append("/").append(configName);
                    // The block is filled by appending a template and then replacing its
                    // placeholders across the whole builder. Occurrences in earlier fragments were
                    // already replaced, so each replaceAll lands only in what was just appended,
                    // as long as no inserted value itself contains a placeholder.
                    StringUtils.replaceAll(buildSubProjectConfigRules, "%PATH%", destPath);
                    
                    // Appends the rules that write the per-configuration .mk file into the staging
                    // directory just created.
                    setExpMkFilesForConfigBuildRules(configName, subProjectType, subProjectDesc, isIngeDev5Format);

                    // A stripped and an unstripped variant are emitted for libraries on every
                    // toolchain except ARM SDT, and for common modules only on GnuWin32. The first
                    // call copies the underscore-prefixed output built without debug symbols. In
                    // every other case only the unstripped copy below is emitted, with no check
                    // around it.
                    if (!(toolchain instanceof ArmSdtToolChain)
                            && !(subProjectType.equals("commonModule") && !(toolchain instanceof GnuWin32ToolChain)))
                    {
                        buildSubProjectConfigRules.append(STRIP_SYMBOLS_IF_CHECK);
                        setZipFilesForConfigBuildRules(configName, subProjectType, subProjectDesc, true);
                        buildSubProjectConfigRules.append(ELSE_CHECK);
                    }
                    // The unstripped copy. It is the else branch when the check above was opened,
                    // and the only copy otherwise; the same test then decides whether to close the
                    // check.
                    setZipFilesForConfigBuildRules(configName, subProjectType, subProjectDesc, false);
                    if (!(toolchain instanceof ArmSdtToolChain)
                            && !(subProjectType.equals("commonModule") && !(toolchain instanceof GnuWin32ToolChain)))
                    {
                        buildSubProjectConfigRules.append(END_IF_CHECK);
                    }
                    
                    // Generate the 'IngeDev 5' export part if the configuration is exportable to that format
                    if (isExportableToIngedev5Format) {
                        StringBuilder expInfoBinFileName = new StringBuilder();
                        String expInfoSubProjectType = "";
                        String expInfoSubProjectSubType = "";
                        String expInfoSubProjectNb = "";
                        // Inside this block the test always holds. So the old-format branch is
                        // always opened here, with ELSE_CHECK followed by the .exp project
                        // information template.
                        if (toolchain instanceof ArmSdtToolChain || toolchain instanceof AbstractGnuArmToolChain
                                || toolchain instanceof GnuWin32ToolChain && isIngeDev5Format) {
                            buildSubProjectConfigRules.append(ELSE_CHECK);
                            buildSubProjectConfigRules.append(T_INGEDEV5_EXP_FILE_PROJECT_INFO);
                        }
                        
                        // Common module: the object Obj/InterModuleLib/<config>/<name>Lib.o is
                        // copied as <name>Lib.obj. It goes into $(TMP_PATH)/<name>/Obj for ARM
                        // toolchains or $(TMP_PATH)/<name>/<name>/Debug for GnuWin32;
                        // setDefaultIngeDev5ZipStructure creates both directories.
                        if (subProjectType.equals("commonModule")) {
                            buildSubProjectConfigRules.append(T_COPY_FILE);
                            StringBuilder objPathName = new StringBuilder()
                            .append("Obj").append("/").append("InterModuleLib").append("/")
                            .append(configName).append("/").append(subProjectName).append("Lib").append(".o");
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_SRC_FILE_PATH_NAME%", objPathName);
                            if (toolchain instanceof AbstractGnuArmToolChain || toolchain instanceof ArmSdtToolChain) {
                                destPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectName).append("/")
                                .append("Obj").append("/").append(subProjectName)
                                .append("Lib").append(".obj");
                            } else if (toolchain instanceof GnuWin32ToolChain) {
                                destPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectName).append("/")
                                .append(subProjectName).append("/").append("Debug").append("/").append(subProjectName)
                                .append("Lib").append(".obj");
                            }
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_DEST_PATH%", destPath);
                    
                            // GnuWin32 chooses at make time between Bin/<config>/_<binary>.dll
                            // (stripped) and Bin/<config>/<binary>.dll. Both copies are appended
                            // before the destination is replaced below, so one replaceAll gives
                            // them the same target. For ARM toolchains the single copy takes
                            // Bin/<config>/<binary> with no extension.
                            if (toolchain instanceof GnuWin32ToolChain) {
                                buildSubProjectConfigRules.append(STRIP_SYMBOLS_IF_CHECK);
                                buildSubProjectConfigRules.append(T_COPY_FILE);
                                StringBuilder binPathName = new StringBuilder()
                                .append("Bin").append("/").append(configName)
                                .append("/_").append(projectContentDesc.getModuleBinaryName(configName, subProjectName));
                                binPathName.append(".dll");
                                StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_SRC_FILE_PATH_NAME%", binPathName);
                                buildSubProjectConfigRules.append(ELSE_CHECK);
                            }
                            buildSubProjectConfigRules.append(T_COPY_FILE);
                            StringBuilder binPathName = new StringBuilder()
                            .append("Bin").append("/").append(configName)
                            .append("/").append(projectContentDesc.getModuleBinaryName(configName, subProjectName));
                            if (toolchain instanceof GnuWin32ToolChain) {
                                binPathName.append(".dll");
                            }
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_SRC_FILE_PATH_NAME%", binPathName);
                            if (toolchain instanceof GnuWin32ToolChain) {
                                buildSubProjectConfigRules.append(END_IF_CHECK);
                            }
                            
                            // Binary destination, without the .dll suffix:
                            // $(TMP_PATH)/<name>/Res/<binary> for ARM toolchains,
                            // $(TMP_PATH)/<name>/<binary> for GnuWin32. destPath is reassigned for
                            // every toolchain that reaches here, since the old-format block is
                            // entered only for these three.
                            if (toolchain instanceof AbstractGnuArmToolChain || toolchain instanceof ArmSdtToolChain) {
                                destPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectName)
                                .append("/").append("Res");
                            } else if (toolchain instanceof GnuWin32ToolChain) {
                                destPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectName);
                            }
                            destPath.append("/").append(projectContentDesc.getModuleBinaryName(configName, subProjectName));
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_DEST_PATH%", destPath);
                            // .exp values for a common module: type "2"; subtype from
                            // commonModuleType (group gives 2, localCompany 3, applicationProvider
                            // 4, any other value 1); number from commonModuleNb. For example, a
                            // localCompany module gives subtype "3".
                            if (toolchain instanceof ArmSdtToolChain || toolchain instanceof AbstractGnuArmToolChain
                                    || toolchain instanceof GnuWin32ToolChain && isIngeDev5Format) {
                                expInfoBinFileName = new StringBuilder(projectContentDesc.getModuleBinaryName(configName, subProjectName));
                                expInfoSubProjectType = "2";
                                String commonModuleType = subProjectDesc.getAttribute("commonModuleType");
                                if (commonModuleType.equals("group")) {
                                    expInfoSubProjectSubType = "2";
                                } else if (commonModuleType.equals("localCompany")) {
                                    expInfoSubProjectSubType = "3";
                                } else if (commonModuleType.equals("applicationProvider")) {
                                    expInfoSubProjectSubType = "4";
                                } else {
                                    expInfoSubProjectSubType = "1";
                                }
                                String commonModuleNb = subProjectDesc.getAttribute("commonModuleNb");
                                expInfoSubProjectNb = commonModuleNb;
                            }
                        } else { // project type = library
                            // Library: GNU ARM and GnuWin32 choose at make time between
                            // Obj/<name>/<config>/_<name>.lib and Obj/<name>/<config>/<name>.lib.
                            // ARM SDT gets only the unprefixed copy, with no check around it.
                            if (!(toolchain instanceof ArmSdtToolChain)) {
                                // For GnuArm and GnuWin32 toolchains
                                buildSubProjectConfigRules.append(STRIP_SYMBOLS_IF_CHECK);
                                buildSubProjectConfigRules.append(T_COPY_FILE);
                                StringBuilder objPathName = new StringBuilder()
                                .append("Obj").append("/").append(subProjectName).append("/")
                                .append(configName).append("/_").append(subProjectName).append(".lib");
                                StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_SRC_FILE_PATH_NAME%", objPathName);
                                buildSubProjectConfigRules.append(ELSE_CHECK);
                            }
                            buildSubProjectConfigRules.append(T_COPY_FILE);
                            StringBuilder objPathName = new StringBuilder()
                            .append("Obj").append("/").append(subProjectName).append("/")
                            .append(configName).append("/").append(subProjectName).append(".lib");
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_SRC_FILE_PATH_NAME%", objPathName);
                            if (!(toolchain instanceof ArmSdtToolChain)) {
                                buildSubProjectConfigRules.append(END_IF_CHECK);
                            }
                            
                            // Both library copies go to <name>.lib under
                            // $(TMP_PATH)/<name>/<name>/Res for ARM toolchains, or under
                            // $(TMP_PATH)/<name>/<name>/Debug for GnuWin32.
                            // setDefaultIngeDev5ZipStructure creates both directories.
                            if (toolchain instanceof AbstractGnuArmToolChain || toolchain instanceof ArmSdtToolChain) {
                                destPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectName)
                                .append("/").append(subProjectName).append("/").append("Res");
                            } else if (toolchain instanceof GnuWin32ToolChain) {
                                destPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectName)
                                .append("/").append(subProjectName).append("/").append("Debug");
                            }
                            destPath.append("/").append(subProjectName).append(".lib");
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%CP_DEST_PATH%", destPath);
                            if (toolchain instanceof ArmSdtToolChain || toolchain instanceof AbstractGnuArmToolChain
                                    || toolchain instanceof GnuWin32ToolChain && isIngeDev5Format) {
                                // Library .exp values are fixed: type "3", subtype "1", number
                                // "0", binary file <name>.lib.
                                expInfoBinFileName = new StringBuilder(subProjectName).append(".lib");
                                expInfoSubProjectType = "3";
                                expInfoSubProjectSubType = "1";
                                expInfoSubProjectNb = "0";

                            }
                        }
                        // Fills the sub-project name in the fragments appended after the earlier
                        // replacement, such as the .exp project information and the copy
                        // templates.
                        StringUtils.replaceAll(buildSubProjectConfigRules, "%SUB_PROJECT_NAME%", subProjectName);
                        if (toolchain instanceof ArmSdtToolChain || toolchain instanceof AbstractGnuArmToolChain
                                || toolchain instanceof GnuWin32ToolChain && isIngeDev5Format) {
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%BIN_FILE_NAME%", expInfoBinFileName);
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%SUB_PROJECT_TYPE%", expInfoSubProjectType);
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%SUB_PROJECT_SUBTYPE%", expInfoSubProjectSubType);
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%SUB_PROJECT_NUMBER%", expInfoSubProjectNb);
                            // Version and release are inserted as stored here, whereas
                            // setExpMkFilesBuildRules passes them through
                            // FileGeneratorUtils.get2DigitsString.
                            String version = subProjectDesc.getVersion();
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%VERSION%", version);
                            String release = subProjectDesc.getRelease();
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%RELEASE%", release);
                            // The .exp name is the old-format archive name with .7z swapped for
                            // .exp; ModA version 1 release 2 gives $(TMP_PATH)/ModA_1.2_Ing5.exp.
                            // getZipFileName returns a new builder on each call, so the swap does
                            // not affect other users of the name.
                            StringBuilder zipFileName = getZipFileName(subProjectDesc, true);
                            StringUtils.replaceAll(zipFileName, ".7z", ".exp");
                            expFilePathName = new StringBuilder().append(TMP_PATH).append("/").append(zipFileName);
                            StringUtils.replaceAll(buildSubProjectConfigRules, "%EXP_FILE_PATH_NAME%", expFilePathName);
                        }
                    }
                    // Closes the new/old split opened for old-format capable configurations. The
                    // unconditional END_IF_CHECK after it is the only unmatched closer in the
                    // block, pairing with the configuration check at the block's start.
                    if (toolchain instanceof ArmSdtToolChain || toolchain instanceof AbstractGnuArmToolChain
                            || toolchain instanceof GnuWin32ToolChain && isIngeDev5Format) {
                        buildSubProjectConfigRules.append(END_IF_CHECK);
                    }
                    buildSubProjectConfigRules.append(END_IF_CHECK);
                    
                    buildRules.append(buildSubProjectConfigRules);
                }
                // The trailer splits on the export format. The "new" branch appends the
                // sub-project .mk rules, the header and source copies with their zip, and a done
                // message. The else branch lists the .exp includes, zips the 'IngeDev 5' tree,
                // moves the .exp file from TMP_PATH to EXPORT_PATH and reports both files.
                buildSubProjectRulesTrailer = new StringBuilder(T_EXPORT_FORMAT_IF_CHECK);
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%EXPORT_FORMAT%", "new");

                setExpMkFilesBuildRules(subProjectType, subProjectDesc);
                setCurrentIngeDevZipFilesBuildRules(subProjectType, subProjectDesc);
                
                buildSubProjectRulesTrailer.append(T_DISPLAY_ZIP_FILE_DONE_INFO);
                // The message names the new-format archive, e.g. $(EXPORT_PATH)/ModA_1.2.7z.
                StringBuilder zipFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(getZipFileName(subProjectDesc, false));
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%ZIP_FILE_PATH_NAME%", zipFilePathName);
                
                buildSubProjectRulesTrailer.append(ELSE_CHECK);
                // Reads the expFileIncludes that setDefaultIngeDev5ZipStructure filled for this
                // same sub-project while building the header.
                setIngeDev5ExpFileIncludes(subProjectDesc);
                
                setIngeDev5ZipFilesBuildRules(subProjectDesc);
                
                buildSubProjectRulesTrailer.append(T_COPY_FILE);
                // expFilePathName still holds the $(TMP_PATH) .exp path set in the configuration
                // loop. The file is copied into EXPORT_PATH and then deleted from the staging
                // area.
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%CP_SRC_FILE_PATH_NAME%", expFilePathName);
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%CP_DEST_PATH%", EXPORT_PATH);
                
                buildSubProjectRulesTrailer.append(T_REMOVE_FILE_OR_DIR);
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%FILE_OR_DIR_PATH%", expFilePathName);
                
                buildSubProjectRulesTrailer.append(T_DISPLAY_ZIP_FILE_DONE_INFO);
                zipFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(getZipFileName(subProjectDesc, true));
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%ZIP_FILE_PATH_NAME%", zipFilePathName);
                
                buildSubProjectRulesTrailer.append(T_DISPLAY_EXP_FILE_DONE_INFO);
                StringBuilder zipFileName = getZipFileName(subProjectDesc, true);
                StringUtils.replaceAll(zipFileName, ".7z", ".exp");
                // Rebuilt under EXPORT_PATH only for the message, e.g.
                // $(EXPORT_PATH)/ModA_1.2_Ing5.exp.
                expFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(zipFileName);
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%EXP_FILE_PATH_NAME%", expFilePathName);
                
                buildSubProjectRulesTrailer.append(END_IF_CHECK);
                
                // The staging directory $(TMP_PATH)/<name> is removed after the format split
                // closes, so the removal runs for both formats.
                buildSubProjectRulesTrailer.append(T_REMOVE_FILE_OR_DIR);
                StringBuilder tmpDirectoryPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectName);
                StringUtils.replaceAll(buildSubProjectRulesTrailer, "%FILE_OR_DIR_PATH%", tmpDirectoryPath);
                
                // This END_IF_CHECK has no opener within the trailer; it closes the sub-project
                // check begun in the header. The rule is balanced only once header, configuration
                // blocks and trailer are all appended, in that order.
                buildSubProjectRulesTrailer.append(END_IF_CHECK);
                buildRules.append(buildSubProjectRulesTrailer);
            }
        }
        fileContent = fileContent.replace("%BUILD_RULES%", buildRules);
        
        // Build all available clean sub-project rules
        StringBuilder cleanRules = new StringBuilder();
        // Clean rules cover the same eligible sub-projects as the build rules. Each configuration
        // calls makefile.mk with the clean_ prefix and no strip option, and the trailer deletes
        // the exported archives. No staging tree is involved.
        for (String subProjectName : subProjectList) {
            ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");

            if (subProjectType.equals("commonModule") 
                    || (subProjectType.equals("library")
                            && !subProjectDesc.getAttribute("name").equals("InterModuleLib")))
            {
                    
                // Unlike the build header, no info display or helper fragments are added here, so
                // only the rule line and the sub-project check are filled.
                cleanSubProjectRulesHeader = new StringBuilder(T_RULE);
                cleanSubProjectRulesHeader.append(T_SUBPROJECT_CHECK_IN_LIST);
                StringUtils.replaceAll(cleanSubProjectRulesHeader, "%RULE_PREFIX%", "clean_");
                StringUtils.replaceAll(cleanSubProjectRulesHeader, "%SUB_PROJECT_NAME%", subProjectName);
                
                cleanRules.append(cleanSubProjectRulesHeader);

                // Generate Makefile part of the clean config's Export rule
                for (String configName : configList) {
                    cleanSubProjectConfigRules = new StringBuilder(T_CONFIG_CHECK_IN_LIST);
                    IToolChain toolchain = projectContentDesc.getConfig(configName).getToolChain();
                    if (subProjectType.equals("commonModule") && toolchain instanceof AbstractGnuArmToolChain) {
                        cleanSubProjectConfigRules.append(T_MAKEFILE_CFG_INGEDEV_FORMAT_CALL_LINE);
                    } else {
                        cleanSubProjectConfigRules.append(T_MAKEFILE_CFG_CALL_LINE);
                    }
                    // The strip option is always emptied when cleaning, whatever the toolchain or
                    // sub-project type.
                    StringUtils.replaceAll(cleanSubProjectConfigRules, "%STRIP_SYMBOLS%", "");
                    StringUtils.replaceAll(cleanSubProjectConfigRules, "%CONFIG_NAME%", configName);
                    StringUtils.replaceAll(cleanSubProjectConfigRules, "%MAKEFILE_FILE_NAME%", "makefile.mk");
                    StringUtils.replaceAll(cleanSubProjectConfigRules, "%RULE_PREFIX%", "clean_");
                    StringUtils.replaceAll(cleanSubProjectConfigRules, "%SUB_PROJECT_NAME%", subProjectName);
                    
                    cleanSubProjectConfigRules.append(END_IF_CHECK);
                    
                    cleanRules.append(cleanSubProjectConfigRules);
                }
                // Recreated before setSubProjectRemoveZipFileRule, which appends to it for any
                // prefix other than build_. The END_IF_CHECK after it closes the header's
                // sub-project check.
                cleanSubProjectRulesTrailer = new StringBuilder();
                setSubProjectRemoveZipFileRule("clean_", subProjectDesc);
                cleanSubProjectRulesTrailer.append(END_IF_CHECK);
                cleanRules.append(cleanSubProjectRulesTrailer);
            }
        }
        fileContent = fileContent.replace("%CLEAN_RULES%", cleanRules);
        
        // Read the "archiveGeneratedBuildFiles" attribute to decide whether the generated Export Makefile is marked as derived
        boolean archiveBuildFiles = projectContentDesc.getAttributeBoolean("archiveGeneratedBuildFiles", false);

        // If export.mk file doesn't exist, or its content differs from generated one
        if (!manageFile.isSameFileContent("export.mk", fileContent)) {
            // The file is written only when its content differs, so an unchanged export.mk stays
            // untouched on disk. In that case only its derived flag is brought in line with the
            // attribute.
            manageFile.setFileContent("export.mk", !archiveBuildFiles, fileContent);
        } else { // Export.mk content has not changed
            project.getFile(new Path("export.mk")).setDerived(!archiveBuildFiles);
        }
    }
    
    /**
     * Fill the needed data into the build project .mk files rules.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param subProjectType Type of the current sub-project
     * @param subProjectDesc The current sub-project description
     */
    private void setExpMkFilesBuildRules(String subProjectType, ISubProjectDescriptor subProjectDesc) {
        // Common general information, plus a common-module section for that type.
        // %SUB_PROJECT_TYPE% receives the raw type string, commonModule or library.
        StringBuilder expMkFilesBuildRules = new StringBuilder(T_RULE_GENERAL_INFORMATION);
        if (subProjectType.equals("commonModule")) {
            expMkFilesBuildRules.append(T_RULE_GENERAL_COM_MOD_INFORMATION);
        }
        String version = subProjectDesc.getVersion();
        // Version and release pass through FileGeneratorUtils.get2DigitsString here, unlike the
        // .exp project information in generate, which uses them as stored.
        StringUtils.replaceAll(expMkFilesBuildRules, "%VERSION%", FileGeneratorUtils.get2DigitsString(version));
        
        String release = subProjectDesc.getRelease();
        StringUtils.replaceAll(expMkFilesBuildRules, "%RELEASE%", FileGeneratorUtils.get2DigitsString(release));
        
        StringUtils.replaceAll(expMkFilesBuildRules, "%SUB_PROJECT_TYPE%", subProjectType);
        
        // Filled only for common modules: the module number, and %CPP_EXPORT% as the text true or
        // false from areCppExportedFunctionsAllowed.
        if (subProjectType.equals("commonModule")) {
            String number = subProjectDesc.getAttribute("commonModuleNb");
            StringUtils.replaceAll(expMkFilesBuildRules, "%NUMBER%", number);
            String expFctsAllowed = (projectContentDesc.areCppExportedFunctionsAllowed()) ? "true" : "false";
            StringUtils.replaceAll(expMkFilesBuildRules, "%CPP_EXPORT%", expFctsAllowed);
        }
        // Upper-casing with Locale.ENGLISH keeps the result independent of the default locale.
        StringUtils.replaceAll(expMkFilesBuildRules, "%SUB_PROJECT_NAME_UPPER%",
                subProjectDesc.getName().toUpperCase(Locale.ENGLISH));
        
        // The sub-project .mk path, e.g. $(TMP_PATH)/ModA/ModA.mk, at the top of the staging
        // directory that the new-format trailer zips.
        StringBuilder mkPathName = new StringBuilder().append(TMP_PATH).append("/").append(subProjectDesc.getName()).append("/");
        mkPathName.append(subProjectDesc.getName()).append(".mk");
        StringUtils.replaceAll(expMkFilesBuildRules, "%COMMON_MK_PATH_NAME%", mkPathName);

        // Appends to the trailer, so generate must have recreated buildSubProjectRulesTrailer
        // before calling.
        buildSubProjectRulesTrailer.append(expMkFilesBuildRules);
    }
    
    /**
     * Fill the needed data into the build config .mk files rules.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param configName The IToolChain's configuration name
     * @param subProjectType Type of the current sub-project
     * @param subProjectDesc The current sub-project description
     * @param ingeDev5Format Use of the old 'IngeDev 5' format, if GNU WIN32 toolchain
     */
    private void setExpMkFilesForConfigBuildRules(String configName, String subProjectType,
            ISubProjectDescriptor subProjectDesc, boolean ingeDev5Format) throws CoreException {
        // Per-configuration .mk rules. Common modules get the module information with binary name
        // and linker options, libraries get the library information, and GnuWin32 configurations
        // get an extra section recording the IngeDev format.
        StringBuilder expMkFilesForConfigBuildRules = new StringBuilder();
        IU32ConfigDescriptor configDesc = projectContentDesc.getConfig(configName);
        if (subProjectType.equals("commonModule")) {
            expMkFilesForConfigBuildRules.append(T_RULE_COMMON_MODULE_INFORMATION);
            String binFileName = projectContentDesc.getModuleBinaryName(configName, subProjectDesc.getName());
            StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%BIN_FILE_NAME%", binFileName);
            StringBuilder linkerOptions = new StringBuilder();
            // Linker options are the toolchain's default options, trimmed, followed by the user
            // options from the configuration. A toolchain other than the three tested leaves them
            // empty.
            if (configDesc.getToolChain() instanceof AbstractGnuArmToolChain) {
                linkerOptions = new StringBuilder(GnuArmToolchainOptionsManager.getDefaultLinkerOptions().trim())
                .append(GnuArmToolchainOptionsManager.getUserLinkerOptions(configDesc, false));
            } else if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
                linkerOptions = new StringBuilder(ArmSdtToolchainOptionsManager.getDefaultLinkerOptions().trim())
                .append(ArmSdtToolchainOptionsManager.getUserLinkerOptions(configDesc));
            } else if (configDesc.getToolChain() instanceof GnuWin32ToolChain) {
                linkerOptions = new StringBuilder(GnuWin32ToolchainOptionsManager.getDefaultLinkerOptions().trim())
                .append(GnuWin32ToolchainOptionsManager.getUserLinkerOptions(configDesc));
            }
            StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%LD_OPTIONS%", linkerOptions);
        } else {
            expMkFilesForConfigBuildRules.append(T_RULE_LIBRARY_INFORMATION);
        }
        if (configDesc.getToolChain() instanceof GnuWin32ToolChain) {
            expMkFilesForConfigBuildRules.append(T_RULE_INGEDEV_FORMAT_INFORMATION);
        }
        // The toolchain name written is the configuration's compiler attribute, not a value taken
        // from the toolchain object.
        String toolchainName = configDesc.getAttribute("compiler");
        StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%TOOLCHAIN_NAME%", toolchainName);

        // Create list of user defined options for the ToolChain
        StringBuilder compilerOptions = new StringBuilder();
        // Compiler options are built the same way, then extended by the defines from
        // U32MakefileUtils.buildDefinesForMakefile for this configuration. The defines are
        // appended even when the toolchain matched none of the three.
        if (configDesc.getToolChain() instanceof AbstractGnuArmToolChain) {
            compilerOptions = new StringBuilder(GnuArmToolchainOptionsManager.getDefaultCompilerOptions().trim())
            .append(GnuArmToolchainOptionsManager.getUserCompilerOptions(configDesc));
        } else if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
            compilerOptions = new StringBuilder(ArmSdtToolchainOptionsManager.getDefaultCompilerOptions().trim())
            .append(ArmSdtToolchainOptionsManager.getUserCompilerOptions(configDesc));
        } else if (configDesc.getToolChain() instanceof GnuWin32ToolChain) {
            compilerOptions = new StringBuilder(GnuWin32ToolchainOptionsManager.getDefaultCompilerOptions().trim())
            .append(GnuWin32ToolchainOptionsManager.getUserCompilerOptions(configDesc));
        }
        compilerOptions.append(U32MakefileUtils.buildDefinesForMakefile(projectContentDesc, configName,
                configDesc.getUserDefinesForToolChain()));
            
        StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%CC_OPTIONS%", compilerOptions);

        // Assembler options are the trimmed defaults plus user options. For ARM SDT and GnuWin32
        // the user options take no configuration argument.
        StringBuilder assemblerOptions = new StringBuilder();
        if (configDesc.getToolChain() instanceof AbstractGnuArmToolChain) {
            assemblerOptions = new StringBuilder(GnuArmToolchainOptionsManager.getDefaultAssemblerOptions().trim())
                .append(GnuArmToolchainOptionsManager.getUserAssemblerOptions(configDesc));
        } else if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
            assemblerOptions = new StringBuilder(ArmSdtToolchainOptionsManager.getDefaultAssemblerOptions().trim())
            .append(ArmSdtToolchainOptionsManager.getUserAssemblerOptions());
        } else if (configDesc.getToolChain() instanceof GnuWin32ToolChain) {
            assemblerOptions = new StringBuilder(GnuWin32ToolchainOptionsManager.getDefaultAssemblerOptions().trim())
            .append(GnuWin32ToolchainOptionsManager.getUserAssemblerOptions());
        }
            StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%AS_OPTIONS%", assemblerOptions);
        // Only GnuWin32 configurations carry the format section. It gets old when the
        // configuration uses the 'IngeDev 5' format and new otherwise.
        if (configDesc.getToolChain() instanceof GnuWin32ToolChain) {
            String ingeDevFormat = (ingeDev5Format) ? "old" : "new";
            StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%INGEDEV_FORMAT%", ingeDevFormat);
        }
        StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%SUB_PROJECT_NAME_UPPER%",
                subProjectDesc.getName().toUpperCase(Locale.ENGLISH));
        StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%CONFIG_NAME_UPPER%",
                configName.toUpperCase(Locale.ENGLISH));
        
        // Per-configuration .mk path inside the staging directory generate created, e.g.
        // $(TMP_PATH)/ModA/Debug/ModA_Debug.mk for ModA and Debug.
        StringBuilder mkPathName = new StringBuilder().append(TMP_PATH).append("/").append(subProjectDesc.getName()).append("/");
        mkPathName.append(configName).append("/").append(subProjectDesc.getName()).append("_").append(configName).append(".mk");
        StringUtils.replaceAll(expMkFilesForConfigBuildRules, "%MK_PATH_NAME%", mkPathName);

        // Must run after generate has recreated buildSubProjectConfigRules for this configuration.
        buildSubProjectConfigRules.append(expMkFilesForConfigBuildRules);
    }
    
    /**
     * Fill the needed data into the build .zip files rules.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param configName The IToolChain's configuration name
     * @param subProjectType Type of the current sub-project
     * @param subProjectDesc The current sub-project description
     * @param isBinForcedWithoutDebugSymbols The boolean that indicates if the binary produced
     * by the following .zip rules shall be forced built without debug symbols
     */
    private void setZipFilesForConfigBuildRules(String configName, String subProjectType,
            ISubProjectDescriptor subProjectDesc, boolean isBinForcedWithoutDebugSymbols) throws CoreException {
        // The destination starts at the configuration staging directory. T_COPY_FILE is held in a
        // local String and filled with String.replace, so this fragment is complete before it is
        // appended and touches no placeholder already in the shared builder.
        StringBuilder moduleExportPath = new StringBuilder();
        moduleExportPath.append(TMP_PATH).append("/").append(subProjectDesc.getName());
        moduleExportPath.append("/").append(configName);
        String zipFilesForConfigBuildRules = T_COPY_FILE;
        StringBuilder srcPathName;
        // If the current sub-project is a common module
        if (subProjectType.equals("commonModule")) {
            // Common module: GnuWin32 copies Bin/<config>/<binary>.dll, or
            // Bin/<config>/_<binary>.dll for the stripped variant, to
            // $(TMP_PATH)/<name>/<config>/<binary> without the extension. Other toolchains copy
            // Bin/<config>/<binary> and ignore the flag, which generate passes as true for common
            // modules only with GnuWin32.
            String binFileName = projectContentDesc.getModuleBinaryName(configName, subProjectDesc.getName());
            if (projectContentDesc.getConfig(configName).getToolChain() instanceof GnuWin32ToolChain) {
                srcPathName = new StringBuilder().append("Bin").append("/").append(configName).append("/");
                if (isBinForcedWithoutDebugSymbols) {
                    srcPathName.append("_");
                }
                srcPathName.append(binFileName).append(".dll");
            } else {
                srcPathName = new StringBuilder().append("Bin").append("/").append(configName).append("/").append(binFileName);
            }
            moduleExportPath.append("/").append(binFileName);
        }
        else { // otherwise, the project type is a library
            // Library: Obj/<name>/<config>/<name>.lib, or _<name>.lib for the stripped variant,
            // goes to $(TMP_PATH)/<name>/<config>/<name>.lib. For example,
            // Obj/LibB/Debug/_LibB.lib is copied to $(TMP_PATH)/LibB/Debug/LibB.lib.
            srcPathName = new StringBuilder().append("Obj").append("/");
            srcPathName.append(subProjectDesc.getName()).append("/").append(configName).append("/");
            if (isBinForcedWithoutDebugSymbols) {
                srcPathName.append("_");
            }
            srcPathName.append(subProjectDesc.getName()).append(".lib");
            moduleExportPath.append("/").append(subProjectDesc.getName()).append(".lib");
        }
        zipFilesForConfigBuildRules = zipFilesForConfigBuildRules.replace("%CP_SRC_FILE_PATH_NAME%", srcPathName);
        zipFilesForConfigBuildRules = zipFilesForConfigBuildRules.replace("%CP_DEST_PATH%", moduleExportPath);

        buildSubProjectConfigRules.append(zipFilesForConfigBuildRules);
    }
    
    /**
     * Fill the needed data into the build current 'IngeDev' format's .zip files rules.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param subProjectType Type of the current sub-project
     * @param subProjectDesc The current sub-project description
     */
    private void setCurrentIngeDevZipFilesBuildRules(String subProjectType,
            ISubProjectDescriptor subProjectDesc) throws CoreException
    {
        StringBuilder currentIngeDevZipFilesBuildRules = new StringBuilder();
        StringBuilder tmpDestPath = new StringBuilder();
        // Staging root for the new-format archive, e.g. $(TMP_PATH)/ModA.
        tmpDestPath.append(TMP_PATH).append("/").append(subProjectDesc.getName());
        
        // If the current sub-project is a common module
        if (subProjectType.equals("commonModule")) {
            StringBuilder incPath = new StringBuilder(); 
            incPath.append(subProjectDesc.getName()).append("/").append("Inc");
            currentIngeDevZipFilesBuildRules.append(T_COPY_FILE);
            StringBuilder expIncPathName = new StringBuilder().append(incPath).append("/");
            expIncPathName.append(subProjectDesc.getName()).append("Exports").append(".h");
            StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%CP_SRC_FILE_PATH_NAME%", expIncPathName);
            currentIngeDevZipFilesBuildRules.append(T_COPY_FILE);
            StringBuilder userExpIncPathName = new StringBuilder().append(incPath).append("/");
            userExpIncPathName.append(subProjectDesc.getName()).append("UserExports").append(".h");
            StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%CP_SRC_FILE_PATH_NAME%", userExpIncPathName);
            currentIngeDevZipFilesBuildRules.append(T_COPY_FILE);
            StringBuilder srcPath = new StringBuilder(); 
            srcPath.append("InterModuleLib").append("/").append("Src");
            StringBuilder moduleLibPathName = new StringBuilder().append(srcPath).append("/");
            moduleLibPathName.append(subProjectDesc.getName()).append("Lib").append(".c");
            StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%CP_SRC_FILE_PATH_NAME%", moduleLibPathName);
        }
        
        // Take into account the exported header files of the current sub-project
        //  and write the corresponding zip file build rules
        String[] incFileNames = subProjectDesc.getHeaders().getExportIncFileNames();
        for (String incFilePathName : incFileNames) {
            currentIngeDevZipFilesBuildRules.append(T_COPY_FILE);
            // Exported header paths may use backslashes; they are turned into forward slashes
            // before going into the makefile.
            incFilePathName = incFilePathName.replace('\\', '/');
            StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%CP_SRC_FILE_PATH_NAME%", incFilePathName);
        }
        // Add linked header files to include (if any)
        for (LinkedAddedItem linkedLib : subProjectDesc.getLinkedLibraries()) {
            // Headers of a linked library are copied only when that library exports them. Their
            // source paths come from getFilePathForMakeFile and may be absolute, project-variable
            // based or project-relative.
            if (linkedLib.areHeaderExported()) {
                for (LinkedFile linkedIncFile : linkedLib.getHeaderFiles()) {
                    currentIngeDevZipFilesBuildRules.append(T_COPY_FILE);
                    StringBuilder linkedIncFilePathName = getFilePathForMakeFile(linkedIncFile);
                    StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%CP_SRC_FILE_PATH_NAME%", linkedIncFilePathName);
                }
            }
        }
        
        // Adds zip file build rules for the current sub-project
        currentIngeDevZipFilesBuildRules.append(T_ZIP_FILES_RECURSIVELY);
        // Every copy appended above still holds %CP_DEST_PATH%. This one replacement therefore
        // sends every file flat into $(TMP_PATH)/<name>, the same directory the zip template then
        // archives.
        StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%CP_DEST_PATH%", tmpDestPath);
        StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%ZIP_SRC_DIR_PATH%", tmpDestPath);
        // The archive is named without the _Ing5 suffix, e.g. $(EXPORT_PATH)/ModA_1.2.7z for ModA
        // version 1 release 2.
        StringBuilder zipFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(getZipFileName(subProjectDesc, false));
        StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%ZIP_FILE_PATH_NAME%", zipFilePathName);
        StringUtils.replaceAll(currentIngeDevZipFilesBuildRules, "%ZIP_FILE_NAME%", getZipFileName(subProjectDesc, false));
        buildSubProjectRulesTrailer.append(currentIngeDevZipFilesBuildRules);
    }
    
    /**
     * Fill the needed data into the .exp file include rules of the 'IngeDev 5' format.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param subProjectDesc The current sub-project description
     */
    private void setIngeDev5ExpFileIncludes(ISubProjectDescriptor subProjectDesc) {
        StringBuilder ingeDev5ExpFileIncludes = new StringBuilder();
        // Iterates over a copy of expFileIncludes as set by setDefaultIngeDev5ZipStructure for
        // this sub-project. With no includes, nothing is appended.
        String[] includes = expFileIncludes.toArray(new String[expFileIncludes.size()]);
        for (String include : includes) {
            // Each include gets its own source-header line pointing at the same .exp file,
            // $(TMP_PATH)/<name>_<version>.<release>_Ing5.exp. The path is rebuilt per entry but
            // always has this value.
            ingeDev5ExpFileIncludes.append(T_INGEDEV5_EXP_FILE_SOURCE_HEADER_INFO);
            StringUtils.replaceAll(ingeDev5ExpFileIncludes, "%INC_FILE_PATH%", include);
            StringBuilder zipFileName = getZipFileName(subProjectDesc, true);
            StringUtils.replaceAll(zipFileName, ".7z", ".exp");
            StringBuilder expFilePathName = new StringBuilder().append(TMP_PATH).append("/").append(zipFileName);
            StringUtils.replaceAll(ingeDev5ExpFileIncludes, "%EXP_FILE_PATH_NAME%", expFilePathName);
        }
        buildSubProjectRulesTrailer.append(ingeDev5ExpFileIncludes);
    }
    
    /**
     * Fill the needed data into the build 'IngeDev' old format's .zip files rules.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param subProjectDesc The current sub-project description
     */
    private void setIngeDev5ZipFilesBuildRules(ISubProjectDescriptor subProjectDesc) {
        StringBuilder ingeDev5ZipFilesBuildRules = new StringBuilder();
        StringBuilder srcFilesRootDirPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectDesc.getName()).append("/*");
        ingeDev5ZipFilesBuildRules.append(T_ZIP_ING5_FILES_RECURSIVELY);
        StringUtils.replaceAll(ingeDev5ZipFilesBuildRules, "%ZIP_SRC_DIR_PATH%", srcFilesRootDirPath);
        StringBuilder zipFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(getZipFileName(subProjectDesc, true));
        StringUtils.replaceAll(ingeDev5ZipFilesBuildRules, "%ZIP_FILE_PATH_NAME%", zipFilePathName);
        buildSubProjectRulesTrailer.append(ingeDev5ZipFilesBuildRules);
    }
    
    /**
     * Fill the needed data into the build .mk sub-project rules to remove current .zip file.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param rulePrefix The prefix of the current sub-project Export rule
     * @param subProjectDesc The current sub-project description
     */
    private void setSubProjectRemoveZipFileRule(String rulePrefix, ISubProjectDescriptor subProjectDesc) {
        // Removal fragment split on the export format: "new" deletes
        // $(EXPORT_PATH)/<name>_<version>.<release>.7z; otherwise the _Ing5 .7z and the .exp file
        // are deleted. DONE_LINE follows the split.
        StringBuilder removeFilesRule = new StringBuilder(T_EXPORT_FORMAT_IF_CHECK);
        StringUtils.replaceAll(removeFilesRule, "%EXPORT_FORMAT%", "new");
        removeFilesRule.append(T_REMOVE_FILE_WITH_MESSAGE);
        StringBuilder zipFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(getZipFileName(subProjectDesc, false));
        StringUtils.replaceAll(removeFilesRule, "%FILE_PATH_NAME%", zipFilePathName);
        removeFilesRule.append(ELSE_CHECK);
        removeFilesRule.append(T_REMOVE_FILE_WITH_MESSAGE);
        zipFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(getZipFileName(subProjectDesc, true));
        StringUtils.replaceAll(removeFilesRule, "%FILE_PATH_NAME%", zipFilePathName);
        removeFilesRule.append(T_REMOVE_FILE_WITH_MESSAGE);
        StringBuilder zipFileName = getZipFileName(subProjectDesc, true);
        StringUtils.replaceAll(zipFileName, ".7z", ".exp");
        StringBuilder expFilePathName = new StringBuilder().append(EXPORT_PATH).append("/").append(zipFileName);
        StringUtils.replaceAll(removeFilesRule, "%FILE_PATH_NAME%", expFilePathName);
        removeFilesRule.append(END_IF_CHECK);
        removeFilesRule.append(DONE_LINE);
        
        // Only the exact prefix build_ also deletes the staging directory $(TMP_PATH)/<name> and
        // targets buildSubProjectRulesHeader. Every other prefix appends to
        // cleanSubProjectRulesTrailer, so the caller must already have recreated the matching
        // field.
        if (rulePrefix.equals("build_")) {
            removeFilesRule.append(T_REMOVE_FILE_OR_DIR);
            StringBuilder subProjectExportPath = new StringBuilder().append(TMP_PATH).append("/").append(subProjectDesc.getName());
            StringUtils.replaceAll(removeFilesRule, "%FILE_OR_DIR_PATH%", subProjectExportPath);
            buildSubProjectRulesHeader.append(removeFilesRule);
        } else { // if the rule prefix is a clean rule's one
            cleanSubProjectRulesTrailer.append(removeFilesRule);
        }
    }
    
    /**
     * Fill the needed data into the build sub-project rules used for the default 'IngeDev 5' export structure.
     * Adds this part of content to the final generated Export Makefile.
     * 
     * @param subProjectDesc The current sub-project description
     */
    private void setDefaultIngeDev5ZipStructure(ISubProjectDescriptor subProjectDesc) throws CoreException {
        // Runs at make time only when the export format is "old". It starts by deleting any .exp
        // file left in $(TMP_PATH), after expFileIncludes is reset for this sub-project.
        StringBuilder defaultIngeDev5ZipStructure = new StringBuilder(T_EXPORT_FORMAT_IF_CHECK);
        StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%EXPORT_FORMAT%", "old");
        expFileIncludes = new ArrayList<String>();
        defaultIngeDev5ZipStructure.append(T_REMOVE_FILE_OR_DIR);
        StringBuilder zipFileName = getZipFileName(subProjectDesc, true);
        StringUtils.replaceAll(zipFileName, ".7z", ".exp");
        StringBuilder expFilePathName = new StringBuilder().append(TMP_PATH).append("/").append(zipFileName);
        StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%FILE_OR_DIR_PATH%", expFilePathName);

        StringBuilder destPath;
        // If the current sub-project is a common module
        if (subProjectDesc.getAttribute("type").equals("commonModule")) {
            // Common module tree: $(TMP_PATH)/<name>/Obj, /Res and /Simul/ModuleStartUp, matching
            // the object and binary destinations used in generate's old-format part.
            defaultIngeDev5ZipStructure.append(T_MAKE_DIRECTORIES);
            StringBuilder destPath1 = new StringBuilder();
            destPath1.append(TMP_PATH).append("/").append(subProjectDesc.getName());
            destPath1.append("/").append("Obj");
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%PATH%", destPath1);
            defaultIngeDev5ZipStructure.append(T_MAKE_DIRECTORIES);
            destPath1 = new StringBuilder();
            destPath1.append(TMP_PATH).append("/").append(subProjectDesc.getName());
            destPath1.append("/").append("Res");
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%PATH%", destPath1);
            defaultIngeDev5ZipStructure.append(T_MAKE_DIRECTORIES);
            destPath1 = new StringBuilder();
            destPath1.append(TMP_PATH).append("/").append(subProjectDesc.getName());
            destPath1.append("/").append("Simul").append("/").append("ModuleStartUp");
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%PATH%", destPath1);
            StringBuilder incPath = new StringBuilder(); 
            incPath.append(subProjectDesc.getName()).append("/").append("Inc");
            defaultIngeDev5ZipStructure.append(T_COPY_FILE);
            StringBuilder expIncPathName = new StringBuilder().append(incPath).append("/");
            expIncPathName.append(subProjectDesc.getName()).append("Exports").append(".h");
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%CP_SRC_FILE_PATH_NAME%", expIncPathName);
            // Each copied export header is recorded as an include relative to the staging root,
            // e.g. Simul/ModuleStartUp/ModAExports.h.
            StringBuilder expInclude = new StringBuilder();
            expInclude.append("Simul").append("/").append("ModuleStartUp").append("/")
            .append(subProjectDesc.getName()).append("Exports").append(".h");
            expFileIncludes.add(expInclude.toString());
            defaultIngeDev5ZipStructure.append(T_COPY_FILE);
            StringBuilder userExpIncPathName = new StringBuilder().append(incPath).append("/");
            userExpIncPathName.append(subProjectDesc.getName()).append("UserExports").append(".h");
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%CP_SRC_FILE_PATH_NAME%", userExpIncPathName);
            expInclude = new StringBuilder();
            expInclude.append("Simul").append("/").append("ModuleStartUp").append("/")
            .append(subProjectDesc.getName()).append("UserExports").append(".h");
            expFileIncludes.add(expInclude.toString());
            // Both export header copies are already appended, so this single replacement sends
            // both into Simul/ModuleStartUp, the last directory assigned to destPath1. Copies
            // appended later keep their own placeholder.
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%CP_DEST_PATH%", destPath1);
        } else { // Otherwise, the current sub-project is a library
            // Library tree: $(TMP_PATH)/<name>/<name>/Res, the ARM destination of the library copy
            // in generate.
            defaultIngeDev5ZipStructure.append(T_MAKE_DIRECTORIES);
            destPath = new StringBuilder();
            destPath.append(TMP_PATH).append("/").append(subProjectDesc.getName());
            destPath.append("/").append(subProjectDesc.getName()).append("/").append("Res");
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%PATH%", destPath);
        }
        
        // Every sub-project gets $(TMP_PATH)/<name>/<name>/Debug, where GnuWin32 configurations
        // put the object or library.
        defaultIngeDev5ZipStructure.append(T_MAKE_DIRECTORIES);
        destPath = new StringBuilder();
        destPath.append(TMP_PATH).append("/").append(subProjectDesc.getName());
        destPath.append("/").append(subProjectDesc.getName()).append("/").append("Debug");
        StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%PATH%", destPath);
        
        String[] incFileNames = subProjectDesc.getHeaders().getExportIncFileNames();
        
        // Linked libraries count only if at least one exports its headers; the loop stops at the
        // first that does.
        boolean linkedLibsHeaderToBeExported = false;
        for (LinkedAddedItem linkedLib : subProjectDesc.getLinkedLibraries()) {
            if (linkedLib.areHeaderExported()) {
                linkedLibsHeaderToBeExported = true;
                break;
            }
        }
        // If no header to be zipped, the '%sub_project_name%/%sub_project_name%/Inc' directory shall not even be created.
        if (incFileNames.length != 0 || linkedLibsHeaderToBeExported) {
            // For example, with no exported header and no exporting linked library, neither the
            // Inc directory nor any header copy or include entry is produced.
            defaultIngeDev5ZipStructure.append(T_MAKE_DIRECTORIES);
            destPath = new StringBuilder();
            destPath.append(TMP_PATH).append("/").append(subProjectDesc.getName());
            destPath.append("/").append(subProjectDesc.getName()).append("/").append("Inc");
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%PATH%", destPath);
            
            // Complete the zip file build rules for old 'IngeDev 5' format .exp file inclusion
            for (String incFilePathName : incFileNames) {
                defaultIngeDev5ZipStructure.append(T_COPY_FILE);
                incFilePathName = incFilePathName.replace('\\', '/');
                StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%CP_SRC_FILE_PATH_NAME%", incFilePathName);
                StringBuilder expInclude = new StringBuilder();
                expInclude.append(subProjectDesc.getName()).append("/").append("Inc")
                .append("/").append(FileGeneratorUtils.extractFileName(incFilePathName));
                expFileIncludes.add(expInclude.toString());
            }
            // Complete the zip file build rules for old 'IngeDev 5' format .exp file inclusion with linked header files (if any)
            for (LinkedAddedItem linkedLib : subProjectDesc.getLinkedLibraries()) {
                if (linkedLib.areHeaderExported()) {
                    for (LinkedFile linkedIncFile : linkedLib.getHeaderFiles()) {
                        defaultIngeDev5ZipStructure.append(T_COPY_FILE);
                        StringBuilder linkedIncFilePathName = getFilePathForMakeFile(linkedIncFile);
                        StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%CP_SRC_FILE_PATH_NAME%", linkedIncFilePathName);
                        // Path.lastSegment gives the bare name, e.g. Inc/a.h becomes a.h, so the
                        // include entry reads <name>/Inc/a.h.
                        String incFileName = new Path(linkedIncFile.getName()).lastSegment();
                        StringBuilder expInclude = new StringBuilder();
                        expInclude.append(subProjectDesc.getName()).append("/").append("Inc")
                        .append("/").append(incFileName);
                        expFileIncludes.add(expInclude.toString());
                    }
                }
            }
            // Fills the destination of every header copy appended since the Inc directory was
            // created.
            StringUtils.replaceAll(defaultIngeDev5ZipStructure, "%CP_DEST_PATH%", destPath);
        }
        
        // Closes the "old" format check. The fragment then joins the build header after the
        // archive removal appended earlier.
        defaultIngeDev5ZipStructure.append(END_IF_CHECK);
        
        // Adds the default IngeDev 5 Zip Structure part
        buildSubProjectRulesHeader.append(defaultIngeDev5ZipStructure);
    }
    
    /**
     * Creates and returns the correct .zip file name
     * depending of IngeDev version to which it is designed for.
     * 
     * @param subProjectDesc The current sub-project description
     * @param ingeDev5Format true to get the 'IngeDev 5' format file name
     * 
     * @return the corresponding .zip file name
     */
    private StringBuilder getZipFileName(ISubProjectDescriptor subProjectDesc, boolean ingeDev5Format) {
        String version = subProjectDesc.getVersion();
        String release = subProjectDesc.getRelease();
        // Builds <name>_<version>.<release>.7z, with _Ing5 before the extension for the old
        // format; ModA, 1, 2 gives ModA_1.2.7z or ModA_1.2_Ing5.7z. A new builder is returned on
        // each call, so callers may edit it, as when swapping .7z for .exp.
        StringBuilder zipFileName = new StringBuilder(subProjectDesc.getName()).append("_").append(version)
            .append(".").append(release);
        if (ingeDev5Format) {
            zipFileName.append("_Ing5");
        }
        zipFileName.append(".7z");
        return zipFileName;
    }
    
    /**
     * Creates and returns the correct linked file's path depending on
     * the relative (to the current project) or absolute flag of the IFile.
     * 
     * @param linkedFile the linked file to analyze
     * @return the corresponding linked file's path to be included into the makefile
     */
    private StringBuilder getFilePathForMakeFile(LinkedFile linkedFile) {
        IProject fileProject = null;
        StringBuilder linkedFilePathForMakeFile = new StringBuilder();
        // An empty parent name means the file is resolved in the current project; otherwise the
        // workspace project with that name is used.
        if ("".equals(linkedFile.getParentName())) {
            fileProject = project;
        } else {
            fileProject = ResourcesPlugin.getWorkspace().getRoot().getProject(linkedFile.getParentName());
        }
        IFile file = fileProject.getFile(linkedFile.getName());
        // A linked resource uses its absolute file system location when Eclipse can resolve it.
        // When getLocation returns null, the stored name is written instead.
        if (file.isLinked()) {
            IPath loc = file.getLocation();
            if (loc != null) {
                // Get the absolute path
                linkedFilePathForMakeFile = new StringBuilder(loc.toFile().getPath());
            } else { // Could not resolve the location
                linkedFilePathForMakeFile = new StringBuilder(linkedFile.getName());
            }
        } else {
            // A non-linked file keeps its project-relative name. It is prefixed with
            // $(<variable>)/ when the owning project's name differs from the descriptor's name.
            // For example, Inc/a.h in project Other becomes $(...)/Inc/a.h, with the variable
            // named by ProjectsVars.getProjectLocationVarName("Other").
            String parentProjectName = fileProject.getName();
            if (! projectContentDesc.getName().equals(parentProjectName)) {
                // The linked file comes from another project: get the corresponding project variable
                linkedFilePathForMakeFile.append("$(").append(ProjectsVars.getProjectLocationVarName(parentProjectName)).append(")/");
            }
            linkedFilePathForMakeFile.append(linkedFile.getName());
        }
        return linkedFilePathForMakeFile;
    }
}
