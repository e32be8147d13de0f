/*
 * Static helpers for file-system paths, names and copies, bridging plain java.io files with
 * Eclipse workspace resources (IFile, IFolder, IProject) and workspace path variables. Most
 * methods stand alone, but several cooperate: makePathRelative and getPathAsOnFileSystem feed
 * getFileAsOnFileSystem and getFolderAsOnFileSystem, which the "IgnoreCase" creators use to retry
 * after a case-variant clash. The variable helpers form a pair: makePathWSProjectRelative turns an
 * absolute path inside a project into a "$(...)" or "${workspace_loc:...}" form, and
 * resolveWSVariables or getRelativeToProjectPathFromWSVariables turn it back. No state is shared
 * beyond two constants, so calls can come in any order.
 */
package com.alnolix.ingedev.incendo.core.utils;

import com.alnolix.ingedev.incendo.core.IncendoCorePlugin;
import com.alnolix.ingedev.generic.core.utils.StringConstants;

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
import java.util.SortedMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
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

public class FileUtils {
    /**
     * Selects the variable syntax: projectLocationMode uses "$(<var>)" prefixes built from
     * ProjectsVars, workspaceLocMode uses the Eclipse "${workspace_loc:/project/...}" form, and
     * resolverAllMode is only acted on by resolveWSVariables, where it substitutes every string
     * variable.
     */
    public static enum WorkspacePathMode {projectLocationMode, workspaceLocMode, resolverAllMode};

    /**
     * Scratch directory that isValidFileName uses to test a name by creating a real file.
     */
    public static final String SYSTEM_TMP_DIR = System.getProperty("java.io.tmpdir");
    /**
     * Name of the Eclipse string variable for workspace locations, used both when building and
     * when parsing "${workspace_loc:...}" paths.
     */
    public static final String WORKSPACELOC_VAR = "workspace_loc";


    /**
     * Returns path expressed relative to root, or path unchanged when no relative form can be
     * computed. Example: path C:\a\b\c\d with root C:\a\b\x gives "..\c\d" on Windows.
     */
    public static String makePathRelative(String path, String root)
    {
        try
        {
            // Canonical forms resolve "..", links and case, so the segment comparison below sees
            // the real locations.
            IPath canPath = new Path(new File(path).getCanonicalPath());
            IPath canRoot = new Path(new File(root).getCanonicalPath());

            // Unless both are UNC paths, both must carry the same device letter; a missing or
            // different device means no relative path exists and the input is returned as given.
            if (!canPath.isUNC() || !canRoot.isUNC())
            {
                String dev1 = canPath.getDevice();
                String dev2 = canRoot.getDevice();

                if (dev1 == null || dev2 == null || !dev1.equals(dev2))
                    return path;
            }

            // Identical locations give the current-directory marker rather than an empty string.
            if (canPath.equals(canRoot))
                return ".";

            // The count of shared leading segments fixes the split: each root segment past it
            // needs one "..", each path segment past it is appended. In the example, a and b match
            // (2), root has 3 segments, so one ".." is emitted.
            int     nbMatchingSegments  = canPath.matchingFirstSegments(canRoot);
            int     nbDirsToMoveUp      = canRoot.segmentCount() - nbMatchingSegments;
            String  relativePath        = new String();

            for (int i = 0; i < nbDirsToMoveUp; i++)
            {
                if (i > 0)
                    relativePath += File.separator;
                relativePath += "..";
            }

            // The device is cleared so segments() yields only the directories below the common
            // prefix (c and d in the example).
            canPath = canPath.setDevice(null).removeFirstSegments(nbMatchingSegments).removeTrailingSeparator();

            String[] dirsToMoveDown = canPath.segments();

            // Add a separator only if we have already add upward directories
            // and if we have also down directories (else no need to add a
            // separator because the relative path cannot contain ".." only)
            if (nbDirsToMoveUp > 0 && dirsToMoveDown.length > 0)
                relativePath += File.separator;

            for (int i = 0; i < dirsToMoveDown.length; i++)
            {
                if (i > 0)
                    relativePath += File.separator;
                relativePath += dirsToMoveDown[i];
            }

            return relativePath;
        }
        catch (IOException e)
        {
            // problem: We will return the original path
        }

        // Reached only when canonicalisation fails with an IOException.
        return path;
    }

