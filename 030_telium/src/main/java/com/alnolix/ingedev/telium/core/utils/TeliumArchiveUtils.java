/*
 * Builds zip or tar archives from the files of a project folder and decides when they must be
 * rebuilt. getDirectoryToArchiveContainer resolves the source folder and getFilesToArchive lists
 * its files in sorted order. checkArchiveDependencies records each file's path and modification
 * time, plus the modifier name, in an Obj/<name>.d file, and isArchiveNeedsToBeGenerated compares
 * that file's date with the archive's. createArchiveFile writes the archive and reports failures
 * both to a MultiStatus and to one static message read back by getArchiveGenerationMessage.
 * Archive modifiers come from an extension point and can redirect which folder later calls
 * archive.
 */
package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.generic.core.utils.ToolsUtils;
import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;
import com.alnolix.ingedev.telium.core.ITeliumArchiveModifier;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.NullArchiveModifier;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.core.make.TeliumMakeBuilderUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

public class TeliumArchiveUtils {
	
	/**
	 * Simple id of the extension point; getTeliumArchiveModifiers looks it up under the
	 * com.alnolix.ingedev.telium.core namespace.
	 */
	private static final String ARCHIVE_MODIFIER_EXTENSION_POINT_ID = "archiveModifier";
	
	// Available archive's type
	public static final int ZIP_ARCHIVE_TYPE = 0;
	/**
	 * Every archiveType other than ZIP_ARCHIVE_TYPE is handled as tar by the methods below.
	 */
	public static final int TAR_ARCHIVE_TYPE = 1;
		
	/**
	 * One value shared by all callers. createArchiveFile resets it at the start of each call and
	 * leaves it empty on success, so it only ever describes the most recent call.
	 */
	private static String archiveGenerationMessage = "";
	
	/**
	 * Builds the dependency text for the archive and asks TeliumManageFileContent whether
	 * Obj/<name>.d already holds the same text. It returns true when they differ, rewriting the .d
	 * file only if createDepFile is set, and false when nothing changed. A change in the file
	 * list, in any file's modification time or in the modifier name therefore counts as a change.
	 */
	public static boolean checkArchiveDependencies(int archiveType, ITeliumArchiveItem archiveFileItem, boolean createDepFile) throws CoreException {
		
		// Create dependencies (.d) file name
		String dependenciesFileName = new File(archiveFileItem.getName()).getName();
		// Only the extension is swapped. For example, 'out/pack.zip' gives 'pack.d'. Because
		// replace acts on every occurrence, 'a.zip.zip' becomes 'a.d.d'.
		if (archiveType == ZIP_ARCHIVE_TYPE)
			dependenciesFileName = dependenciesFileName.replace(".zip", ".d");
		else
			dependenciesFileName = dependenciesFileName.replace(".tar", ".d");
		
		// This project-relative path is the same Obj/<name>.d location that
		// isArchiveNeedsToBeGenerated reads back.
		IPath archiveDepFile = new Path("Obj").append(dependenciesFileName);
		
		// Create dependencies (.d) file content
		StringBuilder fileContent = new StringBuilder();
		SortedMap<String, String> filesToArchive = getFilesToArchive(archiveFileItem);
		// Values are absolute paths taken in the map's key order, so the same files always produce
		// the same text. Each line has the form 'path;millis', and File.lastModified gives 0 for a
		// file that no longer exists.
		for (String filesAbsolutePath : filesToArchive.values().toArray(new String[filesToArchive.values().size()])) {
			// files paths list
			fileContent.append(filesAbsolutePath).append(';');
			
			// files last modify date list
			long lastModified = new File(filesAbsolutePath).lastModified();
			fileContent.append(lastModified).append(ICommonConstants.LINE_SEPARATOR);
		}
		// The modifier name closes the text without a trailing separator, so picking another
		// modifier also makes the content differ.
		fileContent.append(archiveFileItem.getArchiveModifierName());
		
		// Create an instance of the file's manager
		TeliumManageFileContent manageFileContent = new TeliumManageFileContent(archiveFileItem.getArchiveProject());
		
		if (!manageFileContent.isSameFileContent(archiveDepFile, fileContent.toString())) {
			if(createDepFile) {					
				BufferedWriter bw = null;
				try {
					// The relative Obj path is made absolute under the archive project's location
					// so that java.io can write to it. The false argument overwrites the file
					// instead of appending to it.
					IPath archiveDepFileFullPath = archiveFileItem.getArchiveProject().getLocation().append(archiveDepFile);
					bw = new BufferedWriter(new FileWriter(archiveDepFileFullPath.toFile(), false));
					bw.write(fileContent.toString());
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} finally {
					try {
						if (bw != null) bw.close();
					} catch (IOException ioe) {}				
				}
			}
			// True is returned even when createDepFile is false or the write failed, so callers
			// can test for changes without touching the .d file.
			return true;
		}	
			
		return false;	
	}
	
