package com.alnolix.ingedev.u32.ant.task;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.internal.core.model.U32ModelManager;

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
 * Ant task that writes the names of a U32 project's subprojects into outputProperty, joined with
 * separator, optionally filtered by type.
 */
public class U32GetSubProjectsTask extends Task {

    // U32 Project name
    private String project;

    // Debug flag
    private boolean debugFlag;

    /**
     * A type equal to this value also accepts subprojects flagged exportable, even when their
     * 'type' attribute differs.
     */
    public final String EXPORTABLE_TYPE = "exportable";

    // Type to be looking for
    private String type;

    // separator to be use
    private String separator = " ";

    // Name of the property receiving the list of subProjects
    private String outputProperty;

    public void setProject(String project) {
        this.project = project;
    }

    public void setDebugFlag(boolean debugFlag) {
        this.debugFlag = debugFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOutputProperty(String propertyName) {
        this.outputProperty = propertyName;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    @Override
    public void execute() throws BuildException {
        // the task reads the descriptor holding the workspace rule, which contains the project rule of the plug-in's
        // start-up job 'Initializing U32 build files...': read by both at once, it read a configuration name as ''
        ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRoot();
        try {
            Job.getJobManager().beginRule(rule, null);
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
                throw new BuildException(new StringBuilder("Cannot get subProjects because project '").append(project).append("' is not a U32 project!").toString());
            }

            if (debugFlag) {
                CommandLineUtils.displayDebugMessage("Project is candidate to give its subProjects...");
            }

            // Refresh the project resources
            projectResource.refreshLocal(IResource.DEPTH_INFINITE, null);

            // 'outputProperty' parameter is mandatory
            if (outputProperty == null) {
                // Unlike the build configuration task, this is checked before the U32 model
                // lookup, so it fails even when no U32 project is found.
                throw new BuildException(
                        "ingedev.u32.getSubProjects: 'outputProperty' parameter is mandatory. It allow setting the name of the property which will receive the subProjects list");
            }

            // Get the U32 project from the model
            IU32Project u32Proj = U32ModelManager.getInstance().getU32Model().getU32Project(projectResource);

            // List of subProjects to be added in the output list
            final ArrayList<String> subProjectToBeAdded = new ArrayList<String>();

            if (u32Proj != null) {
                String subProjectList = "";
               
                IProjectContentDescriptor u32Desc = u32Proj.getDescriptor().getProjectContent();
                for (ISubProjectDescriptor subprojDescr : u32Desc.getSubProjectsDescr()) {
                    // Don't add InterModuleLib subProject
                        if (!subprojDescr.getName().equals("InterModuleLib")) {
	                        // With no type given, every remaining subproject is listed. Otherwise
	                        // the 'type' attribute must match exactly.
	                        if (type == null || subprojDescr.getAttribute("type").equals(type)) {
	                            subProjectToBeAdded.add(subprojDescr.getName());
	                        } else {
	                            if ((type.equals(EXPORTABLE_TYPE)) && subprojDescr.isExportable()) {
	                                subProjectToBeAdded.add(subprojDescr.getName());
	                            }
	                        }
                    }    
                }
 
                // The separator goes only between names. For example, ["core", "ui"] with ","
                // gives "core,ui".
                int i = 0;
                for (String oneSubProjectName : subProjectToBeAdded) {
                    subProjectList = subProjectList + oneSubProjectName;
                    if (i != subProjectToBeAdded.size() - 1) {
                        subProjectList = subProjectList + separator;
                    }
                    i++;
                }

                // When nothing matches, the property is left unset rather than set to "". Ant
                // if/unless conditions can therefore tell the two cases apart.
                if (subProjectList.equals("")) {
                    CommandLineUtils.displayDebugMessage("No subProject found!");
                } else {
                    // Set the results in ANT properties
                    super.getProject().setProperty(outputProperty, subProjectList);
                    CommandLineUtils.displayDebugMessage(
                            new StringBuilder("The '").append(outputProperty).append("' property has been set to '").append(subProjectList).append("'").toString());
                }
            }
            System.out.println("Done.");
        } catch (CoreException ce) {
            throw new BuildException(ce);
        } finally {
            Job.getJobManager().endRule(rule);
            // the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
            CommandLineUtils.waitForJobs();
        }
    }
}
