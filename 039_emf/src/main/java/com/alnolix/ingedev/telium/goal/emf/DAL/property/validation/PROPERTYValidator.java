package com.alnolix.ingedev.telium.goal.emf.DAL.property.validation;

/**
 * Validator for the '<em><b>PROPERTY</b></em>' model object.
 */
public interface PROPERTYValidator
{
	/**
	 * Implementers define the checks for a property and report the outcome as a boolean.
	 */
	boolean validate();
}
