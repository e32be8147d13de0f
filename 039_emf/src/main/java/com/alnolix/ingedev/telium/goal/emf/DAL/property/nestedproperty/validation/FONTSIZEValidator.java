package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE}.
 * <!-- end-user-doc -->
 *
 */
public interface FONTSIZEValidator {
/**
 * Height is typed by FONTSIZES rather than by a number, so the check receives a value of that
 * type.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateHeight(FONTSIZES value);

} // FONTSIZEValidator
