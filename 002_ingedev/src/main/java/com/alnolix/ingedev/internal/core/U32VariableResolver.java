/*
 * Turns variable references into values for one project content. resolveValue maps a single
 * reference, through the variable manager, to a descriptor getter. resolveValuesInString applies
 * it to every pattern match in a longer text. Unknown names and failures both yield "", which the
 * string form treats as leaving the reference unchanged.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32VariableResolver;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.core.IIngedevVariable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;

/**
 * Resolves the U32 variables of {@link U32VariableManager} for a project and a configuration.
 */
public class U32VariableResolver implements IU32VariableResolver {

	/**
	 * The body excludes $, { and }, so in "${a${b}}" only the inner "${b}" matches.
	 */
	private static final Pattern VARIABLE_PATTERN = Pattern.compile("\\$\\{[^${}]*\\}");

	private IProjectContentDescriptor projContentDescr;

	public U32VariableResolver(IProjectContentDescriptor projContentDescr) {
		this.projContentDescr = projContentDescr;
	}

	/**
	 * @param value
	 *            a variable reference "${name}"
	 * @return its value, or "" when the variable is unknown or cannot be resolved
	 */
	@Override
	public String resolveValue(String value, String configurationName) {
		IIngedevVariable variable = CorePlugin.getDefault().getU32VariableManager().getIngedevVariable(value);
		// Without project content every variable resolves to "", including the configuration name,
		// which does not need it.
		if (variable == null || projContentDescr == null) {
			return "";
		}
		String name = variable.getName();
		try {
			if (name.equals(U32VariableManager.APPLI_NAME_VAR)) {
				return projContentDescr.getApplicationName();
			} else if (name.equals(U32VariableManager.APPLI_NUMBER_VAR)) {
				return Integer.toString(projContentDescr.getApplicationNumber());
			} else if (name.equals(U32VariableManager.APPLI_VERSION_VAR)) {
				return Integer.toString(projContentDescr.getApplicationVersion());
			} else if (name.equals(U32VariableManager.APPLI_RELEASE_VAR)) {
				return projContentDescr.getApplicationReleaseString();
			} else if (name.equals(U32VariableManager.APPLI_CURRENT_CONFIG_NAME_VAR)) {
				return configurationName;
			}
		} catch (CoreException e) {
			// A descriptor error is logged, and the value falls back to "".
			CorePlugin.getDefault().getLog().log(e.getStatus());
		}
		return "";
	}

	/**
	 * Replaces every "${name}" of the string by its value. A variable that resolves to "" is left
	 * as written.
	 */
	@Override
	public String resolveValuesInString(String variableValue, String configurationName) {
		Matcher matcher = VARIABLE_PATTERN.matcher(variableValue);
		StringBuilder resolved = new StringBuilder();
		while (matcher.find()) {
			String value = resolveValue(matcher.group(), configurationName);
			// quoteReplacement stops a $ or backslash inside a value from being read as a group
			// reference. For example, "v${appli_version}" with version 3 becomes "v3", while an
			// unknown "${foo}" stays as written.
			matcher.appendReplacement(resolved, Matcher.quoteReplacement(value.length() != 0 ? value : matcher.group()));
		}
		matcher.appendTail(resolved);
		return resolved.toString();
	}
}
