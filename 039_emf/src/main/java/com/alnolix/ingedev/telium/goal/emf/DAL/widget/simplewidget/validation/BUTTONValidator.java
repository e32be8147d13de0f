package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code BUTTON}.
 */
public interface BUTTONValidator {
  /**
   * This is the only check declared; there are no per-feature validation methods.
   */
  boolean validate();
}
