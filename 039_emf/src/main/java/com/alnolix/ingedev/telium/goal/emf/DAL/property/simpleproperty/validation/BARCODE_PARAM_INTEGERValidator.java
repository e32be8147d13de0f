package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER
 * @generated
 */
public interface BARCODE_PARAM_INTEGERValidator {
	boolean validate();

	boolean validateName(String value);
	boolean validateValueinteger(BigInteger value);
}
