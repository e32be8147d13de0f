package com.alnolix.ingedev.telium.parameters.core;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.ICommonConstants;
import com.alnolix.ingedev.telium.parameters.internal.core.filegenerator.ParametersFileGeneratorConsts;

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
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Methods to manage file content for parameters plugin
 */
public class ParametersManageFileContent {
	/**
	 * Project that relative paths are resolved against in the instance methods; the static methods
	 * never use it.
	 */
	private IProject project;

	/**
	 * Constructor 
	 * 
	 * @param project Open project
	 */
	public ParametersManageFileContent(IProject project) {
		this.project = project;
	}
	
	/**
	 * Gets the template InputStream from the provided file name
	 * 
	 * @param fileName File name
	 * @return InputStream of specified file name
	 * @throws CoreException any error
	 */
	public static InputStream getTemplateFileInputStream(String fileName) throws CoreException {
		return getTemplateFileInputStream(ParametersCorePlugin.getDefault(), fileName);
	}

	/**
	 * Gets the template InputStream from the provided file name
	 * 
	 * @param plugin plugin hosting the XML template
	 * @param fileName File name
	 * @return InputStream of specified file name
	 * @throws CoreException any error
	 */
	public static InputStream getTemplateFileInputStream(Plugin plugin, String fileName) throws CoreException {
		// Template names are looked up under the templates folder of the given plugin's bundle.
		IPath path = new Path("templates/" + fileName);  //$NON-NLS-1$
		Bundle bundle = plugin.getBundle();
		URL fileURL = FileLocator.find(bundle, path, null);
		// FileLocator.find returns null when nothing matches, which is reported here as a
		// CoreException rather than returned.
		if (fileURL == null) {
			IStatus status = new Status(IStatus.ERROR, ParametersCorePlugin.getPluginID(), -1, "Cannot find template file '" + path + "'.", null);
			throw new CoreException(status);
		}

		try {
			// The caller owns the returned stream and has to close it.
			return fileURL.openConnection().getInputStream();
		} catch (IOException e) {
			IStatus status = new Status(IStatus.ERROR, ParametersCorePlugin.getPluginID(), -1, e.getMessage() + ": Cannot get template file '" + path + "' content.", e);
			throw new CoreException(status);
		}
	}

	/**
	 * Gets the file template reader specified by file name
	 * 
	 * @param plugin plugin hosting the XML template
	 * @param fileName File name
	 * @return BufferedReader of specified file name
	 * @throws CoreException any error
	 */
	private static BufferedReader getTemplateFileReader(Plugin plugin, String fileName) throws CoreException {
		// Bytes are decoded with the platform default charset.
		return new BufferedReader(new InputStreamReader(getTemplateFileInputStream(plugin, fileName)));
	}

	/**
	 * Gets the size of the specified template file from the given plugin.
	 * 
	 * @param plugin plugin hosting the XML template
	 * @param fileName File name
	 * @return size of file
	 * @throws CoreException any error
	 */
	private static int getTemplateFileSize(Plugin plugin, String fileName) throws CoreException {
		int fileLength = 0;

		try {
			// The size is whatever available() reports on a freshly opened stream, taken as the
			// whole template length in bytes.
			fileLength = getTemplateFileInputStream(plugin, fileName).available();
		} catch (IOException ioe) {
			IStatus status = new Status(IStatus.ERROR, ParametersCorePlugin.getPluginID(), -1, ioe.getMessage() + ": Cannot get template file '" + fileName + "' size.", ioe); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CoreException(status);
		}

		return fileLength;
	}
	
	/**
	 * Gets the size of the specified template file.
	 * 
	 * @param fileName File name
	 * @return size of file
	 * @throws CoreException any error
	 */
	public static int getTemplateFileSize(String fileName) throws CoreException {
		return getTemplateFileSize(ParametersCorePlugin.getDefault(), fileName);
	}

