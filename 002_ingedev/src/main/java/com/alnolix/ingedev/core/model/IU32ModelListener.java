package com.alnolix.ingedev.core.model;

import com.alnolix.ingedev.core.IU32ModelChanges;

/**
 * This interface is used to get information on U32 element changes in
 * the model.
 * 
 */
public interface IU32ModelListener {
	/**
	 * This method is called by the model manager when a U32 element
	 * has been changed.
	 * 
	 * @param changes a set of U32 elements that have been changed inside the model
	 */
	public void u32ElementChanged(IU32ModelChanges changes);
}
