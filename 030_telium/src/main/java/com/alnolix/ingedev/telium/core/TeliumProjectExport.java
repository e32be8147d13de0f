/*
 * Exports a Telium library project as a zip archive. For each selected configuration it runs a
 * full build and prefixes new problem markers with that configuration's name. It stops at the
 * first configuration that leaves problem markers, and otherwise copies the built library into a
 * temporary directory named after the project. After all configurations succeed it copies the
 * exported include directories, writes an .explib descriptor listing configurations, toolchains
 * and includes, zips the temporary directory into the export path and deletes it. Errors are
 * gathered into one MultiStatus field that export returns, and console output goes to the CDT
 * console or the standard streams.
 */
package com.alnolix.ingedev.telium.core;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.DirUtils;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ProjectUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.utils.FolderZiper;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilder;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;
import com.alnolix.ingedev.telium.internal.core.model.TeliumProject;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumExportLibDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Class of Telium project export facility
 *
 */
public class TeliumProjectExport
{
	private static final String PROBLEMS_TITLE = "Problems"; //$NON-NLS-1$
	private static final String REMOVE_PROBLEM_MARKERS = "true"; //$NON-NLS-1$
	private static final String DO_NOT_REMOVE_PROBLEM_MARKERS = "false"; //$NON-NLS-1$
	private static final String LIB_FILE_EXTENSION = ".lib";  //$NON-NLS-1$
	private static final String INC_DIR = "Inc"; //$NON-NLS-1$
	private static final String EXPORT_ZIP_FILE_EXTENSION = ".zip"; //$NON-NLS-1$
	private static final String GNU_ARM_FAMILLY = "GNU_ARM_FAMILLY"; //$NON-NLS-1$
	/**
	 * Progress ticks per configuration build. The copy and final steps take 3/10 and 5/10 of this
	 * through COPY_VALUE and FINAL_EXPORT, so 300 and 500 ticks.
	 */
	private static final int MONITOR_SCALE = 1000;
	private static final int COPY_VALUE = 3;
	private static final int FINAL_EXPORT = 5;
	private static final int MONITOR_SCALE_DIV_BY_10 = 100;
	// temporary directory
    final String SYSTEM_TMP_DIR = System.getProperty("java.io.tmpdir");  //$NON-NLS-1$
	// Telium project to export
	private TeliumProject teliumProject;
	// Problem markers already surcharged with their config
	private Vector<IMarker> vectorMarker;
	// Status for error
	private MultiStatus errorStatus;
	// Configurations to export
	private String[] selectedConfigs;
	// temporary directory
	private IPath tempdir;
	// Use the CDT console instead of the standard streams
	private boolean consoleCDT=true;
	/**
	 * Assigned only by getOutPutStream when consoleCDT is true, and getErrorStream reads it, so
	 * getOutPutStream must run first; export does this on entry.
	 */
	private IConsole console = null;

	/**
	 * Constructor
	 *
	 */
	public TeliumProjectExport(ITeliumProject teliumProject, String[] selectedConfigs, boolean consoleCDT)
	{
		// Cast to the internal implementation, so any other ITeliumProject implementation fails
		// here with a ClassCastException.
		this.teliumProject = (TeliumProject) teliumProject;
		this.selectedConfigs = selectedConfigs;
		this.consoleCDT=consoleCDT;
	}

