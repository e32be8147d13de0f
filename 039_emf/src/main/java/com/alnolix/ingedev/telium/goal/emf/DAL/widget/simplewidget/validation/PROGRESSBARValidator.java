package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;

/**
 * A sample validator interface for {@code PROGRESSBAR}.
 */
public interface PROGRESSBARValidator {
  boolean validate();

  boolean validateRange(RANGE value);
}
