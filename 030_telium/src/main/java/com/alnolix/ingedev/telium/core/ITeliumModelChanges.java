package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;

/**
 * Allows to manage different changes (add, update and delete) on the model (or an element of the model)
 */
public interface ITeliumModelChanges {

	/**
	 * @return the changed elements
	 */
	ITeliumElement[] getChangedElements();

	/**
	 * @return the added elements
	 */
	ITeliumElement[] getAddedElements();

	/**
	 * @return the removed elements
	 */
	ITeliumElement[] getRemovedElements();
}
