/*
 * Lets Eclipse expressions ask whether an object belongs to a project carrying the Ingedev nature.
 * hasIngedevNature is the only property handled; every other property tests false.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.IngedevProjectNature;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

public class IngedevPropertyTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		
		if ("hasIngedevNature".equals(property))
			return hasIngedevNature(receiver);
		else
			return false;
	}

	public boolean hasIngedevNature(Object target) {
		if (target instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable)target;
			// Objects that don't adapt to a resource test false, and so does any CoreException
			// raised while checking the project's natures.
			IResource res = adaptable.getAdapter(IResource.class);
			if (res != null) {
				try {
					return res.getProject().hasNature(IngedevProjectNature.NATURE_ID);
				} catch (CoreException e) {
					return false;
				}
			}
		}
		return false;
	}
}
