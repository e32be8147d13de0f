package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;

/**
 * A sample validator interface for {@code HSCROLLBAR}.
 */
public interface HSCROLLBARValidator {
  boolean validate();

  /**
   * Same signature as in HSLIDERValidator and PROGRESSBARValidator, so one method can satisfy all
   * three.
   */
  boolean validateRange(RANGE value);
}