    public static boolean isFileInDir(IPath file, IPath dir) {
        return isFileInDir(file.toFile(), dir.toFile());
    }

    /**
     * True when dir's canonical segments are a leading prefix of file's, which also holds when
     * file and dir are the same location; false on any IOException.
     */
    public static boolean isFileInDir(File file, File dir) {
        try
        {
            IPath filePath = new Path(file.getCanonicalPath());
            IPath dirPath = new Path(dir.getCanonicalPath());
            if (filePath.matchingFirstSegments(dirPath) == dirPath.segmentCount())
                return true;
        }
        catch (IOException e)
        {
            // problem: We will return false
        }

        return false;
    }

    /**
     * Decides if fileName can be used as a single file name on this platform by trying it inside
     * SYSTEM_TMP_DIR.
     */
    public static boolean isValidFileName(String fileName)
    {
        try
        {
            File testFile = new File(SYSTEM_TMP_DIR, fileName);

            // If File splits the name differently, for example because it contains a separator,
            // getName no longer equals the input and the name is rejected.
            if (!testFile.getName().equals(fileName))
                return false;

            // Computed only for its side effect: an IOException here marks the name as invalid.
            @SuppressWarnings("unused")
            String canPath = testFile.getCanonicalPath();

            // The probe file is deleted only when this call created it; a file that already
            // existed is left in place and the name counts as valid.
            if (testFile.createNewFile())
                testFile.delete();
        }
        catch (IOException e)
        {
            return false;
        }

        return true;
    }

    /**
     * Returns the canonical path, or an empty string when it cannot be computed, so callers must
     * test for empty rather than null.
     */
    public static String getCanonicalPath(String fileName)
    {
        try
        {
            File f = new File(fileName);
            return f.getCanonicalPath();
        }
        catch (IOException e)
        {
            // problem: We will return empty string
        }

        return new String();
    }

    /**
     * True only if every character is a letter, digit or underscore; an empty name passes because
     * the loop never runs.
     */
    public static boolean checkAuthorizedCharsInName(String name)
    {
        int i = 0;
        while (i < name.length() && (Character.isLetterOrDigit(name.charAt(i)) || name.charAt(i) == '_'))
            i++;

        if (i < name.length())
            return false;

        return true;
    }

    /**
     * Creates folder and any missing parent folders, deepest parent first through the recursion.
     */
    public static void makeDirs(IFolder folder) throws CoreException
    {
        if (!folder.exists())
        {
            IContainer parent = folder.getParent();
            // Recursion stops at the first non-folder container (a project or the workspace root),
            // which must already exist because this method never creates it.
            if (parent instanceof IFolder)
                makeDirs((IFolder) parent);
            else
                if (!parent.exists())
                {
                    IStatus status = new Status(IStatus.ERROR, IncendoCorePlugin.getPluginID(), -1, MessageFormat.format("''{0}'' does not exist and is not a folder", parent.getLocation()), null);
                    throw new CoreException(status);
                }

            // force=true tolerates a directory already present on disk, local=true creates it in
            // the file system as well as in the workspace.
            folder.create(true, true, null);
        }
    }

    /**
     * Like makeDirs, but when Eclipse reports that a folder differing only in case exists, retries
     * with that on-disk spelling and returns the folder actually used, which may not be the
     * argument.
     */
    public static IFolder makeDirsIgnoreCase(IFolder folder) throws CoreException
    {
        try
        {
            makeDirs(folder);
        }
        catch (CoreException e)
        {
            // Any other failure is rethrown unchanged; the retry itself is not protected, so a
            // second failure propagates.
            if (e.getStatus().getCode() == IResourceStatus.CASE_VARIANT_EXISTS)
            {
                // known eclipse exception: CASE_VARIANT_EXISTS ignore the case and retry to call again
                folder = getFolderAsOnFileSystem(folder);
                makeDirs(folder);
            }
            else
                throw e;
        }

        return folder;
    }

