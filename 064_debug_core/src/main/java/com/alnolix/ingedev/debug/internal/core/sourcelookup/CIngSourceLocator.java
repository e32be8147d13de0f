/*
 * Maps the file path of a CDT stack frame to something the debug UI can open: a workspace file,
 * preferably one in a project of the launch, or a plain file on disk. The projects come from
 * setProjects, or from the configuration's CDT project attribute through initializeDefaults. The
 * memento is always empty, so a saved locator restores nothing by itself. The session is only
 * stored and returned for callers.
 */
package com.alnolix.ingedev.debug.internal.core.sourcelookup;

import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;

import java.io.File;

import org.eclipse.cdt.debug.internal.core.model.CStackFrame;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IPersistableSourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.sourcelookup.containers.LocalFileStorage;

/**
 * Source locator of the debug sessions (id com.alnolix.ingedev.debug.core.u32SourceLocator): the
 * file of a stack frame is looked for in the workspace, preferring the projects of the launch, then
 * on disk.
 */
public class CIngSourceLocator implements IPersistableSourceLocator
{
	private IProject[] projects = new IProject[0];

	private IIngCDISession session;

	public void setProjects(IProject[] projects)
	{
		this.projects = projects;
	}

	public void setSession(IIngCDISession session)
	{
		this.session = session;
	}

	public IIngCDISession getSession()
	{
		return session;
	}

	@Override
	public Object getSourceElement(IStackFrame stackFrame)
	{
		// Frames of other types, and frames without a file, have no source element.
		if (!(stackFrame instanceof CStackFrame) || ((CStackFrame) stackFrame).getFile() == null)
		{
			return null;
		}
		String path = ((CStackFrame) stackFrame).getFile();
		File file = new File(path);
		// An absolute path is looked up by its location, which can match several workspace files
		// when linked folders or nested projects cover the same place on disk.
		if (file.isAbsolute())
		{
			IFile[] found = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(file.toURI());
			// Candidates are checked in the order returned, and the first one that lies in any
			// launch project wins. For example, a file seen through both a library project and the
			// launch project opens from the launch project.
			for (IFile candidate : found)
			{
				for (IProject project : projects)
				{
					if (candidate.getProject().equals(project))
					{
						return candidate;
					}
				}
			}
			if (found.length > 0)
			{
				return found[0];
			}
			// A path with no workspace file is opened from disk if it is a regular file; a missing
			// file or a directory gives null.
			return file.isFile() ? new LocalFileStorage(file) : null;
		}
		// A relative path is resolved against each project in turn and the first existing file
		// wins; such a path is never tried on disk.
		for (IProject project : projects)
		{
			IFile candidate = project.getFile(path);
			if (candidate.exists())
			{
				return candidate;
			}
		}
		return null;
	}

	@Override
	public String getMemento() throws CoreException
	{
		return ""; //$NON-NLS-1$
	}

	@Override
	public void initializeFromMemento(String memento) throws CoreException
	{
		// the launch delegates set the projects
	}

	/** The project of the configuration, until the launch delegate sets its projects. */
	@Override
	public void initializeDefaults(ILaunchConfiguration configuration) throws CoreException
	{
		String name = configuration.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", (String) null); //$NON-NLS-1$
		if (name != null && name.length() > 0)
		{
			// Only a non-empty name replaces the projects; the handle is created even if no such
			// project exists, and the lookups then simply find nothing in it.
			projects = new IProject[] { ResourcesPlugin.getWorkspace().getRoot().getProject(name) };
		}
	}
}
