package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;

/**
 * A sample validator interface for {@code HSLIDER}.
 */
public interface HSLIDERValidator {
  boolean validate();

  /**
   * Receives the RANGE as one object, not as separate numeric arguments.
   */
  boolean validateRange(RANGE value);
}
