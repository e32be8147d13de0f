/*
 * Feeds a tree viewer from MenuElement objects: getElements returns the input's children, so the
 * input element itself never appears as a row, and parent and child links come straight from each
 * element.
 */
package com.alnolix.ingedev.ui.resourceeditor;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;

/**
 * Tree of the menus of a resource file: the input is the holder element whose child is the menu
 * root; each menu's children are its sub-menus.
 */
public class MenuContentProvider implements ITreeContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof MenuElement)
		{
			return ((MenuElement) parentElement).getChildren();
		}
		return new Object[0];
	}

	public Object getParent(Object element)
	{
		if (element instanceof MenuElement)
		{
			return ((MenuElement) element).getParent();
		}
		return null;
	}

	public boolean hasChildren(Object element)
	{
		// Asks the element directly, so the viewer can show expand arrows without building a child
		// array; any object that is not a MenuElement is a leaf.
		return element instanceof MenuElement && ((MenuElement) element).hasChildren();
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}
}
