/*
 * Ant task that finds which workspace project holds the build file calling it and stores that
 * project's name in an Ant property whose name the caller chooses. The task's own location gives
 * the build file's absolute path, and the workspace root maps that path to a workspace file and
 * then to its project. The build fails if the property name is not set or if the file is not in
 * the workspace.
 */
package com.alnolix.ingedev.generic.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Location;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class GetCurrentProjectName extends Task {
	/**
	 * Stays null until setOutputProperty is called, and execute refuses to run with it null.
	 */
	String outputProperty;
	
	public GetCurrentProjectName() {
	}
	
	public void setOutputProperty(String resultPropertyName) {
		this.outputProperty = resultPropertyName;
	}

	@Override
	public void execute() throws BuildException {
		// There is no default property name, so the build fails here before any workspace lookup.
		if (this.outputProperty == null) {
			throw new BuildException(getTaskName() + ": 'outputProperty' parameter is mandatory. It allow setting the name of the property which will receive the current project name.");
		}
		final Location loc = this.getLocation();
		final String strLoc = loc.getFileName();
		final IPath path = new Path(strLoc);
		// A null result means the build file's path lies outside every project in the workspace.
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		if (file == null) {
			throw new BuildException(getTaskName() + ": the given '" + path.lastSegment() + "' ant file is not in the workspace. Cannot get the project name. This ant task can only be used with project already imported in the workspace");
		}
		final IProject myProj = file.getProject();
		final String projectName = myProj.getName();
		// super.getProject() is the Ant project that receives the property, not the Eclipse
		// IProject found above.
		super.getProject().setProperty(this.outputProperty, projectName);
		CommandLineUtils.displayDebugMessage("The '" + this.outputProperty + "' property has been set to '" + projectName + "'.");
		// the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
		CommandLineUtils.waitForJobs();
	}

}
