package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.model.IU32Element;

/**
 * The interface for the U32 model changes object
 * This object represents the changes made on the model during a batch
 */
public interface IU32ModelChanges {
	
	/**
	 * Get the U32 model elements changed during the batch
	 * @return List of changed elements
	 */
	public IU32Element[] getChangedElements();

	/**
	 * Get the U32 model elements added during the batch
	 * @return List of added elements
	 */
	public IU32Element[] getAddedElements();

/**
 * Get the U32 model elements removed during the batch
 * @return List of removed elements
 */
	public IU32Element[] getRemovedElements();
}
