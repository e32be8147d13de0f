package com.alnolix.ingedev.generic.commandlinetools;

import java.net.URI;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * Static helpers shared by the headless applications; every parser reads the "application.args"
 * entry of the context.
 */
public class CommandLineUtils {

    /**
     * This method retrieves and checks the value of the -projDir parameter in the string array
     * of arguments.
     * The -projDir parameter specifies the location of the project to be handled.
     * 
     * @param context
     *            the Eclipse application context
     * @return the value of the -projDir parameter in the string array of arguments
     */
    public static String parseProjectDirArg(IApplicationContext context) {
        // The flag is matched exactly, so "-projdir" or "--projDir" are not recognised.
        final String PROJECT_DIR_ARG = "-projDir";
        boolean projDirArgFound = false;
        String projDir = "";

        // Parse the string array of arguments to get the location of the project to import
        String[] args = (String[]) context.getArguments().get("application.args");
        // The value is the argument right after the first "-projDir"; for "-projDir C:/p" it is
        // "C:/p".
        for (String arg : args) {
            if (projDirArgFound) {
                projDir = arg;
                break;
            }
            if (arg.equals(PROJECT_DIR_ARG)) {
                projDirArgFound = true;
            }
        }

        // Display error for the parameter validation
        if (!projDirArgFound) {
            System.err.println("Missing parameter '" + PROJECT_DIR_ARG + "'!");
            // A null return tells the caller to stop; the reason has already been printed on
            // stderr.
            return null;
        }
        // Still empty when "-projDir" is the last argument or is followed by an empty string.
        if (projDir.length() == 0) {
            System.err.println("Bad value for '" + PROJECT_DIR_ARG + "' parameter!");
            return null;
        }

        return projDir;
    }

    /**
     * This method retrieves the debug mode in the string array of arguments.
     * 
     * @param context
     *            the Eclipse application context
     * @return the debug mode in the string array of arguments
     */
    public static boolean parseDebugArg(IApplicationContext context) {
        // "-d" turns on the messages printed to stdout by displayDebugMessage.
        return parseSimpleArg(context, "-d");
    }

    /**
     * This method retrieves the help mode in the string array of arguments.
     * 
     * @param context
     *            the Eclipse application context
     * @return the help mode in the string array of arguments
     */
    public static boolean parseHelpArg(IApplicationContext context) {
        return parseSimpleArg(context, "-h");
    }

    /**
     * This method retrieves a parameter mode in the string array of arguments.
     * 
     * @param context
     *            the Eclipse application context
     * @return the mode for the given parameter in the string array of arguments
     */
    public static boolean parseSimpleArg(IApplicationContext context, String inputArg) {
        boolean argFound = false;

        // Parse the string array of arguments to get the value of the input argument
        String[] args = (String[]) context.getArguments().get("application.args");
        // Matching is exact and case-sensitive, and any position counts, including a value that
        // follows "-projDir".
        for (String arg : args) {
            if (arg.equals(inputArg)) {
                argFound = true;
                break;
            }
        }
        return argFound;
    }

    /**
     * This method creates the project description of a project specified by its location.
     * 
     * @param projDir
     *            the project location
     * @return the project description to import
     */
    public static IProjectDescription loadProjectDescription(String projDir) throws CoreException {
        // DESCRIPTION_FILE_NAME is ".project", so "C:/p" becomes "C:/p/.project"; a missing or
        // unreadable file surfaces as CoreException.
        IPath path = new Path(projDir).append(IProjectDescription.DESCRIPTION_FILE_NAME);
        return ResourcesPlugin.getWorkspace().loadProjectDescription(path);
    }

