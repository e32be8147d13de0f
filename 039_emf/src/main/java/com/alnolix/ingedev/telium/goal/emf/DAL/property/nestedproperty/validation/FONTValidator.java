package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT}.
 * <!-- end-user-doc -->
 *
 */
public interface FONTValidator {
/**
 * Name is a free String, while style and size are typed. The size check receives a whole FONTSIZE
 * object, which has its own validator for its height.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateName(String value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateStyle(FONTSTYLE value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateSize(FONTSIZE value);

} // FONTValidator
