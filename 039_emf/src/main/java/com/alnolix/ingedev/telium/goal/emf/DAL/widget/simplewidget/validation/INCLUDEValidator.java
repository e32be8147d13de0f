/*
 * Declares the INCLUDE validator checks, each returning boolean.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;

/**
 * A sample validator interface for {@code INCLUDE}.
 */
public interface INCLUDEValidator {
  boolean validate();

  boolean validateUsercontrol(GOAL value);
  boolean validateToUserControl(GOAL value);
  /**
   * Overloads the USERCONTROL version below and differs from validateUsercontrol only in letter
   * case; Java picks the overload by the argument's static type.
   */
  boolean validateUserControl(GOAL value);
  boolean validateUserControl(USERCONTROL value);
  boolean validateFilename(String value);
  boolean validateSource(String value);
}
