package com.alnolix.ingedev.incendo.core.utils;

/**
 * Manage Eclipse projects variable names
 */
public class ProjectsVars{
	/** 
	 * Suffix of the project location variable name.  
	 */
	public static final String PROJECT_LOCATION_SUFFIX = "_PROJECT_LOCATION";

	/**
	 * Get the variable name associated to a project location for a given project name
	 * @param vProjectName : the project name
	 * @return the variable associated to a project location for a given project name
	 */
	public static String getProjectLocationVarName(String vProjectName) {
		// For example "my proj" becomes "my_20proj_PROJECT_LOCATION".
		return getProjectVarName(vProjectName) + PROJECT_LOCATION_SUFFIX;
	}

	/**
	 * Get the variable name associated to a project location for a given project name
	 * The variable name is calculated with the old algorithm
	 * This method is used to check if user defines a variable with the old syntax of variable
	 * @param vProjectName : the project name
	 * @return the variable associated to a project location for a given project name
	 */
	public static String getOldProjectLocationVarName(String vProjectName) {
		// Only spaces are replaced here, so "my proj" gives "my_proj_PROJECT_LOCATION".
		return vProjectName.replace(' ', '_') + PROJECT_LOCATION_SUFFIX;
	}

	/**
	 * Get the variable name for a given project name.
	 * '_' is doubled, other non alphanumeric characters (and a leading digit)
	 * are written as '_' followed by their hexadecimal code
	 * @param vProjectName : the project name
	 * @return the variable name for the given project name
	 */
	public static String getProjectVarName(String vProjectName){
		// An empty project name gives an empty variable name.
		String projectVarName = "";
		if (vProjectName.length()>0){
			String variable = vProjectName;
			String hexaString = StringUtils.convertStringToHexAsciiString(variable);
			for (int i=0; i<variable.length(); i++){
				if (!Character.isLetterOrDigit(variable.charAt(i))){
					// '_' is doubled so getProjectNameFromVar can tell it from an escape: "a_b"
					// becomes "a__b".
					if (variable.charAt(i)=='_'){
						projectVarName += "__";
					}else{
						projectVarName += "_" + hexaString.substring(i*2, i*2+2);
					}
				}else{
					// A leading digit is escaped, for example "1x" becomes "_31x".
					if (i==0){
						if (Character.isLetter(variable.charAt(i)) || variable.charAt(i)=='_'){
							projectVarName += variable.charAt(i);
						}else{
							projectVarName += "_" + hexaString.substring(i*2, i*2+2);
						}
					}else{
						projectVarName += variable.charAt(i);
					}
				}
			}
		}
		return projectVarName;
	}
		
	/**
	 * Get the project name from a project location variable name
	 * @param vProjectNameInVar : the project location variable name
	 * @return the project name
	 */
	public static String getProjectNameFromVar(String vProjectNameInVar){
		String projectName = "";
		// Reverses getProjectVarName: "__" gives '_', and '_' followed by two hex digits gives one
		// character.
		for (int i=0; i<vProjectNameInVar.length(); i++){
			if(vProjectNameInVar.charAt(i)=='_'){
				if (vProjectNameInVar.charAt(i+1)=='_'){
					projectName += "_";
					i++;
				}else{
					projectName += StringUtils.convertHexAsciiStringToString(vProjectNameInVar.substring(i+1, i+3));
					i+=2;
				}
			}else{
				projectName += vProjectNameInVar.charAt(i);
			}			
		}
		return projectName;
	}
}
