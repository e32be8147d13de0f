package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE}.
 * <!-- end-user-doc -->
 *
 */
public interface RANGEValidator {
/**
 * Min, max, value, page and step each get their own check, which takes only that value, so none of
 * these methods sees two of them together. validate() is the only check over the whole object.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateMin(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateMax(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateValue(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validatePage(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateStep(BigInteger value);

} // RANGEValidator
