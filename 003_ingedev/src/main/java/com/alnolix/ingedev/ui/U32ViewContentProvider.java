/*
 * Feeds a JFace tree viewer from the U32 model and keeps it in step with model change events. The
 * provider registers itself as a model listener when constructed and unregisters on dispose, so
 * each instance must be disposed to stop receiving events. The tree viewer is captured in
 * inputChanged, and change events are ignored until then. Each event is handed to the UI thread.
 * There, changed elements are refreshed, added elements are inserted under their parents and
 * removed ones are dropped. Last, every project linked to an affected project is refreshed.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32ModelChanges;
import com.alnolix.ingedev.core.model.IU32DataRootVirtualFolder;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32ModelListener;
import com.alnolix.ingedev.core.model.IU32Project;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;

public class U32ViewContentProvider extends BaseWorkbenchContentProvider implements IU32ModelListener {

	/**
	 * Set only when the viewer passed to inputChanged is an AbstractTreeViewer; while it is null,
	 * u32ElementChanged does nothing.
	 */
	private AbstractTreeViewer viewer;

	public U32ViewContentProvider() {
		CorePlugin.getDefault().getU32ModelManager().addModelListener(this);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		CorePlugin.getDefault().getU32ModelManager().removeModelListener(this);
	}
	
	@Override
	public void inputChanged(Viewer theViewer, Object oldInput, Object newInput) {
		super.inputChanged(viewer, oldInput, newInput);
		if(theViewer instanceof AbstractTreeViewer) {
			viewer = (AbstractTreeViewer) theViewer;
		}
	}
	
	/**
	 * Events may arrive on any thread, so the work runs through syncExec on the viewer's display
	 * thread and blocks the caller until the tree is updated; an event that arrives after the
	 * control is disposed is dropped.
	 */
	public void u32ElementChanged(final IU32ModelChanges changes) {
		if(viewer == null) {
			return;
		}
		Control ctrl = viewer.getControl();
		if(ctrl != null && !ctrl.isDisposed()) {
			ctrl.getDisplay().syncExec(new Runnable() {
				public void run() {
					processChanges(changes);
				}
			});
		}
	}
	
	protected void processChanges(IU32ModelChanges changes) {
		for(IU32Element element : changes.getChangedElements()) {
			
			// A changed project first has its data-files root virtual folder refreshed, so the
			// viewer refresh below sees that folder's current children; a CoreException there is
			// swallowed and the viewer refresh still happens.
			if(element instanceof IU32Project) {
				IU32Project u32Project = (IU32Project) element;
				IU32DataRootVirtualFolder u32DataRootFolder = u32Project.getDataFilesRootVirtualFolder();
				try {
					u32DataRootFolder.refresh(true);
				} catch (CoreException e) {
				}
			}
			
			viewer.refresh(element);
		}
		
		IU32Element[] added = changes.getAddedElements();
		IU32Element[] removed = changes.getRemovedElements();
		boolean filter = (added.length > 0) & (removed.length > 0);
		// Each added element is inserted under the node returned by its own getParent, so it shows
		// up only where that parent is already in the tree.
		for(IU32Element u32Elt : added) {
			viewer.add(u32Elt.getParent(), u32Elt);
		}
		
		if(removed.length > 0) {
			viewer.remove(removed);
		}
		
		//Refresh the projects linked to the changed, added or removed elements
		checkLinkedAddedItemsToRefresh(changes);
	}
	
	protected void checkLinkedAddedItemsToRefresh(IU32ModelChanges changes) {
		// Collects, without duplicates, the projects that the model reports as linked to the
		// workspace project of each changed, added or removed element, skipping elements with no
		// project; the linear contains check means a project reached from several elements is
		// refreshed only once.
		ArrayList<IU32Project> u32Projects = new ArrayList<IU32Project>();
		
		for(IU32Element u32Element : changes.getChangedElements()) {
			IProject project = u32Element.getProject();
			if(project != null) {
				IU32Project[] u32projs = 
					CorePlugin.getDefault().getU32ModelManager().getU32Model().getU32ProjectsLinkedAddedItemsToRefresh(project);
				for(IU32Project u32Proj : u32projs) {
					if(!u32Projects.contains(u32Proj)) {
						u32Projects.add(u32Proj);
					}
				}
			}
		}
		
		for(IU32Element u32Element : changes.getAddedElements()) {
			IProject project = u32Element.getProject();
			if(project != null) {
				IU32Project[] u32projs = 
					CorePlugin.getDefault().getU32ModelManager().getU32Model().getU32ProjectsLinkedAddedItemsToRefresh(project);
				for(IU32Project u32Proj : u32projs) {
					if(!u32Projects.contains(u32Proj)) {
						u32Projects.add(u32Proj);
					}
				}
			}
		}

		for(IU32Element u32Element : changes.getRemovedElements()) {
			IProject project = u32Element.getProject();
			if(project != null) {
				IU32Project[] u32projs = 
					CorePlugin.getDefault().getU32ModelManager().getU32Model().getU32ProjectsLinkedAddedItemsToRefresh(project);
				for(IU32Project u32Proj : u32projs) {
					if(!u32Projects.contains(u32Proj)) {
						u32Projects.add(u32Proj);
					}
				}
			}
		}
		
		if(u32Projects.size() != 0) {
			for(IU32Project u32Project : u32Projects) {
				viewer.refresh(u32Project);
			}
		}
	}

	@Override
	public boolean hasChildren(Object element) {
		// Tree structure comes from the model element itself; any object that is not an
		// IU32Element is a leaf with no parent.
		if(element instanceof IU32Element) {
			return ((IU32Element) element).hasChildren();
		}

		return false;
	}
	
	@Override
	public Object[] getChildren(Object element) {
		if(element instanceof IU32Element) {
			return ((IU32Element) element).getChildren();
		}

		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		if(element instanceof IU32Element) {
			return ((IU32Element) element).getParent();
		}
		
		return null;
	}
}