    /**
     * Existing resources report their workspace location directly; otherwise the location is
     * canonicalised so the string follows the file system's own form of the path.
     */
    public static String getPathAsOnFileSystem(IResource resource) throws CoreException
    {
        String realPath;

        if (resource.exists())
            realPath = resource.getLocation().toString();
        else
        {
            try
            {
                File realFile = resource.getLocation().toFile();
                realPath = realFile.getCanonicalPath();
            }
            catch (IOException e)
            {
                IStatus status = new Status(IStatus.ERROR, IncendoCorePlugin.getPluginID(), -1, MessageFormat.format("Cannot get canonical path of ''{0}''.", resource.getLocation()), e);
                throw new CoreException(status);
            }
        }

        return realPath;
    }

    public static IFile getFileAsOnFileSystem(IFile file) throws CoreException {
        IProject project = file.getProject();
        // The on-disk path is made relative to the project location so it can be looked up again
        // through the project; the resulting handle need not exist.
        String path = makePathRelative(getPathAsOnFileSystem(file), project.getLocation().toString());
        return project.getFile(path);
    }

    public static IFolder getFolderAsOnFileSystem(IFolder folder) throws CoreException {
        IProject project = folder.getProject();

        String path = makePathRelative(getPathAsOnFileSystem(folder), project.getLocation().toString());
        return project.getFolder(path);
    }

    /**
     * Creates only this folder (parents must exist) and marks it derived; an already existing
     * folder is returned without touching its derived flag.
     */
    public static IFolder createDirIgnoreCase(IFolder folder, boolean derived) throws CoreException
    {
        if (!folder.exists())
        {
            try
            {
                folder.create(true, true, null);
                folder.setDerived(derived);
            }
            catch (CoreException e)
            {
                // On a case-variant clash, recurses once with the on-disk spelling, whose existing
                // folder is then returned as is.
                if (e.getStatus().getCode() == IResourceStatus.CASE_VARIANT_EXISTS)
                {
                    // known eclipse exception: CASE_VARIANT_EXISTS ignore the case and retry to call again
                    return createDirIgnoreCase(getFolderAsOnFileSystem(folder), derived);
                }
                else
                    throw e;
            }
        }

        return folder;
    }
    
    /**
     * Deletes everything inside folder but keeps the folder itself; a missing folder is a no-op.
     */
    public static void forceDeleteFolderContent(IFolder folder) throws CoreException
    {
        if (folder.exists())
        {
            // members() without flags leaves out team-private members, so those are never deleted
            // directly.
            IResource[] resources = folder.members();
            for (IResource resource : resources)
            {
                if (resource instanceof IFolder)
                {
                    // A subfolder whose full member count differs from its visible count holds
                    // team-private members; it is emptied recursively instead of deleted, so those
                    // members and the subfolder survive.
                    if (((IFolder)resource).members(IContainer.INCLUDE_TEAM_PRIVATE_MEMBERS).length != ((IFolder)resource).members().length)
                        forceDeleteFolderContent(((IFolder)resource));
                    else
                        resource.delete(true, null);
                }
                else
                {
                    resource.delete(true, null);
                }
            }
        }
    }

    /**
     * Cuts the name at its first dot, so "dir/a.tar.gz" gives "a".
     */
    public static String getFileRootName(String fileName)
    {
        String name = new File(fileName).getName();
        int index = name.indexOf('.');
        if (index == -1)
            return fileName;
        return name.substring(0, index);
    }

    /**
     * Returns the text after the last dot of the final name segment: "a.tar.gz" gives "gz", "a."
     * gives "", and "a" gives null.
     */
    public static String getFileExtension(String fileName) {
        fileName = new File(fileName).getName();
        int index = fileName.lastIndexOf('.');
        if (index == -1)
            return null;
        if (index == fileName.length() - 1)
            return new String();
        return fileName.substring(index + 1);
    }

    /**
     * Counts dots in the last name segment only, so dots in parent directories are ignored;
     * "x.y/a.b.c" gives 2.
     */
    public static int getNumberOfDotsInFileName(String fileName) {
        fileName = new File(fileName).getName();
        int nbDots = 0;
        int dotIndex = 0;
        do
        {
            dotIndex = fileName.indexOf('.', dotIndex);
            if (dotIndex != -1)
            {
                // Moving past the found dot makes the next search start after it, otherwise
                // indexOf would return the same index forever.
                dotIndex++;
                nbDots++;
            }
        } while (dotIndex != -1);
        return nbDots;
    }

