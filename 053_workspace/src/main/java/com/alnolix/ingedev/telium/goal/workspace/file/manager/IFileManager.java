package com.alnolix.ingedev.telium.goal.workspace.file.manager;

import com.alnolix.ingedev.telium.goal.workspace.file.manager.exception.FileManagerException;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.filters.IFileFilter;

import java.util.Collection;

/**
 * Interface to register listener on resource modification in the workspace.
 *
 */
public interface IFileManager {
	
	/**
	 * Startup the file manager
	 * @throws FileManagerException
	 */
	void startup() throws FileManagerException;
	
	/**
	 * Shutdown the manager and clean the file manager for a next activation
	 * @throws FileManagerException
	 */
	void shutdown() throws FileManagerException;
	
	/**
	 * 
	 * @return true if the manager is started, false otherwise
	 */
	boolean isStarted();

	/**
	 * To indicate whenever a notification must be send depending on the kind of resource delta 
	 * @param resourceDeltaKind_p one of kind of resource
	 * delta defined in {@link IResourceDelta}
	 * @param isDispatch_p true if the notification must be send.
	 */
	void changeEventDispatching(int resourceDeltaKind_p, boolean isDispatch_p);
	
	/**
	 * To know if a notification is send to registered listener depending on the resource delta
	 * @param resourceDeltaKind_p the resource delta kind
	 * @return true if a notification must be send, false otherwise.
	 */
	boolean isDispatchingEvent(int resourceDeltaKind_p);

	/**
	 * To register the given listener on the resource modified in the workspace.
	 *  
	 * @param listener_p : listener notified when all the filters accept the modified file, ignored if null
	 * @param filters_p : filter of resources to be notified to the listeners
	 */
	void addListener(IFileChangeListener listener_p, Collection<IFileFilter> filters_p);
	
	
	/**
	 * To remove the given listener on the resource modified in the workspace.
	 * 
	 * @param listener_p : listener to remove, ignored if null
	 */
	void removeListener(IFileChangeListener listener_p);
}
