/*
 * Declares a PALETTE validator: validate() plus six feature checks, all taking BigInteger, so the
 * signatures themselves put no bound on the numbers' range.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import java.math.BigInteger;

/**
 * A sample validator interface for {@code PALETTE}.
 */
public interface PALETTEValidator {
  boolean validate();

  boolean validateFocussize(BigInteger value);
  boolean validateFocusbackcolor(BigInteger value);
  boolean validateFocusforecolor(BigInteger value);
  boolean validateBordercolor(BigInteger value);
  boolean validateMaxcolors(BigInteger value);
  boolean validateMaxlights(BigInteger value);
}