	/**
	 * performs all step for exporting library.
	 * <ol><li>Build project.</li>
	 * <li>Save problem marker and surcharge it with config explanation.</li>
	 * <li>Check for no error in all config.</li>
	 * <li>en case of success :
	 * <ol>Copy library in a temporary directory</ol>
	 * <ol>export includes directory</ol>
	 * <ol>Create a xml file with export informations</ol>
	 * <ol>Zip finally the library reated</ol>
	 *</li></ol>
	 * All problems markers are returned to user at the end of the first step.
	 * @param exportPath directory where the zip file is written
	 * @param monitor
	 * @return A MutliStatus which summarize all errors occured in all steps
	 */
	public MultiStatus export(String exportPath, IProgressMonitor monitor,String stripSymbols)
	{
		// Total work is 1000 per configuration plus 1000, so two configurations give 3000 ticks;
		// each configuration then takes a 1000-tick build child and a 300-tick copy child.
		SubMonitor sub = SubMonitor.convert(monitor,"Exporting Telium Library",
						MONITOR_SCALE * selectedConfigs.length + MONITOR_SCALE);
		String removeAllProblemsMarkersKey;
		OutputStream cos = getOutPutStream();
		ITeliumProjectContentDescriptor projectContentDesc = null;


		try {
			projectContentDesc = teliumProject.getDescriptor().getProjectContent();
		} catch (CoreException eCoreException) {
			eCoreException.printStackTrace();
		}
		// Every export of the same project uses the same folder, for example <tmpdir>/MyLib, with
		// one sub folder per configuration.
		tempdir = new Path(SYSTEM_TMP_DIR).append(projectContentDesc.getName());
		vectorMarker = new Vector<IMarker>();
		try
		{
			Map<String, String> args = new HashMap<String, String>();
			args.put("stripSymbols", stripSymbols);
			args.put("consoleCDT", Boolean.toString(consoleCDT));
			IProject targetProject = this.teliumProject.getProject();
			// Every configuration is fully rebuilt, not built incrementally.
			int kind = IncrementalProjectBuilder.FULL_BUILD;
			// Only the first configuration's build is told to clear existing problem markers;
			// later builds get "false", so markers from earlier configurations stay attached.
			removeAllProblemsMarkersKey = REMOVE_PROBLEM_MARKERS;

			sub.subTask("Cretating temporary directory");
			DirUtils.checkAndCreatePath(tempdir);
			sub.worked(MONITOR_SCALE_DIV_BY_10);

			// Configurations are handled in array order; build is always followed by the copy of
			// that configuration's library, and a non-null errorStatus after a build ends the loop
			// before any copy for that configuration.
			for(String config : selectedConfigs) {
				build(sub.newChild(MONITOR_SCALE), args, targetProject, kind, removeAllProblemsMarkersKey, config);
				if (errorStatus != null) {
					break;
				}
				copyLibFile(stripSymbols,projectContentDesc, config, sub.newChild(MONITOR_SCALE * COPY_VALUE / 10));
				removeAllProblemsMarkersKey = DO_NOT_REMOVE_PROBLEM_MARKERS;
			}
			// The include copy, descriptor, zip and cleanup run only if every selected
			// configuration built without markers and copied without error.
			if(errorStatus==null)
					finalExportLibStep(projectContentDesc, sub.newChild(MONITOR_SCALE * FINAL_EXPORT / 10), exportPath,cos);
		}
		catch (CoreException ce) {
			// Records CoreExceptions from directory creation, copying or the final step.
			// OperationCanceledException is unchecked and passes out of export after the finally
			// block.
			recordError(ce);
		}
		finally
		{
			sub.done();
		}
		// Null means no error was recorded. A CoreException from copying or the final step
		// is merged into this status.
		return errorStatus;
	}
	/**
	 *
	 * @param monitor
	 * @param args
	 * @param targetProject
	 * @param kind
	 * @param removeAllProblemsMarkersKey
	 * @param config
	 */
	private void build(IProgressMonitor monitor, Map<String, String> args, IProject targetProject,
		int kind, String removeAllProblemsMarkersKey, String config)
	{
		// Budget of 1200 ticks: 1000 for the build and 100 each for storing and checking markers.
		SubMonitor sub = SubMonitor.convert(monitor, MONITOR_SCALE + MONITOR_SCALE * 2/10);
		// The same args map is reused for every configuration, so this overwrites the previous
		// name, and referenced projects are built with this configuration name too.
		args.put("configName", config);
		try
		{
			ProjectUtils.buildReferencedProjects(monitor, targetProject, kind, args);

			// Set after the referenced builds; from the second configuration on, the "false" value
			// left by the previous call is already in the map when referenced projects build.
			args.put("removeAllProblemsMarkers", removeAllProblemsMarkersKey);
			targetProject.build(kind, TeliumMakeBuilder.BUILDER_ID, args, sub.newChild(MONITOR_SCALE));
			if (monitor.isCanceled())
			{
				throw new OperationCanceledException();
			}
			sub.subTask("Store problem marker");
			// Prefixing comes before the check, so markers reported to the user already show which
			// configuration produced them.
			storeProblemMarkers(config, targetProject);
			sub.worked(MONITOR_SCALE_DIV_BY_10);
			sub.subTask("Check problem marker");
			boolean checkMarkers = checkMarkers(targetProject);
			sub.worked(MONITOR_SCALE_DIV_BY_10);

			if (!checkMarkers) {
					// A status with no child entries is enough to make export stop; the details
					// are in the markers and the console message.
					errorStatus = new MultiStatus (TeliumCorePlugin.getPluginID(), IStatus.ERROR, PROBLEMS_TITLE, null);
			}
		}
		catch (CoreException ce)
		{
			// Errors from the build or from reading markers are merged and do not propagate;
			// export sees the non-null status and breaks.
			recordError(ce);
		}
	}
	/**
	 *
	 * @param stripSymbols
	 * @param projectContentDesc
	 * @param configName
	 * @param monitor
	 * @throws CoreException
	 */
	private void copyLibFile(Object stripSymbols, ITeliumProjectContentDescriptor projectContentDesc, String configName,
			IProgressMonitor monitor) throws CoreException
	{
		SubMonitor sub = SubMonitor.convert(monitor, "Copy library files",
						MONITOR_SCALE * COPY_VALUE / 10);
		IConfigDescriptor configDesc = projectContentDesc.getConfig(configName);
		String binaryName = projectContentDesc.getBinaryName();
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		IPath srcPath = projectContentDesc.getProject().getLocation();
		// Build output is expected in <project>/Bin/<configName>.
		srcPath = srcPath.append("Bin").append(configName); //$NON-NLS-1$
		sub.worked(MONITOR_SCALE_DIV_BY_10);
		// The source file may carry a leading underscore (see getBinaryName), but the destination
		// is always <tmpdir>/<project>/<configName>/<binaryName>.lib, so every configuration's
		// archive has the same file name.
		srcPath = srcPath.append(getBinaryName(stripSymbols, configDesc, binaryName));
		IPath dstPath = tempdir.append(configName);

		sub.subTask("Create Destination directory");
		DirUtils.checkAndCreatePath(dstPath);
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		dstPath = dstPath.append(binaryName + LIB_FILE_EXTENSION);

		sub.subTask("Copy files");
		copyFile(srcPath,dstPath);
		sub.done();
	}
	/**
	 *
	 * @param projectContentDesc
	 * @param monitor
	 * @throws CoreException
	 */
	private void finalExportLibStep(ITeliumProjectContentDescriptor projectContentDesc, IProgressMonitor monitor, String exportPath, OutputStream cos)
			throws CoreException
	{
		SubMonitor sub = SubMonitor.convert(monitor, "Final step",
						MONITOR_SCALE * FINAL_EXPORT / 10);
		sub.subTask("Initialize");
		IProject project = projectContentDesc.getProject();
		TeliumProjectLibItem projectLib = new TeliumProjectLibItem(project, project.getName());
		// The active configuration name is set before the export include directories are read from
		// this item.
		projectLib.setMappedConfigs(projectContentDesc.getActiveConfig().getName());
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		ArrayList<String> alibincs = new ArrayList<String>();
		// Fills alibincs with the relative folder names the includes were copied to, which
		// fillXmlFile then writes to the descriptor.
		resolveAndCopyExportIncs(projectLib,alibincs,sub.newChild(MONITOR_SCALE / 10));

		sub.subTask("Create Xml file.");
		fillXmlFile(projectContentDesc,alibincs,project);
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		sub.subTask("Create Zip file.");
		// Zipping must follow the descriptor write so that .explib is inside the archive, and it
		// must come before removeTempFiles.
		String getlibfilename = zipFiles(projectContentDesc, exportPath);
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		sub.subTask("Clean temporary files");
		removeTempFiles();
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		TeliumMakeBuilderUtils.displayMessageToConsole(cos,"\nExported libs to " +
				getlibfilename + " successfuly !\n", true);
		sub.done();
	}

