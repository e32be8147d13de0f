package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN
 * @generated
 */
public interface ACTIONPENValidator {
	boolean validate();

	boolean validateColor(String value);
}
