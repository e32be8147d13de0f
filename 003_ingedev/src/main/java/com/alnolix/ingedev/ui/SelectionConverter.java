/*
 * Static helpers that map explorer selections onto workspace resources and pick typed first
 * elements; no instance can be made.
 */
package com.alnolix.ingedev.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Converts selections of U32 elements for the resource actions and dialogs.
 */
public class SelectionConverter
{
	private SelectionConverter()
	{
	}

	/**
	 * Returns the selection of the resources the selected elements stand for; elements without a
	 * resource are left out.
	 */
	public static IStructuredSelection convertSelectionToResources(IStructuredSelection selection)
	{
		List<IResource> resources = new ArrayList<IResource>();
		for (Object element : selection.toArray())
		{
			// Adapters.adapt returns the element itself when it is already a resource and
			// otherwise asks the element or the adapter manager for one; a null result drops the
			// element.
			IResource resource = Adapters.adapt(element, IResource.class);
			if (resource != null)
			{
				resources.add(resource);
			}
		}
		return new StructuredSelection(resources);
	}

	/**
	 * Returns whether every element of the selection is a resource of one of the types of the
	 * mask (e.g. IResource.FILE | IResource.FOLDER).
	 */
	public static boolean allResourcesAreOfType(IStructuredSelection selection, int resourceMask)
	{
		for (Object element : selection.toArray())
		{
			// An empty selection passes. Example: a project has type PROJECT, so with mask FILE |
			// FOLDER the bitwise and is 0 and the result is false.
			if (!(element instanceof IResource) || (((IResource) element).getType() & resourceMask) == 0)
			{
				return false;
			}
		}
		return true;
	}

	/** Returns the first element of a structured selection, or null. */
	public static Object getSelFirstElement(ISelection selection)
	{
		if (selection instanceof IStructuredSelection)
		{
			return ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	/** Returns the first element of a structured selection when it is of the given type, or null. */
	public static <T> T getSelFirstElement(ISelection selection, Class<T> type)
	{
		Object element = getSelFirstElement(selection);
		// isInstance is false for null, so an empty selection and an element of another type both
		// give null rather than a cast failure.
		return type.isInstance(element) ? type.cast(element) : null;
	}
}
