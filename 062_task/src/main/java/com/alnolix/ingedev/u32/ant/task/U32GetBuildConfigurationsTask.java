package com.alnolix.ingedev.u32.ant.task;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.U32ToolChainFactory;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Ant task that writes the names of a U32 project's build configurations into the Ant property
 * named by outputProperty, joined with separator. The names come from one group, from one
 * toolchain, or from the whole project.
 */
public class U32GetBuildConfigurationsTask extends Task {

    // U32 Project name
    private String project;

    // ToolChain to look for
    private String toolchain;

    // WIN32 configurations are kept only if their INGEDEV5 data format flag matches this value
    private boolean ingedev5Format = false;

    // Debug flag
    private boolean debugFlag;

    // Group to look for
    private String group;

    // separator to be use
    private String separator = " ";

    // Name of the property receiving the list of build configuration
    private String outputProperty;

    /**
     * Ant maps the 'project' attribute to this String overload. The inherited getProject() still
     * returns the Ant Project, so the code below calls super.getProject() to set properties.
     */
    public void setProject(String project) {
        this.project = project;
    }

    public void setDebugFlag(boolean debugFlag) {
        this.debugFlag = debugFlag;
    }

    public void setToolchain(String toolchain) {
        this.toolchain = toolchain;

    }

    public void setIngedev5Format(boolean ingedev5Format) {
        this.ingedev5Format = ingedev5Format;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setOutputProperty(String resultPropertyName) {
        this.outputProperty = resultPropertyName;
    }

    @Override
    public void execute() throws BuildException {
        // the task reads the descriptor holding the workspace rule, which contains the project rule of the plug-in's
        // start-up job 'Initializing U32 build files...': read by both at once, it read a configuration name as ''
        ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRoot();
        try {
            Job.getJobManager().beginRule(rule, null);
            // This is checked before any workspace access, so a missing name fails before Eclipse
            // is touched.
            if (project == null) {
                throw new BuildException(new StringBuilder(String.valueOf(getTaskName())).append(": Missing Mandatory 'project' parameter.").toString());
            }

            // Get the specified project from the workspace
            IProject projectResource = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
            if (projectResource == null) {
                throw new BuildException("Project is null!");
            }

            if (debugFlag) {
                CommandLineUtils.displayDebugMessage(new StringBuilder("Check if project '").append(projectResource.getName()).append("' exists in the workspace '")
                        .append(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()).append("'").toString());
            }

            // Check if project exists
            if (!projectResource.exists()) {
                throw new BuildException(new StringBuilder("Project '").append(project).append("' does not exits in the workspace!").toString());
            }

            if (debugFlag) {
                CommandLineUtils.displayDebugMessage("Check project has U32 nature...");
            }

            // Check if the resource of the targeted project is an 'U32 project'
            if (!projectResource.hasNature("com.alnolix.ingedev.core.ingedevNature")) {
                throw new BuildException(new StringBuilder("Cannot get build configurations because project '").append(project).append("' is not a U32 project!").toString());
            }

            if (debugFlag) {
                CommandLineUtils.displayDebugMessage("Project is candidate to give its build configurations...");
            }

            // Refresh the project resources
            projectResource.refreshLocal(IResource.DEPTH_INFINITE, null);

            // Get U32 Project
            final IU32Project u32Proj = CorePlugin.getU32Project(projectResource);

            // List of config to be added in the output list
            final ArrayList<String> configToBeAdded = new ArrayList<String>();

            // The group/toolchain and outputProperty checks run only inside this branch. When no
            // U32 project is returned, nothing is validated, no property is set, and the task
            // still ends with "Done.".
            if (u32Proj != null) {
                String configList = "";

                // some checks
                if (group != null && toolchain != null) {
                    throw new BuildException(new StringBuilder(String.valueOf(getTaskName())).append(": 'group' parameter and 'toolchain' parameter cannot be used simultaneously.").toString());
                }             

                // 'outputProperty' parameter is mandatory
                if (outputProperty == null) {
                    throw new BuildException(new StringBuilder(String.valueOf(getTaskName()))
                            .append(": 'outputProperty' parameter is mandatory. It allow setting the name of the property which will receive the build configurations list.")
                            .toString());
                }

                // Group specified -> dump single group build config only
                if (group != null) {
                    final IGroupConfigDescriptor groupConfigDescr = u32Proj.getDescriptor().getProjectContent().getGroupConfig(group);
                    for (String oneConfig : groupConfigDescr.getGroupConfigNames()) {
                        configToBeAdded.add(oneConfig);
                    }

                } else { // else build config of the whole project

                    // All build configurations required
                    IU32ConfigDescriptor[] configsDescrArray = u32Proj.getDescriptor().getProjectContent().getConfigDescriptors();

                    // Toolchain specified -> dump single toolchain build config only
                    if (toolchain != null) {
                        // testing if the toolchain exists
                        boolean toolchainFound = false;

                        // Checking the toolchain
                        for (IToolChain oneAvailableToolchain : U32ToolChainFactory.getAvailableToolChains()) {
                            // The match is exact and case-sensitive. An unknown toolchain name
                            // fails the build instead of yielding an empty list.
                            if (oneAvailableToolchain.getName().equals(toolchain)) {
                                toolchainFound = true;
                            }
                        }

                        if (!toolchainFound) {
                            throw new BuildException(new StringBuilder("'").append(toolchain).append("' toolchain does not exist!").toString());
                        }

                        // Configurations keep the order of the descriptor array.
                        for (IU32ConfigDescriptor oneConfigDesc : configsDescrArray) {
                            boolean configToAdd = false;

                            // Toolchain is specified
                            if (toolchain != null) {

                                // Checking the toolchain name
                                if (oneConfigDesc.getToolChain().getName().equals(toolchain)) {

                                    // Do we have to filter on the 'INGEDEV5' data
                                    // format?
                                    if (oneConfigDesc.getToolChain().getPlatform().equals(IToolChain.Platform.PLATFORM_WIN32)) {
                                        // For WIN32 configurations the ingedev5Format attribute,
                                        // false by default, must equal the configuration's flag.
                                        // Configurations on any other platform are kept whatever
                                        // the flag.
                                        if (ingedev5Format == oneConfigDesc.isIngedev5Format()) {
                                            configToAdd = true;
                                        }
                                    }
                                    else {
                                        // Terminal case
                                        configToAdd = true;
                                    }
                                }

                                // If no toolchain is specified, filter on target
                                // 'INGEDEV5' data format
                            }
                            else {

                                // Is the config designed for a Terminal target ?
                                if (oneConfigDesc.getToolChain().getPlatform().equals(IToolChain.Platform.PLATFORM_TERMINAL)) {
                                    configToAdd = true;

                                    // Is the config designed for a WIN target?
                                }
                                else if (oneConfigDesc.getToolChain().getPlatform().equals(IToolChain.Platform.PLATFORM_WIN32)) {

                                    // Do we have to filter on the 'INGEDEV5' data
                                    // format?
                                    if (ingedev5Format == oneConfigDesc.isIngedev5Format()) {
                                        configToAdd = true;
                                    }
                                }
                            }

                            if (configToAdd) {
                                configToBeAdded.add(oneConfigDesc.getName());
                            }
                        }
                    }
                    else {
                        // Add all configurations
                        for (IU32ConfigDescriptor oneConfigDesc : configsDescrArray) {
                            // Without group or toolchain, every configuration is listed, whatever
                            // its platform or INGEDEV5 format.
                            configToBeAdded.add(oneConfigDesc.getName());
                        }
                    }
                }

                // The separator goes only between names. For example, ["A", "B", "C"] with " "
                // gives "A B C", a single entry gives "A", and an empty list gives "".
                int i = 0;
                for (String oneConfig : configToBeAdded) {
                    configList = configList + oneConfig;
                    if (i != configToBeAdded.size() - 1) {
                        configList = configList + separator;
                    }
                    i++;
                }

                // Set the results in ANT properties
                super.getProject().setProperty(outputProperty, configList);

                // By this point the property has already been set, to "" when the list is empty,
                // so later targets always see it defined. These messages are shown whatever
                // debugFlag is.
                if (configToBeAdded.isEmpty()) {
                    CommandLineUtils.displayDebugMessage(new StringBuilder("No Build Configuration for the '").append(toolchain).append("' toolchain").toString());
                }

                CommandLineUtils.displayDebugMessage(new StringBuilder("The '").append(outputProperty).append("' property has been set to '").append(configList).append("'.")
                        .toString());
            }
            System.out.println("Done.");
        } catch (CoreException ce) {
            // CoreException from hasNature or refreshLocal is wrapped so that Ant fails the build.
            throw new BuildException(ce);
        } finally {
            Job.getJobManager().endRule(rule);
            // the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
            CommandLineUtils.waitForJobs();
        }
    }
}
