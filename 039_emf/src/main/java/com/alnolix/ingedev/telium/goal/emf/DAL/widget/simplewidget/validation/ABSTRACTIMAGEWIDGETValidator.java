/*
 * Declares an ABSTRACTIMAGEWIDGET validator: a whole-object validate() plus one boolean check each
 * for the transformation and source values.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION;

/**
 * A sample validator interface for {@code ABSTRACTIMAGEWIDGET}.
 */
public interface ABSTRACTIMAGEWIDGETValidator {
  boolean validate();

  boolean validateTransformation(TRANSFORMATION value);
  boolean validateSource(String value);
}
