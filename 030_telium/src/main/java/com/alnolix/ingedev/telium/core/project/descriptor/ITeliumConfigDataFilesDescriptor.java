/*
 * Declares the descriptor that manages a configuration's data file items. It reads or replaces the
 * whole list at once, or adds, removes and tests single items, and names the tag for a data file
 * entry.
 */
package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;

import org.eclipse.core.runtime.CoreException;

public interface ITeliumConfigDataFilesDescriptor extends IElementDescriptor {

	// Tags
	
	public static final String TAG_DATA_FILE = "dataFile";
	
	// Methods
	
	public ITeliumConfigDataFileItem[] getDataFiles();
	
	/**
	 * Setting the list and adding a file can throw CoreException, while removeFile and hasFile
	 * declare no checked exception.
	 */
	public void setDataFiles(ITeliumConfigDataFileItem[] dataFiles) throws CoreException;
	
	public IElementDescriptor addFile(ITeliumConfigDataFileItem dataFile) throws CoreException;
	
	public void removeFile(ITeliumConfigDataFileItem dataFile);
	
	public boolean hasFile(ITeliumConfigDataFileItem dataFile);
}
