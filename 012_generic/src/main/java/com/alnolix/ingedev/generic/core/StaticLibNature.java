/*
 * The platform creates the nature and passes its project through setProject; getProject returns
 * null before that call.
 */
package com.alnolix.ingedev.generic.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * Nature marking static library projects (LIB). It carries no builder: the project nature of the terminal family
 * does the build.
 */
public class StaticLibNature implements IProjectNature
{
	/** The nature id, as declared in plugin.xml */
	public static final String NATURE_ID = GenericCorePlugin.PLUGIN_ID + ".staticLibNature"; //$NON-NLS-1$

	private IProject project;

	/**
	 * There is nothing to add on configure or remove on deconfigure, because the nature has no
	 * builder.
	 */
	public void configure() throws CoreException
	{
	}

	public void deconfigure() throws CoreException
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
