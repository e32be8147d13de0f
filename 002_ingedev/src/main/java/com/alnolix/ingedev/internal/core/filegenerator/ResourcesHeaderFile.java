/*
 * Builds a C header from the bundled "resources.h" template: string and menu identifiers become
 * #define lines with their numeric values, and language codes become LANGUAGE_ defines wrapped in
 * U32_MAKE_LANGUAGE_CODE. Both public entry points reload the template into the shared fileContent
 * builder, fill its three placeholders, and pass the text to ManageFileContent, which writes only
 * when the file on disk differs. createDefault fills every placeholder with nothing. generate
 * fills them through buildIdsDefineList and buildLanguageDefineList, which merges string and menu
 * codes via buildLanguageList.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.StringUtils;

import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class ResourcesHeaderFile implements
		IResourcesHeaderFileConst {
	private ManageFileContent manageFile;
	/**
	 * Rebuilt from the template at the start of each createDefault or generate call, so nothing
	 * carries over between calls.
	 */
	private StringBuilder fileContent;

	public ResourcesHeaderFile(IProject project) {
		manageFile = new ManageFileContent(project);
	}

	public void createDefault(IPath filePath) throws CoreException {
		fileContent = new StringBuilder(ManageFileContent.getFileContent(
				0, null, "resources.h"));

		StringUtils.replaceAll(fileContent, "%STRING_RESOURCES_DEFINES%",
				"");
		StringUtils.replaceAll(fileContent, "%MENU_RESOURCES_DEFINES%", "");
		StringUtils.replaceAll(fileContent, "%LANGUAGES_DEFINES%", "");

		// Skips the write when the file already holds this exact text, leaving an unchanged header
		// untouched.
		if (!manageFile.isSameFileContent(filePath, fileContent.toString())) {
			manageFile.setFileContent(filePath, false, fileContent.toString());
		}
	}

	public void generate(IPath filePath, IdentifierElement[] stringIds,
			String[] stringLanguageCodes, IdentifierElement[] menuIds,
			String[] menuLanguageCodes) throws CoreException {
		fileContent = new StringBuilder(ManageFileContent.getFileContent(
				0, null, "resources.h"));

		StringUtils.replaceAll(fileContent, "%STRING_RESOURCES_DEFINES%",
				this.buildIdsDefineList(stringIds));
		StringUtils.replaceAll(fileContent, "%MENU_RESOURCES_DEFINES%",
				this.buildIdsDefineList(menuIds));
		StringUtils.replaceAll(fileContent, "%LANGUAGES_DEFINES%",
				this.buildLanguageDefineList(stringLanguageCodes,
						menuLanguageCodes));

		if (!manageFile.isSameFileContent(filePath, fileContent.toString())) {
			manageFile.setFileContent(filePath, false, fileContent.toString());
		}
	}

	private StringBuilder buildIdsDefineList(IdentifierElement[] identifiers) {
		StringBuilder stringIdsDefines = new StringBuilder();

		for (IdentifierElement identifier : identifiers) {
			// Each pass appends the template line and then replaces placeholders across the whole
			// builder; earlier lines have theirs replaced already, so only the new line changes.
			// For id "STR_OK" with value 3 the line reads "#define STR_OK", two tabs, then "3".
			stringIdsDefines.append("#define %ID_STRING%\t\t%ID_VALUE%");
			StringUtils.replaceAll(stringIdsDefines, "%ID_STRING%",
					identifier.getString());
			StringUtils.replaceAll(stringIdsDefines, "%ID_VALUE%",
					Integer.toString(identifier.getValue()));
			stringIdsDefines.append(StringConstants.LINE_SEPARATOR);
		}

		// Drops the separator after the last line; with no identifiers the builder stays empty and
		// the placeholder is replaced with nothing.
		if (identifiers.length != 0) {
			stringIdsDefines
					.delete(stringIdsDefines
							.lastIndexOf(StringConstants.LINE_SEPARATOR),
							stringIdsDefines.length());
		}

		return stringIdsDefines;
	}

	private StringBuilder buildLanguageDefineList(
			String[] stringLanguageCodes, String[] menuLanguageCodes) {
		StringBuilder languagesDefines = new StringBuilder();
		String[] languages = buildLanguageList(stringLanguageCodes,
				menuLanguageCodes);

		for (String language : languages) {
			languagesDefines.append("#define LANGUAGE_%LANGUAGE_CODE_UPPER%\t\tU32_MAKE_LANGUAGE_CODE(\"%LANGUAGE_CODE%\")");
			// Locale.ENGLISH keeps the upper-casing independent of the default locale, so "en"
			// yields LANGUAGE_EN on any machine.
			StringUtils.replaceAll(languagesDefines,
					"%LANGUAGE_CODE_UPPER%", language.toUpperCase(Locale.ENGLISH));
			StringUtils.replaceAll(languagesDefines, "%LANGUAGE_CODE%",
					language);
			languagesDefines.append(StringConstants.LINE_SEPARATOR);
		}

		if (languages.length != 0) {
			languagesDefines
					.delete(languagesDefines
							.lastIndexOf(StringConstants.LINE_SEPARATOR),
							languagesDefines.length());
		}

		return languagesDefines;
	}

	/**
	 * Merges both arrays in two passes: the first counts entries to size the array, the second
	 * fills it in the same order. String codes come first; a menu code is added only if it equals
	 * no string code. Codes for which StringUtils.isUpperCaseString is true are left out, and
	 * repeats within one array are kept. Example: strings {"en","de"}, menu {"de","it"} gives
	 * {"en","de","it"} when none are upper case.
	 */
	private String[] buildLanguageList(String[] stringLanguageCodes,
			String[] menuLanguageCodes) {
		int nbLanguages = 0;
		/* Count international language */
		for (String stringLanguageCode : stringLanguageCodes) {
			if (!StringUtils.isUpperCaseString(stringLanguageCode)) {
				nbLanguages++;
			}
		}
		/* Count menu only language */
		for (String menuLanguageCode : menuLanguageCodes) {
			int stringIndex = 0;
			for (String stringLanguageCode : stringLanguageCodes) {
				if (menuLanguageCode.equals(stringLanguageCode)) {
					break;
				}
				stringIndex++;
			}
			if ((stringIndex == stringLanguageCodes.length)
					&& !StringUtils.isUpperCaseString(menuLanguageCode)) {
				nbLanguages++;
			}
		}

		String[] languages = new String[nbLanguages];

		/* Fill international language */
		int languageIndex = 0;
		for (String stringLanguageCode : stringLanguageCodes) {
			if (!StringUtils.isUpperCaseString(stringLanguageCode)) {
				languages[languageIndex++] = stringLanguageCode;
			}
		}
		/* Fill menu only language */
		for (String menuLanguageCode : menuLanguageCodes) {
			int stringIndex = 0;
			for (String stringLanguageCode : stringLanguageCodes) {
				if (menuLanguageCode.equals(stringLanguageCode)) {
					break;
				}
				stringIndex++;
			}
			// Must match the counting test above exactly, or languageIndex would overrun or
			// underfill the array.
			if ((stringIndex == stringLanguageCodes.length)
					&& !StringUtils.isUpperCaseString(menuLanguageCode)) {
				languages[languageIndex++] = menuLanguageCode;
			}
		}

		return languages;
	}
}
