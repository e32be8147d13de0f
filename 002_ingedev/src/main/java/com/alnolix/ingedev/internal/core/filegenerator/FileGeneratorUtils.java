package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collection;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Path;

/**
 * Class to handle common methods used by file generator classes
 */
public class FileGeneratorUtils implements IFileGeneratorConst {
	/**
	 * Returns only the names of direct subdirectories. When the path is not a directory or cannot
	 * be read, list() returns null and an empty array is returned instead.
	 */
	static public String[] getDirsList(File path) {
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File path, String name) {
				File f = new File(path, name);
				return f.isDirectory();
			}
		};

		String[] dirList = path.list(filter);
		if (dirList == null) {
			dirList = new String[0];
		}

		return dirList;
	}

	/**
	 * Copies srcDir into dstDir as dstDir/<last segment of srcDir>. The canonical path resolves
	 * "." and ".." first. An existing target directory is reused. The copy stops with false at the
	 * first failure, and whatever was already copied stays.
	 */
	static public boolean copyDirsRecursively(File srcDir, File dstDir) {
		String fileOrDirName = "";

		try {
			// Last segment gets us the name of the file or directory. 
			// File srcDir("C:\\one\\two\") will give a last segment "two"
			//          srcDir("C:\\one\two.txt") will give a last segment "two.txt"
			fileOrDirName = new Path(srcDir.getCanonicalPath()).lastSegment();
		} 
		catch (IOException ioException) {
			return false;
		}

		File newDstDir = new File(dstDir, fileOrDirName);

		if (srcDir.isDirectory()) {
			// copy a directory
			if (!newDstDir.exists() && !newDstDir.mkdir()) {
				return false;
			}

			// recursively copy all files and folders
			File[] files = srcDir.listFiles();

			if (files != null) {
				for (File file : files) {
					if (!copyDirsRecursively(file, newDstDir)) {
						return false;
					}
				}
			} else {
				// srcDir content could not be listed, nothing more to copy
				return true;
			}
		} else {
			try {
				// copy a file
				FileUtils.copyFile(srcDir, newDstDir);
			} 
			catch (IOException ioException) {
				return false;
			}
		}
		return true;
	}

	static public boolean deleteDirsRecursively(String dirLocation) {
		File dir = new File(dirLocation);

		return deleteDirsRecursively(dir);
	}

	/**
	 * Deletes children depth-first, because File.delete fails on a non-empty directory. It stops
	 * at the first failure, so a partial deletion can remain. A plain file is simply deleted.
	 */
	static public boolean deleteDirsRecursively(File dir) {
		if (dir.isDirectory()) {
			String[] files = dir.list();
			if (files == null) {
				return false;
			}

			for (String tmpFile : files) {
				boolean isSuccess = deleteDirsRecursively(new File(dir, tmpFile));
				if (!isSuccess) {
					return false;
				}
			}
		}

		return dir.delete();
	}

	/**
	 * Fill collection with the file names which are not directories
	 * Only file names which pass the filename filter (if not null) gets in the collection
	 */
	static public void listFiles(String path, FilenameFilter filter, boolean recursive,
			Collection<File> collection) {
		// A null collection makes the call a no-op. The filter receives the file itself, not its
		// parent directory, as its first argument.
		if (collection == null) {
			return;
		}

		File localPath = new File(path);
		File[] files = localPath.listFiles();

		if (files == null) {
			return;
		}

		for (File file : files) {
			if (!file.isDirectory()) {
				if (filter != null) {
					if (filter.accept(file, file.getName())) {
						collection.add(file);
					}
				} else {
					collection.add(file);
				}
			} else if (recursive) {
				listFiles(file.getPath(), filter, true, collection);
			}
		}
	}

	/**
	 * Returns 1 for a C source file, 2 for a C++ source file,
	 * 3 for an assembler source file and 0 otherwise
	 */
	static public int getSourceFileType(String srcFile) {
		// The match is on case-sensitive suffixes. For example, "a.cpp" gives 2, while "a.C" and
		// "a.S" give 0.
		String fileName = extractFileName(srcFile);

		// Search if it is a ".c" source file
		StringTokenizer stringToken = new StringTokenizer(".c", ";");
		while (stringToken.hasMoreTokens()) {
			if (fileName.endsWith(stringToken.nextToken())) {
				return 1;
			}
		}

		// Search if it is a "C++" source file
		stringToken = new StringTokenizer(".cc;.cxx;.cpp", ";");
		while (stringToken.hasMoreTokens()) {
			if (fileName.endsWith(stringToken.nextToken())) {
				return 2;
			}
		}

		// Search if it is an assembler source file
		stringToken = new StringTokenizer(".s", ";");
		while (stringToken.hasMoreTokens()) {
			if (fileName.endsWith(stringToken.nextToken())) {
				return 3;
			}
		}

		return 0;
	}

	static public String getFileNameExtension(String srcFile) {
		String ext = null;
		String fileName = extractFileName(srcFile);
		int i = fileName.lastIndexOf(".");

		// A leading dot (".project") and a trailing dot ("a.") both give "". Otherwise the dot is
		// included: "x/b.tar.gz" gives ".gz".
		if (i <= 0 || i >= fileName.length() - 1) {
			ext = "";
		} else {
			ext = fileName.substring(i);
		}
		return ext;
	}

	static public String getFileNameRoot(String srcFile) {
		String root = null;
		String fileName = extractFileName(srcFile);
		int i = fileName.lastIndexOf(".");

		// Everything from the last dot on is cut: "b.tar.gz" gives "b.tar" and ".project" gives
		// "".
		if (i != -1) {
			root = fileName.substring(0, i);
		} else {
			root = fileName;
		}
		return root;
	}

	/**
	 * Gets the file_name +  extension by parsing the file location
	 */
	static public String extractFileName(String file) {
		// Both '\' and '/' are treated as separators, so Windows and workspace paths both work.
		String localFile = file.replace('\\', '/');
		int index = localFile.lastIndexOf('/');
		String fileName;

		if (index == -1) {
			fileName = localFile;
		} 
		else {
			fileName = localFile.substring(index + 1);
		}

		return fileName;
	}

	static public String formatHexValue(long value, int nbDigits) {
		// Convert data in String value, eliminating leading zeros if necessary
		String hexString = Long.toHexString(value);
		StringBuilder newHexaString = new StringBuilder();

		// If the requested number of digits is greater than the hex string size, add 0 
		// until reaching the requested size
		nbDigits = nbDigits - hexString.length();
		while (nbDigits > 0) {
			newHexaString.append("0");

			nbDigits--;
		}			

		newHexaString.append(hexString);

		return newHexaString.toString();
	}

	static public String get2DigitsString(String value) {
		StringBuilder newValue = new StringBuilder();

		// Pads to two characters only: "7" gives "07", "" gives "00", and longer values are
		// unchanged.
		if (value.length() < 2) {
			for (int i=0; i < 2-value.length(); i++) {
				newValue.append("0");
			}
		}
		newValue.append(value);

		return newValue.toString();
	}
}
