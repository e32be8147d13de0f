package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE
 * @generated
 */
public interface ACTIONIMAGEValidator {
	boolean validate();

	boolean validateSize(SIZE value);
	boolean validatePosition(POSITION value);
	boolean validateSource(String value);
	boolean validateCropsize(SIZE value);
	boolean validateCropposition(POSITION value);
}
