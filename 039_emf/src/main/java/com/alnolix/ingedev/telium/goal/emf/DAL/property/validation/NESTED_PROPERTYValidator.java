package com.alnolix.ingedev.telium.goal.emf.DAL.property.validation;

/**
 * Validator for the '<em><b>NESTED PROPERTY</b></em>' model object.
 */
public interface NESTED_PROPERTYValidator
{
	/**
	 * Implementers define the checks for a nested property and report the outcome as a boolean.
	 */
	boolean validate();
}
