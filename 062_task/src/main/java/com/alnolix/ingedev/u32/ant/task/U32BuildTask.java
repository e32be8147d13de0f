/*
 * Builds an Eclipse workspace project that has the U32 nature, from Ant, for the configuration
 * given in 'config', for every configuration on "ALL", or for the active one. Ant fills the fields
 * through the setters before calling execute. execute holds the workspace build rule throughout.
 * It resolves the project and its U32 descriptor, then builds the referenced projects once. Next
 * it runs the builders once per configuration with a shared argument map. After each configuration
 * it turns any problem markers into a log warning or a BuildException, optionally writing them to
 * an errors file. U32ExportTask reuses these fields and overrides execute.
 */
package com.alnolix.ingedev.u32.ant.task;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.internal.core.model.U32ModelManager;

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
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

public class U32BuildTask extends Task{
	protected String builder;
	protected String project;
	/**
	 * Defaults to an incremental build; setKind changes it only for one of the four names below.
	 */
	protected int kind = IncrementalProjectBuilder.INCREMENTAL_BUILD ;
	protected String config;
	protected String subProject;
	/**
	 * Decides whether problem markers after a configuration end the task or are only logged as a
	 * warning.
	 */
	protected boolean failonerror = true;
	protected File outputErrorsFile;
	
	public final static String KIND_INCREMENTAL	= "incremental";
	public final static String KIND_FULL		= "full";
	public final static String KIND_AUTO		= "auto";
	public final static String KIND_CLEAN		= "clean";


