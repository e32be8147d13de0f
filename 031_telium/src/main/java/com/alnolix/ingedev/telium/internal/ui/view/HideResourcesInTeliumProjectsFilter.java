/*
 * Hides the plain workspace resources of Telium-nature projects while keeping projects, CDT
 * binaries and archives, Telium model elements and GOAL content visible. select works in two
 * passes. First, checkDisplayableElement hides any element whose project resolves to a Telium
 * project with a negative major version difference, and folders inside Telium-nature projects are
 * hidden unless checkGoalResource accepts them. Then adaptable resources of such projects are
 * hidden unless they are GOAL content. A CoreException while querying a nature or descriptor
 * leaves the element visible.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.cdt.core.model.IArchive;
import org.eclipse.cdt.core.model.IBinary;
import org.eclipse.cdt.core.model.IBinaryContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides the plain resources of Telium projects from the tree, except the GOAL folder content.
 */
public class HideResourcesInTeliumProjectsFilter extends ViewerFilter {

    private static final String GOAL_DIRECTORY = "GOAL"; //$NON-NLS-1$

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object,
     * java.lang.Object)
     */
    @Override
    public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
	boolean show = true;

	// Projects always pass this first check; any other element passes only if
	// checkDisplayableElement does not reject its project.
	if (element instanceof IProject || checkDisplayableElement(element)) {
	    show = true;
	} else {
	    show = false;
	}

	if (show) {
	    // Every folder of a Telium-nature project is hidden here, except the GOAL folder and its
	    // subfolders, which stay visible.
	    if (element instanceof IFolder) {
		try {
		    IProject parentProject = ((IResource) element).getProject();
		    if (parentProject != null && parentProject.hasNature(TeliumProjectNature.NATURE_ID)
			    && !checkGoalResource((IResource) element)) {
			return false;
		    }
		} catch (CoreException e) {
		    // A failed nature lookup keeps the folder visible.
		    return true;
		}
	    }
	} else {
	    return false;
	}

	// In the second pass, binaries, archives and Telium model elements stay visible with no nature
	// check, and an element that is not adaptable keeps show true.
	if (element instanceof IBinary) {
	    show = true;
	} else if (element instanceof IArchive) {
	    show = true;
	} else {
	    if (element instanceof ITeliumElement) {
		show = true;
	    } else if (element instanceof IAdaptable) {
		IResource resource = ((IAdaptable) element).getAdapter(IResource.class);
		if (resource == null || resource instanceof IProject) {
		    show = true;
		} else {
		    // GOAL content returns before the nature check, so it is shown even inside a Telium
		    // project.
		    if (checkGoalResource(resource)) {
			return true;
		    }
		    try {
			IProject parentProject = resource.getProject();
			if (parentProject != null && parentProject.hasNature(TeliumProjectNature.NATURE_ID)) {
			    show = false;
			}
		    } catch (CoreException e) {
			return true;
		    }
		}
	    }

	}
	return show;
    }

    /**
     * @param resource
     * @return whether the resource is the GOAL folder or lies below it
     */
    private boolean checkGoalResource(IResource resource) {
	// Matches a folder named GOAL at any depth, or any resource whose first project-relative
	// segment is GOAL. For example, GOAL/src/a.c and a folder src/GOAL match, while a file
	// src/GOAL/x.c does not.
	if (resource instanceof IFolder) {
	    if (resource.getName().equals(GOAL_DIRECTORY)) {
		return true;
	    }
	}
	IPath projectRelativePath = resource.getProjectRelativePath();
	if (projectRelativePath.segmentCount() >= 1) {
	    if (projectRelativePath.segment(0).equals(GOAL_DIRECTORY)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * @param element
     * @return whether this element must be displayed or not
     */
    private boolean checkDisplayableElement(Object element) {

	IResource resource = null;

	// A binary container is judged by the resource that its parent adapts to.
	if (element instanceof IBinaryContainer) {
	    Object parentElement = ((IBinaryContainer) element).getParent();

	    resource = ((IAdaptable) parentElement).getAdapter(IResource.class);

	} else if (element instanceof IAdaptable) {
	    resource = ((IAdaptable) element).getAdapter(IResource.class);
	}

	if (resource != null) {
	    try {
		IProject parentProject = null;
		if (resource instanceof IProject) {
		    parentProject = (IProject) resource;
		} else {
		    parentProject = resource.getProject();
		}

		if (parentProject == null)
		    return true;

		ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(parentProject);
		// Only a resolved Telium project with a negative major version difference hides the
		// element. A missing resource, project or Telium project shows it.
		if (telProj == null || telProj.getDescriptor().getMajorVersionDiff() >= 0) {
		    return true;
		} else
		    return false;
	    } catch (CoreException e) {
		return true;
	    }
	}
	return true;
    }
}
