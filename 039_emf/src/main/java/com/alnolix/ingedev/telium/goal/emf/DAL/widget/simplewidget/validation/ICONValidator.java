package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code ICON}.
 */
public interface ICONValidator {
  /**
   * Only validate() is declared, so implementations need supply nothing else.
   */
  boolean validate();
}
