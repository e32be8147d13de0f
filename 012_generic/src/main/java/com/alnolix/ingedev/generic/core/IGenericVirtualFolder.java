package com.alnolix.ingedev.generic.core;

import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * A named group of workspace files; a file appears at most once because getFiles returns a Set.
 */
public interface IGenericVirtualFolder {
	/**
	 * Gets the name of the virtual folder
	 * @return the name of the virtual folder
	 */
	public String getName();
	
	/**
	 * Gets the files of the virtual folder
	 * @return the files of the virtual folder
	 */
	public Set<IFile> getFiles();
}
