/*
 * Base class for subproject property pages that resolves the page element into the subproject, its
 * descriptor, its workspace project and its U32 project. getSubProject and getU32Project throw a
 * CoreException with an error status when the element has an unexpected type. getSubProjectName
 * and getProject catch that failure and return an empty string or null instead. performOk is
 * redeclared abstract, so each subclass must supply its own.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.dialogs.PropertyPage;

public abstract class SubProjectPropertyPage extends PropertyPage {
    protected IU32SubProject getSubProject() throws CoreException {
        IAdaptable element = getElement();
        if ( element instanceof IU32SubProject ) {
            return (IU32SubProject) element;
        }
        // The element is only cast, never adapted, so anything other than an IU32SubProject ends
        // up here.
        IStatus status =
            new Status(
                IStatus.ERROR,
                UiPlugin.getPluginID(),
                -1,
                SubProjectPropertiesMessages.getString("SubProjectPropertyPage.cannotGetNameError"),
                null);
        throw new CoreException(status);
    }

    protected ISubProjectDescriptor getSubProjDescriptor() throws CoreException {
        return getSubProject().getDescriptor();
    }

    protected String getSubProjectName() {
        try {
            return getSubProject().getName();
        }
        catch (CoreException e) {
            return "";
        }
    }

    protected IProject getProject() {
        try {
            return getSubProject().getProject();
        }
        catch (CoreException e) {
            return null;
        }
    }

    protected IU32Project getU32Project() throws CoreException {
        IAdaptable element = getElement();
        if ( element instanceof IU32SubProject ) {
            return ((IU32SubProject) element).getU32Project();
        }
        // Unlike getSubProject, this also accepts a workspace resource and takes the U32 project
        // from the adapter of the resource's project. getAdapter may yield null, and that null is
        // returned as is.
        if ( element instanceof IResource ) {
            IProject project = ((IResource) element).getProject();
            return (IU32Project) project.getAdapter(IU32Project.class);
        }
        IStatus status =
            new Status(
                IStatus.ERROR,
                UiPlugin.getPluginID(),
                -1,
                SubProjectPropertiesMessages.getString("SubProjectPropertyPage.cannotGetProjectError"),
                null);
        throw new CoreException(status);
    }

    @Override
    public abstract boolean performOk();
}