    public static String convertPathSlashToBackslash(String string) {
        return string.replace('/', '\\');
    }

    public static void convertPathSlashToBackslash(StringBuilder sb) {
        StringUtils.replaceAll(sb, '/', '\\');
    }

    public static String convertPathBackslashToSlash(String string) {
        return string.replace('\\', '/');
    }

    public static void convertPathBackslashToSlash(StringBuilder sb) {
        StringUtils.replaceAll(sb, '\\', '/');
    }

    public static String convertPathSpaceToBackslashSpace(String string) {
        return string.replace(" ", "\\ ");
    }

    public static void convertPathSpaceToBackslashSpace(StringBuilder sb) {
        StringUtils.replaceAll(sb, " ", "\\ ");
    }

    /**
     * Backslashes must become slashes before spaces are escaped; done the other way round, the
     * escaping backslashes would themselves be turned into slashes.
     */
    public static String convertPathBackslashAndSpaces(String string)
    {
        string = string.replace('\\', '/');
        return string.replace(" ", "\\ ");
    }

    public static void convertPathBackslashAndSpaces(StringBuilder sb) {
        StringUtils.replaceAll(sb, '\\', '/');
        StringUtils.replaceAll(sb, " ", "\\ ");
    }

    /**
     * Deletes dir and its whole tree depth first, stopping at the first entry that cannot be
     * deleted and leaving the rest in place.
     */
    public static boolean deleteDir(File dir)
    {
        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or an unreadable path; that case reports
        // success without deleting anything.
        if (files == null) {
            return true;
        }
        for (File file : files)
        {
            if (file.isDirectory())
            {
                if (!deleteDir(file))
                    return false;
            }
            else if (!file.delete())
               return false;
        }
        return dir.delete();
     }

    /**
     * Copies src over dst, creating or truncating dst, using a single channel transfer of src's
     * size.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileChannel iChannel = null;
        FileChannel oChannel = null;

        try
        {
            // copy the file
            iChannel = new FileInputStream(src).getChannel();
            oChannel = new FileOutputStream(dst).getChannel();
            iChannel.transferTo(0, iChannel.size(), oChannel);
        }
        finally
        {
            if (iChannel != null)
                iChannel.close();
            if (oChannel != null)
                oChannel.close();
        }
    }

    /**
     * Copies srcDir recursively into dstDir, creating dstDir and reporting one unit of work per
     * direct entry; a null monitor is replaced so the body never checks for null.
     */
    public static void copyDir(IPath srcDir, IPath dstDir, IProgressMonitor monitor) throws IOException, OperationCanceledException
    {
        if (monitor == null)
            monitor = new NullProgressMonitor();

        // Checked at entry of every recursion level, so cancellation takes effect at the next
        // subdirectory.
        if (monitor.isCanceled())
            throw new OperationCanceledException();

        try
        {
            if (!dstDir.toFile().exists())
            {
                if (!dstDir.toFile().mkdirs())
                    throw new IOException(MessageFormat.format("Cannot create directory ''{0}''", dstDir.toString()));
            }

            File[] files = srcDir.toFile().listFiles();

            // One unit per entry: files call worked(1), and subdirectories get a
            // SubProgressMonitor worth 1 unit that their own beginTask subdivides.
            monitor.beginTask(MessageFormat.format("Copying directory ''{0}'' to ''{1}''", srcDir.toString(), dstDir.toString()), files.length);

            for (File file : files)
            {
                if (file.isDirectory())
                    copyDir(srcDir.append(file.getName()), dstDir.append(file.getName()), new SubProgressMonitor(monitor, 1));
                else
                {
                    File srcFile = new File(srcDir.append(file.getName()).toString());
                    File dstFile = new File(dstDir.append(file.getName()).toString());

                    monitor.subTask(MessageFormat.format("Copying file ''{0}'' to ''{1}''", srcFile.getAbsolutePath(), dstDir.toString()));

                    FileUtils.copyFile(srcFile, dstFile);

                    monitor.worked(1);
                }
            }
        }
        catch (SecurityException e)
        {
            // SecurityException from file access is rewrapped so callers only deal with the
            // declared IOException.
            throw new IOException(e);
        }
        finally
        {
            // done() runs even on failure so the parent monitor's progress is closed for this
            // level.
            monitor.done();
        }
    }

