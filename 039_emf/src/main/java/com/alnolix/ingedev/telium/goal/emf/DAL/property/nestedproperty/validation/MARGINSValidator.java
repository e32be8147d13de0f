package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS}.
 * <!-- end-user-doc -->
 *
 */
public interface MARGINSValidator {
/**
 * Has the same side and unit checks as the BORDERS and PADDINGS validators, without color: four
 * BigInteger sides plus one UNIT. Changing a type here leaves the other two interfaces unchanged.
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

} // MARGINSValidator
