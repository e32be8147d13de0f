/*
 * Adds the U32 make builder to a project's build spec when the nature is configured, and strips it
 * out when the nature is deconfigured. The platform hands over the project through setProject
 * before either call. Both methods read the project description, edit its array of commands and
 * write the description back.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.internal.core.make.U32MakeBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * Nature of every U32 project. Configuring it installs the U32 builder on the project,
 * deconfiguring it removes the builder.
 */
public class IngedevProjectNature implements IProjectNature {

	/** The nature id, as declared in plugin.xml */
	public static final String NATURE_ID = "com.alnolix.ingedev.core.ingedevNature"; //$NON-NLS-1$

	/**
	 * Set through setProject. Both configure and deconfigure dereference it, so it must be set
	 * before either runs.
	 */
	private IProject project;

	public void configure() throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		for (ICommand command : commands) {
			// Returning early keeps configure idempotent: calling it twice still leaves a single
			// builder entry.
			if (command.getBuilderName().equals(U32MakeBuilder.BUILDER_ID)) {
				return;
			}
		}
		ICommand command = description.newCommand();
		command.setBuilderName(U32MakeBuilder.BUILDER_ID);
		// Copied into an ArrayList because Arrays.asList is fixed-size. The builder is appended
		// last, so existing builders keep their order and run first.
		List<ICommand> newCommands = new ArrayList<ICommand>(Arrays.asList(commands));
		newCommands.add(command);
		description.setBuildSpec(newCommands.toArray(new ICommand[newCommands.size()]));
		// Editing the description changes nothing until it is written back. The null argument
		// means no progress monitor.
		project.setDescription(description, null);
	}

	public void deconfigure() throws CoreException {
		IProjectDescription description = project.getDescription();
		List<ICommand> newCommands = new ArrayList<ICommand>();
		for (ICommand command : description.getBuildSpec()) {
			// Every matching entry is dropped, duplicates included, and the other builders keep
			// their relative order.
			if (!command.getBuilderName().equals(U32MakeBuilder.BUILDER_ID)) {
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
