/*
 * Generates build files for a workspace project, for both command-line and ant callers. The
 * project must exist and carry the ingedev nature. It is then refreshed from disk, and a
 * FileGenerator runs inside a WorkspaceJob scheduled on the project. The caller blocks until that
 * job and the jobs it triggers finish. Unmet conditions are reported on standard error, while
 * CoreException and InterruptedException propagate to the caller.
 */
package com.alnolix.ingedev.commandlineapplications;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.internal.core.filegenerator.FileGenerator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class U32CommandLineUtils
{
	/**
	 * This method generates the build files for the specified project 
	 * @param projectName represents the name of the projects whith which to generate the build files
	 * @param debug true to display debug messages
	 * @param antTask true if the method is called from an ant task
	 * @throws CoreException
	 * @throws InterruptedException
	 */
	public static void generateU32BuildFiles(String projectName, boolean debug, boolean antTask) throws CoreException, InterruptedException
	{
		// getProject returns a handle whether or not the project exists, which is why exists() is
		// checked separately below.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		
		if (project != null)
		{
			if (debug)
			{
				CommandLineUtils.displayDebugMessage("Check if project '" + project.getName() + "' exists in the workspace '" + ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "'");
			}
			
			if(project.exists())
			{
				if (debug)
				{
					CommandLineUtils.displayDebugMessage("Check project has U32 nature...");
				}
				
				if(project.hasNature("com.alnolix.ingedev.core.ingedevNature"))
				{			
					if (debug)
					{
						CommandLineUtils.displayDebugMessage("Project is candidate for build files generation...");
					}
					
					// Refreshing the whole project tree first lets the generator see files changed
					// on disk outside the workspace.
					project.refreshLocal(IResource.DEPTH_INFINITE, null);
					
					WorkspaceJob buildFilesGenerationJob = new WorkspaceJob("Generating build files")
					{
						@Override
						public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
						{
							// This uses print without a newline; the matching Done. is printed by
							// the calling thread once the job and its follow-up jobs complete.
							System.out.print("'" + project.getLocation().toString() + "' project: build files generation in progress... ");
							
							FileGenerator generator = new FileGenerator(project);
							
							generator.startProcess(null);
							
							return Status.OK_STATUS;
						}
					};
					
					//launch the job
					buildFilesGenerationJob.setUser(false);
					
					// Using the project as the scheduling rule keeps other jobs that lock this
					// project from running during generation.
					buildFilesGenerationJob.setRule(project);
					
					buildFilesGenerationJob.schedule();
					
					// join blocks until the job ends and may throw InterruptedException, which
					// makes this method synchronous for its callers.
					buildFilesGenerationJob.join();
					// and for the jobs the new build files start (the plug-in's own, Build Automatically)
					CommandLineUtils.waitForJobs();
					
					System.out.println("Done.");
				}
				else
				{
					System.err.println("Cannot generate build files because project '" + project.getName() + "' is not a U32 project!");
				}
			}
			else
			{
				// The hint about -data applies only to command-line runs, so ant callers get the
				// shorter message.
				if (antTask)
					System.err.println("Project '" + project.getName() + "' does not exits in the workspace!");
				else
					System.err.println("Project '" + project.getName() + "' does not exits in the specified workspace (check '-data' parameter is correctly set)!");
			}
		}
		else
		{
			System.err.println("Project is null!");
		}		
	}
}