	/**
	 * Export includes files step
	 *
	 * @param projectLib
	 * @param alibincs
	 * @param monitor
	 * @throws CoreException
	 */
	private void resolveAndCopyExportIncs(TeliumProjectLibItem projectLib, ArrayList<String>  alibincs, IProgressMonitor monitor)
	throws CoreException
	{
		SubMonitor sub = SubMonitor.convert(monitor, "Resolve and copy Exported Includes.",
						MONITOR_SCALE * FINAL_EXPORT / 10);
		sub.subTask("Initialize");

		IPath srcincexppath = null;
		boolean dir_exist = false;
		String expincpath;
		HashMap<String, Integer> hdirexist = new HashMap<String, Integer>();
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		String[] expincs = projectLib.getExpIncDirectories();
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		/* Search if export includes. */
		for(String expinc : expincs){
			// Reset on each pass so the remaining work always matches 100 ticks per export include
			// entry.
			sub.setWorkRemaining(expincs.length * MONITOR_SCALE_DIV_BY_10);

			try
			{
				// Workspace variables in the entry are resolved to a file system path; a failure
				// here ends the whole export with a status naming the unresolved entry.
				expincpath = FileUtils.resolveWSVariables(expinc,FileUtils.WorkspacePathMode.resolverAllMode);
			}
			catch(CoreException ce)
			{
				IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
				MessageFormat.format("Unable to resolve : {0} .", expinc), ce);  //$NON-NLS-1$
				throw new CoreException(status);
			}
			if (expincpath != null)
			{
				File file = new File(expincpath);
				// A path that does not exist, or a directory with no entries, is skipped silently
				// and adds nothing to alibincs.
				if (file.exists())
				{
					File []files = file.listFiles();
					if ( files !=null && files.length !=0)
					{
						dir_exist = true;
						srcincexppath = new Path(expincpath);
						if(dir_exist)
							copyExportIncs(sub.newChild(expincs.length * MONITOR_SCALE_DIV_BY_10),srcincexppath,alibincs,hdirexist);
					}
				}
			}
		}
		monitor.done();
	}

	private void copyFile(IPath srcPath, IPath dstPath) throws CoreException
	{
		try {
			// Wraps an IOException in a CoreException whose message gives both paths, so the
			// failure reaches export's catch and is merged.
			FileUtils.copyFile(srcPath.toFile(),dstPath.toFile());
		} catch (IOException ie) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
			MessageFormat.format("Unable to copy : {0} to {1} .", srcPath.toString(),dstPath.toString()), ie);  //$NON-NLS-1$
			throw new CoreException(status);
		}
	}
	/**
	 *
	 * @param stripSymbols
	 * @param configDesc
	 * @param binaryName
	 * @return the new binary name according to compiler option
	 * @throws CoreException
	 */
	private String getBinaryName(Object stripSymbols, IConfigDescriptor configDesc,
					String binaryName) throws CoreException
	{
		String newBinaryName;
		// The stripSymbols value is compared as the exact string "true"; the underscore name
		// applies only when the configuration's toolchain family is GNU_ARM_FAMILLY.
		if (stripSymbols.equals("true") && configDesc.getToolChain().getFamilly().equals(GNU_ARM_FAMILLY))
		{
			// For binary "mylib" with stripping on a GNU ARM toolchain the source is "_mylib.lib";
			// any other case gives "mylib.lib".
			newBinaryName = "_" + binaryName + LIB_FILE_EXTENSION;
		}
		else
		{
			newBinaryName = binaryName + LIB_FILE_EXTENSION;
		}
		return newBinaryName;
	}

	/**
	 * Removes all temporary library
	 * @throws CoreException
	 */
	private void removeTempFiles() throws CoreException
	{
		// Deletes the whole temporary export folder, including every configuration sub folder, the
		// Inc tree and .explib.
		boolean status_delete_dir = FileUtils.deleteDir(tempdir.toFile());

		if (!status_delete_dir)
		{
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
			MessageFormat.format("Unable to remove the dir :{0} .", tempdir.toString()), null);  //$NON-NLS-1$
			throw new CoreException(status);
		}
	}
	private String zipFiles(ITeliumProjectContentDescriptor projectContentDesc, String exportPath) throws CoreException
	{
		// Archive name is the project name plus .zip under exportPath, so exportPath "/out" and
		// project "MyLib" give "/out/MyLib.zip".
		String getlibfilename = getlibfile(exportPath, projectContentDesc).toString();
		{
			try
			{
				// The entire temporary folder is archived, so the zip holds one folder per
				// configuration, the Inc tree and the .explib descriptor.
				FolderZiper.zipFolder(tempdir.toString(),getlibfilename);
			}
			catch(CoreException ce){
				IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
				MessageFormat.format("ZipFolder Error in : {0} with {1} .", tempdir.toString(),getlibfilename), ce);  //$NON-NLS-1$
				throw new CoreException(status);
			}
		}
		return getlibfilename;
	}
	private File getlibfile(String exportPath, ITeliumProjectContentDescriptor projectContentDesc)
	{
		IPath libpath = new Path(exportPath);
		libpath = libpath.append(projectContentDesc.getName() + EXPORT_ZIP_FILE_EXTENSION);
		return libpath.toFile();
	}

	private void fillXmlFile(ITeliumProjectContentDescriptor projectContentDesc, ArrayList<String> alibincs, IProject project)
	throws CoreException
	{
		ConfigAssociatedToolchainItem[] telEx = getConfigAssociatedToolChain(projectContentDesc);
		File export_xml = tempdir.append(".explib").toFile();  //$NON-NLS-1$
		TeliumExportLibDescriptor teliumExportLib = new TeliumExportLibDescriptor();
		String[] libincs = alibincs.toArray(new String[alibincs.size()]);
		// The descriptor gets the project name, the binary name, one configuration and toolchain
		// pair per selected configuration and the include folder names relative to the temporary
		// folder.
		teliumExportLib.createXmlFile(project.getName(), projectContentDesc.getBinaryName(),telEx,export_xml,libincs);
	}

	private ConfigAssociatedToolchainItem[] getConfigAssociatedToolChain(ITeliumProjectContentDescriptor projectContentDesc)
	throws CoreException{
		int length = selectedConfigs.length;
		// One entry per selected configuration, in the same order as selectedConfigs, pairing its
		// name with its toolchain descriptor ID.
		ConfigAssociatedToolchainItem[] telEx = new ConfigAssociatedToolchainItem[length];
		for(int i = 0; i < length; i++)
		{
			ITeliumConfigDescriptor config = projectContentDesc.getConfig(selectedConfigs[i]);
			telEx[i] = new ConfigAssociatedToolchainItem(selectedConfigs[i],config.getToolChain().getDescriptorID());
		}
		return telEx;
	}
	/**
	 * Copy export includes to a tmp place.
	 * @param monitor
	 * @param srcincexppath
	 * @param alibincs
	 * @param hdirexist
	 * @throws CoreException
	 */
	private void copyExportIncs(IProgressMonitor monitor, IPath srcincexppath, ArrayList<String> alibincs, HashMap<String, Integer> hdirexist)
	throws CoreException
	{

		SubMonitor sub = SubMonitor.convert(monitor, "Copy includes files",
						MONITOR_SCALE * FINAL_EXPORT / 10);
		sub.subTask("Initialize");

		StringBuilder pathname = new StringBuilder(INC_DIR);
		// The destination is Inc/<last segment of the source path>, so two sources ending in the
		// same folder name would collide without the suffix check below.
		pathname.append(File.separator).append(srcincexppath.lastSegment());
		String incdestpath = pathname.toString();
		String dirinc = incdestpath;
		Integer i = 0;
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		/* Check if this path not already here. */
		sub.subTask("Check Path");
		// The check ignores case: sources ending in "include" and then "Include" give Inc/include
		// and Inc/Include_1, and a third gives Inc/Include_2, because the stored counter is raised
		// each time.
		if (hdirexist.containsKey(incdestpath.toUpperCase())){
			i = hdirexist.get(incdestpath.toUpperCase()) + 1;
			dirinc = incdestpath.concat("_").concat(i.toString());
		}
		sub.worked(MONITOR_SCALE_DIV_BY_10);

		sub.subTask("Copy Files");
		IPath dstincexppath = tempdir.append(dirinc);
		try {
			FileUtils.copyIncDir(srcincexppath,dstincexppath);
		} catch (IOException ie) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
			MessageFormat.format("Unable to copy : {0} to {1} .", srcincexppath.toString(),dstincexppath.toString()), ie);  //$NON-NLS-1$
			throw new CoreException(status);
		}
		sub.worked(MONITOR_SCALE * 3 / 10);

		// update list
		sub.subTask("Update list");
		// Stores 0 for a first occurrence, or the suffix number just used, so the next duplicate
		// goes one higher.
		hdirexist.put(incdestpath.toUpperCase(), i);
		// Records the folder actually used, with any suffix, for the descriptor.
		alibincs.add(dirinc);
		sub.done();
	}

	/**
	 * Method that verifies if there are no problem marker after building Telium Project.
	 * It warns user if some markers are detected.
	 *
	 * @param project project to build
	 * @return false if error was encountered
	 * @throws CoreException
	 */
	private boolean checkMarkers(IProject project) throws CoreException
	{
		IMarker[] markers = ProjectUtils.findProblemMarkers(project);

		// Any marker returned by findProblemMarkers fails the export; because earlier
		// configurations stopped the loop if they left markers, the markers found here come from
		// the configuration just built.
		if (markers.length > 0) {
			TeliumMakeBuilderUtils.displayMessageToConsole(getErrorStream(),"\nToo many errors for exporting the lib.\n",true);
			return false;
		}
		else
			return true;
	}
	/**
	 * Store problem markers and surcharge them.
	 * @param config
	 * @param targetProject
	 * @throws CoreException
	 */
	private void storeProblemMarkers(String config, IProject targetProject)
	throws CoreException {
		IMarker[] markers;
		markers = ProjectUtils.findProblemMarkers(targetProject);
		for(IMarker marker : markers)
		{
			// Only markers not seen before are prefixed, so a marker kept from an earlier
			// configuration's build keeps its original prefix.
			if (!vectorMarker.contains(marker))
				surchargeWithConfig(config, marker);
		}
	}
	/**
	 * Add the config name to the message of the marker.
	 * @param config
	 * @param marker
	 * @throws CoreException
	 */
	private void surchargeWithConfig(String config, IMarker marker)
	throws CoreException {
			// Added to the vector before the message changes, so the same marker is never prefixed
			// twice.
			vectorMarker.add(marker);
			// A marker message "undefined symbol" from configuration Debug becomes "[Debug]
			// undefined symbol".
			StringBuilder description = new StringBuilder("[").append(config).append("] ").
							append(marker.getAttribute(IMarker.MESSAGE));
			marker.setAttribute(IMarker.MESSAGE, description.toString());
	}
	/**
	 * Save error encountered during exportation.
	 * @param error
	 */
	private void recordError(CoreException error)
	{
		if(errorStatus == null)
		{
			// The first error creates the MultiStatus with that exception as cause; it is also
			// merged below so its status appears as a child, and later errors are merged into the
			// same status.
			errorStatus = new MultiStatus (TeliumCorePlugin.getPluginID(), IStatus.ERROR, PROBLEMS_TITLE, error);
		}
		errorStatus.merge(error.getStatus());
	}

	private OutputStream getOutPutStream()
	{
		if(consoleCDT)
		{
			console = CCorePlugin.getDefault().getConsole();
			// The CDT console is started for the exported project before its stream is requested.
			console.start(teliumProject.getProject());
		}
		OutputStream cos = null;

		try
		{
			if(consoleCDT) {
				cos = console.getOutputStream();
			}
			else {
				cos = System.out;
			}
		}
		catch(CoreException ce) {
			// If the console stream cannot be obtained the failure is only logged and null is
			// returned to export.
			CCorePlugin.log(ce);
		}
		return cos;
	}

	private OutputStream getErrorStream() throws CoreException
	{
		if(consoleCDT) {
			// Uses the console started in getOutPutStream, so it depends on that method having run
			// first.
			return console.getErrorStream();
		}
		else {
			return System.err;
		}
	}

}
