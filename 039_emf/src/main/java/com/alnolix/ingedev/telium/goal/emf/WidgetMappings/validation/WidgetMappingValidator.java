package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.validation;

import java.math.BigInteger;

/**
 * A sample validator interface for
 * {@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping}.
 */
public interface WidgetMappingValidator {
	boolean validate();

	boolean validateIdname(String value);

	/**
	 * Idval is a BigInteger, so the checked value has no fixed bit width.
	 */
	boolean validateIdval(BigInteger value);
}
