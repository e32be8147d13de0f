package com.alnolix.ingedev.simulation.launch.internal.ui;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.simulation.debug.core.U32SimulationConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationMigrationDelegate;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

/** This class provides an API (ILaunchConfigurationMigrationDelegate)
 * to be able to migrate an old simulation launch configuration to match the
 * workspace format. 
 */

public class U32SimulationLaunchConfigMigrationDelegate implements ILaunchConfigurationMigrationDelegate {


	// Tests if a launch configuration is a potential candidate for migration
	public boolean isCandidate(ILaunchConfiguration candidate)
	throws CoreException {

		// A configuration that already maps resources is left alone; migration only fills in a
		// missing mapping.
		IResource[] mappedResources = candidate.getMappedResources();
		if (mappedResources != null && mappedResources.length > 0) {
			return false;
		}		
		String[] projNames = U32SimulationConfigUtils.getSimulatedWorkspaceProjects(candidate);
		for (String projName : projNames) {
			// An empty result from checkProjectNameValid counts as a valid name; one valid name is
			// enough to make the configuration a candidate.
			if (ProjectUtils.checkProjectNameValid(projName).length() == 0) {
				return true;
			}
		}
		return false;
	}

	// Migrates the specified launch configuration
	public void migrate(ILaunchConfiguration candidate)
	throws CoreException {

		List<IResource> mappedResources = new ArrayList<IResource>();
		String[] projNames = U32SimulationConfigUtils.getSimulatedWorkspaceProjects(candidate);
		for (String projName : projNames) {
			// Sanity check
			if (ProjectUtils.checkProjectNameValid(projName).length() == 0) {
				// Invalid names are skipped, so the mapping can hold fewer projects than the name
				// list.
				mappedResources.add(ResourcesPlugin.getWorkspace().getRoot().getProject(projName));
			}
		}
		ILaunchConfigurationWorkingCopy wc = candidate.getWorkingCopy();
		wc.setMappedResources(ArrayUtils.toArray(mappedResources, IResource.class));
		// Saving the working copy writes the new mapping back to the candidate configuration.
		wc.doSave();
	}
}