	/**
	 * Writes every file from getFilesToArchive into a zip or tar at the item's name under the
	 * archive project, naming each entry by its relative path. It returns true only when at least
	 * one file was written and the monitor was not cancelled. Otherwise it adds a status to
	 * multiStatus, sets archiveGenerationMessage and returns false. The status is ERROR for an
	 * exception or a cancel, and WARNING for an empty folder.
	 */
	public static boolean createArchiveFile(int archiveType, String archiveFileNameToDisplay, ITeliumArchiveItem archiveFileItem, MultiStatus multiStatus, IProgressMonitor monitor) {
		
		// Intialise
		byte[] buf = new byte[1024];
		boolean isMonitorCanceled = false;
		boolean isFileGenerated = false;
		archiveGenerationMessage = "";
		IProject archiveProject = archiveFileItem.getArchiveProject();

		// Absolute path of the archive: the project location followed by the item name.
		String archiveFilePath = archiveProject.getLocation().append(archiveFileItem.getName()).toString();

		try {
			
			// List of files to be put in Zip file indexed by "relative path to folder"
			SortedMap<String, String> filesToArchive = getFilesToArchive(archiveFileItem);
			
			// sub-progress bar
			SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 100);
			// An empty folder skips writing altogether, so no archive file is created and the
			// method ends in the WARNING branch below.
			if (filesToArchive.size() != 0) {
				
				if (archiveType == ZIP_ARCHIVE_TYPE) {

					// Create the Zip file
					ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archiveFilePath));
					
					// The keys come from a TreeMap, so entries are written in ascending
					// relative-path order with one work unit per file.
					Collection<String> filesPathRelativeToFolder = filesToArchive.keySet();
					subMonitor.beginTask("", filesPathRelativeToFolder.size());
					
					// Compress the files
					for (String filePathRelativeToFolder : filesPathRelativeToFolder) {
						
						subMonitor.subTask(archiveFileNameToDisplay + ": adding file '" + filePathRelativeToFolder + "'...");
						FileInputStream in = new FileInputStream(filesToArchive.get(filePathRelativeToFolder));
						
						// Add ZIP entry to output stream.
						out.putNextEntry(new ZipEntry(filePathRelativeToFolder));
						
						// Transfer bytes from the file to the ZIP file
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
							
							//monitor process status;
							isMonitorCanceled = monitor.isCanceled();
							// A cancel in the middle of a file stops the copy, but the entry is
							// still closed; the check after it then ends the file loop, and the
							// partial archive is deleted further down.
							if (isMonitorCanceled) {
								break;
							}
						}
						
						// Complete the entry
						out.closeEntry();
						in.close();
						
						//monitor process status;
						isMonitorCanceled = monitor.isCanceled();
						if (isMonitorCanceled) {
							break;
						}
						
						// A unit of work is counted only after a file has been copied completely.
						subMonitor.worked(1);
					}
					
