package com.alnolix.ingedev.core.model;

import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

/**
 * Defines a sub project to be imported in the project.<br>
 * A sub project is typically a module or a library project.
 * 
 * 
 */
public interface IU32SubProject extends IU32Element {
	/**
	 * Gets the type of subproject
	 * @return the type of subproject
	 */
	public String getTypeString();
	
	/**
	 * Gets the eclipse subproject folder<br>
	 * Subproject folder is the folder of the U32 subproject.<br> 
	 * 
	 * @return the corresponding eclipse IProjectFolder of the subproject
	 */
	public IFolder getFolder();
	
	/**
	 * Gets the corresponding descriptor.<br>
	 * Enables to modify and save the descriptor but do not take into account these modifications.<br>
	 * Modifications must be made and saved manually using the descriptor.
	 * @return the corresponding descriptor.
	 * @throws CoreException
	 */
	public ISubProjectDescriptor getDescriptor() throws CoreException;
}
