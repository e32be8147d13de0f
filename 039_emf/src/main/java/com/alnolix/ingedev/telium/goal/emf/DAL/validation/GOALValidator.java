/*
 * Declares boolean checks over a GOAL: a FeatureMap group, a single root composite, window and
 * user control, and a String name. Unlike the children checks, each of these takes one object
 * rather than a list.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;

import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.GOAL}.
 */
public interface GOALValidator {
	boolean validate();

	boolean validateGroup(FeatureMap value);
	boolean validateRootComposite(ABSTRACTROOTCOMPOSITE value);
	boolean validateWindow(WINDOW value);
	boolean validateUsercontrol(USERCONTROL value);
	boolean validateName(String value);
}
