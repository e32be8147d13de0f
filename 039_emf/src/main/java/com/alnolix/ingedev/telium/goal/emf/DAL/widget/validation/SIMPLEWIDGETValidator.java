package com.alnolix.ingedev.telium.goal.emf.DAL.widget.validation;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET}.
 */

public interface SIMPLEWIDGETValidator
{
  /**
   * SIMPLEWIDGET declares no per-feature checks, so validate() is its only entry.
   */
  boolean validate();
}
