package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION}.
 * <!-- end-user-doc -->
 *
 */
public interface POSITIONValidator {
/**
 * X and y are BigInteger, and unit is a UNIT. The model docs give unit as 0 to 4, with one unit
 * for each position.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateX(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateY(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateUnit(UNIT value);

} // POSITIONValidator
