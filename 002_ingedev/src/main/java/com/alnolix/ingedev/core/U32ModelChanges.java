/*
 * Reports one model change as three arrays of elements (changed, added and removed) through the
 * getters of IU32ModelChanges, which callers fill by constructor or setters.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.core.model.IU32Element;

/**
 * This class holds the information about changes on the model.
 *
 */
public class U32ModelChanges implements IU32ModelChanges {

	/**
	 * Each array starts empty, so a getter returns a zero-length array rather than null unless a
	 * setter is later given null.
	 */
	private IU32Element[] changedElements = new IU32Element[0];
	private IU32Element[] addedElements = new IU32Element[0];
	private IU32Element[] removedElements = new IU32Element[0];
	
	public U32ModelChanges() {
	}
	
	public U32ModelChanges(
			IU32Element[] changedElements, 
			IU32Element[] addedElements, 
			IU32Element[] removedElements) {
		// A null argument keeps the empty default for that array; a non-null array is stored as
		// passed, not copied.
		if (changedElements != null) {
			this.changedElements = changedElements;
		}
		if (addedElements != null) {
			this.addedElements = addedElements;
		}
		if (removedElements != null) {
			this.removedElements = removedElements;
		}
	}
	
	@Override
	public IU32Element[] getAddedElements() {
		return addedElements;
	}

	public void setAddedElements(IU32Element[] addedElements) {
		this.addedElements = addedElements;
	}

	@Override
	public IU32Element[] getChangedElements() {
		return changedElements;
	}
	
	public void setChangedElements(IU32Element[] changedElements) {
		this.changedElements = changedElements;
	}

	@Override
	public IU32Element[] getRemovedElements() {
		return removedElements;
	}
	
	public void setRemovedElements(IU32Element[] removedElements) {
		this.removedElements = removedElements;
	}

	/**
	 * Replaces the added array with a one-element array instead of appending to it; the removed
	 * and changed variants below behave the same way.
	 */
	public void setAddedElement(IU32Element addedElement){
		this.setAddedElements(new IU32Element[]{addedElement});
	}
	
	public void setRemovedElement(IU32Element removedElement){
		this.setRemovedElements(new IU32Element[]{removedElement});
	}
	
	public void setChangedElement(IU32Element changedElement){
		this.setChangedElements(new IU32Element[]{changedElement});
	}
}
