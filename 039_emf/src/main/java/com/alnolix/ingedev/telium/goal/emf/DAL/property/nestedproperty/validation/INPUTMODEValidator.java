package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE}.
 * <!-- end-user-doc -->
 *
 */
public interface INPUTMODEValidator {
/**
 * The five flags replace, password, zeroSignificant, prompt and blank are each a BOOL and are
 * checked one at a time. validate() covers the object as a whole.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateReplace(BOOL value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validatePassword(BOOL value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateZeroSignificant(BOOL value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validatePrompt(BOOL value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateBlank(BOOL value);

} // INPUTMODEValidator
