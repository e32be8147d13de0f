package com.alnolix.ingedev.telium.goal.workspace.internal.file.manager;

import com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileChangeListener;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.exception.FileManagerException;
import com.alnolix.ingedev.telium.goal.workspace.file.manager.filters.IFileFilter;
import com.alnolix.ingedev.telium.goal.workspace.messages.GOALWkspMessages;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Implementation of the {@link IFileManager IFileManager}.<br>
 * For now only one instance of File Manager must be done since
 * there is only one instance to add listener on the workspace modification.<br>
 * There is a possibility to stop the notification of each kind of event
 * 
 */
public class FileManager implements IFileManager, IResourceChangeListener {
	
	/**
	 * To store resource modification and its kind which must
	 * be send to the all registered listener
	 *
	 */
	private class DeltaData {
		/**
		 * No equals or hashCode, so two entries for the same file and kind stay distinct in a
		 * HashSet.
		 */
		protected final IFile _file;
		protected final int _type;
		/**
		 * @param file_p
		 * @param type_p
		 */
		public DeltaData(IFile file_p, int type_p) {
			this._file = file_p;
			this._type = type_p;
		}
		
		public IFile getFile() {
			return _file;
		}
		
		public int getType() {
			return _type;
		}
	}
	
	/**
	 * To know if a modification of workspace must be
	 * notified or not.
	 *
	 */
	private class NotificationState {
		/**
		 * Indexes into _notification and _state; the constants and both arrays must stay aligned.
		 */
		public final int CHANGED_IDX = 0;
		public final int ADDED_IDX = 1;
		public final int REMOVED_IDX = 2;
		
		protected final int[] _notification = {
				IResourceDelta.CHANGED,
				IResourceDelta.ADDED,
				IResourceDelta.REMOVED,
		};
		/**
		 * Every kind is dispatched by default; startup creates a new instance, which resets this.
		 */
		protected boolean[] _state = {
				true,
				true,
				true,
		};
		
		/**
		 * type_p must be CHANGED, ADDED or REMOVED; any other kind gives index -1 and the write
		 * fails.
		 */
		public void setDispatchFor(int type_p, boolean value_p) {
			_state[getIdx(type_p)] = value_p;
		}
		
		/**
		 * 
		 * @param type_p
		 * @return true if the notification must be send
		 */
		public boolean isNotificationActive (int type_p) {
			// Kinds other than the three listed report false, so they are never dispatched.
			boolean result = false;
			for (int i = 0; i < _notification.length; i++) {
				if (_notification[i] == type_p) {
					result = _state[i];
					break;
				}
			}
			return result;
		}
		
		private int getIdx(int type_p) {
			int result = -1;
			switch (type_p) {
			case IResourceDelta.CHANGED:
				result = CHANGED_IDX;
				break;
			case IResourceDelta.ADDED:
				result = ADDED_IDX;
				break;
			case IResourceDelta.REMOVED:
				result = REMOVED_IDX;
				break;
			}
			return result;
		}
	}
	
	/**
	 * The single shared instance; startup registers this object with the workspace.
	 */
	public static FileManager INSTANCE = new FileManager();
	
	protected Map<IFileChangeListener, Collection<IFileFilter>> _observers;
	
	protected boolean _isStarted = false;
	
	/**
	 * Initiaize the event which must be notified or not
	 */
	protected NotificationState _notificationState;
	
