package com.alnolix.ingedev.generic.core;

/**
 * Looks up IngEDev variables by name, returning null rather than throwing when no variable
 * matches.
 */
public interface IIngedevVariableManager {

	/**
	 * Gets the list of the IngEDev variables
	 * @return the list of the IngEDev variables
	 */
	public IIngedevVariable[] getIngedevVariables();
	
	/**
	 * Gets an IngEDev variables with a name
	 * @param name name of the variable to return
	 * @return the IngEDev variable associated with the name, null if no IngEDev variable associated with name
	 */
	public IIngedevVariable getIngedevVariable(String name);
	
	/**
	 * Gets the argument for a IngEDev variables with comma syntax
	 * @param name
	 * @return IngEDev variable's argument if it exists, null if no variable associated with name
	 */
	public String getVariableArgument(String name);
	
}
