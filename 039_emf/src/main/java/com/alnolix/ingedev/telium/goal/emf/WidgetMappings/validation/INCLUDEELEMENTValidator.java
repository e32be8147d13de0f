package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.validation;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT}.
 */
public interface INCLUDEELEMENTValidator {
	boolean validate();

	/**
	 * Checks a candidate string for base, apart from the whole-object validate().
	 */
	boolean validateBase(String value);
}
