/*
 * Registry of the five U32 variables, looked up by the text of a reference. A "${name}" or
 * "${name:arg}" reference is stripped of its delimiters. The text before the first colon selects
 * the variable, and the rest is its argument. Lookup is a linear scan of a fixed array.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.IU32VariableManager;
import com.alnolix.ingedev.generic.core.IIngedevVariable;
import com.alnolix.ingedev.generic.internal.core.IngedevVariable;

/**
 * The IngEDev variables of the U32 projects, usable as ${name} in the user defines and in the
 * pre/post-build commands of a configuration. They are resolved by {@link U32VariableResolver}.
 */
public class U32VariableManager implements IU32VariableManager {

	/** Application name VARIABLE */
	public static final String APPLI_NAME_VAR = "appli_name";
	/** Application number VARIABLE */
	public static final String APPLI_NUMBER_VAR = "appli_number";
	/** Application version VARIABLE */
	public static final String APPLI_VERSION_VAR = "appli_version";
	/** Application release VARIABLE */
	public static final String APPLI_RELEASE_VAR = "appli_release";
	/** Current configuration name VARIABLE */
	public static final String APPLI_CURRENT_CONFIG_NAME_VAR = "appli_current_config_name";

	/**
	 * Filled at construction and never modified. This order is the order getIngedevVariables
	 * returns.
	 */
	private final IIngedevVariable[] u32Variables = new IIngedevVariable[] {
			new IngedevVariable(APPLI_NAME_VAR, IIngedevVariable.STRING_TYPE,
					"The application name (empty value if variable cannot be resolved).", false),
			new IngedevVariable(APPLI_NUMBER_VAR, IIngedevVariable.INTEGER_TYPE,
					"The application number (empty value if variable cannot be resolved).", false),
			new IngedevVariable(APPLI_VERSION_VAR, IIngedevVariable.INTEGER_TYPE,
					"The application version (empty value if variable cannot be resolved).", false),
			new IngedevVariable(APPLI_RELEASE_VAR, IIngedevVariable.STRING_TYPE,
					"The application release (empty value if variable cannot be resolved).", false),
			new IngedevVariable(APPLI_CURRENT_CONFIG_NAME_VAR, IIngedevVariable.STRING_TYPE,
					"The name of the configuration being built.", false) };

	@Override
	public IIngedevVariable[] getIngedevVariables() {
		// Cloned so callers cannot replace entries in the internal array. The variable objects
		// themselves are shared.
		return u32Variables.clone();
	}

	/**
	 * @param name
	 *            a variable reference "${name}" or "${name:argument}"
	 */
	@Override
	public IIngedevVariable getIngedevVariable(String name) {
		String varName = stripReference(name);
		// Null, and any string not wrapped in the delimiters, resolves to no variable.
		if (varName == null) {
			return null;
		}
		int colon = varName.indexOf(IIngedevVariable.COLON);
		// Only the first colon splits, so "${appli_name:a:b}" looks up appli_name with the
		// argument "a:b".
		if (colon != -1) {
			varName = varName.substring(0, colon);
		}
		for (IIngedevVariable variable : u32Variables) {
			if (variable.getName().equals(varName)) {
				return variable;
			}
		}
		return null;
	}

	@Override
	public String getVariableArgument(String name) {
		String varName = stripReference(name);
		// Null means no such variable, while "" means a known variable without an argument.
		if (varName == null || getIngedevVariable(name) == null) {
			return null;
		}
		int colon = varName.indexOf(IIngedevVariable.COLON);
		// For example, "${appli_number}" gives "" and "${appli_number:x}" gives "x".
		return colon != -1 ? varName.substring(colon + 1) : "";
	}

	/**
	 * @return the text between "${" and "}", null when the reference is not of that form
	 */
	private static String stripReference(String reference) {
		// A string made of only the prefix and suffix gives "", which matches no variable.
		if (reference == null || !reference.startsWith(IIngedevVariable.VAR_PREFIX)
				|| !reference.endsWith(IIngedevVariable.VAR_SUFFIX)) {
			return null;
		}
		return reference.substring(IIngedevVariable.VAR_PREFIX.length(), reference.length()
				- IIngedevVariable.VAR_SUFFIX.length());
	}
}
