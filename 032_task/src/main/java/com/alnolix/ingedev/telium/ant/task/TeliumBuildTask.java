package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This task proceeds to a Telium project build
 */
public class TeliumBuildTask extends Task{
	
	/**incremental build*/
	public static final String KIND_INCREMENTAL = "incremental";
	/**full build*/
	public static final String KIND_FULL = "full";
	/**auto build*/
	public static final String KIND_AUTO = "auto";
	/**clean build*/
	public static final String KIND_CLEAN = "clean";
	
    /** build kind. */
    protected int kind = IncrementalProjectBuilder.INCREMENTAL_BUILD;
    /**build project*/
    protected String project;
	/**build config*/
	protected String config;
    /**the builder name*/
    protected String builder;
    /** Determine if an eclipse error aborts the build. */
    protected boolean failonerror = true;
	/**file in which the output errors of the AntBuild will be writed*/
	protected File outputErrorsFile;
	
	/**
	 * Default constructor
	 */
	public TeliumBuildTask() {
		super();
	}
	
	/**
	 * Bulid telium project use in this task  
	 * @throws BuildException - if the project is not found or is not a telium project  
	 */
	@Override
	public void execute() throws BuildException {
		try{
			IProgressMonitor monitor = null  ;
			Hashtable references = getProject().getReferences();
			if(references!=null) {
				// The monitor stays null when the Ant project holds no "eclipse.progress.monitor"
				// reference, and it is passed on as is.
				monitor = (IProgressMonitor) references.get("eclipse.progress.monitor") ; 
			}
			if(this.project== null) {
				throw new BuildException(getTaskName()+": Missing Mandatory 'project' parameter.");
			}
			// getProject returns a handle even for a name not in the workspace, so the
			// accessibility check below is what rejects a missing or closed project.
			IProject targetProject = ResourcesPlugin.getWorkspace().getRoot().getProject(this.project);
			if(targetProject==null) {
				return ;
			}
			if(!targetProject.isAccessible()) {
				throw new BuildException(getTaskName()+": '"+project + "' does not exist");
			}
			log("Check if project '"+this.project+"' exists in the workspace '"+ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()+"'",Project.MSG_VERBOSE);
			
			
			if(targetProject.hasNature(TeliumProjectNature.NATURE_ID)) {
				ITeliumProject telProj = TeliumCorePlugin.getTeliumProject(targetProject);
				ITeliumProjectContentDescriptor telDesc = telProj.getDescriptor().getProjectContent();
				String []configsNames = new String[]{};
				if (this.config != null) {
					// Only the exact, case-sensitive value "ALL" selects every configuration.
					if (this.config.equals("ALL")) {
						 configsNames = telDesc.getAllConfig(); 
						}
						else {
							// The named configuration is looked up before use; the result is not
							// kept.
							telDesc.getConfig(this.config);
							configsNames = new String[]{this.config};
						}
 
						 
				} else {
					// Without a config attribute, only the active configuration is built.
					log("Building '"+this.project +"' for active  configuration'",Project.MSG_INFO);
					configsNames = new String[]{telDesc.getActiveConfig().getName()};  
				}
				// disable console
				Map<String, String> args = new HashMap<String, String>() ;
				args.put("consoleCDT", "false") ;
				
				//build referenced projects
				ProjectUtils.buildReferencedProjects(monitor, targetProject,kind,args);

				boolean appendInOutputFile = false;
				for(String oneConfig : configsNames)
				{					
					// args is cleared and refilled for each configuration so that configName
					// always matches the configuration being built.
					args.clear() ;
					args.put("configName", oneConfig) ;
					args.put("consoleCDT", "false") ;
					log("Building '"+this.project +"' for '"+oneConfig+"' configuration...",Project.MSG_VERBOSE);
					// Without a builder attribute, every builder in the project's build spec runs,
					// in spec order, for each configuration.
					if(this.builder== null) {
						//run every builder of the build spec
						ICommand[] cmds = targetProject.getDescription().getBuildSpec();
						for (ICommand cmd : cmds) {
							targetProject.build(kind, cmd.getBuilderName(), args, monitor);
						}
					} else {
						targetProject.build(kind, this.builder, args, monitor);
					}

					//check Errors
					IMarker[] markers = ProjectUtils.findProblemMarkers( targetProject );
					// Markers are read after each configuration's build; any marker returned
					// counts as a failure for that configuration.
					if (markers.length>0)
					{
		        		String errorMessage = "Error when building '" + targetProject.getName() + "' for '" + oneConfig +"' configuration:";
						errorMessage += System.getProperty("line.separator");
						for(IMarker marker : markers)
						{
							errorMessage += marker.getResource().getLocation(); 
							errorMessage +=":";
							errorMessage += marker.getAttribute(IMarker.MESSAGE); 
							errorMessage += System.getProperty("line.separator");
						}
						errorMessage += System.getProperty("line.separator");
						
						// write in file if declared
						if (this.outputErrorsFile != null) {
							// The first write truncates the errors file and later ones append,
							// because the returned flag stays true. Example: if configurations A
							// and B both fail with failonerror false, the file ends up holding
							// both reports.
							appendInOutputFile = errorMessageWrite(monitor, targetProject,
									appendInOutputFile, errorMessage);		
						}
						
						String message = "Build Failed!";
			            // With failonerror true, the first failing configuration stops the task
			            // and the remaining configurations are not built.
			            if (this.failonerror) {
			    			throw new BuildException(message);
			    		}
			    		log(message, Project.MSG_WARN);
					}
					else
					{
						log("Done.");
					}
				}
			} else {
				throw new BuildException(getTaskName()+": '"+this.project + "' is not a Telium project");
			}
		}
		catch(CoreException e)
		{
			throw new BuildException(e);
		}
		finally
		{
			// the task ends once the jobs its work started have ended (the Ant runner ends the platform after the last task)
			CommandLineUtils.waitForJobs();
		}
	}
	
