/*
 * Base viewer filter that hides Telium projects whose descriptor project type equals
 * filterProjectType, which subclasses set in their constructors, for example to APP. All other
 * cases are kept: elements that are not projects, projects without the Telium nature, projects
 * with no resolved Telium project, and projects whose nature query throws CoreException.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public abstract class TeliumProjectTypeFilter extends ViewerFilter {

    protected String filterProjectType;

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
		IProject project = (IProject) element;
		if (!project.hasNature(TeliumProjectNature.NATURE_ID)) {
		    return true;
		}
		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(project);
		if (telProj == null)
		    return true;

		ITeliumProjectContentDescriptor desc = telProj.getDescriptor().getProjectContent();

		// The match uses String.equals, so it is case sensitive. With filterProjectType set to
		// DLL, a project typed DLL is hidden and one typed APP is shown.
		if (!desc.getProjectType().equals(filterProjectType)) {
		    return true;
		}
		return false;
	    } catch (final CoreException e) {
		return true;
	    }
	}
	return true;
    }

}