					// Complete the ZIP file
					out.close();
					
				} else {
					
					// Creat the TAR file
					TarOutputStream out = new TarOutputStream(new FileOutputStream(archiveFilePath));
					
					Collection<String> filesPathRelativeToFolder = filesToArchive.keySet();
					subMonitor.beginTask("", filesPathRelativeToFolder.size());
					
					// Add the files
					for (String filePathRelativeToFolder : filesPathRelativeToFolder) {
						
						subMonitor.subTask(archiveFileNameToDisplay + ": adding file '" + filePathRelativeToFolder + "'...");
						FileInputStream in = new FileInputStream(filesToArchive.get(filePathRelativeToFolder));
						
						// Add TAR entry to output stream.
						TarEntry entry = new TarEntry(filePathRelativeToFolder); 
						// The size is taken from the file length before any byte is copied,
						// because the entry is handed to putNextEntry ahead of its data.
						entry.setSize(new File(filesToArchive.get(filePathRelativeToFolder)).length());
						out.putNextEntry(entry);
						
						// Transfer bytes from the file to the TAR file
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
							
							//monitor process status;
							isMonitorCanceled = monitor.isCanceled();
							if (isMonitorCanceled) {
								break;
							}
						}
						
						// Complete the entry
						out.closeEntry();
						in.close();
						
						//monitor process status;
						isMonitorCanceled = monitor.isCanceled();
						if (isMonitorCanceled) {
							break;
						}
						
						subMonitor.worked(1);
					}
		
					// Complete the TAR file
					out.close();
				}
				
				// This point is reached only without an exception, so a cancel is the only way
				// files were processed yet isFileGenerated stays false.
				if (!isMonitorCanceled) {
					isFileGenerated = true;
				}
			
			} else {
				// One unit is still reported so that the sub-progress reaches its end.
				subMonitor.beginTask("", 1);
				subMonitor.subTask(archiveFileNameToDisplay + ": no file to be added!");
				subMonitor.worked(1);
			}
			
		} catch (IOException ioe) {			
			// Both exception branches return here, before the clean-up below, which only handles
			// the cancel and empty cases.
			String resultMessage = archiveFileNameToDisplay + " file generation failed: " + ioe.getMessage(); 
			IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR, resultMessage + " ('" + archiveProject.getName() + "' project)", null);
			multiStatus.add(status);
			archiveGenerationMessage = ICommonConstants.LINE_SEPARATOR + resultMessage;	
			return false;
		
		} catch (CoreException ce) {				
			String resultMessage = archiveFileNameToDisplay + " file generation failed: " + ce.getMessage(); 
			IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR, resultMessage + " ('" + archiveProject.getName() + "' project)", null);
			multiStatus.add(status);
			archiveGenerationMessage = ICommonConstants.LINE_SEPARATOR + resultMessage;
			return false;
		}
		
		if (!isFileGenerated) {
			String resultMessage; 
			IStatus status;
			// isMonitorCanceled is set only inside the copy loops, so a false value here means the
			// folder had no files.
			if (isMonitorCanceled) {
				resultMessage = archiveFileNameToDisplay + " file generation aborted."; 
				status = TeliumCorePlugin.makeStatus(IStatus.ERROR, resultMessage + " ('" + archiveProject.getName() + "' project)", null);
				
				// We must delete archive in the case where the process has been aborted.
				File archiveFileToDelete = new File(archiveFilePath);
				if (archiveFileToDelete.exists()) {
					archiveFileToDelete.delete();
				}
				
			} else {
				resultMessage = archiveFileNameToDisplay + " file generation failed: archive file must have at least one file."; 
				status = TeliumCorePlugin.makeStatus(IStatus.WARNING, resultMessage + " ('" + archiveProject.getName() + "' project)", null);
			}
			multiStatus.add(status);
			archiveGenerationMessage = ICommonConstants.LINE_SEPARATOR + resultMessage;	
			return false;
				
		} else {
			return true;
		}
	}	
	
	/**
	 * Returns the text left by the most recent createArchiveFile call. It is empty after a
	 * success; otherwise it is a line separator followed by the failure message.
	 */
	public static String getArchiveGenerationMessage() {
		return archiveGenerationMessage;
	}

	/**
	 * Keys are paths relative to the archived folder and values are absolute paths, as the callers
	 * above use them. The TreeMap keeps the keys sorted.
	 */
	public static SortedMap<String, String> getFilesToArchive(ITeliumArchiveItem archiveFileItem) throws CoreException {
		// List of files to be put in Zip/Tar file indexed by "relative path to folder"
		SortedMap<String, String> filesToArchive = new TreeMap<String, String>();
		FileUtils.getFolderFiles(getDirectoryToArchiveContainer(archiveFileItem), filesToArchive);
		return filesToArchive;
	}
	
	/**
	 * Returns true when the archive or its .d file has a date of 0, or when the .d file is newer
	 * than the archive. For example, a .d file dated 2000 and an archive dated 1500 means a
	 * rebuild, while equal dates mean the archive is up to date.
	 */
	public static boolean isArchiveNeedsToBeGenerated(int archiveType, ITeliumArchiveItem archiveFileItem) throws CoreException {
		
		// Create dependencies (.d) file name
		String dependenciesFileName = new File(archiveFileItem.getName()).getName();
		// This name derivation matches checkArchiveDependencies, so both methods address the same
		// .d file.
		if (archiveType == ZIP_ARCHIVE_TYPE)
			dependenciesFileName = dependenciesFileName.replace(".zip", ".d");
		else
			dependenciesFileName = dependenciesFileName.replace(".tar", ".d");
		
		// archive project content descriptor
		ITeliumProjectContentDescriptor projectContentDesc = TeliumCorePlugin.getTeliumProject(archiveFileItem.getArchiveProject()).getDescriptor().getProjectContent();
				
		// dependencies (.d) file last modification date
		String archiveDepFileLocation = projectContentDesc.getProject().getLocation().append("Obj").append(dependenciesFileName).toOSString();
		long archiveDepFileLastModifiedDate = FileUtils.getFileLastModifiedDate(archiveDepFileLocation);
		
		// generated archive date
		String archiveFileLocation = projectContentDesc.getProject().getLocation().append(archiveFileItem.getName()).toOSString();
		long archiveFileLastModifiedDate = FileUtils.getFileLastModifiedDate(archiveFileLocation);
		
		if ((archiveFileLastModifiedDate == 0) || (archiveDepFileLastModifiedDate == 0) || (archiveDepFileLastModifiedDate > archiveFileLastModifiedDate)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Instantiates the class attribute of each configuration element contributed to the extension
	 * point, so each call returns new objects. Elements whose class fails to load are logged and
	 * skipped, and an absent extension point gives an empty list.
	 */
	public static ArrayList<ITeliumArchiveModifier> getTeliumArchiveModifiers() {
		
		ArrayList<ITeliumArchiveModifier> archiveModifiers = new ArrayList<ITeliumArchiveModifier>();
		
		// determines extensions implementing this extension point
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.alnolix.ingedev.telium.core", ARCHIVE_MODIFIER_EXTENSION_POINT_ID);
		if (extensionPoint != null) {
			// evaluates the contribution of each extension implementing this extension point
			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension extension : extensions) {
				IConfigurationElement[] configElements = extension.getConfigurationElements();
				for (IConfigurationElement configElement : configElements) {
					try {
						ITeliumArchiveModifier archiveModifier = (ITeliumArchiveModifier) configElement.createExecutableExtension("class");  //$NON-NLS-1$
						archiveModifiers.add(archiveModifier);
					} catch (CoreException e) {
						TeliumCorePlugin.log(e.getMessage());
					}
				}
			}
			
			return archiveModifiers;
		}
		
		return archiveModifiers;
	}

	/**
	 * Returns the first modifier whose name matches exactly and case-sensitively. When none
	 * matches, it returns a NullArchiveModifier instead of null.
	 */
	public static ITeliumArchiveModifier getTeliumArchiveModifierByName(String name) {
		
		ITeliumArchiveModifier foundArchiveModifier = new NullArchiveModifier();
		
		ArrayList<ITeliumArchiveModifier> archiveModifiers = getTeliumArchiveModifiers();
		if (archiveModifiers != null) {
			for (ITeliumArchiveModifier archiveModifier : archiveModifiers) {
				if (archiveModifier.getName().equals(name)) {
					foundArchiveModifier = archiveModifier;
					break;
				}
			}
		}		
	
		return foundArchiveModifier;
	}
	
	/**
	 * Returns a 1-based position: the first modifier with the given name gives 1, the second gives
	 * 2. When nothing matches, the result is the list size plus 1; for example, 3 modifiers and an
	 * unknown name give 4. The list is never null, so 0 is never returned.
	 */
	public static int getTeliumArchiveModifierIndexByName(String name) {
		
		int index = 0;
		ArrayList<ITeliumArchiveModifier> archiveModifiers = getTeliumArchiveModifiers();
		if (archiveModifiers != null) {
			index++;
			for (ITeliumArchiveModifier archiveModifier : archiveModifiers) {
				if (archiveModifier.getName().equals(name)) {
					break;
				}
				index++;
			}
		}		
	
		return index;	
	}
	
	/**
	 * An empty directory location means the whole directory project; any other value is a folder
	 * path inside that project. The folder handle is returned whether or not the folder exists.
	 */
	public static IContainer getDirectoryToArchiveContainer(ITeliumArchiveItem archiveFileItem) {
        IContainer directoryToArchive;
        IProject directoryProject = archiveFileItem.getDirectoryProject();
        String directoryLocation = archiveFileItem.getDirectoryLocation();
        if (directoryLocation.length() == 0) {
        	directoryToArchive = directoryProject;
        } else {
        	directoryToArchive = directoryProject.getFolder(directoryLocation);
        }
        
        return directoryToArchive;
	}
	
	/**
	 * Keeps the last path segment and removes every '.tar' in it, so 'out/pack.tar' gives 'pack'.
	 * A '.zip' name keeps its extension.
	 */
	public static String extractArchiveNameWithoutExtension(String archiveName) {
		
		IPath archiveNamePath = new Path(archiveName);
		archiveName = archiveNamePath.lastSegment().replace(".tar", "");
		
		return archiveName;
	}
	
	/**
	 * Runs the modifier on the folder to archive and announces the run on stdout. If the
	 * modifier's status is not OK, each simple status message is printed to stderr and the method
	 * returns false without adding to multiStatus. A CoreException is added to multiStatus,
	 * printed, and also gives false. On success, a different folder returned by the modifier
	 * becomes the item's new directory, so later archiving uses the modified content.
	 */
	public static boolean runArchiveModifierProcess(String archiveFileNameToDisplay, IProject project, ITeliumArchiveModifier archiveModifier, ITeliumArchiveItem archiveFile, 
												    MultiStatus multiStatus, IProgressMonitor monitor, OutputStream stdout, OutputStream stderr) throws CoreException {

		TeliumMakeBuilderUtils.displayMessageToConsole(stdout, ICommonConstants.LINE_SEPARATOR, false);		
		TeliumMakeBuilderUtils.displayMessageToConsole(stdout, archiveFileNameToDisplay + ": '" + archiveModifier.getName() + "' archive modifier running in progress...", false);

		ITeliumProject teliumProj = TeliumCorePlugin.getTeliumProject(project);
		try {
			IContainer container = archiveModifier.performAction(TeliumArchiveUtils.getDirectoryToArchiveContainer(archiveFile), archiveFile.getName(), teliumProj, stdout, stderr, true, monitor);
			MultiStatus archiveModifierMultiStatus = archiveModifier.getMultiStatus();
			if (!archiveModifierMultiStatus.isOK()) {
				StringBuilder consoleMessage = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
				String archiveModifierLogMessage;
				for (IStatus archiveModifierStatus : ToolsUtils.getSimpleStatusList(archiveModifierMultiStatus)) {
					archiveModifierLogMessage = archiveModifierStatus.getMessage();
					consoleMessage.append(archiveModifierLogMessage).append(ICommonConstants.LINE_SEPARATOR).toString();
				}
				
				// Display in error console
				TeliumMakeBuilderUtils.displayMessageToConsole(stderr, consoleMessage.toString(), false);
				return false;
				
			} else if (!container.equals(TeliumArchiveUtils.getDirectoryToArchiveContainer(archiveFile)) && (container instanceof IFolder)) {
				// The new folder is recorded against the project passed in, while the folder's
				// location is derived from its own full path.
				archiveFile.setDirectoryProject(teliumProj.getProject());
				IPath newFolderPath = ((IFolder) container).getFullPath();
				String newDirectoryLocation = "";
				// A full path starts with the project name, so '/proj/Obj/mod' becomes 'Obj/mod'.
				// A single-segment path would leave the empty location, which means the whole
				// project.
				if (newFolderPath.segmentCount() > 1) {
					newDirectoryLocation = newFolderPath.removeFirstSegments(1).toString();
				}
				archiveFile.setDirectoryLocation(newDirectoryLocation);
			}
			
			return true;
			
		} catch (CoreException ce) {
			StringBuilder errorMessage = new StringBuilder(ce.getMessage());
			IStatus status = TeliumCorePlugin.makeStatus(IStatus.ERROR, errorMessage.toString(), null);
			multiStatus.add(status);
			
			StringBuilder consoleMessage = new StringBuilder(ICommonConstants.LINE_SEPARATOR);
			consoleMessage.append(errorMessage);
			consoleMessage.append(ICommonConstants.LINE_SEPARATOR);
	
			// Display in error console
			TeliumMakeBuilderUtils.displayMessageToConsole(stderr, consoleMessage.toString(), false);
			return false;
		}
	}
	
	/**
	 * Resolves the project by name in the workspace, obtaining the handle whether or not the
	 * project exists, then asks its Telium descriptor for the archive with that name.
	 */
	public static ITeliumArchiveItem getArchiveItem(String archiveProjectName, String archiveName) throws CoreException {
		
		// project where the archive is generated
		IProject archiveProject = ResourcesPlugin.getWorkspace().getRoot().getProject(archiveProjectName);
		
		// archive specific data
		ITeliumProjectContentDescriptor archiveProjectContentDesc = TeliumCorePlugin.getTeliumProject(archiveProject).getDescriptor().getProjectContent();
		ITeliumArchiveItem archiveFile = archiveProjectContentDesc.getArchiveFile(archiveName);
		
		return archiveFile;
	}
}
