/*
 * Launch delegate base that turns the projects a subclass reports for a configuration into the
 * list the Eclipse launch framework builds and searches for problems before a launch. Both
 * overrides use the same filtered list, expanded by computeReferencedBuildOrder. It also formats
 * target and process labels with the current time, a format IngGDBDebugger shares through the
 * package-private renderLabel.
 */
package com.alnolix.ingedev.debug.core;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

/**
 * Launch delegate of the projects a configuration names: they are built (with the projects they
 * reference) and searched for problems before the launch.
 */
public abstract class AbstractLaunchConfigurationDelegate extends LaunchConfigurationDelegate
{
	/**
	 * @return the projects of the configuration (an entry may be null when the configuration names none)
	 */
	protected abstract List<IProject> getConfigurationProjects(ILaunchConfiguration config) throws CoreException;

	@Override
	protected IProject[] getBuildOrder(ILaunchConfiguration configuration, String mode) throws CoreException
	{
		// The projects are filtered before computeReferencedBuildOrder, so a configuration that
		// names a deleted project does not pass it on to the build.
		return computeReferencedBuildOrder(getProjects(configuration));
	}

	@Override
	protected IProject[] getProjectsForProblemSearch(ILaunchConfiguration configuration, String mode)
			throws CoreException
	{
		return computeReferencedBuildOrder(getProjects(configuration));
	}

	private IProject[] getProjects(ILaunchConfiguration configuration) throws CoreException
	{
		List<IProject> projects = new ArrayList<IProject>();
		for (IProject project : getConfigurationProjects(configuration))
		{
			// Skips null entries, which getConfigurationProjects may return when nothing is named,
			// and projects missing from the workspace; if nothing is left, the array is empty and
			// no project is built or searched.
			if (project != null && project.exists())
			{
				projects.add(project);
			}
		}
		return projects.toArray(new IProject[projects.size()]);
	}

	/** Label of a debug target: its name and the launch time. */
	protected String renderTargetLabel(String name)
	{
		return renderLabel(name);
	}

	/** Label of a process: its command and the launch time. */
	protected String renderProcessLabel(String commandLine)
	{
		return renderLabel(commandLine);
	}

	static String renderLabel(String name)
	{
		// The time is taken when this is called, in the default locale's short date and time
		// format. The name is passed as an argument, not as part of the pattern, so quotes or
		// braces in it are kept as they are.
		return MessageFormat.format("{0} ({1})", name, DateFormat.getInstance().format(new Date())); //$NON-NLS-1$
	}
}
