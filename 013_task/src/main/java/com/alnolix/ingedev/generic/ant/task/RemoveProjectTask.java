/*
 * Ant task that removes a project, chosen by name, from the workspace through CommandLineUtils. A
 * missing project or a CoreException is only printed to stderr. In every case, the finally block
 * then waits for background jobs and saves the workspace, and a failed save fails the build.
 */
package com.alnolix.ingedev.generic.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class RemoveProjectTask extends Task {
	private boolean debugFlag;
	private String projectName;

	public RemoveProjectTask() {
		debugFlag = false;
		// The empty default passes the null check, so the lookup runs even when no projectName
		// attribute is given.
		projectName = "";
	}

	public void setDebugFlag(boolean debugFlag) {
		this.debugFlag = debugFlag;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	@Override
	public void execute() throws BuildException {
		if (projectName != null) {
			try {
				if (debugFlag) CommandLineUtils.displayDebugMessage("get project information...");
				// This returns a handle whether or not the project exists, so exists() below makes
				// the real check.
				final IProject  projecttodelete = ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectName);
				if (projecttodelete.exists()) {
					CommandLineUtils.removeProjectFromWorkspace(this.projectName, debugFlag, projecttodelete);
				} 
				else {
					// An unknown name is reported but not thrown, so the build continues.
					System.err.println("'" + this.projectName + "': doesn't exist");
				}
			} catch (CoreException ce) {
				System.err.println(ce.getMessage());
			}
			finally {
				// the jobs the removal started end before the save (the Ant runner ends the platform after the last task)
				CommandLineUtils.waitForJobs();
				try {
					if (debugFlag) CommandLineUtils.displayDebugMessage("Save workspace information...");
					// This runs even when nothing was removed. It does a full save with no
					// progress monitor.
					ResourcesPlugin.getWorkspace().save(true, null);
				} catch (CoreException e) {
					e.printStackTrace();
					throw new BuildException(e);
				}
			}
		}
	}
}
