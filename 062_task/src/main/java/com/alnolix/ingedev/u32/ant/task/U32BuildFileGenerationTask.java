/*
 * Regenerates a U32 project's build files from Ant by handing the 'project' name and the debug
 * flag to U32CommandLineUtils.generateU32BuildFiles. Its checked CoreException and
 * InterruptedException are wrapped in BuildException, so Ant stops the build.
 */
package com.alnolix.ingedev.u32.ant.task;

import com.alnolix.ingedev.commandlineapplications.U32CommandLineUtils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.runtime.CoreException;

public class U32BuildFileGenerationTask extends Task {
	protected String project;
	private boolean debugFlag = false;


	public void setProject(String project) {
    	this.project = project;
    }
	
	public void setDebugFlag(boolean debugFlag){
		this.debugFlag = debugFlag;
	}

    public void execute() throws BuildException {
		try {
			// Ant fills project only from the 'project' attribute, so leaving that attribute out
			// stops the task before anything is generated.
			if( project==null )
				throw new BuildException("u32.generateBuildFiles: Missing Mandatory 'project' parameter.");


			// Generate build files
			U32CommandLineUtils.generateU32BuildFiles(project, debugFlag, true);

		} catch (CoreException e) {
			throw new BuildException(e);
		} catch (InterruptedException e) {
			throw new BuildException(e);
		}
    }
}
