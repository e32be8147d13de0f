package com.alnolix.ingedev.telium.core.utils;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Writes a directory tree into a zip file; every entry name starts with the source directory's own
 * name.
 */
public class FolderZiper {

	/**
	 * Zip the contents of the directory, and save it in the zip file
	 * 
	 * @param sourcePath
	 *            The directory where are the files to zip
	 * @param zipPath
	 *            The zip file that will be created
	 * @throws CoreException
	 *             if the zip file cannot be created or an IO error occurs writing
	 *             to the output stream, or closing the file
	 */
	public static void zipFolder(String sourcePath, String zipPath)
			throws CoreException {

		ZipOutputStream zip = null;
		FileOutputStream fileWriter = null;

		try {
			fileWriter = new FileOutputStream(zipPath);
		} catch (FileNotFoundException e1) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), "File Not Found : "+zipPath.toString()+" .", e1);
			throw new CoreException(status);
		}

		// Closing the zip stream also closes the file stream it wraps.
		zip = new ZipOutputStream(fileWriter);

		// On lance la procedure de zippage
		addFolderToZip("", sourcePath, zip);
		
		// Closing the zip stream writes the archive's central directory, so this must run after
		// the last entry; without it the file cannot be read as a zip.
		try {
			zip.flush();
			zip.close();
			fileWriter.close();
		} catch (IOException e) {
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), "Write Zip file error : "+zipPath.toString()+" .", e);
			throw new CoreException(status);
		}
		
	}


	/**
	 * Add the contents of the directory to the zip file
	 * 
	 * @param path
	 *            	Current position into the zip
	 * @param srcFolder
	 *            	Path of the directory that the contents are added
	 * @param zip
	 *            	The zip file that will be modified
	 * @throws CoreException
	 *             If an IO error occurs when OPENING input stream, WRITING to
	 *             zip file, or CLOSING input stream.
	 */
	private static void addFolderToZip(String path, String srcFolder,
			ZipOutputStream zip) throws CoreException {

		File folder = new File(srcFolder);

		// srcFolder must be an existing, readable directory, because File.list returns null
		// otherwise.
		for (String filename : folder.list()) {
			// Example: source "/a/src" holding "x.txt" and "sub/y" gives entries "src/x.txt" and
			// "src/sub/y".
			addToZip(path + folder.getName(), srcFolder + "/" + filename, zip);
		}
	}

	
	/**
	 * Add a source of files to the zip
	 * 
	 * @param path
	 *            Current position into the zip
	 * @param srcFile
	 *            The path of the file
	 * @param zip
	 *            The zipfile to be modified
	 * @throws CoreException 
	 */
	private static void addToZip(String path, String srcFile, ZipOutputStream zip) throws CoreException {

		File folder = new File(srcFile);

		if (folder.isDirectory()) {
			// Directories get no entry of their own, so an empty directory leaves nothing in the
			// zip.
			addFolderToZip(path + "/", srcFile, zip);
		} else {

			// if path = "myFolder" and folder.getName() = "folder2" then
			// cur_path = "myFolder/folder2"
			String cur_path = path + "/" + folder.getName();

			byte[] buf = new byte[1024];
			int len;
			FileInputStream in = null;

			try {
				in = new FileInputStream(srcFile);
			} catch (FileNotFoundException e1) {
				IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), "File Not Found : "+srcFile.toString()+" .", e1);
				throw new CoreException(status);
			}

			try {
				// putNextEntry closes any open entry, so no closeEntry call is needed between
				// files.
				zip.putNextEntry(new ZipEntry(cur_path));
				while ((len = in.read(buf)) > 0) {
					zip.write(buf, 0, len);
				}
				in.close();
			} catch (IOException e) {
				IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), "IO Zip Write Error : "+folder.getName()+" .", e);
				throw new CoreException(status);
			}

		}
	}

	
}
