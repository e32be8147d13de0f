/*
 * Project nature with empty configure and deconfigure, so adding or removing it changes nothing
 * else on the project. The platform attaches it to its project through setProject.
 * NotGmaLibsProjectListContentProvider uses NATURE_ID to leave such projects out.
 */
package com.alnolix.ingedev.gma;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * Nature of the projects holding the GMA libraries (a .gmaLibsProject descriptor) that GMA
 * projects link. It installs no builder.
 */
public class GmaLibsProjectNature implements IProjectNature
{
	/** The nature id, as declared in plugin.xml */
	public static final String NATURE_ID = "com.alnolix.ingedev.gma.gmaLibsNature"; //$NON-NLS-1$

	/**
	 * Set by the platform through setProject; null before then.
	 */
	private IProject project;

	public void configure()
	{
	}

	public void deconfigure()
	{
	}

	public IProject getProject()
	{
		return project;
	}

	public void setProject(IProject project)
	{
		this.project = project;
	}
}
