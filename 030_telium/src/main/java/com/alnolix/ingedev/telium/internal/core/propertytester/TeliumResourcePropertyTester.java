/*
 * Answers the hasProjectType property test for workbench expressions. The receiver is adapted to a
 * resource, the resource's project is looked up in the Telium model, and that project's declared
 * type is compared with the expected value. If any step yields nothing, or reading the descriptor
 * throws CoreException, the result is false.
 */
package com.alnolix.ingedev.telium.internal.core.propertytester;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

public class TeliumResourcePropertyTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// Any other property name evaluates to false.
		if ("hasProjectType".equals(property)) {
			return hasProjectType(receiver, toString(expectedValue));
		}
		return false;
	}
	
	public boolean hasProjectType(Object target, String expectedType) {
		if (target instanceof IAdaptable) {
			IResource res = ((IAdaptable)target).getAdapter(IResource.class);
			if (res != null) {
				IProject proj = res.getProject();
				if (proj != null) {
					ITeliumProject teliumProj = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(proj);
					if (teliumProj != null) {
						try {
							// Case-sensitive comparison; a null expected value arrives here as an
							// empty string, so it matches only an empty project type.
							return teliumProj.getDescriptor().getProjectContent().getProjectType().equals(expectedType);
						}
						catch (CoreException e) {
							return false;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Maps null to an empty string, so test never passes null on to hasProjectType.
	 */
	protected String toString(Object expectedValue) {
		return expectedValue == null ? "" : expectedValue.toString();
	}
}
