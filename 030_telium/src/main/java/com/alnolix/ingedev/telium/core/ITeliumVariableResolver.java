package com.alnolix.ingedev.telium.core;

/**
 * Define the method for a variable resolver (that resolves "variables" or tags)
 *
 */
public interface ITeliumVariableResolver {

	/**
	 *	Resolves a Telium variable and return it dynamic value.<br>
	 *	In case the name is unknown, returns null.
	 * @param variableName - The exact name of the variable (not including the "%")
	 * @param contextName - Given context name
	 * @return the variable's value 
	 */
	public String resolveValue(String variableName, String contextName);
	
	/**
	 * Resolve the Telium variable values within a given string value.<br>
	 * The given value will be modified by replacing the Telium variables
	 * according to ITeliumVariableManager
	 * @param value - The string to be resolved
	 * @param contextName - Given context name
	 * @return the resolved string value.
	 */
	public String resolveValuesInString(String value, String contextName);
}
