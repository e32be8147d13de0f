/*
 * Adds the GOAL builder to a project's build spec when the nature is configured and strips it when
 * the nature is deconfigured. The platform hands in the project through setProject, which must
 * come before either call. Both methods read the project description, rebuild its command array
 * and write it back with no progress monitor.
 */
package com.alnolix.ingedev.telium.goal.core;

import com.alnolix.ingedev.telium.goal.core.build.IGoalBuilderConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * Nature of the GOAL Telium projects. Configuring it installs the GOAL builder on the project,
 * deconfiguring it removes the builder.
 */
public class GoalProjectNature implements IProjectNature {

	/** The nature id, as declared in plugin.xml */
	public static final String NATURE_ID = GoalCoreActivator.PLUGIN_ID + ".goalNature"; //$NON-NLS-1$

	private IProject project;

	public void configure() throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		// Returns without change if the builder is already present, so configuring twice never
		// adds a second command.
		for (ICommand command : commands) {
			if (command.getBuilderName().equals(IGoalBuilderConstants.BUILDER_ID)) {
				return;
			}
		}
		ICommand command = description.newCommand();
		command.setBuilderName(IGoalBuilderConstants.BUILDER_ID);
		// Copied into an ArrayList because the fixed-size list from Arrays.asList cannot take an
		// insert; e.g. [A, B] becomes [GOAL, A, B].
		List<ICommand> newCommands = new ArrayList<ICommand>(Arrays.asList(commands));
		// The GOAL builder writes the widget mapping headers that the Telium builder compiles: it runs first
		newCommands.add(0, command);
		description.setBuildSpec(newCommands.toArray(new ICommand[newCommands.size()]));
		project.setDescription(description, null);
	}

	public void deconfigure() throws CoreException {
		IProjectDescription description = project.getDescription();
		List<ICommand> newCommands = new ArrayList<ICommand>();
		// Keeps every other command in its order and drops all GOAL commands, duplicates included;
		// with none present the spec is written back unchanged.
		for (ICommand command : description.getBuildSpec()) {
			if (!command.getBuilderName().equals(IGoalBuilderConstants.BUILDER_ID)) {
				newCommands.add(command);
			}
		}
		description.setBuildSpec(newCommands.toArray(new ICommand[newCommands.size()]));
		project.setDescription(description, null);
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
