/*
 * Holds three arrays of model elements: changed, added and removed. Each array starts empty and
 * can be replaced whole through the constructor or the setters.
 */
package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;

/**
 * Implementation of ITeliumModelChanges that permits to gather all information about
 * modified, removed and added elements
 * 
 */
public class TeliumModelChanges implements ITeliumModelChanges {
	
	/**
	 * Starting with empty arrays lets callers loop over the results without a null check, as long
	 * as no null is passed to a setter.
	 */
	private ITeliumElement[] changedElements = new ITeliumElement[0];
	private ITeliumElement[] addedElements = new ITeliumElement[0];
	private ITeliumElement[] removedElements = new ITeliumElement[0];
	
	public TeliumModelChanges() {
		
	}
	
	public TeliumModelChanges(ITeliumElement[] changedElements, ITeliumElement[] addedElements, ITeliumElement[] removedElements) {
		super();
		// A null argument keeps the empty default rather than storing null.
		if (changedElements != null) 
			this.changedElements = changedElements;
		if (addedElements != null)
			this.addedElements = addedElements;
		if (removedElements != null)
			this.removedElements = removedElements;
	}
	
	public ITeliumElement[] getAddedElements() {
		return addedElements;
	}
	
	public void setAddedElements(ITeliumElement[] addedElements) {
		this.addedElements = addedElements;
	}
	
	public ITeliumElement[] getChangedElements() {
		return changedElements;
	}
	
	public void setChangedElements(ITeliumElement[] changedElements) {
		this.changedElements = changedElements;
	}
	
	public ITeliumElement[] getRemovedElements() {
		return removedElements;
	}
	
	public void setRemovedElements(ITeliumElement[] removedElements) {
		this.removedElements = removedElements;
	}
	
	/**
	 * Replaces the whole added array with a one-element array, discarding any elements set
	 * earlier; the removed and changed variants below behave the same way.
	 */
	public void setAddedElement(ITeliumElement addedElement) {
		setAddedElements(new ITeliumElement[]{addedElement});
	}
	
	public void setRemovedElement(ITeliumElement removedElement) {
		setRemovedElements(new ITeliumElement[]{removedElement});
	}
	
	public void setChangedElement(ITeliumElement changedElement) {
		setChangedElements(new ITeliumElement[]{changedElement});
	}
}
