/*
 * Declares an EDIT validator: validate() for the whole object and one boolean check per feature,
 * mostly String-valued, with the input mode as an INPUTMODE.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;

/**
 * A sample validator interface for {@code EDIT}.
 */
public interface EDITValidator {
  boolean validate();

  boolean validateFillchar1(String value);
  boolean validateFillchar2(String value);
  boolean validatePasswordchar(String value);
  boolean validateMode(INPUTMODE value);
  boolean validateMask(String value);
  boolean validateUserchar(String value);
}
