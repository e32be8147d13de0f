package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS;

/**
 * A sample validator interface for {@code BARCODE}.
 */
public interface BARCODEValidator {
  boolean validate();

  /**
   * The MIME type arrives as a plain String, not a parsed type.
   */
  boolean validateMimetype(String value);
  boolean validateParameters(BARCODE_PARAMS value);
}
