/*
 * Exports U32 subprojects from Ant. It reuses U32BuildTask's fields (project, config, subProject,
 * builder, failonerror, outputErrorsFile, kind) and adds export attributes. execute follows the
 * same steps as the build task. It first checks the attributes: exactly one of
 * subProjects/subProject and exactly one of configs/config must be set. It then fills one argument
 * map with the format, export path, subprojects, strip flag and configuration names, and sends
 * command "1". The builders run a single time for every configuration together. A value of "ALL"
 * expands to a space-joined list of names taken from the descriptor.
 */
package com.alnolix.ingedev.u32.ant.task;

import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.internal.core.model.U32ModelManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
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

public class U32ExportTask extends U32BuildTask {

	/**
	 * true sends exportFormat "old"; false, the default, sends "new".
	 */
	private boolean ingedev5Format = false;
	private String exportPath;
	/**
	 * Passed to the builder as given; when unset, "true" is sent.
	 */
	private String stripSymbols;
	/**
	 * configs and subProjects hold whitespace-separated lists, split with StringTokenizer's
	 * default delimiters.
	 */
	private String configs;
	private String subProjects;

	/**
	 * The export is a full build with the export command, as the IDE's export wizard runs it: an
	 * incremental one does not reach the builder when nothing changed since the last build, and the
	 * task said "Done." having exported nothing.
	 */
	public U32ExportTask() {
		// Ant calls setters after construction, so a 'kind' attribute still overrides this full
		// build.
		kind = IncrementalProjectBuilder.FULL_BUILD;
	}

	public void setSubProjects(String subProjectsList) {
		this.subProjects = subProjectsList;
	}

	public void setConfigs(String configs) {
		this.configs = configs;
	}

	public void setExportPath(String exportPath) {
		this.exportPath = exportPath;
	}

	public void setIngedev5Format(boolean ingedev5Format) {
		this.ingedev5Format = ingedev5Format;
	}

	public void setStripSymbols(String stripSymbols) {
		this.stripSymbols = stripSymbols;
	}

