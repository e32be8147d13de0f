package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.core.IIngedevVariable;
import com.alnolix.ingedev.generic.internal.core.IngedevVariable;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.variables.IStringVariable;
import org.eclipse.core.variables.VariablesPlugin;

/**
 * Telium variables manager implementation
 *
 */
public class TeliumVariableManager implements ITeliumVariableManager {
	
	/**
	 * list of telium variables
	 */
	private ArrayList<IIngedevVariable> teliumVariables = null;
	
	/**
	 * Telium Application binary name VARIABLE
	 */
	public final static String APPLI_BINARY_NAME_VAR = "appli_binary_name"; 
	/**
	 * Telium Application Family VARIABLE
	 */
	public final static String APPLI_FAMILY_VAR = "appli_family";
	/**
	 * Telium Application type VARIABLE
	 */
	public final static String APPLI_TYPE_VAR = "appli_type";
	/**
	 * Telium Application data binary name VARIABLE
	 */
	public final static String APPLI_DATA_FILE_BINARY_NAME_VAR = "appli_data_file_binary_name";
	/**
	 * Telium Current configuration name VARIABLE
	 */
	public final static String APPLI_CURRENT_CONFIG_NAME_VAR = "appli_current_config_name";
	/**
	 * Telium Full binary name VARIABLE (according to current configuration and Telium compatibility ['Telium 1' or 'Telium 2'])
	 */
	public final static String APPLI_FULL_BINARY_NAME_VAR = "appli_full_binary_name";
	/**
	 * Telium 1 Full binary name VARIABLE (according to current configuration)
	 */
	public final static String APPLI_TELIUM1_BINARY_NAME_VAR = "appli_telium1_full_binary_name";
	
	/**
	 * Telium 2 Full binary name VARIABLE (according to current configuration)
	 */
	public final static String APPLI_TELIUM2_BINARY_NAME_VAR = "appli_telium2_full_binary_name";
	/**
	 * Telium Full data file binary name VARIABLE (according to current configuration and Telium compatibility ['Telium 1' or 'Telium 2'])
	 */
	public final static String APPLI_DATA_FILE_FULL_BINARY_NAME_VAR = "appli_full_data_file_binary_name";
	
	/**
	 * Telium 1 data file binary name VARIABLE (according to current configuration)
	 */
	public final static String APPLI_DATA_FILE_TELIUM1_BINARY_NAME_VAR = "appli_data_file_telium1_binary_name";
	
	/**
	 * Telium 2 data file binary name VARIABLE (according to current configuration)
	 */
	public final static String APPLI_DATA_FILE_TELIUM2_BINARY_NAME_VAR = "appli_data_file_telium2_binary_name";
	
	/**
	 * Telium application Compatibility VARIABLE (according to current configuration)
	 */
	public final static String APPLI_TELIUM_COMPATIBILITY_VAR = "appli_telium_compatibility";
	
	/**
	 * Telium application Signature Mode VARIABLE (according to current configuration)
	 */
	public final static String APPLI_SIGN_MODE_VAR = "appli_sign_mode";
	
	/**
	 * Telium Application Tool chain root location VARIABLE (according to current configuration)
	 */
	public final static String APPLI_CURRENT_CONFIG_TOOLCHAIN_ROOT_LOCATION_VAR = "appli_current_config_toolchain_root_location"; 
	