    /**
     * This method waits for the jobs that the work of a task started: build files generation, the
     * build that Build Automatically starts on its changes, the C model and indexer jobs... The Ant
     * runner ends the platform as soon as its last task returns, while these jobs still run, and the
     * next task of a run reads the files they write. Jobs sleeping until later (the periodic
     * workspace save) are not waited for. The caller holds no scheduling rule.
     */
    public static void waitForJobs() {
        IJobManager jobManager = Job.getJobManager();
        boolean waited = true;
        try {
            while (waited) {
                waited = false;
                // the build of Build Automatically runs now rather than after its delay
                jobManager.wakeUp(ResourcesPlugin.FAMILY_AUTO_BUILD);
                // the state is polled: a thread's implicit job (beginRule) is not joined
                for (Job job : jobManager.find(null)) {
                    while (job.getThread() != Thread.currentThread()
                            && (job.getState() == Job.RUNNING || job.getState() == Job.WAITING)) {
                        Thread.sleep(10);
                        waited = true;
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * This method displays a debug message.
     * 
     * @param debugMessage
     *            the message to display
     */
    public static void displayDebugMessage(String debugMessage) {
        System.out.println("Debug: " + debugMessage);
    }

    /**
     * This method displays information related to the project description.
     * 
     * @param projectDir
     *            the project location
     * @param projectDescription
     *            the project description to analyze
     */
    public static void displayDebugProjectDescriptionInfo(String projectDir,
                                                          IProjectDescription projectDescription) {
        displayDebugMessage("------------------------------");

        // Display project name
        displayDebugMessage("project name                   = " + projectDescription.getName());

        // Display project location
        String projectLocation;
        // A null location URI means the description uses the default location, so the given
        // directory is shown instead.
        URI locationURI = projectDescription.getLocationURI();
        if (locationURI != null) {
            // Only the path part of the URI is printed, without its scheme.
            projectLocation = projectDescription.getLocationURI().getPath();
        } else {
            projectLocation = projectDir;
        }
        displayDebugMessage("project location               = " + projectLocation);

        // Display project comment
        displayDebugMessage("project comment                = " + projectDescription.getComment());

        // Display the build specification
        for (ICommand buildSpec : projectDescription.getBuildSpec()) {
            displayDebugMessage("project builder name           = " + buildSpec.getBuilderName());
        }

        // Display the natures
        for (String natureId : projectDescription.getNatureIds()) {
            displayDebugMessage("project nature id              = " + natureId);
        }

        // Display the dynamic project references
        for (IProject referencedProject : projectDescription.getDynamicReferences()) {
            displayDebugMessage("dynamic reference project name = " + referencedProject.getName());
        }

        // Display the project references
        for (IProject referencedProject : projectDescription.getReferencedProjects()) {
            displayDebugMessage("referenced project name        = " + referencedProject.getName());
        }

        displayDebugMessage("------------------------------");
    }

    /**
     * This method imports a project in the workspace.
     * 
     * @param projectDir
     *            the location of the project to import
     * @param debugFlag
     *            the debug mode
     * @param projectDescription
     *            the project description to import
     * @throws CoreException
     * 
     */
    public static void addProjectToWorkspace(String projectDir, Boolean debugFlag,
                                             IProjectDescription projectDescription)
                                                                                    throws CoreException {

        // Display start message
        if (debugFlag) {
            displayDebugProjectDescriptionInfo(projectDir, projectDescription);
            System.out.println("Import in progress... ");
        } else
            System.out.print("'" + projectDir + "': import in progress... ");

        // Create IPath location of the project from the string that contains the project location
        IPath path = new Path(projectDir.replace("\\", "/"));

        // Get a handle for the project to create
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
                projectDescription.getName());

        // getProject only builds a handle, so the project need not exist yet; existence is checked
        // below.
        if (project != null) {
            // If project already exists:
            // - if it has the same location in the workspace, the project is refreshed
            // - else the existing project is deleted from the workspace
            boolean projectExistsInWorkspace = false;
            if (project.exists()) {
                if (debugFlag)
                    displayDebugMessage("project '" + project.getName() + "' already exists");
                // Locations are compared as strings, ignoring case; a match keeps the project and
                // only refreshes it.
                if (path.toString().equalsIgnoreCase(project.getLocation().toString())) {
                    if (debugFlag)
                        displayDebugMessage("project has the same location");
                    projectExistsInWorkspace = true;
                } else {
                    if (debugFlag) {
                        displayDebugMessage("project old location = "
                                + project.getLocation().toString());
                        displayDebugMessage("project new location = " + path.toString());
                        displayDebugMessage("delete existing project from workspace");
                    }
                    // deleteContent is false and force is true, so only the workspace entry goes
                    // and the files on disk stay.
                    project.delete(false, true, null);
                }
            }

            // The project doesn't exist in the workspace
            if (!projectExistsInWorkspace) {
                // Create the project from the description in the Eclipse workspace
                if (Platform.getLocation().isPrefixOf(path)) {
                    // Default location: /me/workspace/{project.name}/all project files here...
                    projectDescription.setLocation(null);
                } else {
                    // Custom location: /me/whatever/{project.file}
                    projectDescription.setLocation(path);
                }
                // A path under the workspace root was given a null location above so the default
                // location is used; any other path is kept as a custom location.
                project.create(projectDescription, null);
                if (debugFlag)
                    displayDebugMessage("new project imported in workspace "
                            + "'" + ResourcesPlugin.getWorkspace().getRoot().getLocation()
                                         .toString() + "'");
            } else {
                // The project exists in the workspace.
                // Refresh the project
                if (debugFlag)
                    displayDebugMessage("refresh project in workspace");
                // Resynchronises the workspace copy with every file under the project on disk.
                project.refreshLocal(IResource.DEPTH_INFINITE, null);
            }

            // Open the project
            if (debugFlag)
                displayDebugMessage("open project");
            // Created projects start closed, and a refreshed one may be closed, so the project is
            // always opened.
            project.open(null);

            // Display end message
            System.out.println("Done.");
        } else {
            // Project is null.
            System.err.println("Failed: projet is null.");
        }
    }
    
    
    /**
     * This method removes a project from the workspace.
     * 
     * @param projectName
     *            the name of the project to remove
     * @param debugFlag
     *            the debug mode
     * @param project
     *            the project to remove
     * @throws CoreException
     * 
     */
    public static void removeProjectFromWorkspace(String projectName, Boolean debugFlag,
                                             IProject  project)
                                                                                    throws CoreException {

        // Display start message
        if (debugFlag)
            System.out.println("Remove in progress... ");
        else
            System.out.print("'" + projectName + "': Remove in progress... ");



        // projectName is only used in the start message; the handle decides what is removed.
        if (project != null) {
            // If project exists, it is deleted from the workspace
            boolean projectExistsInWorkspace = false;
            if (project.exists()) {

                if (debugFlag) {
                    displayDebugMessage("delete existing project from workspace");
                }
                // Same flags as the import: the workspace entry is removed and the files on disk
                // are kept.
                project.delete(false, true, null);
            }

            // The project doesn't exist in the workspace
            if (!projectExistsInWorkspace) {
                // projectExistsInWorkspace stays false, so this branch always runs, after the
                // optional delete.
                if (debugFlag) {
                    displayDebugMessage("project '" + project.getName() + "' doesn't exists");
                }
                project.refreshLocal(IResource.DEPTH_INFINITE, null);
            }

            // Display end message
            System.out.println("Done.");
        } else {
            // Project is null.
            System.err.println("Failed: projet is null.");
        }
    }


}
