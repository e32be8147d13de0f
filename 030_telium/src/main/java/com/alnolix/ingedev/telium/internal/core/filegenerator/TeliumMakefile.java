/*
 * Generates the makefile for one configuration of a Telium project by loading a text template and
 * filling its %NAME% tokens in one shared StringBuilder. The template is chosen from the toolchain
 * class and the project type. generate drives the run: it collects a list of tags recording which
 * optional features apply, fills some tokens, hands the tags to MakefileUtils.filterOutMakefile,
 * fills the remaining tokens, then calls one toolchain-specific routine. The helper methods build
 * fragments from the configuration descriptor and either substitute them at once or leave them in
 * fields that later steps read, so they must run in the order generate uses. The result is written
 * to BuildFiles/<config>/makefile.mk only when its text differs from what is stored.
 */
package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.bin.GenericBinPlugin;
import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.filegenerator.GenericMakefileConsts;
import com.alnolix.ingedev.generic.core.project.descriptor.AdditionalMakeFile;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.MakefileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmRvdsToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;
import com.alnolix.ingedev.telium.bin.TeliumBinPathProvider;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.TeliumPackageLibItem;
import com.alnolix.ingedev.telium.core.TeliumProjectLibItem;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.AbstractTeliumGnuArmToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumArmRvdsToolchainOptionsManager;
import com.alnolix.ingedev.telium.internal.core.TeliumArmSdtToolchainOptionsManager;
import com.alnolix.ingedev.telium.internal.core.TeliumGnu471v5ArmToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumGnu471v7ArmToolChain;
import com.alnolix.ingedev.telium.internal.core.TeliumGnuArmToolchainOptionsManager;
import com.alnolix.ingedev.telium.internal.core.TeliumGnuWin32ToolchainOptionsManager;
import com.alnolix.ingedev.telium.internal.core.TeliumVariableResolver;
import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.VariablesPlugin;

/**
 * Keeps one project descriptor and reuses instance fields as scratch space for each generate call,
 * so calls that overlapped on one instance would mix their buffers.
 */
public class TeliumMakefile {

	/**
	 * Written between consecutive entries of a generated list but never after the last one, so a
	 * list of three entries gets exactly two separators.
	 */
	private static final String LINE_SEPARATOR = ICommonConstants.LINE_SEPARATOR;

	/**
	 * Appended at the end of every generated entry line (library, object, include, error line),
	 * before any LINE_SEPARATOR.
	 */
	private static final String MAKEFILE_LINE_FEED = TeliumMakefileConsts.MAKEFILE_LINE_FEED;

	/**
	 * Source of every project-level value used here: name, project type, source files,
	 * configurations, additional makefiles and project attributes.
	 */
	private ITeliumProjectContentDescriptor projectContentDesc;

	/**
	 * Built once from the project; generate uses it to compare with and write the stored makefile.
	 */
	private TeliumManageFileContent manageFile;

	/**
	 * Working makefile text: replaced by the template at the start of generate, reassigned to the
	 * filter result, and edited in place by every update method.
	 */
	private StringBuilder fileContent;

	/**
	 * One object line per compilable source, rebuilt by
	 * updateUserObjectsAndCompilationRulesParameter and substituted into %USER_OBJECTS%.
	 */
	private StringBuilder userObjects;

	/**
	 * Per-source linker list lines built alongside userObjects; only the ARM SDT and RVDS routines
	 * copy it into %LINK_FILE_SRC_OBJS%, which is why it must be built before the toolchain
	 * routine runs.
	 */
	private StringBuilder userObjectPrintfCmd;

	/**
	 * Extraction command lines, one per library merged into a static library; created in generate
	 * only for LIB and OSLIB projects, immediately before the add*LibsRules methods append to it.
	 */
	private StringBuilder addLibraryExtractFilesCmd;

	/**
	 * Archive insertion command lines paired one to one with addLibraryExtractFilesCmd; created in
	 * the same place and filled by the same three rule methods.
	 */
	private StringBuilder addLibraryFilesCmd;

	/**
	 * One compilation rule per compilable source, substituted into %COMPILATION_RULES%.
	 */
	private StringBuilder userCompilationRules;

	/**
	 * Stores the descriptor and binds file management to its project; no makefile content is
	 * produced until generate is called.
	 */
	public TeliumMakefile(ITeliumProjectContentDescriptor projectContentDesc) {
		this.projectContentDesc = projectContentDesc;
		manageFile = new TeliumManageFileContent(projectContentDesc.getProject());
	}

