/*
 * Regenerates makefile.mk and mapping.def for one configuration or, with "ALL", for every
 * configuration in the project descriptor. The constructor loads the descriptor immediately, so
 * descriptor errors surface at construction. startProcess creates the Obj and Bin directories,
 * then for each configuration creates BuildFiles/<config> and runs both generators. Failures are
 * collected into a MultiStatus instead of stopping the run. The project is flagged dirty and the
 * flag is cleared only on full success; cancellation is checked after each step.
 */
package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class TeliumFileGenerator {
	
    private IProject project;
    private ITeliumProjectDescriptor projectDescr;
    private ITeliumProjectContentDescriptor projectContentDesc;
    /**
     * Read once at construction; when false, the BuildFiles folders are marked derived.
     */
    private boolean archiveBuildFiles;
    private String configName;
    /**
     * Created anew on each startProcess call and shared by all configurations in that run.
     */
    private TeliumMakefile makefile;
    private TeliumMappingDefFile mappingDefFile;
    
    
    /**
     * Creates a build files generator for the project.
     * @param project Current project
     * @param configName Configuration name, or "ALL" for every configuration
     */
    public TeliumFileGenerator(IProject project, String configName) throws CoreException {
    	this.project = project;
    	this.configName = configName;
    	// Loads the descriptors that every later method reads, so construction fails if the
    	// project descriptor cannot be obtained.
    	initialize();
    }
    
	/**
	 * Method for generating specified build file(s) for the current project
	 * @param monitor Progress monitor, may be null
	 */
	public void startProcess(IProgressMonitor monitor) throws CoreException, OperationCanceledException {

		IProgressMonitor progressMonitor = monitor;
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		
		try {
			MultiStatus multiStatus = new MultiStatus(TeliumCorePlugin.getPluginID(), -1,
					MessageFormat.format("Some errors occurred while generating build files for project ''{0}''!", this.project.getName()),
					null);

			String[] configList = new String[0];
			// "ALL" is matched exactly and case-sensitively; configName must be non-null.
			if (this.configName.equals("ALL")) {
				configList = this.projectContentDesc.getAllConfig();
			} else {
				configList = new String[1];
				configList[0] = this.configName;
			}
			// Total work is one unit for the directories plus one per configuration, for example 4
			// for three configurations.
			progressMonitor.beginTask("Generating build files...", configList.length + 1);

			progressMonitor.subTask("Creating '" + "Obj" + "' and '"
					+ "Bin" + "' directories...");
			try {
				TeliumFileGeneratorUtils.createObjAndBinDirs(this.project);
			} catch (CoreException e) {
				// A directory creation failure is recorded and processing continues with the
				// configurations.
				addMultiStatusErrorMessage(multiStatus, e.getStatus(),"'" + "Obj"
						+ "' and '" + "Bin" + "' directories creation: ");
			}
			progressMonitor.worked(1);
			if (progressMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			this.makefile = new TeliumMakefile(this.projectContentDesc);
			this.mappingDefFile = new TeliumMappingDefFile(this.projectContentDesc);
			
			String binaryName = this.projectContentDesc.getBinaryName();

			// Each generator has its own try block, so mapping.def is still generated when
			// makefile.mk fails. However, a CoreException from createConfigDir is not caught and
			// ends the run.
			for (String configTarget : configList) {
				this.createConfigDir(configTarget);
				try {
					this.makefile.generate(configTarget, binaryName);
				} catch (CoreException e) {
					String messageHeader = MessageFormat.format("''{0}'' file generation for configuration ''{1}'': ",
							"makefile.mk", configTarget);
					addMultiStatusErrorMessage(multiStatus, e.getStatus(), messageHeader);
				}
				try {
					this.mappingDefFile.generate(configTarget);
				} catch (CoreException e) {
					String messageHeader = MessageFormat.format("''{0}'' file generation for configuration ''{1}'': ",
							"mapping.def", configTarget);
					addMultiStatusErrorMessage(multiStatus, e.getStatus(), messageHeader);
				}

				progressMonitor.worked(1);
				if (progressMonitor.isCanceled()) {
					throw new OperationCanceledException();
				}
			}

			// Throw the Exceptions
			if (multiStatus.getChildren().length == 1) {
				// A single failure is rethrown as its own status; two or more are wrapped in the
				// MultiStatus, whose message names the project.
				throw new CoreException(multiStatus.getChildren()[0]);
			} else if (multiStatus.getChildren().length > 1) {
				throw new CoreException(multiStatus);
			}
		} finally {
			// Runs even on exception or cancellation, so an aborted or failed run leaves the
			// project flagged dirty.
			this.project.setPersistentProperty(ITeliumProject.PROJECT_DIRTY, Boolean.toString(true));
			progressMonitor.done();
		}
		// Reached only when no exception was thrown; setting the property to null removes the
		// dirty flag before the descriptor time stamp is reset.
		this.project.setPersistentProperty(ITeliumProject.PROJECT_DIRTY, null);
		TeliumCorePlugin.getTeliumProject(this.project).resetDescriptorTimeStamp();
	}
	
	/**
	 * Initialize the component's private attributes.
	 * @throws CoreException 
	 */
	private void initialize() throws CoreException {
		
		/* *****************************
		 * Project access
		 * *****************************/
		this.projectDescr = TeliumCorePlugin.getTeliumProject(this.project).getDescriptor();
		this.projectContentDesc = this.projectDescr.getProjectContent();
		
		this.archiveBuildFiles = this.projectContentDesc.getArchiveGeneratedBuildFiles();
	}
	
	/**
	 * Allows to create the configuration directory for build files
	 * @param config configuration name
	 * @throws CoreException 
	 */
	private void createConfigDir(String config) throws CoreException {
		
		/* *****************************
		 * Directory creation
		 * *****************************/
		FileUtils.createDirIgnoreCase(this.project.getFolder("BuildFiles"),
				!this.archiveBuildFiles);
		// The BuildFiles root is ensured on each call. The configuration folder is then created,
		// or, if it already exists, its derived flag is updated to match the current archive
		// setting.
		IPath configPath = new Path("BuildFiles").append(config);
		if (!this.project.getFolder(configPath).exists()) { // check if the directory doesn't exist
			FileUtils.createDirIgnoreCase(this.project.getFolder(configPath),
					!this.archiveBuildFiles);
		} else {
			this.project.getFolder(configPath).setDerived(!this.archiveBuildFiles);
		}
	}
	
	/**
	 * Keeps the severity, code and exception of the original status, but reassigns it to this
	 * plugin's ID and prefixes the message with the header naming the file and configuration.
	 */
	private void addMultiStatusErrorMessage(MultiStatus multiStatus, IStatus status, String messageHeader) {
		IStatus newStatus = new Status(status.getSeverity(), TeliumCorePlugin.getPluginID(), status.getCode(),
				new StringBuilder(messageHeader).append(status.getMessage()).toString(), status.getException());
		multiStatus.add(newStatus);
	}
	
}
