package com.alnolix.ingedev.core.project.descriptor;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/**
 * Defines a descriptor for a gmaLibs project
 * Describes the file <project>/.gmaLibsProject
 * 
 */
public interface IGmaLibsProjectDescriptor {
	// File name.
	String DESC_FILE_NAME = ".gmaLibsProject";
	
	/**
	 * Stores the descriptor to the disk.
	 * 
	 * @throws CoreException
	 */
	public void saveToDisk() throws CoreException;
	
	/**
	 * Parses the descriptor document.<br>
	 * If the document was already parsed, does nothing.
	 * 
	 * @param forceParsing if true, forces the document parsing (mainly used when a
	 * 		descriptor is changed and all elements read).
	 * 
	 * @throws CoreException if document could not be found or if it could not be
	 * 		parsed.
	 */
	public void parseFile(boolean forceParsing) throws CoreException;
	
	/**
	 * Retrieves the XML document associated with the descriptor.
	 * 
	 * @return the XML document associated with this descriptor.
	 */
	public Document getDocument();
	
	/**
	 * Gets the GMA libs project version.
	 *  
	 * @return the GMA libs project version.
	 */
	public String getGmaLibsProjectVersion();
	
	/**
	 * Sets the GMA libs project version.
	 * 
	 * @param gmaLibsProjectVersion the GMA libs version.
	 */
	public void setGmaLibsProjectVersion(String gmaLibsProjectVersion);
	
}
