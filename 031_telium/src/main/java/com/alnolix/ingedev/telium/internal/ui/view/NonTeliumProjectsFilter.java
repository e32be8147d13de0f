/*
 * Keeps in a viewer only those projects that carry the Telium nature and resolve to a Telium
 * project through TeliumCorePlugin. A project that fails either test, or whose nature query throws
 * CoreException, is hidden. Elements that are not projects always pass, so the filter acts only at
 * the project level.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class NonTeliumProjectsFilter extends ViewerFilter {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers .Viewer, java.lang.Object,
     * java.lang.Object)
     */
    @Override
    public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
	if (element instanceof IProject) {
	    try {
		final IProject project = (IProject) element;
		if (!project.hasNature(TeliumProjectNature.NATURE_ID)) {
		    return false;
		}
		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project);
		if (telProj == null)
		    return false;
		else
		    return true;

	    } catch (final CoreException e) {
		return false;
	    }
	}
	return true;
    }

}
