/*
 * Static helpers that link editors to projects: one finds the project of the active editor's
 * resource, the other saves dirty editors of the given projects across all windows and pages. Both
 * read the editor input's IResource adapter, so editors whose input adapts to no resource are
 * ignored.
 */
package com.alnolix.ingedev.generic.ui;

import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Resource helpers of the UI: the project of the active editor, saving the editors of projects.
 */
public class GenericResourceUtils
{
	private GenericResourceUtils()
	{
	}

	/**
	 * Returns the project of the resource edited in the active editor of the page, or null.
	 */
	public static IProject getProjectOwningActiveEditor(IWorkbenchPage page)
	{
		// A null page, or a page with no active editor, gives null.
		IEditorPart editor = page == null ? null : page.getActiveEditor();
		if (editor == null)
		{
			return null;
		}
		IResource resource = editor.getEditorInput().getAdapter(IResource.class);
		return resource == null ? null : resource.getProject();
	}

	/**
	 * Saves every dirty editor whose resource belongs to one of the projects, without asking.
	 *
	 * @return false if an editor could not be saved
	 */
	public static boolean saveAllResources(final Collection<IProject> projects)
	{
		if (!PlatformUI.isWorkbenchRunning())
		{
			// Without a running workbench there are no editors, so nothing is left unsaved.
			return true;
		}
		boolean saved = true;
		for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows())
		{
			for (IWorkbenchPage page : window.getPages())
			{
				for (IEditorPart editor : page.getDirtyEditors())
				{
					IResource resource = editor.getEditorInput().getAdapter(IResource.class);
					if (resource != null && projects.contains(resource.getProject()))
					{
						// False suppresses the confirmation prompt; &= keeps saving the other
						// editors after one fails.
						saved &= page.saveEditor(editor, false);
					}
				}
			}
		}
		if (!saved)
		{
			// Logged once, whatever the number of failures.
			GenericUIPlugin.getDefault().getLog().warn("Some editors could not be saved"); //$NON-NLS-1$
		}
		return saved;
	}
}
