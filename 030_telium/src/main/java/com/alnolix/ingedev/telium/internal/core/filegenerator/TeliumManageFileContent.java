package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Class used to manage the access to file content.
 * 
 */
public class TeliumManageFileContent {

	/** Current project **/
	private IProject project = null;

	/**
	 * Default constructor.
	 * 
	 * @param project current project
	 */
	public TeliumManageFileContent(IProject project) {
		// Only the instance methods use the project; the static helpers work without it.
		this.project = project;
	}

	/**
	 * Get the template file InputStream from the current plugin template file
	 * folder and from the file name passed in parameter.
	 * 
	 * @param templateFileName	the template file name
	 * 
	 * @return the template file InputStream
	 * 
	 * @throws CoreException
	 */
	public static InputStream getTemplateFileInputStream(String templateFileName) throws CoreException {
		// Reads from this core plugin's bundle. Pass another Plugin to read that plugin's
		// templates.
		return getTemplateFileInputStream(TeliumCorePlugin.getDefault(), templateFileName);
	}

	/**
	 * Get the plugin file InputStream from the specified plugin template file
	 * folder and from the file name passed in parameter.
	 * 
	 * @param plugin	the plugin which uses template file
	 * @param fileName	the file name
	 * 
	 * @return the plugin file InputStream
	 * 
	 * @throws CoreException
	 */
	public static InputStream getTemplateFileInputStream(Plugin plugin, String fileName) throws CoreException {
		// create the path for the file
		Path path = new Path("templates/" + fileName);

		// find the bundle for this plug-in and get the file from it
		Bundle bundle = plugin.getBundle();
		// Templates are looked up under "templates/" inside the bundle. FileLocator.find returns
		// null for an absent entry, hence the check below.
		URL fileURL = FileLocator.find(bundle, path, null);

		// Check if the template file URL is valid
		if (fileURL == null) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot find template file '" + path + "'.", null);
			throw new CoreException(status);
		}

