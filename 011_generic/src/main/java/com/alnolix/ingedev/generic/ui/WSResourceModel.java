/*
 * Supplies a workspace resource tree to a JFace viewer, starting from a fixed root whatever the
 * viewer's input is. getChildren lists a container's members and keeps those that isShown accepts.
 * isShown applies the linked and open-project options and hands files to matches. hasChildren
 * lists the members too, so every expand test reads the container.
 */
package com.alnolix.ingedev.generic.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree content of the workspace resource dialog: the members of the root container, with their folders and
 * the files whose extension matches the filter ("*.c;*.h"; "" or "*.*" for every file; null for no file).
 */
public class WSResourceModel implements ITreeContentProvider
{
	private final IContainer root;
	private final String extensionFilter;
	private final boolean allowLinked;
	private final boolean openProjectsOnly;

	public WSResourceModel(IContainer root, String extensionFilter, boolean allowLinked, boolean openProjectsOnly)
	{
		this.root = root;
		this.extensionFilter = extensionFilter;
		this.allowLinked = allowLinked;
		this.openProjectsOnly = openProjectsOnly;
	}

	@Override
	public Object[] getElements(Object inputElement)
	{
		return getChildren(root);
	}

	@Override
	public Object[] getChildren(Object parentElement)
	{
		List<IResource> children = new ArrayList<IResource>();
		// A closed project or a missing folder is not accessible and gets no children.
		if (parentElement instanceof IContainer && ((IContainer) parentElement).isAccessible())
		{
			try
			{
				for (IResource member : ((IContainer) parentElement).members())
				{
					if (isShown(member))
					{
						children.add(member);
					}
				}
			}
			catch (CoreException e)
			{
				// an unreadable container shows no children
			}
		}
		return children.toArray();
	}

	private boolean isShown(IResource resource)
	{
		if (resource.isLinked() && !allowLinked)
		{
			return false;
		}
		if (resource instanceof IProject)
		{
			// With openProjectsOnly false, closed projects are listed but have no children.
			return !openProjectsOnly || ((IProject) resource).isOpen();
		}
		if (resource instanceof IFile)
		{
			return matches(resource.getFileExtension());
		}
		// Folders whose names start with a dot are hidden, as is any resource that is neither a
		// file nor a container.
		return resource instanceof IContainer && !resource.getName().startsWith("."); //$NON-NLS-1$
	}

	private boolean matches(String extension)
	{
		if (extensionFilter == null)
		{
			return false;
		}
		if (extensionFilter.length() == 0)
		{
			return true;
		}
		// Tokens are split on ';' and trimmed, so "*.c; *.h" works; a file named main.H has the
		// extension "H" and matches "*.h" because case is ignored.
		StringTokenizer tokens = new StringTokenizer(extensionFilter, ";"); //$NON-NLS-1$
		while (tokens.hasMoreTokens())
		{
			String token = tokens.nextToken().trim();
			// A file without an extension, such as Makefile, matches only "*" or "*.*".
			if (token.equals("*.*") || token.equals("*") || extension != null && token.equalsIgnoreCase("*." + extension)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public Object getParent(Object element)
	{
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	@Override
	public boolean hasChildren(Object element)
	{
		return element instanceof IContainer && getChildren(element).length > 0;
	}
}
