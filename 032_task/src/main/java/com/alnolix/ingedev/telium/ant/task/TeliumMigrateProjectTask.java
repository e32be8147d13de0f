package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Migrates a Telium project when its descriptor major version is older than the current one.
 */
public class TeliumMigrateProjectTask extends Task {

    private String project_target;

    private boolean failOnError = true;

    /**
     * Sets the fail on error, parameter used to throw build exception when project is already migrated.
     *
     * @param failOnErrorString
     *            the new fail on error
     */
    public void setFailOnError(final String failOnErrorString) {
        // Only "true" or "false", in any case, change the flag; any other value keeps the current
        // one, true by default.
        if (failOnErrorString.equalsIgnoreCase(Boolean.TRUE.toString())) {
            failOnError = Boolean.TRUE;
        } else if (failOnErrorString.equalsIgnoreCase(Boolean.FALSE.toString())) {
            failOnError = Boolean.FALSE;
        }
    }

    /**
     * Sets the project.
     *
     * @param projectTarget
     *            the new project
     */
    public void setProject(final String projectTarget) {
        this.project_target = projectTarget;
    }

    /**
     * @see org.apache.tools.ant.Task#execute()
     */
    @Override
    public void execute() throws BuildException {
        try {
            final IProject projectTarget = ResourcesPlugin.getWorkspace().getRoot().getProject(project_target);
            if ((projectTarget == null)) {
                return;
            }

            // isAccessible() is false for a missing or closed project; both fail the build here.
            if (!projectTarget.isAccessible()) {
                throw new BuildException(getTaskName() + ": '" + project_target + "' project does not exist!");
            }

            /*
             * Check if Telium nature has been added.
             */
            log("Check if project '" + projectTarget + "' exists in the workspace '"
                    + ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "'", Project.MSG_VERBOSE);

            if (!projectTarget.hasNature(TeliumProjectNature.NATURE_ID)) {
                throw new BuildException(getTaskName() + ": '" + project_target + "' is not a Telium project!");
            }

            final ITeliumProject teliumProject = TeliumCorePlugin.getTeliumProject(projectTarget);
            log("Migrate '" + project_target + "' project in progress...");
            final ITeliumProjectDescriptor projectDescr = teliumProject.getDescriptor();
            // A negative major version difference means the descriptor is older than the current
            // format and is converted; zero or above counts as already migrated.
            if (projectDescr.getMajorVersionDiff() < 0) {
                // A null progress monitor means no progress is reported.
                projectDescr.convertProject(null);
            } else {
                final String alreadyMigratedMessage = "Project " + project_target + " is already migrated!";
                // failOnError only governs the already-migrated case; other failures always throw.
                if (failOnError) {
                    throw new BuildException(getTaskName() + ": Migrate Telium Project\n" + alreadyMigratedMessage);
                } else {
                    log(alreadyMigratedMessage);
                }
            }
            log("Done.");
        } catch (final CoreException ce) {
            throw new BuildException(ce);
        } finally {
            // the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
            CommandLineUtils.waitForJobs();
        }
    }
}
