package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code PLUGIN}.
 */
public interface PLUGINValidator {
  boolean validate();

  /**
   * The MIME type arrives as a plain String, as BARCODE's does.
   */
  boolean validateMimetype(String value);
}
