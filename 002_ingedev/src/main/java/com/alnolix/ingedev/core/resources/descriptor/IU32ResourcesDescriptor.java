package com.alnolix.ingedev.core.resources.descriptor;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/**
 * Descriptor of a resource file (ingResource.xml) of a U32 resource sub-project.
 */
public interface IU32ResourcesDescriptor {

	/**
	 * @return the content descriptor, null until the file is parsed or created
	 */
	public IResourcesContentDescriptor getResourcesContentDesc();

	/**
	 * Writes the document to the workspace file.
	 */
	public void saveToDisk() throws CoreException;

	/**
	 * Creates the default content (one "en" language, a root menu) and saves it.
	 */
	public void createDefaultFile() throws CoreException;

	/**
	 * Reads the file (or the stream) into the document.
	 */
	public void parseFile() throws CoreException;

	/**
	 * @return the live DOM document
	 */
	public Document getDocument();
}
