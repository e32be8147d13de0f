package com.alnolix.ingedev.remotedebug.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.model.ICDIObject;

/**
 * Definition of Stack informations
 */
public interface ICDITaskStackInfo extends ICDIObject {
	/**
	 * Gets the value for a specified column
	 * @param index Number of the column
	 * @return the column value
	 */
	String getValue(int index);
	
	/**
	 * Set the value for a specified column
	 * @param value Value to set
	 * @param index Number of the column
	 */
	void setValue(String[] value, int index);
	
	/**
	 * 
	 * @return size of values array
	 */
	int getSize();
	
	/**
	 * Is it a title or a value ?
	 * @return true if it contains titles
	 */
	boolean containsTitles();
}
