package com.alnolix.ingedev.telium.ant.task;

import com.alnolix.ingedev.generic.commandlinetools.CommandLineUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectExport;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * This task exports Lib project .
 */

public class TeliumExportLib extends TeliumBuildTask {
	private String exportPath;
	private String stripSymbols;
	private String configs;
	
	/**
	 * Set the configurations to export
	 * @param configsList - whitespace separated configuration names, or "ALL"
	 */
	public void setConfigs(String configsList) {
		this.configs = configsList;
	}

	/**
	 * Set the export dir path
	 * @param exportPath - accually the value of exportPath
	 */
	public void setExportPath(String exportPath)
	{
		this.exportPath = exportPath;
	}

	/**
	 * If true symbols will be stripped
	 * @param stripSymbols - Symbools stripped if this variable is true
	 */
	public void setStripSymbols(String stripSymbols) {
		this.stripSymbols = stripSymbols;
	}

	/**
	 * Export telium project use in this task  
	 * @throws BuildException - if the project is not found or is not a telium library
	 */
	@Override
	public void execute() throws BuildException {
		try{
			IProgressMonitor monitor = null  ;
			
			//getting the progress monitor from the Ant references
			Hashtable references = getProject().getReferences();
			if(references!=null) {
				monitor = (IProgressMonitor) references.get("eclipse.progress.monitor") ; 
			}
			
			if(this.project== null) {
				throw new BuildException("ingedev.telium.export: Missing Mandatory 'project' parameter.");
			}
			
			IProject targetProject = ResourcesPlugin.getWorkspace().getRoot().getProject(this.project);
			if(targetProject==null) {
				throw new BuildException(getTaskName()+" '"+project + "' does not exist");
			}
			if(!targetProject.isAccessible()) {
				throw new BuildException(getTaskName()+" '"+project + "' is not an Telium project");
			}
			
			// check that the project has the Telium nature
			log("Check if project '"+this.project+"' exists in the workspace '"+ResourcesPlugin.getWorkspace().getRoot().getLocation().toString()+"'",Project.MSG_VERBOSE);
			if(!targetProject.hasNature(TeliumProjectNature.NATURE_ID)) {
				throw new BuildException(getTaskName()+" '"+project + "' is not a Library");
			}
			
			ITeliumProject teliumProj = TeliumCorePlugin.getTeliumProject(targetProject);
			ITeliumProjectContentDescriptor teliumDesc=teliumProj.getDescriptor().getProjectContent();          

			log("Check project has Telium nature...",Project.MSG_VERBOSE);
			
			// Only projects whose type is exactly "LIB" are exported; any other Telium project
			// ends the task with no export and no error.
			if(teliumProj.getDescriptor().getProjectContent().getProjectType().equals("LIB"))
			{
				log("Check project is Library ...",Project.MSG_VERBOSE);
				Map<String,Object> args = new HashMap<String, Object>() ;
				// The export path is checked before the directory is created, and both happen
				// before the config parameters are validated, so the directory can exist even when
				// the task then fails on configs.
				checkExportPathParameter(args);
				checkAndCreateDestDir();
				checkAndSetStripsymbol(args);
				
				// disable console
				args.put("consoleCDT", "false") ;

				String []configsNames = new String[]{};
				
				// configs and config are mutually exclusive; exactly one of them must be set.
				if(this.configs != null) {
					//throw exception
					if(this.config != null) {
						throw new BuildException(getTaskName()+" You must use either the 'configs' parameter to specify the configurations list to export or 'config' parameter to sepecify the single configuration to export.");
					}
					if(this.configs.equalsIgnoreCase("ALL")) {
						// "ALL", in any case, is replaced by every configuration name joined with
						// single spaces, so the log line below lists the real names. Example:
						// configurations A and B give "A B".
						this.configs = setAllConfigsNames(teliumDesc);
					}
					configsNames=setConfigsNames(teliumDesc);
					log("The following configurations will be exported: '"+this.configs+"'",Project.MSG_VERBOSE);
				} else {
					//if config is not specified
					if(this.config == null) {
						throw new BuildException(getTaskName()+" You must use either the 'configs' parameter or 'config' parameter, not both."+System.getProperty("line.separator")+"Use the 'configs' parameter to specify the configurations list to export."+System.getProperty("line.separator")+"Use 'config' parameter to sepecify the single configuration to export." );
					}
					if(this.config.equalsIgnoreCase("ALL")) {
						 configsNames = teliumDesc.getAllConfig();
					} else {
						// The lookup only decides whether the log line is written; the name is
						// exported either way.
						if(teliumDesc.getConfig(this.config) != null) {
							log("The following configurations will be exported: '"+this.config+"'",Project.MSG_VERBOSE);
						}
					 configsNames = new String[]{this.config};
					}
					
				}
				boolean appendInOutputFile = false;
				// configsNames is null only if getAllConfig returned null.
				if (configsNames==null) {
					throw new BuildException(getTaskName()+"There are no configs available !");
				}
				
				TeliumProjectExport teliumProjectLibraryExport = new TeliumProjectExport(teliumProj, configsNames,false);
				MultiStatus exportStatus = teliumProjectLibraryExport.export(this.exportPath,monitor,String.valueOf(args.get("stripSymbols")));
				// appendInOutputFile starts false, so a written errors file is truncated first.
				// args never holds "configName" here, so the report header prints null for it.
				checkAndLogError(monitor, targetProject, args,appendInOutputFile);
				// The markers do not tell of an error while copying the library or writing the zip.
				if (exportStatus != null && this.failonerror) {
					throw new BuildException(new CoreException(exportStatus));
				}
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

	private void checkAndLogError(IProgressMonitor monitor,
			IProject targetProject, Map<String, Object> args, boolean appendInOutputFile)
			throws CoreException {
		//check Errors
		IMarker[] markers = ProjectUtils.findProblemMarkers( targetProject );
		appendInOutputFile = errorDuringBuildLog(monitor, targetProject, args,
				appendInOutputFile, markers);
	}
	
	/**
	 * Splits configs on whitespace and passes each name to getConfig without keeping the result.
	 * Example: "A  B" gives ["A", "B"]; a blank string gives an empty array.
	 */
	private String[] setConfigsNames(ITeliumProjectContentDescriptor teliumDesc) throws CoreException {
		StringTokenizer st = new StringTokenizer(configs);
		int i =0; 
		String configsName[] = new String[st.countTokens()];
		while (st.hasMoreTokens())
		{
			String conf = st.nextToken();
			teliumDesc.getConfig(conf);
			if(configsName!=null) {
			configsName[i]=conf;
			}
			i++;
		}
		return configsName;
	}
	
	/**
	 * When the attribute is unset, the map gets Boolean true; otherwise it gets the attribute's
	 * string as given. The export call receives this map value as a string.
	 */
	private void checkAndSetStripsymbol(Map<String, Object> args) {
		if(this.stripSymbols!= null)
		{
			args.put("stripSymbols", this.stripSymbols);
		}
		else
		{
			args.put("stripSymbols", true);
		}
	}

	/**
	 * Checks if the mandatory parametre exists
	 * @param args - args in command line
	 */
	private void checkExportPathParameter(Map<String, Object> args) {
		if(this.exportPath!= null) {
			args.put("exportPath", this.exportPath);
			log("Export will be performed in the folowing folder: '"+exportPath+"'",Project.MSG_VERBOSE);		
		}
		else {
			throw new BuildException(getTaskName()+" Missing Mandatory 'exportPath' parameter.");
		}
	}	
	
	/**
	 * Only a missing path is created, parents included; an existing path is used as it is.
	 */
	private void checkAndCreateDestDir() {
		File exportPathFile = new File (this.exportPath) ;
		boolean mkdir_status; 
		if (!exportPathFile.exists()) {
			mkdir_status = exportPathFile.mkdirs() ; 
			if (!mkdir_status) {
				throw new BuildException(getTaskName()+" '"+this.project + "': Cannot create dir  : "+exportPath+" .");					
			} else {
				log("exportPath dir is created succesfully ",Project.MSG_VERBOSE);
			}
		}
	}
	
	
	private boolean errorDuringBuildLog(IProgressMonitor monitor,
			IProject targetProject, Map<String, Object> args, boolean appendInOutputFile,
			IMarker[] markers) throws CoreException {
		if (markers.length>0)
		{
	       		String errorMessage = "Error when exporting '" + targetProject.getName() + "' for '" + args.get("configName") +"':";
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
					appendInOutputFile = errorMessageWrite(monitor, targetProject,
							appendInOutputFile, errorMessage);		
				}
				
				String message = "Export Failed!";
	            // With failonerror true, the task stops once the report has been written to the
	            // errors file.
	            if (this.failonerror) {
	    			throw new BuildException(message);
	    		}
	    		log(message, Project.MSG_WARN);
	    		return appendInOutputFile;
		}
		else
		{
			log("Done.");
		}
		return appendInOutputFile;
	}
	/**
	 * Joins the names with single spaces and no trailing space; an empty configuration list gives
	 * "".
	 */
	protected String setAllConfigsNames(ITeliumProjectContentDescriptor teliumDesc) {
		String addedconfigs ="";
		String[] allConfigs = teliumDesc.getAllConfig(); 
		for(int i=0; i<allConfigs.length;i++) {
			addedconfigs +=allConfigs[i];
			if(i!=allConfigs.length-1){
				addedconfigs +=" ";
			}
		}
		return addedconfigs;		
	}
}
