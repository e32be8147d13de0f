package com.alnolix.ingedev.generic.core.utils;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.SortedMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;

/**
 * File utilities class.
 * 
 */
public class FileUtils {

    /**
     * Selects the variable syntax: $(<var>_PROJECT_LOCATION) for projectLocationMode,
     * ${workspace_loc:/...} for workspaceLocMode; resolverAllMode substitutes every variable when
     * resolving.
     */
    public static enum WorkspacePathMode {
        projectLocationMode, workspaceLocMode, resolverAllMode
    }

    /** OS temporary directory */
    public static final String SYSTEM_TMP_DIR = new File(System.getProperty("java.io.tmpdir")).getAbsolutePath() + File.separator; //$NON-NLS-1$

    /** Eclipse variable for workspace */
    public static final String WORKSPACELOC_VAR = "workspace_loc"; //$NON-NLS-1$

    /**
     * Compute a file path relatively to a root directory of this file
     * If file root name are UNC based, no need to check device, or if no device is
     * found in both paths
     * 
     * @param file
     *            File path to use to compute its relative path.
     * @param root
     *            File is a descendant of this directory.
     * @return Relative path of file relative to root.
     */
    @Deprecated
    public static String makePathRelative(String file, String root) {
        try {
            IPath filePath = new Path(new File(file).getCanonicalPath());
            IPath rootPath = new Path(new File(root).getCanonicalPath());

            // Ignore device if this is UNC path, or no device found
            if (!(filePath.isUNC() && rootPath.isUNC())) {
                String fileDevice = filePath.getDevice();
                String rootDevice = rootPath.getDevice();
                if (fileDevice != null && rootDevice != null && !fileDevice.equals(rootDevice)) {
                    return file;
                }
            }
            if (filePath.equals(rootPath)) {
                return "."; //$NON-NLS-1$
            }

            // Example on Windows: file C:\a\b\c.txt and root C:\a\d share one segment, so one ".."
            // is emitted and then "b\c.txt", giving "..\b\c.txt".
            int nbMatchingSegments = filePath.matchingFirstSegments(rootPath);
            int nbDirsToMoveUp = rootPath.segmentCount() - nbMatchingSegments;
            String relativePath = new String();
            for (int i = 0; i < nbDirsToMoveUp; i++) {
                if (i > 0) {
                    relativePath += File.separator;
                }
                relativePath += ".."; //$NON-NLS-1$
            }
            // The device is dropped so only the segments below the common prefix remain.
            filePath = filePath.setDevice(null).removeFirstSegments(nbMatchingSegments).removeTrailingSeparator();
            String[] dirsToMoveDown = filePath.segments();
            if (nbDirsToMoveUp > 0 && dirsToMoveDown.length > 0) {
                relativePath += File.separator;
            }
            for (int i = 0; i < dirsToMoveDown.length; i++) {
                if (i > 0) {
                    relativePath += File.separator;
                }
                relativePath += dirsToMoveDown[i];
            }
            return relativePath;
        } catch (IOException e) {
            // can occur when path is not on file system (ie OS Environment variable
            // ${workspace_loc:xxx}, do nothing
            return file;
        }
    }

    /**
     * Check if a file is in a dir
     * 
     * @param file
     *            to check.
     * @param dir
     *            File path of directory to check.
     * @return true if file is in the dir, false otherwise.
     */
    public static boolean isFileInDir(IPath file, IPath dir) {
        return isFileInDir(file.toFile(), dir.toFile());
    }

    /**
     * Check if a file is in a dir
     * 
     * @param file
     *            to check.
     * @param dir
     *            directory to check.
     * @return true if file is in the dir, false otherwise.
     */
    public static boolean isFileInDir(File file, File dir) {
        try {
            IPath filePath = new Path(file.getCanonicalPath());
            IPath dirPath = new Path(dir.getCanonicalPath());
            // Comparison is by whole segments: /a/b/c is in /a/b, /a/bc is not, and a directory
            // counts as being in itself.
            if (filePath.matchingFirstSegments(dirPath) == dirPath.segmentCount()) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // canonical path problem should not occur
            return false;
        }
    }

