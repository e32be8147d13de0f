/*
 * Runs as an Equinox command-line application that generates build files for one project. start
 * reads the help, debug and project-directory arguments through CommandLineUtils, locks the
 * workspace instance location, loads the project description and passes the description's name to
 * U32CommandLineUtils.generateU32BuildFiles. The workspace is saved afterwards whether generation
 * succeeded or not. The exit code is EXIT_OK on every path, so failures show up only as messages
 * on standard error.
 */
package com.alnolix.ingedev.commandlineapplications;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class BuildFilesGeneration implements IApplication
{
	@Override
	public Object start(IApplicationContext context) throws Exception
	{	
		if (CommandLineUtils.parseHelpArg(context))
		{
			displayHelp();
		}
		else
		{
			boolean debug = CommandLineUtils.parseDebugArg(context);
			
			String projectName = CommandLineUtils.parseProjectDirArg(context);
			// Without a project directory argument nothing is done, and the application still
			// exits normally.
			if (projectName != null)
			{
				// Locking the instance location keeps a second application from working on the
				// same -data workspace at the same time.
				if (Platform.getInstanceLocation().lock())
				{
					try
					{
						// The project is looked up later by the name in this description, not by
						// the directory argument.
						IProjectDescription description = CommandLineUtils.loadProjectDescription(projectName);
						
						if (description != null)
						{
							//Generating the build files
							U32CommandLineUtils.generateU32BuildFiles(description.getName(), debug, false);
						}
						else
						{
							System.err.println("'" + projectName + "' project: cannot get project description");
						}
					} catch (CoreException ce) {
						System.err.println(ce.getMessage());
					} finally {
						// The save in finally runs even after a CoreException, and also before an
						// InterruptedException leaves start.
						ResourcesPlugin.getWorkspace().save(true, null);
					}
				}
				else
				{
					System.err.println("Could not import project because the associated workspace is currently in use by another IngeDev application!");
				}
			}
		}
			
		return IApplication.EXIT_OK;
	}
	
	@Override
	public void stop() {
	}
	
	private void displayHelp()
	{
		String text = System.getProperty("line.separator");
		text += "Usage:   \"jre/bin/java.exe\" -jar plugins/org.eclipse.equinox.launcher_<version> -application com.alnolix.ingedev.commandlineapplications.generateBuildFiles -data <workspace_location> -projDir <project_location>";
		text += System.getProperty("line.separator");
		
		text += System.getProperty("line.separator");
		
		text += "version             Set the correct version of the equinox launcher";
		text += System.getProperty("line.separator");
		text += "                    Example: \"1.0.1.R33x_v20070828\"";
		text += System.getProperty("line.separator");
		text += "workspace_location  The project workspace location";
		text += System.getProperty("line.separator");
		text += "                    Example: \"D:\\Eclipse Dev\\myWorkspace\"";
		text += System.getProperty("line.separator");
		text += "project_location    The project location";
		text += System.getProperty("line.separator");
		text += "                    Example: \"D:\\IngeDev Projects\\myProject\"";
		text += System.getProperty("line.separator");


		System.err.println(text);
	}
}
