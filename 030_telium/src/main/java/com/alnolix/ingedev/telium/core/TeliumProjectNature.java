/*
 * Keeps the Telium make builder in the build spec of projects that carry this nature: configure
 * appends it once and deconfigure strips it. The platform calls setProject before either method.
 * Both methods read the project description, edit its command list and write it back with
 * setDescription, because the edits change only the description object.
 */
package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * Nature of every Telium project. Configuring it installs the Telium builder on the project,
 * deconfiguring it removes the builder.
 */
public class TeliumProjectNature implements IProjectNature {

	/** The nature id, as declared in plugin.xml */
	public static final String NATURE_ID = TeliumCorePlugin.PLUGIN_ID + ".teliumNature"; //$NON-NLS-1$

	private IProject project;

	public void configure() throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		for (ICommand command : commands) {
			// The builder is already present, so the spec is left untouched and a second call adds
			// no duplicate.
			if (command.getBuilderName().equals(TeliumMakeBuilder.BUILDER_ID)) {
				return;
			}
		}
		ICommand command = description.newCommand();
		command.setBuilderName(TeliumMakeBuilder.BUILDER_ID);
		// The new command goes after all existing builders, so it runs last in the build.
		List<ICommand> newCommands = new ArrayList<ICommand>(Arrays.asList(commands));
		newCommands.add(command);
		description.setBuildSpec(newCommands.toArray(new ICommand[newCommands.size()]));
		project.setDescription(description, null);
	}

	public void deconfigure() throws CoreException {
		IProjectDescription description = project.getDescription();
		List<ICommand> newCommands = new ArrayList<ICommand>();
		for (ICommand command : description.getBuildSpec()) {
			// Every command with the Telium builder id is dropped, duplicates included; the other
			// builders keep their order.
			if (!command.getBuilderName().equals(TeliumMakeBuilder.BUILDER_ID)) {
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
