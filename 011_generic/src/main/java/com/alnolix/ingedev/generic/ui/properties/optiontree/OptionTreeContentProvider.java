/*
 * Walks an IOptionTreeElement hierarchy; the input itself is not shown, only its children and the
 * elements below them.
 */
package com.alnolix.ingedev.generic.ui.properties.optiontree;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Content of the option tree: the children of each IOptionTreeElement, the input's children at the top.
 */
public class OptionTreeContentProvider implements ITreeContentProvider
{
	@Override
	public Object[] getElements(Object inputElement)
	{
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof IOptionTreeElement)
		{
			IOptionTreeElement[] children = ((IOptionTreeElement) parentElement).getChildren();
			if (children != null)
			{
				return children;
			}
		}
		// Non-option elements and null children both give an empty array, never null.
		return new Object[0];
	}

	@Override
	public Object getParent(Object element)
	{
		// Parents are not known, so the viewer cannot reveal an element by walking up from it.
		return null;
	}

	@Override
	public boolean hasChildren(Object element)
	{
		return getChildren(element).length > 0;
	}
}
