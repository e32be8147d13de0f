package com.alnolix.ingedev.telium.goal.core.io.services;

import org.eclipse.core.resources.IFile;

/**
 * Contract for locators contributed through the dalFileLocator extension point. Returning null
 * lets the service try the next locator for IML and TBR. For linked GML files, only the first
 * locator is asked. A null file_p must give null.
 */
public interface IGoalFileLocator {
	
	/**
	 * Get GML files, with layout resolved, linked to the given GML file.<br>
	 * If <code>file_p</code> is null, returns null.
	 * 
	 * @param file_p The GML file.
	 * 
	 * @return An array of GML files, with layout resolved, linked to the given one.
	 * The array can be null.
	 * If layoutresolved GML file cannot be found, the GML file is returned.
	 */
	public IFile[] getLinkedGML(IFile file_p);

	/**
	 * Get iml file, if it exist, from the given file parameter.
	 * <br>This file is to be used during parsing process (i.e. : to get available widgets) 
	 * <br>One can call this method whatever the parameter type (if it is a GML file, the global GOAL manage file will be returned).
	 * <br>The returned File is the result of a IProject.getFile. NO EXISTENCE CHECK IS MADE. It is up to caller to check it.
	 * If there is no way to retrieve the IML file, a null value is returned.
	 * <br>If <code>file_p</code> is null, returns null.
	 * 
	 * @param file_p the IFile representing a GML file (for global GOAL management module) 
	 * or a WML file (for dedicated widget management module).
	 * 
	 * @return the GOAL iml file for the given widget file (if it's a Widget file) or of the global
	 * GOAL iml file.
	 */
	public IFile getIML(IFile file_p);

	/**
	 * Retrieves the expected TBR file linked to <code>file_p</code>.<br>If <code>file_p</code> is null, returns null.
	 * 
	 * @param file_p A file.
	 * 
	 * @return A TBR file if it exists, null otherwise.
	 */
	public IFile getTBR(final IFile file_p);
}
