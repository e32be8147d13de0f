/*
 * Declares a MEDIA validator: validate() plus per-feature checks, taking keepratio and loop as
 * BOOL and source and volume as String.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;

/**
 * A sample validator interface for {@code MEDIA}.
 */
public interface MEDIAValidator {
  boolean validate();

  boolean validateKeepratio(BOOL value);
  boolean validateSource(String value);
  boolean validateVolume(String value);
  boolean validateLoop(BOOL value);
}
