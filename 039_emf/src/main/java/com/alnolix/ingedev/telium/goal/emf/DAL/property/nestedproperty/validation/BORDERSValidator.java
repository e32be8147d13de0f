package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS}.
 * <!-- end-user-doc -->
 *
 */
public interface BORDERSValidator {
/**
 * Checks for a BORDERS object. validate() covers the whole object, and each other method takes one
 * candidate value for one feature. Left, top, right and bottom are BigInteger, so the type sets no
 * bound; unit and color get checks of their own.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateLeft(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateTop(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateRight(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateBottom(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateUnit(UNIT value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateColor(String value);

} // BORDERSValidator