	protected boolean errorMessageWrite(IProgressMonitor monitor,
			IProject targetProject, boolean appendInOutputFile,
			String errorMessage) throws CoreException {
		//write error file
		try {
			FileOutputStream fos = new FileOutputStream(outputErrorsFile,appendInOutputFile);
			if(!appendInOutputFile)
				appendInOutputFile = true ;
			
			fos.write(errorMessage.getBytes()) ;
			fos.flush();
			fos.close(); 

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new BuildException(e);
		} catch (IOException e) {
			throw new BuildException(e);
		}
		targetProject.refreshLocal(IResource.DEPTH_INFINITE, monitor) ;
		return appendInOutputFile;
	}

	/**
	 * Set build kind
	 * @param value - kind of build 
	 */
	public void setKind(String value) {
		// Unrecognized values, including null, leave the kind unchanged, which is incremental by
		// default.
		if(KIND_FULL.equalsIgnoreCase(value)) {
			this.kind = IncrementalProjectBuilder.FULL_BUILD;
		} else if(KIND_AUTO.equalsIgnoreCase(value)) {
			this.kind = IncrementalProjectBuilder.AUTO_BUILD;
		} else if(KIND_CLEAN.equalsIgnoreCase(value)) {
			this.kind = IncrementalProjectBuilder.CLEAN_BUILD;
		} else if(KIND_INCREMENTAL.equalsIgnoreCase(value)) {
			this.kind = IncrementalProjectBuilder.INCREMENTAL_BUILD;
		}
	}
	
	/**
	 * The project name to compile
	 * @param value - the project name
	 */
	public void setProject(String value) {
		this.project = value;
	}
	
	/**
	 * The config name to compile
	 * @param config - the config name
	 */
	public void setConfig(String config) {
		this.config = config;
	}	
	
	/**
	 * Set the builder
	 * @param value - the builder to use
	 */
	public void setBuilder(String value) {
		this.builder = value;
	}

	/**
	 * The file where build errors will be written. 
	 */
	public void setErrorsOutputFile(File outputFile) {
		this.outputErrorsFile = outputFile; 
	}
	
	/** If true, eclipse error aborts the build.
     * @param failonerror if true abort on an eclipse error.
     */
    public void setFailOnError(boolean failonerror) {
        this.failonerror = failonerror;
    }
}