		// get an InputStream from the URL
		try {
			// The caller owns the returned stream and must close it.
			return fileURL.openConnection().getInputStream();
		} catch (IOException ioe) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, ioe.getMessage() + ": Cannot get template file '" + path + "' content.", ioe);
			throw new CoreException(status);
		}
	}

	/**
	 * Get the file BufferedReader from the specified plugin template file
	 * folder and from the file name passed in parameter.
	 * 
	 * @param plugin			the plugin which uses template file
	 * @param templateFileName	the template file name
	 * 
	 * @return the template file as BufferedReader
	 * 
	 * @throws CoreException
	 */
	private static BufferedReader getTemplateFileReader(Plugin plugin, String templateFileName) throws CoreException {
		// return the template file BufferedReader
		return new BufferedReader(new InputStreamReader(getTemplateFileInputStream(plugin, templateFileName)));
	}

	/**
	 * Get the plugin file size from the specified plugin template file
	 * folder and from the file name passed in parameter.
	 * 
	 * @param plugin			the plugin which uses template file
	 * @param fileName			the file name
	 * 
	 * @return the plugin file size
	 * 
	 * @throws CoreException
	 */
	private static int getTemplateFileSize(Plugin plugin, String fileName) throws CoreException {
		// get the size from the template file
		try {
			// The size is what available() reports on a freshly opened stream, and it is taken as
			// the whole length.
			InputStream templateFileStream = getTemplateFileInputStream(plugin, fileName);
			return templateFileStream.available();
		} catch (IOException ioe) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, ioe.getMessage() + ": Cannot get template file '" + fileName + "' size.", ioe);
			throw new CoreException(status);
		}
	}

	/**
	 * Get the template file size from the current plugin template file
	 * folder and from the file name passed in parameter.
	 * 
	 * @param templateFileName	the template file name
	 * 
	 * @return the template file size
	 * 
	 * @throws CoreException
	 */
	public static int getTemplateFileSize(String templateFileName) throws CoreException {

		return getTemplateFileSize(TeliumCorePlugin.getDefault(), templateFileName);
	}

	/**
	 * Get the file size.
	 * 
	 * @param plugin of the file
	 * @param fileType	file type, if 0, it is a template file
	 * 					and a project file otherwise
	 * @param projectPath	the path of the file (valid for a project file)
	 * @param fileName			the file name
	 * 
	 * @return file size
	 * 
	 * @throws CoreException
	 */
	public static int getFileSize(Plugin plugin, int fileType, IPath projectPath, String fileName) throws CoreException {
		int fileSize = 0;

		// get the file size depending of the file type
		if (fileType == 0) {
			StringBuilder path = new StringBuilder(fileName);
			fileSize = getTemplateFileSize(plugin, path.toString());
		} else {
			StringBuilder path = new StringBuilder(projectPath.toString()).append(StringConstants.FILE_SEPARATOR).append(fileName);

			// open the file and read the file size
			File file = new File(path.toString());
			// File.length() returns 0 for a missing file, so a missing project file reports size
			// 0.
			fileSize = (int)file.length();
		}

		return fileSize;
	}

	/**
	 * Get the file size.
	 * 
	 * @param fileType	file type, if 0, it is a template file
	 * 					and a project file otherwise
	 * @param projectPath	the path of the file (valid for a project file)
	 * @param fileName			the file name
	 * 
	 * @return the file size
	 * 
	 * @throws CoreException
	 */
	protected static int getFileSize(int fileType, IPath projectPath, String fileName) throws CoreException {
		return getFileSize(TeliumCorePlugin.getDefault(), fileType, projectPath, fileName);
	}

	/**
	 * Get the file BufferedReader.
	 * 
	 * @param plugin of the file
	 * @param fileType	file type, if 0, it is a template file
	 * 					and a project file otherwise
	 * @param projectPath	the path of the file (valid for a project file)
	 * @param fileName			the file name
	 * 
	 * @return file reader, or null if the project file is not found
	 * 
	 * @throws CoreException
	 */
	public static BufferedReader getFileReader(Plugin plugin, int fileType, IPath projectPath, String fileName) throws CoreException {
		BufferedReader fileReader = null;

		StringBuilder path = new StringBuilder(fileName);

		// get the file reader depending of the file type
		if (fileType == 0) {
			fileReader = getTemplateFileReader(plugin, path.toString());
		} else {
			FileReader reader;
			path = new StringBuilder(projectPath.toString()).append(StringConstants.FILE_SEPARATOR).append(fileName);

			try {
				// A missing project file yields null. A missing template throws CoreException
				// instead.
				reader = new FileReader(path.toString());
				fileReader = new BufferedReader(reader);
			} catch (FileNotFoundException e) {
				fileReader = null;
			}
		}

		// return the file reader
		return fileReader;
	}

	/**
	 * Get the file BufferedReader.
	 * 
	 * @param fileType	file type, if 0, it is a template file
	 * 					and a project file otherwise
	 * @param projectPath	the path of the file (valid for a project file)
	 * @param fileName			the file name
	 * 
	 * @return the file reader
	 * 
	 * @throws CoreException
	 */
	protected static BufferedReader getFileReader(int fileType, IPath projectPath, String fileName) throws CoreException {
		return getFileReader(TeliumCorePlugin.getDefault(), fileType, projectPath, fileName);
	}

	/**
	 * Get the plugin file content.
	 * 
	 * @param plugin of the file
	 * @param fileType	file type, if 0, it is a template file and 
	 * 					a project file otherwise
	 * @param projectPath	the path of the file (valid for a project file)
	 * @param fileName			the file name
	 * 
	 * @return the file content
	 * 
	 * @throws CoreException
	 */
	public static String getFileContent(Plugin plugin, int fileType, IPath projectPath, String fileName) throws CoreException {
		BufferedReader reader = null;
		char fileContent[] = null;

		// get the file size
		int fileSize = getFileSize(plugin, fileType, projectPath, fileName);

		// Size 0 covers both missing and empty files. For a template it is an error; for a project
		// file it means empty content.
		if (fileSize == 0) {
			if (fileType == 0) {
				IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "The file '" + fileName + "' does not exist or is empty!", null);
				throw new CoreException(status);
			} else {
				return new String(""); // no content
			}
		}

		// create the content with the file size
		fileContent = new char[fileSize];

		// get the file reader
		reader = getFileReader(plugin, fileType, projectPath, fileName);

		// Check if the file reader is valid
		if (reader == null) {
			// A project file that vanished between sizing and opening also gives empty content.
			if (fileType == 0) {
				IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "The file '" + fileName + "' can not be read", null);
				throw new CoreException(status);
			} else {
				return new String(""); // no content
			}
		}

		// read the file
		int count = 0;
		try {
			// The buffer length comes from the size. Reading stops when it is full or at end of
			// input; the returned String holds only the characters actually read.
			int n;
			while (count < fileContent.length && (n = reader.read(fileContent, count, fileContent.length - count)) != -1) {
				count += n;
			}
		} catch (IOException ioe) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, ioe.getMessage(), ioe);
			throw new CoreException(status);
		} finally {
			// close the file reader
			try {
				// Closing in finally releases the reader on both success and read failure. Close
				// errors are ignored.
				reader.close();
			} catch (IOException e) {
			}
		}

		// return the file content as a String object
		return new String(fileContent, 0, count);
	}

	/**
	 * Get the file content.
	 * 
	 * @param fileType	file type, if 0, it is a template file
	 * 					and a project file otherwise
	 * @param projectPath	the path of the file (valid for a project file)
	 * @param fileName			the file name
	 * 
	 * @return the file content
	 * 
	 * @throws CoreException
	 */
	public static String getFileContent(int fileType, IPath projectPath, String fileName) throws CoreException {
		return getFileContent(TeliumCorePlugin.getDefault(), fileType, projectPath, fileName);
	}

	/**
	 * Set a file content.
	 * 
	 * @param filePath		the path of the file
	 * @param isDerived		whether the file is marked as derived
	 * @param fileContent	the file content
	 * 
	 * @throws CoreException
	 */
	public void setFileContent(IPath filePath, boolean isDerived, String fileContent) throws CoreException {
		// Get the file to create	
		IFile file = project.getFile(filePath);

		// Set the file content
		setFileContent(file, isDerived, fileContent);
	}

	/**
	 * Set a file content.
	 * 
	 * @param file		the file to set the content
	 * @param isDerived		whether the file is marked as derived
	 * @param fileContent	the file content
	 * 
	 * @throws CoreException
	 */
	protected void setFileContent(IFile file, boolean isDerived, String fileContent) throws CoreException {
		try {

			// If the file is read only and part of a version repository, call a validation on it.
			if (file.isReadOnly()) {
				// validateEdit lets the workspace ask the repository provider to make a read-only
				// file writable before it is written.
				project.getWorkspace().validateEdit(new IFile[] { file }, null);
			}

			// the file exists, it is modified
			if (file.exists()) {
				// force=true writes even when the resource is out of sync with disk;
				// keepHistory=true keeps the old content in local history. getBytes uses the
				// platform default charset.
				file.setContents(new ByteArrayInputStream(fileContent.getBytes()), true, true, null);
			}

			// the file doesn't exist, it is created
			else {
				// create intermediate folders if need
				IContainer parent = file.getParent();
				if (parent instanceof IFolder) {
					// create needs an existing parent. A file directly under the project has a
					// project as parent and needs no folders.
					FileUtils.makeDirs((IFolder)parent);
				}

				// create the new file without progress monitor report
				file.create(new ByteArrayInputStream(fileContent.getBytes()), true, null);
			}

			// mark the file as derived or not
			file.setDerived(isDerived);
		}
		// on status code 275, retry with the file as it is named on the file system
		catch (CoreException e) {
			// The retry recurses, so it repeats as long as the returned file fails with the same
			// code.
			if (e.getStatus().getCode() == 275) {
				setFileContent(FileUtils.getFileAsOnFileSystem(file), isDerived, fileContent);
			}

			else {
				// Any other status is rethrown unchanged.
				throw e;
			}
		}
	}

	/**
	 * Set a file content.
	 * 
	 * @param filePath		the path of the file
	 * @param isDerived		whether the file is marked as derived
	 * @param fileContent	the file content
	 * 
	 * @throws CoreException
	 */
	protected void setFileContent(String filePath, boolean isDerived, String fileContent) throws CoreException {
		setFileContent(new Path(filePath), isDerived, fileContent);
	}

	/**
	 * Test if the content of a file is the same as the content passed in parameter.
	 * 
	 * @param filePath				the path of the file
	 * @param newFileContent		the expected file content
	 * 
	 * @return true if the file content given in parameter is 
	 * 		the same as the existing file content on the disk
	 */
	public boolean isSameFileContent(IPath filePath, String newFileContent) {
		IFile file = project.getFile(filePath);

		// Test if the file exists
		if (!file.exists()) {
			return false;
		}

		InputStream contents = null;
		try {

			// Get the file content
			contents = file.getContents();

			// The byte count is compared with the String's character count. They match only when
			// every character encodes to one byte, and otherwise the content counts as different.
			int length = contents.available();

			// Test the file content length
			if (length != newFileContent.length()) {
				return false;
			}

			byte[] bytes = new byte[length];

			// Read the file
			contents.read(bytes);

			// Test the file content
			if (!newFileContent.equals(new String(bytes))) {
				// Bytes are decoded with the platform default charset, the same one setFileContent
				// encodes with.
				return false;
			}
		} catch (CoreException ce) {
			// The file content cannot be read, return false
			return false;

		} catch (IOException ioe) {
			return false;

		} finally {
			try {
				// Close the file
				if (contents != null)
					contents.close();

			} catch (IOException e) {
			}
		}

		// Reached only when the file exists, its length matches and its content is equal.
		return true;
	}

	/**
	 * Test if the content of a file is the same as the content passed in parameter.
	 * 
	 * @param filePath				the path of the file
	 * @param newFileContent		the expected file content
	 * 
	 * @return true if the file content given in parameter is 
	 * 		the same as the existing file content on the disk
	 */
	protected boolean isSameFileContent(String filePath, String newFileContent) {
		return isSameFileContent(new Path(filePath), newFileContent);
	}

	/**
	 * Test if the content of a file is the same as the content passed in parameter.
	 * 
	 * @param filePath				the path of the file
	 * @param fileName				the file name
	 * @param newFileContent		the expected file content
	 * 
	 * @return true if the file content given in parameter is 
	 * 		the same as the existing file content on the disk
	 */
	protected static boolean isSameFileContent(IPath filePath, String fileName, String newFileContent) {
		try {
			// Initialize variable
			String content = null;
			int fileSize = 0;

			// The file content to test is empty,
			// it is not the same
			if (newFileContent.length() == 0) {
				// Empty expected content always counts as different, so an empty file is never
				// treated as up to date.
				return false;
			}

			// get the size of the project file
			fileSize = getFileSize(1, filePath, fileName);

			// test the size between the old file content
			// and the file content passed in parameter
			if (fileSize == 0 || fileSize != newFileContent.length()) {
				// Size 0 also covers a missing file.
				return false;
			}

			// get the current project file content
			content = getFileContent(1, filePath, fileName);

			// compare the old file content
			// and the file content passed in parameter
			if (content.compareTo(newFileContent) != 0) {
				return false;
			}
		} catch (CoreException ce) {
			// The file cannot be read, return false
			return false;
		}

		return true; 
	}

	/**
	 * Deletes straight on the file system, not through the workspace. Returns false when nothing
	 * was deleted, including when the file is absent.
	 */
	protected static boolean deleteFile(IPath filePath, String fileName) {
		StringBuilder path = new StringBuilder(filePath.toString()).append(StringConstants.FILE_SEPARATOR).append(fileName);
		File file = new File(path.toString());
		boolean result = file.delete();
		return result;
	}
}
