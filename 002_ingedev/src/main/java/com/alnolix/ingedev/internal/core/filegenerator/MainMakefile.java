package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32VariableResolver;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.internal.core.U32VariableResolver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Generate, if needed, the root makefile.
 * 
 */
public class MainMakefile implements IMainMakefileConst
{
	private IProject projet;
	private IProjectContentDescriptor projectContentDesc;

	private ManageFileContent manageFile;
	private StringBuilder fileContent;
    private ArrayList<String> externLinkedAddedItemsWithSrcInfo; // contains list of infos which allows to find properties of linked added items external with sources according to a given config: <ConfigName>:<ParentProjectName>:<LinkedAddedItemName>:<LibConfName>
    /**
     * Builds a <code>MainMakefile</code>.
     * 
     * @param project 
     * 			  - the current project
     * @param projectContentDesc 
     * 			  - the default model
     */
    public MainMakefile(IProject project, IProjectContentDescriptor projectContentDesc)
    {
        this.projet = project;
        this.projectContentDesc = projectContentDesc;

        // Initialize the File Manager
        manageFile = new ManageFileContent(project);
        
        // Initialize the array all external linked added items with sources info
        externLinkedAddedItemsWithSrcInfo = new ArrayList<String>();
    }
	
    /**
     * 
     * @param subProjectList the list of all the subprojects
     * @param configList the list of all the configs
     * @throws CoreException
     */
	public void generate(String[] subProjectList, String[] configList) throws CoreException
	{
        // Initialize the main makefile content
        fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null, "main_makefile.txt"));

        // Apply general modifications to the main makefile content
        StringUtils.replaceAll(fileContent, "%BIN_DIR%", "Bin");
        StringUtils.replaceAll(fileContent, "%OBJ_DIR%", "Obj");
        StringUtils.replaceAll(fileContent, "%CFG_DIR%", "Cfg");
        
        StringBuilder vbsPathName = new StringBuilder("$(").append("INGENICO_TOOLS_PATH").append(")/").append("buildPackage.vbs");
        StringUtils.replaceAll(fileContent, "%VBS_PATH_NAME%", vbsPathName);
        
        StringUtils.replaceAll(fileContent, "%MAKEFILE_FILE_NAME%", "makefile.mk");
        
        // Blocks of the template kept by the filter below
        List<String> delim = new ArrayList<String>();
        String dataRootDir = projectContentDesc.getDataRootDir();

        IFolder dataRootFolder = null;
        // An empty data root name means no data folder. No folder is looked up, and the
        // dataRootPathValid blocks are not kept.
        if (dataRootDir.length() != 0)
        	dataRootFolder = projet.getFolder(dataRootDir);
        
        // Only a valid "data_root" folder enables its dedicated blocks
        if ((dataRootFolder != null) && dataRootFolder.exists())
        {
        	// For a linked folder, the name of the real target directory is used instead of the
        	// link name. For example, a link named data pointing to a folder named Assets gives
        	// Assets.
        	if (dataRootFolder.isLinked() == true)
        	{
        		IPath dataRootRealPath = dataRootFolder.getLocation();
        		dataRootDir = dataRootRealPath.lastSegment();
        	}
        	
            // Example: with data root Assets this yields
            // $(BIN_PATH)/$(BUILDDWLPACKAGE_APP_NAME)/Assets.
            StringBuilder dwlDataRootTmpPath = new StringBuilder("$(").append("BIN_PATH").append(")/").append("$(").append("buildDwlPackage".toUpperCase(Locale.ENGLISH)).append("_").append("APP_NAME").append(")").append("/").append(dataRootDir);
            StringUtils.replaceAll(fileContent, "%DWL_DATA_ROOT_TMP_PATH%", dwlDataRootTmpPath);
        	delim.add("dataRootPathValid");
        }

		// Then filter out any block whose id is not one of the above patterns
        fileContent = MakefileUtils.filterOutMakefile(fileContent, ArrayUtils.toArray(delim, String.class));

        // Include the makefiles of the added common modules without sources
        updateAddedComModsWithoutSrcMkFiles(configList);

        StringBuilder orderedBuildRulesList = new StringBuilder();
        // Each rule name is preceded by a space, e.g. " build_A build_B build_MainModule". The
        // order is added modules with sources, common modules, standard modules, MainModule, then
        // one resource module.
        StringBuilder cleanRulesList = new StringBuilder();

        // This call also records each mapped added common module with sources in
        // externLinkedAddedItemsWithSrcInfo. The second call finds them already present and adds
        // nothing.
        orderedBuildRulesList.append(getAddedComModWithSrcRulesList(configList, "build_"));
        cleanRulesList.append(getAddedComModWithSrcRulesList(configList, "clean_"));

        // Initialize the "ORDERED_BUILD_RULES_LIST" and "CLEAN_RULES_LIST" content (common modules subprojects first)
        for (String subProjectName : subProjectList)
        {
        	ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");

            if (subProjectType.equals("commonModule"))
            {
            	orderedBuildRulesList.append(" ").append("build_").append(subProjectName);
                cleanRulesList.append(" ").append("clean_").append(subProjectName);
            }
        }

        // Then the standard modules, except the main one
        for (String subProjectName : subProjectList)
        {
            ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");

            if (subProjectType.equals("standardModule") && !subProjectName.equals("MainModule"))
            {
                orderedBuildRulesList.append(" ").append("build_").append(subProjectName);
                cleanRulesList.append(" ").append("clean_").append(subProjectName);
            }
        }
        // Added the target module of the project to be generated
        orderedBuildRulesList.append(" ").append("build_").append("MainModule");
        cleanRulesList.append(" ").append("clean_").append("MainModule");
        
        // Initialize the "ORDERED_BUILD_RULES_LIST" and the "CLEAN_RULES_LIST" content
        for (String subProjectName : subProjectList)
        {
            ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");

            // Only the first resourceModule in subProjectList enters the ordered lists. Its build
            // and clean rules are still generated below, like those of every other subproject.
            if (subProjectType.equals("resourceModule"))
            {
                orderedBuildRulesList.append(" ").append("build_").append(subProjectName);
                cleanRulesList.append(" ").append("clean_").append(subProjectName);
                break;      // only the first resource module is taken.
            }
        }

        // Apply the computed content at their right place
        StringUtils.replaceAll(fileContent, "%ORDERED_BUILD_RULES_LIST%", orderedBuildRulesList);
        StringUtils.replaceAll(fileContent, "%CLEAN_RULES_LIST%", cleanRulesList);

        // Add the configurations list
        StringBuilder configsList = new StringBuilder();
        StringBuilder configsSimuList = new StringBuilder();
        for (String configName : configList)
        {
        	configsList.append(configName);
        	configsList.append(" ");
        	
	        // Configurations using the GnuWin32 tool chain are the simulation ones. Both lists
	        // keep a trailing space, e.g. "Debug Simu ".
	        if (projectContentDesc.getConfig(configName).getToolChain() instanceof GnuWin32ToolChain)
	        {
				configsSimuList.append(configName);
				configsSimuList.append(" ");
			}
        }
        StringUtils.replaceAll(fileContent, "%CONFIGS_LIST%", configsList);
        StringUtils.replaceAll(fileContent, "%CONFIGS_SIMU_LIST%", configsSimuList);

        /*
         * Manage the "build" phony rules
         */
        // Everything will go here
        StringBuilder buildRuleName = new StringBuilder();
        StringBuilder buildRules = new StringBuilder();
        
        StringBuilder prebuildRules = new StringBuilder();
        StringBuilder postbuildRules = new StringBuilder();
        
        // Pre-build and post-build rules are built only during the first subproject's pass over
        // the configurations. With an empty subproject list, both placeholders are replaced with
        // nothing.
        boolean arePxxBuildRulesSet = false;
        
        StringBuilder prebuildAnnounce = new StringBuilder("@$(PRINTF) \"                                     *-*-*\\n\"\n").append("\t@$(PRINTF) \"  Launching pre-build command...\\n\"\n").append("\t@$(PRINTF) \"\\n\"\n").append("\t@$(PRINTF) \"");
        StringBuilder postbuildAnnounce = new StringBuilder("@$(PRINTF) \"                                     *-*-*\\n\"\n").append("\t@$(PRINTF) \"  Launching post-build command...\\n\"\n").append("\t@$(PRINTF) \"\\n\"\n").append("\t@$(PRINTF) \"");

        // Open a dedicated block for each subproject
        for (String subProjectName : subProjectList)
        {
            ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");
            
            // Fill in the rule header (on a multi config basis)
            buildRules.append(T_BUILD_PHONY_RULE);
            buildRuleName = new StringBuilder("build_").append(subProjectName);
            // StringUtils.replaceAll scans the whole accumulated builder. So each template must be
            // appended and its placeholders filled before the next template is appended. Earlier
            // blocks are already filled and no longer match.
            StringUtils.replaceAll(buildRules, "%RULE_NAME%", buildRuleName);
            StringUtils.replaceAll(buildRules, "%RULE_NAME_UPPER%", buildRuleName.toString().toUpperCase(Locale.ENGLISH));

            // Run through the available configs of given subproject
            for (String configName : configList)
            {
           	
            	// The pre/post-build rules are computed only once (first subproject)
            	if (arePxxBuildRulesSet == false)
            	{
            		// Retrieving the pre-build command
                    IU32VariableResolver u32VarRes = new U32VariableResolver(projectContentDesc);           		
                    String command_tmp = u32VarRes.resolveValuesInString(projectContentDesc.getConfig(configName).getPrebuildCommand(),configName);
                    // A null or empty resolved command produces no rule for that configuration.
                    if (!((command_tmp == null) || (command_tmp.equals(""))))
                    {
                    	// fill in the pre-build rule for given config
                    	prebuildRules.append(T_PREBUILD_COMMAND_RULE);
                    	StringUtils.replaceAll(prebuildRules, "%CONFIG_NAME%", configName);
                    	// The announce prefix ends with an open quote, so the description is
                    	// printed inside it. The appended text closes the quote, prints an empty
                    	// line, and puts the command on its own tab-indented recipe line.
                    	StringUtils.replaceAll(prebuildRules, "%PREBUILD_COMMAND%", new StringBuilder(prebuildAnnounce).append(projectContentDesc.getConfig(configName).getPrebuildDescription()).append("\"\n\t@$(PRINTF) \"\\n\"").append(StringConstants.LINE_SEPARATOR).append("\t").append(command_tmp));
                    }
                    
            		// Retrieving the post-build command
                    String command_tmp2 = u32VarRes.resolveValuesInString(projectContentDesc.getConfig(configName).getPostbuildCommand(),configName);
                    if (!((command_tmp2 == null) || (command_tmp2.equals(""))))
                    {
                    	// fill in the post-build rule for given config
                    	postbuildRules.append(T_POSTBUILD_COMMAND_RULE);
                    	StringUtils.replaceAll(postbuildRules, "%CONFIG_NAME%", configName);
                    	StringUtils.replaceAll(postbuildRules, "%POSTBUILD_COMMAND%", new StringBuilder(postbuildAnnounce).append(projectContentDesc.getConfig(configName).getPostbuildDescription()).append("\"\n\t@$(PRINTF) \"\\n\"").append(StringConstants.LINE_SEPARATOR).append("\t").append(command_tmp2));
                    }
            	}
            
            	// Now fill in its rule content
                buildRules.append(T_RULE_DEPENDENCIES);
                StringUtils.replaceAll(buildRules, "%CONFIG_NAME%", configName);
                StringUtils.replaceAll(buildRules, "%RULE_NAME_UPPER%", buildRuleName.toString().toUpperCase(Locale.ENGLISH));
                
                // The per subproject dependencies
                StringBuilder dependencies = new StringBuilder();
                
                // Standard and common modules depend on the inter-module library rule; resource
                // modules do not.
                if (subProjectType.equals("standardModule") || subProjectType.equals("commonModule"))
                    dependencies.append(" ").append("build_").append("InterModuleLib");

                // Build first the linked libraries with sources
                if (!subProjectType.equals("resourceModule"))
                	dependencies.append(getLinkedLibWithSrcDependencies(subProjectDesc, configName, "build_"));

                StringUtils.replaceAll(buildRules, "%RULE_DEPENDENCIES%", dependencies);
            }
            
            // This is set after the whole configuration loop, so every configuration of the first
            // subproject contributes its pre-build and post-build rules.
            arePxxBuildRulesSet = true;
            
            // Fill in its body
            buildRules.append(T_RULE);
            StringUtils.replaceAll(buildRules, "%RULE_NAME%", buildRuleName);
            StringUtils.replaceAll(buildRules, "%RULE_NAME_UPPER%", buildRuleName.toString().toUpperCase(Locale.ENGLISH));
            StringUtils.replaceAll(buildRules, "%SUB_PROJECT_NAME%", subProjectName);
            StringUtils.replaceAll(buildRules, "%MAKEFILE_FILE_NAME%", "makefile.mk");
            StringUtils.replaceAll(buildRules, "%RULE_STRING%", "build");
        }
        
        // Apply the computed pre-build rules and the post-build rule
        StringUtils.replaceAll(fileContent, "%PREBUILD_COMMAND_BY_CONFIG%", prebuildRules);
        StringUtils.replaceAll(fileContent, "%POSTBUILD_COMMAND_BY_CONFIG%", postbuildRules);

        // Add the rules of the external linked/added (lib/mod) items with sources
        buildRules.append(getExternalLinkedAddedItemWithSrcRules(externLinkedAddedItemsWithSrcInfo.toArray(new String[externLinkedAddedItemsWithSrcInfo.size()]), configList, "build_"));

        // Apply package rules                                
        StringUtils.replaceAll(fileContent, "%BUILDDWLPACKAGE_RULES%", setBuildDwlPackageRules(configList, dataRootDir));
        StringUtils.replaceAll(fileContent, "%BUILDSIMUPACKAGE_RULES%", setBuildSimuPackageRules(configList, dataRootDir));
        StringUtils.replaceAll(fileContent, "%ZIP_FILES_CMDS%", setBuildSimuZipCmds(configList, dataRootDir));

        // Apply the computed build rules           
        StringUtils.replaceAll(fileContent, "%BUILD_RULES%", buildRules);
        
        /*
         * Manage the "clean" phony rules
         */
        // Everything will go in the following string builders only
        StringBuilder cleanRuleName = new StringBuilder();
        StringBuilder cleanRules = new StringBuilder();
        
        for (String subProjectName : subProjectList)
        {
        	ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
            String subProjectType = subProjectDesc.getAttribute("type");

            // Fill in the rule header (multi config basis)
            cleanRules.append(T_CLEAN_PHONY_RULE);
            cleanRuleName = new StringBuilder("clean_").append(subProjectName);
            // Only %RULE_NAME% is filled here. Any %RULE_NAME_UPPER% left in the header is filled
            // by the later replacements, which scan the whole builder.
            StringUtils.replaceAll(cleanRules, "%RULE_NAME%", cleanRuleName);

            for (String configName : configList)
            {
                // Fill in the rule content
                cleanRules.append(T_RULE_DEPENDENCIES);
                StringUtils.replaceAll(cleanRules, "%CONFIG_NAME%", configName);
                StringUtils.replaceAll(cleanRules, "%RULE_NAME_UPPER%", cleanRuleName.toString().toUpperCase(Locale.ENGLISH));
                // The per subproject dependencies
                StringBuilder dependencies = new StringBuilder();

                // Add the inter module library to a "clean" rule as well
                if (subProjectType.equals("standardModule") || subProjectType.equals("commonModule"))
                    dependencies.append(" ").append("clean_").append("InterModuleLib");

                // Clean as well the linked libraries with sources
                if (!subProjectType.equals("resourceModule"))
                	dependencies.append(getLinkedLibWithSrcDependencies(subProjectDesc, configName, "clean_"));
                
                StringUtils.replaceAll(cleanRules, "%RULE_DEPENDENCIES%", dependencies);
            }

            // Fill in its body
            cleanRules.append(T_RULE);
            StringUtils.replaceAll(cleanRules, "%RULE_NAME%", cleanRuleName);
            StringUtils.replaceAll(cleanRules, "%RULE_NAME_UPPER%", cleanRuleName.toString().toUpperCase(Locale.ENGLISH));
            StringUtils.replaceAll(cleanRules, "%SUB_PROJECT_NAME%", subProjectName);
            StringUtils.replaceAll(cleanRules, "%MAKEFILE_FILE_NAME%", "makefile.mk");
            StringUtils.replaceAll(cleanRules, "%RULE_STRING%", "clean");
        }

        // A rule is required for all the linked items (same as above "build_" ones)
        cleanRules.append(getExternalLinkedAddedItemWithSrcRules(externLinkedAddedItemsWithSrcInfo.toArray(new String[externLinkedAddedItemsWithSrcInfo.size()]), configList, "clean_"));
        
        // Apply the computed clean rules          
        StringUtils.replaceAll(fileContent, "%CLEANDWLPACKAGE_RULES%", setCleanDwlPackageRules(configList));
        StringUtils.replaceAll(fileContent, "%CLEANSIMUPACKAGE_RULES%", setCleanSimuPackageRules(configList));
        StringUtils.replaceAll(fileContent, "%CLEAN_RULES%", cleanRules);

        // Done at the end so that all the external linked/added items are known
        updateProjectsVarsMkFiles(externLinkedAddedItemsWithSrcInfo.toArray(new String[externLinkedAddedItemsWithSrcInfo.size()]));
         
        // prevent to archive the modified build files
        boolean archiveBuildFiles = projectContentDesc.getAttributeBoolean("archiveGeneratedBuildFiles", false);
        // The file is written only when its content differs. Otherwise only the derived flag of
        // the existing file is set.
        if (!manageFile.isSameFileContent("makefile.mk", fileContent.toString()))
		{
        	manageFile.setFileContent("makefile.mk", !archiveBuildFiles, fileContent.toString());
        }
        else
        {
        	IFile mainMakefile = projet.getFile(new Path("makefile.mk"));
        	mainMakefile.setDerived(!archiveBuildFiles);
        }
	}

	/**
	 * Creates a rule (<code>buildDwlPackage</code>).
	 * 
	 * @param configList
	 * 			the list of configurations
	 * @return <code>StringBuilder</code> object containing the "dwl package" rule.
	 * @throws CoreException
	 * 			if any problem with CorePlugin methods
	 */
    private StringBuilder setBuildDwlPackageRules(String[] configList, String dataRootDir) throws CoreException
    {
		String binCfgFile = "";		
		// Only configurations not using the GnuWin32 tool chain get a block. With none, the
		// initial variables block is returned with just its data dependency and rule name filled.
		StringBuilder buildDwlPackageRules = new StringBuilder(T_PACKAGE_RULE_VARIABLES_INIT);

        String dataDependencies = "";
        // Always append the data_root if there is some data
        if (dataRootDir.length() != 0)
            dataDependencies = "data.mk";
        StringUtils.replaceAll(buildDwlPackageRules, "%DATA_DEPENDENCIES%", dataDependencies);

        for (String configName : configList)
        {
	        if (!(projectContentDesc.getConfig(configName).getToolChain() instanceof GnuWin32ToolChain))
	        {
	            buildDwlPackageRules.append(T_PACKAGE_RULE_VARIABLES);
				StringUtils.replaceAll(buildDwlPackageRules, "%CONFIG_NAME%", configName);

				// Then, add a rule specfic to the deliverable and its dependencies (ie: all the modules binaries required)
	            StringBuilder dependencies = new StringBuilder(getAddedComModsBinDependenciesList(configName, false));
	
	    		String[] subProjectList = projectContentDesc.getAllSubProject();
	    		for (String subProjectName : subProjectList)
	    		{
	    			ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
	
	    			String subProjectType = subProjectDesc.getAttribute("type");
	    			
	    	        if (subProjectType.equals("standardModule") || subProjectType.equals("commonModule") || subProjectType.equals("resourceModule"))
	    	        {
	    	            // The placeholder is inserted and replaced at once, because the
	    	            // replacement covers the whole dependency list.
	    	            dependencies.append("$(").append("BIN_PATH").append(")/").append("%BIN_FILE_NAME%").append(" ");
	    	            String binFile = projectContentDesc.getModuleBinaryName(configName, subProjectName);
	    	            StringUtils.replaceAll(dependencies, "%BIN_FILE_NAME%", binFile);
	    	        }
	            }
	    		
	            dependencies.append("$(").append("BIN_PATH").append(")/").append("%BIN_FILE_NAME%").append(" ");
                binCfgFile = projectContentDesc.getConfigFileName(configName);
	        	StringUtils.replaceAll(dependencies, "%BIN_FILE_NAME%", binCfgFile);
				StringUtils.replaceAll(buildDwlPackageRules, "%APPLI_NAME%", projectContentDesc.getPhysicalName(configName));
	
				// Write its name
	            String packageName = projectContentDesc.getDownloadablePackageName(configName);
				StringUtils.replaceAll(buildDwlPackageRules, "%PACKAGE_NAME%", packageName);
	            
	            // Write its dependencies
				StringUtils.replaceAll(buildDwlPackageRules, "%RULE_DEPENDENCIES%", dependencies);
				StringUtils.replaceAll(buildDwlPackageRules, "%BIN_CFG_FILE%", binCfgFile);
	        }
        }

        // Name the rule
        StringUtils.replaceAll(buildDwlPackageRules, "%RULE_NAME%", "buildDwlPackage");
        StringUtils.replaceAll(buildDwlPackageRules, "%RULE_NAME_UPPER%", "buildDwlPackage".toUpperCase(Locale.ENGLISH));
        return buildDwlPackageRules;
    }

	/**
	 * Creates the rules (<code>buildSimuPackage</code>).
	 * 
	 * @param configList
	 * 			the list of configurations
	 * @return <code>StringBuilder</code> object containing the "simu package" rule.
	 * @throws CoreException
	 * 			if any problem with CorePlugin methods
	 */
    private StringBuilder setBuildSimuPackageRules(String[] configList, String dataRootDir) throws CoreException
    {
    	StringBuilder dependencies;
		String binCfgFile = "";
		// Only GnuWin32 configurations get a block, mirroring setBuildDwlPackageRules for the
		// other configurations.
		StringBuilder buildSimuPackageRules = new StringBuilder(T_PACKAGE_RULE_VARIABLES_INIT);

        String dataDependencies = "";
        // Always append the data_root if there is some data
        if (dataRootDir.length() != 0)
            dataDependencies = "data.mk";
        StringUtils.replaceAll(buildSimuPackageRules, "%DATA_DEPENDENCIES%", dataDependencies);

        for (String configName : configList)
        {
	        if (projectContentDesc.getConfig(configName).getToolChain() instanceof GnuWin32ToolChain)
	        {
	            buildSimuPackageRules.append(T_PACKAGE_RULE_VARIABLES);
				StringUtils.replaceAll(buildSimuPackageRules, "%CONFIG_NAME%", configName);

				// Then, add a rule specfic to the deliverable (here a .zip file) and its dependencies (ie: all the modules binaries required)
	            dependencies = new StringBuilder(getAddedComModsBinDependenciesList(configName, true));
	
	    		String[] subProjectList = projectContentDesc.getAllSubProject();
	    		for (String subProjectName : subProjectList)
	    		{
	    			ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
	
	    			String subProjectType = subProjectDesc.getAttribute("type");
	    			
	    	        if (subProjectType.equals("standardModule") || subProjectType.equals("commonModule") || subProjectType.equals("resourceModule"))
	    	        {
	    	            dependencies.append("$(").append("BIN_PATH").append(")/").append("%BIN_FILE_NAME%").append(" ");
	    	            StringBuilder binFile = new StringBuilder(projectContentDesc.getModuleBinaryName(configName, subProjectName));
	    	            // In a simulation package every module except resource modules is a DLL,
	    	            // so the binary name gets .dll.
	    	            if (!subProjectType.equals("resourceModule"))
	    	            	binFile.append(".dll");
	    	            StringUtils.replaceAll(dependencies, "%BIN_FILE_NAME%", binFile);
	    	        }
	            }
	    		
	    		// The ingedev5Format layout depends on project.mki and simul.cfg; the other layout
	    		// depends on simuDescriptor.xml instead.
	    		boolean ingedev5Format = projectContentDesc.getConfig(configName).isIngedev5Format();
	    		if (!ingedev5Format)
	    		{
	    			dependencies.append("$(").append("CFG_PATH").append(")/").append("%SIMU_XML_FILE_NAME%").append(" ");
	    			StringUtils.replaceAll(dependencies, "%SIMU_XML_FILE_NAME%", "simuDescriptor.xml");
	    		}	
	    		else
	    		{
	    			dependencies.append("$(").append("CFG_PATH").append(")/").append("%MKI_FILE_NAME%").append(" ");
	    			dependencies.append("$(").append("CFG_PATH").append(")/").append("%SIMUL_CFG_FILE_NAME%").append(" ");
	    			String mkiFileName = "project.mki";
	    			StringUtils.replaceAll(dependencies, "%MKI_FILE_NAME%", mkiFileName);
	    			StringUtils.replaceAll(dependencies, "%SIMUL_CFG_FILE_NAME%", "simul.cfg");
	    		}
	            
                binCfgFile = projectContentDesc.getConfigFileName(configName);
	        	StringUtils.replaceAll(buildSimuPackageRules, "%APPLI_NAME%", projectContentDesc.getPhysicalName(configName));
	
				// Then, write its name
	            String packageName = projectContentDesc.getSimulationPackageName(configName);                
				StringUtils.replaceAll(buildSimuPackageRules, "%PACKAGE_NAME%", packageName);
	            
	            // And write its dependencies
				StringUtils.replaceAll(buildSimuPackageRules, "%RULE_DEPENDENCIES%", dependencies);
				StringUtils.replaceAll(buildSimuPackageRules, "%BIN_CFG_FILE%", binCfgFile);
	        }
        }
                                                           	
        // Name the rule
        StringUtils.replaceAll(buildSimuPackageRules, "%RULE_NAME%", "buildSimuPackage");
        StringUtils.replaceAll(buildSimuPackageRules, "%RULE_NAME_UPPER%", "buildSimuPackage".toUpperCase(Locale.ENGLISH));
        
    	return buildSimuPackageRules;
    }
    
    /**
     * Creates the zip commands which put the binaries into the simulation package.
     * 		
     * @param configList
     * 			the list of configurations.
     * @return <code>StringBuilder</code> object containing the simulation zip commands.
     * @throws CoreException
     */
    private StringBuilder setBuildSimuZipCmds(String[] configList, String dataRootDir) throws CoreException
    {
    	IU32ConfigDescriptor configDesc;
		StringBuilder tempPath;			
		StringBuilder buildSimuZipCmds = new StringBuilder();
		
        // Only GnuWin32 configurations produce zip commands; with none, the result is empty.
        ArrayList<String> win32Configs = new ArrayList<String>();
        for (String configName : configList)
        {
	        if (projectContentDesc.getConfig(configName).getToolChain() instanceof GnuWin32ToolChain)
        		win32Configs.add(configName);
        }
        
        String[] win32ConfigNames = win32Configs.toArray(new String[win32Configs.size()]);
        // configIndex puts a line separator between configuration blocks but not after the last
        // one.
        int configIndex = 0;
        for (String configName : win32ConfigNames)
        {
    		configDesc = projectContentDesc.getConfig(configName);
    		
    		// Write check and make the transient directory
    		buildSimuZipCmds.append(T_CONFIG_CHECK);
    		StringUtils.replaceAll(buildSimuZipCmds, "%CONFIG_NAME%", configName);
    		
    		StringBuilder rootTempPath;
    		
    		boolean ingedev5Format = configDesc.isIngedev5Format();
    		if (!ingedev5Format)
    		{
    			// Without ingedev5Format, files are staged directly in
    			// $(BIN_PATH)/$(BUILDSIMUPACKAGE_APP_NAME).
    			rootTempPath = new StringBuilder("$(").append("BIN_PATH").append(")/").append("$(").append("buildSimuPackage".toUpperCase(Locale.ENGLISH)).append("_").append("APP_NAME").append(")");
				tempPath = new StringBuilder(rootTempPath);    			
    		}
    		else
    		{
    			// With ingedev5Format, files are staged under $(BIN_PATH)/<project name>, and its
    			// Simul subdirectory is created first.
    			rootTempPath = new StringBuilder("$(").append("BIN_PATH").append(")/").append(projectContentDesc.getName());
    			tempPath = new StringBuilder(rootTempPath).append("/").append("Simul");
    		}

    		buildSimuZipCmds.append(T_MAKE_DIRECTORIES);
    		StringUtils.replaceAll(buildSimuZipCmds, "%PATH%", tempPath);
    		
    		// Run through the modules to copy their binaries into it
    		String[] subProjectList = projectContentDesc.getAllSubProject();
    		for (String subProjectName : subProjectList)
    		{
    			ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);

    			String subProjectType = subProjectDesc.getAttribute("type");
    			
    	        if (subProjectType.equals("standardModule") || subProjectType.equals("commonModule") || subProjectType.equals("resourceModule"))
    	        {
    	        	// Resources get their own directory in the IngeDev 5 format
    	     		if (subProjectType.equals("resourceModule") && ingedev5Format)
    	    		{
    	    			tempPath = new StringBuilder(rootTempPath).append("/").append("Res");
    	        		buildSimuZipCmds.append(T_MAKE_DIRECTORIES);
    	        		StringUtils.replaceAll(buildSimuZipCmds, "%PATH%", tempPath);
    	    		}
    	    		
    				buildSimuZipCmds.append(T_COPY_FILE);

    	            StringBuilder binFile = new StringBuilder(projectContentDesc.getModuleBinaryName(configName, subProjectName));
    	            // Non resource modules are DLLs
    	            if (!subProjectType.equals("resourceModule"))
    	            	binFile.append(".dll");

    	            StringBuilder binFilePathName = new StringBuilder("$(").append("BIN_PATH").append(")/").append(binFile);
            		StringUtils.replaceAll(buildSimuZipCmds, "%CP_SRC_FILE_PATH_NAME%", binFilePathName);

    	     		// In the ingedev5Format layout, resource binaries are copied to
    	     		// res/resources.res under the staging root. Every other binary goes to the
    	     		// staging root itself.
    	     		if (subProjectType.equals("resourceModule") && ingedev5Format)
    	    		{
    	    			tempPath = new StringBuilder(rootTempPath).append("/res/resources.res");
    	    		}
    	     		else
    	     		{
    	     			tempPath = new StringBuilder(rootTempPath);
    	     		}

            		StringUtils.replaceAll(buildSimuZipCmds, "%CP_DEST_PATH%", tempPath);
    	        }
    		}
    		
    		// Copy the binaries of the added common modules as well
            LinkedAddedItem[] addedComMods = projectContentDesc.getAddedCommonModules();
            for (LinkedAddedItem addedComMod : addedComMods)
	        {
                MappedConfig mappedConfig = addedComMod.getMappedConfig(configName);
                // Only modules mapped to a non-empty configuration name are copied.
                if ((mappedConfig != null) && !mappedConfig.getConfigName().equals(""))
		        {
                	StringBuilder binFile;
                	// A failing getBinaryName only skips this module here.
                	// getAddedComModsBinDependenciesList raises a CoreException for the same
                	// failure.
                	try
                	{
		    			binFile = new StringBuilder(addedComMod.getBinaryName(configName));
		        		binFile.append(".dll"); 
                	} catch (Exception e)
                	{
                		// Skip the modules whose binary name is not available
                		continue;
                	}
	            		
	        		buildSimuZipCmds.append(T_COPY_FILE);
                	StringBuilder binFilePathName2 = new StringBuilder("$(").append("BIN_PATH").append(")/").append(binFile);
                	StringUtils.replaceAll(buildSimuZipCmds, "%CP_SRC_FILE_PATH_NAME%", binFilePathName2);
	            		
                	// Added module binaries go to the staging root in both layouts.
                	StringUtils.replaceAll(buildSimuZipCmds, "%CP_DEST_PATH%", rootTempPath);
		        }
	        }
    		
    		// Copy the simulation descriptor files
    		if (!ingedev5Format)
    		{
	            // Add a "param" file
    			buildSimuZipCmds.append(T_COPY_FILE);
    			StringBuilder xmlFilePathName = new StringBuilder("$(").append("CFG_PATH").append(")/").append("simuDescriptor.xml");
    			StringUtils.replaceAll(buildSimuZipCmds, "%CP_SRC_FILE_PATH_NAME%", xmlFilePathName);
				StringUtils.replaceAll(buildSimuZipCmds, "%CP_DEST_PATH%", rootTempPath);

	            // Writing the copy of the "data" folder (if present) ie, generates the commands in the root makefile which will call the data.mk file of the data folder.
	            if (dataRootDir.length() != 0)
					buildSimuZipCmds.append(SIMU_CALL_DATA_MAKEFILE);
    		}
    		else
    		{
    			// Also the *.mki file
        		buildSimuZipCmds.append(T_COPY_FILE);
    			StringBuilder mkiFilePathName = new StringBuilder("$(").append("CFG_PATH").append(")/").append("project.mki");
    			StringUtils.replaceAll(buildSimuZipCmds, "%CP_SRC_FILE_PATH_NAME%", mkiFilePathName);
				// The mki file is renamed after the project, e.g. project MyApp gives
				// <root>/MyApp.mki.
				tempPath = new StringBuilder(rootTempPath).append("/").append(projectContentDesc.getName()).append(".mki");
				StringUtils.replaceAll(buildSimuZipCmds, "%CP_DEST_PATH%", tempPath);
				
	            // Add a "param" file
				buildSimuZipCmds.append(T_COPY_FILE);
				StringBuilder simulCfgFilePathName = new StringBuilder("$(").append("CFG_PATH").append(")/").append("simul.cfg");
				StringUtils.replaceAll(buildSimuZipCmds, "%CP_SRC_FILE_PATH_NAME%", simulCfgFilePathName);
				tempPath = new StringBuilder(rootTempPath).append("/").append("Simul");
				StringUtils.replaceAll(buildSimuZipCmds, "%CP_DEST_PATH%", tempPath);
    		}
            
           	// Now, it is time for the zip command
			buildSimuZipCmds.append(T_ZIP_DIRECTORY);
			StringBuilder zipFilePathName = new StringBuilder("$(").append("BIN_PATH").append(")/").append("$(").append("buildSimuPackage".toUpperCase(Locale.ENGLISH)).append("_").append("NAME").append(")");
			StringUtils.replaceAll(buildSimuZipCmds, "%ZIP_FILE_PATH_NAME%", zipFilePathName);
			
			StringUtils.replaceAll(buildSimuZipCmds, "%ZIP_SRC_DIR_PATH%", new StringBuilder("./").append(rootTempPath));
    
			// Then, remove the current transient directory
			buildSimuZipCmds.append(T_REMOVE_FILE_OR_DIRECTORY);
			StringUtils.replaceAll(buildSimuZipCmds, "%PATH%", rootTempPath);
			
			// Close the config check with an "endif" statement
			buildSimuZipCmds.append("endif");
			
			// Separate the configurations
			if (configIndex != (win32ConfigNames.length-1))
			{
				buildSimuZipCmds.append(StringConstants.LINE_SEPARATOR);
			}

			configIndex++;
        }

        return buildSimuZipCmds;
    }

    
	/**
	 * Creates a rule (<code>cleanDwlPackage</code>). 
	 * 
	 * @param configList
	 * 			the list of configurations
	 * @return <code>StringBuilder</code> object containing the "clean package" rules.
	 * @throws CoreException
	 *             if one of the build path container reference path or one of the mapped library path has no more any value
	 */
    private StringBuilder setCleanDwlPackageRules(String[] configList) throws CoreException
    {
        // Initialize the rules for "cleanDwlPackage"...
        StringBuilder cleanDwlPackageCommandsByConfig = new StringBuilder();

        for (String configName : configList)
        {
	        // Each non-GnuWin32 configuration gets one clean command followed by a line separator;
	        // with none, the result is empty.
	        if (!(projectContentDesc.getConfig(configName).getToolChain() instanceof GnuWin32ToolChain))
	        {
                cleanDwlPackageCommandsByConfig.append(T_CLEANDWLPACKAGE_COMMAND);

                StringUtils.replaceAll(cleanDwlPackageCommandsByConfig, "%CONFIG_NAME%", configName);

                String packageName = projectContentDesc.getDownloadablePackageName(configName);
                StringUtils.replaceAll(cleanDwlPackageCommandsByConfig, "%PACKAGE_NAME%", packageName);
	    		cleanDwlPackageCommandsByConfig.append(StringConstants.LINE_SEPARATOR);
	        }
		}

        return cleanDwlPackageCommandsByConfig;
    }
    
    /**
	 * Creates a rule (<code>cleanSimuPackage</code>).
	 *
	 * @param configList
	 *			the list of configurations
	 * @return <code>StringBuilder</code> object containing the "clean package" rules.
	 * @throws CoreException
	 *            if one of the build path container reference path or one of the mapped library path has no more any value
	 */
    private StringBuilder setCleanSimuPackageRules(String[] configList) throws CoreException
    {
		// Initialize the rules for "cleanSimuPackage"...
        StringBuilder cleanSimuPackageCommandsByConfig = new StringBuilder();
        
        for (String configName : configList)
        {
	        if (projectContentDesc.getConfig(configName).getToolChain() instanceof GnuWin32ToolChain)
	        {
	    		// The configuration check opened here is closed by END_IF_CHECK at the end of this
	    		// block.
	    		cleanSimuPackageCommandsByConfig.append(T_CONFIG_CHECK);
	    		cleanSimuPackageCommandsByConfig.append(T_CLEANSIMUPACKAGE_COMMAND);

                LinkedAddedItem[] addedComMods = projectContentDesc.getAddedCommonModules();
                for (LinkedAddedItem addedComMod : addedComMods)
		        {
	                MappedConfig mappedConfig = addedComMod.getMappedConfig(configName);
	                // The mapped configuration must exist and have a non-empty name.
	                if ((mappedConfig != null) && (!((mappedConfig == null) || (mappedConfig.getConfigName().equals("")))))
			        {
                    	StringBuilder binFileName;
                    	try
                    	{
    		    			// A failing binary name lookup only skips this module's clean command.
    		    			binFileName = new StringBuilder(addedComMod.getBinaryName(configName));
    		    			binFileName.append(".dll");
                    	} catch(Exception e)
                    	{
                    		// Skip the modules whose binary name is not available
                    		continue;
                    	}
                    	
                    	cleanSimuPackageCommandsByConfig.append(T_CLEAN_BIN_FILE_COMMAND);
				        StringUtils.replaceAll(cleanSimuPackageCommandsByConfig, "%BIN_FILE_NAME%", binFileName);
			        }
		        }

				// This is filled after the module commands, so any %CONFIG_NAME% in them is
				// covered as well.
				StringUtils.replaceAll(cleanSimuPackageCommandsByConfig, "%CONFIG_NAME%", configName);

	            String packageName = projectContentDesc.getSimulationPackageName(configName);
				StringUtils.replaceAll(cleanSimuPackageCommandsByConfig, "%PACKAGE_NAME%", packageName);
				
				// Here, we step back up to knit this up with an "endif" statement, back according to the if generated in the ".mk" context
				cleanSimuPackageCommandsByConfig.append(END_IF_CHECK);
	        }
		}

        return cleanSimuPackageCommandsByConfig;
    }

    /**
     * Gets dependencies to Linked libwithsrc linked to projet subProject for given config.
     * 		
     * @param subProjectDesc 
     * 			- the selected subProject (could be common module or standard module)
     * @param configName 
     * 			- the config for which we get dependencies.
     * @param prefixString
     * 			- the string added before the lib name in order to name the rule
     * 
     */
    
    private StringBuilder getLinkedLibWithSrcDependencies(ISubProjectDescriptor subProjectDesc, String configName, String prefixString) throws CoreException
    {
    	// dependencies to Linked libwithsrc linked to projet
        StringBuilder linkedLibDependencies = new StringBuilder();
        // A null descriptor yields no dependencies.
        if(subProjectDesc!= null)
        {
            LinkedAddedItem[] linkedLibWithSources = subProjectDesc.getLinkedLibraries(true);
            for (LinkedAddedItem linkedLibWithSource : linkedLibWithSources)
            {
                MappedConfig mappedConfig = linkedLibWithSource.getMappedConfig(configName);
                if ((mappedConfig != null) && (!((mappedConfig == null) || (mappedConfig.getConfigName().equals("")))))
                {   
                	// External linked library: also record its info for the dedicated rules
                    if (!linkedLibWithSource.getParentProjectName().equals(projet.getName()))
	            	{
                    	linkedLibDependencies.append(" ").append(prefixString).append(linkedLibWithSource.getName());
           	            String parentProjectName = linkedLibWithSource.getParentProjectName();
           	            StringBuilder linkedLibInfo = new StringBuilder(configName).append(":").append(parentProjectName).append(":").append(linkedLibWithSource.getName()).append(":").append(mappedConfig.getConfigName());
           	            // The contains check keeps each entry once, although this runs for both
           	            // build and clean rules.
           	            if (!externLinkedAddedItemsWithSrcInfo.contains(linkedLibInfo.toString()))
           	            	externLinkedAddedItemsWithSrcInfo.add(linkedLibInfo.toString());
	            	}
                    else
                    {
                    	// Local linked library
    	           		linkedLibDependencies.append(" ").append(prefixString).append(linkedLibWithSource.getName());
                    }
                }
            }
        }

        return linkedLibDependencies;
    }
    
    
    /**
     * 
     * Adding the common module only with sources in the rule's list.
     * 
     * @param configList is the list of config
     * @param prefixString is the string added before the lib name in order to name the rule
     * @return a builded string containing all the added modules dependencies
     * @throws CoreException
     */
    
    private StringBuilder getAddedComModWithSrcRulesList(String[] configList, String prefixString) throws CoreException
    {
        // Dependencies to Added Modules with sources.
	    StringBuilder addedComModDependencies = new StringBuilder();
        LinkedAddedItem[] addedComModWithSources = projectContentDesc.getAddedCommonModules(true);
        for (LinkedAddedItem addedComModWithSource : addedComModWithSources)
        {
        	// The module is listed once if at least one configuration maps it. Every mapped
        	// pairing is recorded, whatever the parent project.
        	boolean isAlmostOneMappedConfig=false;
            for (String configName : configList)
            {
            	MappedConfig mappedConfig = addedComModWithSource.getMappedConfig(configName);
                if ((mappedConfig != null) && (!((mappedConfig == null) || (mappedConfig.getConfigName().equals("")))))
                {   	
                    isAlmostOneMappedConfig = true;
               	    String parentProjectName = addedComModWithSource.getParentProjectName();
           	        StringBuilder addedComModInfo = new StringBuilder (configName).append(":").append(parentProjectName).append(":").append(addedComModWithSource.getName()).append(":").append(mappedConfig.getConfigName());
           	        if (!externLinkedAddedItemsWithSrcInfo.contains(addedComModInfo.toString()))
           	           	externLinkedAddedItemsWithSrcInfo.add(addedComModInfo.toString());
                }
            }
            if (isAlmostOneMappedConfig)
           		addedComModDependencies.append(" ").append(prefixString).append(addedComModWithSource.getName());
        }
	    return addedComModDependencies;
    }
    
    
    /**
     * Appends installable package 
     * generation dependencies.
     * 
     * @param configName 
     * 				the name of the active configuration
     * @param isSimulationConfig 
     * 				wether or not the active configuration is of simulation type.
     * 
     * @return the dependencies of the zip installation package.
     * @throws CoreException
     */
    private StringBuilder getAddedComModsBinDependenciesList(String configName, boolean isSimulationConfig) throws CoreException
    {
        StringBuilder addedComModsFromExtProjsBinList = new StringBuilder();

        LinkedAddedItem[] addedComMods = projectContentDesc.getAddedCommonModules();
        for (LinkedAddedItem addedComMod : addedComMods)
        {
            // Only the modules of other projects, or the local ones without sources
            if ((!addedComMod.getParentProjectName().equals(projet.getName())) || 
            	((addedComMod.getParentProjectName().equals(projet.getName())) && (!addedComMod.hasSources())))
            {
		        MappedConfig mappedConfig = addedComMod.getMappedConfig(configName);
		        if ((mappedConfig != null) && (!((mappedConfig == null) || (mappedConfig.getConfigName().equals("")))))
		        {
		        	StringBuilder projectLocationVar = new StringBuilder("$(").append(ProjectsVars.getProjectLocationVarName(addedComMod.getParentProjectName())).append(")").append("/");
		        	addedComModsFromExtProjsBinList.append(projectLocationVar);

		        	if (addedComMod.hasSources())
		        	{
		       			// With sources the path is $(<var>)/Bin/<mapped config>/<binary>, plus
		       			// .dll for simulation, e.g. $(<var>)/Bin/Release/mylib.dll.
		       			addedComModsFromExtProjsBinList.append("Bin").append("/").append(mappedConfig.getConfigName());
			    		String binaryFileName = "";
			        	try
			        	{
			            	binaryFileName = addedComMod.getBinaryName(configName);
			            } catch (Exception e)
			            {
			            	IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, MessageFormat.format("Cannot get the binary file name of added common module ''{0}'' for ''{1}'' configuration.", new Object[]{addedComMod.getName(), configName}), null); 
			    			// Unlike the zip and clean commands, a missing binary name here aborts
			    			// generation.
			    			throw new CoreException(status);
			            }
			        	addedComModsFromExtProjsBinList.append("/").append(binaryFileName);
			        	
			        	if (isSimulationConfig)
        	            	addedComModsFromExtProjsBinList.append(".dll");
		        	}
		        	else
		        	{
		        		// Without sources the binary name comes from a make variable. For example,
		        		// item Lib mapped to Release gives
		        		// $(<var>)/Lib/Release/$(LIB_RELEASE_BIN_NAME).
		        		addedComModsFromExtProjsBinList.append(addedComMod.getName()).append("/").append(mappedConfig.getConfigName()).append("/").append("$(").append(addedComMod.getName().toUpperCase(Locale.ENGLISH)).append("_").append(mappedConfig.getConfigName().toUpperCase(Locale.ENGLISH)).append("_").append("BIN_NAME").append(")");
		        	}
		        	// Each entry ends with a space, so the caller can append further paths
		        	// directly.
		        	addedComModsFromExtProjsBinList.append(" ");
		        }            
	        }
        }
        return addedComModsFromExtProjsBinList;
    }

    
    /**
     * 
     * Parsing the string containing the information about extern linked/added library and mappedconf, in order to return rule for each library relative to a given configuration and mapped configuration.
     * 
     */
    
    private StringBuilder getExternalLinkedAddedItemWithSrcRules(String[] linkedAddedItemsInfo, String[] configList, String prefixString)
    {
    	ArrayList<String> itemsRules = new ArrayList<String>();	
    	StringBuilder linkedAddedItemsWithSrcRules = new StringBuilder();
    	
    	for (String linkedAddedItemInfo : linkedAddedItemsInfo)
    	{
    		// Each entry must hold four colon-separated fields, or nextToken throws
    		// NoSuchElementException. StringTokenizer skips empty fields, so an empty name, or a
    		// name containing a colon, shifts the remaining fields.
    		StringTokenizer tokens = new StringTokenizer(linkedAddedItemInfo, ":");
   			String projectConfigName = tokens.nextToken();
   			String parentProjectName = tokens.nextToken();
   			String linkedAddedItemName = tokens.nextToken();
   			String mappedConfigName = tokens.nextToken();
           		
    		// The rule name depends only on the item name. Items with the same name from different
    		// projects therefore share one header, written for the first entry of that name only.
    		StringBuilder ruleName = new StringBuilder(prefixString).append(linkedAddedItemName);
			if (!itemsRules.contains(ruleName.toString()))
			{
	    		// A line separator goes between rule blocks but not before the first one.
	    		if (itemsRules.size() != 0)
	    			linkedAddedItemsWithSrcRules.append(StringConstants.LINE_SEPARATOR);
	   			linkedAddedItemsWithSrcRules.append(T_EXTERNAL_LIB_OR_COM_MOD_PHONY_RULE);
	    		linkedAddedItemsWithSrcRules.append(T_RULE_EXTERNAL_LIB_OR_COM_MOD_HEADER);
	    		StringUtils.replaceAll(linkedAddedItemsWithSrcRules, "%RULE_NAME%", ruleName);
	    		StringUtils.replaceAll(linkedAddedItemsWithSrcRules, "%RULE_NAME_UPPER%", ruleName.toString().toUpperCase(Locale.ENGLISH));
	    		itemsRules.add(ruleName.toString());
			}
			// A body block is added only when the entry's project configuration is in configList.
			// Otherwise the entry leaves only its header.
			for (String configName : configList)
			{
				if (configName.equals(projectConfigName))
				{
		    		linkedAddedItemsWithSrcRules.append(T_RULE_EXTERNAL_LIB_OR_COM_MOD);
		    		StringUtils.replaceAll(linkedAddedItemsWithSrcRules, "%CONFIG_NAME%", configName);
		    		StringUtils.replaceAll(linkedAddedItemsWithSrcRules, "%MAPPED_CONFIG_NAME%", mappedConfigName);
		    		StringUtils.replaceAll(linkedAddedItemsWithSrcRules, "%ADDED_PROJECT_LOCATION_VAR_NAME%", ProjectsVars.getProjectLocationVarName(parentProjectName));
		    		StringUtils.replaceAll(linkedAddedItemsWithSrcRules, "%MAKEFILE_FILE_NAME%", "makefile.mk");
		    		StringUtils.replaceAll(linkedAddedItemsWithSrcRules, "%RULE_STRING%", ruleName);
				}
			}
    	}
		
		return linkedAddedItemsWithSrcRules;
    }
    
    /**
     * Includes in the main makefile the "projects.vars.mk" files of the projects of the added common modules and of the external linked/added items.
     * @throws CoreException 
     * 
     */
    private void updateProjectsVarsMkFiles(String[] linkedAddedItemsInfo) throws CoreException
    {
    	ArrayList<String> projectNames = new ArrayList<String>();
    	StringBuilder includedProjectsVarsMk = new StringBuilder();
    	
    	LinkedAddedItem[] addedComMods = projectContentDesc.getAddedCommonModules(false);
    	for (LinkedAddedItem addedComMod : addedComMods)
		{
    		// Each project name is kept once, added common module projects first, in encounter
    		// order.
    		if (!projectNames.contains(addedComMod.getParentProjectName()))
    			projectNames.add(addedComMod.getParentProjectName());
		}
    	
    	for (String linkedAddedItemInfo : linkedAddedItemsInfo)
    	{
    		StringTokenizer tokens = new StringTokenizer(linkedAddedItemInfo, ":");
   			// Only the parent project field is read, but each entry must still hold at least two
   			// fields.
   			tokens.nextToken();  					// configName
   			String parentProjectName = tokens.nextToken();

   			if (!projectNames.contains(parentProjectName))
   				projectNames.add(parentProjectName);
    	}
    	
    	for (String projectName : projectNames)
    	{
    		// One include line is written per distinct project.
    		includedProjectsVarsMk.append("include ").append(U32ProjectsVars.getProjectVarMkFileName(projectName));
       		includedProjectsVarsMk.append(StringConstants.LINE_SEPARATOR);
    	}

    	// Apply the computed changes
    	StringUtils.replaceAll(fileContent, "%PROJECTS_VARS_MK_FILE%", includedProjectsVarsMk);
    }
    
    /**
     * 
     * Includes in the main makefile the ".mk" files of the added common modules without sources.
     * @throws CoreException 
     * 
     */
    private void updateAddedComModsWithoutSrcMkFiles(String[] configList) throws CoreException
    {
    	StringBuilder includedAddedComModsMkFiles = new StringBuilder();
    	
    	LinkedAddedItem[] addedComMods = projectContentDesc.getAddedCommonModules(false);
    	for (LinkedAddedItem addedComMod : addedComMods)
		{
	        for (String configName : configList)
	        {
		        MappedConfig mappedConfig = addedComMod.getMappedConfig(configName);
		        // One include line is written per module and mapped configuration, e.g.
		        // $(<var>)/Lib/Release/Lib_Release.mk. Two project configurations mapped to the
		        // same one give a duplicate line.
		        if ((mappedConfig != null) && (!((mappedConfig == null) || (mappedConfig.getConfigName().equals("")))))
		        {
		        	StringBuilder projectLocationVar = new StringBuilder("$(").append(ProjectsVars.getProjectLocationVarName(addedComMod.getParentProjectName())).append(")");
		        	includedAddedComModsMkFiles.append("include ").append(projectLocationVar).append("/").append(addedComMod.getName()).append("/").append(mappedConfig.getConfigName()).append("/").append(addedComMod.getName()).append("_").append(mappedConfig.getConfigName()).append(".mk");
		       		includedAddedComModsMkFiles.append(StringConstants.LINE_SEPARATOR);
		        }
	        }
    	}

    	// Apply the computed changes
    	StringUtils.replaceAll(fileContent, "%ADDED_COM_MOD_MK_FILES%", includedAddedComModsMkFiles);
    }
    
}
