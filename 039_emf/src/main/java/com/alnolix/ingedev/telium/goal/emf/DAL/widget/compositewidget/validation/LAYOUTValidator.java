/*
 * Declares a single no-argument validate check that returns a boolean.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.validation;

public interface LAYOUTValidator {

	boolean validate();

}
