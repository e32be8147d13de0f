/*
 * Tags a project as a Telium system DLL project. Both lifecycle hooks are empty, so attaching or
 * detaching this nature changes no builder and no project description.
 */
package com.alnolix.ingedev.telium.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * Nature marking Telium system DLL (OSDLL) projects. It carries no builder: the Telium project nature does the build.
 */
public class TeliumSystemDllNature implements IProjectNature {

	/** The nature id, as declared in plugin.xml */
	public static final String NATURE_ID = TeliumCorePlugin.PLUGIN_ID + ".teliumSystemDllNature"; //$NON-NLS-1$

	private IProject project;

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
