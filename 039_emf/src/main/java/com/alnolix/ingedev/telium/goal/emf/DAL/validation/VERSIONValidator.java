package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.VERSION}.
 */
public interface VERSIONValidator {
	boolean validate();

	/**
	 * Two version strings are checked independently; both are plain String values.
	 */
	boolean validateDALVersion(String value);
	boolean validateThisVersion(String value);
}
