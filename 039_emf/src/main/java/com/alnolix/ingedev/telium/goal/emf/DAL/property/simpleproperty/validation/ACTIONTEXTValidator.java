package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT
 * @generated
 */
public interface ACTIONTEXTValidator {
	boolean validate();

	boolean validatePosition(POSITION value);
	boolean validateText(String value);
	boolean validateWrap(BOOL value);
}
