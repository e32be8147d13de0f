/*
 * Generates all build files of one project from its descriptor, which the constructor reads once
 * to cache the subproject and config name lists. startProcess works in a fixed order: create
 * directories, write inter code file link files, write files for each subproject and config pair,
 * write files for each config, then write the main makefile, export makefile, data makefile and
 * batch files. When a generator throws a CoreException, its status is wrapped with a prefix into a
 * MultiStatus and the remaining steps still run, so one failing file does not stop the others. The
 * project's persistent dirty property is always set in a finally block, and it is cleared only
 * when the run ends without errors or cancellation.
 */
package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;
import com.alnolix.ingedev.generic.internal.core.GnuWin32ToolChain;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFolder;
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

/**
 * The constant interfaces are implemented only to bring their constants into scope. The class
 * declares no methods from them.
 */
public class FileGenerator implements IFileGeneratorConst, IMappingDefFileConst, ITlvFileConst, IMakefileConst {
	private IProject project;
	private IU32ProjectDescriptor projectDescr;
	private IProjectContentDescriptor projectContentDesc;
	/**
	 * Controls the derived flag of the Cfg folder and of the per-config folders: a false value
	 * makes them derived and a true value keeps them non-derived. The value is read once from the
	 * "archiveGeneratedBuildFiles" attribute, which defaults to false.
	 */
	private boolean archiveBuildFiles;
	
	/**
	 * Stays null when the descriptor returns no list. In that case the count stays 0, and every
	 * loop in startProcess iterates over an empty array instead.
	 */
	private String[] subProjectList = null;
	private int subProjectNb = 0;
	private String[] configList = null;
	private int configNb = 0;	
	
	private Makefile makefile;
	private MappingDefFile mappingDefFile;
	private SimulationExportXmlFile simulExpXmlFile;
	private TlvFile tlvFile;
	private HeaderFile headerFile;
	private LightMkiFile lightMkiFile;
	private SimulCfgFile simulCfgFile;
	
	/**
	 * The descriptor is read immediately, so a CoreException from the lookup reaches the caller of
	 * the constructor. Names added to the descriptor later are not seen by this instance.
	 */
	public FileGenerator(IProject project) throws CoreException {
		this.project = project;
		
		initialize();
	}