	/**
	 * Gets the size of the specified file from the following plugin.
	 * 
	 * @param plugin plugin hosting the XML template
	 * @param fileType TEMPLATE_FILE_TYPE or GENERATED_FILE_TYPE
	 * @param filePath file path (ignored for TEMPLATE_FILE_TYPE)
	 * @param fileName file name
	 * @return size or 0 if the generated file cannot be found
	 * @throws CoreException any error
	 */
	public static int getFileSize(Plugin plugin, int fileType, IPath filePath, String fileName)
			throws CoreException {
		StringBuilder fileName2;
		int fileLength = 0;
		
		if (fileType == ParametersFileGeneratorConsts.TEMPLATE_FILE_TYPE) {
			fileName2 = new StringBuilder(fileName);
			fileLength = getTemplateFileSize(plugin, fileName2.toString());
		} else {
			// Generated files are addressed as filePath, then FILE_SEPARATOR, then fileName.
			fileName2 = new StringBuilder(filePath.toString());
			fileName2.append(ICommonConstants.FILE_SEPARATOR);
			fileName2.append(fileName);
			File file = new File(fileName2.toString());
			// File.length() gives 0 for a missing file, so a missing and an empty generated file
			// both report size 0.
			fileLength = (int) file.length();
		}

		return fileLength;
	}

	/**
	 * Gets the size of the specified file.
	 * 
	 * @param fileType TEMPLATE_FILE_TYPE or GENERATED_FILE_TYPE
	 * @param filePath file path (ignored for TEMPLATE_FILE_TYPE)
	 * @param fileName file name
	 * @return size or 0 if the generated file cannot be found
	 * @throws CoreException any error
	 */
	protected static int getFileSize(int fileType, IPath filePath, String fileName) throws CoreException {
		return getFileSize(ParametersCorePlugin.getDefault(), fileType, filePath, fileName);
	}

	/**
	 * Gets the reader of the following file.
	 *
	 * @param plugin plugin hosting the XML template
	 * @param fileType TEMPLATE_FILE_TYPE or GENERATED_FILE_TYPE
	 * @param filePath file path (ignored for TEMPLATE_FILE_TYPE)
	 * @param fileName file name (file path is not used for TEMPLATE_FILE_TYPE)
	 * @return the reader or null if the generated file cannot be found
	 * @throws CoreException any error
	 */
	public static BufferedReader getFileReader(Plugin plugin, int fileType, IPath filePath, String fileName) throws CoreException {
		BufferedReader br = null;
		StringBuilder fileName2;
		
		fileName2 = new StringBuilder(fileName);
		if (fileType == ParametersFileGeneratorConsts.TEMPLATE_FILE_TYPE) {
			br = getTemplateFileReader(plugin, fileName2.toString());
		} else {
			fileName2 = new StringBuilder(filePath.toString());
			fileName2.append(ICommonConstants.FILE_SEPARATOR);
			fileName2.append(fileName);

			try {
				// A missing generated file yields a null reader instead of an exception; callers
				// must check for null.
				br = new BufferedReader(new FileReader(fileName2.toString()));
			} catch (FileNotFoundException e) {
				// missing generated file: return null
			}
		}

		return br;
	}

	/**
	 * Gets the reader of the following file.
	 *
	 * @param fileType TEMPLATE_FILE_TYPE or GENERATED_FILE_TYPE
	 * @param filePath file path (ignored for TEMPLATE_FILE_TYPE)
	 * @param fileName file name (file path is not used for TEMPLATE_FILE_TYPE)
	 * @return the reader or null if the generated file cannot be found
	 * @throws CoreException any error
	 */
	protected static BufferedReader getFileReader(int fileType, IPath filePath, String fileName) throws CoreException {
		return getFileReader(ParametersCorePlugin.getDefault(), fileType, filePath, fileName);
	}

