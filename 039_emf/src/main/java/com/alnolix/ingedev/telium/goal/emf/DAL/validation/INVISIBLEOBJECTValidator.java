package com.alnolix.ingedev.telium.goal.emf.DAL.validation;

/**
 * A sample validator interface for {@link com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT}.
 */
public interface INVISIBLEOBJECTValidator {
	/**
	 * Only the whole-object check exists; no per-feature validate methods are declared.
	 */
	boolean validate();
}
