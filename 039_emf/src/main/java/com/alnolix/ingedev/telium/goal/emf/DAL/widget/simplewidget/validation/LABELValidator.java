package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;

/**
 * A sample validator interface for {@code LABEL}.
 */
public interface LABELValidator {
  boolean validate();

  /**
   * Takes the model's BOOL type, not a Java boolean primitive.
   */
  boolean validateWrap(BOOL value);
}
