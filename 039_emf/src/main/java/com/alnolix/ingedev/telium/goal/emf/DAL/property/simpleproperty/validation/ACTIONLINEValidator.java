package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE
 * @generated
 */
public interface ACTIONLINEValidator {
	boolean validate();

	boolean validatePoint1(POSITION value);
	boolean validatePoint2(POSITION value);
}
