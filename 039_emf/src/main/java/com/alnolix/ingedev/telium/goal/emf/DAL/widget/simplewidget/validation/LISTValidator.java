package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;

/**
 * A sample validator interface for {@code LIST}.
 */
public interface LISTValidator {
  boolean validate();

  /**
   * Receives the ITEMS container whole rather than individual entries.
   */
  boolean validateItems(ITEMS value);
}
