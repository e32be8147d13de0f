package com.alnolix.ingedev.telium.internal.core.filegenerator;

import com.alnolix.ingedev.generic.core.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collection;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Static helpers for file-system and file-name handling, shared by the file generators.
 */
public class TeliumFileGeneratorUtils {

    /**
     * Create objects directory and binary directory inside the given project
     * 
     * @param project
     *            an existing project
     * @throws CoreException
     */
    public static void createObjAndBinDirs(IProject project) throws CoreException {
        FileUtils.createDirIgnoreCase(project.getFolder("Obj"), true);
        FileUtils.createDirIgnoreCase(project.getFolder("Bin"), true);
    }

    /**
     * Lists the sub-directories of the given path
     * 
     * @param path
     *            directory path
     * @return an array containing only the directory list of the given path or empty array
     */
    public static String[] getDirsList(File path) {
        FilenameFilter filter = new FilenameFilter() {

            public boolean accept(File file, String name) {

                File fullFile = new File(file, name);
                return fullFile.isDirectory();
            }
        };

        String[] dirList = path.list(filter);
        // File.list returns null when the path is not a readable directory, so an empty array is
        // returned instead and callers can loop without a null check.
        if (dirList == null) {
            dirList = new String[0];
        }
        return dirList;
    }

    /**
     * Copies all directories content into a destination directory recursively
     * 
     * @param srcDir
     *            source directory to copy
     * @param dstDir
     *            destination directory
     * @return true if all files were copied, false otherwise
     */
    public static boolean copyDirsRecursively(File srcDir, File dstDir) {
        String fileOrDirName = "";
        try {
            // The canonical path gives a real last segment even for inputs like "." or "..". If it
            // cannot be resolved, nothing is copied.
            fileOrDirName = new Path(srcDir.getCanonicalPath()).lastSegment();
        }
        catch (IOException e) {
            return false;
        }
        // The source directory itself is recreated under dstDir: copying /work/lib into /out
        // produces /out/lib.
        File newDstDir = new File(dstDir, fileOrDirName);
        if (srcDir.isDirectory()) {

            // An existing destination directory is reused, so its contents are merged with the
            // source.
            if (!newDstDir.exists()) {
                if (!newDstDir.mkdir()) {
                    return false;
                }
            }

            File[] files = srcDir.listFiles();
            // check for ioexception
            if (null != files) {
                for (File file : files) {
                    // The copy stops at the first failure. Entries already copied stay in place.
                    if (!copyDirsRecursively(file, newDstDir)) {
                        return false;
                    }
                }
            }
        }
        else {
            // check for ioexception
            try {
                FileUtils.copyFile(srcDir, newDstDir);
            }
            catch (IOException e) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Delete a directory content and the directory itself recursively
     * 
     * @param dirLocation
     *            directory path to delete
     * @return true if all files were deleted, false otherwise
     */
    public static boolean deleteDirsRecursively(String dirLocation) {
        File dir = new File(dirLocation);
        return deleteDirsRecursively(dir);
    }

    /**
     * Delete a directory content and the directory itself recursively
     * 
     * @param dir
     *            directory path to delete
     * @return true if all files were deleted, false otherwise
     */
    public static boolean deleteDirsRecursively(File dir) {
        // Children are deleted first because File.delete fails on a non-empty directory. A plain
        // file path deletes just that file.
        if (dir.isDirectory()) {
            String[] files = dir.list();
            for (String element : files) {
                boolean success = deleteDirsRecursively(new File(dir, element));
                // The delete stops at the first failure and leaves the remaining entries in place.
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * This a simple method to list files in a directory and its sub-directories
     * 
     * @param path
     *            the directory base path
     * @param filter
     *            A filter to apply on the listed files before adding to the provided filenames collection. Use null for no filtering.
     * @param inclSubDirs
     *            true if files are to be listed in sub-directories too, false otherwise
     * @param filenames
     *            the filenames collection to fill with listed files.
     */
    public static void listFiles(String path, FilenameFilter filter, boolean inclSubDirs, Collection<File> filenames) {
        // A null collection makes this a no-op. Results are appended, and the collection is never
        // cleared.
        if (filenames != null) {
            File localPath = new File(path);

            File[] files = localPath.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        // The filter only sees files, never directories. Its first argument is the
                        // file itself, not its parent.
                        if (filter != null) {
                            // Use filename filter to accept/reject files
                            if (filter.accept(file, file.getName())) {
                                filenames.add(file);
                            }
                        }
                        else {
                            // No filter, get them all
                            filenames.add(file);
                        }
                    }
                    else {
                        if (inclSubDirs) {
                            listFiles(file.getPath(), filter, true, filenames);
                        }
                    }
                }
            }
        }
    }

    /**
     * getSourceFileType
     * 
     * @param srcFile
     *            : String
     * @return int : 1 for C, 2 for C++, 3 for assembler, 0 otherwise
     */
    public static int getSourceFileType(String srcFile) {
        // Suffix matching is case-sensitive: "main.C" and "boot.S" return 0. Each list is
        // semicolon-separated, and C is checked before C++ and assembler.
        String fileName = extractFileName(srcFile);

        StringTokenizer stringToken = new StringTokenizer(".c", Character.toString(';'));
        while (stringToken.hasMoreTokens()) {
            if (fileName.endsWith(stringToken.nextToken())) {
            	return 1;
            }
        }

        StringTokenizer stringToken2 = new StringTokenizer(".cc;.cxx;.cpp", Character.toString(';'));
        while (stringToken2.hasMoreTokens()) {
            if (fileName.endsWith(stringToken2.nextToken())) {
            	return 2;
            }
        }

        StringTokenizer stringToken3 = new StringTokenizer(".s", Character.toString(';'));
        while (stringToken3.hasMoreTokens()) {
            if (fileName.endsWith(stringToken3.nextToken())) {
            	return 3;
            }
        }

        return 0;
    }

    /**
     * getFileNameExtension
     * 
     * @param srcFile
     *            : String
     * @return String
     */
    public static String getFileNameExtension(String srcFile) {
        String ext = null;
        String fileName = extractFileName(srcFile);
        int i = fileName.lastIndexOf(".");
        // Names with a leading or trailing dot get no extension. ".project" and "a." give "",
        // "main.cpp" gives ".cpp", and the dot is included.
        if (i > 0 && i < fileName.length() - 1) {
            ext = fileName.substring(i);
        }
        else {
            ext = "";
        }
        return ext;

    }

    /**
     * getFileNameRoot
     * 
     * @return String
     */
    public static String getFileNameRoot(String srcFile) {

        String root = null;
        String fileName = extractFileName(srcFile);
        int i = fileName.lastIndexOf(".");
        // Unlike the extension, a leading dot counts here: ".project" gives an empty root and
        // "a.b.c" gives "a.b".
        if (i != -1) {
            root = fileName.substring(0, i);
        }
        else {
            root = fileName;
        }

        return root;
    }

    /**
     * extractFileName
     * 
     * @param file
     *            : String
     * @return String
     */
    public static String extractFileName(String file) {
        // Backslashes are normalised so Windows and Unix paths both work: "C:\src\main.c" gives
        // "main.c". A trailing separator gives "".
        String localFile = file.replace('\\', '/');
        String fileName;
        int index = localFile.lastIndexOf('/');
        if (index == -1) {
            fileName = localFile;
        }
        else {
            fileName = localFile.substring(index + 1);
        }
        return fileName;
    }

    /**
     * formatHexValue
     * 
     * @param value
     *            :long
     * @param nbDigits
     *            :int
     * @return StringBuilder
     */
    public static StringBuilder formatHexValue(long value, int nbDigits) {
        // This pads to at least nbDigits but never truncates, and uses lowercase. (255, 4) gives
        // "00ff". A negative value gives all 16 digits of its two's complement.
        StringBuilder newHexaString = new StringBuilder();
        String hexString = Long.toHexString(value);
        int digitsLeft = nbDigits - hexString.length();
        while (digitsLeft > 0) {
            newHexaString.append("0");
            digitsLeft -= 1;
        }
        newHexaString.append(hexString);
        return newHexaString;
    }

    /**
     * get2DigitsString
     * 
     * @param value
     *            :String
     * @return StringBuilder
     */
    public static StringBuilder get2DigitsString(String value) {
        StringBuilder newValue = new StringBuilder();
        // "7" gives "07" and "" gives "00". Values of two or more characters are returned
        // unchanged.
        if (value.length() < 2) {
            for (int i = 0; i < (2 - value.length()); i++) {
                newValue.append("0");
            }
        }
        newValue.append(value);
        return newValue;
    }

    /**
     * addAntBuildTemplateFile
     * 
     * @param newProjectHandle
     *            :IProject
     * @throws CoreException
     */
    public static void addAntBuildTemplateFile(IProject newProjectHandle) throws CoreException {
        TeliumManageFileContent manageFile = new TeliumManageFileContent(newProjectHandle);
        // The path is relative to the project, giving Ant/build.xml.
        IPath antBuildFilePath = new Path("Ant").append("build.xml");
        StringBuilder fileContent = new StringBuilder(TeliumManageFileContent.getFileContent(0, null,
                "ant_telium_build.xml.txt"));

        manageFile.setFileContent(antBuildFilePath, false, fileContent.toString());
    }

}
