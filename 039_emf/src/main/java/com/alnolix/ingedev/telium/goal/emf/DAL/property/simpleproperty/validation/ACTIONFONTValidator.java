package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT
 * @generated
 */
public interface ACTIONFONTValidator {
	boolean validate();

	boolean validateFont(FONT value);
}
