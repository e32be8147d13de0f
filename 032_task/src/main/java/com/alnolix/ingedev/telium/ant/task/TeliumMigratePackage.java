package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.packages.ReturnValue;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageMigrateProject;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageMigrationItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Migrates a package referenced by a Telium project to a new package version.
 */
public class TeliumMigratePackage extends Task {

    /**
     * Matched case-insensitively against packageNewVersion and replaced by the last version the
     * migrator reports for the package.
     */
    private static final String LATEST_VALUE = "latest";

    protected String packageName;

    protected String project = null;

    protected String packageVersion;

    protected String packageNewVersion;

    protected boolean allPackage = false;

    protected boolean failonerror = true;

    protected File outputErrorsFile;

    /**
     * @see org.apache.tools.ant.Task#execute()
     */
    @Override
    public void execute() throws BuildException {

        try {
            // Progress monitor lookup; the result is not used.
            final Hashtable references = getProject().getReferences();
            if (references != null) {
                references.get("eclipse.progress.monitor");
            }

            /*
             * Check if MANDATORY parameters exist.
             */
            if ((project == null) || (packageName == null) || (packageNewVersion == null) || ((packageVersion == null) && (!allPackage))) {
                // Reached when project, packageName or packageNewVersion is missing, or
                // packageVersion is missing while allPackage is false.
                throw new BuildException(getTaskName() + ": Missing Mandatory 'project' parameter.");

            }

            /*
             * Get the project object associated
             */

            final IProject targetProject = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
            // A missing or closed project fails the build, as does an open project without
            // the Telium nature.
            if (targetProject == null || !targetProject.isAccessible()) {
                throw new BuildException(getTaskName() + ": '" + project + "' does not exist or is not open");
            }

            log("Check if project '" + project + "' exists in the workspace '"
                    + ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "'", Project.MSG_VERBOSE);

            if (!targetProject.hasNature(TeliumProjectNature.NATURE_ID)) {
                throw new BuildException(getTaskName() + ": '" + project + "' does not exist");
            }

            final ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(targetProject);

            /*
             * Resolve 'latest' to the last available version of the package.
             */
            final TeliumPackageMigrateProject teliumPackageMigrateProject = new TeliumPackageMigrateProject(telProj.getDescriptor());
            // The field itself is overwritten, so the resolved version, not "latest", goes into
            // the migration item.
            if (packageNewVersion.equalsIgnoreCase(LATEST_VALUE)) {
                packageNewVersion = teliumPackageMigrateProject.getPackageLastVersion(packageName);
            }

            // The migrator takes an array; a single item is passed. packageVersion may be null
            // here when allPackage is true.
            final TeliumPackageMigrationItem[] teliumPackage = new TeliumPackageMigrationItem[] { new TeliumPackageMigrationItem(packageName, packageVersion,
                    packageNewVersion) };
            ReturnValue retValue = null;
            if (allPackage) {
                retValue = teliumPackageMigrateProject.migrateProject_all(teliumPackage);

            } else {
                retValue = teliumPackageMigrateProject.migrateProject(teliumPackage);
            }

            // A non-null return value marks a failed save and is cast to CoreException to report
            // its status.
            if (retValue.getRet_value() != null) {
                throw new BuildException(getTaskName() + ": Cannot save project changes." + ((CoreException) retValue.getRet_value()).getStatus());
            }

            log(retValue.getNbrOccurReplaced() + " Occurence(s) replaced.");

            log("Done.");

        } catch (final CoreException e) {
            throw new BuildException(e);
        } finally {
            // the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
            CommandLineUtils.waitForJobs();
        }

    }

    /**
     * Error message write.
     *
     * @param monitor
     *            the monitor
     * @param targetProject
     *            the targetProject
     * @param appendInOutputFile
     *            append string into message.
     * @param errorMessage
     *            error message.
     * @return true, if successful
     *
     * @throws CoreException
     *             the core exception
     * @throws BuildException
     *             the build exception
     */
    protected boolean errorMessageWrite(final IProgressMonitor monitor, final IProject targetProject, boolean appendInOutputFile, final String errorMessage)
            throws CoreException {

        // Writes errorMessage to outputErrorsFile, appending or overwriting per
        // appendInOutputFile, and returns true after a successful write so a caller can feed the
        // result back and append later messages.
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(outputErrorsFile, appendInOutputFile);
            // Changing the parameter only affects the returned value, not the caller's variable.
            if (!appendInOutputFile) {
                appendInOutputFile = true;
            }
            // getBytes() encodes with the platform default charset.
            fos.write(errorMessage.getBytes());
            fos.flush();
            fos.close();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            throw new BuildException(e);
        } catch (final IOException e) {
            throw new BuildException(e);
        }

        // Refreshes the project so a report file written inside it becomes visible to the
        // workspace.
        targetProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        return appendInOutputFile;
    }

    /**
     * Sets the packages that has to be selected (in case of dependencies migration).
     *
     * @param packageName
     *            the packageName to set
     */
    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    /**
     * Sets if the all packages to project has to be updated (in case of migration).
     *
     * @param allPackage
     *            the allPackage to set
     */
    public void setAllPackage(final boolean allPackage) {
        this.allPackage = allPackage;
    }

    /**
     * Sets the target project.
     *
     * @param string
     *            the new target project
     */
    public void setProject(final String string) {
        project = string;
    }

    /**
     * Sets the new version of the package.
     *
     * @param packageNewVersion
     *            the packageNewVersion to set
     */
    public void setPackageNewVersion(final String packageNewVersion) {
        this.packageNewVersion = packageNewVersion;
    }

    /**
     * Sets the current version of the package.
     *
     * @param packageVersion
     *            the packageVersion to set
     */
    public void setpackageVersion(final String packageVersion) {
        // Ant matches attribute names case-insensitively, so this setter still serves the
        // 'packageVersion' attribute.
        this.packageVersion = packageVersion;
    }

    /**
     * Allow to set the output error file path.
     *
     * @param outputFile
     *            the new errors output file
     */
    public void setErrorsOutputFile(final File outputFile) {
        outputErrorsFile = outputFile;
    }

    /**
     * Sets the fail on error.
     *
     * @param failonerror
     *            the new fail on error
     */
    public void setFailOnError(final boolean failonerror) {
        this.failonerror = failonerror;
    }

}
