package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code CHECKBUTTON}.
 */
public interface CHECKBUTTONValidator {
  /**
   * Declares only the whole-object check, with no feature checks.
   */
  boolean validate();
}
