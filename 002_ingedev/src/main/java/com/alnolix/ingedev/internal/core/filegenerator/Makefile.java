package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32DefaultNames;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.utils.ArmSdtToolchainOptionsManager;
import com.alnolix.ingedev.core.utils.GnuArmToolchainOptionsManager;
import com.alnolix.ingedev.core.utils.GnuWin32ToolchainOptionsManager;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.filegenerator.GenericMakefileConsts;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectsVars;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Builds makefile.mk for one sub-project and configuration from a text template. Named optional
 * sections are selected first, then %NAME% placeholders are filled in. Builders get one entry
 * appended at a time and StringUtils.replaceAll runs over the whole builder at once, so only the
 * newest entry still holds a placeholder. The fields are rebuilt by each generate call and shared
 * between calls, so one instance must not run generate concurrently.
 */
public class Makefile implements IMakefileConst {
	private IProjectContentDescriptor projectContentDesc;
	private ManageFileContent manageFile;
	private StringBuilder fileContent;
	private StringBuilder userObjectList;
	private StringBuilder userObjectPrintfCmd;
	private StringBuilder addLibraryExtractFilesCmd;
	private StringBuilder addLibraryFilesCmd;
	private StringBuilder userCompilerFilesRules;

	// Debug message formats
	private static int DEBUG_LINE_FORMAT_DEFAULT = 0;
	/**
	 * STARS_BORDER_ONLY puts a star at each end of a space-padded line, STARS also fills the
	 * padding with stars, and DEFAULT uses spaces only.
	 */
	private static int DEBUG_LINE_FORMAT_STARS_BORDER_ONLY = 1;
	private static int DEBUG_LINE_FORMAT_STARS = 2;


	/**
	 * Create a new instance to process makefile
	 * @param project the project related to this makefile
	 * @param projectContentDesc the project descriptor
	 */
	public Makefile(IProject project, IProjectContentDescriptor projectContentDesc) {
		this.projectContentDesc = projectContentDesc;
		manageFile = new ManageFileContent(project);
	}