    /**
     * Check if a file name is valid
     * 
     * @param filename
     *            File name to check.
     * @return true if a file with this name can be created in the temporary directory, false otherwise.
     */
    public static boolean isValidFileName(String filename) {
        try {
            File testfile = new File(SYSTEM_TMP_DIR, filename);
            // A name that File reduces to something else, such as one holding a separator, is
            // rejected.
            if (!testfile.getName().equals(filename)) {
                return false;
            }
            testfile.getCanonicalPath();
            // Only a file this call created is deleted; an existing file with that name is left
            // untouched and still counts as valid.
            if (testfile.createNewFile()) {
                testfile.delete();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Get the canonical path from a file name
     * 
     * @param filename
     *            File name to convert.
     * @return Canonical path or empty string.
     */
    public static String getCanonicalPath(String filename) {
        try {
            // Returns an empty string on failure, so callers must test for it.
            return new File(filename).getCanonicalPath();
        } catch (IOException e) {
            return ""; //$NON-NLS-1$
        }
    }

    /**
     * Verify a name match the Java char authorized (including underscore)
     * 
     * @param name
     *            String to verify.
     * @return true if authorized, false otherwise.
     */
    public static boolean checkAuthorizedCharsInName(String name) {
        int i;
        // Character.isLetterOrDigit accepts non-ASCII letters and digits too; an empty name
        // returns true.
        for (i = 0; i < name.length() && (Character.isLetterOrDigit(name.charAt(i)) || (name.charAt(i) == '_'));
                i++) {
            // do nothing
        }
        if (i < name.length()) {
            return false;
        }
        return true;
    }

    /**
     * Make (create) a directory, including parent(s) directories if needed
     * 
     * @param folder
     *            Folder to create.
     * @throws CoreException
     */
    public static void makeDirs(IFolder folder) throws CoreException {
        // Ancestors are created first by recursion, since create fails when the parent folder is
        // missing.
        if (!folder.exists()) {
            IContainer parent = folder.getParent();
            if (parent instanceof IFolder) {
                makeDirs((IFolder)parent);
            } else if (!parent.exists()) {
                IStatus status =
                        new Status(IStatus.ERROR, GenericCorePlugin.getPluginID(), -1, MessageFormat.format(
                                "''{0}'' does not exist and is not a folder", parent.getLocation()), null);
                throw new CoreException(status);
            }
            folder.create(true, true, null);
        }
    }

    /**
     * Make (create) a directory, including parent(s) directories if needed.
     * If a CoreException is thrown because of insensitive case problem on file system create the file with same name
     * as on file system.
     * 
     * @param folder
     *            Folder to create.
     * @return the folder that was created.
     * @throws CoreException
     */
    public static IFolder makeDirsIgnoreCase(IFolder folder) throws CoreException {
        try {
            makeDirs(folder);
        } catch (CoreException e) {
            // Only this one status code triggers the retry with the case found on disk; every
            // other failure is rethrown, and a failure of the second makeDirs call propagates
            // unchanged.
            if (e.getStatus().getCode() == 275) {
                folder = getFolderAsOnFileSystem(folder);
                makeDirs(folder);
            } else {
                throw e;
            }
        }
        return folder;
    }

    /**
     * Return the real path of the given resource.
     * 
     * @param resource
     *            The resource to retrieve.
     * @return The file system path.
     * @throws CoreException
     */
    public static String getPathAsOnFileSystem(IResource resource) throws CoreException {
        // if the resource exists in the eclipse resource tree
        // result is as required
        if (resource.exists()) {
            return resource.getLocation().toString();
        }
        // else, use the canonical path
        else {
            try {
                File realFile = resource.getLocation().toFile();
                return realFile.getCanonicalPath();
            } catch (IOException e) {
                IStatus status =
                        new Status(IStatus.ERROR, GenericCorePlugin.getPluginID(), -1, MessageFormat.format(
                                "Cannot get canonical path of ''{0}''.", resource.getLocation()), e);
                throw new CoreException(status);
            }
        }
    }

    /**
     * Return the same file but relative to the case of the file system.
     * 
     * @param file
     *            The file to transform.
     * @return The file but with the case sensitive path.
     * @throws CoreException
     *             if the file path on the file system could not be retrieved.
     */
    public static IFile getFileAsOnFileSystem(IFile file) throws CoreException {
        IProject project = file.getProject();
        // The on-disk path is made relative to the project location and looked up again, so the
        // handle carries the file system's case.
        String path = new Path(getPathAsOnFileSystem(file)).makeRelativeTo(project.getLocation()).toString();
        return project.getFile(path);
    }

    /**
     * Return the same folder but relative to the case of the file system.
     * 
     * @param folder
     *            The folder to transform.
     * @return The folder but with the case sensitive path.
     * @throws CoreException
     *             if the folder path on the file system could not be retrieved.
     */
    public static IFolder getFolderAsOnFileSystem(IFolder folder) throws CoreException {
        IProject project = folder.getProject();
        String path = new Path(getPathAsOnFileSystem(folder)).makeRelativeTo(project.getLocation()).toString();
        return project.getFolder(path);
    }

    /**
     * Create a folder. If it already exists, do nothing.
     * If a CoreException is thrown because of insensitive case problem on file system create the file with same name
     * as on file system.
     * 
     * @param folder
     *            The folder to create.
     * @param derived
     *            Marks this resource as "derived", which hides the resource when the
     *            <code>DONT_SHOW_DERIVED</code> flag is specified in <code>IFolder.members</code>.
     *            Newly created folders are by default not derived. Specify <code>true</code> to mark this folder as
     *            derived, and <code>false</code> for it to be non-derived.
     * @return The created folder.
     * @throws CoreException
     *             If the folder cannot be created.
     */
    public static IFolder createDirIgnoreCase(IFolder folder, boolean derived) throws CoreException {
        if (!folder.exists()) {
            try {
                folder.create(true, true, null);
                // The derived flag is set only on a folder created here; an existing folder keeps
                // its flag.
                folder.setDerived(derived, null);
            } catch (CoreException e) {
                // Only this status code leads to a retry with the on-disk case; the recursive call
                // returns at once if that folder already exists.
                if (e.getStatus().getCode() == 275) {
                    return createDirIgnoreCase(getFolderAsOnFileSystem(folder), derived);
                } else {
                    throw e;
                }
            }
        }
        return folder;
    }

    /**
     * Delete a folder content if it exists.
     * 
     * @param folder
     *            The folder to delete.
     * @throws CoreException
     *             if the folder cannot be deleted.
     */
    public static void forceDeleteFolderContent(IFolder folder) throws CoreException {
        if (folder.exists()) {
            for (IResource resource : folder.members()) {
                if (resource instanceof IFolder) {
                    // If the subfolder lists extra members with member flag 2, clean its content recursively
                    if (((IFolder)resource).members(2).length != ((IFolder)resource)
                            .members().length) {
                        forceDeleteFolderContent((IFolder)resource);
                    } else {
                        resource.delete(true, null);
                    }
                } else {
                    resource.delete(true, null);
                }
            }
        }
    }

    /**
     * Return the root of file name, i.e. without its extension.
     * 
     * @param filename
     *            File name to investigate.
     * @return File name without extension.
     */
    public static String getFileRootName(String filename) {
        String name = new File(filename).getName();
        int index = name.lastIndexOf('.');

        // Only the last name segment counts; "archive.tar.gz" gives "archive.tar" and ".bashrc"
        // gives an empty string.
        if (index == -1) { // no extension
            return name;
        }
        return name.substring(0, index);
    }

    /**
     * Return the file extension of a file name.
     * If file name hasn't got any "extension" (characters after last '.'), return null.
     * 
     * @param filename
     *            File name to investigate.
     * @return File name extension (whithout leading dot) or null.
     */
    public static String getFileExtension(String filename) {
        String name = new File(filename).getName();
        int index = name.lastIndexOf('.');

        // No dot gives null, a trailing dot gives "", and "a.tar.gz" gives "gz".
        if (index == -1) { // no extension
            return null;
        }
        if (index == name.length() - 1) {
            return ""; //$NON-NLS-1$
        }
        return name.substring(index + 1);
    }

    /**
     * Return the number of dots found in file name.
     * 
     * @param filename
     *            File name to investigate.
     * @return Number of dots found.
     */
    public static int getNumberOfDotsInFileName(String filename) {
        String name = new File(filename).getName();

        int dotIndex = 0;
        int nbDots = 0;
        do {
            // Searching restarts after each dot found, so "a.b.c" counts 2 and the loop always
            // ends.
            dotIndex = name.indexOf('.', dotIndex);
            if (dotIndex != -1) {
                dotIndex++;
                nbDots++;
            }
        } while (dotIndex != -1);

        return nbDots;
    }

    /**
     * Convert slashes to backslashes in a file path.
     * 
     * @param path
     *            Path to convert.
     * @return Converted path.
     */
    public static String convertPathSlashToBackslash(String path) {
        return path.replace('/', '\\');
    }

    /**
     * Convert slashes to backslashes in a file path.
     * 
     * @param path
     *            Path to convert.
     */
    public static void convertPathSlashToBackslash(StringBuilder path) {
        StringUtils.replaceAll(path, '/', '\\');
    }

    /**
     * Convert backslashes to slashes in a file path.
     * 
     * @param path
     *            Path to convert.
     * @return Converted path.
     */
    public static String convertPathBackslashToSlash(String path) {
        return path.replace('\\', '/');
    }

    /**
     * Convert backslashes to slashes in a file path.
     * 
     * @param path
     *            Path to convert.
     */
    public static void convertPathBackslashToSlash(StringBuilder path) {
        StringUtils.replaceAll(path, '\\', '/');
    }

    /**
     * Convert spaces in a file path to backslashed spaces.
     * 
     * @param path
     *            Path to convert.
     * @return Converted path.
     */
    public static String convertPathSpaceToBackslashSpace(String path) {
        /* Replace spaces by protected ones */
        return path.replace(" ", "\\ ");
    }

    /**
     * Convert spaces in a file path to backslashed spaces.
     * 
     * @param path
     *            Path to convert.
     */
    public static void convertPathSpaceToBackslashSpace(StringBuilder path) {
        /* Replace spaces by protected ones */
        StringUtils.replaceAll(path, " ", "\\ ");
    }

    /**
     * Convert backslashes in a file path to slashes and spaces to backslashed spaces.
     * @param path
     *            Path to convert.
     * @return Converted path.
     */
    public static String convertPathBackslashAndSpaces(String path) {
        // Existing escaped spaces are unescaped first so they are not turned into "/ " by the next
        // step and then escaped twice, e.g. "C:\My Dir\a\ b" becomes "C:/My\ Dir/a\ b".
        path = path.replace("\\ ", " ");
        path = path.replace('\\', '/');
        return path.replace(" ", "\\ ");
    }

    /**
     * Convert backslashes in a file path to slashes and spaces to backslashed spaces.
     * @param path
     *            Path to convert.
     */
    public static void convertPathBackslashAndSpaces(StringBuilder path) {
        // This variant has no unescape step, so the input is expected to hold plain, unescaped
        // spaces.
        StringUtils.replaceAll(path, '\\', '/');
        StringUtils.replaceAll(path, " ", "\\ ");
    }
    
    
    /**
     * Delete a directory (with subdirs).
     * 
     * @param dirFile
     *            Directory to delete.
     * @return true if delete is a success, false otherwise.
     */
    public static boolean deleteDir(File dirFile) {
        File[] files = dirFile.listFiles();
        // A missing path or a plain file gives null from listFiles and yields true with nothing
        // deleted.
        if (files == null) {
            return true;
        }
        // Deletion stops at the first failure, leaving whatever was already removed.
        for (File file : files) {
            if (file.isDirectory()) {
                if (!deleteDir(file)) {
                    return false;
                }
            } else {
                if (!file.delete()) {
                    return false;
                }
            }
        }
        return dirFile.delete();
    }

    /**
     * Copy a given file into a given destination.
     * 
     * @param src
     *            Source file.
     * @param dst
     *            Destination file.
     * @throws IOException
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            srcChannel = new FileInputStream(src).getChannel();
            dstChannel = new FileOutputStream(dst).getChannel();
            // FileOutputStream truncates an existing destination before the transfer starts.
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
        } finally {
            // Closing each channel also closes its underlying stream; the source is closed even
            // when opening the destination fails.
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (dstChannel != null) {
                dstChannel.close();
            }
        }
    }

    /**
     * Copy a given content stream (Obtained with getInputStream)
     * 
     * @param srcIS
     *            Source stream.
     * @param dstOS
     *            Destination stream.
     * @throws IOException
     */
    public static void copyFileStream(FileInputStream srcIS, FileOutputStream dstOS) throws IOException {
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            srcChannel = srcIS.getChannel();
            dstChannel = dstOS.getChannel();
            // Transfers from position 0 whatever the stream's current position, and the finally
            // block closes the caller's streams through their channels.
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
        } finally {
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (dstChannel != null) {
                dstChannel.close();
            }
        }
    }

    /**
     * Copy a whole directory into another given one.
     * 
     * @param srcDir
     *            Directory to copy.
     * @param dstDir
     *            Destination directory.
     * @param monitor
     *            Progress monitor (can be null).
     * @throws IOException
     * @throws OperationCanceledException
     */
    public static void copyDir(IPath srcDir, IPath dstDir, IProgressMonitor monitor) throws IOException,
            OperationCanceledException {
        copyDir(srcDir, dstDir, monitor, new ArrayList<String>());

    }
    
    /**
     * Copy a whole directory into another given one.
     * 
     * @param srcDir
     *            Directory to copy.
     * @param dstDir
     *            Destination directory.
     * @param monitor
     *            Progress monitor (can be null).
     * @param extensionsToIgnore
     *            Extensions (with leading dot) of files not to copy.
     * @throws IOException
     * @throws OperationCanceledException
     */
    public static void copyDir(IPath srcDir, IPath dstDir, IProgressMonitor monitor, ArrayList<String> extensionsToIgnore) throws IOException,
            OperationCanceledException {
         copyDir(srcDir, dstDir, monitor, extensionsToIgnore,dstDir);
    }
    
    /**
     * Copy a whole directory into another given one.
     * 
     * @param srcDir
     *            Directory to copy.
     * @param dstDir
     *            Destination directory.
     * @param monitor
     *            Progress monitor (can be null).
     * @param extensionsToIgnore
     *            Extensions (with leading dot) of files not to copy.
     * @param destinationRootFolder
     *            Root destination directory, never copied into itself.
     * @throws IOException
     * @throws OperationCanceledException
     */
    private static void copyDir(IPath srcDir, IPath dstDir, IProgressMonitor monitor, ArrayList<String> extensionsToIgnore, IPath destinationRootFolder) throws IOException,
            OperationCanceledException {
        // Create inner monitor in case monitor is null
        IProgressMonitor progressMonitor = monitor;
        if (progressMonitor == null) {
            progressMonitor = new NullProgressMonitor();
        }
        // Cancellation is checked once per directory, on entry.
        if (progressMonitor.isCanceled()) {
            throw new OperationCanceledException();
        }
        try {
            // Create destination dir
            if (!(dstDir.toFile()).exists()) {
                if (!dstDir.toFile().mkdirs()) {
                    throw new IOException(MessageFormat.format("Cannot create directory ''{0}''", dstDir.toString()));
                }
            }
            File[] files = srcDir.toFile().listFiles();
            progressMonitor.beginTask(MessageFormat.format("Copying directory ''{0}'' to ''{1}''", srcDir.toString(),
                    dstDir.toString()), files.length);
            for (File file : files) {
                if (file.isDirectory()) {
                	// Skipping the destination root stops endless recursion when the destination
                	// lies inside the source tree, e.g. copying /a into /a/backup would otherwise
                	// copy backup into itself again and again.
                	if(!file.getAbsolutePath().equals(destinationRootFolder.toFile().getAbsolutePath())){
                		copyDir(srcDir.append(file.getName()),
                              dstDir.append(file.getName()), new SubProgressMonitor(progressMonitor, 1), extensionsToIgnore,destinationRootFolder);
                	}
                    
                    	
                } else {
                	// Skipped files report no work, so the monitor may not reach its total.
                	File srcFile = new File(srcDir.append(file.getName()).toString());
                	// Skip files whose extension is in the ignore list
                	int extensionIndex = srcFile.getName().lastIndexOf(".");
                	if(extensionIndex >= 0){
                		// The extension includes the leading dot and is compared case-sensitively;
                		// "a.tar.gz" yields ".gz" and ".bashrc" yields ".bashrc".
                		String fileExtension = srcFile.getName().substring(extensionIndex);
                		if(extensionsToIgnore.contains(fileExtension)){
                			continue;
                		}
                	}                	
                    File dstFile = new File(dstDir.append(file.getName()).toString());
                    progressMonitor.subTask(MessageFormat.format("Copying file ''{0}'' to ''{1}''", srcFile
                            .getAbsolutePath(), dstDir.toString()));
                    copyFile(srcFile, dstFile);
                    progressMonitor.worked(1);
                }
            }
        } catch (SecurityException e) {
            // Permission errors from file access surface to callers as IOException.
            throw new IOException(e);
        } finally {
            // done() is called in every case, including cancellation and failure.
            progressMonitor.done();
        }
    }
    public static void copyDirWithLinks(SortedMap<String,String> filesToConvert, IContainer destinationFolder, IProgressMonitor monitor, ArrayList<String> extensionsToignore) throws CoreException, IOException {
    	Set<String> keySet = filesToConvert.keySet();
    	// Keys are paths relative to the destination folder and values are absolute source paths,
    	// the layout built by getFolderFiles.
    	for(String srcfilePathRelativeToFolder : keySet){
    		FileInputStream in = new FileInputStream(filesToConvert.get(srcfilePathRelativeToFolder));
    		
    		IPath folderPathRelativeToFolder = new Path(srcfilePathRelativeToFolder);
    		// The extension is taken with a leading dot to match the format of the ignore list,
    		// e.g. "src/a.c" gives ".c".
    		String file_extension = "."+folderPathRelativeToFolder.getFileExtension();
    		
    		folderPathRelativeToFolder = folderPathRelativeToFolder.removeLastSegments(1);
    		IPath dstDir = destinationFolder.getLocation().append(folderPathRelativeToFolder);
    		
    		 // The destination directory is created before the ignore check, so a directory
    		 // holding only ignored files still appears.
    		 if (!(dstDir.toFile()).exists()) {
                 if (!dstDir.toFile().mkdirs()) {
                     throw new IOException(MessageFormat.format("Cannot create directory ''{0}''", dstDir.toString()));
                 }
             }
    		 if(extensionsToignore.contains(file_extension)) {
    			 in.close();
    			 continue;
    		 }
    		 FileOutputStream out = new FileOutputStream(destinationFolder.getLocation().append(srcfilePathRelativeToFolder).toString());
    		 
    		 monitor.beginTask(MessageFormat.format("Copying directory ''{0}'' to ''{1}''", folderPathRelativeToFolder.toString(),
                     dstDir.toString()), keySet.size());
    		 
    		 FileUtils.copyFileStream(in, out);
    		 
    	}
    }
    

    /**
     * Convert a Cygwin path to a Windows path. The path is considered as a Cygwin one if it begins with "/cygdrive/" and if
     * this is a running windows.
     * 
     * @param path
     *            The given path to convert.
     * @return the Windows path if the given path is a Cygwin one, the given path otherwise.
     */
    public static String CygwinToWinPath(String path) {
        // check that we are on windows
        final boolean isWin32 = System.getProperty("os.name").toLowerCase(Locale.ENGLISH) //$NON-NLS-1$
                .startsWith("windows "); //$NON-NLS-1$
        // verify if the path is a cygwin one
        if ((isWin32) && (path.startsWith("/cygdrive/")) //$NON-NLS-1$
                && (path.length() >= "/cygdrive/".length() + 1)) { //$NON-NLS-1$
            // Example: "/cygdrive/c/foo" becomes "C:/foo"; the slashes of the rest are kept as
            // they are.
            String drive = path.substring("/cygdrive/".length(), //$NON-NLS-1$
                    "/cygdrive/".length() + 1); //$NON-NLS-1$
            drive = drive.toUpperCase(Locale.ENGLISH);
            String rest = path.substring("/cygdrive/".length() + 1, //$NON-NLS-1$
                    path.length());
            path = drive + ":" + rest; //$NON-NLS-1$
        }
        return path;
    }

    /**
     * Convert a filestream to a string
     * 
     * @param input
     *            File like stream
     * @return String containing file content
     * @throws IOException
     */
    public static StringBuilder readStringFromStream(InputStream input) throws IOException {
        StringBuilder builder = null;
        BufferedReader reader = null;
        try {
            builder = new StringBuilder(input.available());
            // Decode the content as ISO-8859-1
            reader = new BufferedReader(new InputStreamReader(input, "ISO-8859-1"));
            char[] cbuf = new char[4096];
            int count = 0;
            while ((count = reader.read(cbuf)) != -1) {
                builder.append(cbuf, 0, count);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
            // The input stream is always closed here; callers must not reuse it.
            try {
                input.close();
            } catch (IOException e) {
                // do nothing
            }
        }
        return builder;
    }

    /**
     * Convert a String into an inputStream. ISO-8859-1 is used for conversion.
     * 
     * @param string
     * @return stringStream or null if conversion failed
     */
    public static InputStream stringToInputStream(String string) {
        try {
            // Characters outside ISO-8859-1 are written as '?' by String.getBytes.
            return new ByteArrayInputStream(string.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Get a File from a path string, canonicalized through an Eclipse path
     * 
     * @param fullPath
     * @return the File object
     */
    public static File getCanonicalizedFile(String fullPath) {
        Path path = new Path(fullPath);
        // Eclipse Path normalizes separators and folds "." and ".." segments; symbolic links are
        // not resolved.
        return path.toFile();
    }

    /**
     * Test if a path start with a Windows drive letter (C:)
     * 
     * @param pPath
     * @return true if running on Windows and the path starts with a drive letter
     */
    public static boolean hasWindowsDrive(final String pPath) {
        // Strings shorter than two chars can hold no drive; "C:" counts only when os.name starts
        // with "Win".
        if (pPath.length() < 2) {
            return false;
        }
        try {
            final String os = System.getProperty("os.name"); //$NON-NLS-1$
            if (os != null && os.startsWith("Win")) { //$NON-NLS-1$
                if (Character.isLetter(pPath.charAt(0)) && pPath.charAt(1) == ':') {
                    return true;
                }
            }
        } catch (final SecurityException e) {
            // system property not readable, considered as no drive
        }
        return false;
    }

    /**
     * Check if the given IPath is in the Workspace
     * 
     * @param path
     * @return true if the path is located in a workspace project
     * @throws CoreException
     */
    public static boolean isPathInWorkspace(IPath path) throws CoreException {
        boolean isInWorkspace = false;
        IResource[] projects = ResourcesPlugin.getWorkspace().getRoot().members();
        for (IResource project : projects) {
            // isPrefixOf compares whole segments, so /ws/P1x is not inside a project located at
            // /ws/P1.
            if (project.getLocation().isPrefixOf(path)) {
                isInWorkspace = true;
                break;
            }
        }
        return isInWorkspace;
    }

    /**
     * Check if the path is project relative path with a Ingenico project or WS variable syntax
     * 
     * @param path
     *            Path to analyse
     * @param workspacePathMode
     *            WS path mode
     * @return True if the path is project relative
     */
    public static boolean isPathWSProjectRelative(String path, WorkspacePathMode workspacePathMode) {
        boolean result = false;
        // resolverAllMode never counts as project relative here.
        if (workspacePathMode == WorkspacePathMode.projectLocationMode) {
            if (path.startsWith("$(")) {
                result = true;
            }
        } else if (workspacePathMode == WorkspacePathMode.workspaceLocMode) {
            if (path.startsWith("${")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Convert a path relative to a workspace to a path containing a Ingenico project or WS variable. i.e. /Project_1/file.c
     * => $(Project_1_PROJECT_LOCATION)/file.c
     * 
     * @param path
     *            Path to convert
     * @param workspacePathMode
     *            WS path mode
     * @throws CoreException
     */
    public static String makePathWSProjectRelative(String path, WorkspacePathMode workspacePathMode)
            throws CoreException {
        String result = path;
        IResource[] projects = ResourcesPlugin.getWorkspace().getRoot().members();

        for (IResource project : projects) {
            IPath currentPath = new Path(path);
            if (!project.getLocation().isPrefixOf(currentPath)) {
                continue;
            }
            if (workspacePathMode == WorkspacePathMode.projectLocationMode) {
                // The prefix is cut by the length of the OS-form location, so the path must start
                // with that exact text; e.g. with project P1 at C:\ws\P1, "C:\ws\P1\src\a.c" keeps
                // "\src\a.c" after the variable.
                String tmp = project.getLocation().toOSString();
                result =
                        "$(" + ProjectsVars.getProjectLocationVarName(project.getName()) + ")"
                                + path.substring(tmp.length());
            } else if (workspacePathMode == WorkspacePathMode.workspaceLocMode) {
                // Example: "C:\ws\P1\src\a.c" becomes "${workspace_loc:/P1/src/a.c}"; separators
                // are turned to '/' before cutting so the length matches the '/' form of the
                // location.
                String tmp = project.getLocation().toString();
                result =
                        "${" + FileUtils.WORKSPACELOC_VAR + ":/" + project.getName()
                                + path.replace(File.separator, "/").substring(tmp.length()) + "}";
            }
            // The first project whose location prefixes the path wins; in resolverAllMode the path
            // comes back unchanged.
            break;
        }
        return result;
    }

    /**
     * Convert a file and its path relative to a workspace to a path containing a Ingenico project or WS variable. i.e.
     * /Project_1/file.c => $(Project_1_PROJECT_LOCATION)/file.c
     * 
     * @param relativeFilePath
     *            Path to convert
     * @param workspacePathMode
     *            WS path mode
     * @throws CoreException
     */
    public static String makeFilePathWSProjectRelative(String relativeFilePath, WorkspacePathMode workspacePathMode)
            throws CoreException {
        String result = relativeFilePath;
        IResource[] projects = ResourcesPlugin.getWorkspace().getRoot().members();

        File file = new File(relativeFilePath);
        String filePath = file.getParent();
        String fileName = file.getName();

        for (IResource project : projects) {
            // Only the parent directory is matched against project locations; the file name is
            // appended afterwards in every case.
            IPath currentPath = new Path(filePath);
            if (!project.getLocation().isPrefixOf(currentPath)) {
                continue;
            }
            if (workspacePathMode == WorkspacePathMode.projectLocationMode) {
                String tmp = project.getLocation().toOSString();
                filePath =
                        "$(" + ProjectsVars.getProjectLocationVarName(project.getName()) + ")"
                                + filePath.substring(tmp.length());
            } else if (workspacePathMode == WorkspacePathMode.workspaceLocMode) {
                String tmp = project.getLocation().toString();
                filePath =
                        "${" + FileUtils.WORKSPACELOC_VAR + ":/" + project.getName()
                                + filePath.replace(File.separator, "/").substring(tmp.length()) + "}";
            }
            break;
        }
        // The result is always rebuilt from parent and name joined by the platform separator, even
        // when no project matched.
        result = filePath + File.separator + fileName;
        return result;
    }

    /**
     * Resolve Eclipse WS variables
     * 
     * @param wsRelativePath
     *            Absolute OR Workspace relative path containing WS variables
     * @param workspacePathMode
     *            WS path mode
     * @return Absolute path with WS variables resolved
     */
    public static String resolveWSVariables(String wsRelativePath, WorkspacePathMode workspacePathMode)
            throws CoreException {
        // Add workspace location to include directory if only a relative path
        if (workspacePathMode == WorkspacePathMode.projectLocationMode) {
            IPath incPath = new Path(wsRelativePath);

            String firstSegment = ""; //$NON-NLS-1$
            if (wsRelativePath.startsWith("$(")) { //$NON-NLS-1$
                // Example: "$(P1_PROJECT_LOCATION)/src" has first segment
                // "$(P1_PROJECT_LOCATION)"; stripping "$(" and ")" and then the suffix leaves
                // "P1", which ProjectsVars maps to the project name.
                firstSegment = incPath.segment(0);
                incPath = incPath.removeFirstSegments(1);
                if (firstSegment.endsWith(")")) { //$NON-NLS-1$
                    firstSegment = firstSegment.substring(2, firstSegment.length() - 1);
                    if (firstSegment.endsWith("_PROJECT_LOCATION")) { //$NON-NLS-1$
                        firstSegment =
                                firstSegment.substring(0, firstSegment.length() - "_PROJECT_LOCATION".length()); //$NON-NLS-1$
                        String projectName = ProjectsVars.getProjectNameFromVar(firstSegment);
                        IProject incProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                        return incProject.getLocation().append(incPath).toString();
                    }
                }
            }
        } else if ((workspacePathMode == WorkspacePathMode.workspaceLocMode)
                || (workspacePathMode == WorkspacePathMode.resolverAllMode)) {
            IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
            // Throws a CoreException when the string refers to an undefined variable, so
            // substitution below only runs on valid input.
            manager.validateStringVariables(wsRelativePath);

            if ((wsRelativePath.startsWith("${" + WORKSPACELOC_VAR + ":")) //$NON-NLS-1$//$NON-NLS-2$
                    || (workspacePathMode == WorkspacePathMode.resolverAllMode)) {
                manager = VariablesPlugin.getDefault().getStringVariableManager();
                // In resolverAllMode every variable is substituted, not only workspace_loc; false
                // means undefined variables are not reported.
                return manager.performStringSubstitution(wsRelativePath, false);
            }
        }
        // Paths without a recognised variable prefix are returned untouched.
        return wsRelativePath;
    }

    /**
     * Get project name and relative project path from WS variables
     * 
     * @param wsRelativePath
     *            Absolute OR Workspace relative path containing WS variables
     * @param workspacePathMode
     *            WS path mode
     * @return Project name and associated path or null if the variables is an absolute path
     */
    public static RelativeToProjectPath getRelativeToProjectPathFromWSVariables(String wsRelativePath,
            WorkspacePathMode workspacePathMode) throws CoreException {
        // First we need to replace '\\' by '/'. If file path is like C:\Documents\...
        // In the other case we have an abstract file path that begins with '\\'.
        wsRelativePath = wsRelativePath.replace('\\', '/');
        RelativeToProjectPath relativeToProjectPath = new RelativeToProjectPath();

        if (workspacePathMode == WorkspacePathMode.projectLocationMode) {
            IPath path = new Path(wsRelativePath);
            String firstSegment = ""; //$NON-NLS-1$
            if (wsRelativePath.startsWith("$(")) { //$NON-NLS-1$
                // Same parsing as resolveWSVariables: the first segment must have the form
                // $(<var>_PROJECT_LOCATION), otherwise null is returned.
                firstSegment = path.segment(0);
                path = path.removeFirstSegments(1);
                if (firstSegment.endsWith(")")) { //$NON-NLS-1$
                    firstSegment = firstSegment.substring(2, firstSegment.length() - 1);
                    if (firstSegment.endsWith("_PROJECT_LOCATION")) { //$NON-NLS-1$
                        firstSegment =
                                firstSegment.substring(0, firstSegment.length() - "_PROJECT_LOCATION".length()); //$NON-NLS-1$
                        relativeToProjectPath.projectName = ProjectsVars.getProjectNameFromVar(firstSegment);
                        relativeToProjectPath.projectRelativePathName = path.toString();
                        return relativeToProjectPath;
                    }
                }
            }
        } else if (workspacePathMode == WorkspacePathMode.workspaceLocMode) {
            IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
            manager.validateStringVariables(wsRelativePath);
            if (wsRelativePath.startsWith("${" + WORKSPACELOC_VAR + ":")) { //$NON-NLS-1$//$NON-NLS-2$
                // Example: "${workspace_loc:/P1/src/a.c}" gives tempName "P1/src/a.c}", then
                // project name "P1" and relative path "/src/a.c", with the closing brace dropped
                // by the length - 1.
                String tempName = wsRelativePath.substring(("${" + WORKSPACELOC_VAR + ":/").length());
                int indexEnd = tempName.indexOf("/");
                if (indexEnd == -1) {
                    // With no '/' after the project name, as in "${workspace_loc:/P1}", the name
                    // ends at the brace, giving "P1" and an empty relative path.
                    indexEnd = tempName.indexOf("}");
                }

                if (indexEnd != -1) {
                    relativeToProjectPath.projectName = tempName.substring(0, indexEnd);
                    relativeToProjectPath.projectRelativePathName =
                            tempName.substring(relativeToProjectPath.projectName.length(), tempName.length() - 1);
                } else {
                    relativeToProjectPath.projectName = tempName;
                    relativeToProjectPath.projectRelativePathName = "";
                }
                return relativeToProjectPath;
            }
        }
        // Reached for absolute paths, for strings not matching the expected variable syntax, and
        // always in resolverAllMode.
        return null;
    }

    /**
     * Return file last modified date
     * 
     * @param filePath
     *            File path
     * @return last modified date in milliseconds
     */
    public static long getFileLastModifiedDate(String filePath) {
        File file = new File(filePath);
        // Returns 0 when the file does not exist.
        return file.lastModified();
    }

    /**
     * Check if file is in workspace
     * 
     * @param sFileFullPath
     *            File full path
     * @return true if file path is in workspace path, else false
     */
    public static boolean isFileInWorkspace(String sFileFullPath) {
        String sWorkspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
        // The workspace location uses '/', so the file path is converted first; the match may
        // occur anywhere in the path, not only at its start.
        boolean bHasWorkspacePath = convertPathBackslashToSlash(sFileFullPath).indexOf(sWorkspacePath) > -1;
        return bHasWorkspacePath;
    }

    /**
     * Get a file content
     * 
     * @param fileName
     *            Name of the file to open.
     * @return an input stream on the file content
     */
    public static InputStream getFileInputStream(String fileName) throws FileNotFoundException {
        // The caller owns the returned stream and must close it.
        return new FileInputStream(new File(fileName));
    }

    /**
     * Get the files in a given folder with a key (which is the file location relative to the given folder) and a value
     * (the absolute path of file)
     * 
     * @param parentFolder
     * @param files
     * @throws CoreException
     */
    public static void getFolderFiles(IContainer parentFolder, SortedMap<String, String> files) throws CoreException {
        getFolderFiles(parentFolder, null, files);
    }

    private static void getFolderFiles(IContainer parentFolder, String folderRoot, SortedMap<String, String> files)
            throws CoreException {
        IResource[] members;
        if (parentFolder instanceof IProject) {
            members = ((IProject)parentFolder).members();
            if (folderRoot == null) {
                // For a project the project-relative path already is the key, so nothing is
                // stripped.
                folderRoot = "";
            }
        } else {
            members = ((IFolder)parentFolder).members();
            if (folderRoot == null) {
                // For a folder the key prefix is its project-relative OS path plus a separator,
                // e.g. folder "src" and file "src/sub/a.c" give key "sub/a.c"; the same prefix is
                // passed down so keys stay relative to the top folder.
                folderRoot = ((IFolder)parentFolder).getProjectRelativePath().toOSString().concat(File.separator);
            }
        }

        for (IResource resource : members) {
            if (resource instanceof IFolder) {
                IFolder folder = (IFolder)resource;
                getFolderFiles(folder, folderRoot, files);
            } else {
                // Every non-folder member is treated as an IFile; the value is its absolute
                // file-system location.
                files.put(
                        ((IFile)resource).getProjectRelativePath().toOSString().substring(folderRoot.length()),
                        ((IFile)resource).getLocation().toOSString());
            }
        }
    }

    /**
     * Get the files path in a given file list
     * 
     * @param parentFolder
     * @param files
     *            an empty list
     * @throws CoreException
     */
    public static void getFolderFilesRelativeToProject(Object parentFolder, ArrayList<String> files)
            throws CoreException {
        IResource[] members;
        if (parentFolder instanceof IProject) {
            members = ((IProject)parentFolder).members();
        } else {
            members = ((IFolder)parentFolder).members();
        }

        for (IResource resource : members) {
            if (resource instanceof IFolder) {
                IFolder folder = (IFolder)resource;
                getFolderFilesRelativeToProject(folder, files);
            } else {
                // The list holds absolute file-system locations, not project-relative paths, and
                // is appended to rather than cleared.
                files.add(((IFile)resource).getLocation().toOSString());
            }
        }
    }

    /**
     * Check if a file contains any forbidden character, e.g *,|,?,...,etc. This function is used to check if a file name,
     * that is going to be created, contains any forbidden character or not.
     * 
     * @param name
     *            : The file name to check.
     * @return Return a String with all forbidden characters that were found. If there is no forbidden character, will
     *         return an empty string.
     */
    public static String checkFileNameForbiddenChars(String name) {
        // Initialize the forbidden characters.
        final String forbiddenChars = "\\/:*?\"<>|";
        StringBuilder forbiddenCharsFound = new StringBuilder();
        // Found characters follow the order of the forbidden list, space separated; "a*b?c*" gives
        // "* ?".
        for (int index = 0; index < forbiddenChars.length(); index++) {
            // The character to check if it is forbidden or not.
            String forbiddenChar = Character.toString(forbiddenChars.charAt(index));
            // If the name contains this forbidden character.
            if (name.contains(forbiddenChar)) {
                // Check if the character was not found before.
                if (!forbiddenCharsFound.toString().contains(forbiddenChar)) {
                    forbiddenCharsFound.append(forbiddenChar).append(" ");
                }
            }
        }
        // Return the found characters. Note: we trim the result, because, when we concat all the forbidden char by " ",
        // in the
        // end we got a string that ends by " " too.
        return forbiddenCharsFound.toString().trim();
    }

    public static void copyIncDir(IPath srcAbsIncPath, IPath dstAbsIncPath) throws IOException {
        File oldAbsIncFile = new File(srcAbsIncPath.toString());
        File[] files = oldAbsIncFile.listFiles();
        File newAbsIncFile = new File(dstAbsIncPath.toString());
        // The destination is created before the emptiness check, so an empty or missing source
        // still yields the destination directory.
        newAbsIncFile.mkdirs();
        if ((files == null) || (files.length == 0)) {
            return;
        } else {
            for (File file : files) {
                if (file.isDirectory()) {
                    copyIncDir(srcAbsIncPath.append(file.getName()), dstAbsIncPath.append(file.getName()));
                } else {
                    String fileExt = FileUtils.getFileExtension(file.getName());
                    // Only .h, .hpp and .hxx files are copied, compared case-insensitively;
                    // subdirectories are still created even when they hold no header.
                    if ((fileExt != null)
                            && (fileExt.equalsIgnoreCase("h") || fileExt.equalsIgnoreCase("hpp") || fileExt
                                    .equalsIgnoreCase("hxx"))) {
                        copyIncFile(new File(srcAbsIncPath.append(file.getName()).toString()), new File(dstAbsIncPath
                                .append(file.getName()).toString()));
                    }
                }
            }
        }
    }

    private static void copyIncFile(File srcAbsFile, File dstAbsFile) throws IOException {
        IPath newAbsFilePath = new Path(dstAbsFile.toString());
        // A destination named resources.h, in any case, is never copied.
        if (dstAbsFile.getName().equalsIgnoreCase("resources.h")) {
            return;
        }
        // An existing destination header is never overwritten.
        if (!dstAbsFile.exists()) {
            copyFile(srcAbsFile, dstAbsFile);
            InputStream inputStream = new FileInputStream(newAbsFilePath.toString());
            int nbBytes = inputStream.available();
            // After a fresh copy, a header whose last byte is neither CR nor LF gets a line
            // separator appended; an empty file is left as is.
            if (nbBytes > 0) {
                inputStream.skip(nbBytes - 1);
                char lastByte = (char)inputStream.read();
                if ((lastByte != '\r') && (lastByte != '\n')) {
                    byte[] bis = ICommonConstants.LINE_SEPARATOR.getBytes();
                    OutputStream outputStream = new FileOutputStream(newAbsFilePath.toString(), true);
                    outputStream.write(bis);
                    outputStream.close();
                }
            }
            if (null != inputStream) {
                inputStream.close();
            }
        }
    }

    /**
     * From the name of a file in the template project, get the name of this same file in the project based on this
     * template project. Only sources and includes files are processed.
     * 
     * @param templateFileName
     *            name of a file in the template project
     * @return name of the same file in the project based on this template project
     */
    public static String getProjectFileNameFromTemplateFile(String templateFileName) {
        String fileName = templateFileName;
        // Only a name ending in .inc or .src is renamed, e.g. "main.src" becomes "main.c".
        if (templateFileName.endsWith(".inc")) {
            fileName = templateFileName.replace(".inc", ".h");
        } else if (templateFileName.endsWith(".src")) {
            fileName = templateFileName.replace(".src", ".c");
        }
        return fileName;
    }

    /**
     * Change extension of a file name.
     * @param name_p name of a file.
     * @param ext_p name of a new extension file.
     * @return String new name of a file.
     */
    public static String changeExtension(String name_p, String ext_p) {
        Assert.isNotNull(name_p);
        Assert.isNotNull(ext_p);

        String result = ""; //$NON-NLS-1$
        int ext_idx = name_p.lastIndexOf('.');
        result = (ext_idx < 0)? name_p : name_p.substring(0, ext_idx);
        // The new extension is given without a leading dot; "a.txt" with "c" gives "a.c".
        result += ((ext_idx < 0)? "" : '.'); //$NON-NLS-1$
        result += ext_p;

        return result;
    }
    
    /**
     * Remove extension of a file name.
     * @param name_p name of a file.
     * @return String new name of a file.
     */
    public static String removeExtension(String name_p) {
        Assert.isNotNull(name_p);

        String result = ""; //$NON-NLS-1$
        int ext_idx = name_p.lastIndexOf('.');
        // Index 0 is excluded so a dot file keeps its name: ".bashrc" stays ".bashrc", "a.b.c"
        // gives "a.b".
        result = (ext_idx > 0)? name_p.substring(0, ext_idx) : name_p;

        return result;
    }

    /**
     * Check extension of a IFile.
     * @param file_p the file to check.
     * @param ext_p name of a extension which has been required.
     * @return boolean
     */
    public static boolean checkExtension(IFile file_p, String ext_p) {
        Assert.isNotNull(ext_p);

        // Extensions are compared case-sensitively and without a leading dot; a null file or one
        // without extension gives false.
        if ((file_p != null)
        && (file_p.getFileExtension() != null)
        && (file_p.getFileExtension().equals(ext_p))) {
            return true;
        }

        return false;
    }
}
