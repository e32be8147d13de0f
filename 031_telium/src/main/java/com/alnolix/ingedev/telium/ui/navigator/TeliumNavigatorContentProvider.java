/*
 * Feeds a tree viewer from the Telium model. A workspace project shows its Telium project's
 * children, and model elements show their own children. It listens to the model manager from
 * construction until dispose. It turns each change report into refresh and remove calls on the
 * viewer, run later on the UI thread. A Telium project is always handed to the viewer as its
 * IProject, so the tree and the parent links agree.
 */
package com.alnolix.ingedev.telium.ui.navigator;

import com.alnolix.ingedev.telium.core.ITeliumModelChanges;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumModelListener;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

/**
 * Content of the Telium navigator: below a Telium project, the elements of its Telium model
 * (virtual folders, includes, data and archive files). Follows the Telium model changes.
 */
public class TeliumNavigatorContentProvider implements ITreeContentProvider, ITeliumModelListener
{

	/**
	 * Shared empty result, returned for everything that has no Telium children.
	 */
	private static final Object[] NO_CHILDREN = new Object[0];

	private AbstractTreeViewer viewer;

	public TeliumNavigatorContentProvider()
	{
		// Registered as soon as it is constructed, so dispose must run to unregister it from the
		// shared manager.
		TeliumCorePlugin.getDefault().getTeliumModelManager().addModelListener(this);
	}

	public void dispose()
	{
		TeliumCorePlugin.getDefault().getTeliumModelManager().removeModelListener(this);
	}

	public void inputChanged(Viewer theViewer, Object oldInput, Object newInput)
	{
		if (theViewer instanceof AbstractTreeViewer)
		{
			// A viewer of any other kind is not kept. Change events are then ignored.
			viewer = (AbstractTreeViewer) theViewer;
		}
	}

	public Object[] getElements(Object inputElement)
	{
		// The input's children are the top-level elements.
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof IProject)
		{
			ITeliumProject telProj = getTeliumProject((IProject) parentElement);
			// A closed project, or one that has no Telium project, shows no children.
			return telProj == null ? NO_CHILDREN : telProj.getChildren();
		}
		if (parentElement instanceof ITeliumElement)
		{
			return ((ITeliumElement) parentElement).getChildren();
		}
		return NO_CHILDREN;
	}

	public Object getParent(Object element)
	{
		if (element instanceof ITeliumElement)
		{
			// Mapping the parent back to its IProject matches where getChildren placed the
			// element, so the viewer can reveal or expand it.
			return toViewerElement(((ITeliumElement) element).getParent());
		}
		return null;
	}

	public boolean hasChildren(Object element)
	{
		if (element instanceof IProject)
		{
			ITeliumProject telProj = getTeliumProject((IProject) element);
			return telProj != null && telProj.hasChildren();
		}
		if (element instanceof ITeliumElement)
		{
			return ((ITeliumElement) element).hasChildren();
		}
		return false;
	}

	// A Telium project is shown as its workspace project
	private static Object toViewerElement(ITeliumElement element)
	{
		if (element instanceof ITeliumProject)
		{
			return ((ITeliumProject) element).getProject();
		}
		return element;
	}

	private static ITeliumProject getTeliumProject(IProject project)
	{
		// The open check comes before the model lookup, which is never attempted for a closed
		// project.
		if (!project.isOpen())
		{
			return null;
		}
		try
		{
			return TeliumCorePlugin.getTeliumProject(project);
		}
		catch (CoreException e)
		{
			// A lookup failure is treated the same as a project without Telium content.
			return null;
		}
	}

	public void teliumElementChanged(final ITeliumModelChanges changes)
	{
		// Events before any tree viewer has been attached are dropped.
		if (viewer == null)
		{
			return;
		}
		final Control ctrl = viewer.getControl();
		if (ctrl != null && !ctrl.isDisposed())
		{
			// Model changes may arrive on any thread, so the viewer is updated asynchronously on
			// the display thread.
			ctrl.getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					// Checked again because the control can be disposed between scheduling and
					// running.
					if (ctrl.isDisposed())
					{
						return;
					}
					for (ITeliumElement element : changes.getChangedElements())
					{
						// A changed element is refreshed with its subtree.
						viewer.refresh(toViewerElement(element));
					}
					for (ITeliumElement element : changes.getAddedElements())
					{
						// An added element appears through a refresh of its parent. One without a
						// parent is not shown here.
						if (element.getParent() != null)
						{
							viewer.refresh(toViewerElement(element.getParent()));
						}
					}
					if (changes.getRemovedElements().length > 0)
					{
						// a closed project that the model did not hold is reported removed as null
						List<ITeliumElement> removed = new ArrayList<ITeliumElement>();
						for (ITeliumElement element : changes.getRemovedElements())
						{
							if (element != null)
							{
								removed.add(element);
							}
						}
						viewer.remove(removed.toArray());
					}
				}
			});
		}
	}
}