	/**
	 * Builds and stores the makefile for configName, with binaryName as %TARGET_FILE_NAME%. Steps
	 * that fill tokens before filterOutMakefile must stay before it, because the filter replaces
	 * fileContent with its own result; CoreException from descriptor lookups and helpers
	 * propagates to the caller.
	 */
	public void generate(String configName, String binaryName) throws CoreException {

		ITeliumConfigDescriptor configDesc = projectContentDesc.getConfig(configName);
		IToolChain toolChain = projectContentDesc.getConfig(configName).getToolChain();
		String projectType = projectContentDesc.getProjectType();
		String templateFileName = null;
		// The project type string is compared exactly, so each flag is true only for its literal
		// type; isSystem groups the three OS variants OS, OSLIB and OSDLL.
		boolean isStaticLib = projectType.equals("LIB");
		boolean isOsLib = projectType.equals("OSLIB");
		boolean isOsDll = projectType.equals("OSDLL");
		boolean isOsPrj = projectType.equals("OS");
		boolean isDllType = projectType.equals("DLL");
		boolean isAppType = projectType.equals("APP");
		boolean isSystem = isOsDll || isOsLib || isOsPrj;

		// GNU ARM selection: LIB, OSLIB, OS and OSDLL each get their own template, and every other
		// type, including DLL and APP, falls through to the shared dll_appli template.
		if (toolChain instanceof AbstractTeliumGnuArmToolChain) {
			if (isStaticLib)
				templateFileName = "gnuarm_lib_makefile.txt";
			else if (isOsLib)
				templateFileName = "gnuarm_lib_makefile_system.txt";
			else if (isOsPrj)
				templateFileName = "gnuarm_appli_makefile_system.txt";
			else if (isOsDll)
				templateFileName = "gnuarm_dll_makefile_system.txt";
			else
				templateFileName = "gnuarm_dll_appli_makefile.txt";

		} else if (toolChain instanceof ArmSdtToolChain) {
			// ARM SDT has only two templates: one for both library types, one for everything else.
			if (isStaticLib || isOsLib)
				templateFileName = "armsdt_lib_makefile.txt";
			else
				templateFileName = "armsdt_dll_appli_makefile.txt";
		} else if (toolChain instanceof ArmRvdsToolChain) {
			// RVDS reuses the SDT templates for LIB and for DLL or APP, and has its own templates
			// for the three OS types.
			if (isStaticLib)
				templateFileName = "armsdt_lib_makefile.txt";
			else if (isOsLib)
				templateFileName = "armrvds_lib_makefile_system.txt";
			else if (isOsDll)
				templateFileName = "armrvds_dll_makefile_system.txt";
			else if (isOsPrj)
				templateFileName = "armrvds_appli_makefile_system.txt";
			else
				templateFileName = "armsdt_dll_appli_makefile.txt";
		} else if (toolChain instanceof GnuWin32ToolChain) {

			// GnuWin32 covers only LIB, OSLIB and APP; for any other type here, or for a toolchain
			// matching no branch, templateFileName stays null when passed on.
			if ((isStaticLib) || (isOsLib))
				templateFileName = "gnuwin32_lib_makefile.txt";
			else if (projectType.equals("APP"))
				templateFileName = "gnuwin32_appli_makefile.txt";
		}

		// Starts from a fresh copy of the template, so nothing from a previous generate call
		// survives in fileContent.
		fileContent = new StringBuilder(TeliumManageFileContent.getFileContent(0, null, templateFileName));

		// Tags for filterOutMakefile; each is added only when its condition holds, so the list
		// records which optional parts of the template apply to this configuration.
		List<String> delim = new ArrayList<String>();
		// The thumb tag needs both an ARM SDT toolchain and the cpuMode attribute equal to
		// "thumb"; ARM mode or any other compiler adds nothing.
		if (toolChain instanceof ArmSdtToolChain && configDesc.getAttribute("cpuMode").equals("thumb"))
			delim.add("thumb");
		// RVDS gets its own tag, while the two GNU 4.7.1 toolchains share the
		// arm-ingenico-linux-gnueabi tag.
		if (toolChain instanceof ArmRvdsToolChain)
			delim.add("rvds");
		else if (toolChain instanceof TeliumGnu471v7ArmToolChain
				|| toolChain instanceof TeliumGnu471v5ArmToolChain) {
			delim.add("arm-ingenico-linux-gnueabi");
		}

		if (isAppType)
			delim.add("APP");
		// hasldopts applies to DLL and APP projects, and only with the ARM SDT or RVDS compilers.
		if ((isDllType || isAppType))
			if (toolChain instanceof ArmSdtToolChain || toolChain instanceof ArmRvdsToolChain)
				delim.add("hasldopts");

		// Each optional block below fills its token before filtering and adds its tag in the same
		// branch, so a token is filled whenever its tag is present.
		if (projectContentDesc.getAdditionalMakeFiles(configName).size() > 0) {
			updateAdditionalMakefilesParameter(configName);
			delim.add("hasAdditionalMakefilesFilter");
		}

		// User includes apply to every project type, while the assembler and system include lists
		// below are read only for OS and OSLIB.
		if (configDesc.getUserIncs().length > 0) {
			updateUserIncsParameter(configDesc);
			delim.add("hasUserIncsFilter");
		}
		// OS and OSLIB projects get the is_os tag plus assembler and system include lists; OSDLL
		// is not part of this branch.
		if (isOsPrj || isOsLib) {
			delim.add("is_os");
			if (configDesc.getAsmUserIncs().length > 0) {
				updateUserAsmIncsParameter(configDesc);
				delim.add("hasUserAsmIncsFilter");
			}
			if (configDesc.getAsmSystemIncs().length > 0) {
				updateSystemAsmIncsParameter(configDesc);
				delim.add("hasSystemAsmIncsFilter");
			}
			if (configDesc.getSystemIncs().length > 0) {
				updateSystemIncsParameter(configDesc);
				delim.add("hasSystemIncsFilter");
			}

			// For the two GNU 4.7.1 toolchains the TGCC and sysroot library paths come from the
			// bin path provider matching the toolchain descriptor id and are converted to makefile
			// form before substitution.
			if (toolChain instanceof TeliumGnu471v7ArmToolChain
					|| toolChain instanceof TeliumGnu471v5ArmToolChain) {
				String tgcc_lib_path = TeliumBinPlugin.getTeliumBinPathProvider(toolChain.getDescriptorID())
						.getTGCCLibPath();
				StringUtils.replaceAll(fileContent, "%TGCC_LIB%",
						MakefileUtils.makePathMakefileCompliant(tgcc_lib_path));
				String sysroot_path = TeliumBinPlugin.getTeliumBinPathProvider(toolChain.getDescriptorID())
						.getSysrootLibPath();
				StringUtils.replaceAll(fileContent, "%SYSROOT_LIB%",
						MakefileUtils.makePathMakefileCompliant(sysroot_path));
				delim.add("arm-ingenico-linux-gnueabi");
			}
		}

		// Counts how many of the three library categories are non-empty (0 to 3); any non-zero
		// count adds hasLibs.
		int has_libs = 0;
		if (configDesc.getSimpleLibraries().length > 0) {
			updateSimpleLibsParameter(configDesc);
			has_libs++;
			delim.add("hasSimpleLibsFilter");
		}

		if (configDesc.getAbstractProjectLibraries().length > 0) {
			updateProjectLibsParameter(configDesc);
			has_libs++;
			delim.add("hasProjectLibsFilter");
		}

		if (configDesc.getPackageLibraries().length > 0) {
			updatePackagesLibsParameter(configDesc);
			has_libs++;
			delim.add("hasPackagesLibsFilter");
		}

		if (has_libs != 0) {
			delim.add("hasLibs");
			// -( and -) are GNU ld's archive grouping options, which rescan the grouped libraries
			// until no new symbols resolve; the backslashes escape the parentheses for the shell.
			StringUtils.replaceAll(fileContent, "%USER_LIBS%", "-\\( $(LIBS) -\\)");
		} else {
			StringUtils.replaceAll(fileContent, "%USER_LIBS%", "");
		}

		// Descriptors whose version compares below 1.2 take package includes and defines from the
		// packages of their libraries; newer ones use the explicit include and define package
		// lists.
		VersionString projDescrVersion = new VersionString(projectContentDesc.getProjectDesc()
				.getTeliumProjectVersion());
		VersionString minVersion = new VersionString("1.2");
		if (projDescrVersion.compareTo(minVersion) < 0) {

			if (configDesc.getLibPackageDescriptors().size() > 0) {

				updatePackagesIncsFromLibsParameter(configDesc);
				delim.add("hasPackagesIncsFilter");
				updatePackagesDefinesFromLibsParameter(configDesc);
				delim.add("hasPackagesDefinesFilter");
			}
		} else {

			if (configDesc.getIncPackages().length > 0) {

				updatePackagesIncsParameter(configDesc);
				delim.add("hasPackagesIncsFilter");
			}

			if (configDesc.getDefinePackages().length > 0) {

				updatePackagesDefinesParameter(configDesc);
				delim.add("hasPackagesDefinesFilter");
			}
		}

		// System library paths and -l options are added for OS and OSDLL but not for OSLIB.
		if (isOsPrj || isOsDll) {
			updateSystemLibsParameter(configDesc);
		}

		// The overflow protection tag requires a non-system project built with the toolchain whose
		// descriptor id is "gnuArm4".
		if ((!isSystem) && (configDesc.getToolChain().getDescriptorID().equals("gnuArm4")))
			delim.add("hasBufferOverFlowProtectionFilter");

		// Non-OS projects always keep the default mapping value; an OS project keeps it and gets
		// hasMappingDef only when a mapping file attribute is set, otherwise %MAPS% becomes empty.
		String maps_value = TeliumMakefileConsts.MAPPING_VALUE;
		if (isOsPrj) {
			if (isMapFilePresent(configDesc))
				delim.add("hasMappingDef");
			else
				maps_value = "";
		}
		StringUtils.replaceAll(fileContent, "%MAPS%", maps_value);

		// The disassembler attribute defaults to false, so listing generation is tagged only when
		// it is explicitly enabled.
		if (configDesc.getAttributeBoolean("disassembler", false)) {
			delim.add("haslstgeneration");
		}

		// Tag decisions end here; every substitution below works on the filtered text returned by
		// filterOutMakefile.
		fileContent = MakefileUtils.filterOutMakefile(fileContent, ArrayUtils.toArray(delim, String.class));

		StringUtils.replaceAll(fileContent, "%MAKEFILE_FILE_NAME%", "makefile.mk");
		StringUtils.replaceAll(fileContent, "%PROJECT_NAME%", projectContentDesc.getName());
		StringUtils.replaceAll(fileContent, "%CONFIG_NAME%", configName);

		String path_parameter;

		// The compiler path comes from TeliumMakefileUtils for this configuration, while
		// %COMPILER_VERSION% gets the toolchain's display name.
		path_parameter = TeliumMakefileUtils.getToolChainCompilerPath(configDesc);
		StringUtils.replaceAll(fileContent, "%PATH_COMPILER%", path_parameter);

		StringUtils.replaceAll(fileContent, "%COMPILER_VERSION%", configDesc.getToolChain().getName());

		StringUtils.replaceAll(fileContent, "%BIN_DIR%", "Bin");
		StringUtils.replaceAll(fileContent, "%OBJ_DIR%", "Obj");

		// Must run before the toolchain-specific routine at the end, because the ARM SDT and RVDS
		// routines read userObjectPrintfCmd, which this call rebuilds.
		updateUserObjectsAndCompilationRulesParameter(toolChain);

		StringUtils.replaceAll(fileContent, "%USER_OBJECTS%", userObjects);
		StringUtils.replaceAll(fileContent, "%COMPILATION_RULES%", userCompilationRules);

		// The default define depends on the project type and goes through the same define builder
		// as the user defines, so both tokens share one format.
		StringUtils.replaceAll(
				fileContent,
				"%DEFAULT_DEFINE%",
				TeliumMakefileUtils.buildDefinesForMakefile(projectContentDesc, configDesc.getName(),
						new String[] { configDesc.getDefaultDefine(projectType) }));

		StringUtils.replaceAll(
				fileContent,
				"%USER_DEFINES%",
				TeliumMakefileUtils.buildDefinesForMakefile(projectContentDesc, configDesc.getName(),
						configDesc.getUserDefinesForToolChain()));

		StringUtils.replaceAll(fileContent, "%TARGET_FILE_NAME%", binaryName);

		// Inserts one make call per project library, so dependent projects are built through their
		// own generated makefiles.
		StringUtils.replaceAll(fileContent, "%DEPENDENT_PROJECT_MAKEFILES_CALL_RULES%",
				addDependentProjectsMakefileCall(configDesc));
		StringUtils.replaceAll(fileContent, "%BUILD_FILES_DIR%", "BuildFiles");

		// Static library branch: archive commands for the project's own objects, then extraction
		// and insertion commands for each library to be merged; the two buffers must be created
		// before the add*LibsRules calls append to them.
		if ((isStaticLib) || (isOsLib)) {
			updateUserObjectArchiveCmdParameter(toolChain, configDesc);

			addLibraryFilesCmd = new StringBuilder();
			addLibraryExtractFilesCmd = new StringBuilder();

			addSimpleLibsRules(configDesc);
			addProjectLibsRules(configDesc);
			// Package libraries are merged into LIB archives but not into OSLIB archives, which
			// receive only simple and project libraries.
			if (!isOsLib)
				addPackagesLibsRules(configDesc);

			StringUtils.replaceAll(fileContent, "%ADD_LIB_FILES_EXTRACT_CMD_LINES%", addLibraryExtractFilesCmd);
			StringUtils.replaceAll(fileContent, "%ADD_LIB_FILES_CMD_LINES%", addLibraryFilesCmd);
			StringUtils.replaceAll(fileContent, "%ADD_LIBS_OBJ_DIR%", "_addLibsObj");
		} else {

			// Linked projects pick the startup object by type: DLL uses the DLL variant, every
			// other non-library type uses the plain one.
			if (isDllType) {
				StringUtils.replaceAll(fileContent, "%STARTUP_OBJ_NAME%", "dllcstartup.o");
			} else {

				StringUtils.replaceAll(fileContent, "%STARTUP_OBJ_NAME%", "cstartup.o");
			}

			updateBufferOverFlowSystemFiles();
		}

		// Toolchain settings are filled last; the GNU test here uses the generic
		// AbstractGnuArmToolChain, unlike the Telium-specific class used for template selection.
		if (toolChain instanceof AbstractGnuArmToolChain)
			updateGnuArmMakefileContent(projectType, configDesc);
		else if (toolChain instanceof ArmSdtToolChain)
			updateArmSdtMakefileContent(projectType, configDesc);
		else if (toolChain instanceof GnuWin32ToolChain)
			updateGnuWin32MakefileContent(projectType, configDesc);
		else if (toolChain instanceof ArmRvdsToolChain)
			updateArmRvdsMakefileContent(projectType, configDesc);

		// The same BuildFiles/<config>/makefile.mk layout is what addDependentProjectsMakefileCall
		// targets in other projects.
		IPath filePath = new Path("BuildFiles").append(configName).append(
				"makefile.mk");

		// Writing only on a content change leaves the stored makefile untouched when regeneration
		// yields identical text.
		if (!manageFile.isSameFileContent(filePath, fileContent.toString()))
			manageFile.setFileContent(filePath, false, fileContent.toString());

	}

