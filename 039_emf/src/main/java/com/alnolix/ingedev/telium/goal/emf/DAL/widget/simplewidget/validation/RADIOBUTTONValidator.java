package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code RADIOBUTTON}.
 */
public interface RADIOBUTTONValidator {
  /**
   * Only validate() exists here; no per-feature checks are declared.
   */
  boolean validate();
}