	public void execute() throws BuildException {
		// The task holds the workspace build rule, as the IDE's build actions do: the U32 builder asks for
		// none, so the jobs that write the project (build files generation, Build Automatically) ran beside
		// its builds
		ISchedulingRule buildRule = ResourcesPlugin.getWorkspace().getRuleFactory().buildRule();
		try {
			// Every exit from the try, including the early return and any BuildException, reaches
			// the endRule in finally.
			Job.getJobManager().beginRule(buildRule, null);
			IProgressMonitor progressMonitor= null;
			// getProject() here is Ant's inherited Project, not the String field. A launcher may
			// store a progress monitor under this reference key; otherwise the builds get a null
			// monitor.
			Hashtable<String,Object> references = getProject().getReferences();
			if(references != null){
				progressMonitor = (IProgressMonitor)references.get("eclipse.progress.monitor");
			}



			if( project==null )
				throw new BuildException(getTaskName() + ": Missing Mandatory 'project' parameter.");

			// Get the eclipse project
			IProject eclipseProject=ResourcesPlugin.getWorkspace().getRoot().getProject(project);
			// Check if the project exists
			if(eclipseProject==null)
				return;
			if( !eclipseProject.isAccessible()  )
				throw new BuildException(getTaskName() + ": '" + project + "' does not exist");

			log("Check if project '"+project+"' exists in the workspace '"+ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "'", Project.MSG_VERBOSE);

			// Check if project is an u32 project
			if( !eclipseProject.hasNature("com.alnolix.ingedev.core.ingedevNature") )
				throw new BuildException(getTaskName() + ": '" + project + "' is not an U32 project");
			// Get the u32 project
			IU32Project u32Proj = U32ModelManager.getInstance().getU32Model().getU32Project(eclipseProject);
			// Get the u32 descriptor
			IProjectContentDescriptor u32Desc = u32Proj.getDescriptor().getProjectContent() ;


			// Get configurations names
			String	configsNames[] = new String[0];
			// "ALL" is matched case-sensitively and expands to every configuration. Any other name
			// is passed to getConfig, whose result is not used, and becomes a one-element list,
			// e.g. config="Debug" gives ["Debug"].
			if(this.config != null){
				if(this.config.equals("ALL")){
					configsNames = u32Desc.getAllConfig();
				}
				else{
					// verify the configuration
					u32Desc.getConfig(this.config);
					configsNames = new String[]{this.config};
					
				}
			}
			else{
				log("Building '"+project+"' for active  configuration'",  Project.MSG_INFO);
				configsNames = new String[]{ u32Desc.getActiveConfig().getName()};
			}

			// Referenced projects are built once, before the loop, with the same kind and only the
			// consoleCDT entry.
			Map<String,String> args = new HashMap<String,String>();
			args.put("consoleCDT", "false");
			ProjectUtils.buildReferencedProjects(progressMonitor, eclipseProject, kind, args);

			boolean appendInOutputFile=false;
			for (String oneConfig : configsNames) {

				// The map is cleared and refilled on each pass, so every configuration's builders
				// see exactly that configuration's entries.
				args.clear();
				args.put("consoleCDT", "false");
 				args.put("configName", oneConfig);
 				// subProject is passed only when the descriptor returns a subproject for it;
 				// otherwise the entry is simply left out.
 				if(subProject != null && u32Desc.getSubProject(subProject) != null)
 					args.put("subprojects", subProject);
				// Command "0" runs a plain build; the export task sends "1" through the same map.
				args.put("command", "0");
				log("Building '"+project+"' for '"+oneConfig+"' configuration...",  Project.MSG_VERBOSE);
				// If a builder name is specified on the ant task, only this builder is run
				if(builder==null) {
					// Launch each builder of the project's build spec
					for (ICommand cmd : eclipseProject.getDescription().getBuildSpec()) {
						// Every builder in the build spec runs in order with the same kind,
						// arguments and monitor.
						eclipseProject.build(kind, cmd.getBuilderName(), args, progressMonitor);
					}
				}
				else {	
					eclipseProject.build(kind, builder, args, progressMonitor);
				}

				// Any problem marker found after this configuration's builds counts as a failure;
				// its resource location and message go into the report.
				IMarker[] markers = ProjectUtils.findProblemMarkers(eclipseProject);
				if (markers.length > 0) {
					String errorMessage = "Error when building '"+ eclipseProject.getName()+"' for '"+oneConfig+"' configuration:";
					errorMessage += System.getProperty("line.separator");
					for (IMarker marker : markers) {
						 errorMessage += marker.getResource().getLocation();
						 errorMessage += ":";
						 errorMessage += marker.getAttribute(IMarker.MESSAGE);
						 errorMessage += System.getProperty("line.separator");
					}
					errorMessage += System.getProperty("line.separator");

					// The first write truncates the file and later failing configurations append
					// to it, because appendInOutputFile turns true after the first open. For
					// example, with failonerror false and configurations A and B both failing, the
					// file holds A's report followed by B's.
					if(outputErrorsFile != null ){
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream(outputErrorsFile, appendInOutputFile);
							if(!appendInOutputFile)
								appendInOutputFile=true;
							fos.write(errorMessage.getBytes());
							fos.flush();
							fos.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							throw new BuildException(e);

						} catch (IOException e) {
							throw new BuildException(e);
						}
						// Refresh the project
						eclipseProject.refreshLocal(IResource.DEPTH_INFINITE, progressMonitor);
					}

					String message = "Build Failed!";
					// With failonerror true, the first failing configuration ends the task and
					// later configurations are not built.
					if(failonerror) {
						throw new BuildException(message);
					} else {
						log(message, Project.MSG_WARN);
					}

				}
				else{
					log("Done.");
				}
			}

		} catch (CoreException e) {
			// CoreException from hasNature, build, getDescription or refreshLocal reaches Ant as a
			// BuildException.
			throw new BuildException(e);
		} finally {
			// The rule is released before the wait, so during that wait this thread does not hold
			// back jobs that need the build rule.
			Job.getJobManager().endRule(buildRule);
			// and the task ends once the jobs its builds started have ended
			CommandLineUtils.waitForJobs();
		}
	}

	/**
	 * A null or unknown value leaves kind unchanged, because each constant's equalsIgnoreCase
	 * returns false. "FULL" or "full" gives FULL_BUILD.
	 */
	public void setKind(String value) {
		if( KIND_FULL.equalsIgnoreCase(value) )
			kind = IncrementalProjectBuilder.FULL_BUILD;
		else
			if( KIND_AUTO.equalsIgnoreCase(value) )
				kind = IncrementalProjectBuilder.AUTO_BUILD ;
			else
				if( KIND_CLEAN.equalsIgnoreCase(value) )
					kind = IncrementalProjectBuilder.CLEAN_BUILD;
				else
					if( KIND_INCREMENTAL.equalsIgnoreCase(value) )
						kind = IncrementalProjectBuilder.INCREMENTAL_BUILD;
	}
	/**
	 * Overloads, and does not replace, the inherited setProject(Project) that getProject() reads
	 * from.
	 */
	public void setProject(String value) {
		project = value;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public void setSubProject(String subProject) {
		this.subProject = subProject;
	}

	public void setBuilder(String value) {
		builder = value;
	}

	/**
	 * By Ant's setter naming, this is the 'errorsOutputFile' attribute.
	 */
	public void setErrorsOutputFile(File outputFile){
		this.outputErrorsFile = outputFile;
	}

	public void setFailOnError(boolean failonerror){
		this.failonerror=failonerror;
	}
}
