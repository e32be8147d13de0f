/*
 * Ant task that finds a workspace project with the Telium nature and writes its build
 * configuration names, joined by a separator, into an Ant property. Ant calls the setters before
 * execute. Execute checks the project, its nature, the output property and that group and
 * toolchain are not both given. It then reads either the names held by one group configuration or
 * every configuration descriptor, optionally kept only when its toolchain name matches. Core
 * exceptions are rethrown as build exceptions, and the finally block waits for platform jobs on
 * every exit path.
 */
package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.TeliumToolChainFactory;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * The Class TeliumGetBuildConfigurationsTask.
 */
public class TeliumGetBuildConfigurationsTask extends Task {

    /** The project. */
    private String project;

    /** The toolchain. */
    private String toolchain;

    /** The debug flag to active more logs in the Ant build output console. Default to false. */
    private boolean debugFlag;

    /** The group config name. */
    private String group;

    /** The separator. */
    private String separator = " ";

    /** The label of the property which will handle the build configurations list. */
    private String outputProperty;

    /**
     * Allow to set the project name.
     *
     * @param project
     *            the new project
     */
    public void setProject(final String project) {
        this.project = project;

    }

    /**
     * Allow to set the debug flag.
     *
     * @param debugFlag
     *            the new debug flag
     */
    public void setDebugFlag(final boolean debugFlag) {
        this.debugFlag = debugFlag;

    }

    /**
     * Sets the toolchain.
     *
     * @param toolchain
     *            the new toolchain
     */
    public void setToolchain(final String toolchain) {
        this.toolchain = toolchain;
    }

    /**
     * Sets the group.
     *
     * @param group
     *            the new group
     */
    public void setGroup(final String group) {
        this.group = group;
    }

    /**
     * Sets the separator.
     *
     * @param separator
     *            the new separator
     */
    public void setSeparator(final String separator) {
        // Replaces the default single space placed between names in the output property, so ","
        // turns "A B" into "A,B".
        this.separator = separator;
    }

    /**
     * Sets the property which will handle the build configurations list.
     *
     * @param resultPropertyName
     *            the new result property name
     */
    public void setOutputProperty(final String resultPropertyName) {
        // Mandatory, but execute only checks it after the Telium project has been resolved.
        outputProperty = resultPropertyName;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.apache.tools.ant.Task#execute()
     */
    @Override
    public void execute() throws BuildException {

        try {

            // Get the project object associated
            if (project == null) {
                // Checked first because the workspace lookup below needs a name.
                throw new BuildException(getTaskName() + ": Missing Mandatory 'project' parameter.");
            }

            // The workspace returns a handle whether or not the project exists, so existence is
            // tested separately further down.
            final IProject projectResource = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
            if (projectResource == null) {
                throw new BuildException("Project is null!");
            }

            if (debugFlag) {
                CommandLineUtils.displayDebugMessage("Check if project '" + projectResource.getName() + "' exists in the workspace '"
                        + ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "'");
            }
            if (!projectResource.exists()) {
                throw new BuildException("Project '" + project + "' does not exits in the workspace!");
            }

            if (debugFlag) {
                CommandLineUtils.displayDebugMessage("Check project has Telium nature...");
            }
            if (!projectResource.hasNature(TeliumProjectNature.NATURE_ID)) {
                throw new BuildException("Cannot get build configurations because project '" + project + "' is not a Telium project!");
            }

            if (debugFlag) {
                CommandLineUtils.displayDebugMessage("Project is candidate to give its build configurations...");
            }

            // Synchronizes the workspace with the file system at every depth before the Telium
            // project and its descriptor are read.
            projectResource.refreshLocal(IResource.DEPTH_INFINITE, null);

            // Get the Telium project
            final ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(projectResource);

            final ArrayList<String> configToBeAdded = new ArrayList<>();

            // When no Telium project is resolved, the parameter checks below are skipped, no
            // property is set and "Done." is still printed.
            if (telProj != null) {
                String configList = "";

                // The group branch ignores any toolchain filter, so giving both parameters is
                // rejected rather than silently dropping one.
                if (group != null && toolchain != null) {
                    throw new BuildException(getTaskName()
                            + ": 'group' parameter and 'toolchain' parameter cannot be used simultaneously.");
                }

                if (outputProperty == null) {
                    throw new BuildException(getTaskName() + ": 'outputProperty' parameter "
                            + "is mandatory. It allow setting the name of the property " + "which will receive the build configurations list.");
                }

                // Names are copied in the order the group configuration returns them, with no
                // toolchain check.
                if (group != null) {
                    final IGroupConfigDescriptor groupConfigDescr = telProj.getDescriptor().getProjectContent().getGroupConfig(group);
                    for (final String oneConfig : groupConfigDescr.getGroupConfigNames()) {
                        configToBeAdded.add(oneConfig);
                    }
                } else {
                    final ITeliumConfigDescriptor[] configsDescrArray = telProj.getDescriptor().getProjectContent().getConfigDescriptors();

                    // The toolchain name is checked against the available toolchains before
                    // filtering, so an unknown name fails the build instead of yielding an empty
                    // list. The loop does not stop at the first match.
                    if (toolchain != null) {
                        boolean toolchainFound = false;
                        for (final IToolChain oneAvailableToolchain : TeliumToolChainFactory.getAvailableToolChains()) {
                            if (oneAvailableToolchain.getName().equals(toolchain)) {
                                toolchainFound = true;
                            }
                        }
                        if (!toolchainFound) {
                            throw new BuildException("'" + toolchain + "'" + " toolchain does not exist!");
                        }
                    }

                    for (final ITeliumConfigDescriptor oneConfigDesc : configsDescrArray) {

                        boolean configToAdd = false;
                        if (toolchain != null) {
                            // This is an exact, case-sensitive match on the toolchain name.
                            if (oneConfigDesc.getToolChain().getName().equals(toolchain)) {
                                configToAdd = true;
                            }
                        } else {
                            // No toolchain filter
                            configToAdd = true;
                        }
                        if (configToAdd) {
                            configToBeAdded.add(oneConfigDesc.getName());
                        }
                    }
                }

                // The index places the separator after each name except the last. For example,
                // ["A","B","C"] with "," gives "A,B,C". A single name gets no separator, and an
                // empty list leaves the string empty.
                int i = 0;
                for (final String oneConfig : configToBeAdded) {

                    configList += oneConfig;
                    if (i != configToBeAdded.size() - 1) {
                        configList += separator;
                    }
                    i++;
                }

                // The property is set even when no configuration matched, in which case its value
                // is the empty string.
                super.getProject().setProperty(outputProperty, configList);

                if (configToBeAdded.isEmpty()) {
                    // This is reported whenever the list is empty, including in the group branch
                    // or when no toolchain filter was given.
                    CommandLineUtils.displayDebugMessage("No Build Configuration for the '" + toolchain + "'" + " toolchain");
                }

                CommandLineUtils.displayDebugMessage("The '" + outputProperty + "'" + " property has been set to '" + configList + "'.");
            }

            System.out.println("Done.");
        } catch (final CoreException ce) {
            // Wraps failures from the nature check and from the refresh so Ant reports them as
            // build failures.
            throw new BuildException(ce);
        } finally {
            // the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
            CommandLineUtils.waitForJobs();
        }
    }

}