	/**
	 * Only checks that the mappingFile attribute is non-empty; whether the file exists on disk is
	 * not tested here.
	 */
	private boolean isMapFilePresent(IElementDescriptor elementDesc) {

		String mapFile = elementDesc.getAttribute("mappingFile", "");

		if (mapFile.equals(""))
			return false;

		return true;
	}

	/**
	 * Fills the GNU ARM option tokens; linked projects (neither LIB nor OSLIB) get linker, library
	 * path and objdump tokens, library projects get archiver tokens, and every type gets compiler
	 * and assembler tokens.
	 */
	private void updateGnuArmMakefileContent(String projectType, ITeliumConfigDescriptor configDesc)
			throws CoreException {

		boolean isOsType = projectType.equals("OS");
		boolean isStaticLib = projectType.equals("LIB");
		boolean isOsLib = projectType.equals("OSLIB");
		boolean isOsDll = projectType.equals("OSDLL");

		boolean isSystem = isOsLib || isOsType || isOsDll;

		if ((!isStaticLib) && (!isOsLib)) {

			// OS and OSDLL take the map file from the configuration and clear the mapping.def
			// name, while DLL and APP use the fixed name mapping.def.
			if ((isOsType) || (isOsDll)) {
				updateMappingFileParameter(configDesc);
				StringUtils.replaceAll(fileContent, "%MAPPING_DEF_NAME%", "");
			} else {

				StringUtils.replaceAll(fileContent, "%MAPPING_DEF_NAME%", "mapping.def");
			}

			// The default system object path and the C, C++ and GCC library paths all depend on
			// the toolchain descriptor id, so each GNU ARM variant links against its own runtime.
			String defaultSysObjPath = TeliumCorePlugin.getGnuArmDefaultSystemObjsPath(configDesc.getToolChain()
					.getDescriptorID());

			StringUtils.replaceAll(fileContent, "%DEFAULT_SYSTEM_OBJ_PATH%", defaultSysObjPath);

			TeliumBinPathProvider teliumBinPathProvider = TeliumBinPlugin.getTeliumBinPathProvider(configDesc
					.getToolChain().getDescriptorID());

			String cLibraryPath = MakefileUtils.makePathMakefileCompliant(teliumBinPathProvider
					.getGnuArmCStandardLibraryPath());

			StringUtils.replaceAll(fileContent, "%C_LIB_PATH%", cLibraryPath);

			String cppLibraryPath = MakefileUtils.makePathMakefileCompliant(teliumBinPathProvider
					.getGnuArmCppLibraryPath());

			StringUtils.replaceAll(fileContent, "%CPP_LIB_PATH%", cppLibraryPath);

			String gccLibraryPath = MakefileUtils.makePathMakefileCompliant(teliumBinPathProvider
					.getGnuArmGCCLibraryPath());

			StringUtils.replaceAll(fileContent, "%GCC_LIB_PATH%", gccLibraryPath);

			// -Map is the GNU ld option that writes a link map, here to the INTER_MAP_FILE make
			// variable, after the trimmed default options.
			StringBuilder defaultLinkerOptions = new StringBuilder(TeliumGnuArmToolchainOptionsManager
					.getDefaultLinkerOptions().trim());
			defaultLinkerOptions.append(" -Map=$(INTER_MAP_FILE)");
			StringUtils.replaceAll(fileContent, "%DEFAULT_LD_OPTIONS%", defaultLinkerOptions);

			StringUtils.replaceAll(fileContent, "%USER_LD_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getUserLinkerOptions(configDesc));

			StringBuilder defaultobjDumpOptions = new StringBuilder(TeliumGnuArmToolchainOptionsManager
					.getDefaultObjDumpOptions().trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_OD_OPTIONS%", defaultobjDumpOptions);

		} else {
			// Default archiver options depend on the project type, so LIB and OSLIB can receive
			// different defaults.
			StringUtils.replaceAll(fileContent, "%DEFAULT_AR_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getDefaultArchiverOptions(projectType).trim());
			StringUtils.replaceAll(fileContent, "%USER_AR_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getUserArchiverOptions(configDesc).trim());
		}

		// System projects get no default C options and rely on custom options; others get the
		// defaults, with -fno-builtin-fork added for gnuArm4, which stops GCC from treating fork
		// as a builtin.
		String cc_options;
		if (isSystem)
			cc_options = "";
		else {
			cc_options = TeliumGnuArmToolchainOptionsManager.getDefaultCompilerOptions().trim();
			if (configDesc.getToolChain().getDescriptorID().equals("gnuArm4"))
				cc_options += " -fno-builtin-fork";
		}
		StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%", cc_options);

		if (isSystem)
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getCompilerCustomOptions(configDesc).trim());
		else
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getUserCompilerOptions(configDesc).trim());

		// Default assembler options: none for system projects, the GCC 4 set for gnuArm4, and the
		// GCC 3 set for every other GNU ARM toolchain.
		if (isSystem)
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%", "");
		else if (configDesc.getToolChain().getDescriptorID().equals("gnuArm4"))
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getDefaultAssemblerOptionsGcc4().trim());
		else
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getDefaultAssemblerOptionsGcc3().trim());

		// Non-system projects get an assembler define built from the configuration's default
		// define and their user assembler options in this branch.
		if (isSystem)
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_DEFINE%", "");
		else {
			StringUtils.replaceAll(
					fileContent,
					"%DEFAULT_AS_DEFINE%",
					TeliumMakefileUtils.buildGnuAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							new String[] { configDesc.getDefaultDefine() }));
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%",
					TeliumGnuArmToolchainOptionsManager.getUserAssemblerOptions(configDesc).trim());
		}
		// Runs for every type; for non-system projects the token was already substituted just
		// above, so these custom options matter for system projects.
		StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%",
				TeliumGnuArmToolchainOptionsManager.getAssemblerCustomOptions(configDesc).trim());

		// System projects use the assembler-specific user defines, while other projects reuse the
		// C user defines in assembler syntax.
		if (isSystem)
			StringUtils.replaceAll(
					fileContent,
					"%USER_AS_DEFINES%",
					TeliumMakefileUtils.buildGnuAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							configDesc.getAsmUserDefinesForToolChain()));
		else
			StringUtils.replaceAll(
					fileContent,
					"%USER_AS_DEFINES%",
					TeliumMakefileUtils.buildGnuAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							configDesc.getUserDefinesForToolChain()));

	}

	/**
	 * ARM SDT counterpart of the GNU routine; it also fills code and data base addresses, and
	 * mapping-file errors are printed rather than stopping generation.
	 */
	private void updateArmSdtMakefileContent(String projectType, ITeliumConfigDescriptor configDesc)
			throws CoreException {

		boolean isOsType = projectType.equals("OS");
		boolean isStaticLib = projectType.equals("LIB");
		boolean isOsLib = projectType.equals("OSLIB");
		boolean isOsDll = projectType.equals("OSDLL");
		boolean isSystem = isOsLib || isOsType || isOsDll;

		if ((!isStaticLib) && (!isOsLib)) {

			// Only OS and OSDLL resolve a map file and clear %MAPPING_DEF_NAME%; DLL and APP leave
			// that token as the template has it.
			if ((isOsType) || (isOsDll)) {
				try {
					updateMappingFileParameter(configDesc);
				} catch (CoreException e) {
					e.printStackTrace();
				}
				StringUtils.replaceAll(fileContent, "%MAPPING_DEF_NAME%", "");
			}

			String defaultSysObjPath = TeliumCorePlugin.getArmSdtDefaultSystemObjsPath();

			StringUtils.replaceAll(fileContent, "%DEFAULT_SYSTEM_OBJ_PATH%", defaultSysObjPath);

			// Code and data base addresses are copied from the configuration as given, with no
			// conversion.
			StringUtils.replaceAll(fileContent, "%CODE_BASE_ADDRESS%", configDesc.getCodeBaseAddress());
			StringUtils.replaceAll(fileContent, "%DATA_BASE_ADDRESS%", configDesc.getDataBaseAddress());

			StringBuilder defaultLinkerOptions = new StringBuilder(
					TeliumArmSdtToolchainOptionsManager.getDefaultLinkerOptions(projectType).trim());

			try {
				// -symbols asks the ARM linker to list symbols, here into the INTER_MAP_FILE make
				// variable.
				if (configDesc.getToolChain() instanceof ArmSdtToolChain)
					defaultLinkerOptions.append(" -symbols $(INTER_MAP_FILE)");

			} catch (CoreException e) {
				e.printStackTrace();
			}

			StringUtils.replaceAll(fileContent, "%DEFAULT_LD_OPTIONS%", defaultLinkerOptions);

			StringUtils.replaceAll(fileContent, "%USER_LD_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getUserLinkerOptions(configDesc).trim());

			// Relies on userObjectPrintfCmd already built by
			// updateUserObjectsAndCompilationRulesParameter in generate.
			StringUtils.replaceAll(fileContent, "%LINK_FILE_SRC_OBJS%", userObjectPrintfCmd);

			StringBuilder defaultObjDumpOptions = new StringBuilder(
					TeliumArmSdtToolchainOptionsManager.getDefaultObjDumpOptions().trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_OD_OPTIONS%", defaultObjDumpOptions);

		} else {
			StringUtils.replaceAll(fileContent, "%DEFAULT_AR_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getDefaultArchiverOptions().trim());
			StringUtils.replaceAll(fileContent, "%USER_AR_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getUserArchiverOptions().trim());
		}

		// As with GNU ARM, system projects get empty default compiler and assembler options and
		// use custom ones instead.
		if (isSystem)
			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%", "");
		else
			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getDefaultCompilerOptions().trim());

		if (isSystem)
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getCompilerCustomOptions(configDesc).trim());
		else
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getUserCompilerOptions(configDesc).trim());

		if (isSystem)
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%", "");
		else
			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getDefaultAssemblerOptions().trim());

		if (isSystem)
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getAssemblerCustomOptions(configDesc).trim());
		else
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%",
					TeliumArmSdtToolchainOptionsManager.getUserAssemblerOptions(configDesc).trim());

		// Assembler defines are produced only for system projects, in RVDS syntax; non-system
		// projects get an empty token.
		if (isSystem)
			StringUtils.replaceAll(
					fileContent,
					"%USER_AS_DEFINES%",
					TeliumMakefileUtils.buildRvdsAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							configDesc.getAsmUserDefinesForToolChain()));
		else
			StringUtils.replaceAll(fileContent, "%USER_AS_DEFINES%", "");
	}

	/**
	 * RVDS counterpart; unlike SDT, default compiler and assembler options are always filled and
	 * vary with the project type rather than being cleared for system projects.
	 */
	private void updateArmRvdsMakefileContent(String projectType, ITeliumConfigDescriptor configDesc)
			throws CoreException {
		boolean isOsType = projectType.equals("OS");
		boolean isStaticLib = projectType.equals("LIB");
		boolean isOsLib = projectType.equals("OSLIB");
		boolean isOsDll = projectType.equals("OSDLL");
		boolean isSystem = (isOsType || isOsDll || isOsLib);

		if ((!isStaticLib) && (!isOsLib)) {

			// Same mapping handling as SDT: only OS and OSDLL resolve a map file, and a
			// CoreException is printed and ignored.
			if ((isOsType) || (isOsDll)) {
				try {
					updateMappingFileParameter(configDesc);
				} catch (CoreException e) {
					e.printStackTrace();
				}
				StringUtils.replaceAll(fileContent, "%MAPPING_DEF_NAME%", "");
			}

			StringBuilder defaultLinkerOptions = new StringBuilder(
					TeliumArmRvdsToolchainOptionsManager.getDefaultLinkerOptions(projectType).trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_LD_OPTIONS%", defaultLinkerOptions);

			StringUtils.replaceAll(fileContent, "%USER_LD_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getUserLinkerOptions(configDesc).trim());

			// Uses the per-source linker lines built earlier in generate, as the SDT routine does.
			StringUtils.replaceAll(fileContent, "%LINK_FILE_SRC_OBJS%", userObjectPrintfCmd);

			StringBuilder defaultObjDumpOptions = new StringBuilder(
					TeliumArmRvdsToolchainOptionsManager.getDefaultObjDumpOptions(projectType).trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_OD_OPTIONS%", defaultObjDumpOptions);

		} else {
			StringUtils.replaceAll(fileContent, "%DEFAULT_AR_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getDefaultArchiverOptions(projectType).trim());
			StringUtils.replaceAll(fileContent, "%USER_AR_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getUserArchiverOptions().trim());
		}

		// Every project type, system or not, gets type-dependent default compiler options here.
		StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%",
				TeliumArmRvdsToolchainOptionsManager.getDefaultCompilerOptions(projectType).trim());

		if (isSystem)
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getCompilerCustomOptions(configDesc).trim());
		else
			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getUserCompilerOptions(configDesc).trim());

		StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%",
				TeliumArmRvdsToolchainOptionsManager.getDefaultAssemblerOptions(projectType).trim());

		if (isSystem)
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getAssemblerCustomOptions(configDesc).trim());
		else
			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getUserAssemblerOptions(configDesc).trim());

		// Both system and non-system projects get RVDS-syntax assembler defines; only the source
		// list differs, assembler user defines versus the C user defines.
		if (isSystem)
			StringUtils.replaceAll(
					fileContent,
					"%USER_AS_DEFINES%",
					TeliumMakefileUtils.buildRvdsAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							configDesc.getAsmUserDefinesForToolChain()));
		else
			StringUtils.replaceAll(
					fileContent,
					"%USER_AS_DEFINES%",
					TeliumMakefileUtils.buildRvdsAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							configDesc.getUserDefinesForToolChain()));

	}

	/**
	 * Handles the Windows simulation build; only the types "LIB" and "APP" are matched here, and
	 * other types receive none of these substitutions.
	 */
	private void updateGnuWin32MakefileContent(String projectType, ITeliumConfigDescriptor configDesc)
			throws CoreException {

		if (projectType.equals("LIB")) {

			StringUtils.replaceAll(fileContent, "%DEFAULT_AR_OPTIONS%",
					TeliumGnuWin32ToolchainOptionsManager.getDefaultArchiverOptions().trim());

			StringUtils.replaceAll(fileContent, "%USER_AR_OPTIONS%",
					TeliumGnuWin32ToolchainOptionsManager.getUserArchiverOptions().trim());
		} else if (projectType.equals("APP")) {

			// APP builds link against the simulation libraries and Visual C objects from the
			// simulation bin plugin and the GnuWin32 C++ library from the generic bin plugin, each
			// converted to makefile path form.
			String defaultSysLibsPath = MakefileUtils.makePathMakefileCompliant(TeliumSimulationBinPlugin
					.getBinPathProvider().getSimulationLibrariesPath());

			StringUtils.replaceAll(fileContent, "%DEFAULT_SIMU_LIBS_PATH%", defaultSysLibsPath);

			String simuVisualCObjPath = MakefileUtils.makePathMakefileCompliant(TeliumSimulationBinPlugin
					.getBinPathProvider().getSimulationVisualCObjPath());

			StringUtils.replaceAll(fileContent, "%SIMU_VISUALC_OBJ_PATH%", simuVisualCObjPath);

			String cppLibraryPath = MakefileUtils.makePathMakefileCompliant(GenericBinPlugin.getGenericBinPathProvider().getGnuWin32StdCppLibPath());

			StringUtils.replaceAll(fileContent, "%CPP_LIB_PATH%", cppLibraryPath);

			String defaultLinkerOptions = TeliumGnuWin32ToolchainOptionsManager.getDefaultLinkerOptions().trim();
			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_LD_OPTIONS%", defaultLinkerOptions);

			StringUtils.replaceAll(fileContent, "%USER_CC_LD_OPTIONS%",
					TeliumGnuWin32ToolchainOptionsManager.getUserLinkerOptions(configDesc));

		}

		// Compiler and assembler tokens are filled identically for LIB and APP.
		if (projectType.equals("LIB")
				|| projectType.equals("APP")) {

			StringUtils.replaceAll(fileContent, "%DEFAULT_CC_OPTIONS%",
					TeliumGnuWin32ToolchainOptionsManager.getDefaultCompilerOptions().trim());

			StringUtils.replaceAll(fileContent, "%USER_CC_OPTIONS%",
					TeliumGnuWin32ToolchainOptionsManager.getUserCompilerOptions(configDesc).trim());

			StringUtils.replaceAll(fileContent, "%DEFAULT_AS_OPTIONS%",
					TeliumGnuWin32ToolchainOptionsManager.getDefaultAssemblerOptions().trim());
			StringUtils.replaceAll(
					fileContent,
					"%DEFAULT_AS_DEFINE%",
					TeliumMakefileUtils.buildGnuAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							new String[] { configDesc.getDefaultDefine() }));

			StringUtils.replaceAll(fileContent, "%USER_AS_OPTIONS%",
					TeliumGnuWin32ToolchainOptionsManager.getUserAssemblerOptions().trim());

			StringUtils.replaceAll(
					fileContent,
					"%USER_AS_DEFINES%",
					TeliumMakefileUtils.buildGnuAsmDefinesForMakefile(projectContentDesc, configDesc.getName(),
							configDesc.getUserDefinesForToolChain()));
		}
	}

	/**
	 * Collects include directories from the configuration's include packages in order, keeping the
	 * first occurrence of each path; a package with no descriptor for its name and version is
	 * skipped.
	 */
	private void updatePackagesIncsParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager
				.getInstance();

		TeliumPackage[] teliumPackages = configDesc.getIncPackages();
		ArrayList<String> packagesIncDirsList = new ArrayList<String>();

		for (TeliumPackage teliumPackage : teliumPackages) {

			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(teliumPackage.getPackageName(), teliumPackage.getPackageVersion());

			if (packageContentDesc != null) {

				for (String packageInclude : packageContentDesc.getIncludeDirsAbsolutePaths()) {

					if (!packagesIncDirsList.contains(packageInclude))
						packagesIncDirsList.add(packageInclude);
				}
			}

		}

		updatePakagesIncsInMakefile(packagesIncDirsList);
	}

	/**
	 * Pre-1.2 variant: include directories come from the descriptors of the library packages, with
	 * null descriptors skipped and duplicate paths dropped.
	 */
	private void updatePackagesIncsFromLibsParameter(ITeliumConfigDescriptor configDesc) {

		ArrayList<ITeliumPackageContentDescriptor> packageContentDescs = configDesc.getLibPackageDescriptors();

		ArrayList<String> packagesIncDirsList = new ArrayList<String>();

		for (ITeliumPackageContentDescriptor packageContentDesc : packageContentDescs) {

			if (packageContentDesc != null) {
				String[] packagesIncs = packageContentDesc.getIncludeDirsAbsolutePaths();

				for (String packageInc : packagesIncs) {
					if (!packagesIncDirsList.contains(packageInc))
						packagesIncDirsList.add(packageInc);
				}
			}
		}

		updatePakagesIncsInMakefile(packagesIncDirsList);
	}

	/**
	 * Emits one include line per directory that exists on disk and an error line carrying a
	 * message for each one that does not, so a missing directory shows in the makefile instead of
	 * stopping generation.
	 */
	private void updatePakagesIncsInMakefile(ArrayList<String> packagesIncDirsList) {

		StringBuilder packagesIncludes = new StringBuilder();

		int i = 0;

		for (String packagesIncDir : packagesIncDirsList) {

			File incDirLocation = new Path(packagesIncDir).toFile();
			if (incDirLocation.exists()) {

				// The template line is appended and its %INC_PATH% filled at once, so the
				// replacement only touches the newest copy; earlier copies were already filled.
				packagesIncludes.append(TeliumMakefileConsts.T_INCLUDE_LINE).append(TeliumMakefileConsts.MAKEFILE_LINE_FEED);

				// Existence is tested on the original path, and backslashes are converted to
				// slashes only for the text written to the makefile.
				packagesIncDir = FileUtils.convertPathBackslashToSlash(packagesIncDir);

				StringUtils.replaceAll(packagesIncludes, "%INC_PATH%", packagesIncDir);
			} else {
				String errorMessage = MessageFormat.format("Cannot resolve system include directory ''{0}''", packagesIncDir);

				packagesIncludes.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(
						TeliumMakefileConsts.MAKEFILE_LINE_FEED);
			}

			// Separator only between entries: for three directories it follows the first and
			// second and is omitted after the third.
			if (i != packagesIncDirsList.size() - 1)
				packagesIncludes.append(LINE_SEPARATOR);
			i++;
		}

		StringUtils.replaceAll(fileContent, "%PACKAGES_INCLUDES%", packagesIncludes);
	}

	/**
	 * Assembler user includes use the same include line and %INC_PATH% token as C includes,
	 * written to %USER_AS_INCLUDES%.
	 */
	private void updateUserAsmIncsParameter(ITeliumConfigDescriptor configDesc) {

		String[] userAsmIncs = configDesc.getAsmUserIncs();

		TeliumMakefileUtils.updateIncsParameter(configDesc, fileContent, userAsmIncs,
				"%USER_AS_INCLUDES%", TeliumMakefileConsts.T_INCLUDE_LINE, "%INC_PATH%", projectContentDesc);

	}

	private void updateSystemAsmIncsParameter(ITeliumConfigDescriptor configDesc) {

		String[] systemAsmIncs = configDesc.getAsmSystemIncs();

		TeliumMakefileUtils.updateIncsParameter(configDesc, fileContent, systemAsmIncs,
				"%SYSTEM_AS_INCLUDES%", TeliumMakefileConsts.T_INCLUDE_LINE, "%INC_PATH%", projectContentDesc);

	}

	private void updateUserIncsParameter(ITeliumConfigDescriptor configDesc) {

		String[] userIncs = configDesc.getUserIncs();

		TeliumMakefileUtils.updateIncsParameter(configDesc, fileContent, userIncs, "%USER_INCLUDES%",
				TeliumMakefileConsts.T_INCLUDE_LINE, "%INC_PATH%", projectContentDesc);

	}

	/**
	 * System includes differ from the other three wrappers by using the system include line
	 * template and its %INC_SYSTEM_PATH% token.
	 */
	private void updateSystemIncsParameter(ITeliumConfigDescriptor configDesc) {

		String[] systemIncs = configDesc.getSystemIncs();

		TeliumMakefileUtils.updateIncsParameter(configDesc, fileContent, systemIncs, "%SYSTEM_INCLUDES%",
				TeliumMakefileConsts.T_INCLUDE_SYSTEM_LINE, "%INC_SYSTEM_PATH%", projectContentDesc);
	}

	/**
	 * Builds the object list, linker list lines and compilation rules for every compilable source
	 * in one pass, choosing templates by toolchain and file type.
	 */
	private void updateUserObjectsAndCompilationRulesParameter(IToolChain toolChain) {

		String[] srcFiles = projectContentDesc.getSourceFileNamesForMakefile();

		userObjects = new StringBuilder();
		userObjectPrintfCmd = new StringBuilder();
		userCompilationRules = new StringBuilder();

		// With no source list, the three buffers stay empty and generate fills their tokens with
		// empty text.
		if (srcFiles != null) {
			int i = 0;
			for (String srcFile : srcFiles) {

				// file types: 0 not compilable, 1 C, 2 C++, 3 assembler
				int fileType = TeliumFileGeneratorUtils.getSourceFileType(srcFile);

				if (fileType != 0) {

					// The name root is normalised for backslashes and spaces before being used as
					// the object name.
					String fileNameRoot = TeliumFileGeneratorUtils.getFileNameRoot(srcFile);
					fileNameRoot = FileUtils.convertPathBackslashAndSpaces(fileNameRoot);
					userObjects.append(GenericMakefileConsts.T_OBJECT_LINE).append(
							MAKEFILE_LINE_FEED);

					StringUtils.replaceAll(userObjects, "%SRC_FILE_NAME%", fileNameRoot);

					// Object paths take the form $(OBJ_PATH)/<root>.o; for a root of main this is
					// $(OBJ_PATH)/main.o.
					StringBuilder objPathName = new StringBuilder("$(OBJ_PATH)/")
							.append(fileNameRoot).append(".o");
					srcFile = FileUtils.convertPathBackslashToSlash(srcFile);
					// ARM SDT and RVDS sources whose path contains a space get an error template
					// in place of a linker line.
					if (((toolChain instanceof ArmSdtToolChain) || (toolChain instanceof ArmRvdsToolChain))
							&& (srcFile.contains(" "))) {
						userObjectPrintfCmd
								.append(GenericMakefileConsts.T_SPACE_IN_FILE_NAME_ARM_LINKER_ERROR);
						StringUtils.replaceAll(userObjectPrintfCmd, "%SRC_FILE_PATH_NAME%", srcFile);
					} else {
						userObjectPrintfCmd
								.append(GenericMakefileConsts.T_LINK_FILE_OBJ_LINE);
						StringUtils.replaceAll(userObjectPrintfCmd, "%OBJ_FILE_PATH_NAME%",
								objPathName);
					}

					// Each rule starts with the dependency-file include, then an ARM or GNU
					// header, then the body chosen below.
					userCompilationRules
							.append(GenericMakefileConsts.T_COMPILATION_INCLUDE_DEP_FILE);
					if (toolChain instanceof ArmSdtToolChain || toolChain instanceof ArmRvdsToolChain) {
						userCompilationRules
								.append(GenericMakefileConsts.T_ARM_SDT_COMPILATION_RULE_HEADER);
					} else {
						userCompilationRules.append(TeliumMakefileConsts.T_GNU_COMPILATION_RULE_HEADER);
					}

					// ARM compilers turn any C++ source into an error rule, while GNU accepts C++
					// only when the project attribute enableUsingCpp is true.
					if ((toolChain instanceof ArmSdtToolChain) || (toolChain instanceof ArmRvdsToolChain)) {
						if (fileType == 2)
							userCompilationRules.append(GenericMakefileConsts.T_CPP_FILE_ARM_COMPILER_ERROR);
						else
							userCompilationRules
									.append(GenericMakefileConsts.T_ARM_SDT_COMPILATION_RULE_BODY);
					} else {
						if ((fileType == 2)
								&& (!projectContentDesc.getAttributeBoolean("enableUsingCpp",
										false)))
							userCompilationRules.append(TeliumMakefileConsts.T_CPP_FILE_NOT_ALLOWED_ERROR);
						else
							userCompilationRules.append(TeliumMakefileConsts.T_GNU_COMPILATION_RULE_BODY);
					}

					// Tokens are filled right after the rule is appended, so only the new rule is
					// affected: the build path goes through makefile path conversion while the
					// displayed path is the slash-converted form.
					StringUtils.replaceAll(userCompilationRules, "%SRC_FILE_NAME%", fileNameRoot);
					String sourceFile = MakefileUtils.makePathMakefileCompliant(srcFile);
					StringUtils.replaceAll(userCompilationRules, "%SRC_FILE_PATH_NAME%", sourceFile);
					StringUtils.replaceAll(userCompilationRules, "%DISP_SRC_FILE_PATH_NAME%", srcFile);

					StringUtils.replaceAll(userCompilationRules, "%MAKEFILE_FILE_NAME%",
							"makefile.mk");

					// Fills the language-specific command line: SDT C combines three command
					// lines, RVDS and GNU use one, and a C++ source under SDT only gets its
					// options file token since its body is the error template.
					switch (fileType) {

					case 1:
					case 2:

						if ((toolChain instanceof ArmSdtToolChain)) {
							if (fileType == 1) {
								StringBuilder compilationLine = new StringBuilder(
										GenericMakefileConsts.C_ARM_SDT_DEPENDENCY_CMD_LINE)
										.append(LINE_SEPARATOR)
										.append(GenericMakefileConsts.ARM_SDT_DEPENDENCIES_CMD_LINE).append(
												LINE_SEPARATOR).append(
												GenericMakefileConsts.C_ARM_SDT_COMPILATION_CMD_LINE);

								StringUtils.replaceAll(userCompilationRules,
										"%LANGUAGE_COMPILATION_LINE%", compilationLine);
							}
							StringUtils.replaceAll(userCompilationRules, "%INTER_OPTS_FILE%",
									"$(INTER_CC_OPTS)");
						} else if ((toolChain instanceof ArmRvdsToolChain)) {
							StringBuilder compilationLine = new StringBuilder(
									TeliumMakefileConsts.C_ARM_RVDS_COMPILATION_CMD_LINE).append(
									LINE_SEPARATOR);

							StringUtils.replaceAll(userCompilationRules,
									"%LANGUAGE_COMPILATION_LINE%", compilationLine);
							StringUtils.replaceAll(userCompilationRules, "%INTER_OPTS_FILE%",
									"$(INTER_CC_OPTS)");
						} else {
							// GNU compilation for OS projects uses a separate command line
							// template from all other project types.
							String projectType = projectContentDesc.getProjectType();
							if (projectType.equals("OS") ) {
								StringUtils.replaceAll(userCompilationRules,
									"%LANGUAGE_COMPILATION_LINE%", TeliumMakefileConsts.C_GNU_COMPILATION_CMD_LINE_OS );
							}
							else {
								StringUtils.replaceAll(userCompilationRules,
									"%LANGUAGE_COMPILATION_LINE%",
									TeliumMakefileConsts.C_GNU_COMPILATION_CMD_LINE);
							}
						}

						break;
					// Assembler sources use the assembler command lines and, on ARM, the assembler
					// options file $(INTER_AS_OPTS) rather than $(INTER_CC_OPTS).
					case 3:

						if ((toolChain instanceof ArmSdtToolChain)) {
							StringBuilder compilationLine = new StringBuilder(
									GenericMakefileConsts.AS_ARM_SDT_COMPILATION_CMD_LINE).append(
									LINE_SEPARATOR).append(
									TeliumMakefileConsts.ARM_SDT_DEPENDENCIES_CMD_LINE_ASSEMBLER);

							StringUtils.replaceAll(userCompilationRules,
									"%LANGUAGE_COMPILATION_LINE%", compilationLine);
							StringUtils.replaceAll(userCompilationRules, "%INTER_OPTS_FILE%",
									"$(INTER_AS_OPTS)");
						} else if ((toolChain instanceof ArmRvdsToolChain)) {

							StringBuilder compilationLine = new StringBuilder(
									TeliumMakefileConsts.AS_ARM_RVDS_COMPILATION_CMD_LINE).append(
									LINE_SEPARATOR);

							StringUtils.replaceAll(userCompilationRules,
									"%LANGUAGE_COMPILATION_LINE%", compilationLine);
							StringUtils.replaceAll(userCompilationRules, "%INTER_OPTS_FILE%",
									"$(INTER_AS_OPTS)");
						} else {
							StringUtils.replaceAll(userCompilationRules,
									"%LANGUAGE_COMPILATION_LINE%",
									GenericMakefileConsts.AS_GNU_COMPILATION_CMD_LINE);
						}

						break;
					}

					// Separators go between entries in all three buffers together so their lines
					// stay aligned.
					if (i != srcFiles.length - 1) {
						userObjects.append(LINE_SEPARATOR);
						userObjectPrintfCmd.append(LINE_SEPARATOR);
						userCompilationRules.append(LINE_SEPARATOR);
					}
					i++;
				}
			}
		} else
			return;
	}

	/**
	 * Writes the archive commands for the project's own objects, splitting them across several
	 * commands when the object list would exceed the preferred command line length.
	 */
	private void updateUserObjectArchiveCmdParameter(IToolChain toolChain, ITeliumConfigDescriptor configDescr) {
		// The limit is the maxCmdLineSize preference, default 32768, minus a 512-character reserve
		// for the rest of the command, so 32256 by default.
		int maxObjectSizePerLine = Platform.getPreferencesService().getInt(GenericCorePlugin.getPluginID(),
				"maxCmdLineSize", 32768, null)
				- 512;
		StringBuilder userObjectArchiveCmd = new StringBuilder();
		// GNU keeps its archive template as is; SDT and RVDS share the SDT template, with default
		// archiver options inserted from the matching options manager.
		String archiveCmd = GenericMakefileConsts.T_AR_GNU_CMD_LINE;

		if (toolChain instanceof ArmSdtToolChain) {
			archiveCmd = GenericMakefileConsts.T_AR_ARM_SDT_CMD_LINE;
			archiveCmd = archiveCmd.replace("%DEFAULT_AR_OPTIONS%", TeliumArmSdtToolchainOptionsManager
					.getDefaultArchiverOptions().trim());
		} else if ((toolChain instanceof ArmRvdsToolChain)) {
			archiveCmd = GenericMakefileConsts.T_AR_ARM_SDT_CMD_LINE;
			archiveCmd = archiveCmd.replace(
					"%DEFAULT_AR_OPTIONS%",
					TeliumArmRvdsToolchainOptionsManager.getDefaultArchiverOptions(
							configDescr.getTeliumProjectDescriptor().getProjectContent().getProjectType()).trim());
		}

		String[] srcFiles = projectContentDesc.getSourceFileNamesForMakefile();

		if (srcFiles != null && srcFiles.length > 0) {
			int commandLineObjectsSize = 0;
			StringBuilder commandLineObjects = new StringBuilder();
			boolean firstCmdLine = true;
			boolean availableRemainObjects = false;
			// Object paths here are literal, Obj/<config>/<root>.o, since their length is what
			// gets counted.
			StringBuilder objPath = new StringBuilder("Obj").append("/")
					.append(configDescr.getName()).append("/");

			for (String srcFile : srcFiles) {
				int fileType = TeliumFileGeneratorUtils.getSourceFileType(srcFile);

				if (fileType != 0) {
					String fileNameRoot = TeliumFileGeneratorUtils.getFileNameRoot(srcFile);
					fileNameRoot = FileUtils.convertPathBackslashAndSpaces(fileNameRoot);
					StringBuilder objPathName = new StringBuilder(objPath).append(fileNameRoot).append(".o");
					// The running size counts each path plus one space; with 40-character paths
					// and the 32256 default, 786 objects fit and the 787th starts a new command.
					commandLineObjectsSize += objPathName.length();

					// Split the archive command when the object list gets too long for one command line
					if (commandLineObjectsSize < maxObjectSizePerLine) {
						commandLineObjects.append(objPathName);
					} else {
						// Flushes the batch collected so far into a command, using the create
						// option if it is the first command and the insert option afterwards, then
						// starts the next batch with the current object.
						createArchiveCommand(toolChain, userObjectArchiveCmd, archiveCmd, firstCmdLine);
						userObjectArchiveCmd.append(ICommonConstants.LINE_SEPARATOR);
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

			// A size of zero means no source was compilable, so no archive command is written.
			if (commandLineObjectsSize > 0) {
				createArchiveCommand(toolChain, userObjectArchiveCmd, archiveCmd, firstCmdLine);

				// If the list never split, the whole archive uses $(SRC_OBJS); after a split, the
				// final command names its remaining objects explicitly.
				if (availableRemainObjects)
					StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", commandLineObjects);
				else
					StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", "$(SRC_OBJS)");
			}
		} else {
			// A project without sources still gets one archive-create command with an empty object
			// list; RVDS uses its own create option and every other toolchain the SDT one.
			userObjectArchiveCmd.append(archiveCmd);
			if (toolChain instanceof ArmRvdsToolChain) {
				StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%",
						TeliumMakefileConsts.AR_ARM_RVDS_CREATE_ARCHIVE_OPT);
			} else {
				StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%",
						GenericMakefileConsts.AR_ARM_SDT_CREATE_ARCHIVE_OPT);
			}
			StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OBJ_FILES%", "");
		}

		StringUtils.replaceAll(fileContent, "%ARCHIVE_SRC_OBJS_LINES%", userObjectArchiveCmd);
	}

	/**
	 * Appends one copy of the archive template and fills %AR_OPT% for ARM toolchains, create for
	 * the first command and insert for later ones; other toolchains get the template without that
	 * substitution.
	 */
	private void createArchiveCommand(IToolChain toolChain, StringBuilder userObjectArchiveCmd, String archiveCmd,
			boolean firstCmdLine) {
		userObjectArchiveCmd.append(archiveCmd);
		if (toolChain instanceof ArmSdtToolChain) {
			if (firstCmdLine) {
				StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%",
						GenericMakefileConsts.AR_ARM_SDT_CREATE_ARCHIVE_OPT);
			} else {
				StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%",
						GenericMakefileConsts.AR_ARM_SDT_INSERT_IN_ARCHIVE_OPT);
			}
		} else if (toolChain instanceof ArmRvdsToolChain) {
			if (firstCmdLine) {
				StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%",
						TeliumMakefileConsts.AR_ARM_RVDS_CREATE_ARCHIVE_OPT);
			} else {
				StringUtils.replaceAll(userObjectArchiveCmd, "%AR_OPT%",
						TeliumMakefileConsts.AR_ARM_RVDS_INSERT_IN_ARCHIVE_OPT);
			}
		}
	}

	/**
	 * Writes an include line for each additional makefile of the configuration, resolving the path
	 * against its parent project's location.
	 */
	private void updateAdditionalMakefilesParameter(String configName) throws CoreException {

		StringBuilder additionalMakefilesIncludes = new StringBuilder();

		List<AdditionalMakeFile> additionalMakefiles = projectContentDesc.getAdditionalMakeFiles(configName);

		for (AdditionalMakeFile additionalMakefile : additionalMakefiles) {
			String projectName = additionalMakefile.getParentProjectName();

			// An empty parent project name means the file belongs to this project.
			if (projectName.equals(""))
				projectName = projectContentDesc.getName();

			// Entries whose project does not exist in the workspace are skipped without any line
			// or error.
			if (ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).exists()) {
				String additionalMakeFilePathAndName = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(projectName).getLocation().append(additionalMakefile.getProjectRelativePath())
						.toString();
				String additionalMakeFilePathAndNameCompliant = MakefileUtils
						.makePathMakefileCompliant(additionalMakeFilePathAndName);
				additionalMakefilesIncludes.append("include  ")
						.append(additionalMakeFilePathAndNameCompliant).append(LINE_SEPARATOR);
			}

		}

		StringUtils.replaceAll(fileContent, "%ADDITIONAL_MK_FILES%", additionalMakefilesIncludes);
	}

	/**
	 * Resolves each simple library through Telium variables and then workspace variables; a
	 * CoreException produces an error line for that entry instead of aborting generation.
	 */
	private void updateSimpleLibsParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		StringBuilder simpleLibraries = new StringBuilder();

		String[] simpleLibs = configDesc.getSimpleLibraries();

		int i = 0;

		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContentDesc);
		for (String simpleLib : simpleLibs) {
			try {
				// Both resolutions sit in one assignment, so on failure simpleLib still holds the
				// unresolved entry and the error message shows the original text.
				simpleLib = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(simpleLib,
						configDesc.getName()), FileUtils.WorkspacePathMode.resolverAllMode);

				simpleLibraries.append(
					MakefileUtils.makePathMakefileCompliant(simpleLib));

				simpleLibraries.append(MAKEFILE_LINE_FEED);
			} catch (CoreException e) {
				String errorMessage = MessageFormat.format("Cannot resolve simple library ''{0}''", simpleLib);

				simpleLibraries.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(
						MAKEFILE_LINE_FEED);
			}

			if (i != simpleLibs.length - 1)
				simpleLibraries.append(LINE_SEPARATOR);
			i++;
		}

		StringUtils.replaceAll(fileContent, "%SIMPLE_LIBS%", simpleLibraries);

	}

	/**
	 * Writes the resolved map file path into %MAP_DEF_FILE%, or an error line when resolution
	 * fails; a line separator is always appended.
	 */
	private void updateMappingFileParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		StringBuilder mappingFile = new StringBuilder();

		String mapFile = configDesc.getAttribute("mappingFile", "");

		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContentDesc);

		String mapFileItem = mapFile;

		try {
			// Resolution is assigned in a single statement, so a failure leaves mapFileItem as the
			// raw attribute value for the error message.
			mapFileItem = FileUtils.resolveWSVariables(teliumVarRes.resolveValuesInString(mapFileItem,
					configDesc.getName()), FileUtils.WorkspacePathMode.resolverAllMode);

			mappingFile.append(
				MakefileUtils.makePathMakefileCompliant(mapFileItem));

		} catch (CoreException e) {
			String errorMessage = MessageFormat.format("Cannot resolve map file  ''{0}''", mapFileItem);

			mappingFile.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(
					MAKEFILE_LINE_FEED);
		}

		mappingFile.append(LINE_SEPARATOR);

		StringUtils.replaceAll(fileContent, "%MAP_DEF_FILE%", mappingFile);
	}

	/**
	 * Project libraries are written as given, in order, with no duplicate or existence check,
	 * unlike package libraries.
	 */
	private void updateProjectLibsParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		StringBuilder projectLibraries = new StringBuilder();

		AbstractTeliumLibItem[] projectLibs = configDesc.getAbstractProjectLibraries();
		int i = 0;
		for (AbstractTeliumLibItem projectLib : projectLibs) {

			projectLibraries.append(MakefileUtils.makePathMakefileCompliant(projectLib.getPathAndName()));
			projectLibraries.append(MAKEFILE_LINE_FEED);

			if (i != projectLibs.length - 1)
				projectLibraries.append(LINE_SEPARATOR);
			i++;

		}

		StringUtils.replaceAll(fileContent, "%PROJECT_LIBS%", projectLibraries);
	}

	/**
	 * Builds -L search paths and -l options for system libraries; empty entries are skipped, and
	 * paths are resolved through Telium variables and then Eclipse string variables.
	 */
	private void updateSystemLibsParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		StringBuilder systemLibraries = new StringBuilder();

		String[] systemLibs = configDesc.getUserSystemLibraries();
		int i = 0;
		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContentDesc);
		for (String systemLib : systemLibs) {
			if (!systemLib.equals("")) {
				systemLib = teliumVarRes.resolveValuesInString(systemLib, configDesc.getName());
				// The false argument asks the string variable manager not to report undefined
				// variables; a CoreException from resolution propagates to generate.
				systemLib = VariablesPlugin.getDefault().getStringVariableManager()
						.performStringSubstitution(systemLib, false);

				systemLibraries.append(new StringBuilder("-L ")
						.append(MakefileUtils.makePathMakefileCompliant(systemLib))
						.toString());
				systemLibraries.append(MAKEFILE_LINE_FEED);
				if (i != systemLibs.length - 1)
					systemLibraries.append(LINE_SEPARATOR);
				i++;
			}

		}

		// Paths and options are separate lists: paths feed %SYSTEM_LIBS_PATH%, and each non-empty
		// option name is prefixed with -l for %SYSTEM_LIBS%.
		StringBuilder systemLibrariesOptions = new StringBuilder();
		StringUtils.replaceAll(fileContent, "%SYSTEM_LIBS_PATH%", systemLibraries);

		String[] systemLibsOptions = configDesc.getUserSystemLibrariesOptions();
		i = 0;
		for (String systemLibsOption : systemLibsOptions) {
			if (!systemLibsOption.equals("")) {
				systemLibrariesOptions.append(new StringBuilder("-l").append(systemLibsOption).toString());
				systemLibrariesOptions.append(MAKEFILE_LINE_FEED);
				if (i != systemLibsOptions.length - 1)
					systemLibrariesOptions.append(LINE_SEPARATOR);
				i++;
			}
		}
		StringUtils.replaceAll(fileContent, "%SYSTEM_LIBS%", systemLibrariesOptions);
	}

	/**
	 * Maps each package library to the file built for this toolchain, drops null and duplicate
	 * paths, then writes each existing file or an error line for a missing one.
	 */
	private void updatePackagesLibsParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager
				.getInstance();

		TeliumPackageLibItem[] packageLibs = configDesc.getPackageLibraries();

		ArrayList<String> packageLibsForToolChain = new ArrayList<String>(0);

		for (TeliumPackageLibItem packageLib : packageLibs) {
			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(
					packageLib.getPackageName(), packageLib.getPackageVersion());

			if (packageContentDesc != null) {
				String packageLibFullPath = packageContentDesc.getLibraryFullPathForToolchain(
						configDesc.getToolChain(), packageLib.getLocation());
				if ((packageLibFullPath != null) && (!packageLibsForToolChain.contains(packageLibFullPath)))
					packageLibsForToolChain.add(packageLibFullPath);
			}
		}

		StringBuilder packagesLibraries = new StringBuilder();
		int i = 0;
		for (String packageLibForToolChain : packageLibsForToolChain) {

			File libLocation = new Path(packageLibForToolChain).toFile();
			if (libLocation.exists()) {

				packagesLibraries.append(MakefileUtils.makePathMakefileCompliant(packageLibForToolChain));
				packagesLibraries.append(MAKEFILE_LINE_FEED);
			} else {
				String errorMessage = MessageFormat.format("Cannot resolve system library ''{0}''", packageLibForToolChain);

				packagesLibraries.append(TeliumMakefileUtils.getErrorLineForMakefile(errorMessage)).append(
						MAKEFILE_LINE_FEED);
			}

			if (i != packageLibsForToolChain.size() - 1)
				packagesLibraries.append(LINE_SEPARATOR);
			i++;
		}

		StringUtils.replaceAll(fileContent, "%PACKAGES_LIBS%", packagesLibraries);
	}

	/**
	 * For each simple library, appends one extraction and one insertion command for the toolchain;
	 * a library whose variables cannot be resolved is silently left out.
	 */
	private void addSimpleLibsRules(ITeliumConfigDescriptor configDesc) throws CoreException {

		String[] simpleLibs = configDesc.getSimpleLibraries();

		TeliumVariableResolver teliumVarRes = new TeliumVariableResolver(projectContentDesc);

		for (String simpleLib : simpleLibs) {
			try {
				simpleLib = teliumVarRes.resolveValuesInString(simpleLib, configDesc.getName());
				simpleLib = FileUtils.resolveWSVariables(simpleLib, FileUtils.WorkspacePathMode.resolverAllMode);

				IPath simpleLibPath = new Path(simpleLib);
				// Relative library paths are taken against the project's location so the commands
				// work from any build directory.
				if (!simpleLibPath.isAbsolute()) {

					simpleLib = projectContentDesc.getProject().getLocation().append(simpleLibPath).toString();
				}

				if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
					addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_ARM_SDT_EXTRACT_ADD_LIB_CMD);
					addLibraryFilesCmd.append(TeliumMakefileConsts.T_ARM_SDT_ARCHIVE_ADD_LIB_CMD);
				} else if (configDesc.getToolChain() instanceof ArmRvdsToolChain) {
					addLibraryExtractFilesCmd.append(TeliumMakefileConsts.T_ARM_RVDS_EXTRACT_ADD_LIB_CMD);
					addLibraryFilesCmd.append(TeliumMakefileConsts.T_ARM_RVDS_ARCHIVE_ADD_LIB_CMD);
				} else {
					addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
					addLibraryFilesCmd.append(TeliumMakefileConsts.T_GNU_ARCHIVE_ADD_LIB_CMD);
				}

				simpleLib = MakefileUtils.makePathMakefileCompliant(simpleLib);

				// Filling immediately after appending means only the newly added commands receive
				// this library's path.
				StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", simpleLib);
				StringUtils.replaceAll(addLibraryFilesCmd, "%LIB_PATH_NAME%", simpleLib);

			} catch (CoreException e) {
			}

		}

	}

	/**
	 * Same command pair per project library, using its stored path without variable resolution.
	 */
	private void addProjectLibsRules(ITeliumConfigDescriptor configDesc) throws CoreException {

		AbstractTeliumLibItem[] projectLibs = configDesc.getAbstractProjectLibraries();

		for (AbstractTeliumLibItem projectLib : projectLibs) {

			if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
				addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_ARM_SDT_EXTRACT_ADD_LIB_CMD);
				addLibraryFilesCmd.append(TeliumMakefileConsts.T_ARM_SDT_ARCHIVE_ADD_LIB_CMD);
			} else if (configDesc.getToolChain() instanceof ArmRvdsToolChain) {
				addLibraryExtractFilesCmd.append(TeliumMakefileConsts.T_ARM_RVDS_EXTRACT_ADD_LIB_CMD);
				addLibraryFilesCmd.append(TeliumMakefileConsts.T_ARM_RVDS_ARCHIVE_ADD_LIB_CMD);
			} else {
				addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
				addLibraryFilesCmd.append(TeliumMakefileConsts.T_GNU_ARCHIVE_ADD_LIB_CMD);
			}

			String projectLibPathName = MakefileUtils.makePathMakefileCompliant(projectLib.getPathAndName());
			StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", projectLibPathName);
			StringUtils.replaceAll(addLibraryFilesCmd, "%LIB_PATH_NAME%", projectLibPathName);

		}
	}

	/**
	 * Package libraries are resolved and deduplicated as in updatePackagesLibsParameter, but no
	 * existence check is made before the commands are written.
	 */
	private void addPackagesLibsRules(ITeliumConfigDescriptor configDesc) throws CoreException {

		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager
				.getInstance();

		TeliumPackageLibItem[] packageLibs = configDesc.getPackageLibraries();

		ArrayList<String> packageLibsForToolChain = new ArrayList<String>();

		for (TeliumPackageLibItem packageLib : packageLibs) {

			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(
					packageLib.getPackageName(), packageLib.getPackageVersion());

			if (packageContentDesc != null) {
				String packageLibFullPath = packageContentDesc.getLibraryFullPathForToolchain(
						configDesc.getToolChain(), packageLib.getLocation());
				if ((packageLibFullPath != null) && (!packageLibsForToolChain.contains(packageLibFullPath)))
					packageLibsForToolChain.add(packageLibFullPath);
			}
		}

		for (String packageLibForToolChain : packageLibsForToolChain) {

			if (configDesc.getToolChain() instanceof ArmSdtToolChain) {
				addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_ARM_SDT_EXTRACT_ADD_LIB_CMD);
				addLibraryFilesCmd.append(TeliumMakefileConsts.T_ARM_SDT_ARCHIVE_ADD_LIB_CMD);
			} else if (configDesc.getToolChain() instanceof ArmRvdsToolChain) {
				addLibraryExtractFilesCmd.append(TeliumMakefileConsts.T_ARM_RVDS_EXTRACT_ADD_LIB_CMD);
				addLibraryFilesCmd.append(TeliumMakefileConsts.T_ARM_RVDS_ARCHIVE_ADD_LIB_CMD);
			} else {
				addLibraryExtractFilesCmd.append(GenericMakefileConsts.T_GNU_EXTRACT_ADD_LIB_CMD);
				addLibraryFilesCmd.append(TeliumMakefileConsts.T_GNU_ARCHIVE_ADD_LIB_CMD);
			}

			packageLibForToolChain = MakefileUtils.makePathMakefileCompliant(packageLibForToolChain);

			StringUtils.replaceAll(addLibraryExtractFilesCmd, "%LIB_PATH_NAME%", packageLibForToolChain);
			StringUtils.replaceAll(addLibraryFilesCmd, "%LIB_PATH_NAME%", packageLibForToolChain);

		}
	}

	/**
	 * Collects the defines of each define package plus its toolchain-dependent defines, in order
	 * and without duplicates, then writes them to the makefile.
	 */
	public void updatePackagesDefinesParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager
				.getInstance();

		TeliumPackage[] teliumPackages = configDesc.getDefinePackages();

		ArrayList<String> packDefinesList = new ArrayList<String>();

		for (TeliumPackage teliumPackage : teliumPackages) {

			ITeliumPackageContentDescriptor packageContentDesc = teliumPackageManager.getPackageContentDescriptor(teliumPackage.getPackageName(), teliumPackage.getPackageVersion());

			if (packageContentDesc != null) {

				for (String packageDefine : packageContentDesc.getDefines()) {

					if (!packDefinesList.contains(packageDefine))
						packDefinesList.add(packageDefine);
				}

				addDependToolChainDefines(configDesc, packDefinesList, packageContentDesc);
			}
		}

		updatePackagesDefinesInMakefile(configDesc, packDefinesList);
	}

	/**
	 * A CoreException while reading toolchain-dependent defines leaves the empty array, so that
	 * package contributes only its plain defines.
	 */
	private void addDependToolChainDefines(ITeliumConfigDescriptor configDesc,
			ArrayList<String> packDefinesList, ITeliumPackageContentDescriptor packageContentDesc) {

		String[] packageToolchainDependentDefines = new String[0];

		try {

			packageToolchainDependentDefines = packageContentDesc.getToolchainDependentDefines(configDesc
					.getToolChain());
		} catch (CoreException e1) {
		}

		for (String packageToolchainDependentDefine : packageToolchainDependentDefines) {
			if (!packDefinesList.contains(packageToolchainDependentDefine))
				packDefinesList.add(packageToolchainDependentDefine);
		}
	}

	/**
	 * Pre-1.2 variant: defines come from the library package descriptors, with null descriptors
	 * skipped and the same deduplication.
	 */
	public void updatePackagesDefinesFromLibsParameter(ITeliumConfigDescriptor configDesc) throws CoreException {

		ArrayList<ITeliumPackageContentDescriptor> packageContentDescs = configDesc.getLibPackageDescriptors();

		ArrayList<String> packDefinesList = new ArrayList<String>();

		for (ITeliumPackageContentDescriptor packageContentDesc : packageContentDescs) {

			if (packageContentDesc != null) {

				for (String packageDefine : packageContentDesc.getDefines()) {

					if (!packDefinesList.contains(packageDefine))
						packDefinesList.add(packageDefine);
				}

				addDependToolChainDefines(configDesc, packDefinesList, packageContentDesc);
			}
		}

		updatePackagesDefinesInMakefile(configDesc, packDefinesList);

	}

	/**
	 * The same define list fills the C token in every case and the assembler token for every
	 * toolchain except ARM SDT.
	 */
	private void updatePackagesDefinesInMakefile(ITeliumConfigDescriptor configDesc,
			ArrayList<String> packDefinesList) throws CoreException {

		StringBuilder packagesDefines = new StringBuilder(TeliumMakefileUtils.buildDefinesForMakefile(
				projectContentDesc, configDesc.getName(), packDefinesList.toArray(new String[packDefinesList.size()])));

		StringUtils.replaceAll(fileContent, "%PACKAGES_DEFINES%", packagesDefines);

		if (!(configDesc.getToolChain() instanceof ArmSdtToolChain)) {

			StringBuilder asmPackagesDefines = new StringBuilder(TeliumMakefileUtils.buildGnuAsmDefinesForMakefile(
					projectContentDesc, configDesc.getName(), packDefinesList.toArray(new String[packDefinesList.size()])));

			StringUtils.replaceAll(fileContent, "%PACKAGES_AS_DEFINES%", asmPackagesDefines);

		}

	}

	/**
	 * Returns one make call per project library, each pointing at BuildFiles/<mapped
	 * config>/makefile.mk in the library's parent project, the same layout generate writes.
	 */
	private StringBuilder addDependentProjectsMakefileCall(ITeliumConfigDescriptor configDesc)
			throws CoreException {

		StringBuilder dependentProjectsMakefileCall = new StringBuilder();
		TeliumProjectLibItem[] projectLibs = configDesc.getProjectLibraries();

		for (TeliumProjectLibItem projectLib : projectLibs) {

			dependentProjectsMakefileCall.append(TeliumMakefileConsts.T_CALL_DEPENDENT_PROJECT_MAKEFILE);

			String projectDir = projectLib.getParentProject().getLocation().toString();
			projectDir = FileUtils.convertPathBackslashToSlash(projectDir);

			StringUtils.replaceAll(dependentProjectsMakefileCall, "%PROJECT_DIR%", projectDir);

			IPath makefileRelativePath = new Path("BuildFiles");
			makefileRelativePath = makefileRelativePath.append(projectLib.getMappedConfig());
			makefileRelativePath = makefileRelativePath.append("makefile.mk");

			StringUtils.replaceAll(dependentProjectsMakefileCall, "%MAKEFILE_RELATIVE_PATH%",
					makefileRelativePath.toString());
		}

		return dependentProjectsMakefileCall;

	}

	/**
	 * Fills the two overflow protection object names; generate calls this only for projects that
	 * are neither LIB nor OSLIB.
	 */
	private void updateBufferOverFlowSystemFiles() {

		StringUtils.replaceAll(fileContent, "%CGUARD_OBJ_NAME%", "__ing_cguard.o");
		StringUtils.replaceAll(fileContent, "%GETRAND_OBJ_NAME%", "__ing_getRand_dateXORSerial.o");

	}

}