    /**
     * On Windows only, turns "/cygdrive/c/work/x" into "C:/work/x"; the rest keeps its forward
     * slashes and other paths are returned unchanged.
     */
    public static String CygwinToWinPath(String path)
    {
        boolean isWin32 = System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("windows ");
        if (isWin32)
        {
            // The length check guarantees a drive letter follows the prefix before it is
            // extracted.
            if (path.startsWith("/cygdrive/") && (path.length() >= ("/cygdrive/".length() + 1)))
            {
                String drive = path.substring("/cygdrive/".length(), "/cygdrive/".length() + 1).toUpperCase(Locale.ENGLISH);
                String rest = path.substring("/cygdrive/".length() + 1, path.length());
                path = drive + ":" + rest;
            }
        }
        return path;
    }

    /**
     * Reads the whole stream into a StringBuilder and always closes input, ignoring errors while
     * closing.
     */
    public static StringBuilder readStringFromStream(InputStream input) throws IOException
    {
        BufferedReader bufferedReader = null;
        StringBuilder sb = null;
        try
        {
            // available() is only a capacity hint; the loop below reads until end of stream
            // regardless.
            sb = new StringBuilder(input.available());
            // ISO-8859-1 maps every byte to exactly one char, so byte content is kept one to one
            // and stringToInputStream can turn it back.
            bufferedReader = new BufferedReader(new InputStreamReader(input, "ISO-8859-1"));
            char[] cbuf = new char[4096];
            for (int count = 0; (count = bufferedReader.read(cbuf)) != -1;)
                sb.append(cbuf, 0, count);
            return sb;
        }
        finally
        {
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                }
            }

