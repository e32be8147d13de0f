package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc -->
 * A static utility class that provides methods to validate a model class.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS
 * @generated
 */
public interface BARCODE_PARAMSValidator {
	boolean validate();

	boolean validateGroup(FeatureMap value);
	boolean validateParaminteger(EList<BARCODE_PARAM_INTEGER> value);
	boolean validateParamstring(EList<BARCODE_PARAM_STRING> value);
}
