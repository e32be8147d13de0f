package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import java.math.BigInteger;

/**
 * A sample validator interface for {@code PLUGIN}.
 */
public interface PLUGINValidator {
  boolean validate();

  /**
   * The value arrives as an arbitrary-size BigInteger, and no bounds are declared.
   */
  boolean validateMimetype(BigInteger value);
}
