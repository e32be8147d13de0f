package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE
 * @generated
 */
public interface ACTIONPIEValidator {
	boolean validate();

	boolean validateRadius(SIZE value);
	boolean validatePosition(POSITION value);
	boolean validateAngle1(BigInteger value);
	boolean validateAngle2(BigInteger value);
}
