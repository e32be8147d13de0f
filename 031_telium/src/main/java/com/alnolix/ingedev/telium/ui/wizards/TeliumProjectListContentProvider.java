/*
 * Lists each workspace project that has the Telium nature, ignoring the viewer input. It backs the
 * project table of the new logical folder page.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.telium.core.TeliumProjectNature;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TeliumProjectListContentProvider implements
		IStructuredContentProvider {

	public TeliumProjectListContentProvider() {
		super();
	}

	public Object[] getElements(Object inputElement) {

		IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		ArrayList<IProject> telProjects = new ArrayList<IProject>();
		for (IProject currentProject : allProjects) {
			// getNature throws CoreException for a project that is missing or closed; such a
			// project is left out instead of failing the whole list.
			try {
				if (currentProject.getNature(TeliumProjectNature.NATURE_ID) != null) {
					telProjects.add(currentProject);
				}

			} catch (CoreException e) {
			}
		}

		// Keeps the order of the workspace project array, and yields an empty array when no
		// project qualifies.
		return telProjects.toArray();
	}

	public void dispose() {
		// nothing to dispose
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