            try
            {
                input.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Inverse of readStringFromStream: each char becomes one ISO-8859-1 byte.
     */
    public static InputStream stringToInputStream(String string)
    {
        try {
            return new ByteArrayInputStream(string.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            // Should not happen but if in any case this API is not supported we return null
            return null;
        }
    }

    /**
     * Parsed through Eclipse Path instead of asking the file system, so no IOException can occur
     * and the file need not exist.
     */
    public static File getCanonicalizedFile(String filePath) {
        return new Path(filePath).toFile();
    }

    /**
     * Test if the path contains a Windows drive while running on a Windows system.
     * @param path A path
     * @return true if the path contains a Windows drive.
     */
    public static boolean hasWindowsDrive(String path)
    {
        // Needs at least a letter and a colon; "C:\x" passes on Windows, while "/x" or any path on
        // another OS returns false.
        if (path.length() < 2)
            return false;

        try
        {
            String os = System.getProperty("os.name");
            // A missing property or a SecurityException while reading it is treated as not
            // Windows.
            if (os == null || !os.startsWith("Win"))
                return false;

            if (!Character.isLetter(path.charAt(0)) || (path.charAt(1) != ':'))
                return false;
        }
        catch (SecurityException e)
        {
            return false;
        }

        return true;
    }

    /**
     * True if any workspace project's location is a segment prefix of path.
     */
    public static boolean isPathInWorkspace(IPath path) throws CoreException
    {
        IResource[] projects = ResourcesPlugin.getWorkspace().getRoot().members();
        for (IResource project : projects)
        {
            if (project.getLocation().isPrefixOf(path))
                return true;
        }

        return false;
    }

    /**
     * Only checks the leading marker of the chosen mode; resolverAllMode always yields false.
     */
    public static boolean isPathWSProjectRelative(String path, WorkspacePathMode workspacePathMode) {
        if (workspacePathMode == WorkspacePathMode.projectLocationMode)
        {
            if (path.startsWith("$("))
                return true;
        }
        else if (workspacePathMode == WorkspacePathMode.workspaceLocMode)
        {
            if (path.startsWith("${"))
                return true;
        }

        return false;
    }

    /**
     * Rewrites path using the first project whose location contains it; with no such project, or
     * in resolverAllMode, path comes back unchanged.
     */
    public static String makePathWSProjectRelative(String path, WorkspacePathMode workspacePathMode) throws CoreException
    {
        IResource[] prjcts = ResourcesPlugin.getWorkspace().getRoot().members();

        for (IResource project : prjcts)
        {
            IPath currentPath = new Path(path);
            if (project.getLocation().isPrefixOf(currentPath))
            {
                if (workspacePathMode == WorkspacePathMode.projectLocationMode)
                {
                    String tmp = project.getLocation().toOSString();
                    // Example: project P at C:\ws\P and path C:\ws\P\inc gives "$(" + P's variable
                    // name + ")\inc"; the OS-string length of the location marks where the
                    // project-relative tail starts.
                    path = "$(" + ProjectsVars.getProjectLocationVarName(project.getName()) + ")" + path.substring(tmp.length());
                }
                else if (workspacePathMode == WorkspacePathMode.workspaceLocMode)
                {
                    String tmp = project.getLocation().toString();
                    // Separators are switched to "/" before cutting, so C:\ws\P\inc becomes
                    // "${workspace_loc:/P/inc}".
                    path = "${" + WORKSPACELOC_VAR + ":/" + project.getName() + path.replace(File.separator, "/").substring(tmp.length()) + "}";
                }

                // Stops at the first match so a path is never rewritten twice.
                break;
            }
        }

        return path;
    }

    /**
     * Turns a variable-based path back into an absolute one; forms it does not recognise are
     * returned as given.
     */
    public static String resolveWSVariables(String wsRelativePath, WorkspacePathMode workspacePathMode) throws CoreException
    {
        if (workspacePathMode == WorkspacePathMode.projectLocationMode)
        {
            IPath incPath = new Path(wsRelativePath);

            // Expects "$(<name>_PROJECT_LOCATION)/rest": the first segment is stripped of "$(" and
            // ")", then of the suffix, and ProjectsVars maps the remaining name to a project.
            if (wsRelativePath.startsWith("$("))
            {
                String  firstSegment  = incPath.segment(0);
                incPath = incPath.removeFirstSegments(1);

                if (firstSegment.endsWith(")"))
                {
                    firstSegment = firstSegment.substring(2, firstSegment.length() - 1);

                    if (firstSegment.endsWith("_PROJECT_LOCATION"))
                    {
                        firstSegment = firstSegment.substring(0, firstSegment.length() - "_PROJECT_LOCATION".length());

                        String              projectName  = ProjectsVars.getProjectNameFromVar(firstSegment);
                        IProject            incProject   = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

                        return incProject.getLocation().append(incPath).toString();

                    }
                }
            }
        }
        else if (workspacePathMode == WorkspacePathMode.workspaceLocMode || workspacePathMode == WorkspacePathMode.resolverAllMode)
        {
            // Throws CoreException if the string references variables that are not defined, before
            // any substitution is tried.
            VariablesPlugin.getDefault().getStringVariableManager().validateStringVariables(wsRelativePath);

            // workspaceLocMode substitutes only "${workspace_loc:" paths, resolverAllMode
            // substitutes any variables; the false argument leaves undefined variables unreported.
            if (wsRelativePath.startsWith("${" + WORKSPACELOC_VAR + ":") || workspacePathMode == WorkspacePathMode.resolverAllMode)
            {
                IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
                return manager.performStringSubstitution(wsRelativePath, false);
            }
        }

        return wsRelativePath;
    }

    /**
     * Splits a variable-based path into project name and project-relative path without resolving
     * it to disk; returns null when the text matches neither form.
     */
    public static RelativeToProjectPath getRelativeToProjectPathFromWSVariables(String wsRelativePath, WorkspacePathMode workspacePathMode) throws CoreException
    {
        RelativeToProjectPath    relativeToProjectPath      = new RelativeToProjectPath();

        if (workspacePathMode == WorkspacePathMode.projectLocationMode)
        {
            IPath incPath = new Path(wsRelativePath);

            if (wsRelativePath.startsWith("$("))
            {
                String  firstSegment  = incPath.segment(0);
                incPath = incPath.removeFirstSegments(1);

                if (firstSegment.endsWith(")"))
                {
                    firstSegment = firstSegment.substring(2, firstSegment.length() - 1);

                    if (firstSegment.endsWith("_PROJECT_LOCATION"))
                    {
                        firstSegment = firstSegment.substring(0, firstSegment.length() - "_PROJECT_LOCATION".length());

                        relativeToProjectPath.projectName              = ProjectsVars.getProjectNameFromVar(firstSegment);
                        relativeToProjectPath.projectRelativePathName  = incPath.toString();

                        return relativeToProjectPath;
                    }
                }
            }
        }
        else if (workspacePathMode == WorkspacePathMode.workspaceLocMode)
        {
            VariablesPlugin.getDefault().getStringVariableManager().validateStringVariables(wsRelativePath);

            if (wsRelativePath.startsWith("${" + WORKSPACELOC_VAR + ":"))
            {
                // Assumes a "/" right after the colon. Example: "${workspace_loc:/P/inc/x}" gives
                // tempName "P/inc/x}", a "/" at index 1, project "P" and relative path "/inc/x"
                // once the closing brace is dropped.
                String tempName = wsRelativePath.substring("${workspace_loc:/".length());
                // Without a "/", as in "${workspace_loc:/P}", the brace ends the project name and
                // the relative path becomes "" (substring from 1 to 1).
                int indexEnd = tempName.indexOf("/");
                if (indexEnd == -1)
                    indexEnd = tempName.indexOf("}");

                if (indexEnd != -1)
                {
                    relativeToProjectPath.projectName = tempName.substring(0, indexEnd);
                    relativeToProjectPath.projectRelativePathName = tempName.substring(relativeToProjectPath.projectName.length(), tempName.length() - 1);
                }
                else
                {
                    relativeToProjectPath.projectName = tempName;
                    relativeToProjectPath.projectRelativePathName = "";
                }

                return relativeToProjectPath;
            }
        }

        return null;
    }

    /**
     * File.lastModified yields 0 when the file does not exist or cannot be read.
     */
    public static long getFileLastModifiedDate(String filePath)
    {
        File file = new File(filePath);
        return file.lastModified();
    }

    /**
     * Slash-converts the path and checks that the workspace root location occurs anywhere in it,
     * not only at its start.
     */
    public static boolean isFileInWorkspace(String sFileFullPath)
    {
        String sWorkspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
        boolean bHasWorkspacePath = (convertPathBackslashToSlash(sFileFullPath).indexOf(sWorkspacePath) > -1) ? true : false;
        return bHasWorkspacePath;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream getFileInputStream(String fileName) throws FileNotFoundException {
        return new FileInputStream(new File(fileName));
    }

    /**
     * Fills files with project-relative paths, cut by folderRoot, mapped to absolute OS locations,
     * walking subfolders recursively; members must be folders or files because of the casts.
     */
    public static void getFolderFiles (Object parentFolder, String folderRoot, SortedMap<String, String> files) throws CoreException {
        IResource resources[];

        if (parentFolder instanceof IProject)
        {
            resources = ((IProject)parentFolder).members();
            if (folderRoot == null)
                folderRoot = "";
        }
        else
        {
            resources = ((IFolder)parentFolder).members();
            // For a start folder "src", the root becomes "src\" so file src\a\b.c is keyed
            // "a\b.c"; the root is fixed on the first call and passed unchanged to recursive
            // calls.
            if (folderRoot == null)
                folderRoot = (((IFolder)parentFolder).getProjectRelativePath().toOSString() + "\\");
        }

        for (IResource resource : resources)
        {
            if (resource instanceof IFolder)
            {
                IFolder folder = (IFolder)resource;
                getFolderFiles(folder, folderRoot, files);
            }
            else
                files.put(((IFile)resource).getProjectRelativePath().toOSString().substring(folderRoot.length()), ((IFile)resource).getLocation().toOSString());
        }
    }

    /**
     * Despite the list's name, adds each file's absolute OS location, recursing into subfolders.
     */
    public static void getFolderFilesRelativeToProject (Object parentFolder, ArrayList<String> files) throws CoreException {
        IResource resources[];

       if (parentFolder instanceof IProject)
        {
            resources = ((IProject)parentFolder).members();
        }
        else
        {
            resources = ((IFolder)parentFolder).members();
        }

        for (IResource resource : resources)
        {
            if (resource instanceof IFolder)
            {
                IFolder folder = (IFolder)resource;
                getFolderFilesRelativeToProject(folder, files);
            }
            else
                files.add(((IFile)resource).getLocation().toOSString());
        }
    }

    /**
     * Extract the forbidden chars of the file name.
     * If file name contains forbidden chars this method return the list of forbidden chars in file name (space separated) else return empty.
     * @param fileName the file name to analyze
     * @return Return the list of forbidden chars in file name (space separated) or empty String.
     */
    public static String checkFileNameForbiddenChars(String fileName)
    {
        // Characters reported when present; each appears at most once in the result, in this
        // table's order, so "a:b?c:" yields ": ?" and a clean name yields "".
        char[] forbiddenChars = new char[] {'\\','/',':','*','?','"','<','>','|'};
        StringBuilder forbiddenCharsFound = new StringBuilder();

        for (int i = 0; i < forbiddenChars.length; i++)
        {
            String c = Character.toString(forbiddenChars[i]);
            if (fileName.contains(c) && !forbiddenCharsFound.toString().contains(c))
                forbiddenCharsFound.append(c).append(" ");
        }

        return forbiddenCharsFound.toString().trim();
    }

    /**
     * Mirrors srcAbsIncPath into dstAbsIncPath, copying only files with extension h, hpp or hxx in
     * any case.
     */
    public static void copyIncDir(IPath srcAbsIncPath, IPath dstAbsIncPath) throws IOException
    {
        File oldAbsIncFile = new File(srcAbsIncPath.toString());

        File[]  files      = oldAbsIncFile.listFiles();
        File    newAbsIncFile = new File(dstAbsIncPath.toString());

        // The destination directory is created even when the source is empty or cannot be listed.
        newAbsIncFile.mkdirs();

        if ((files == null) || (files.length == 0))
            return;

        for (File file : files)
        {
            if (file.isDirectory())
                copyIncDir(srcAbsIncPath.append(file.getName()), dstAbsIncPath.append(file.getName()));
            else
            {
                String fileExt = FileUtils.getFileExtension(file.getName());
                if (fileExt != null)
                {
                    if (fileExt.equalsIgnoreCase("h") || fileExt.equalsIgnoreCase("hpp") || fileExt.equalsIgnoreCase("hxx"))
                        copyIncFile(new File(srcAbsIncPath.append(file.getName()).toString()), new File(dstAbsIncPath.append(file.getName()).toString()));
                }
            }
        }
    }

    /**
     * Copies one header unless it is named resources.h (any case) or the destination already
     * exists, so existing files are never overwritten.
     */
    private static void copyIncFile(File srcAbsFile, File dstAbsFile) throws IOException {
        IPath newAbsFilePath = new Path(dstAbsFile.toString());

        if (dstAbsFile.getName().equalsIgnoreCase("resources.h"))
            return;

        if (!dstAbsFile.exists())
        {
            FileUtils.copyFile(srcAbsFile, dstAbsFile);
            InputStream inputStream = new FileInputStream(newAbsFilePath.toString());

            // Make sure the copied file ends with a line separator
            int nbBytes = inputStream.available();
            // available() is taken as the file size, so skipping all but one byte leaves the final
            // byte to read; an empty file is left as is.
            if (nbBytes > 0)
            {
                inputStream.skip(nbBytes - 1);
                char lastByte = (char)inputStream.read();
                // A final byte other than CR or LF means no trailing newline, so the platform line
                // separator is appended in append mode.
                if (lastByte != '\r' && lastByte != '\n')
                {
                    byte[] bis = StringConstants.LINE_SEPARATOR.getBytes();
                    OutputStream outputStream = new FileOutputStream(newAbsFilePath.toString(), true);
                    outputStream.write(bis);
                    outputStream.close();
                }
            }
            inputStream.close();
        }
    }
}
