package com.alnolix.ingedev.gma.wizards;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.gma.GmaLibsProjectNature;
import com.alnolix.ingedev.gma.descriptor.GmaLibsProjectDescriptor;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class provides the GMA libs projects of the workspace whose version matches the version policy, for the {@link GmaLibsWizardPage}.
 */
public class GmaLibsProjectListContentProvider implements IStructuredContentProvider {

	String currentGmaVersion;
	GmaLibsWizardPage.VersionPolicy versionPolicy;

	public GmaLibsProjectListContentProvider(String currentGmaVersion, GmaLibsWizardPage.VersionPolicy versionPolicy) {
		this.currentGmaVersion = currentGmaVersion;
		this.versionPolicy = versionPolicy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(final Object inputElement) {
		// The input element is not used: the list is always rebuilt from all projects in the
		// workspace root, on every call.
		final IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		final ArrayList<IProject> gmaLibsProjects = new ArrayList<IProject>();
		for (IProject project : projects) {
			try {
				if (project.hasNature(GmaLibsProjectNature.NATURE_ID)) {
					boolean shouldAddProject = false;
					final GmaLibsProjectDescriptor descr = new GmaLibsProjectDescriptor(project);
					
					// A version policy must be set before this runs, because a switch on a null
					// enum throws NullPointerException.
					switch (versionPolicy){
						case ACCEPT_ONLY_SAME_VERSION :
							shouldAddProject = descr.getGmaLibsProjectVersion().equals(currentGmaVersion);
							break;
						case ACCEPT_SAME_VERSION_AND_HIGHER :
							// The versions are compared number by number, so "1.10.0" ranks above "1.9.0".
							shouldAddProject = new VersionString(descr.getGmaLibsProjectVersion()).compareTo(new VersionString(currentGmaVersion)) >= 0;
							break;
					}
					
					if (shouldAddProject) {
						gmaLibsProjects.add(project);
					}
				}
			} catch (CoreException ex) {
				// ignore
			} catch (NumberFormatException ex) {
				// a version that is not a dotted number is left out
			}

		}

		return gmaLibsProjects.toArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
	}

	public void setVersionPolicy(GmaLibsWizardPage.VersionPolicy versionPolicy) {
		this.versionPolicy = versionPolicy;
	}
}
