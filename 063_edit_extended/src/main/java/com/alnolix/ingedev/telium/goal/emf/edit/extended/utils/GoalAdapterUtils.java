/*
 * Static helper that turns an element selected in a viewer into the model object behind it: it
 * unwraps the element first, then checks its type, then asks it for an adapter.
 */
package com.alnolix.ingedev.telium.goal.emf.edit.extended.utils;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * Finds the GOAL model object behind an element of a viewer selection.
 */
public final class GoalAdapterUtils
{
	private GoalAdapterUtils()
	{
	}

	/**
	 * Returns the EObject an element stands for: the element itself, the value of a feature-map
	 * entry or item-provider wrapper, or what an adaptable element adapts to; null otherwise.
	 */
	public static EObject getObject(Object object_p)
	{
		// unwrap gives back the argument itself when it is not a wrapper, so plain elements pass
		// through; a null element ends with null.
		Object object = AdapterFactoryEditingDomain.unwrap(object_p);
		if (object instanceof EObject)
		{
			return (EObject) object;
		}
		if (object instanceof IAdaptable)
		{
			// getAdapter gives null when the adaptable has no EObject adapter, so the caller must
			// still handle null.
			return ((IAdaptable) object).getAdapter(EObject.class);
		}
		return null;
	}
}
