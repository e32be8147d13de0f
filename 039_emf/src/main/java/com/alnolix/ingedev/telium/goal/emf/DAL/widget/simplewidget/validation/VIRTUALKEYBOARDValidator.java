/*
 * Declares a VIRTUALKEYBOARD validator; its fill, password, mode, mask and userchar checks share
 * names and types with EDITValidator's, though neither interface extends the other.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;

/**
 * A sample validator interface for {@code VIRTUALKEYBOARD}.
 */
public interface VIRTUALKEYBOARDValidator {
  boolean validate();

  boolean validateFillchar1(String value);
  boolean validateFillchar2(String value);
  boolean validatePasswordchar(String value);
  boolean validateMode(INPUTMODE value);
  boolean validateMask(String value);
  /**
   * This check and the next five each take a PAGES value, as validateUsermapping does.
   */
  boolean validateBinary(PAGES value);
  boolean validateOctal(PAGES value);
  boolean validateDecimal(PAGES value);
  boolean validateHexadecimal(PAGES value);
  boolean validateAlphanumeric(PAGES value);
  boolean validateAnychar(PAGES value);
  boolean validateUserchar(String value);
  boolean validateUsermapping(PAGES value);
}
