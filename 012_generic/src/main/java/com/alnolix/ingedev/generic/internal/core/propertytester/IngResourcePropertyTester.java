/*
 * Answers Eclipse property tests: only "hasNature" is recognised, true when the receiver adapts to
 * a resource whose project is accessible and has the nature named by the expected value; anything
 * else yields false.
 */
package com.alnolix.ingedev.generic.internal.core.propertytester;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

public class IngResourcePropertyTester extends PropertyTester {

	public IngResourcePropertyTester() {
		super();
	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if ("hasNature".equals(property)) {
			return hasNature(receiver, toString(expectedValue));
		}
		return false;
	}

	public boolean hasNature(Object target, String expectedNature) {
		if (target instanceof IAdaptable) {
			IResource res = (IResource) ((IAdaptable) target).getAdapter(IResource.class);
			if (res != null) {
				IProject proj = res.getProject();
				try {
					// Closed or missing projects answer false before the nature lookup runs.
					if (proj == null || !proj.isAccessible()) {
						return false;
					}
					if (proj.hasNature(expectedNature)) {
						return true;
					}
				} catch (CoreException e) {
					return false;
				}
			}
		}
		return false;
	}
	protected String toString(Object expectedValue) {
		// A null expected value becomes an empty nature id rather than null.
		return expectedValue == null ? "" : expectedValue.toString();
	}
}
