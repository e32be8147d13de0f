package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION;

/**
 * A sample validator interface for {@code ARROWBUTTON}.
 */
public interface ARROWBUTTONValidator {
  boolean validate();

  /**
   * Takes the enum value itself; no null handling is declared here.
   */
  boolean validateArrowdirection(ARROWDIRECTION value);
}
