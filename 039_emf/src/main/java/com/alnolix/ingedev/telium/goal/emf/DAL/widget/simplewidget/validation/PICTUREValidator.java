package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code PICTURE}.
 */
public interface PICTUREValidator {
  /**
   * Declares only the whole-object check; there are no feature checks.
   */
  boolean validate();
}
