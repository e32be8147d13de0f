package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.validation.AbstractDalObject}.
 */
public interface AbstractDalObjectValidator {
	/**
	 * Only a whole-object check; no per-feature validate methods are declared.
	 */
	boolean validate();
}