	/**
	 * Constructor. This method fill the variables that can be resolved according to the project type <br>
	 * Family and type variables are not available for libraries <br>
	 * Data file variables are only available for applications
	 * @param projectType
	 * 	  Telium project type
	 */
	public TeliumVariableManager(String projectType){
		
		// The list is built once per manager. Insertion order is the order returned by
		// getIngedevVariables and the order getVariable searches in.
		teliumVariables = new ArrayList<IIngedevVariable>();
		
		teliumVariables.add(new IngedevVariable(APPLI_BINARY_NAME_VAR, 0, "This variable can be used to replace the application binary name without extension (empty value if variable cannot be resolved)." , false));
		
		// Every type except exactly "LIB" gets family and type, OSLIB included. A null type throws
		// NullPointerException.
		if(!projectType.equals("LIB")){
			teliumVariables.add(new IngedevVariable(APPLI_FAMILY_VAR, 0, "This variable can be used to replace the application family (empty value if variable cannot be resolved)." , false));
			teliumVariables.add(new IngedevVariable(APPLI_TYPE_VAR, 1, "This variable can be used to replace the application type (empty value if variable cannot be resolved)." , false));
		}
		
		teliumVariables.add(new IngedevVariable(APPLI_CURRENT_CONFIG_NAME_VAR, 0, "This variable can be used to replace the application current configuration name (empty value if variable cannot be resolved)." , false));
		teliumVariables.add(new IngedevVariable(APPLI_FULL_BINARY_NAME_VAR, 0, "This variable can be used to replace the application full binary name according to current configuration and Telium compatibility ('Telium 1', 'Telium 2' or empty value if variable cannot be resolved)." , false));
		teliumVariables.add(new IngedevVariable(APPLI_TELIUM1_BINARY_NAME_VAR, 0, "This variable can be used to replace the Telium 1 application full binary name according to current configuration (empty value if variable cannot be resolved)." , false));
		teliumVariables.add(new IngedevVariable(APPLI_TELIUM2_BINARY_NAME_VAR, 0, "This variable can be used to replace the Telium 2 application full binary name according to current configuration (empty value if variable cannot be resolved)." , false));
		teliumVariables.add(new IngedevVariable(APPLI_TELIUM_COMPATIBILITY_VAR, 0, "This variable can be used to replace the application Telium compatibility according to current configuration ('Telium_1', 'Telium_2', 'All' or empty value if variable cannot be resolved).", false));
		teliumVariables.add(new IngedevVariable(APPLI_SIGN_MODE_VAR, 0, "This variable can be used to replace the application sign mode according to current configuration ('Signed', 'Unsigned' or empty value if variable cannot be resolved)." , false));
		teliumVariables.add(new IngedevVariable(APPLI_CURRENT_CONFIG_TOOLCHAIN_ROOT_LOCATION_VAR, 0, "This variable can be used to replace the application ToolChain root location according to current configuration (empty value if variable cannot be resolved)." , false));
		
		// Data file variables exist only for exactly "APP". For other types, lookups of these
		// names return null.
		if(projectType.equals("APP")){
			teliumVariables.add(new IngedevVariable(APPLI_DATA_FILE_BINARY_NAME_VAR, 0, "This variable can be used to replace the application data binary name without extension (empty value if project is not an application or no data is associated to project)." , false));
			teliumVariables.add(new IngedevVariable(APPLI_DATA_FILE_FULL_BINARY_NAME_VAR, 0, "This variable can be used to replace the application data file full binary name according to current configuration and Telium compatibility 'Telium 1' or 'Telium 2' (empty value if project is not an application or no data is associated to project)." , false));
			teliumVariables.add(new IngedevVariable(APPLI_DATA_FILE_TELIUM1_BINARY_NAME_VAR, 0, "This variable can be used to replace the application Telium 1 data file full binary name according to current configuration (empty value if project is not an application or no data is associated to project)." , false));
			teliumVariables.add(new IngedevVariable(APPLI_DATA_FILE_TELIUM2_BINARY_NAME_VAR, 0, "This variable can be used to replace the application Telium 2 data file full binary name according to current configuration (empty value if project is not an application or no data is associated to project)." , false));
		}
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumVariableManager#getVariables()
	 */
	@Override
	public IStringVariable[] getVariables(){
		
		// Platform variables are listed first. If a Telium variable shares a platform variable's
		// name, getVariable returns the platform one.
		IStringVariable[] mainVariables = VariablesPlugin.getDefault().getStringVariableManager().getVariables();
		List<IStringVariable> list = new ArrayList<IStringVariable>(mainVariables.length + teliumVariables.size());
		
		for (IStringVariable mainVariable : mainVariables) {
			list.add(mainVariable);
		}
		list.addAll(teliumVariables);
		
		return list.toArray(new IStringVariable[list.size()]);
	}
	
	
	@Override
	public IIngedevVariable[] getIngedevVariables(){
		
		// Builds a new array each call, so callers cannot change the manager's list, though the
		// elements are shared.
		return teliumVariables.toArray(new IIngedevVariable[teliumVariables.size()]);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumVariableManager#getVariable(java.lang.String)
	 */
	@Override
	public IStringVariable getVariable(String variable) {
		
		 // Only the "${...}" form is accepted; a bare name such as "appli_type" returns null. A
		 // null argument throws NullPointerException here.
		 if(variable.startsWith("${") && variable.endsWith("}")){
			 
			 // First we need to get variable name from the variable and without any argument.
			 String varName = getVariableName(variable);
			 
			 // "${}" and "${:arg}" give an empty name and therefore no match.
			 if(varName.length() == 0){
				 return null;
			 }
			 
			 // We retrieve the variable list
			 IStringVariable[] variables = getVariables();
			 
			 // We look for variable matching to 'variable' value
			 for (IStringVariable stringVariable : variables) {
				 // Matching uses the name only, so any argument after ':' is ignored. getVariables
				 // is rebuilt from the platform manager on every call.
				 if(stringVariable.getName().equals(varName)) {
					 return stringVariable;
				 }
			 }
		 }
		 
		 return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.ITeliumVariableManager#getIngedevVariable(java.lang.String)
	 */
	@Override
	public IIngedevVariable getIngedevVariable(String variable) {
		
		 // Searches only the Telium variables; platform variables are never returned here.
		 if(variable.startsWith("${") && variable.endsWith("}")){
			 
			 // First we need to get variable name from the variable and without any argument.
			 String varName = getVariableName(variable);
			 
			 if(varName.length() == 0){
				 return null;
			 }
			 
			 // We retrieve the variable list
			 IIngedevVariable[] variables = getIngedevVariables();
			 
			 // We look for variable matching to 'variable' value
			 for (IIngedevVariable ingedevVariable : variables) {
				 if(ingedevVariable.getName().equals(varName)) {
					 return ingedevVariable;
				 }
			 }
		 }
		 
		 return null;
	}
	
	/**
	 * This method allow to retrieve the argument of a variable
	 * @param variable
	 *	  The variable to parse.
	 * @return the variable argument, or an empty string if there is none.
	 */
	public String getVariableArgument(String variable) {
		
		 if(variable == null || variable.length() == 0){
			 return "";
		 }
		
		 // Input not wrapped in "${" and "}" has no argument and gives "".
		 if(variable.startsWith("${") && variable.endsWith("}")){
			 
			 // First we need to remove all '${' and '}' from the variable.
			 // Ex: ${env_var_loc:variable} => env_var_loc:variable
			 variable = variable.replace("${", "");
			 // Every occurrence is removed, not just the outer pair. For example, "${a:${b}}"
			 // becomes "a:b", so the argument is "b".
			 variable = variable.replace("}", "");
			 
			 // Then if we have a ':' in the variable we have a variable with argument.
			 // So we return the variable argument.
			 // Ex: env_var_loc:variable => variable
			 if(variable.contains(":")){
				 // Splits at the first ':', so "${a:b:c}" gives "b:c".
				 return variable.substring(variable.indexOf(":") + 1);
			 }
		 }
		 
		 return "";
	}
	
	/**
	 *This method allow to retrieve variable name without argument 
	 *@param variable 
	 *	  The variable to retrieve.
	 *@return the variable name.
	 */
	private String getVariableName(String variable) {
		
		 if(variable == null || variable.length() == 0){
			 return "";
		 }
		
		 // Input not wrapped in "${" and "}" gives "", which callers treat as no match.
		 if(variable.startsWith("${") && variable.endsWith("}")){
			 
			 // First we need to remove all '${' and '}' from the variable.
			 // Ex: ${env_var_loc:variable} => env_var_loc:variable
			 variable = variable.replace("${", "");
			 variable = variable.replace("}", "");
			 
			 // Then if we have a ':' in the variable we have a variable with argument.
			 // So we return the variable without argument.
			 // Ex: env_var_loc:variable => env_var_loc
			 if(variable.contains(":")){
				 // The name is the text before the first ':'. For example,
				 // "${env_var_loc:variable}" gives "env_var_loc".
				 return variable.substring(0, variable.indexOf(":"));
			 }
			 
			 return variable;
		 }
		 
		 return "";
		
		
	}
}