	/**
	 * Hidden constructor to avoid multiple instance.
	 */
	private FileManager() {
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager#startup()
	 */
	@Override
	public void startup() throws FileManagerException {
		if (!_isStarted) {
			// Registered for all event types; resourceChanged ignores everything but POST_CHANGE.
			ResourcesPlugin.getWorkspace().addResourceChangeListener(INSTANCE);
			// shutdown sets _observers to null, so a restart always begins with no listeners.
			if (_observers == null) {
				this._observers = new HashMap<IFileChangeListener, Collection<IFileFilter>>();
			}
			this._notificationState = new NotificationState();
			this._isStarted = true;
		}
		else {
			throw new FileManagerException(GOALWkspMessages.error_fileManager_already_started);
		}
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager#shutdown()
	 */
	@Override
	public void shutdown() throws FileManagerException {
		if (_isStarted) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(INSTANCE);
			// Listeners and dispatch settings are dropped; callers must register again after a
			// restart.
			this._observers.clear();
			this._observers = null;
			this._notificationState = null;
			this._isStarted = false;
		}
		else {
			throw new FileManagerException(GOALWkspMessages.error_fileManager_already_stopped);
		}
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	@Override
	public void resourceChanged(IResourceChangeEvent event_p) {
		if (IResourceChangeEvent.POST_CHANGE != event_p.getType()) {
			return;
		}
		//Grab the delta event
		IResourceDelta rootDelta= event_p.getDelta();
		//get the delta for the workspace root
		IResourceDelta docDelta = rootDelta.findMember(new Path(String.valueOf('/')));
		// Without a delta for the workspace root, nothing is collected or dispatched.
		if (docDelta == null) {
			return;
		}
		// The whole delta is collected first and dispatched afterwards, so listeners never run
		// during the traversal.
		final Map<IFileChangeListener, Collection<DeltaData>> deltaResult = new HashMap<IFileChangeListener, Collection<DeltaData>>();

		//Visit the delta and compute notification for each resource
		//which must be partially filtered
		IResourceDeltaVisitor visitor= new IResourceDeltaVisitor() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
			 */
			public boolean visit(IResourceDelta delta) {
				// Only files produce notifications; folders and projects are just walked through.
				// A change that leaves the content as it is (markers, sync info) is not one.
				if (delta.getResource().getType() == IResource.FILE
						&& (delta.getKind() != IResourceDelta.CHANGED || (delta.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0)) {
					/* skip kinds whose dispatching is disabled */
					if (isDispatchingEvent(delta.getKind())) {
						/* trap IFile only */
						IFile file = (IFile) delta.getResource();
						/* notify each observer */
						for (IFileChangeListener observer : _observers.keySet()) {
							// A listener gets the file only if every filter accepts it; an empty
							// filter collection accepts all files.
							boolean select = true;
							/* then select these IFile matching individual filters */
							for (IFileFilter filter : _observers.get(observer)) {
								if (!filter.accept(file, delta.getKind())) {
									select = false;
									break;
								}
							}
							if (select) {
								/* a filtered list of IFile per observer */
								Collection<DeltaData> collection = null;
								// The set is created on the first match, so a listener with no
								// matching file gets no call.
								if (deltaResult.get(observer) == null) {
									/* a set of DeltaData per observer */
									collection = new HashSet<DeltaData>();
									deltaResult.put(observer, collection);
								}
								//Then add the resource modified to the observer
								collection = deltaResult.get(observer);
								collection.add(new DeltaData(file, delta.getKind()));
							}
						}
					}
				}
				// Returning true walks into children, reaching files below folders.
				return true;
			}
		};
		// On CoreException, whatever was collected before it is still dispatched.
		try {
			docDelta.accept(visitor);
		}
		catch (CoreException exc) {
			//TODO logging
		}
		
		// dispatch the notification to all observers and their respective filtered collection
		notifyObserver(deltaResult);
	}
	
	/**
	 * Notify to all registered observers a resource modification.
	 * @param deltaResult_p The modification to notify.
	 */
	protected void notifyObserver(final Map<IFileChangeListener, Collection<DeltaData>> deltaResult_p) {
		/* then notify each observers and triggers a change */
		for (IFileChangeListener observer : deltaResult_p.keySet()) {
			// The order across listeners and within each set is undefined, since both are hash
			// based.
			for (DeltaData current : deltaResult_p.get(observer)) {
				observer.resourceModified(current.getFile(), current.getType());					
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager#addListener(com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileChangeListener,
	 * java.util.Collection)
	 */
	@Override
	public void addListener(IFileChangeListener listener_p, Collection<IFileFilter> filters_p) {
		// Requires a started manager, because _observers is null otherwise. Adding the same
		// listener again replaces its filters.
		if (listener_p != null) {
			this._observers.put(listener_p, filters_p);
		}
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager#removeListener(com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileChangeListener)
	 */
	@Override
	public void removeListener(IFileChangeListener listener_p) {
		if (listener_p != null) {
			this._observers.remove(listener_p);
		}
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager#isStarted()
	 */
	@Override
	public boolean isStarted() {
		return this._isStarted;
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager#changeEventDispatching(int,
	 * boolean)
	 */
	@Override
	public void changeEventDispatching(int resourceDeltaKind_p,
			boolean isDispatch_p) {
		// Valid only while started, because _notificationState is null otherwise. The setting is
		// lost on shutdown.
		this._notificationState.setDispatchFor(resourceDeltaKind_p, isDispatch_p);
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.workspace.file.manager.IFileManager#isDispatchingEvent(int)
	 */
	@Override
	public boolean isDispatchingEvent(int resourceDeltaKind_p) {
		// Same precondition as changeEventDispatching: the manager must be started.
		return this._notificationState.isNotificationActive(resourceDeltaKind_p);
	}
}