	/**
	 * Starts the file generation process
	 * @param progressMonitor
	 * @throws CoreException
	 * @throws OperationCanceledException
	 */
	public void startProcess(IProgressMonitor progressMonitor) 
	throws CoreException, OperationCanceledException {
		
		// Swapping in a null monitor lets every later step report progress without null checks.
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		
		try {			
			// Nothing is generated when the descriptor major version differs
			if (projectDescr.getMajorVersionDiff() != 0) {
				// Returning inside the try still runs the finally block, so the project is left
				// marked dirty. The success path that clears the flag is skipped.
				return;
			}
			
			// Collects one child status per failed step. The count of children decides what is
			// thrown at the end.
			MultiStatus multiStatus= new MultiStatus(CorePlugin.getPluginID(), -1, 
					MessageFormat.format("Some errors occurred while generating build files for project ''{0}''!", 
							project.getName()), 
					null);
			
			// There is one unit per subproject, one per config, and six for the common steps:
			// directories, inter code link, main makefile, export makefile, data makefile and
			// batch files. For example, 2 subprojects and 3 configs give 11 units.
			progressMonitor.beginTask(
					"Generating build files...", 
					subProjectNb + configNb + 6);// 6 is for common files generation nb step
			
			// Create Cfg, Obj and Bin directory (if needed)
			progressMonitor.subTask("Creating 'Cfg', 'Obj' and 'Bin' directories...");
			// A failure here is only recorded. The later generators still run, even though the
			// folders they write into may not exist.
			try {
				createCfgDir();
				createObjAndBinDirs();
			} 
			catch (CoreException ce) {
				addMultiStatusErrorMessage(
						multiStatus, ce.getStatus(), 
						"'Cfg', 'Obj' and 'Bin' directories creation: ");
			}
			
			progressMonitor.worked(1);			
			// Cancelling throws past the error check at the end, so errors collected so far are
			// dropped. The finally block still marks the project dirty.
			if (progressMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			// Create inter code file link files
			progressMonitor.subTask("Generating files for inter code file link...");
			
			// Receives the raw lists, which may be null when the descriptor had none.
			InterCodeFileLink interCodeFiles = 
				new InterCodeFileLink(this.project, this.projectContentDesc);
			
			try {
				interCodeFiles.generate(this.subProjectList, this.configList);
			} 
			catch (CoreException ce) {
				addMultiStatusErrorMessage(
						multiStatus, ce.getStatus(), 
						"Project files for inter code file link generation: ");
			}
			
			progressMonitor.worked(1);			
			if (progressMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			// Initialize file generators
			simulExpXmlFile = new SimulationExportXmlFile(this.project);
			tlvFile = new TlvFile(this.project, this.projectContentDesc);
			headerFile = new HeaderFile(this.project, this.projectContentDesc);
			makefile = new Makefile(this.project, this.projectContentDesc);
			mappingDefFile = new MappingDefFile(this.project, this.projectContentDesc);
			lightMkiFile = new LightMkiFile(this.project, this.projectContentDesc);
			simulCfgFile = new SimulCfgFile(project, projectContentDesc);
			
			// Generate files for each subproject and config
			IPath cfgDirPath = new Path("Cfg");
			// For each subproject...
			for (String subProjectName : (this.subProjectList != null ? this.subProjectList : new String[0])) {
				// Assumes each listed name resolves to a descriptor that has a "type" attribute.
				// The equals calls below would fail on a null value.
				ISubProjectDescriptor subProjectDesc = 
					this.projectContentDesc.getSubProject(subProjectName);
				
				progressMonitor.subTask(MessageFormat.format(
						"Generating files for subproject ''{0}''...", subProjectName));
				
				// The type decides which files are written. standardModule and commonModule get
				// __head.c, makefile.mk, mapping.def and code.tlv. resourceModule gets makefile.mk
				// and code.tlv. Any other type gets only makefile.mk. mapping.def and code.tlv are
				// written only for ARM toolchains.
				String subProjectType = subProjectDesc.getAttribute("type");
				
				// __head.c
				if (subProjectType.equals("standardModule") ||
						subProjectType.equals("commonModule")) {
					try {
						headerFile.generate(subProjectName);
					} 
					catch (CoreException ce) {
						String messageHeader = MessageFormat.format(
							"''{0}'' file generation for subproject ''{1}'': ", 
							"__head.c", subProjectName);
						addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
					}
				}
				
				// ...and for each config...
				for (String configName : (this.configList != null ? this.configList : new String[0])) {
					// The toolchain is resolved per config, because each config can target a
					// different one.
					IToolChain toolchain = 
						this.projectContentDesc.getConfig(configName).getToolChain();
										
					// Create config dirs (if needed)
					createSubProjectConfigDir(subProjectName, configName);
					
					// makefile.mk
					try {
						// Every subproject type gets a makefile.mk for every config, whatever its
						// toolchain.
						makefile.generate(subProjectName, configName);
					} 
					catch (CoreException ce) {
						String messageHeader = MessageFormat.format(
							"''{0}'' file generation for subproject ''{1}'' in config ''{2}'': ", 
							"makefile.mk", subProjectName, configName);
						addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
					}
					
					// Following files/directories are ARM toolchain specific
					if ((toolchain instanceof AbstractGnuArmToolChain) || 
						(toolchain instanceof ArmSdtToolChain)) {
						// mapping.def
						if (subProjectType.equals("standardModule") ||
								subProjectType.equals("commonModule")) {
							try {
								mappingDefFile.generate(subProjectName, configName);
							} 
							catch (CoreException ce) {
								String messageHeader = MessageFormat.format(
									"''{0}'' file generation for subproject ''{1}'' in config ''{2}'': ", 
									"mapping.def", subProjectName, configName);
								addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
							}
						}
						
						// code.tlv
						if (subProjectType.equals("standardModule") ||
								subProjectType.equals("commonModule") ||
								subProjectType.equals("resourceModule")) {
							try {
								tlvFile.generateTlvCode(subProjectName, configName);
							} 
							catch (CoreException ce) {
								String messageHeader = MessageFormat.format(
									"''{0}'' file generation for subproject ''{1}'' in config ''{2}'': ", 
									"code.tlv", subProjectName, configName);
								addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
							}
						}
					}
					
					// Cancellation is checked after each pair, but progress only advances once per
					// subproject, after all its configs are done.
					if (progressMonitor.isCanceled()) {
						throw new OperationCanceledException();
					}
				} 
				// for each config
				
				progressMonitor.worked(1);
			} 
			// for each subproject
			
			// For each config
			for (String configName : (this.configList != null ? this.configList : new String[0])) {
				// Following files/directories are config specific
				if ((this.projectContentDesc.getConfig(configName).getToolChain() 
						instanceof AbstractGnuArmToolChain) || 
					(this.projectContentDesc.getConfig(configName).getToolChain() 
							instanceof ArmSdtToolChain)) {
					// config.tlv
					progressMonitor.subTask(MessageFormat.format(
							"Generating TLV configuration file for config ''{0}''...", 
							configName));
					// For config "Debug", the target path is Cfg/Debug.
					try {
						tlvFile.generateTlvConfig(configName, cfgDirPath.append(configName));
					} catch (CoreException ce) {
						String messageHeader = MessageFormat.format(
							"''{0}'' file generation for config ''{1}'': ", 
							"config.tlv", configName);
						addMultiStatusErrorMessage(
							multiStatus, ce.getStatus(), messageHeader);
					}
				} 
				else if (this.projectContentDesc.getConfig(configName).getToolChain() 
						instanceof GnuWin32ToolChain) {
					// The GnuWin32 branch writes either SimuDescriptor.xml or the mki and
					// simul.cfg pair, depending on the format flag. lightMkiFile.generate below is
					// not wrapped in a try, so its CoreException escapes like the directory
					// creation above. Configs with any other toolchain get no per-config file.
					boolean ingedev5Format = this.projectContentDesc.getConfig(configName).isIngedev5Format();
					if (!ingedev5Format) {
						// SimuDescriptor.xml
						progressMonitor.subTask(MessageFormat.format(
								"Generating U32 simulation export XML file for config ''{0}''...", 
								configName));
						try {
							simulExpXmlFile.generate(cfgDirPath.append(configName), configName);
						} 
						catch (CoreException ce) {
							String messageHeader = MessageFormat.format(
								"''{0}'' file generation for config ''{1}'': ", 
								"simuDescriptor.xml", configName);
							addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
						}
					} else {
						// Generate the *.mki for the simulator 
						progressMonitor.subTask(MessageFormat.format(
								"Generating project mki and simul.cfg files for config ''{0}''...", 
								configName));

						// Create Cfg/<config>
						lightMkiFile.generate(cfgDirPath.append(configName));
						
						// Generate Simul.cfg
						try {
							simulCfgFile.generate(cfgDirPath.append(configName), configName);
						} catch (CoreException ce) {
							String messageHeader = MessageFormat.format(
								"''{0}'' file generation for config ''{1}'': ", 
								"simul.cfg", configName);
							addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
						}
					}
				}

				// Each config counts as one unit, whichever branch ran or whether nothing was
				// written.
				progressMonitor.worked(1);
				
				if (progressMonitor.isCanceled()) {
					throw new OperationCanceledException();
				}
			}
			
			// makefile.mk
			progressMonitor.subTask("Generating main makefile...");
			// Runs after every per-subproject and per-config file, and receives the same possibly
			// null lists.
			MainMakefile mainMakefile = new MainMakefile(this.project, this.projectContentDesc);
			try {
				mainMakefile.generate(this.subProjectList, this.configList);
			} 
			catch (CoreException ce) {
				// Only {0} is used, and it is filled with the file name. This gives a prefix such
				// as "Project 'makefile.mk' file generation: ".
				String messageHeader = MessageFormat.format(
					"Project ''{0}'' file generation: ", 
					"makefile.mk");
				addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
			}
			
			progressMonitor.worked(1);			
			if (progressMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			// export.mk
			progressMonitor.subTask("Generating export makefile...");
			ExportMakefile exportMakefile = new ExportMakefile(this.project, this.projectContentDesc);
			try {
				exportMakefile.generate(this.subProjectList, this.configList);
			} 
			catch (CoreException ce) {
				String messageHeader = MessageFormat.format(
				"Project ''{0}'' file generation: ", 
				"export.mk");
				addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
			}
			
			progressMonitor.worked(1);			
			if (progressMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			// data.mk
			progressMonitor.subTask("Generating data makefile...");
			
			DataMakefile dataMakefile = new DataMakefile(this.project, this.projectContentDesc);
			try {
				dataMakefile.generate(false);
			} catch (CoreException ce) {
				String messageHeader = MessageFormat.format(
					"Project ''{0}'' file generation: ", 
					"data.mk");
				addMultiStatusErrorMessage(multiStatus, ce.getStatus(), messageHeader);
			}
			
			progressMonitor.worked(1);			
			if (progressMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			// batch.bat files
			progressMonitor.subTask("Generating .bat files for building the project...");
			BatchFile batchFile = new BatchFile(this.project, this.projectContentDesc);
			try {
				batchFile.generate(this.subProjectList, this.configList);
			} 
			catch (CoreException ce) {
				addMultiStatusErrorMessage(
						multiStatus, ce.getStatus(), 
						"Project batch files generation: ");
			}
			
			progressMonitor.worked(1);			
			if (progressMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			// Check if some errors have occured during file generation
			if (multiStatus.getChildren().length == 1) {
				throw new CoreException(multiStatus.getChildren()[0]);
			}
			else if (multiStatus.getChildren().length > 1) {
				throw new CoreException(multiStatus);
			}
		}
		finally {
			// Set the project dirty
			project.setPersistentProperty(
					IU32Project.PROJECT_DIRTY, 
					Boolean.toString(true));
			// Called on every outcome: success, error, cancellation or the early version-mismatch
			// return.
			progressMonitor.done();
		}
		
		// On success, clear the dirty flag and reset project descriptor time stamp
		project.setPersistentProperty(IU32Project.PROJECT_DIRTY, null);
		// Reached only when no exception was thrown and the version check passed. In that case the
		// dirty flag set in finally has just been removed.
		CorePlugin.getU32Project(project).resetDescriptorTimeStamp();
	}
	
	// Initialize 
	private void initialize() throws CoreException {
		// Get projectDescr object and projectContent ref
		this.projectDescr = 
			CorePlugin.getDefault().getU32ProjectDescriptor(this.project);
		// projectDescr is kept because startProcess reads its major version difference. The
		// content descriptor supplies all names and attributes.
		this.projectContentDesc = this.projectDescr.getProjectContent();
		
		// Get archiveBuildFiles property
		this.archiveBuildFiles = this.projectContentDesc.getAttributeBoolean(
				"archiveGeneratedBuildFiles", false);
		
		// Get all subprojects
		this.subProjectList = this.projectContentDesc.getAllSubProject();
		// A null list leaves the count at 0, matching the null-safe loops in startProcess.
		if (this.subProjectList != null) {
			this.subProjectNb = this.subProjectList.length;
		}
		
		// Get all configs
		this.configList = this.projectContentDesc.getAllConfig();
		if (this.configList != null) {
			this.configNb = this.configList.length;
		}
	}
	
	// Create Cfg directory if needed
	private void createCfgDir() throws CoreException {
		// getFolder returns a handle each time, and exists() checks the workspace.
		if (!this.project.getFolder("Cfg").exists()) {
			FileUtils.createDirIgnoreCase(
					this.project.getFolder("Cfg"), 
					!this.archiveBuildFiles);
		}
		else {
			// Reapplying the flag to an existing folder means a change to the archive attribute
			// takes effect on the next generation.
			this.project.getFolder("Cfg").setDerived(!this.archiveBuildFiles);
		}
	}
	
	// Create Obj and Bin directories if needed
	private void createObjAndBinDirs() throws CoreException {
		// Obj and Bin are always passed true, independent of archiveBuildFiles.
		FileUtils.createDirIgnoreCase(
				this.project.getFolder("Obj"), true);
		FileUtils.createDirIgnoreCase(
				this.project.getFolder("Bin"), true);
	}
	
	// Create config and subproject/config directories if needed
	private void createSubProjectConfigDir(String subProjectName, String configName) 
	throws CoreException{
		
		// SubProject folder
		IPath subProjectPath = new Path(subProjectName);
		// makeDirsIgnoreCase is used here, unlike the other folder creations. The subproject
		// folder's derived flag is never touched.
		IFolder subProjectFolder = this.project.getFolder(subProjectPath);
		if (!subProjectFolder.exists()) {
			FileUtils.makeDirsIgnoreCase(subProjectFolder);
		}
		
		// Config folder
		IPath configPath = subProjectPath.append(configName);
		// For subproject "ModA" and config "Debug", the folder is ModA/Debug. Like Cfg, it follows
		// archiveBuildFiles.
		IFolder configFolder = this.project.getFolder(configPath);
		if (!configFolder.exists()) {
			FileUtils.createDirIgnoreCase(configFolder, !this.archiveBuildFiles);
		}
		else {
			configFolder.setDerived(!this.archiveBuildFiles);
		}
	}
	
	// Add status in multistatus
	private void addMultiStatusErrorMessage(MultiStatus multiStatus, IStatus status, String messageHeader) {
		// Copies severity, code and exception, but replaces the plugin ID with this plugin's own.
		// The message becomes the header followed by the original message, for example "Project
		// batch files generation: " plus the cause. Children of a MultiStatus passed in are not
		// copied.
		IStatus newStatus = new Status(
				status.getSeverity(), CorePlugin.getPluginID(), status.getCode(), 
				new StringBuilder(messageHeader).append(status.getMessage()).toString(), 
				status.getException());
		multiStatus.add(newStatus);
	}
}
