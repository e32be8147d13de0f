package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.LinkedFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * The Class TeliumFileUtils.
 * This class is used to manage files content in a Telium project.
 * 
 */
public class TeliumFileUtils {
	/** The Constant WORKSPACELOC_VAR. */
	public static final String WORKSPACELOC_VAR = "workspace_loc"; //$NON-NLS-1$

	/**
	 * Gets a linked file for a descriptor from its path and name. If the file
	 * is in the workspace, the returned LinkedFile holds the path relative to
	 * its project and the name of that project. Otherwise, if the file exists,
	 * a linked IFile is created in the ".links/filesLinks" folder of the
	 * project and the LinkedFile holds its project relative path and an empty
	 * parent project; if it does not exist, the LinkedFile holds the absolute
	 * path of the file and an empty parent project.
	 * 
	 * @param filePathAndName
	 *            the file path and name
	 * @param teliumProject
	 *            the current Telium project object
	 * 
	 * @return the linked file for descriptor
	 * 
	 * @throws CoreException
	 *             the core exception
	 */
	public static LinkedFile getLinkedFileForDescriptor(String filePathAndName, ITeliumProject teliumProject)
			throws CoreException {

		// A relative path is resolved against the process working directory.
		String fullPath = new File(filePathAndName).getAbsolutePath();

		LinkedFile linkedFile;

		// Retrieves the IFile for the specified path
		IFile testFileInWorkspace = ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(new Path(fullPath));

		// If the file is not a ws file, create a linked file (in a virtual
		// folder)
		if (testFileInWorkspace == null) {

			// Defines and creates folders
			IFolder systemLinksFolder = teliumProject.getProject().getFolder(
					".links"); //$NON-NLS-1$
			// Missing folders are created; existing ones are marked derived again on every call.
			if (!systemLinksFolder.exists()) {
				FileUtils.createDirIgnoreCase(systemLinksFolder, true);
			} else {
				systemLinksFolder.setDerived(true, null);
			}

			IFolder filesLinksFolder = teliumProject.getProject().getFolder(
					".links/filesLinks"); //$NON-NLS-1$
			if (!filesLinksFolder.exists()) {
				FileUtils.createDirIgnoreCase(filesLinksFolder, true);
			} else {
				filesLinksFolder.setDerived(true, null);
			}

			File extFile = new File(fullPath);

			IFile workspaceFile = null;

			// Gets the relative path of the virtual folder
			// relative to the parent
			String relativeVirtualFolder = filesLinksFolder.getLocation().makeRelativeTo(
					teliumProject.getProject().getLocation()).toString();

			// Only an existing regular file gets a link. A directory or a missing path is kept as
			// an absolute path with an empty parent project.
			if (extFile.isFile()) {
				workspaceFile = teliumProject.createLinkedFile(extFile, false, relativeVirtualFolder);
				linkedFile = (new LinkedFile(workspaceFile.getProjectRelativePath().toString(),
						""));
			} else {
				linkedFile = (new LinkedFile(extFile.getAbsolutePath(), ""));
			}
		} else {
			// The file is in a project
			linkedFile = (new LinkedFile(testFileInWorkspace.getProjectRelativePath().toString(),
					testFileInWorkspace.getProject().getName()));
		}

		return linkedFile;
	}

	/**
	 * Returns the full path of the defined file. If the file is located in the
	 * ".links/filesLinks" folder of the project, returns the location of the
	 * linked file. Otherwise, if the parent project is defined, returns the
	 * path relative to the parent project location, else returns the file
	 * location as is.
	 * 
	 * <p>
	 * All "\" characters of the file location are replaced by "/".
	 * </p>
	 * 
	 * @param fileLocation
	 *            the file location
	 * @param parentProject
	 *            the parent project
	 * @param project
	 *            the associated project
	 * 
	 * @return the resolved file full path
	 */
	public static IPath getResolvedFileFullPath(String fileLocation, IProject parentProject, IProject project) {
		String fileFullPath;

		// Use "/" as separator
		fileLocation = fileLocation.replace('\\', '/');

		fileFullPath = fileLocation;

		// if the fileLocation is in the links folder, retrieve the real
		// location of the linked file
		if (fileLocation.contains(".links/filesLinks")) { //$NON-NLS-1$
			// get the folder of the link
			IFolder filesLinksFolder = project.getFolder(".links/filesLinks"); //$NON-NLS-1$

			if (filesLinksFolder.exists()) {
				// Every occurrence of the marker is removed, and the remainder is looked up below
				// the filesLinks folder.
				String filePath = fileLocation.replace(
						".links/filesLinks", ""); //$NON-NLS-1$ //$NON-NLS-2$

				IResource resource = filesLinksFolder.findMember(filePath);

				// Only a linked file resolves to its target location; otherwise the location is
				// returned unchanged.
				if (resource != null && resource.getType() == IResource.FILE && resource.isLinked()) {
					// Gets the OS dependant file full path
					fileFullPath = resource.getLocation().toString();
				}
			}

		} else if (parentProject != null) {
			// retrieve the fileLocation relative to the parentProject
			fileFullPath = parentProject.getLocation().append(fileLocation).toString();

		}
		return new Path(fileFullPath);
	}

