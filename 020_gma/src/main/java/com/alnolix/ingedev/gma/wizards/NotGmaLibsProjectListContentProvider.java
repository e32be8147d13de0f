/*
 * Content provider that ignores its input. Each call to getElements lists the open workspace
 * projects that lack the GMA libs nature. dispose and inputChanged are empty because it holds no
 * state.
 */
package com.alnolix.ingedev.gma.wizards;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.alnolix.ingedev.gma.GmaLibsProjectNature;

/**
 * Provides the open projects of the workspace that are not GMA libs projects yet, for the
 * {@link GmaLibsWizardPage} (the GMA libraries are copied into the chosen one).
 */
public class NotGmaLibsProjectListContentProvider implements IStructuredContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		ArrayList<IProject> projects = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
		{
			try
			{
				// isOpen is tested first because hasNature throws for a closed project, and &&
				// skips that call. A project that still throws is left out by the empty catch.
				if (project.isOpen() && !project.hasNature(GmaLibsProjectNature.NATURE_ID))
				{
					projects.add(project);
				}
			}
			catch (CoreException e)
			{
				// ignore
			}
		}
		// A new array is built on each call, so viewers see workspace changes when they refresh.
		return projects.toArray();
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}
}
