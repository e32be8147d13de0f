/*
 * Ant task that imports an existing project directory into the workspace by loading its .project
 * description and passing it to CommandLineUtils. Failures while loading or adding are printed to
 * stderr and the build goes on. Whatever happens, the finally block waits for background jobs and
 * then saves the workspace. Only a failed save fails the build.
 */
package com.alnolix.ingedev.generic.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ImportProjectTask extends Task {
	private boolean debugFlag;
	private String projectDir;

	public ImportProjectTask() {
		debugFlag = false;
		// The empty default passes the null check, so a task with no projectDir attribute looks
		// for a plain relative ".project".
		projectDir = "";
	}

	public void setDebugFlag(boolean debugFlag) {
		this.debugFlag = debugFlag;
	}

	public void setProjectDir(String projectDir) {
		this.projectDir = projectDir;
	}

	@Override
	public void execute() throws BuildException {
		if (projectDir != null) {
			try {
				if (debugFlag) CommandLineUtils.displayDebugMessage("load project description...");
				// For example, "/src/app" becomes "/src/app/.project".
				final IPath path = new Path(projectDir).append(".project");
				final IProjectDescription projectDescription = ResourcesPlugin.getWorkspace().loadProjectDescription(path);
				if (projectDescription != null) {
					CommandLineUtils.addProjectToWorkspace(projectDir, debugFlag, projectDescription);
				}
				else {
					// The problem is reported but not thrown, so later targets still run.
					System.err.println("'" + projectDir + "': cannot get project description");
				}
			} catch (CoreException ce) {
				System.err.println(ce.getMessage());
			}
			finally {
				// the jobs the import started end before the save (the Ant runner ends the platform after the last task)
				CommandLineUtils.waitForJobs();
				try {
					if (debugFlag) CommandLineUtils.displayDebugMessage("Save workspace information...");
					// Saving in finally means it also runs after a failed load. true asks for a
					// full save, with no progress monitor.
					ResourcesPlugin.getWorkspace().save(true, null);
					if (debugFlag) CommandLineUtils.displayDebugMessage("After Save workspace information...");
				} catch (CoreException e) {
					e.printStackTrace();
					// Wrapping the exception makes a failed save stop the build.
					throw new BuildException(e);
				}
			}
		}
	}
}
