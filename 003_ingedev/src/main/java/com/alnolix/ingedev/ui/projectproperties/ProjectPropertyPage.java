/*
 * Base for project property pages that resolves the page's element into either the plugin's
 * project model or the workspace project. The element is used directly when it is an IU32Project;
 * otherwise it is adapted to IProject, and a CoreException with an error status is thrown when
 * that adaptation yields null.
 */
package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.dialogs.PropertyPage;

public abstract class ProjectPropertyPage extends PropertyPage {
	protected IU32Project getU32Project() throws CoreException {
		IAdaptable element = this.getElement();
		if (element instanceof IU32Project) {
			return (IU32Project) element;
		} else {
			IProject project = (IProject) (element.getAdapter(IProject.class));
			if (project != null) {
				// CorePlugin looks up the model for a plain workspace project.
				return CorePlugin.getU32Project(project);
			} else {
				IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(), -1, "Cannot get U32 project.", null);
				throw new CoreException(status);
			}
		}
	}

	protected IProject getProject() throws CoreException {
		IAdaptable element = this.getElement();
		if (element instanceof IU32Project) {
			// A model element answers with its own workspace project.
			return ((IU32Project) element).getProject();
		} else {
			IProject project = (IProject) (element.getAdapter(IProject.class));
			if (project != null) {
				return project;
			} else {
				IStatus status = new Status(IStatus.ERROR, UiPlugin.getPluginID(), -1, "Cannot get project.", null);
				throw new CoreException(status);
			}
		}
	}
}