	@Override
	public void execute() throws BuildException {
		// held as by the build task
		ISchedulingRule buildRule = ResourcesPlugin.getWorkspace().getRuleFactory().buildRule();
		try {
			Job.getJobManager().beginRule(buildRule, null);
			IProgressMonitor progressMonitor= null;
			Hashtable<String,Object> references = getProject().getReferences();
			if(references != null){
				progressMonitor = (IProgressMonitor)references.get("eclipse.progress.monitor");
			}



			// This message names the task by a fixed string, while the later messages use
			// getTaskName().
			if( project==null )
				throw new BuildException("ingedev.u32.export: Missing Mandatory 'project' parameter.");

			// Get the eclipse project
			IProject eclipseProject=ResourcesPlugin.getWorkspace().getRoot().getProject(project);
			// Check if the project exists
			if(eclipseProject==null)
				return;
			if( !eclipseProject.isAccessible()  )
				throw new BuildException(getTaskName() + " '" + project + "' does not exist");

			log("Check if project '"+project+"' exists in the workspace '"+ResourcesPlugin.getWorkspace().getRoot().getLocation().toString() + "'", Project.MSG_VERBOSE);

			// Check if project is an u32 project
			if( !eclipseProject.hasNature("com.alnolix.ingedev.core.ingedevNature") )
				throw new BuildException(getTaskName() + " '" + project + "' is not an U32 project");
			// Get the u32 project
			IU32Project u32Proj = U32ModelManager.getInstance().getU32Model().getU32Project(eclipseProject);
			// Get the u32 descriptor
			IProjectContentDescriptor u32Desc = u32Proj.getDescriptor().getProjectContent() ;

			log("Check project has U32 nature...", Project.MSG_VERBOSE);

			Map<String,String> args = new HashMap<String,String>();

			if(this.ingedev5Format){
				args.put("exportFormat", "old");
				log("Export will be performed in IngeDev 5 format.", Project.MSG_VERBOSE);
			}
			else{
				args.put("exportFormat", "new");
				log("Export will be performed in IngeDev 6 or higher format.", Project.MSG_VERBOSE);
			}

			// exportPath is checked only after the project has been resolved, so project errors
			// are reported first.
			if(this.exportPath == null)
				throw new BuildException(getTaskName() + " Missing Mandatory 'exportPath' parameter.");
			else
				args.put("exportPath", this.exportPath );
			log("Export will be performed in the folowing folder: '"+this.exportPath+"'", Project.MSG_VERBOSE);

			// subProjects and subProject are mutually exclusive, and one of them is required. For
			// example, subProjects="A B" checks both A and B and sends "A B".
			if(this.subProjects !=null){
				if(this.subProject != null ){
					throw new BuildException(getTaskName() + " You must use either the 'subProjects' parameter to specify the sub-projects list to export or 'subProject' parameter to sepecify the single sub-project to export.");
				}

				// verify sub-projects
				if(this.subProjects.equalsIgnoreCase("ALL") )
					this.subProjects=setAllExportableSubProjects(u32Desc);

				// getSubProject's result is not used; the check relies only on what that call does
				// for an unknown name.
				StringTokenizer st = new StringTokenizer(this.subProjects);
				while (st.hasMoreTokens()) {
					// verify the sub-projects
					u32Desc.getSubProject(st.nextToken());
				}
				args.put("subprojects", this.subProjects);
				log("The following subProjects will be exported: '"+this.subProjects+"'", Project.MSG_VERBOSE);
			}
			else{
				if(this.subProject == null ){
					throw new BuildException(getTaskName() + " You must use either the 'subProjects' parameter to specify the sub-projects list to export or 'subProject' parameter to sepecify the single sub-project to export.");
				}

				// verify sub-project
				if(this.subProject.equalsIgnoreCase("ALL") )
					this.subProject=setAllExportableSubProjects(u32Desc);
				else
					// verify the sub-project
					u32Desc.getSubProject(this.subProject);

				args.put("subprojects", this.subProject);
				log("The following subProject will be exported: '"+this.subProject+"'", Project.MSG_VERBOSE);
			}

			if(this.stripSymbols != null)
				args.put("stripSymbols", this.stripSymbols);
			else
				args.put("stripSymbols", "true");



			// This follows the same rules as the subprojects block. For example, with
			// configurations Debug and Release, configs="all" becomes "Debug Release" and each
			// name is passed to getConfig.
			if(this.configs != null){
				if(this.config!=null ){
					throw new BuildException(getTaskName() + " You must use either the 'configs' parameter to specify the configurations list to export or 'config' parameter to sepecify the single configuration to export.");
				}
				// verify configurations
				if(this.configs.equalsIgnoreCase("ALL"))
					this.configs=setAllConfigsNames(u32Desc);

				StringTokenizer st = new StringTokenizer(this.configs);
				while (st.hasMoreTokens()) {
					u32Desc.getConfig(st.nextToken());
				}
				args.put("configName", this.configs );
				log("The following configurations will be exported: '"+this.configs+"'", Project.MSG_VERBOSE);
			}
			else{
				if(this.config == null ){
					throw new BuildException(getTaskName() + " You must use either the 'configs' parameter or 'config' parameter, not both." + System.getProperty("line.separator") + "Use the 'configs' parameter to specify the configurations list to export." + System.getProperty("line.separator")+"Use 'config' parameter to sepecify the single configuration to export.");
				}
				// verify configuration
				if(this.config.equalsIgnoreCase("ALL")){
					this.config=setAllConfigsNames(u32Desc);
				}
				else{
					if (u32Desc.getConfig(this.config) != null) {
						args.put("configName", this.config );
						log("The following configurations will be exported: '"+this.config+"'", Project.MSG_VERBOSE);
					}
				}
				args.put("configName", this.config);
				log("The following configuration will be exported: '" + this.config + "'", Project.MSG_VERBOSE);
			}
			// Command "1" selects export, where the build task sends "0".
			args.put("consoleCDT", "false");
			// export command
			args.put("command", "1");


			// Unlike the build task, the referenced projects receive the full export map,
			// including command "1" and the export path.
			ProjectUtils.buildReferencedProjects(progressMonitor, eclipseProject, kind, args);


			// If a builder name is specified on the ant task, only this builder is run
			if(builder==null) {
				// Launch each builder of the project's build spec
				for (ICommand cmd : eclipseProject.getDescription().getBuildSpec()) {
					eclipseProject.build(kind, cmd.getBuilderName(), args, progressMonitor);
				}
			}
			else {
				eclipseProject.build(kind, builder, args, progressMonitor);
			}

			IMarker[] markers = ProjectUtils.findProblemMarkers(eclipseProject);
			if (markers.length > 0) {
				// The header reuses the map's values, e.g. "Error when exporting 'A B' subprojects
				// from'P' for 'Debug Release':".
				String errorMessage = "Error when exporting '"+ args.get("subprojects") +"' subprojects from'"+ eclipseProject.getName()+"' for '"+ args.get("configName") +"':";
				errorMessage += System.getProperty("line.separator");
				for (IMarker marker : markers) {
					 errorMessage += marker.getResource().getLocation();
					 errorMessage += ":";
					 errorMessage += marker.getAttribute(IMarker.MESSAGE);
					 errorMessage += System.getProperty("line.separator");
				}
				errorMessage += System.getProperty("line.separator");

				if(outputErrorsFile != null ){
					FileOutputStream fos = null;
					try {
						// Opened without append, so each failing run replaces the file's previous
						// contents.
						fos = new FileOutputStream(outputErrorsFile);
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

				String message = "Export Failed!";
				// With failonerror false, the task warns and returns without logging "Done.".
				if(failonerror) {
					throw new BuildException(message);
				} else {
					log(message, Project.MSG_WARN);
					return;
				}

				}
			log("Done.");
		} catch (CoreException e) {
			throw new BuildException(e);
		} finally {
			Job.getJobManager().endRule(buildRule);
			// and the task ends once the jobs its builds started have ended
			CommandLineUtils.waitForJobs();
		}
	}


	/**
	 * Joins the names with single spaces and no trailing space: ["Debug","Release"] gives "Debug
	 * Release", and an empty array gives "".
	 */
	protected String setAllConfigsNames(IProjectContentDescriptor u32Desc) {
		String[] allConfigs =  u32Desc.getAllConfig();
		String addedconfigs = "";
		for (int i = 0; i < allConfigs.length; i++) {
			addedconfigs = addedconfigs+allConfigs[i];
			if(i != allConfigs.length-1)
				addedconfigs = addedconfigs + " ";
		}
		return addedconfigs;
	}

	/**
	 * Joins only the exportable subprojects' names, in the same way. None gives "", which yields
	 * no tokens to check and is sent as the subprojects value.
	 */
	private String setAllExportableSubProjects(IProjectContentDescriptor u32Desc) {
		ISubProjectDescriptor[] allExportableSubProjects =  u32Desc.getExportableSubProjects();
		String addedsubProjects = "";
		for (int i = 0; i < allExportableSubProjects.length; i++) {
			addedsubProjects = addedsubProjects + allExportableSubProjects[i].getName();
			if(i != allExportableSubProjects.length-1)
				addedsubProjects = addedsubProjects + " ";
		}
		return addedsubProjects;
	}
}
