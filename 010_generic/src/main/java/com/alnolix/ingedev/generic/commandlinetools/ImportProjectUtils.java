package com.alnolix.ingedev.generic.commandlinetools;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplicationContext;

public class ImportProjectUtils {
	
	public static void start(IApplicationContext context, String applicationFullyQualifiedName) throws Exception {
		
		// "-h" takes precedence: when present, only help is printed and no other argument is read.
		if (!CommandLineUtils.parseHelpArg(context)) {

		    IProjectDescription projectDescription = null;

		    // Get in debug mode or not
		    boolean debugFlag = CommandLineUtils.parseDebugArg(context);
		    
		    // Parse the -projDir argument to get the location of the project to import
		    String projectDir = CommandLineUtils.parseProjectDirArg(context);
		    // null means the parser already printed why; the application then ends without
		    // touching the workspace.
		    if (projectDir != null) {

		    	// Lock the Eclipse workspace to prevent its access by another IDE application
		    	if (Platform.getInstanceLocation().lock()) 
		    	{
		    		try {
		    			// Convert a string representing the location of the project into a project description
		    			if (debugFlag)
		    				CommandLineUtils.displayDebugMessage("load project description...");
		    			// CoreException from loading or importing goes to the catch; only its
		    			// message is printed.
		    			projectDescription = CommandLineUtils.loadProjectDescription(projectDir);

		    			// Import the current project description into the Eclipse workspace 
		    			if (projectDescription != null) {
		    				CommandLineUtils.addProjectToWorkspace(projectDir, debugFlag,
		    						projectDescription);
		    			} else {
		    				System.err.println("'" + projectDir + "': cannot get project description");
		    			}
		    		} catch (CoreException ce) {
		    			System.err.println(ce.getMessage());
		    		} finally {
		    			// save the IDE workspace
		    			if (debugFlag)
		    				CommandLineUtils.displayDebugMessage("Save workspace information...");
		    			// Runs after success or failure, so workspace changes made before an
		    			// error, such as a deleted project, are saved. Other exceptions still
		    			// propagate after this save.
		    			ResourcesPlugin.getWorkspace().save(true, null);
		    		}
		    	} else {
		    		// lock() returned false, meaning the workspace is locked by another process.
		    		System.err
		    				.println("Could not import project because the associated workspace is currently in use by another IngeDev application!");
		    	}
		    }
		} else {
			displayHelp(applicationFullyQualifiedName);
		}
	}

	
    /**
     * This method displays the help message to guide the user in the way to use
     * the application
     */
    private static void displayHelp(String applicationFullyQualifiedName) {
        // Help text goes to stderr and starts with a blank line.
        StringBuilder message = new StringBuilder(System.getProperty("line.separator"));
        message.append("Usage:");
        message.append("   \"jre/bin/java.exe\" -jar plugins/org.eclipse.equinox.launcher_<version> -application ");
        message.append(applicationFullyQualifiedName);
        message.append(" -data <workspace_location> -projDir <project_location>");
        message.append(System.getProperty("line.separator"));
        message.append(System.getProperty("line.separator"));
        message.append("version             Set the correct version of the equinox launcher");
        message.append(System.getProperty("line.separator"));
        message.append("                    Example: \"1.0.1.R33x_v20070828\"");
        message.append(System.getProperty("line.separator"));
        message.append("workspace_location  The workspace location where project must be imported");
        message.append(System.getProperty("line.separator"));
        message.append("                    Example: \"D:\\Eclipse Dev\\myWorkspace\"");
        message.append(System.getProperty("line.separator"));
        message.append("project_location    The project location");
        message.append(System.getProperty("line.separator"));
        message.append("                    Example: \"D:\\IngeDev Projects\\myProject\"");
        message.append(System.getProperty("line.separator"));
        System.err.println(message.toString());
    }

}
