package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import java.math.BigInteger;

/**
 * A sample validator interface for {@code SIGNATURE}.
 */
public interface SIGNATUREValidator {
  boolean validate();

  /**
   * Pen width is an unbounded BigInteger, and no valid range is declared.
   */
  boolean validatePenwidth(BigInteger value);
}
