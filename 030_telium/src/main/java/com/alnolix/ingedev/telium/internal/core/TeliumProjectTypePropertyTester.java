package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Telium Project Resource property tester.
 * This tester allow to know if a resource has a specific Telium project property.
 *
 */
public class TeliumProjectTypePropertyTester extends PropertyTester {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
	 */
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// Stays false for any other property, a receiver that is not an IProject, a project
		// without the Telium nature, or any CoreException such as one from a closed project.
		boolean isValidated = false;
		if ("hasProjectType".equals(property)) {
			if (receiver instanceof IProject) {
				IProject proj = (IProject) receiver;
				try {
					if (proj.hasNature(TeliumProjectNature.NATURE_ID)) {
						ITeliumProject teliumProj = TeliumCorePlugin.getTeliumProject(proj);
						// Uses String equality, so an expected value that is not an equal String
						// never matches.
						isValidated = teliumProj.getDescriptor().getProjectContent().getProjectType().equals(expectedValue);
					}
				} catch (CoreException e) {
					// Nothing to do as it not a telium project if there is an error
				}
				
			}
		}
		return isValidated;
	}

}
