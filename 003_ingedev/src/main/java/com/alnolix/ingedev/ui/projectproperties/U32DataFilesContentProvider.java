/*
 * Supplies a tree viewer with a single root, the data folder given through setDataRootFolder, and
 * below it the members of each container whose names do not begin with a dot. setDataRootFolder
 * must be called before the viewer asks for elements, or the tree stays empty.
 */
package com.alnolix.ingedev.ui.projectproperties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of the data files of a U32 project: the data root folder is the only root; under each
 * folder come its folders and files (hidden '.' resources left out).
 */
public class U32DataFilesContentProvider implements ITreeContentProvider
{
	private IFolder dataRootFolder;

	public void setDataRootFolder(IFolder dataRootFolder)
	{
		this.dataRootFolder = dataRootFolder;
	}

	public Object[] getElements(Object inputElement)
	{
		if (inputElement == null || dataRootFolder == null)
		{
			return new Object[0];
		}
		return new Object[] { dataRootFolder };
	}

	public Object[] getChildren(Object parentElement)
	{
		if (!(parentElement instanceof IContainer))
		{
			return new Object[0];
		}
		List<IResource> children = new ArrayList<IResource>();
		try
		{
			for (IResource member : ((IContainer) parentElement).members())
			{
				if (!member.getName().startsWith(".")) //$NON-NLS-1$
				{
					children.add(member);
				}
			}
		}
		catch (CoreException e)
		{
			// an inaccessible folder shows no children
		}
		return children.toArray();
	}

	public Object getParent(Object element)
	{
		// The data root answers null so the viewer treats it as the top; any other resource
		// answers its workspace parent.
		if (element instanceof IResource && !element.equals(dataRootFolder))
		{
			return ((IResource) element).getParent();
		}
		return null;
	}

	public boolean hasChildren(Object element)
	{
		// Builds the full filtered member list only to test its size, so a folder holding only
		// dot-named members shows no expand arrow.
		return getChildren(element).length > 0;
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}
}
