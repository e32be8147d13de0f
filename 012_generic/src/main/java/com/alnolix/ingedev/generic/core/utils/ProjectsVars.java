package com.alnolix.ingedev.generic.core.utils;

public class ProjectsVars {

	/** Expected suffix for project root location variable */
	public static final String PROJECT_LOCATION_SUFFIX = "_PROJECT_LOCATION";

	public static String getProjectLocationVarName(String projectName) {
		// e.g. "my_app" gives "my__app_PROJECT_LOCATION".
		return new StringBuilder(getProjectVarName(projectName))
				.append(PROJECT_LOCATION_SUFFIX).toString();
	}

	public static String getOldProjectLocationVarName(String projectName) {
		// The older form only replaces spaces, so it differs from the current form for names
		// containing '_' or other symbols.
		return new StringBuilder(projectName.replace(' ', '_'))
				.append(PROJECT_LOCATION_SUFFIX).toString();
	}

	/**
	 * Translate project name into a project var name: '_' is doubled and other
	 * characters that are not allowed are replaced by '_' and their hexadecimal code.
	 * 
	 * @param projectName
	 * @return
	 */
	public static String getProjectVarName(String projectName) {

		String projectVarName = "";

		if (projectName.length() > 0) {

			String variable = projectName;

			// The hex string is read two characters per input character, at offset 2*i.
			String hexaString = StringUtils
					.convertStringToHexAsciiString(variable);

			for (int i = 0; i < variable.length(); i++) {

				if (Character.isLetterOrDigit(variable.charAt(i)) == false) {

					// '_' is doubled so that a lone '_' always starts an encoded character; "a_b"
					// becomes "a__b".
					if (variable.charAt(i) == '_')
						projectVarName += "__";
					else
						projectVarName += "_"
								+ hexaString.substring(i * 2, i * 2 + 2);
				}

				else {

					// A leading digit is encoded too, so the result never starts with a digit.
					if (i == 0) {
						if (Character.isLetter(variable.charAt(i)) == true
								|| variable.charAt(i) == '_')
							projectVarName += variable.charAt(i);
						else
							projectVarName += "_"
									+ hexaString.substring(i * 2, i * 2 + 2);
					} else
						projectVarName += variable.charAt(i);
				}
			}
		}
		return projectVarName;
	}

	/**
	 * Get the project name from project name in var
	 * 
	 * @param projectNameInVar
	 */
	public static String getProjectNameFromVar(String projectNameInVar) {
		// Reverses getProjectVarName: "__" gives '_', and '_' plus two hex digits gives one
		// character. The input must not include the location suffix.
		String projectName = "";
		for (int i = 0; i < projectNameInVar.length(); i++) {
			if (projectNameInVar.charAt(i) == '_') {
				if (projectNameInVar.charAt(i + 1) == '_') {
					projectName += "_";
					i++;
				} else {
					projectName += StringUtils
							.convertHexAsciiStringToString(projectNameInVar
									.substring(i + 1, i + 3));
					i += 2;
				}
			} else
				projectName += projectNameInVar.charAt(i);
		}
		return projectName;
	}
}
