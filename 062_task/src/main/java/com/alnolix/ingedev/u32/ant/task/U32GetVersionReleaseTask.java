/*
 * Reads the version and release of a U32 project, or of one of its subprojects, from the project
 * descriptor and stores them in two Ant properties whose names the caller supplies. Ant sets the
 * attributes through the setters before calling execute. execute holds the workspace-root
 * scheduling rule for the whole read. It checks the three mandatory attributes, then checks that
 * the project is open and has the U32 nature, before it reads any descriptor. On every exit the
 * rule is released and the task waits for the jobs its work started.
 */
package com.alnolix.ingedev.u32.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.internal.core.model.U32ModelManager;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

public class U32GetVersionReleaseTask extends Task {

	private String project;

	private String subProject;

	private String versionProperty;
	private String releaseProperty;

	public U32GetVersionReleaseTask() {

	}

	@Override
	public void execute() throws BuildException {
		// the task reads the descriptor holding the workspace rule, which contains the project rule of the plug-in's
		// start-up job 'Initializing U32 build files...': read by both at once, it read a configuration name as ''
		ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRoot();
		try {
			Job.getJobManager().beginRule(rule, null);
			IProject targetProject;
			// Parameter checks come before any workspace access, so a missing attribute fails the
			// build without touching the project.
			if (project == null) {
				throw new BuildException(new StringBuilder(String.valueOf(getTaskName())).append(": Missing Mandatory 'project' parameter.").toString());
			}

			if (versionProperty == null) {
				throw new BuildException(new StringBuilder(String.valueOf(getTaskName()))
						.append(": 'versionProperty' parameter is mandatory. It allow setting the name of the property which will receive the version.").toString());
			}

			if (releaseProperty == null) {
				throw new BuildException(new StringBuilder(String.valueOf(getTaskName()))
						.append(": 'releaseProperty' parameter is mandatory. It allow setting the name of the property which will receive the release.").toString());
			}

			targetProject = ResourcesPlugin.getWorkspace().getRoot().getProject(project);

			// A null project ends the task silently with neither property set; the finally block
			// still ends the rule and waits for jobs.
			if (targetProject == null) {
				return;
			}

			// For a project, isAccessible is true only when it exists and is open, so a closed
			// project is rejected here too.
			if (!targetProject.isAccessible()) {
				throw new BuildException(new StringBuilder(String.valueOf(getTaskName())).append(": '").append(project).append("' does not exist").toString());
			}

			log(new StringBuilder("Check if project '").append(project).append("' exists in the workspace '").append(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()).append("'")
					.toString(), Project.MSG_VERBOSE);

			if (!targetProject.hasNature("com.alnolix.ingedev.core.ingedevNature")) {
				throw new BuildException(new StringBuilder(String.valueOf(getTaskName())).append(": '").append(project).append("' is not an U32 project").toString());
			}

			IU32Project u32Proj = U32ModelManager.getInstance().getU32Model().getU32Project(targetProject);

			IProjectContentDescriptor u32Desc = u32Proj.getDescriptor().getProjectContent();

			// With a subProject attribute, both values come from that subproject's descriptor;
			// without one, they come from the project-level "version" and "release" attributes.
			if (subProject != null) {
				ISubProjectDescriptor subDesc = u32Desc.getSubProject(subProject);
				super.getProject().setProperty(versionProperty, subDesc.getVersion());
				super.getProject().setProperty(releaseProperty, subDesc.getRelease());
				log(new StringBuilder("Getting Version/Release for '").append(project).append("' project and for '").append(subProject).append(" '...").toString(), Project.MSG_VERBOSE);
			} else {
				log(new StringBuilder("Getting Version/Release for '").append(project).append("' project...").toString(), Project.MSG_VERBOSE);
				super.getProject().setProperty(versionProperty, u32Desc.getAttribute("version"));
				super.getProject().setProperty(releaseProperty, u32Desc.getAttribute("release"));
			}

		} catch (CoreException e) {
			// hasNature and the descriptor reads can throw CoreException, which is wrapped so that
			// Ant reports a build failure.
			throw new BuildException(e);
		} finally {
			Job.getJobManager().endRule(rule);
			// the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
			CommandLineUtils.waitForJobs();
		}
	}

	/**
	 * Ant calls these setters by name from the task's attributes project, subProject,
	 * versionProperty and releaseProperty.
	 */
	public void setProject(String value) {
		this.project = value;
	}

	public void setSubProject(String subProject) {
		this.subProject = subProject;
	}

	public void setVersionProperty(String versionProperty) {
		this.versionProperty = versionProperty;
	}

	public void setReleaseProperty(String releaseProperty) {
		this.releaseProperty = releaseProperty;
	}

}
