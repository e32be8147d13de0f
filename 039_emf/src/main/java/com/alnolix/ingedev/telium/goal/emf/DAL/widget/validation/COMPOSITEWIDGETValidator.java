package com.alnolix.ingedev.telium.goal.emf.DAL.widget.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET}.
 */

public interface COMPOSITEWIDGETValidator
{
  /**
   * Returns whether the composite widget as a whole passes validation.
   */
  boolean validate();

  /**
   * CHILDREN is checked on its own, apart from validate().
   */
  boolean validateChildren(CHILDREN value);
}