	/**
	 * Returns a path relative to root workspace path if the path is a workspace
	 * file. If the path is located in the toolchain of the active config of the
	 * Telium project, it is first made relative to the toolchain root location
	 * variable.
	 * 
	 * @param path
	 *            the path to check
	 * @param workspacePathMode
	 *            the workspace path mode
	 * @param teliumProject
	 *            the Telium project, may be null
	 * 
	 * @return the string
	 * 
	 * @throws CoreException
	 *             the core exception
	 */
	public static String makePathWSProjectRelative(String path, FileUtils.WorkspacePathMode workspacePathMode,
			ITeliumProject teliumProject) throws CoreException {

		// Check if project is a Telium one
		if (teliumProject != null) {

			ITeliumProjectDescriptor projectDescr = teliumProject.getDescriptor();

			// Requires the active config to have a toolchain whenever teliumProject is not null.
			IToolChain toolChain = projectDescr.getProjectContent().getActiveConfig().getToolChain();

			// Get the location for Arm Gnu Tool chain by calling the current
			// Telium binary path provider
			String toolChainLocation = TeliumBinPlugin.getTeliumBinPathProvider(toolChain.getDescriptorID())
					.getGnuArmToolChainPath();

			IPath toolChainPath = new Path(toolChainLocation);

			// Check if toolchain path is prefix of the path
			if (toolChainPath.isPrefixOf(new Path(path))) {

				// Make the path location relative to toolchain locations
				path = "${appli_current_config_toolchain_root_location:" //$NON-NLS-1$
						+ path.replace(File.separator, "/").substring(toolChainPath.toString().length()) //$NON-NLS-1$
						+ "}"; //$NON-NLS-1$
			}
		}
		// Applied whether or not the toolchain variable was substituted above.
		path = FileUtils.makePathWSProjectRelative(path, workspacePathMode);

		return path;

	}

	/**
	 * Number of bytes readFile always returns, whatever the length of the file.
	 */
	final static int SAT_HEADER_SIZE = 224;
	/**
	 * Write the given buffer in the file specified by the given path.
	 * If the file doesn't currently exists, it is created.
	 * If the file already exists, the buffer is appended to the file's current content.
	 *
	 * @param fileLocation the file path.<br>
	 * 					Ex : '/user/data/out.txt'.
	 * @param buffer : the buffer to be wrote in the file.
	 */
	public static void writeAppendFile(IPath fileLocation, byte [] buffer) {
		File file = fileLocation.toFile();
		FileOutputStream fos;
		try {
			// The true flag opens the file in append mode, so existing content is kept and the
			// buffer goes at the end.
			fos = new FileOutputStream(file, true);
			fos.write(buffer);
			fos.close();
		} catch (FileNotFoundException e) {
			System.out.println("FileNotFoundException : " + e);
		} catch (IOException ioe) {
			System.out.println("IOException : " + ioe);
		}
	}

	/**
	 * Read the SAT header (first SAT_HEADER_SIZE bytes) of the given file.
	 * Errors are ignored; unread bytes are left to zero.
	 */
	public static byte [] readFile(IPath inputFileName) {
		File file = inputFileName.toFile();
		byte [] result = new byte [SAT_HEADER_SIZE];

		try {
		InputStream input = null;

			try {
				int totalBytesRead = 0;
				input = new BufferedInputStream(new FileInputStream(file));

				// A single read may return fewer bytes than asked, so reading loops until the
				// header is full. A shorter file ends at -1, leaving the remaining bytes zero.
				while (totalBytesRead < result.length){
					int bytesRemaining = result.length - totalBytesRead;
					//input.read() returns -1, 0, or more :
					int bytesRead = input.read(result, totalBytesRead, bytesRemaining);
					if (bytesRead > 0){
						totalBytesRead = totalBytesRead + bytesRead;
					} else if (bytesRead < 0) {
						break;
					}
				}
			}
			finally {
				if (input != null) {
					input.close();
				}
			}
		}
		catch (FileNotFoundException ex) {
		}
		catch (IOException ex){
		}
		return result;
	}
}
