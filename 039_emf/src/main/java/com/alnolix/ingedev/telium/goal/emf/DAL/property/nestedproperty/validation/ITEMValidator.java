package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM}.
 * <!-- end-user-doc -->
 *
 */
public interface ITEMValidator {
/**
 * Column and row are BigInteger, so any number, negative or very large, can reach these checks.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateColumn(BigInteger value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateRow(BigInteger value);

} // ITEMValidator
