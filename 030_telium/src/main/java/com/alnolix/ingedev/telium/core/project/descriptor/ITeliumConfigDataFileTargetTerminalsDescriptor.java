/*
 * Declares a descriptor that holds a data file's target terminals as a string array, and names the
 * tag used for one target terminal entry.
 */
package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

/**
 * Targetted terminal(s) manager descriptor for the data file
 *
 */
public interface ITeliumConfigDataFileTargetTerminalsDescriptor extends IElementDescriptor {
    
	// Constants
	
	public static final String TAG_DATAFILE_TARGET_TERMINAL = "targetTerminal";

	public String[] getDataFileTargetTerminals();
	
	public void setDataFileTargetTerminals(String[] targetTerminalsArray);
}
