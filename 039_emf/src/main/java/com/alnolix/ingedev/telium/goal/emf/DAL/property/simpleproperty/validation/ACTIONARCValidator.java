package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC
 * @generated
 */
public interface ACTIONARCValidator {
	boolean validate();

	boolean validatePosition(POSITION value);
	boolean validateRadius(SIZE value);
	boolean validateStart(POSITION value);
	boolean validateEnd(POSITION value);
}