	/**
	 * Gets the content of the following file.
	 *
	 * @param plugin plugin hosting the XML template
	 * @param fileType TEMPLATE_FILE_TYPE or GENERATED_FILE_TYPE
	 * @param filePath file path (ignored for TEMPLATE_FILE_TYPE)
	 * @param fileName file name (file path is not used for TEMPLATE_FILE_TYPE)
	 * @return the content or empty string if file is empty or cannot be read (for GENERATED_FILE_TYPE)
	 * @throws CoreException any error
	 */
	public static String getFileContent(Plugin plugin, int fileType, IPath filePath, String fileName) throws CoreException {
		BufferedReader br = null;
		char[] fileContent = null;

		// The byte size becomes the char buffer length; with a single-byte charset a 120-byte file
		// fills exactly 120 chars.
		int fileSize = getFileSize(plugin, fileType, filePath, fileName);
		// An empty or missing template is an error, while an empty or missing generated file gives
		// an empty string.
		if (fileSize == 0) {
			if (fileType == ParametersFileGeneratorConsts.TEMPLATE_FILE_TYPE) {
				IStatus status = new Status(IStatus.ERROR, ParametersCorePlugin.getPluginID(), -1, "The file '" + fileName + "' does not exist or is empty!", null);
				throw new CoreException(status);
			} else {
				/* return empty string */
				return new String("");
			}
		} else {
			fileContent = new char[fileSize];
		}
		
		br = getFileReader(plugin, fileType, filePath, fileName);
		if (br == null) {
			if (fileType == ParametersFileGeneratorConsts.TEMPLATE_FILE_TYPE) {
				IStatus status = new Status(IStatus.ERROR, ParametersCorePlugin.getPluginID(), -1, "The file '" + fileName + "' can not be read", null);
				throw new CoreException(status);
			} else {
				/* return empty string */
				return new String("");
			}
		}

		int count = 0;
		try {
			// Reads until fileSize chars are filled or the end of the file is reached.
			int n;
			while (count < fileContent.length
					&& (n = br.read(fileContent, count, fileContent.length - count)) != -1) {
				count += n;
			}
		} catch (IOException ioe) {
			IStatus status = new Status(IStatus.ERROR, ParametersCorePlugin.getPluginID(), -1, ioe.getMessage(), ioe);
			throw new CoreException(status);
		} finally {
			// The reader is closed even when the read fails; close errors are ignored so they
			// cannot replace the read result or exception.
			try { br.close(); } catch (IOException e) {}
		}

		return new String(fileContent, 0, count);
	}

	/**
	 * Gets the content of the following file.
	 *
	 * @param fileType TEMPLATE_FILE_TYPE or GENERATED_FILE_TYPE
	 * @param filePath file path (ignored for TEMPLATE_FILE_TYPE)
	 * @param fileName file name (file path is not used for TEMPLATE_FILE_TYPE)
	 * @return the content or empty string if file is empty or cannot be read (for GENERATED_FILE_TYPE)
	 * @throws CoreException any error
	 */
	public static String getFileContent(int fileType, IPath filePath, String fileName) throws CoreException {
		return getFileContent(ParametersCorePlugin.getDefault(), fileType, filePath, fileName);
	}

	/**
	 * Sets the file content to the following value
	 * 
	 * @param file File name
	 * @param derived True if file is derived; False else
	 * @param fileContent Content of the file
	 * @throws CoreException Any error
	 */
	public void setFileContent(IPath file, boolean derived, String fileContent) throws CoreException {
		// The path is resolved relative to the project, not the workspace root.
		setFileContent(project.getFile(file), derived, fileContent);
	}

	/**
	 * Sets the file content to the following value
	 *
	 * @param file File name
	 * @param derived True if file is derived; False else
	 * @param fileContent Content of the file
	 * @throws CoreException Any error
	 */
	protected void setFileContent(IFile file, boolean derived, String fileContent) throws CoreException {
		try {
			// set file modified
			if (file.isReadOnly()) {
				// Asks the workspace to make a read-only file editable before writing to it.
				project.getWorkspace().validateEdit(new IFile[]{file}, null);
			}

			if (file.exists()) {
				// force=true writes even if the workspace is out of sync with disk;
				// keepHistory=true keeps the previous content in local history. The content is
				// encoded with the platform default charset.
				file.setContents(new ByteArrayInputStream(fileContent.getBytes()), true, true, null);
			} else {
				// create containers first if any
				IContainer container = file.getParent();
				if (container instanceof IFolder) {
					// Missing parent folders are created first; a file directly under the project
					// has no folder to create.
					FileUtils.makeDirs((IFolder)container);
				}
				// create file
				file.create(new ByteArrayInputStream(fileContent.getBytes()), true, null);
			}
			// The derived flag is set on both the update and the create path, after the content is
			// written.
			file.setDerived(derived);
		} catch (CoreException e) {
			// Any other failure is rethrown unchanged.
			if (e.getStatus().getCode() == IResourceStatus.CASE_VARIANT_EXISTS) {
				// a case variant of the file exists: retry on the file as named on the file system
				IFile tmpFile = FileUtils.getFileAsOnFileSystem(file);
				setFileContent(tmpFile, derived, fileContent);
			} else {
				throw e;
			}
		}
	}

