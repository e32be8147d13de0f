package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE
 * @generated
 */
public interface ACTIONELLIPSEValidator {
	boolean validate();

	boolean validateRadius(SIZE value);
	boolean validatePosition(POSITION value);
}
