/*
 * Declares boolean checks over a DAL object: one on the whole, and one each for its VERSION and
 * its GOAL.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.VERSION;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.DAL}.
 */
public interface DALValidator {
	boolean validate();

	boolean validateVersion(VERSION value);
	boolean validateGoal(GOAL value);
}
