package com.alnolix.ingedev.remotedebug.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.model.ICDIObject;

/**
 * Definition of heap Info
 */
public interface ICDIHeapInfo extends ICDIObject {
	/**
	 * Get the name of the heap
	 * @return the heap name
	 */
	String getName();
	
	/**
	 * Get the available value
	 * @return the value
	 */
	String getValue();
	

	
	/**
	 * Get the long description
	 * @return the description
	 */
	String getText();
	
	/**
	 * Is it read/write
	 * @return true if the value is writable
	 */
	boolean isWritable();
	
	/**
	 * 	Set the Heap value
	 * @param value Value
	 */
	void setValue(String value);
}
