package com.alnolix.ingedev.gma.descriptor;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/**
 * Interface for DOM document representing the XML tree contained in a .gmaLibsProject file.
 *
 */
public interface IGmaLibsProjectDescriptor {

	/** Name of the descriptor file */
	public static final String DESC_FILE_NAME=".gmaLibsProject";			//$NON-NLS-1$

	/**
	 * To save the file on disk,
	 *
	 * @throws CoreException
	 */
	void saveToDisk() throws CoreException;

	/**
	 * Parses the descriptor file
	 *
	 * @param createIfNotExists
	 * @throws CoreException
	 */
	void parseFile(boolean createIfNotExists) throws CoreException;

	/**
	 * The tree last parsed or built. Edits to it reach disk only through saveToDisk.
	 */
	Document getDocument();

	String getGmaLibsProjectVersion();

	/**
	 * The value is held in the DOM only until saveToDisk writes it.
	 */
	void setGmaLibsProjectVersion(String version);

}
