/*
 * Declares a DRAWING validator: validate() for the whole object and per-feature checks, each
 * returning boolean.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS;

import org.eclipse.emf.common.util.EList;

/**
 * A sample validator interface for {@code DRAWING}.
 */
public interface DRAWINGValidator {
  boolean validate();

  /**
   * Takes the whole actions list in one call, not one element at a time.
   */
  boolean validateActions(EList<ACTIONS> value);

  boolean validateVectorized(BOOL value);
}
