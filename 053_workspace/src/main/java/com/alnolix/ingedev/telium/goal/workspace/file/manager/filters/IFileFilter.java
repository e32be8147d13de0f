package com.alnolix.ingedev.telium.goal.workspace.file.manager.filters;

import org.eclipse.core.resources.IFile;

/**
 * filter used to register into the {@link IFileManager IFileManager}.<br>
 * This filter is used to valid a condition on a resource to know if the resource
 * must be notified or not to the listener.
 *    
 */
public interface IFileFilter {
	
	/**
	 * To know if the resource valid the implemented filter.
	 * @param file_p the file on which the filter must apply. The {@link IFileManager IFileManager}
	 * already checked that the kind of file modification is dispatched.
	 * @param kind_p : modification type (
	 * deleted, added...
	 * see {@link IResourceDelta} field of this interface)
	 * 
	 * @return true if the file is valid the filter, false otherwise.
	 */
	boolean accept(IFile file_p, int kind_p);

}