	/**
	 * Sets the file content to the following value
	 * 
	 * 
	 * @param file File name
	 * @param derived True if file is derived; False else
	 * @param fileContent Content of the file
	 * @throws CoreException Any error
	 */
	protected void setFileContent(String file, boolean derived, String fileContent) throws CoreException {
		setFileContent(new Path(file), derived, fileContent);
	}

	/**
	 * Gets if the content of the generated file is the same than new one
	 * 
	 * @param file File name
	 * @param fileContent New file contents
	 * @return True if the same; False else
	 */
	public boolean isSameFileContent(IPath file, String fileContent) {
		InputStream is = null;
		IFile fPml = project.getFile(file);

		// A missing file is never the same content.
		if (!fPml.exists()) {
			return false;
		}
		try {
			is = fPml.getContents();
			// available() is taken as the whole file length.
			int length = is.available();

			// This compares a byte count with a char count, so non-ASCII text can differ here: "é"
			// is 2 bytes in UTF-8 but 1 char.
			if (length != fileContent.length()) {
				return false;
			}

			byte[] fileReadContent = new byte[length];
			is.read(fileReadContent);
			return fileContent.equals(new String(fileReadContent));
		} catch (CoreException e) {
			// Read errors count as different content.
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {}
		}
	}

	/**
	 * Gets if the content of the generated file is the same than new one
	 * 
	 * @param file File name
	 * @param fileContent New file contents
	 * @return True if the same; False else
	 */
	protected boolean isSameFileContent(String file, String fileContent) {
		return isSameFileContent(new Path(file), fileContent);
	}

	/**
	 * Gets if the content of the generated file is the same than new one
	 * 
	 * @param filePath file path
	 * @param fileName file name
	 * @param fileContent New file contents
	 * @return True if the same; False else
	 */
	protected static boolean isSameFileContent(IPath filePath, String fileName, String fileContent) {
		try {
			String contentReaded = null;
			int fileLength = 0;

			// Empty new content never counts as the same, even against an empty file.
			if (fileContent.length() == 0) {
				return false;
			}
			fileLength = getFileSize(ParametersFileGeneratorConsts.GENERATED_FILE_TYPE, filePath, fileName);
			// The size check avoids reading the whole file when the lengths already differ; size 0
			// also covers a missing file.
			if ((fileLength == 0)
					|| (fileLength != fileContent.length())) {
				return false;
			}

			contentReaded = getFileContent(ParametersFileGeneratorConsts.GENERATED_FILE_TYPE, filePath, fileName);
			// An exact, case-sensitive match is required.
			if (contentReaded.compareTo(fileContent) != 0) {
				return false;
			}
			return true;
		} catch (CoreException e) {
			// Any failure to read the generated file counts as different content.
			return false;
		}
	}

	/**
	 * Deletes a file
	 * 
	 * @param filePath Full file path
	 * @param fileName file name
	 * @return True if ok; False else
	 */
	protected static boolean deleteFile(IPath filePath, String fileName) {
		StringBuilder fileName2;

		fileName2 = new StringBuilder(filePath.toString());
		fileName2.append(ICommonConstants.FILE_SEPARATOR);
		fileName2.append(fileName);

		File file = new File(fileName2.toString());
		// File.delete returns false rather than throwing when the file is missing or cannot be
		// removed.
		boolean result = file.delete();
		return result;
	}
}
