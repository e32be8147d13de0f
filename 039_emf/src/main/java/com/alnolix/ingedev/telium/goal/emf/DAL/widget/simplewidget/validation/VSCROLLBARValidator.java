package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.validation;

/**
 * A sample validator interface for {@code VSCROLLBAR}.
 */
public interface VSCROLLBARValidator {
  /**
   * Unlike HSCROLLBARValidator, this interface declares no validateRange method.
   */
  boolean validate();
}
