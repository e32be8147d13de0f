package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.IIngedevVariableManager;

import org.eclipse.core.variables.IStringVariable;

/**
 * This interface given methods to access Telium variables/tags 
 */
public interface ITeliumVariableManager extends IIngedevVariableManager {

	/**
	 * Return all the possible variables for this Telium project
	 * 
	 */
	public IStringVariable[] getVariables();
	
	/**
	 * Return the variable corresponding to the given variable name
	 * or null if there is no such variable
	 */
	public IStringVariable getVariable(String variableName);
}
