/*
 * Workspace helpers over Eclipse resource handles, both static and without state. createProject
 * turns a project handle into an existing, open project in two equal progress steps.
 * getLinkedAncestor climbs the parent chain to find where a resource enters the project's tree
 * through a link.
 */
package com.alnolix.ingedev.generic.core.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Workspace resource helpers of the core plug-ins.
 */
public class CoreResourceUtils
{
	/**
	 * Create the project from its description and open it.
	 *
	 * @param description the description of the new project (name, location)
	 * @param projectHandle the handle of the project to create
	 * @param monitor the progress monitor, may be null
	 * @throws CoreException if the project cannot be created or opened
	 */
	public static void createProject(IProjectDescription description, IProject projectHandle, IProgressMonitor monitor)
			throws CoreException
	{
		// Two ticks, one for create and one for open; convert accepts a null monitor. Open must
		// come after create because a project that does not exist cannot be opened.
		SubMonitor progress = SubMonitor.convert(monitor, 2);
		projectHandle.create(description, progress.split(1));
		projectHandle.open(progress.split(1));
	}

	/**
	 * @return the resource itself if it is linked, else its nearest linked ancestor, null if none is linked
	 */
	public static IResource getLinkedAncestor(IResource resource)
	{
		// The walk stops at the project, so a project itself is never returned, or when parents
		// run out. For example, a file inside a linked folder "src" returns "src".
		for (IResource current = resource; current != null && current.getType() != IResource.PROJECT; current = current.getParent())
		{
			if (current.isLinked())
				return current;
		}
		return null;
	}
}
