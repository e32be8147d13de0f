package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;

/**
 * A sample validator interface for {@code ABSTRACTLABELEDWIDGET}.
 */
public interface ABSTRACTLABELEDWIDGETValidator {
  boolean validate();

  /**
   * Text and font are checked separately, and neither check receives the other value.
   */
  boolean validateText(String value);
  boolean validateFont(FONT value);
}
