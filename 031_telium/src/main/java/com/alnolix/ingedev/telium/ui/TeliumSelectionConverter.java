/*
 * Turns a structured selection of arbitrary elements into a selection of workspace resources, so
 * resource-based actions can act on Telium elements.
 */
package com.alnolix.ingedev.telium.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Converts selections of Telium elements for the resource actions.
 */
public class TeliumSelectionConverter
{

	/**
	 * Holds static helpers only, so it has no instances.
	 */
	private TeliumSelectionConverter()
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
			// Returns the element itself when it already is a resource, its adapter when one is
			// registered, and null otherwise.
			IResource resource = Adapters.adapt(element, IResource.class);
			if (resource != null)
			{
				resources.add(resource);
			}
		}
		// The selection order is kept, and an empty or fully unadaptable selection yields an empty
		// selection.
		return new StructuredSelection(resources);
	}
}