	/**
	 * Generate the makefile for a tool-chain
	 * @param subProjectName the name of the sub-project
	 * @param configName the configuration name
	 * @throws CoreException
	 */
	public void generate(String subProjectName, String configName) throws CoreException {
		// Get the descriptor and the sub-project type
		ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
		// The "type" and "cpuMode" attributes are dereferenced without a null check, so every
		// descriptor must define them.
		String subProjectType = subProjectDesc.getAttribute("type");

		// Get the configuration and the toolchain
		IU32ConfigDescriptor configDesc = projectContentDesc.getConfig(configName);
		IToolChain toolchain = projectContentDesc.getConfig(configName).getToolChain();

		// Get the template
		String templateFileName = null;
		// Resource modules pick their template before the toolchain does: GnuWin32 has its own and
		// all other toolchains share one. For the other types the toolchain decides, and standard
		// and common modules share the module template.
		if (subProjectType.equals("resourceModule")) {
			if (toolchain instanceof GnuWin32ToolChain) {
				templateFileName = "gnuwin32_resource_makefile.txt";
			} else {
				templateFileName = "resource_makefile.txt";
			}
		}
		else if (toolchain instanceof AbstractGnuArmToolChain) {
			if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule"))) {
				templateFileName = "gnuarm_module_makefile.txt";
			}
			else if (subProjectType.equals("library")) {
				templateFileName = "gnuarm_library_makefile.txt";
			}
		}
		else if (toolchain instanceof ArmSdtToolChain) {
			if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule"))) {
				templateFileName = "armsdt_module_makefile.txt";
			}
			else if (subProjectType.equals("library")) {
				templateFileName = "armsdt_library_makefile.txt";
			}
		}
		// GNU WIN 32 toolchain
		else if (toolchain instanceof GnuWin32ToolChain) {
			if (subProjectType.equals("standardModule")
			||  subProjectType.equals("commonModule")) {
				templateFileName = "gnuwin32_module_makefile.txt";
			}
			else if (subProjectType.equals("library")) {
				templateFileName = "gnuwin32_library_makefile.txt";
			}
		}
		fileContent = new StringBuilder(ManageFileContent.getFileContent(0, null, templateFileName));

		// Build a list for makefile filter
		List<String> delim = new ArrayList<String>();
		// Each name added to delim selects a named optional part of the template for the filter
		// below.
		if ( subProjectType.equals("standardModule")
		||   subProjectType.equals("commonModule") ) {
			// Modules always add their inter-module link method, which is "linkInterModuleByObj"
			// when unset.
			String interModuleLinkMethod = configDesc.getAttribute("linkInterModuleMethod", "linkInterModuleByObj");
			delim.add(interModuleLinkMethod);
		}
		if (subProjectType.equals("commonModule")) {
			delim.add("commonModule");
		}
		if (subProjectName.equals("MainModule")) {
			delim.add("MainModule");
		}

		// Add the signing box / key used part of the makefile
		boolean useSigningbox = configDesc.getAttributeBoolean("useSigningBox", false);
		// Exactly one of "signingBox" and "keyUsed" is always added.
		if (useSigningbox) {
			delim.add("signingBox");
		} else {
			delim.add("keyUsed");
		}

		// Add the Cpu mode part of the makefile
		if (configDesc.getAttribute("cpuMode").equals("thumb")) {
			delim.add("thumb");
		}

		// Add the use of multithread safe library if enabled
		if ((toolchain instanceof AbstractGnuArmToolChain) && configDesc.getAttributeBoolean("enableCPPExceptions", false)
		 &&  configDesc.getAttributeBoolean("multiTaskSelected", false)) {
			// enable use of multithread safe library if 'Enable C++ exceptions' and 'Enable multi-tasking'
			// are enabled
			delim.add("useGnuArmLibgccThreadSafe");
		}

		// GNU Win32 options
		if (toolchain instanceof GnuWin32ToolChain) {
			// Add ingedev5 format part of the makefile
			if (configDesc.getAttributeBoolean("ingedev5Format", false)) {
				delim.add("IngeDev5Format");
			}

			// Add priority of native include paths
			if ((  (subProjectType.equals("standardModule"))
				|| (subProjectType.equals("commonModule"))
				|| (subProjectType.equals("library")))
			&&  configDesc.getAttributeBoolean("useCompilerNativeIncs", false)
			&&  configDesc.getAttributeBoolean("setNativeIncsHighPriority", true)) {
				// Added only when native includes are used and setNativeIncsHighPriority is true
				// or unset.
				delim.add("systemIncludesWithLowPriority");
			}
		}
		fileContent = MakefileUtils.filterOutMakefile(fileContent, ArrayUtils.toArray(delim, String.class));

		// Replace General fields
		StringUtils.replaceAll(fileContent, "%MAKEFILE_FILE_NAME%", "makefile.mk");
		StringUtils.replaceAll(fileContent, "%PROJECT_NAME%", projectContentDesc.getName());
		StringUtils.replaceAll(fileContent, "%SUB_PROJECT_NAME%", subProjectName);
		StringUtils.replaceAll(fileContent, "%CONFIG_NAME%", configName);
		StringUtils.replaceAll(fileContent, "%TARGET_FILE_NAME%", projectContentDesc.getModuleBinaryName(configName, subProjectName));
		StringUtils.replaceAll(fileContent, "%BIN_DIR%", "Bin");
		StringUtils.replaceAll(fileContent, "%OBJ_DIR%", "Obj");

		// Parse and replace the sources objects rules list
		if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule")) || (subProjectType.equals("library"))) {
			// Update the paths for other project's linked files
			updateAdditionalLinkedLibPathes(subProjectDesc, configName);
			updateAdditionalSystLibPathes(configDesc, subProjectDesc);

			// This must run before the toolchain-specific update below, because the ARM SDT update
			// inserts userObjectPrintfCmd into the template.
			buildObjectRulesList(toolchain, subProjectDesc);
			StringUtils.replaceAll(fileContent, "%USER_OBJECT_LIST%", userObjectList);
			StringUtils.replaceAll(fileContent, "%COMPILER_FILES_RULES%", userCompilerFilesRules);

			// Parse and replace the include paths list
			StringUtils.replaceAll(fileContent, "%USER_INCLUDES_PATH%", buildUserIncPathes(configDesc));

			// Get and replace the default defines
			StringUtils.replaceAll(fileContent, "%DEFAULT_DEFINE%", new StringBuilder("-D").append(configDesc.getDefaultDefine()));
			StringUtils.replaceAll(fileContent, "%USER_DEFINES%", U32MakefileUtils.buildDefinesForMakefile(projectContentDesc, configName, configDesc.getUserDefinesForToolChain()));

			// Replace the reference to OS variables file
			String osVersion = projectContentDesc.getAttribute("u32OsVersion");
			// A null, empty or "DEFAULT" version selects default_osVars.mk; any other value V
			// selects V_osVars.mk.
			if ((osVersion != null) && (!osVersion.equals("")) && (!osVersion.equals("DEFAULT"))) {
				StringUtils.replaceAll(fileContent, "%OS_VARS_MK_FILE%", new StringBuilder(osVersion).append("_osVars.mk"));
			} else {
				StringUtils.replaceAll(fileContent, "%OS_VARS_MK_FILE%", "default_osVars.mk");
			}

			// Parse and replace the include path for additional makefile
			List<AdditionalMakeFile> additionalMkFiles = projectContentDesc.getAdditionalMakeFiles(subProjectName, configName);
			StringUtils.replaceAll(fileContent, "%ADDITIONAL_MK_FILES%", buildAdditionalMakeFilesIncludes(additionalMkFiles));

			// Replace the 'projects.vars' include path
			IU32Project u32Project = CorePlugin.getU32Project(projectContentDesc.getProject());
			StringBuilder includedProjectsVarsMk = new StringBuilder();
			// The project's own vars file is included first, then one per dependent project, each
			// on its own line.
			includedProjectsVarsMk.append("include ").append(U32ProjectsVars.getProjectVarMkFileName(u32Project.getName()));
			includedProjectsVarsMk.append(StringConstants.LINE_SEPARATOR);
			for (IProject addedProj : u32Project.getDependentProjects()) {
				includedProjectsVarsMk.append("include ").append(U32ProjectsVars.getProjectVarMkFileName(addedProj.getName()));
				includedProjectsVarsMk.append(StringConstants.LINE_SEPARATOR);
			}
			StringUtils.replaceAll(fileContent, "%PROJECTS_VARS_MK_FILE%", includedProjectsVarsMk);
		}

		// specific for modules and library
		if (subProjectType.equals("standardModule") || subProjectType.equals("commonModule")) {
			// Update the paths for additional common modules
			updateAddedCommonModules(toolchain, subProjectDesc, configName);

			// Parse and replace the inter module objects list
			ISubProjectDescriptor interModLibDesc = projectContentDesc.getSubProject("InterModuleLib");
			StringUtils.replaceAll(fileContent, "%INTER_MODULE_OBJS%", buildInterModObjs(subProjectDesc, configName, interModLibDesc));

		} else if (subProjectType.equals("library")) {
			// Archive step for all objects
			updateUserObjectArchiveCmd(toolchain, subProjectDesc, configName);

			// Extract and insert step for additional linked libraries of other projects and additional system libraries
			addLibraryFilesCmd = new StringBuilder();
			// These builders exist only for libraries. The two calls below fill them, with linked
			// libraries of other projects before system libraries.
			addLibraryExtractFilesCmd = new StringBuilder();
			addAdditionalLinkedLibRules(toolchain, subProjectDesc, configName);
			addAdditionalSystLibRules(configDesc, subProjectDesc);
			StringUtils.replaceAll(fileContent, "%ADD_LIB_FILES_EXTRACT_CMD_LINES%", addLibraryExtractFilesCmd);
			StringUtils.replaceAll(fileContent, "%ADD_LIB_FILES_CMD_LINES%", addLibraryFilesCmd);
			StringUtils.replaceAll(fileContent, "%ADD_LIBS_OBJ_DIR%", "_addLibsObj");
		} else {
			// for resource_module
			StringUtils.replaceAll(fileContent, "%XML_RESOURCE_FILE_PATH%", IU32DefaultNames.XML_RESOURCE_FILE_PATH.toString());
		}

		// Update the toolchain information (AS, LD, CC and AR)
		if (toolchain instanceof AbstractGnuArmToolChain) {
			updateGnuArmMakefileContent(toolchain, subProjectDesc, configDesc, useSigningbox);
		} else if (toolchain instanceof ArmSdtToolChain) {
			updateArmSdtMakefileContent(toolchain, subProjectDesc, configDesc, useSigningbox);
		} else if (toolchain instanceof GnuWin32ToolChain) {
			updateGnuWin32MakefileContent(subProjectDesc, configDesc);
		}

		// Save the file if the content is different than the content on the disk
		IPath filePath = new Path(subProjectName).append(configName).append("makefile.mk");
		// The file is written only when its content differs, so an unchanged makefile keeps its
		// file and modification time on disk.
		if (!manageFile.isSameFileContent(filePath, fileContent.toString())) {
			manageFile.setFileContent(filePath, false, fileContent.toString());
		}
	}


	/**
	 * Update fields related to GNUARM toolchain
	 * @param toolchain the toolchain related to the makefile
	 * @param subProjectDesc the sub-project descriptor
	 * @param configDesc the configuration descriptor
	 * @param useSigningBox indicates if the signing box is used
	 * @throws CoreException
	 */
	private void updateGnuArmMakefileContent(IToolChain toolchain, ISubProjectDescriptor subProjectDesc, IU32ConfigDescriptor configDesc, boolean useSigningBox) throws CoreException {
		String subProjectType = subProjectDesc.getAttribute("type");
		if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule"))) {
			StringUtils.replaceAll(fileContent, "%MODULE_TYPE%", subProjectType);
			if (projectContentDesc.isModuleRenumberingManaged()) {
				StringUtils.replaceAll(fileContent, "%MODULE_REN_MODE%", "auto");
			} else {
				StringUtils.replaceAll(fileContent, "%MODULE_REN_MODE%", "manu");
			}

			// Get the next standard module name
			String nextModuleName = "";
			if (subProjectType.equals("standardModule")) {
				int nbStdModules = projectContentDesc.getStandardModulesNb();
				// The standard module whose index equals the number of standard modules is the
				// last one and gets an empty next name. Otherwise the standard module with index +
				// 1 is used: with three standard modules, index 2 gives the name of index 3. If
				// none matches, the name stays empty.
				if (subProjectDesc.getIndex() != nbStdModules) {
					for (ISubProjectDescriptor subPrjDesc : projectContentDesc.getSubProjectsDescr()) {
						if ((subPrjDesc.getAttribute("type").equals("standardModule")) && (subPrjDesc.getIndex() == subProjectDesc.getIndex()+1)) {
							nextModuleName = subPrjDesc.getName();
						}
					}
				}
			}
			StringUtils.replaceAll(fileContent, "%NEXT_MOD_NAME%", nextModuleName);
			// The header, address-space and code sizes are copied from the sub-project attributes
			// as text, without checks.
			StringUtils.replaceAll(fileContent, "%HEADER_MAX_SIZE%", subProjectDesc.getAttribute("headerSize"));
			StringUtils.replaceAll(fileContent, "%MODULE_MAX_SIZE%", subProjectDesc.getAttribute("addrSpaceSize"));
			StringUtils.replaceAll(fileContent, "%CODE_MAX_SIZE%", subProjectDesc.getAttribute("codeSize"));
			StringUtils.replaceAll(fileContent, "%CONFIG_FILE_NAME%", projectContentDesc.getConfigFileName(configDesc.getName()));
			StringUtils.replaceAll(fileContent, "%MAPPING_DEF_NAME%", "mapping.def");
			StringUtils.replaceAll(fileContent, "%CFG_DIR%", "Cfg");
			StringBuilder defaultLinkerOptions = new StringBuilder( GnuArmToolchainOptionsManager.getDefaultLinkerOptions().trim());
			// The linker map file goes to $(INTER_MAP_FILE), appended after the default options.
			defaultLinkerOptions.append(" -Map $(INTER_MAP_FILE)");
			StringUtils.replaceAll(fileContent, "%DEFAULT_LD_OPTIONS%", defaultLinkerOptions);
			// The flag is true only for MainModule.
			StringUtils.replaceAll(fileContent, "%USER_LD_OPTIONS%", GnuArmToolchainOptionsManager.getUserLinkerOptions(configDesc, subProjectDesc.getName().equals("MainModule")).trim());

			String heapSizeKb = configDesc.getAttribute("heapSize");
			StringUtils.replaceAll(fileContent, "%HEAP_SIZE%", heapSizeKb);

		} else if (subProjectType.equals("library")) {
			StringUtils.replaceAll(fileContent, "%DEFAULT_AR_OPTIONS%", GnuArmToolchainOptionsManager.getDefaultArchiverOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_AR_OPTIONS%", GnuArmToolchainOptionsManager.getUserArchiverOptions().trim());

			// Insert a debug message if there is an auth debug library
			StringUtils.replaceAll(fileContent, "%PRINT_DEBUG_MESSAGE%", getDebugMessage(subProjectDesc, configDesc));
		} else {
			// for resource_module
			StringUtils.replaceAll(fileContent, "%CONFIG_FILE_NAME%", projectContentDesc.getConfigFileName(configDesc.getName()));
			// Resource modules get the toolchain descriptor ID as compiler type, while
			// %GNUARM_COMPILER_TYPE% is always "gnuArm".
			StringUtils.replaceAll(fileContent, "%COMPILER_TYPE%", toolchain.getDescriptorID());
			StringUtils.replaceAll(fileContent, "%GNUARM_COMPILER_TYPE%", "gnuArm");
		}

		if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule")) || (subProjectType.equals("library"))) {
			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%", GnuArmToolchainOptionsManager.getDefaultCompilerOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%", GnuArmToolchainOptionsManager.getUserCompilerOptions(configDesc).trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%", GnuArmToolchainOptionsManager.getDefaultAssemblerOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%", GnuArmToolchainOptionsManager.getUserAssemblerOptions(configDesc).trim());
			// Produces "--defsym NAME=1", where NAME is the configuration's default define.
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_DEFINE%", new StringBuilder("--defsym ").append(configDesc.getDefaultDefine()).append("=1"));
			StringUtils.replaceAll(fileContent, "%USER_AS_DEFINES%", U32MakefileUtils.buildGnuAsmDefinesForMakefile(projectContentDesc, configDesc.getName(), configDesc.getUserDefinesForToolChain()));
		}
		// The condition groups as (no signing box and standard module) or common module or
		// resource module. Common and resource modules therefore always get the key name and
		// number. The ARM SDT update uses the same rule.
		if ((!useSigningBox && subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule")) || (subProjectType.equals("resourceModule"))) {
			String keyName = configDesc.getAttribute("keyName");
			StringUtils.replaceAll(fileContent, "%KEY_NAME%", keyName);
			String keyNumber = configDesc.getAttribute("keyNb");
			StringUtils.replaceAll(fileContent, "%KEY_NUM%", keyNumber);
		}
	}


	/**
	 * Update fields related to ARMSDT toolchain
	 * @param toolchain the toolchain related to the makefile
	 * @param subProjectDesc the sub-project descriptor
	 * @param configDesc the configuration descriptor
	 * @param useSigningBox indicates if the signing box is used
	 * @throws CoreException
	 */
	private void updateArmSdtMakefileContent(IToolChain toolchain, ISubProjectDescriptor subProjectDesc, IU32ConfigDescriptor configDesc, boolean useSigningBox) throws CoreException {
		String subProjectType = subProjectDesc.getAttribute("type");
		if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule"))) {
			StringUtils.replaceAll(fileContent, "%MODULE_TYPE%", subProjectType);
			if (projectContentDesc.isModuleRenumberingManaged()) {
				StringUtils.replaceAll(fileContent, "%MODULE_REN_MODE%", "auto");
			} else {
				StringUtils.replaceAll(fileContent, "%MODULE_REN_MODE%", "manu");
			}

			// Get the next standard module name
			String nextModuleName = "";
			if (subProjectType.equals("standardModule")) {
				int nbStdModules = projectContentDesc.getStandardModulesNb();
				if (subProjectDesc.getIndex() != nbStdModules) {
					for (ISubProjectDescriptor subPrjDesc : projectContentDesc.getSubProjectsDescr()) {
						if ((subPrjDesc.getAttribute("type").equals("standardModule")) && (subPrjDesc.getIndex() == subProjectDesc.getIndex()+1)) {
							nextModuleName = subPrjDesc.getName();
						}
					}
				}
			}
			StringUtils.replaceAll(fileContent, "%NEXT_MOD_NAME%", nextModuleName);
			StringUtils.replaceAll(fileContent, "%HEADER_MAX_SIZE%", subProjectDesc.getAttribute("headerSize"));
			StringUtils.replaceAll(fileContent, "%MODULE_MAX_SIZE%", subProjectDesc.getAttribute("addrSpaceSize"));
			StringUtils.replaceAll(fileContent, "%CODE_MAX_SIZE%", subProjectDesc.getAttribute("codeSize"));

			// Get the entry address of the module (unknown for the main module)
			StringBuilder entryAddress = new StringBuilder("0x????????");
			if (!subProjectDesc.getName().equals("MainModule")) {
				entryAddress = getCommonModuleStartAddress(subProjectDesc, configDesc);
			}
			StringUtils.replaceAll(fileContent, "%ENTRY_ADDR%", entryAddress);

			StringUtils.replaceAll(fileContent, "%CONFIG_FILE_NAME%", projectContentDesc.getConfigFileName(configDesc.getName()));
			StringUtils.replaceAll(fileContent, "%MAPPING_DEF_NAME%", "mapping.def");
			StringUtils.replaceAll(fileContent, "%CFG_DIR%", "Cfg");
			StringUtils.replaceAll(fileContent, "%DEFAULT_LD_OPTIONS%", ArmSdtToolchainOptionsManager.getDefaultLinkerOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_LD_OPTIONS%", ArmSdtToolchainOptionsManager.getUserLinkerOptions(configDesc).trim());

			String heapSizeKb = configDesc.getAttribute("heapSize");
			StringUtils.replaceAll(fileContent, "%HEAP_SIZE%", heapSizeKb);

			StringUtils.replaceAll(fileContent, "%LINK_FILE_SRC_OBJS%", userObjectPrintfCmd);

			// Parse and replace the inter module objects list
			ISubProjectDescriptor interModLibDesc = projectContentDesc.getSubProject("InterModuleLib");
			// Besides the plain list filled in by generate, the inter-module objects are written
			// here as link-file printf lines.
			StringUtils.replaceAll(fileContent, "%LINK_FILE_INTER_MOD_OBJS%", buildInterModObjsPrintfCmd(subProjectDesc, configDesc.getName(), interModLibDesc));

		} else if (subProjectType.equals("library")) {
			StringUtils.replaceAll(fileContent, "%DEFAULT_AR_OPTIONS%", ArmSdtToolchainOptionsManager.getDefaultArchiverOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_AR_OPTIONS%", ArmSdtToolchainOptionsManager.getUserArchiverOptions().trim());

			// Insert a debug message if there is an auth debug library
			StringUtils.replaceAll(fileContent, "%PRINT_DEBUG_MESSAGE%", getDebugMessage(subProjectDesc, configDesc));
		} else {
			// for resource_module
			StringUtils.replaceAll(fileContent, "%CONFIG_FILE_NAME%", projectContentDesc.getConfigFileName(configDesc.getName()));
			StringUtils.replaceAll(fileContent, "%COMPILER_TYPE%", toolchain.getDescriptorID());
			StringUtils.replaceAll(fileContent, "%GNUARM_COMPILER_TYPE%", "gnuArm");
		}
		if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule")) || (subProjectType.equals("library"))) {
			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%", ArmSdtToolchainOptionsManager.getDefaultCompilerOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%", ArmSdtToolchainOptionsManager.getUserCompilerOptions(configDesc).trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%", ArmSdtToolchainOptionsManager.getDefaultAssemblerOptions().trim());
			// Unlike GNU ARM, the user assembler options here do not depend on the configuration,
			// and the assembler define placeholders are not handled for ARM SDT.
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%", ArmSdtToolchainOptionsManager.getUserAssemblerOptions().trim());
		}
		if ((!useSigningBox && subProjectType.equals("standardModule"))  || (subProjectType.equals("commonModule")) || (subProjectType.equals("resourceModule"))) {
			String keyName = configDesc.getAttribute("keyName");
			StringUtils.replaceAll(fileContent, "%KEY_NAME%", keyName);
			String keyNumber = configDesc.getAttribute("keyNb");
			StringUtils.replaceAll(fileContent, "%KEY_NUM%", keyNumber);
		}
	}


	/**
	 * Update fields related to GNU WIN 32 toolchain
	 * @param subProjectDesc the sub-project descriptor
	 * @param configDesc the configuration descriptor
	 * @throws CoreException
	 */
	private void updateGnuWin32MakefileContent(ISubProjectDescriptor subProjectDesc, IU32ConfigDescriptor configDesc) throws CoreException {
		String subProjectType = subProjectDesc.getAttribute("type");

		if (subProjectType.equals("standardModule")|| (subProjectType.equals("commonModule"))) {
			StringUtils.replaceAll(fileContent, "%U32_SIMU_LIB_FILE_NAME%", "U32Simulation.lib");
			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_LD_OPTIONS%", GnuWin32ToolchainOptionsManager.getDefaultLinkerOptions().trim());
			// assembled module exports file with user ld options
			StringBuilder userLinkerOptions = new StringBuilder(GnuWin32ToolchainOptionsManager.getUserLinkerOptions(configDesc).trim());
			// The export definition file is appended after the user options. IngeDev5 format
			// always uses the simulation exports file; otherwise MainModule and all other modules
			// each use their own.
			if (configDesc.isIngedev5Format()) {
				userLinkerOptions.append(" -d $(GNU_WIN32_DEFAULT_SRC_PATH)/ingedev5SimuModuleExports.def");
			} else {
				if (subProjectDesc.getName().equals("MainModule")) {
					userLinkerOptions.append(" -d $(GNU_WIN32_DEFAULT_SRC_PATH)/mainModuleExports.def");
				} else {
					userLinkerOptions.append(" -d $(GNU_WIN32_DEFAULT_SRC_PATH)/otherModuleExports.def");
				}
			}

			StringUtils.replaceAll(fileContent, "%USER_CC_LD_OPTIONS%", userLinkerOptions);
		} else if (subProjectType.equals("library")) {
			StringUtils.replaceAll(fileContent, "%DEFAULT_AR_OPTIONS%", GnuWin32ToolchainOptionsManager.getDefaultArchiverOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_AR_OPTIONS%", GnuWin32ToolchainOptionsManager.getUserArchiverOptions().trim());
		}

		if ((subProjectType.equals("standardModule")) || (subProjectType.equals("commonModule"))
			|| (subProjectType.equals("library"))) {
			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%", GnuWin32ToolchainOptionsManager.getDefaultCompilerOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%", GnuWin32ToolchainOptionsManager.getUserCompilerOptions(configDesc).trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%", GnuWin32ToolchainOptionsManager.getDefaultAssemblerOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%", GnuWin32ToolchainOptionsManager.getUserAssemblerOptions().trim());
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_DEFINE%", new StringBuilder("--defsym ").append(configDesc.getDefaultDefine()).append("=1"));
			StringUtils.replaceAll(fileContent, "%USER_AS_DEFINES%", U32MakefileUtils.buildGnuAsmDefinesForMakefile(projectContentDesc, configDesc.getName(), configDesc.getUserDefinesForToolChain()));
		}
	}


	/**
	 * Parse and replace the include paths list
	 * @param configDesc the configuration descriptor
	 * @return the include paths in StringBuilder format
	 */
	private StringBuilder buildUserIncPathes(IU32ConfigDescriptor configDesc) {
		// Each path becomes one line `-I"path" \`, with backslashes turned into slashes. Lines are
		// separated, but the last one still ends with the continuation. The paths "inc" and
		// "$(X)\h" give `-I"inc" \` and `-I"$(subst \ , ,$(X)/h)" \`. An empty list yields a lone
		// "\".
		String[] userIncPathList = configDesc.getUserIncs();
		StringBuilder userIncPathes = new StringBuilder();

		for (int idx=0, i=0; idx<userIncPathList.length; idx++,i++) {
			String userIncPath = userIncPathList[idx];
			userIncPathes.append("-I\"%INC_PATH%\"").append(" \\");
			String listElement = userIncPath.replace('\\', '/');
			// handle also string with variable (project location for example)
			StringBuilder incPath = new StringBuilder(listElement);

			// A path holding a variable reference is wrapped in a make subst call rather than
			// written as is.
			if (listElement.indexOf("$") != -1) {
				incPath = new StringBuilder("$(subst \\ , ,").append(listElement).append(")");
			}
			StringUtils.replaceAll(userIncPathes, "%INC_PATH%", incPath);

			if (i != userIncPathList.length-1) {
				userIncPathes.append(StringConstants.LINE_SEPARATOR);
			}
		}
		if (userIncPathes.length() == 0) {
			userIncPathes = new StringBuilder("\\");
		}
		return userIncPathes;
	}


	/**
	 * Update the paths for the additional system library files
	 * @param configDesc the configuration descriptor
	 * @param subProjectDesc the sub-project descriptor
	 * @throws CoreException
	 */
	private void updateAdditionalSystLibPathes(IU32ConfigDescriptor configDesc, ISubProjectDescriptor subProjectDesc) throws CoreException {
		// Get the tool-chain
		IToolChain toolchain = configDesc.getToolChain();

		// Each system library becomes "<toolchain lib path variable>/<name> \", with backslashes
		// turned into slashes and spaces escaped as "\ ". A sub-project without this
		// configuration, or without libraries, gives a lone "\".
		ISubProjectConfigDescriptor subProjectConfigDesc = subProjectDesc.getConfig(configDesc.getName());

		StringBuilder systemLibPathes = new StringBuilder();

		if (subProjectConfigDesc != null) {
			String systemLibList[] = subProjectConfigDesc.getSysLibs();

			for (int idx=0, i=0; idx<systemLibList.length; idx++,i++) {
				String systemLib = systemLibList[idx];
				if (toolchain instanceof AbstractGnuArmToolChain) {
					systemLibPathes.append("$(GNU_ARM_SYS_LIB_PATH)/%SYS_LIB_NAME%");
				} else if (toolchain instanceof ArmSdtToolChain) {
					systemLibPathes.append("$(ARM_SDT_SYS_LIB_PATH)/%SYS_LIB_NAME%");
				}
				// gnuwin32 toolchain
				else if (toolchain instanceof GnuWin32ToolChain) {
					systemLibPathes.append("$(SIMULATION_SYS_LIB_PATH)/%SYS_LIB_NAME%");
				}

				String listElement = systemLib.replace('\\', '/');
				listElement = listElement.replace(" ", "\\ ");

				StringUtils.replaceAll(systemLibPathes, "%SYS_LIB_NAME%", listElement);
				systemLibPathes.append(" \\");
				if (i != systemLibList.length-1) {
					systemLibPathes.append(StringConstants.LINE_SEPARATOR);
				}
			}
		}
		// libgcc.a is added for GNUWIN32 libraries in IngeDev5 format, except the inter module library
		if (subProjectDesc.getAttribute("type").equals("library")
		&& (toolchain instanceof GnuWin32ToolChain) && !subProjectDesc.getName().equals("InterModuleLib")
		&& configDesc.getAttributeBoolean("ingedev5Format", false)) {
			if (systemLibPathes.length() != 0) {
				systemLibPathes.append(StringConstants.LINE_SEPARATOR);
			}
			systemLibPathes.append("$(GNUWIN32_LIB_PATH)/gcc/mingw32/3.4.5/libgcc.a");
			systemLibPathes.append(StringConstants.LINE_SEPARATOR);
		}

		if (systemLibPathes.length()==0) {
			systemLibPathes= new StringBuilder("\\");
		}
		StringUtils.replaceAll(fileContent, "%ADDITIONAL_SYST_LIBS%", systemLibPathes);
	}

	/**
	 * Update the rules for the additional system library files
	 * @param configDesc the configuration descriptor
	 * @param subProjectDesc the sub-project descriptor
	 * @throws CoreException
	 */
	private void addAdditionalSystLibRules(IU32ConfigDescriptor configDesc, ISubProjectDescriptor subProjectDesc) throws CoreException {
		// Get the tool-chain
		IToolChain toolchain = configDesc.getToolChain();

		// Called only for libraries. For each system library an extract command and an archive-add
		// command are appended to separate builders, and %LIB_PATH_NAME% in both is resolved at
		// once to the same path used for the library list. GnuWin32 uses the GNU templates.
		ISubProjectConfigDescriptor subProjectConfigDesc = subProjectDesc.getConfig(configDesc.getName());

		StringBuilder systemLibPathName =  new StringBuilder();

		if (subProjectConfigDesc != null) {
			String systemLibList[] = subProjectConfigDesc.getSysLibs();

			for (String systemLib : systemLibList) {
				if (toolchain instanceof AbstractGnuArmToolChain) {
					systemLibPathName = new StringBuilder("$(GNU_ARM_SYS_LIB_PATH)/%SYS_LIB_NAME%");
					addLibraryFilesCmd.append(T_GNU_ARCHIVE_ADD_LIB_CMD);
					addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
				} else if (toolchain instanceof ArmSdtToolChain) {
					systemLibPathName = new StringBuilder("$(ARM_SDT_SYS_LIB_PATH)/%SYS_LIB_NAME%");
					addLibraryFilesCmd.append(IMakefileConst.T_ARM_SDT_ARCHIVE_ADD_LIB_CMD);
					addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_ARM_SDT_EXTRACT_ADD_LIB_CMD);
				}
				// gnuwin32 toolchain
				else if (toolchain instanceof GnuWin32ToolChain) {
					systemLibPathName = new StringBuilder("$(SIMULATION_SYS_LIB_PATH)/%SYS_LIB_NAME%");
					addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
					addLibraryFilesCmd.append(T_GNU_ARCHIVE_ADD_LIB_CMD);
				}

				String listElement = systemLib.replace('\\', '/');
				listElement = listElement.replace(" ", "\\ ");

				StringUtils.replaceAll(systemLibPathName, "%SYS_LIB_NAME%", listElement);

				StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", systemLibPathName);
				StringUtils.replaceAll(addLibraryFilesCmd, "%LIB_PATH_NAME%", systemLibPathName);
			}
		}
		// libgcc.a is added for GNUWIN32 libraries in IngeDev5 format, except the inter module library
		if ((toolchain instanceof GnuWin32ToolChain) && !subProjectDesc.getName().equals("InterModuleLib")
				 &&  configDesc.getAttributeBoolean("ingedev5Format", false)) {
			addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
			StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", "$(GNUWIN32_LIB_PATH)/gcc/mingw32/3.4.5/libgcc.a");
			addLibraryFilesCmd.append(T_GNU_ARCHIVE_ADD_LIB_CMD);
			StringUtils.replaceAll(addLibraryFilesCmd, "%LIB_PATH_NAME%", "$(GNUWIN32_LIB_PATH)/gcc/mingw32/3.4.5/libgcc.a");
		}
	}



	/**
	 * Get the list of objects for makefile template files
	 * @param toolchain the toolchain related to the makefile
	 * @param subProjectDesc the sub-project descriptor
	 * @throws CoreException
	 */
	private void buildObjectRulesList(IToolChain toolchain, ISubProjectDescriptor subProjectDesc) throws CoreException {
		// Get the sources
		String[] srcFileList = subProjectDesc.getSources().getFileNamesForMakefile();

		// All three builders are reset on each call, and a null source list leaves them empty.
		// Files of type 0 are ignored, type 2 is handled as C++, and type 3 gets assembler command
		// lines.
		userObjectList = new StringBuilder();
		userObjectPrintfCmd = new StringBuilder();
		userCompilerFilesRules = new StringBuilder();
		if (srcFileList == null) return;

		// Process the sources
		int i = 0;
		for (String srcFile : srcFileList) {
			int fileType = FileGeneratorUtils.getSourceFileType(srcFile);
			if (fileType != 0) {
				String fileNameRoot = FileGeneratorUtils.getFileNameRoot(srcFile);
				fileNameRoot = fileNameRoot.replace(" ", "\\ ");

				// List of all objects for extracting step of external libraries
				userObjectList.append(GenericMakefileConsts.T_OBJECT_LINE).append(" \\");
				StringUtils.replaceAll(userObjectList, "%SRC_FILE_NAME%", fileNameRoot);

				StringBuilder objPathName = new StringBuilder("$(OBJ_PATH)/").append(fileNameRoot).append(".o");
				// List of individual printf for each object file
				String sourceFile = srcFile.replace('\\', '/');
				// Arm object file list
				if (toolchain instanceof ArmSdtToolChain && sourceFile.contains(" ")) {
					// Show an error when there is a space in file name
					userObjectPrintfCmd.append(GenericMakefileConsts.T_SPACE_IN_FILE_NAME_ARM_LINKER_ERROR);
					// With ARM SDT, a source path containing a space gets an error line naming the
					// file instead of a link-file object entry.
					String srcPathName = sourceFile;
					StringUtils.replaceAll(userObjectPrintfCmd, "%SRC_FILE_PATH_NAME%", srcPathName);
				}
				else {
					userObjectPrintfCmd.append(GenericMakefileConsts.T_LINK_FILE_OBJ_LINE);
					StringUtils.replaceAll(userObjectPrintfCmd, "%OBJ_FILE_PATH_NAME%", objPathName);
				}

				// List of compilation rules for each differents file
				userCompilerFilesRules.append(GenericMakefileConsts.T_COMPILATION_INCLUDE_DEP_FILE);
				if (toolchain instanceof AbstractGnuArmToolChain) {
					userCompilerFilesRules.append(T_GNU_COMPILATION_RULE);
				}
				else if (toolchain instanceof ArmSdtToolChain) {
					userCompilerFilesRules.append(GenericMakefileConsts.T_ARM_SDT_COMPILATION_RULE_HEADER);
					if (fileType == 2) {
						// warns user when compiling cpp
						userCompilerFilesRules.append(GenericMakefileConsts.T_CPP_FILE_ARM_COMPILER_ERROR);
					}
					else {
						userCompilerFilesRules.append(GenericMakefileConsts.T_ARM_SDT_COMPILATION_RULE_BODY);
					}
				}
				// GNU Toolchain
				else if (toolchain instanceof GnuWin32ToolChain) {
					userCompilerFilesRules.append(T_GNU_COMPILATION_RULE);
				}

				// The display placeholder gets the path with its spaces intact. Spaces are escaped
				// only afterwards, for the path make reads; swapping these steps would show
				// backslashes in messages.
				StringUtils.replaceAll(userCompilerFilesRules, "%SRC_FILE_NAME%", fileNameRoot);
				StringUtils.replaceAll(userCompilerFilesRules, "%DISP_SRC_FILE_PATH_NAME%", sourceFile);
				sourceFile = sourceFile.replace(" ", "\\ ");
				StringUtils.replaceAll(userCompilerFilesRules, "%SRC_FILE_PATH_NAME%", sourceFile);
				StringUtils.replaceAll(userCompilerFilesRules, "%MAKEFILE_FILE_NAME%", "makefile.mk");
				switch (fileType) {
					case 1:
					case 2: {
						if (toolchain instanceof ArmSdtToolChain) {
							// For ARM SDT only C sources get the dependency and compile lines,
							// since C++ sources already carry the error body.
							if (fileType == 1) {
								StringBuilder compilationLine = new StringBuilder(GenericMakefileConsts.C_ARM_SDT_DEPENDENCY_CMD_LINE);
								compilationLine.append(StringConstants.LINE_SEPARATOR).append(GenericMakefileConsts.ARM_SDT_DEPENDENCIES_CMD_LINE).append(StringConstants.LINE_SEPARATOR);
								compilationLine.append(GenericMakefileConsts.C_ARM_SDT_COMPILATION_CMD_LINE);
								StringUtils.replaceAll(userCompilerFilesRules, "%LANGUAGE_COMPILATION_LINE%", compilationLine);
							}
							StringUtils.replaceAll(userCompilerFilesRules, "%INTER_OPTS_FILE%", "$(INTER_CC_OPTS)");
						}
						else if ( (toolchain instanceof AbstractGnuArmToolChain)
								||(toolchain instanceof GnuWin32ToolChain)) {

							// On the GNU toolchains, -MD -MP make the compiler write a dependency
							// file with phony header targets. "-x c++" is added only to C sources
							// that must be built as C++.
							StringUtils.replaceAll(userCompilerFilesRules, "%LANGUAGE_COMPILATION_LINE%", "\t$(CC) %LANGUAGE_OPT% $(CC_OPTS) -MD -MP -o \"$@\" \"$<\"");
							StringBuilder languageOption = new StringBuilder();
							if ( fileType == 1
							  && isFileCompilationModeForcedToCpp(subProjectDesc, srcFile) ) {
								languageOption = new StringBuilder("-x c++");
							}
							StringUtils.replaceAll(userCompilerFilesRules, "%LANGUAGE_OPT%", languageOption);
						}
						break;
					}
					case 3: {
						if (toolchain instanceof ArmSdtToolChain) {
							StringBuilder compilationLine = new StringBuilder(GenericMakefileConsts.AS_ARM_SDT_COMPILATION_CMD_LINE);
							compilationLine.append(StringConstants.LINE_SEPARATOR).append(GenericMakefileConsts.ARM_SDT_DEPENDENCIES_CMD_LINE);
							StringUtils.replaceAll(userCompilerFilesRules, "%LANGUAGE_COMPILATION_LINE%", compilationLine);
							StringUtils.replaceAll(userCompilerFilesRules, "%INTER_OPTS_FILE%", "$(INTER_AS_OPTS)");
						}
						else if ( (toolchain instanceof AbstractGnuArmToolChain)
								||(toolchain instanceof GnuWin32ToolChain)) {

							StringUtils.replaceAll(userCompilerFilesRules, "%LANGUAGE_COMPILATION_LINE%", GenericMakefileConsts.AS_GNU_COMPILATION_CMD_LINE);
						}
						break;
					}
				}
				if (srcFileList.length-1 != i) {
					userObjectList.append(StringConstants.LINE_SEPARATOR);
					userObjectPrintfCmd.append(StringConstants.LINE_SEPARATOR);
					userCompilerFilesRules.append(StringConstants.LINE_SEPARATOR);
				}
				i++;
			}
		}
	}


	/**
	 * Parse and replace the archive commands list
	 * @param toolchain the tool-chain
	 * @param subProjectDesc the sub-project descriptor
	 * @param configName the configuration name of subproject
	 * @throws CoreException
	 */
	private void updateUserObjectArchiveCmd(IToolChain toolchain, ISubProjectDescriptor subProjectDesc, String configName) throws CoreException {
		int maxObjectSizePerLine = Platform.getPreferencesService().getInt(GenericCorePlugin.getPluginID(), "maxCmdLineSize", 32768, null);
		maxObjectSizePerLine -= 512; // leave a margin for archiver command options

		StringBuilder userObjectArchiveCmd = new StringBuilder();
		String archiveCmd = GenericMakefileConsts.T_AR_GNU_CMD_LINE;
		if (toolchain instanceof ArmSdtToolChain) {
			archiveCmd = GenericMakefileConsts.T_AR_ARM_SDT_CMD_LINE;
			archiveCmd = archiveCmd.replace("%DEFAULT_AR_OPTIONS%", ArmSdtToolchainOptionsManager.getDefaultArchiverOptions().trim());
		}
		String[] srcFiles = subProjectDesc.getSources().getFileNamesForMakefile();
		if (srcFiles != null && srcFiles.length > 0) {
			int commandLineObjectsSize = 0;
			StringBuilder commandLineObjects = new StringBuilder();
			boolean firstCmdLine = true;
			boolean availableRemainObjects = false;

			// Object path prefix built once for all files
			StringBuilder objPath = new StringBuilder("Obj").append("/").append(subProjectDesc.getName()).append("/").append(configName).append("/");
			for (String srcFile : srcFiles) {
				int fileType = FileGeneratorUtils.getSourceFileType(srcFile);
				if (fileType != 0) {
					String fileNameRoot = FileGeneratorUtils.getFileNameRoot(srcFile);
					fileNameRoot = fileNameRoot.replace(" ", "\\ ");

					// Do not add Inter Module objects linked file to the library (case when linked common module has no statically exported functions)
					boolean objectFileAddedToLibrary = true;
					// The object is left out when the matching standard, common or added common
					// module exports no function; the search stops at the first such match. Added
					// common modules count only if they have a parent project name and sources.
					if (subProjectDesc.getName().equals("InterModuleLib")) {
						// InterModuleLib objects are named after a module with "Lib" appended.
						// Removing every "Lib" recovers the module name, e.g. "Mod1Lib" gives
						// "Mod1".
						String subProjectName = fileNameRoot.replace("Lib", "");
						for (ISubProjectDescriptor stdMod : projectContentDesc.getStandardModules()) {
							if (stdMod.getName().equals(subProjectName)) {
								if (stdMod.getExportedFunctions().length == 0) {
									objectFileAddedToLibrary = false;
									break;
								}
							}
						}
						if (objectFileAddedToLibrary) {
							for (ISubProjectDescriptor comMod : projectContentDesc.getCommonModules()) {
								if (comMod.getName().equals(subProjectName)) {
									if (comMod.getExportedFunctions().length == 0) {
										objectFileAddedToLibrary = false;
										break;
									}
								}
							}
						}
						if (objectFileAddedToLibrary) {
							for (LinkedAddedItem addedComMod : projectContentDesc.getAddedCommonModules()) {
								if (addedComMod.getName().equals(subProjectName) && !addedComMod.getParentProjectName().equals("")
								 && addedComMod.hasSources()) // the added common module must have sources
								{
									ISubProjectDescriptor addedComModDescr = addedComMod.getProjectDescriptor().getSubProject(subProjectName);
									if (addedComModDescr.getExportedFunctions().length == 0) {
										objectFileAddedToLibrary = false;
										break;
									}
								}
							}
						}
					}

					if (objectFileAddedToLibrary) {
						// Example: "Obj/Mod1/Debug/main.o" for sub-project Mod1 and configuration
						// Debug. Escaped spaces count toward the line length.
						StringBuilder objPathName = new StringBuilder(objPath).append(fileNameRoot).append(".o");
						commandLineObjectsSize += objPathName.length();
						// Objects are split over several archive commands so that no command's
						// object list reaches maxCmdLineSize minus 512 characters (32256 with the
						// default 32768). Each object counts its path length plus one separating
						// space.
						if (commandLineObjectsSize < maxObjectSizePerLine) {
							commandLineObjects.append(objPathName);
						} else {
							// Writes the objects gathered so far as a full archive command and
							// starts a new batch with the object that did not fit. For ARM SDT,
							// the first command creates the archive and later ones insert into it.
							userObjectArchiveCmd.append(archiveCmd);
							if (toolchain instanceof ArmSdtToolChain) {
								if (firstCmdLine) {
									StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%", GenericMakefileConsts.AR_ARM_SDT_CREATE_ARCHIVE_OPT);
								} else {
									StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%", GenericMakefileConsts.AR_ARM_SDT_INSERT_IN_ARCHIVE_OPT);
								}
							}
							userObjectArchiveCmd.append(StringConstants.LINE_SEPARATOR);
							// The command is appended before %AR_OBJ_FILES% is replaced across the
							// whole builder. Earlier commands are already resolved, so only the
							// newest one still holds the placeholder.
							StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", commandLineObjects);

							commandLineObjects = new StringBuilder(objPathName);
							commandLineObjectsSize = objPathName.length();
							availableRemainObjects = true;
							firstCmdLine = false;
						}
						commandLineObjects.append(" ");
						commandLineObjectsSize++;
					}
				}
			}

			if (commandLineObjectsSize > 0) {
				userObjectArchiveCmd.append(archiveCmd);
				if (toolchain instanceof ArmSdtToolChain) {
					if (firstCmdLine) {
						StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%", GenericMakefileConsts.AR_ARM_SDT_CREATE_ARCHIVE_OPT);
					} else {
						StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%", GenericMakefileConsts.AR_ARM_SDT_INSERT_IN_ARCHIVE_OPT);
					}
				}
				// If no split happened, the last command uses $(SRC_OBJS) instead of listing
				// objects. After a split it lists only the objects of the final batch.
				if (availableRemainObjects) {
					StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", commandLineObjects);
				} else {
					StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", "$(SRC_OBJS)");
				}
			}
		}

		// No source or no object files added to library
		if (userObjectArchiveCmd.length() == 0) {
			userObjectArchiveCmd.append(archiveCmd);
			StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%", GenericMakefileConsts.AR_ARM_SDT_CREATE_ARCHIVE_OPT);
			StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", "");
		}

		StringUtils.replaceAll(fileContent, "%ARCHIVE_SRC_OBJS_LINES%", userObjectArchiveCmd);
	}


	/**
	 * Parse and replace the inter module objects list
	 * @param subProjectDesc the sub-project descriptor
	 * @param configName the configuration name
	 * @param interModSubProjectDesc the inter module library descriptor
	 * @return the linked objects in StringBuilder format
	 */
	private StringBuilder buildInterModObjs(ISubProjectDescriptor subProjectDesc, String configName, ISubProjectDescriptor interModSubProjectDesc) {
		// Only downloadable code modules get objects, and a null source list gives an empty
		// result. A standard module takes every InterModuleLib object except its own <Name>Lib; a
		// common module takes only those of the common modules it calls. Names are compared before
		// spaces are escaped. Standard module "Mod1" with configuration "Debug" and sources
		// Mod1Lib.c and Mod2Lib.c gives "Obj/InterModuleLib/Debug/Mod2Lib.o \".
		StringBuilder interModObjectList = new StringBuilder();

		// Don't add InterModuleLib object to a resource module
		if (subProjectDesc.isDownloadableCodeModule()) {
			String[] srcFileList = interModSubProjectDesc.getSources().getFileNamesForMakefile();
			if (srcFileList == null) return interModObjectList;
			String subprojType = subProjectDesc.getAttribute("type");

			for (String srcFile : srcFileList) {
				String fileNameRoot = FileGeneratorUtils.getFileNameRoot(srcFile);

				// Inter Module Lib file of subproject is not included in "Inter Mod Obs" section of makefile
				boolean doesSrcNeedToBeIncluded = false;

				if (subprojType.equals("standardModule")) {
					StringBuilder srcLibName = new StringBuilder(subProjectDesc.getName()).append("Lib");
					doesSrcNeedToBeIncluded = !fileNameRoot.equals(srcLibName.toString());
				}
				else if (subprojType.equals("commonModule")) {
					String[] commonModulesToCall = subProjectDesc.getCalledCommonModules();
					for (String commonModuleToCall : commonModulesToCall) {
						StringBuilder srcLibName = new StringBuilder(commonModuleToCall).append("Lib");
						if (fileNameRoot.equals(srcLibName.toString())) {
							doesSrcNeedToBeIncluded = true;
							break; // only the libs of called common modules are included
						}
					}
				}
				if (doesSrcNeedToBeIncluded) {
					fileNameRoot = fileNameRoot.replace(" ", "\\ ");
					interModObjectList.append("%INTER_MOD_OBJ_PATH%/%SRC_FILE_NAME%.o").append(" \\");
					StringBuilder interModObjPath = new StringBuilder("Obj").append("/").append("InterModuleLib").append("/").append(configName);
					StringUtils.replaceAll(interModObjectList, "%INTER_MOD_OBJ_PATH%", interModObjPath);
					StringUtils.replaceAll(interModObjectList, "%SRC_FILE_NAME%", fileNameRoot);
					interModObjectList.append(StringConstants.LINE_SEPARATOR);
				}
			}
		}

		return interModObjectList;
	}


	/**
	 * Parse and replace the inter module objects list for printf statements
	 * @param subProjectDesc the sub-project descriptor
	 * @param configName the configuration name
	 * @param interModSubProjectDesc the inter module library descriptor
	 * @return the linked objects in StringBuilder format
	 */
	private StringBuilder buildInterModObjsPrintfCmd(ISubProjectDescriptor subProjectDesc, String configName, ISubProjectDescriptor interModSubProjectDesc) {
		// Uses the same selection as buildInterModObjs, but emits each object as a link-file
		// printf line.
		StringBuilder interModObjectPrintfCmd = new StringBuilder();

		// Don't add InterModuleLib object to a resource module
		if (subProjectDesc.isDownloadableCodeModule()) {
			String[] srcFileList = interModSubProjectDesc.getSources().getFileNamesForMakefile();

			if (srcFileList == null) return interModObjectPrintfCmd;
			String subprojType = subProjectDesc.getAttribute("type");

			for (String srcFile : srcFileList) {
				String fileNameRoot = FileGeneratorUtils.getFileNameRoot(srcFile);

				// Inter Module Lib file of subproject is not included in "Inter Mod Obs" section of makefile
				boolean doesSrcNeedToBeIncluded = false;

				if (subprojType.equals("standardModule")) {
					StringBuilder srcLibName = new StringBuilder(subProjectDesc.getName()).append("Lib");
					doesSrcNeedToBeIncluded = !fileNameRoot.equals(srcLibName.toString());
				}
				else if (subprojType.equals("commonModule")) {
					String[] commonModulesToCall = subProjectDesc.getCalledCommonModules();
					for (String commonModuleToCall : commonModulesToCall) {
						StringBuilder srcLibName = new StringBuilder(commonModuleToCall).append("Lib");
						if (fileNameRoot.equals(srcLibName.toString())) {
							doesSrcNeedToBeIncluded = true;
							break; // only the libs of called common modules are included
						}
					}
				}
				if (doesSrcNeedToBeIncluded) {
					fileNameRoot = fileNameRoot.replace(" ", "\\ ");
					String interModObjPathName = "%INTER_MOD_OBJ_PATH%/%SRC_FILE_NAME%.o";

					StringBuilder interModObjPath = new StringBuilder("Obj").append("/").append("InterModuleLib").append("/").append(configName);
					interModObjPathName = interModObjPathName.replace("%INTER_MOD_OBJ_PATH%", interModObjPath);
					interModObjPathName = interModObjPathName.replace("%SRC_FILE_NAME%", fileNameRoot);
					interModObjectPrintfCmd.append(GenericMakefileConsts.T_LINK_FILE_OBJ_LINE);
					StringUtils.replaceAll(interModObjectPrintfCmd, "%OBJ_FILE_PATH_NAME%", interModObjPathName);

					interModObjectPrintfCmd.append(StringConstants.LINE_SEPARATOR);
				}
			}
		}

		return interModObjectPrintfCmd;
	}

	/**
	 * Update the paths for additional common modules
	 *
	 * @param toolchain the tool-chain
	 * @param subProjectDesc the sub-project descriptor
	 * @param configName the configuration name
	 *
	 * @throws CoreException
	 */
	public void updateAddedCommonModules(IToolChain toolchain, ISubProjectDescriptor subProjectDesc, String configName) throws CoreException {
		// Only MainModule gathers added common modules; for any other module all four placeholders
		// become empty. An item with no mapped configuration, or one mapped to an empty name, is
		// skipped.
		StringBuilder addedBinDependencies = new StringBuilder();
		StringBuilder addedMkFiles = new StringBuilder();
		StringBuilder addedBinFiles = new StringBuilder();
		StringBuilder cleanAddedBinFiles = new StringBuilder();
		if (subProjectDesc.getName().equals("MainModule")) {
			for (LinkedAddedItem addedComMod : projectContentDesc.getAddedCommonModules()) {
				MappedConfig mappedConfig = addedComMod.getMappedConfig(configName);
				if (mappedConfig != null && !mappedConfig.getConfigName().equals("")) {
					String addedProjectName = addedComMod.getParentProjectName();
					if (addedComMod.hasSources()) { // source module
						// Source modules depend on the built binary under $(BIN_DIR)/<mapped
						// config> of the parent project, named by getBinaryName.
						addedBinDependencies.append("$(%PROJECT_LOCATION_VAR_NAME%)/$(BIN_DIR)/%CONFIG_NAME%/%BIN_FILE_NAME%%FILE_NAME_EXTENSION%").append(" \\");
						addedBinFiles.append(T_COPY_EXTERNAL_ADDED_BIN_FILE);
						cleanAddedBinFiles.append(T_CLEAN_EXTERNAL_ADDED_BIN_FILE);
						StringUtils.replaceAll(addedBinDependencies, "%SUB_PROJECT_NAME%", addedComMod.getName());
						if (!(toolchain instanceof GnuWin32ToolChain)) {
							addedBinFiles.append(T_ADD_TLV_CFG_EXTERNAL_COM_MOD_BIN_FILE_LINE);
						}
						String binFileName = "";
						try {
							// Call the method which gives the binary name of com mod (here for the added module)
							binFileName = addedComMod.getBinaryName(mappedConfig);
						} catch (Exception e) {
							// If the binary name cannot be obtained, generation stops with a
							// CoreException naming the module, project and configuration, and no
							// makefile is written.
							IStatus status = new Status(IStatus.ERROR,CorePlugin.getPluginID(), -1,
									MessageFormat.format("Cannot get binary file name of common module ''{0}'' from project ''{1}'' and config ''{2}''.",
											addedComMod.getName(),addedComMod.getParentProjectName(),mappedConfig.getConfigName()), null);
							throw new CoreException(status);
						}
						StringUtils.replaceAll(addedBinDependencies, "%BIN_FILE_NAME%", binFileName);
						StringUtils.replaceAll(addedBinFiles, "%BIN_FILE_NAME%", binFileName);
						StringUtils.replaceAll(cleanAddedBinFiles, "%BIN_FILE_NAME%", binFileName);
					} else { // mk module
						// mk modules: the module's <module>_<mapped config>.mk file is included,
						// and the dependency uses its $(<MODULE>_<CONFIG>_BIN_NAME) variable.
						addedBinDependencies.append("$(%PROJECT_LOCATION_VAR_NAME%)/%SUB_PROJECT_NAME%/%CONFIG_NAME%/$(%SUB_PROJECT_NAME_UPPER%_%CONFIG_NAME_UPPER%_BIN_NAME)").append(" \\");
						addedMkFiles.append(T_INCLUDE_ADDED_COM_MOD_MK);
						StringUtils.replaceAll(addedMkFiles, "%PROJECT_LOCATION_VAR_NAME%", ProjectsVars.getProjectLocationVarName(addedProjectName));
						StringUtils.replaceAll(addedMkFiles, "%SUB_PROJECT_NAME%", addedComMod.getName());
						StringUtils.replaceAll(addedBinDependencies, "%SUB_PROJECT_NAME%", addedComMod.getName());

						StringUtils.replaceAll(addedMkFiles, "%CONFIG_NAME%", mappedConfig.getConfigName());
						StringBuilder mkFileName = new StringBuilder(addedComMod.getName()).append("_").append(mappedConfig.getConfigName()).append(".mk");
						StringUtils.replaceAll(addedMkFiles, "%MK_FILE_NAME%", mkFileName);

						addedBinFiles.append(T_COPY_ADDED_BIN_FILE);
						cleanAddedBinFiles.append(T_CLEAN_ADDED_BIN_FILE);
						if(!(toolchain instanceof GnuWin32ToolChain)) {
							addedBinFiles.append(T_ADD_TLV_CFG_COM_MOD_BIN_FILE_LINE);
						}
						// Upper-casing uses Locale.ENGLISH so variable names do not depend on the
						// default locale.
						StringUtils.replaceAll(addedBinDependencies, "%CONFIG_NAME_UPPER%", mappedConfig.getConfigName().toUpperCase(Locale.ENGLISH));
						StringUtils.replaceAll(addedBinFiles, "%CONFIG_NAME_UPPER%", mappedConfig.getConfigName().toUpperCase(Locale.ENGLISH));
						StringUtils.replaceAll(cleanAddedBinFiles, "%CONFIG_NAME_UPPER%", mappedConfig.getConfigName().toUpperCase(Locale.ENGLISH));
						StringUtils.replaceAll(addedBinFiles, "%SUB_PROJECT_NAME%", addedComMod.getName());
					}
					// Placeholders shared by both kinds are resolved after the kind-specific ones.
					// Each item is fully resolved before the next one is appended, so items never
					// share a placeholder.
					StringUtils.replaceAll(addedBinDependencies, "%PROJECT_LOCATION_VAR_NAME%", ProjectsVars.getProjectLocationVarName(addedProjectName));
					StringUtils.replaceAll(addedBinDependencies, "%CONFIG_NAME%", mappedConfig.getConfigName());
					StringUtils.replaceAll(addedBinFiles, "%PROJECT_LOCATION_VAR_NAME%", ProjectsVars.getProjectLocationVarName(addedProjectName));
					StringUtils.replaceAll(addedBinDependencies, "%SUB_PROJECT_NAME_UPPER%", addedComMod.getName().toUpperCase(Locale.ENGLISH));
					StringUtils.replaceAll(addedBinFiles, "%SUB_PROJECT_NAME_UPPER%", addedComMod.getName().toUpperCase(Locale.ENGLISH));
					StringUtils.replaceAll(cleanAddedBinFiles, "%SUB_PROJECT_NAME_UPPER%", addedComMod.getName().toUpperCase(Locale.ENGLISH));
					StringUtils.replaceAll(addedBinFiles, "%CONFIG_NAME%", mappedConfig.getConfigName());
					if(toolchain instanceof GnuWin32ToolChain) {
						if (addedComMod.hasSources()) {// source module
							// For GnuWin32, ".dll" is appended only to source-module dependencies,
							// while copy and clean lines always get ".dll". GNU ARM and ARM SDT
							// use no extension.
							StringUtils.replaceAll(addedBinDependencies, "%FILE_NAME_EXTENSION%", ".dll");
						} else {// mk module
							StringUtils.replaceAll(addedBinDependencies, "%FILE_NAME_EXTENSION%", "");
						}
						StringUtils.replaceAll(addedBinFiles, "%FILE_NAME_EXTENSION%", ".dll");
						StringUtils.replaceAll(cleanAddedBinFiles, "%FILE_NAME_EXTENSION%", ".dll");
					} else { // empty for GNUARM and ARMSDT
						StringUtils.replaceAll(addedBinDependencies, "%FILE_NAME_EXTENSION%", "");
						StringUtils.replaceAll(addedBinFiles, "%FILE_NAME_EXTENSION%", "");
						StringUtils.replaceAll(cleanAddedBinFiles, "%FILE_NAME_EXTENSION%", "");
					}
					addedBinDependencies.append(StringConstants.LINE_SEPARATOR);
				}
			}
		}
		StringUtils.replaceAll(fileContent, "%ADDED_COM_MOD_MK_FILES%", addedMkFiles);
		StringUtils.replaceAll(fileContent, "%ADDED_COM_MOD_DEPENDENCIES%", addedBinDependencies);
		StringUtils.replaceAll(fileContent, "%ADDED_BIN_FILES%", addedBinFiles);
		StringUtils.replaceAll(fileContent, "%CLEAN_ADDED_BIN_FILES%", cleanAddedBinFiles);

	}


	/**
	 * Update the paths for other project's linked library files
	 * @param subProjectDesc the sub-project descriptor
	 * @param configName the configuration name of subproject
	 * @throws CoreException
	 */
	private void updateAdditionalLinkedLibPathes(ISubProjectDescriptor subProjectDesc, String configName) throws CoreException {
		// Each linked library becomes "$(<project location variable>)/.../<name>.lib \", under
		// Obj/<name>/<config> when it has sources and under <name>/<config> otherwise. Library
		// "Util" with sources, mapped to "Release", gives "$(<variable>)/Obj/Util/Release/Util.lib
		// \". An unmapped library gives a lone "\" line, and an empty list gives "\".
		StringBuilder linkedLibPathes = new StringBuilder();
		LinkedAddedItem[] linkedLibs = subProjectDesc.getLinkedLibraries();

		for (int idx=0, i=0; idx<linkedLibs.length; idx++,i++) {
			LinkedAddedItem linkedLib = linkedLibs[idx];
			MappedConfig mappedConfig = linkedLib.getMappedConfig(configName);
			if (mappedConfig != null && !mappedConfig.getConfigName().equals("")) {
				String parentProjectName = linkedLib.getParentProjectName();

				if (linkedLib.hasSources()) {
					linkedLibPathes.append("$(%PROJECT_LOCATION_VAR_NAME%)/Obj/%SUB_PROJECT_NAME%/%CONFIG_NAME%/%SUB_PROJECT_NAME%.lib").append(" \\");
				} else {
					linkedLibPathes.append("$(%PROJECT_LOCATION_VAR_NAME%)/%SUB_PROJECT_NAME%/%CONFIG_NAME%/%SUB_PROJECT_NAME%.lib").append(" \\");
				}
				StringUtils.replaceAll(linkedLibPathes, "%PROJECT_LOCATION_VAR_NAME%", ProjectsVars.getProjectLocationVarName(parentProjectName));
				StringUtils.replaceAll(linkedLibPathes, "%SUB_PROJECT_NAME%", linkedLib.getName());
				StringUtils.replaceAll(linkedLibPathes, "%CONFIG_NAME%", mappedConfig.getConfigName());
			}
			else {
				linkedLibPathes.append("\\");
			}

			if (i != linkedLibs.length-1 && linkedLibPathes.length() != 0) {
				linkedLibPathes.append(StringConstants.LINE_SEPARATOR);
			}
		}
		if (linkedLibs.length==0 || linkedLibPathes.length()==0) {
			linkedLibPathes= new StringBuilder("\\");
		}
		StringUtils.replaceAll(fileContent, "%ADDITIONAL_LINKED_LIBS%", linkedLibPathes);
	}


	/**
	 * Update the rules for other project's linked library files
	 * @param toolchain the toolchain
	 * @param subProjectDesc the sub-project descriptor
	 * @param configName the configuration name of subproject
	 * @throws CoreException
	 */
	private void addAdditionalLinkedLibRules(IToolChain toolchain, ISubProjectDescriptor subProjectDesc, String configName) throws CoreException {
		// Uses the same path rule as the linked library list, but unmapped libraries are skipped.
		// ARM SDT uses its own extract and add templates, and every other toolchain uses the GNU
		// ones.
		String linkedLibPathName = "";
		LinkedAddedItem[] linkedLibs = subProjectDesc.getLinkedLibraries();

		for (LinkedAddedItem linkedLib : linkedLibs) {
			MappedConfig mappedConfig = linkedLib.getMappedConfig(configName);
			if (mappedConfig != null && !mappedConfig.getConfigName().equals("")) {
				String parentProjectName = linkedLib.getParentProjectName();

				if (linkedLib.hasSources()) {
					linkedLibPathName = "$(%PROJECT_LOCATION_VAR_NAME%)/Obj/%SUB_PROJECT_NAME%/%CONFIG_NAME%/%SUB_PROJECT_NAME%.lib";
				} else {
					linkedLibPathName = "$(%PROJECT_LOCATION_VAR_NAME%)/%SUB_PROJECT_NAME%/%CONFIG_NAME%/%SUB_PROJECT_NAME%.lib";
				}
				linkedLibPathName = linkedLibPathName.replace("%PROJECT_LOCATION_VAR_NAME%", ProjectsVars.getProjectLocationVarName(parentProjectName));
				linkedLibPathName = linkedLibPathName.replace("%SUB_PROJECT_NAME%", linkedLib.getName());
				linkedLibPathName = linkedLibPathName.replace("%CONFIG_NAME%", mappedConfig.getConfigName());

				if (toolchain instanceof ArmSdtToolChain) {
					addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_ARM_SDT_EXTRACT_ADD_LIB_CMD);
					addLibraryFilesCmd.append(IMakefileConst.T_ARM_SDT_ARCHIVE_ADD_LIB_CMD);
				} else {
					addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
					addLibraryFilesCmd.append(T_GNU_ARCHIVE_ADD_LIB_CMD);
				}

				StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", linkedLibPathName);
				StringUtils.replaceAll(addLibraryFilesCmd, "%LIB_PATH_NAME%", linkedLibPathName);
			}
		}
	}


	/**
	 * Get a multi-line debug message to print in the makefile
	 * @param subProjectDesc the sub-project descriptor
	 * @param configDesc the configuration descriptor
	 * @return the message in StringBuilder format
	 */
	private StringBuilder getDebugMessage(ISubProjectDescriptor subProjectDesc, IU32ConfigDescriptor configDesc) {
		// Only InterModuleLib with authDebug set gets the banner; otherwise the placeholder
		// becomes empty. The banner has a spaced "*-*-*" line, a starred WARNING line, three
		// bordered text lines naming the configuration by its "name" attribute, and a closing
		// starred WARNING line, each 79 characters wide.
		StringBuilder debugMessage = new StringBuilder(); // empty message is default

		// If the configuration is a debug configuration, we want to notify the user
		if (subProjectDesc.getAttribute("name").equals("InterModuleLib")
		&&  configDesc.getAttributeBoolean("authDebug", false)) {

			// Centered message with no stars border
			debugMessage.append(getCenteredDebugMessageLine("*-*-*", DEBUG_LINE_FORMAT_DEFAULT));
			debugMessage.append(StringConstants.LINE_SEPARATOR);

			debugMessage.append(getCenteredDebugMessageLine("WARNING", DEBUG_LINE_FORMAT_STARS));
			debugMessage.append(StringConstants.LINE_SEPARATOR);

			debugMessage.append(getCenteredDebugMessageLine(new StringBuilder("'").append(configDesc.getAttribute("name")).append("'").toString(),
															DEBUG_LINE_FORMAT_STARS_BORDER_ONLY));
			debugMessage.append(StringConstants.LINE_SEPARATOR);

			debugMessage.append(getCenteredDebugMessageLine("is a debug configuration meant for development purpose only.", DEBUG_LINE_FORMAT_STARS_BORDER_ONLY));
			debugMessage.append(StringConstants.LINE_SEPARATOR);

			debugMessage.append(getCenteredDebugMessageLine("The binaries for this configuration MUST NOT BE DELIVERED!", DEBUG_LINE_FORMAT_STARS_BORDER_ONLY));
			debugMessage.append(StringConstants.LINE_SEPARATOR);

			debugMessage.append(getCenteredDebugMessageLine("WARNING", DEBUG_LINE_FORMAT_STARS));
		}

		return debugMessage;
	}


	/**
	 *  Get a printf line with the given message centered on the line
	 */
	private StringBuilder getCenteredDebugMessageLine(String message, int lineFormat) {
		StringBuilder debugMessage = new StringBuilder();
		int lineMaxLength = 79;
		// The result is a make recipe line, a tab and a silent $(PRINTF) call. The closing text
		// adds an escaped newline for printf and the closing quote.
		debugMessage.append("\t@$(PRINTF) \"");

		// Set border on left part
		if (lineFormat == DEBUG_LINE_FORMAT_STARS_BORDER_ONLY || lineFormat == DEBUG_LINE_FORMAT_STARS) {
			debugMessage.append("*");
		} else {
			debugMessage.append(" ");
		}

		int nbStartChars;
		int nbEndChars;
		// Get the number of characters to add on the left of the debug format message
		if (((lineMaxLength - message.length())%2) == 0) { // have to deal with even and odd lengths
			// Centers the message in a 79-character field: one border character, left fill,
			// message, right fill, one border character. "WARNING" (7 characters) leaves a gap of
			// 72, which is even, so each fill gets (72-2)/2 = 35 and the total is 1+35+7+35+1 =
			// 79.
			nbStartChars = (lineMaxLength - message.length() - 2)/2;
			nbEndChars = nbStartChars;
		} else {
			// With an odd gap the extra fill character goes on the left. An 8-character message
			// leaves 71, giving 35 on the left and 34 on the right. A message longer than 77
			// characters makes the line longer than 79.
			nbStartChars = (lineMaxLength - message.length() - 2)/2 + 1;
			nbEndChars = (lineMaxLength - message.length() - 2)/2;
		}
		// Fill the line with spaces or stars
		for (int i=0; i<nbStartChars; i++) {
			// In the stars format the left fill is stars except for its last character, so a space
			// always separates the stars from the message.
			if ((lineFormat == DEBUG_LINE_FORMAT_STARS ) && (i<nbStartChars-1)) {
				debugMessage.append("*");
			} else {
				debugMessage.append(" ");
			}
		}

		// Append the formated message
		debugMessage.append(message);

		// End with spaces or stars, the first one being a space
		for (int i=0; i<nbEndChars; i++) {
			// This mirrors the left side: the first right fill character is a space and the rest
			// are stars.
			if ((lineFormat == DEBUG_LINE_FORMAT_STARS ) && (i != 0)) {
				debugMessage.append("*");
			} else {
				debugMessage.append(" ");
			}
		}

		// Set border on right part
		if (lineFormat == DEBUG_LINE_FORMAT_STARS_BORDER_ONLY || lineFormat == DEBUG_LINE_FORMAT_STARS) {
			debugMessage.append("*");
		} else {
			debugMessage.append(" ");
		}

		debugMessage.append("\\n\"");

		return debugMessage;
	}


	/**
	 * Returns the computed startLinkAdress of the sub-project
	 * @param subProjectDesc the sub-project descriptor
	 * @param configDesc the configuration descriptor
	 * @return the start link address in StringBuilder format
	 */
	private StringBuilder getCommonModuleStartAddress(ISubProjectDescriptor subProjectDesc, IU32ConfigDescriptor configDesc) {

		String commonModuleType = subProjectDesc.getAttribute("commonModuleType");
		long startLinkAddress;
		long linkOffset;

		// For standard modules, the address comes from the configuration start address and the module link offset
		if (subProjectDesc.getAttribute("type").equals("standardModule")) {
			// Standard modules: the configuration's startLinkAddr plus the module's linkOffset.
			// Long.decode accepts "0x" hex or decimal text and throws NumberFormatException on
			// malformed text.
			startLinkAddress = Long.decode(configDesc.getAttribute("startLinkAddr"));
			linkOffset = Long.decode(subProjectDesc.getAttribute("linkOffset"));
		}
		// For common modules, the address depends on its type and its number
		else {
			// Common modules: a fixed base per commonModuleType (0 for any other type) plus
			// commonModuleNb times 0x100000. A "group" module numbered 2 gives 0x90000000 +
			// 0x200000 = 0x90200000.
			startLinkAddress = 0; // default
			if (commonModuleType.equals("group")) {
				startLinkAddress = Long.decode("0x90000000");
			}
			else if (commonModuleType.equals("localCompany")) {
				startLinkAddress = Long.decode("0xA0000000");
			}
			else if (commonModuleType.equals("applicationProvider")) {
				startLinkAddress = Long.decode("0xB0000000");
			}
			int commonModuleNb = Integer.decode(subProjectDesc.getAttribute("commonModuleNb"));
			linkOffset = commonModuleNb * Integer.decode("0x100000");
		}

		// Long.toHexString writes lowercase digits without leading zeros, so the result reads like
		// "0x90200000".
		StringBuilder moduleStartLinkAddress = new StringBuilder("0x").append(Long.toHexString(startLinkAddress + linkOffset));

		return moduleStartLinkAddress;
	}


	/**
	 * Builds the include directives for all additional makefiles used by the sub-project.
	 * @param files the additional makefiles
	 * @return a string which contains the include directives
	 */
	private StringBuilder buildAdditionalMakeFilesIncludes(List<AdditionalMakeFile> files) {
		// Writes one include line per file, relative to the parent project's location variable; an
		// empty parent name means this project.
		StringBuilder includes = new StringBuilder();

		for (AdditionalMakeFile file : files) {
			String projectName = file.getParentProjectName();
			if (projectName.equals("")) {
				projectName = projectContentDesc.getName();
			}

			includes.append("include  $(").append(ProjectsVars.getProjectLocationVarName(projectName)).append(")/").
					 append(file.getProjectRelativePath()).append(StringConstants.LINE_SEPARATOR);
		}
		return includes;
	}


	/**
	 * Identifies the files which have to be compiled in C++ because of C++ exported functions support.
	 * @param subProjectDesc the sub-project associated to the file
	 * @param sourceFileName the file to analyze
	 * @return a Boolean which indicates if the file has to be compiled as C or C++
	 * @throws CoreException
	 */
	private boolean isFileCompilationModeForcedToCpp(ISubProjectDescriptor subProjectDesc, String sourceFileName) throws CoreException {

		// Called only for type 1 sources on the GNU toolchains. In InterModuleLib, a path starting
		// with "$(" and containing "_PROJECT_LOCATION)" belongs to an added common module of
		// another project, and that module's C++ exported-function setting decides. Any exception
		// keeps C, and other InterModuleLib files follow the project setting.
		boolean fileToCompileInCpp = false; // default

		if (subProjectDesc.getName().equals("InterModuleLib")) {
			// Is a file from an added common module of another project
			if (sourceFileName.startsWith("$(") && sourceFileName.contains(new StringBuilder("_PROJECT_LOCATION").append(")").toString())) {
				// The module name is the file root with every "Lib" removed.
				String comModName = FileGeneratorUtils.getFileNameRoot(sourceFileName).replace("Lib", "");
				LinkedAddedItem addedComMod = projectContentDesc.getAddedCommonModule(comModName);
				try {
					fileToCompileInCpp = addedComMod.getCppExportedFctSupport();
				}
				catch (Exception e) {
					// keep the default (C compilation)
				}
			}
			// a file from the project itself
			else {
				fileToCompileInCpp = projectContentDesc.areCppExportedFunctionsAllowed();
			}
		}
		else {
			// Outside InterModuleLib, only <Name>Lib.c, <Name>Exports.c and <Name>GetJumpTables.c
			// follow the project setting. endsWith lets them match with any directory prefix.
			StringBuilder libSrcFile = new StringBuilder(subProjectDesc.getName()).append("Lib").append(".c");
			StringBuilder expSrcFile = new StringBuilder(subProjectDesc.getName()).append("Exports").append(".c");
			StringBuilder getJumpTableSrcFile = new StringBuilder(subProjectDesc.getName()).append("GetJumpTables").append(".c");
			if (sourceFileName.endsWith(libSrcFile.toString()) || sourceFileName.endsWith(expSrcFile.toString()) || sourceFileName.endsWith(getJumpTableSrcFile.toString())) {
				fileToCompileInCpp = projectContentDesc.areCppExportedFunctionsAllowed();
			}
		}

		return fileToCompileInCpp;
	}
}
