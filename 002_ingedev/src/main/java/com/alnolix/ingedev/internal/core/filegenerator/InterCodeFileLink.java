/*
 * Generates the C source and header files that let separately built modules of a project call each
 * other's exported functions. It fills text templates by replacing %NAME% placeholders. generate
 * walks the requested subprojects and, for each common or standard module, writes an exports
 * header, a user exports header (created once), a library stub file and an exports table file,
 * followed by a jump-table getter file. Each generator loads its template into the shared
 * fileContent field, edits it, and writes it only when the result differs from the file on disk.
 * Main-module output gets extra #if blocks when any selected configuration uses the ingedev5Format
 * attribute.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunction;
import com.alnolix.ingedev.core.project.descriptor.ExportedFunctionParam;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.internal.core.cparser.CParser;
import com.alnolix.ingedev.internal.core.cparser.CppParser;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class InterCodeFileLink
	implements IInterCodeFileLinkConst
{
	/**
	 * Supplies subproject descriptors, configurations, module binary names and the C++ export flag
	 * used by every generator.
	 */
	private IProjectContentDescriptor projectContentDesc;
	/**
	 * Reads and writes project files; paths passed to it are relative to the project.
	 */
	private ManageFileContent manageFile;
	/**
	 * Absolute project location, used only to test on disk whether the user exports header already
	 * exists.
	 */
	private IPath projectPath;

	/**
	 * Scratch buffer for the file being built; each generator overwrites it with a fresh template
	 * before editing, so it carries nothing between calls.
	 */
	private String fileContent;

	/**
	 * Selectors for buildCppFctParamsString: PARAM_TYPE yields the parameter type list, PARAM_NAME
	 * the parameter name list.
	 */
	private static int PARAM_TYPE = 0;
	private static int PARAM_NAME = 1;

	public InterCodeFileLink(final IProject project, final IProjectContentDescriptor projectContentDesc)
	{
		this.projectPath = project.getLocation();
		this.projectContentDesc = projectContentDesc;
		manageFile = new ManageFileContent(project);
	}

	/**
	 * Subprojects whose type is neither "commonModule" nor "standardModule" get no files. Each
	 * name must resolve to a descriptor, because its "type" attribute is read without a null
	 * check.
	 */
	public void generate(final String[] subProjectList, final String[] configList) throws CoreException
	{
		for (final String subProjectName : subProjectList)
		{
			final ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProjectName);
			final String subProjectType = subProjectDesc.getAttribute("type");

			// generates the exports and lib files if the subproject is a module
			if (subProjectType.equals("commonModule")
				|| subProjectType.equals("standardModule"))
			{
				final ExportedFunction[] exportedFunctions = subProjectDesc.getExportedFunctions();

				// Order of the four calls does not matter, since each one reloads fileContent from
				// its own template.
				generateModuleExportsInc(subProjectDesc, exportedFunctions, configList);
				generateModuleUserExportsInc(subProjectName);
				generateModuleLibSrc(subProjectDesc, exportedFunctions, configList);
				generateModuleExportsSrc(subProjectDesc, exportedFunctions, configList);
			}

			// generates moduleXGetJumpTables.src
			if (subProjectType.equals("standardModule"))
			{
				// A standard module may call every other subproject in the list that is a
				// downloadable code module; the current module is skipped so it does not link to
				// itself.
				final ArrayList<String> subprojectsToCall = new ArrayList<String>();
				for (final String subProjectToCall : subProjectList)
				{
					if (!subProjectToCall.equals(subProjectName))
					{
						final ISubProjectDescriptor subprojDesc = projectContentDesc.getSubProject(subProjectToCall);
						if (subprojDesc.isDownloadableCodeModule())
						{
							subprojectsToCall.add(subProjectToCall);
						}
					}
				}

				// Standard modules get jump tables to all added common modules of the project, not
				// a filtered subset.
				generateModuleGetJumpTablesSrc(subProjectName, subprojectsToCall
					.toArray(new String[subprojectsToCall.size()]), projectContentDesc.getAddedCommonModules(), configList);
			}
			else if (subProjectType.equals("commonModule"))
			{
				// A common module only calls the subprojects and added common modules named in its
				// own called list, so both sources are filtered against that list.
				final List<String> calledCommonModules = Arrays.asList(subProjectDesc.getCalledCommonModules());

				// called subprojects
				final ArrayList<String> subprojectsToCall = new ArrayList<String>();
				for (final String subProjectToCall : subProjectList)
				{
					if (calledCommonModules.contains(subProjectToCall))
					{
						subprojectsToCall.add(subProjectToCall);
					}
				}

				// called added common modules
				final LinkedAddedItem[] addedCommonModules = projectContentDesc.getAddedCommonModules();
				final ArrayList<LinkedAddedItem> commonModulesToCall = new ArrayList<LinkedAddedItem>();
				for (final LinkedAddedItem addedCommonModule : addedCommonModules)
				{
					if (calledCommonModules.contains(addedCommonModule.getName()))
					{
						commonModulesToCall.add(addedCommonModule);
					}
				}

				generateModuleGetJumpTablesSrc(subProjectName, subprojectsToCall
					.toArray(new String[subprojectsToCall.size()]), commonModulesToCall
					.toArray(new LinkedAddedItem[commonModulesToCall.size()]), configList);			}
		}
	}

	private void generateModuleExportsInc(final ISubProjectDescriptor subProjectDesc, final ExportedFunction[] exportedFunctions,
		final String[] configList) throws CoreException
	{
		// get the name of the current subproject
		final String subProjectName = subProjectDesc.getName();

		IPath filePath = new Path(subProjectName);
		// fill Inc directory
		filePath = filePath.append("Inc");

		fileContent = ManageFileContent.getFileContent(0, null, "moduleXExports.inc");

		// Order of these two replacements does not matter: "%SUB_PROJECT_NAME%" is not a substring
		// of "%SUB_PROJECT_NAME_UPPER%", because the latter has "_" after NAME.
		fileContent = fileContent.replace("%SUB_PROJECT_NAME_UPPER%", subProjectName.toUpperCase(Locale.ENGLISH));
		fileContent = fileContent.replace("%SUB_PROJECT_NAME%", subProjectName);

		String exportedCFctsDecl = "";
		String exportedCppFctsDecl = "";
		final String[] ingeDev5Configs = getConfigForIngeDev5(configList);

		// For the main module with ingedev5-format configurations, an ApplicationMain prototype is
		// declared inside an #if block that is true under any of those configurations.
		if (subProjectName.equals("MainModule") && (ingeDev5Configs.length != 0))
		{
			exportedCFctsDecl += T_CONFIG_DEFINE_TEST_LINE;

			String defines = "";
			for (final String ingeDev5Config : ingeDev5Configs)
			{
				// Builds an OR of defined() tests; for two configurations with default defines A
				// and B the loop gives "defined(A) || defined(B) || " and the trimming below
				// leaves "defined(A) || defined(B)".
				defines += "defined(" + projectContentDesc.getConfig(ingeDev5Config).getDefaultDefine() + ")";
				defines += " || ";
			}
			if (ingeDev5Configs.length != 0)
			{
				// Removes only the final " || " separator left by the loop.
				defines = defines.substring(0, defines.lastIndexOf(" || "));
			}

			exportedCFctsDecl += "void ApplicationMain (void);";
			exportedCFctsDecl += StringConstants.LINE_SEPARATOR;

			exportedCFctsDecl += T_CONFIG_DEFINE_END_LINE;

			exportedCFctsDecl = exportedCFctsDecl.replace("%CONFIG_DEFINE%", defines);
		}

		for (final ExportedFunction exportedFunction : exportedFunctions)
		{
			// if the language of the exported function is different from C, the
			// prototype should not be exported if the project is not allowed to
			// use C++ code
			if (exportedFunction.getLanguage().equals(CParser.LANGUAGE_STRING))
			{
				exportedCFctsDecl += exportedFunction.getPrototype();
				exportedCFctsDecl += ";";
				exportedCFctsDecl += StringConstants.LINE_SEPARATOR;
			}
			else
			{
				// Non-C prototypes are dropped entirely when C++ exported functions are not
				// allowed, so the C++ declaration placeholder becomes empty.
				if (projectContentDesc.areCppExportedFunctionsAllowed())
				{
					exportedCppFctsDecl += exportedFunction.getPrototype();
					exportedCppFctsDecl += ";";
					exportedCppFctsDecl += StringConstants.LINE_SEPARATOR;
				}
			}
		}

		fileContent = fileContent.replace("%EXPORTED_C_FCTS_DECL%", exportedCFctsDecl);
		fileContent = fileContent.replace("%EXPORTED_CPP_FCTS_DECL%", exportedCppFctsDecl);

		// create or replace file
		final String fileName = subProjectName + "Exports" + ".h";
		// Skips the write when the generated text matches the existing file, leaving an unchanged
		// file untouched.
		if (!manageFile.isSameFileContent(filePath.append(fileName), fileContent))
		{
			manageFile.setFileContent(filePath.append(fileName), false, fileContent);
		}
	}

	/**
	 * If the file exists, doesn't do anything.
	 */
	private void generateModuleUserExportsInc(final String subProjectName) throws CoreException
	{
		// Creates <name>/Inc/<name>UserExports.h only when it is missing, so later runs keep any
		// edits made to it.
		IPath relativePath = new Path(subProjectName);
		// fill Inc directory
		relativePath = relativePath.append("Inc");
		relativePath = relativePath.append(subProjectName + "UserExports" + ".h");

		// Existence is tested on the file system through the absolute project location, not
		// through ManageFileContent.
		final File file = new File(projectPath.append(relativePath).toString());
		if (!file.exists())
		{
			fileContent = ManageFileContent.getFileContent(0, null, "moduleXUserExports.inc");

			fileContent = fileContent.replace("%SUB_PROJECT_NAME%", subProjectName);
			fileContent = fileContent.replace("%SUB_PROJECT_NAME_UPPER%", subProjectName.toUpperCase(Locale.ENGLISH));

			// create file
			manageFile.setFileContent(relativePath, false, fileContent);
		}

	}

	/**
	 * Every module writes its stub file into the shared InterModuleLib/Src folder as <name>Lib.c.
	 */
	private void generateModuleLibSrc(final ISubProjectDescriptor subProjectDesc, final ExportedFunction[] exportedFunctions,
		final String[] configList) throws CoreException
	{
		// get the name of the current subproject
		final String subProjectName = subProjectDesc.getName();

		// fill moduleXLib.src
		IPath filePath = new Path("InterModuleLib");
		// Each exported function gets a stub built by buildExportedFctCode, routed to the C or C++
		// section by its language; C++ stubs are generated only when the project allows C++
		// exported functions.
		filePath = filePath.append("Src");

		fileContent = ManageFileContent.getFileContent(0, null, "moduleXLib.src");

		fileContent = fileContent.replace("%SUB_PROJECT_NAME%", subProjectName);

		// for each exported function
		String exportedCFcts = "";
		String exportedCppFcts = "";
		for (final ExportedFunction exportedFunction : exportedFunctions)
		{
			// Depending on the returned type
			if (exportedFunction.getReturnType().equals("void"))
			{
				if (exportedFunction.getLanguage().equals(CParser.LANGUAGE_STRING))
				{
					exportedCFcts += buildExportedFctCode(subProjectDesc, exportedFunction, configList, true);
				}
				else
				{
					if (projectContentDesc.areCppExportedFunctionsAllowed())
					{
						exportedCppFcts += buildExportedFctCode(subProjectDesc, exportedFunction, configList, true);
					}
				}
			}
			else
			{
				if (exportedFunction.getLanguage().equals(CParser.LANGUAGE_STRING))
				{
					exportedCFcts += buildExportedFctCode(subProjectDesc, exportedFunction, configList, false);
				}
				else
				{
					if (projectContentDesc.areCppExportedFunctionsAllowed())
					{
						exportedCppFcts += buildExportedFctCode(subProjectDesc, exportedFunction, configList, false);
					}
				}
			}

			// A blank line follows each function in its section, including C++ functions whose
			// stub was not emitted.
			if (exportedFunction.getLanguage().equals(CParser.LANGUAGE_STRING))
			{
				exportedCFcts += StringConstants.LINE_SEPARATOR;
			}
			else
			{
				exportedCppFcts += StringConstants.LINE_SEPARATOR;
			}
		}

		// %EXPORTED_C_FCTS_CODE%
		fileContent = fileContent.replace("%EXPORTED_C_FCTS_CODE%", exportedCFcts);

		// %EXPORTED_CPP_FCTS_CODE%
		fileContent = fileContent.replace("%EXPORTED_CPP_FCTS_CODE%", exportedCppFcts);

		// create or replace file
		final String fileName = subProjectName + "Lib" + ".c";
		if (!manageFile.isSameFileContent(filePath.append(fileName), fileContent))
		{
			manageFile.setFileContent(filePath.append(fileName), false, fileContent);
		}
	}

	/**
	 * Builds <name>/Src/<name>Exports.c, whose pointer list holds one entry per exported function
	 * in array order, plus extern declarations needed for C++ variadic functions.
	 */
	private void generateModuleExportsSrc(final ISubProjectDescriptor subProjectDesc, final ExportedFunction[] exportedFunctions,
		final String[] configList) throws CoreException
	{
		// get the name of the current subproject
		final String subProjectName = subProjectDesc.getName();

		// fill moduleXExports.src
		IPath filePath = new Path(subProjectName);
		filePath = filePath.append("Src");

		fileContent = ManageFileContent.getFileContent(0, null, "moduleXExports.src");

		// set subproject name
		fileContent = fileContent.replace("%SUB_PROJECT_NAME%", subProjectName);

		String exportedFctsPointer = "";
		String externCppFctsDecl = "";

		final String[] ingeDev5Configs = getConfigForIngeDev5(configList);

		// For the main module with ingedev5-format configurations, an ApplicationMain pointer
		// comes first inside an #if block; when there are no exported functions, an #else branch
		// holds NULL so the list is never empty.
		if (subProjectName.equals("MainModule") && (ingeDev5Configs.length != 0))
		{
			exportedFctsPointer += T_CONFIG_DEFINE_TEST_LINE;

			String defines = "";
			for (final String ingeDev5Config : ingeDev5Configs)
			{
				defines += "defined(" + projectContentDesc.getConfig(ingeDev5Config).getDefaultDefine() + ")";
				defines += " || ";
			}
			if (ingeDev5Configs.length != 0)
			{
				defines = defines.substring(0, defines.lastIndexOf(" || "));
			}

			exportedFctsPointer += T_C_FCT_POINTER_LINE;
			// The replacement runs right after appending, while only the newly added line still
			// contains %FCT_NAME%; lines added earlier have already been filled. The same pattern
			// is used for each pointer line below.
			exportedFctsPointer = exportedFctsPointer.replace("%FCT_NAME%", "ApplicationMain");

			if (exportedFunctions.length == 0)
			{
				exportedFctsPointer += "#else" + StringConstants.LINE_SEPARATOR;
				exportedFctsPointer += "\tNULL" + StringConstants.LINE_SEPARATOR;
			}

			exportedFctsPointer += T_CONFIG_DEFINE_END_LINE;

			exportedFctsPointer = exportedFctsPointer.replace("%CONFIG_DEFINE%", defines);
		}

		if (exportedFunctions.length != 0)
		{
			for (final ExportedFunction exportedFunction : exportedFunctions)
			{
				// C++ functions get a typed pointer line whose parameter list turns "..." into
				// va_list, for example (int a, ...) gives "int, va_list".
				if (exportedFunction.getLanguage().equals(CppParser.LANGUAGE_STRING))
				{
					// generate T_CPP_FCT_POINTER_LINE
					exportedFctsPointer += T_CPP_FCT_POINTER_LINE;
					exportedFctsPointer = exportedFctsPointer.replace("%RETURNED_TYPE%", exportedFunction.getReturnType());
					exportedFctsPointer = exportedFctsPointer.replace("%FCT_PARAMS_TYPES%", buildCppFctParamsString(
						exportedFunction, PARAM_TYPE));
					exportedFctsPointer = exportedFctsPointer.replace("%FCT_NAME%", exportedFunction.getName());

					// generate T_EXTERNAL_CPP_FCT_DECLARATION_LINE
					if (exportedFunction.takesVarArgs())
					{
						externCppFctsDecl += T_EXTERNAL_CPP_FCT_DECLARATION_LINE;
						externCppFctsDecl = externCppFctsDecl.replace("%RETURNED_TYPE%", exportedFunction.getReturnType());
						externCppFctsDecl = externCppFctsDecl.replace("%FCT_PARAMS_TYPES%", buildCppFctParamsString(
							exportedFunction, PARAM_TYPE));
						externCppFctsDecl = externCppFctsDecl.replace("%FCT_NAME%", exportedFunction.getName());
					}
				}
				else
				{
					// generate T_C_FCT_POINTER_LINE
					exportedFctsPointer += T_C_FCT_POINTER_LINE;
					exportedFctsPointer = exportedFctsPointer.replace("%FCT_NAME%", exportedFunction.getName());
				}
			}
		}
		else if (!subProjectName.equals("MainModule"))
		{
			exportedFctsPointer += "\tNULL";
		}
		else if (ingeDev5Configs.length == 0)
		{
			exportedFctsPointer += "\tNULL";
		}

		fileContent = fileContent.replace("%EXTERN_CPP_FCTS_DECLARATION%", externCppFctsDecl);
		fileContent = fileContent.replace("%EXPORTED_FCTS_POINTER%", exportedFctsPointer);

		// create or replace file
		final String fileName = subProjectName + "Exports" + ".c";
		if (!manageFile.isSameFileContent(filePath.append(fileName), fileContent))
		{
			manageFile.setFileContent(filePath.append(fileName), false, fileContent);
		}
	}

	/**
	 * Builds <name>/Src/<name>GetJumpTables.c: one pointer initialisation per called module, and,
	 * per configuration, an #if block of calls that locate each called module by a binary name
	 * filter.
	 */
	private void generateModuleGetJumpTablesSrc(final String currentSubProjName, final String[] subProjectsToCall, final LinkedAddedItem[] addedModulesToCall, final String[] configList)
		throws CoreException
	{
		// fill moduleXGetJumpTables.src
		IPath filePath = new Path(currentSubProjName);
		filePath = filePath.append("Src");

		fileContent = ManageFileContent.getFileContent(0, null, "moduleXGetJumpTables.src");

		String jumpTablePointerInitList = "";
		String jumpTableGetCallList = "";

		// Initialisation lines do not depend on the configuration, so they are emitted only during
		// the first configuration pass.
		boolean firstConfig = true;
		for (final String configName : configList)
		{
			final IConfigDescriptor configDesc = projectContentDesc.getConfig(configName);

			final String define = "defined(" + configDesc.getDefaultDefine() + ")";

			// The #if/#endif pair is written only when there is at least one module to call, so an
			// empty call list produces no empty conditional blocks.
			if ((subProjectsToCall.length != 0) || (addedModulesToCall.length != 0))
			{
				jumpTableGetCallList += T_CONFIG_DEFINE_TEST_LINE;
			}

			// generate all AmgNewJumpTableGet() calls
			for (final String subprojName : subProjectsToCall)
			{
				if (firstConfig)
				{
					jumpTablePointerInitList += T_JUMP_TABLE_INIT_LINE;

					// replace %SUB_PROJECT_NAME%
					jumpTablePointerInitList = jumpTablePointerInitList.replace("%SUB_PROJECT_NAME%", subprojName);
				}

				// %NEW_JUMP_TABLE_GET_CALLS%
				jumpTableGetCallList += generateAmgNewJumpTableGetCall(subprojName, projectContentDesc.getModuleBinaryName(
					configName, subprojName));
			}

			// added common modules (binary could differ depending on the
			// configuration)
			for (final LinkedAddedItem addedModuleToCall : addedModulesToCall)
			{
				final String subprojName = addedModuleToCall.getName();

				if (firstConfig)
				{
					jumpTablePointerInitList += T_JUMP_TABLE_INIT_LINE;

					// replace %SUB_PROJECT_NAME%
					jumpTablePointerInitList = jumpTablePointerInitList.replace("%SUB_PROJECT_NAME%", subprojName);
				}

				try
				{
					// An added module with a null binary name for this configuration is skipped
					// silently, while an empty name is an error.
					final String binaryName = addedModuleToCall.getBinaryName(configName);
					if ((binaryName != null) && binaryName.equals(""))
					{
						// binary name hasn't been defined yet...
						IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
							-1,
							MessageFormat.format("Cannot get binary name of module ''{0}'' for config ''{1}''.",
							subprojName, configName), null);
						throw new CoreException(status);
					}

					if (binaryName != null)
					{
						jumpTableGetCallList += generateAmgNewJumpTableGetCall(subprojName, binaryName);
					}
				}
				catch (final Exception e)
				{
					// error occured generating this module
					final IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
						-1,
						MessageFormat.format("Cannot generate module call to ''{0}'' inside ''{1}'': {2}", subprojName,
							currentSubProjName, e.getMessage()), null);
					throw new CoreException(status);
				}
			}

			if ((subProjectsToCall.length != 0) || (addedModulesToCall.length != 0))
			{
				jumpTableGetCallList += T_CONFIG_DEFINE_END_LINE;

				// Only the block just closed still holds %CONFIG_DEFINE%, so each configuration's
				// block receives its own defined() test.
				jumpTableGetCallList = jumpTableGetCallList.replace("%CONFIG_DEFINE%", define);
			}

			firstConfig = false;
		}

		// replace the list of jump tables to init
		fileContent = fileContent.replace("%INITIALIZE_JUMP_TABLES%", jumpTablePointerInitList);
		fileContent = fileContent.replace("%NEW_JUMP_TABLE_GET_CALLS%", jumpTableGetCallList);
		// Replaced last, after the inserted lists, so any %SUB_PROJECT_NAME% left in them becomes
		// the current module's name.
		fileContent = fileContent.replace("%SUB_PROJECT_NAME%", currentSubProjName);

		// create or replace file
		final String fileName = currentSubProjName + "GetJumpTables" + ".c";
		if (!manageFile.isSameFileContent(filePath.append(fileName), fileContent))
		{
			manageFile.setFileContent(filePath.append(fileName), false, fileContent);
		}
	}

	/**
	 * Turns a binary name into a filter by replacing the characters at indexes 8, 9 and 10 with
	 * "???"; for example "ABCDEFGHIJKL" becomes "ABCDEFGH???L". Names shorter than 12 characters
	 * fail with a CoreException before substring is reached.
	 */
	private String generateAmgNewJumpTableGetCall(final String subprojName, String binaryName)
		throws CoreException
	{
		String jumpTableGetCallList = T_NEW_JUMP_TABLE_GET_CALL;

		// %BINARY_NAME_FILTER%
		if (binaryName.length() < 12)
		{
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
				-1, MessageFormat.format(
					"Binary name ''{0}'' for subproject ''{1}'' is not valid.", binaryName, subprojName), null);
			throw new CoreException(status);
		}

		// mask characters 8 to 10 of the binary name
		binaryName = binaryName.substring(0, 8) + "???" + binaryName.substring(11);
		jumpTableGetCallList = jumpTableGetCallList.replace("%BINARY_NAME_FILTER%", binaryName);

		// replace %SUB_PROJECT_NAME%
		jumpTableGetCallList = jumpTableGetCallList.replace("%SUB_PROJECT_NAME%", subprojName);

		return jumpTableGetCallList;
	}

	/**
	 * Assembles one stub: the header with the function definition, a body template chosen by
	 * getFunctionToAddTemplate, then the trailer. The placeholders are filled with the table
	 * index, the parameter lists, the return type and the varargs handling.
	 */
	private String buildExportedFctCode(final ISubProjectDescriptor subProjectDesc, final ExportedFunction exportedFunction, final String[] configList,
		final boolean isVoidReturnType) throws CoreException
	{
		String exportedFctCode = T_FCT_CODE_HEADER;
		exportedFctCode = exportedFctCode.replace("%FCT_DEFINITION%", exportedFunction.getDefinition());

		final String[] ingeDev5Configs = getConfigForIngeDev5(configList);

		if (subProjectDesc.getName().equals("MainModule") && (ingeDev5Configs.length != 0))
		{
			exportedFctCode += T_CONFIG_DEFINE_TEST_LINE;

			String defines = "";
			for (final String ingeDev5Config : ingeDev5Configs)
			{
				defines += "defined(" + projectContentDesc.getConfig(ingeDev5Config).getDefaultDefine() + ")";
				defines += " || ";
			}
			if (ingeDev5Configs.length != 0)
			{
				defines = defines.substring(0, defines.lastIndexOf(" || "));
			}

			exportedFctCode += getFunctionToAddTemplate(isVoidReturnType);
			// For the main module with ingedev5-format configurations, the index is shifted by
			// one, leaving room for ApplicationMain in the exports table; the #else branch keeps
			// the plain index. Each index replacement runs before the next template is appended,
			// so the two copies get different values.
			exportedFctCode = exportedFctCode.replace("%FCT_INDEX", Integer.toString(exportedFunction.getIndex() + 1));

			exportedFctCode += "#else" + StringConstants.LINE_SEPARATOR;
			exportedFctCode += getFunctionToAddTemplate(isVoidReturnType);
			exportedFctCode = exportedFctCode.replace("%FCT_INDEX", Integer.toString(exportedFunction.getIndex()));

			exportedFctCode += T_CONFIG_DEFINE_END_LINE;

			exportedFctCode = exportedFctCode.replace("%CONFIG_DEFINE%", defines);
		}
		else
		{
			exportedFctCode += getFunctionToAddTemplate(isVoidReturnType);
			exportedFctCode = exportedFctCode.replace("%FCT_INDEX", Integer.toString(exportedFunction.getIndex()));
		}

		// Parameter types are filled only when C++ exported functions are allowed, the same
		// condition under which getFunctionToAddTemplate picks the C++ body templates.
		if (projectContentDesc.areCppExportedFunctionsAllowed())
		{
			exportedFctCode = exportedFctCode.replace("%FCT_PARAMS_TYPES%", buildCppFctParamsString(exportedFunction, PARAM_TYPE));
		}

		exportedFctCode = exportedFctCode.replace("%SUB_PROJECT_NAME%", subProjectDesc.getName());
		exportedFctCode = exportedFctCode.replace("%FCT_PARAMS_NAMES%", buildCppFctParamsString(exportedFunction, PARAM_NAME));
		exportedFctCode = exportedFctCode.replace("%RETURNED_TYPE%", exportedFunction.getReturnType());

		exportedFctCode += T_FCT_CODE_TRAILER;

		// For variadic functions, the name of the parameter just before "..." is inserted into the
		// first varargs part. The closing varargs part is used only for void functions; non-void
		// functions get an empty string there.
		if (exportedFunction.takesVarArgs())
		{
			String varArgsCode = T_FCT_VAR_ARGS_CODE_1ST_PART;
			varArgsCode = varArgsCode.replace("%FCT_PARAM%", exportedFunction.getParameter(
				exportedFunction.getParameterIndex("...") - 1).getName());

			exportedFctCode = exportedFctCode.replace("%FCT_VAR_ARGS_CODE_1ST_PART%", varArgsCode);

			if (isVoidReturnType)
			{
				exportedFctCode = exportedFctCode.replace("%FCT_VAR_ARGS_CODE_LAST_PART%", FCT_VAR_ARGS_CODE_LAST_PART);
			}
			else
			{
				exportedFctCode = exportedFctCode.replace("%FCT_VAR_ARGS_CODE_LAST_PART%", "");
			}
		}
		else
		{
			exportedFctCode = exportedFctCode.replace("%FCT_VAR_ARGS_CODE_1ST_PART%", "");
			exportedFctCode = exportedFctCode.replace("%FCT_VAR_ARGS_CODE_LAST_PART%", "");
		}

		return exportedFctCode;
	}

	/**
	 * Keeps, in their original order, the configurations whose boolean "ingedev5Format" attribute
	 * is true; a missing attribute counts as false. An empty array turns off every main-module
	 * special case.
	 */
	private String[] getConfigForIngeDev5(final String[] configList) throws CoreException
	{
		final Vector<String> configs = new Vector<String>();

		for (final String configName : configList)
		{
			if (projectContentDesc.getConfig(configName).getAttributeBoolean("ingedev5Format",
				false))
			{
				configs.add(configName);
			}
		}

		return configs.toArray(new String[configs.size()]);
	}

	/**
	 * Joins either parameter types or parameter names with ", ". The "..." parameter becomes
	 * va_list in the type list and _args in the name list, so (int a, ...) gives "int, va_list" or
	 * "a, _args". No parameters gives an empty string.
	 */
	private String buildCppFctParamsString(final ExportedFunction exportedFunction, final int paramPart)
	{
		String paramsStr = "";

		final ExportedFunctionParam[] params = exportedFunction.getParameters();
		for (final ExportedFunctionParam param : params)
		{
			if (paramPart == PARAM_TYPE)
			{
				// handle var args
				if (param.getName().equals("..."))
				{
					paramsStr += "va_list";
				}
				else
				{
					paramsStr += param.getType();
				}
			}
			else
			{
				// handle var args
				if (param.getName().equals("..."))
				{
					paramsStr += "_args";
				}
				else
				{
					paramsStr += param.getName();
				}
			}

			paramsStr += ", ";
		}
		if (params.length != 0)
		{
			// Cuts at the last ", ", which is always the separator appended after the final
			// parameter.
			paramsStr = paramsStr.substring(0, paramsStr.lastIndexOf(", "));
		}

		return paramsStr;
	}

    /**
     * Returns the function body template to add, depending on the returned type
     * and on whether C++ exported functions are allowed.
     * @param isVoidReturnType true if the function returns void
     * @return the function body template
     */
    private String getFunctionToAddTemplate (final boolean isVoidReturnType)
    {
        String functionToAddTemplate;
        // Chooses among four body templates: the two flags select void or value return, and C++ or
        // C.
        if (isVoidReturnType)
        {
            if (this.projectContentDesc.areCppExportedFunctionsAllowed())
            {
                functionToAddTemplate = T_CPP_FCT_CODE_RETURN_VOID_BODY;
            }
            else
            {
                functionToAddTemplate = T_C_FCT_CODE_RETURN_VOID_BODY;
            }
        }
        else
        {
            if (projectContentDesc.areCppExportedFunctionsAllowed())
            {
                functionToAddTemplate = T_CPP_FCT_CODE_BODY;
            }
            else
            {
                functionToAddTemplate = T_C_FCT_CODE_BODY;
            }
        }
        return functionToAddTemplate;
    }
}
