package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code ICONBUTTON}.
 */
public interface ICONBUTTONValidator {
  /**
   * Whole-object check only; this interface declares no feature-level methods.
   */
  boolean validate();
}
