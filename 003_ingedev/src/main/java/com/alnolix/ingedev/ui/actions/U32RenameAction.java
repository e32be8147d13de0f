/*
 * Extends the workbench in-tree rename so that a file renamed here keeps its entries in its U32
 * project's virtual folders. Before the rename starts, run collects the U32 elements that list the
 * file and, if there are any, registers a one-shot resource listener. The rename itself finishes
 * later, in the tree's inline editor. When the workspace reports the old path as moved, the
 * listener removes itself and, on the UI thread, relist swaps the old file for the renamed one in
 * each parent virtual folder.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32VirtualFolder;
import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.RenameResourceAction;

/**
 * Renames the selected resource in place in the U32 Explorer's tree. A file listed in virtual folders of its U32
 * project is listed there under its new name once renamed, as the U32 delete removes it from them.
 */
public class U32RenameAction extends RenameResourceAction
{
	/** Waits for the move of the file being renamed; the rename ends after run, in the tree's editor. */
	private IResourceChangeListener renameListener;

	/**
	 * The tree is handed to the superclass so the rename is edited in place in the Explorer.
	 */
	public U32RenameAction(IWorkbenchWindow window, Tree tree)
	{
		super(window, tree);
	}

	@Override
	public void run()
	{
		// Only the first selected resource is handled; this action renames one resource at a time.
		IResource resource = getSelectedResources().get(0);
		IWorkspace workspace = resource.getWorkspace();
		if (renameListener != null)
		{
			// A listener left from an earlier rename that never ended in a move, e.g. a cancelled
			// edit, is dropped, so at most one listener waits at a time.
			workspace.removeResourceChangeListener(renameListener);
		}
		IU32Element[] elements = new IU32Element[0];
		try
		{
			IU32Project u32Project = CorePlugin.getU32Project(resource.getProject());
			// Only files of a U32 project are looked up. Folders, projects and non-U32 projects
			// keep the empty array, so no listener is added.
			elements = u32Project == null || resource.getType() != IResource.FILE ? elements : u32Project.getU32Elements(resource);
		}
		catch (CoreException e)
		{
			UiPlugin.log(e);
		}
		IU32Element[] listed = elements;
		renameListener = new IResourceChangeListener()
		{
			@Override
			public void resourceChanged(IResourceChangeEvent event)
			{
				// The delta can be null for some events, and findMember returns null when the old
				// path is not touched, so unrelated workspace changes pass through.
				IResourceDelta delta = event.getDelta() == null ? null : event.getDelta().findMember(resource.getFullPath());
				if (delta != null && (delta.getFlags() & IResourceDelta.MOVED_TO) != 0)
				{
					workspace.removeResourceChangeListener(this);
					// MOVED_TO gives the destination path. The cast in relist holds because
					// listeners are registered only for resources of type FILE.
					IFile renamed = workspace.getRoot().getFile(delta.getMovedToPath());
					// relist runs on the display thread, after the resource change notification
					// has finished, because virtual folder edits change the model.
					Display.getDefault().asyncExec(new Runnable()
					{
						@Override
						public void run()
						{
							relist(listed, (IFile) resource, renamed);
						}
					});
				}
			}
		};
		if (listed.length > 0)
		{
			// POST_CHANGE deltas arrive once the move is complete in the workspace.
			workspace.addResourceChangeListener(renameListener, IResourceChangeEvent.POST_CHANGE);
		}
		super.run();
	}

	/** Lists the renamed file in place of the old one in the virtual folders of the elements. */
	private static void relist(IU32Element[] elements, IFile old, IFile renamed)
	{
		for (IU32Element element : elements)
		{
			try
			{
				// Only elements whose parent is a virtual folder are relisted. The new file is
				// added by its file system location, and a failure for one element is logged
				// without stopping the others.
				if (element.getParent() instanceof IU32VirtualFolder)
				{
					((IU32VirtualFolder) element.getParent()).removeFile(old);
					((IU32VirtualFolder) element.getParent()).addUserFiles(new String[] { renamed.getLocation().toOSString() });
				}
			}
			catch (CoreException e)
			{
				UiPlugin.log(e);
			}
		}
	}
}
