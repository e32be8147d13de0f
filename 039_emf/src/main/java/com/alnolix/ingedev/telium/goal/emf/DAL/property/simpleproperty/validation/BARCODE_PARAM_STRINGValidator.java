package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING
 * @generated
 */
public interface BARCODE_PARAM_STRINGValidator {
	boolean validate();

	boolean validateName(String value);
	boolean validateValuestring(String value);
}
