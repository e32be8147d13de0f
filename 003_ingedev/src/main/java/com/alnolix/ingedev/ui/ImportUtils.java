/*
 * Imports a packaged sub-project, either a library or a common module, into a destination
 * directory, and resolves conflicts with a copy that is already installed. importSubProject first
 * tries to open a temporary copy of the archive as a zip; if that throws an IOException, it treats
 * the archive as an older 7z package, extracts it with 7-Zip using a sibling .exp descriptor, and
 * passes the result to importOldLib. For zip archives it extracts under the system temp directory,
 * compares version, release and configuration folders with the installed copy, and then merges,
 * overwrites or replaces, asking through ConfirmImportQuestion on the UI thread when asking is
 * enabled. The name, type, version and release of the last import are kept in static fields that
 * the public getters read, so each import overwrites what the previous one left. Errors become
 * IStatus entries in the caller's MultiStatus when one is given; otherwise they are thrown as
 * CoreException.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.utils.BinaryFile;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.generic.core.utils.ToolsUtils;
import com.alnolix.ingedev.internal.core.filegenerator.FileGeneratorUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * ImportUtils class.
 */
@SuppressWarnings("restriction")
public class ImportUtils {
    /** IMPORT_OVERWRITE_MODE constant. */
    public static final String IMPORT_OVERWRITE_MODE = "overwrite";
    /** IMPORT_REPLACE_MODE constant */
    public static final String IMPORT_REPLACE_MODE = "replace";
    /** IMPORT_MERGE_MODE constant */
    public static final String IMPORT_MERGE_MODE = "merge";

    // Variables used during import of sub-project:
    private static String impSubProjectTypeName = "";
    /**
     * Set to the legacy descriptor's name, or on the zip path reset to empty and then set to the
     * first top-level entry's name; it also names the temp extraction folder and the destination
     * folder.
     */
    private static String impSubProjectName     = "";
    /**
     * Stays "??" until an import reads a version; the 7z path takes it from the .exp descriptor
     * through get2DigitsString, and the zip path takes the VERSION value from the extracted main
     * makefile.
     */
    private static String impNewVersion         = "??";
    /**
     * Filled the same way as impNewVersion but from the release value; both appear together in the
     * final "already installed" and "not imported" messages.
     */
    private static String impNewRelease         = "??";

    /**
     * Written only by importOldLib, which clears it on entry and sets it to GNU_ARM or ARM_SDT
     * from the detected toolchain; getOldLibConfig returns whatever the last call left.
     */
    private static String defaultConfig = "";
    
    /**
     * Return the type name of the last imported sub-project (library or common module).
     * @return the type of the imported sub-project
     */
    public static String getImportedSubProjectTypeName() {
        // Gives "library" for any 7z import; for zip imports it is "library" only when the main
        // makefile's TYPE is exactly "library", and "common module" otherwise.
        return impSubProjectTypeName;
    }

    /**
     * Return the name of the last imported sub-project.
     * @return the name of the imported sub-project
     */
    public static String getImportedSubProjectName() {
        return impSubProjectName;
    }

    /**
     * Return the version number of the last imported sub-project.
     * @return the version number of the imported sub-project
     */
    public static String getImportedSubProjectVersion() {
        return impNewVersion;
    }

    /**
     * Return the release number of the last imported sub-project.
     * @return the release number of the imported sub-project
     */
    public static String getImportedSubProjectRelease() {
        return impNewRelease;
    }

    /**
     * Import the zip file of the library, simple module or common module into the library folder of the file system.
     * The imported directory or file is copied into destination project.
     * If configuration already exits: ask to replace it, to overwrite it, to merge it or to abandon the import.
     * @param multiStatus type of message management during import
     * @param destProject destination project
     * @param parentShell to choose the replace mode and confirm the import
     * @param zipPath zip file path
     * @param destPath complete path of destination directory
     * @param askToMergeOverwriteOrReplace to enable the direct import (without question)
     * @throws CoreException if a step generated an error
     */
    public static void importSubProject
    (
            MultiStatus multiStatus,
            IProject destProject,
            Shell parentShell,
            String zipPath,
            String destPath,
            boolean askToMergeOverwriteOrReplace
            ) throws CoreException {

        // Variables used to get tmp dir path where sub-project is unzipped:
        ZipFile zipFile;
        // Config folder counts for the installed copy and the extracted copy; they bound the
        // nested comparison loops and are only set when the destination already exists.
        int nbCurConfigs = 0;
        int nbNewConfigs = 0;
        // Cleared when the copy or the zip open throws, which routes control into the legacy 7z
        // branch and skips the whole zip branch below.
        boolean newZipFormat = true;

        String tmpZipPath = "";
        String zipFileName = "";
        File tmpZipFile = null;

        zipFile = null;

        // Copy origin file to a tmp file
        try {
            // The canonical path's last segment is the bare file name, and the temp copy is named
            // by joining it to SYSTEM_TMP_DIR without adding a separator.
            zipFileName = new Path(new File(zipPath).getCanonicalPath()).lastSegment();
            tmpZipPath = FileUtils.SYSTEM_TMP_DIR + zipFileName;
            tmpZipFile = new File(tmpZipPath);
            FileUtils.copyFile(new File(zipPath), tmpZipFile);

            // The zip is opened on the temp copy rather than the original; a file that is not a
            // zip makes this constructor throw, and the catch below handles it as a 7z package.
            zipFile = new ZipFile(tmpZipPath);

        } catch (IOException ioe) {
            // If the file is not a zip file it should be a 7z file.
            newZipFormat = false;

            String expPath = "";
            try {
                // Strips the extension so that ".exp" can be appended, so "pkg/mylib.7z" leads to
                // "pkg/mylib.exp". With no dot, lastIndexOf returns -1 and substring throws; if a
                // MultiStatus is given the error is only recorded, expPath stays empty and the
                // descriptor path becomes just ".exp".
                expPath = zipPath.substring(0, zipPath.lastIndexOf("."));
            } catch (Exception e) {
                IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                        MessageFormat.format("Bad zip file path and name format: ''{0}''!", zipPath), null);
                if (multiStatus == null) throw new CoreException(status);
                else multiStatus.add(status);
            }

            // Legacy packages are always recorded as libraries; their descriptor carries no type.
            impSubProjectTypeName = "library";

            expPath = expPath + ".exp";
            File expFile = new File(expPath);

            // The parser supplies everything the legacy import needs: sub-project name, library
            // file path, version, release and the list of header files.
            ExpFileParser expParser = new ExpFileParser(FileUtils.SYSTEM_TMP_DIR, expFile);

            impSubProjectName = expParser.getSubProjectName();

            // Normalized with get2DigitsString, the same helper importOldLib applies to its own
            // version and release arguments.
            impNewVersion = FileGeneratorUtils.get2DigitsString(expParser.getLibVersion());
            impNewRelease = FileGeneratorUtils.get2DigitsString(expParser.getLibRelease());

            String unzipPath = FileUtils.SYSTEM_TMP_DIR + expParser.getSubProjectName();
            File unzipDir = new File(unzipPath);

            // Removes leftovers from an earlier run first, because mkdir returns false when the
            // directory already exists.
            FileGeneratorUtils.deleteDirsRecursively(unzipDir);
            boolean mkSuccess = unzipDir.mkdir();
            if (!mkSuccess) {
                IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                        MessageFormat.format("Cannot create directory ''{0}''!", unzipPath), null);
                if (multiStatus == null) throw new CoreException(status);
                else multiStatus.add(status);
            }

            // importOldLib is given a null MultiStatus so that every failure or refusal in it,
            // including a declined confirmation, is thrown and then routed by the catch below to
            // the caller's MultiStatus or rethrown.
            try {
                // Unzipping
                String zipParams = "x \"" + zipPath + "\" " + "-p1812 " + "-o\"" + unzipPath + "\" " + "-r";
                // The 7-Zip command uses x to extract with stored paths, -o for the output folder
                // (the fresh unzip directory) and -r to recurse; a false result is reported as an
                // error.
                boolean callSuccess = ToolsUtils.call7zip(zipParams);
                if (!callSuccess) {
                    IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                            MessageFormat.format("Cannot unzip old 7z file ''{0}''!", zipPath), null);
                    if (multiStatus == null) throw new CoreException(status);
                    else multiStatus.add(status);
                }

                // Copying
                importOldLib(        null,        // multistatus
                                destProject, parentShell,
                                destPath,
                                expParser.getSubProjectName(),
                                expParser.getLibPathName(),
                                expParser.getLibVersion(),
                                expParser.getLibRelease(),
                                expParser.getIncPathNameList());
            } catch (CoreException ce) {
                if (multiStatus!=null)
                    multiStatus.add(ce.getStatus());
                else
                    throw new CoreException(ce.getStatus());
            } finally {
                // Cleanup runs on success and failure alike. The temp copy's path is recomputed
                // here because the earlier computation may have been the step that failed, leaving
                // tmpZipPath unset.
                FileGeneratorUtils.deleteDirsRecursively(unzipDir);

                // Delete tmp file
                try {
                    zipFileName = new Path(new File(zipPath).getCanonicalPath()).lastSegment();
                    tmpZipPath = FileUtils.SYSTEM_TMP_DIR + zipFileName;
                    tmpZipFile = new File(tmpZipPath);
                    tmpZipFile.delete();
                } catch (IOException ioe2) {
                }
            }
        }

        // Zip path: find the sub-project name and type, extract under the temp directory, decide
        // the import mode, copy, and then clean up.
        if (newZipFormat) {
            String entryFilePath, fileEntry;
            Vector<String> newConfigsToAdd = null;

            try {
                impSubProjectName = "";

                // Get name of sub-project from zip file
                // -------------------------------------
                // The first top-level entry gives the sub-project name.
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                // The first entry whose path has exactly one segment names the sub-project; for
                // example "mylib/" has one segment and gives "mylib", while "mylib/GNU_ARM/" has
                // two and is skipped.
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    entryFilePath = entry.getName();
                    IPath entryPath = new Path(entryFilePath);
                    if (entryPath.segmentCount() == 1) {
                        impSubProjectName = entryPath.lastSegment();
                        break;
                    }
                }
                if (impSubProjectName == "") {
                    IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                            "Cannot get name of subproject.", null);
                    if (multiStatus==null) throw new CoreException(status);
                    else multiStatus.add(status);
                }

                boolean passSubProjectName = false;
                String firstConfigFound = null;
                // Check if the sub-project has no configuration
                entries = zipFile.entries();
                // The flag turns true after the first entry whatever that entry is, so the first
                // entry is never taken; the first directory after it is taken as a configuration.
                // For "mylib/", "mylib/mylib.mk", "mylib/GNU_ARM/" this gives "GNU_ARM".
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (passSubProjectName && entry.isDirectory()) {
                        entryFilePath = entry.getName();
                        IPath entryPath = new Path(entryFilePath);
                        firstConfigFound = entryPath.lastSegment();
                        break;
                    }
                    passSubProjectName = true;
                }
                if (firstConfigFound == null) {
                    IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                            "The subproject has no configuration.", null);
                    if (multiStatus==null) throw new CoreException(status);
                    else multiStatus.add(status);
                }

                // The main makefile must sit at name/name.mk inside the archive. Its absence is
                // always thrown, but the CoreException catch further down still adds it to a given
                // MultiStatus, which ends this import either way.
                ZipEntry mainMkFile = zipFile.getEntry(impSubProjectName + '/' + impSubProjectName + ".mk");
                if (mainMkFile == null) {
                    IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                            MessageFormat.format("The file ''{0}'' is missing from the 7z file.", impSubProjectName + ".mk") , null);
                    throw new CoreException(status);
                }

                // TYPE is read straight from the zip entry stream because nothing has been
                // extracted yet at this point.
                String type = LinkedAddedItem.getValue(    zipFile.getInputStream(mainMkFile),
                                                        "TYPE", impSubProjectName, null);

                if (type.equals("library"))
                    impSubProjectTypeName = "library";
                else
                    impSubProjectTypeName = "common module";

                // Unzip to tmp dir
                // ----------------
                // At first, clean tmp destination directory:
                File tmpBaseDir = new File(FileUtils.SYSTEM_TMP_DIR);
                // The extraction folder must resolve inside the temp base; a name such as "../x"
                // is rejected with an IOException, which the outer catch reports as an error.
                File tmpDir = new File(FileUtils.SYSTEM_TMP_DIR + impSubProjectName);
                if (!isInsideDir(tmpBaseDir, tmpDir)) {
                    throw new IOException(MessageFormat.format("Invalid subproject name ''{0}''", impSubProjectName));
                }
                // Clears any previous extraction so that configurations from an older run cannot
                // appear in the comparison below.
                FileGeneratorUtils.deleteDirsRecursively(tmpDir);

                // Rewrites the temp copy with the bytes of the original archive; ZipFile reads
                // from the copy that is already open.
                File orgZipFile = new File(zipPath);
                FileInputStream fis = new FileInputStream(orgZipFile);
                byte[] bytes = new byte[fis.available()];
                fis.read(bytes);
                fis.close();
                FileOutputStream fos = new FileOutputStream(tmpZipFile);
                fos.write(bytes);
                fos.close();
                // Do the unzipping:
                entries = zipFile.entries();
                // Each entry is extracted under SYSTEM_TMP_DIR by its full name, so the
                // sub-project folder ends up at tmpDir.
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();

                    fileEntry = FileUtils.SYSTEM_TMP_DIR + entry.getName();
                    File file = new File(fileEntry);
                    // Every entry's canonical path must lie inside the temp base, so names that
                    // climb out with ".." stop the whole import before anything is written for
                    // that entry.
                    if (!isInsideDir(tmpBaseDir, file)) {
                        throw new IOException(MessageFormat.format("Invalid zip entry ''{0}''", entry.getName()));
                    }

                    // Only directory entries create folders, so a file entry's parent must have
                    // been created by an earlier directory entry, or opening the output stream
                    // fails with an IOException.
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        InputStream is = zipFile.getInputStream(entry);
                        // The buffer is sized from available() and filled by repeated reads that
                        // advance the offset until available() reports zero.
                        bytes = new byte[is.available()];

                        int offset = 0;
                        while (is.available() > 0) {
                            offset += is.read(bytes, offset, bytes.length - offset);
                        }
                        is.close();

                        fos = new FileOutputStream(file);
                        fos.write(bytes);
                        fos.close();
                    }
                }

                // Copy all configs to destination directory
                // -----------------------------------------
                // If configuration already exist: ask to merge, to replace, to overwrite or to abandon the import.
                boolean confirmImport = true;
                // Defaults for a first import, where no destination folder exists: confirmation is
                // true with no dialog and replace mode copies the whole extracted tree.
                boolean noChangeToBeDone = false;
                boolean replaceMode = true;
                String curVersion;
                String curRelease;
                int curConfigIndex;
                int newConfigIndex;
                File makefile;

                // The make file is extracted to the unzipped directory. These informations are available:
                // * the version
                // * the release
                // * the type
                makefile = new File(FileUtils.SYSTEM_TMP_DIR + impSubProjectName + File.separator + impSubProjectName + ".mk");
                // Version and release come from the extracted makefile and are compared as strings
                // with the installed values, so they must be written the same way in both copies
                // to count as equal.
                impNewVersion = LinkedAddedItem.getValue(makefile, "VERSION", impSubProjectName, null);
                impNewRelease = LinkedAddedItem.getValue(makefile, "RELEASE", impSubProjectName, null);

                File destDir = new File(destPath, impSubProjectName);
                if (destDir.exists()) {
                    // The make file allows getting the version and the release numbers:
                    makefile = new File(destDir, impSubProjectName + ".mk");
                    // If the installed makefile cannot be read, both values stay "??", and that
                    // pair is taken to mean a local sub-project that was never imported; it is
                    // refused with an INFO status.
                    curVersion = "??";
                    curRelease = "??";
                    try {
                        curVersion = LinkedAddedItem.getValue(makefile, "VERSION", impSubProjectName, null);
                        curRelease = LinkedAddedItem.getValue(makefile, "RELEASE", impSubProjectName, null);
                    } catch (IOException e) {
                    }
                    if (curVersion.equals("??") && curRelease.equals("??")) {
                        IStatus status = new Status(IStatus.INFO, CorePlugin.getPluginID(), -1,
                                MessageFormat.format("The " + impSubProjectTypeName + " ''{0}'' " +
                                        "cannot be imported because it already exists as local subproject.", impSubProjectName), null);
                        throw new CoreException(status);
                    }

                    // Config folders of the installed and extracted copies are compared by name;
                    // each extracted name with no match goes into newConfigsToAdd. For installed
                    // {GNU_ARM} and extracted {GNU_ARM, ARM_SDT} this gives {ARM_SDT} and sets
                    // newConfigFound.
                    String[] curConfigsList = FileGeneratorUtils.getDirsList(destDir);
                    nbCurConfigs = curConfigsList.length;
                    String[] newConfigsList = FileGeneratorUtils.getDirsList(tmpDir);
                    nbNewConfigs = newConfigsList.length;

                    boolean newConfigFound = false;

                    newConfigsToAdd = new Vector<String>();
                    for (newConfigIndex = 0; newConfigIndex < nbNewConfigs; newConfigIndex++) {
                        for (curConfigIndex = 0; curConfigIndex < nbCurConfigs; curConfigIndex++) {
                            if (    newConfigsList[newConfigIndex].equals(
                                    curConfigsList[curConfigIndex])) {
                                break;          // Config found
                            }
                        }
                        // The inner loop reaches nbCurConfigs only when it ran to the end without
                        // hitting break, which means this configuration is not installed yet.
                        if (curConfigIndex == nbCurConfigs) {
                            // Config not found
                            newConfigsToAdd.add(newConfigsList[newConfigIndex]);
                            newConfigFound = true;
                        }
                    }

                    // Same version and release with new configs means merge, and replaceMode turns
                    // false; same version and release with no new configs means overwrite, which
                    // still copies everything; any difference means replace. With asking disabled,
                    // each case is confirmed without a dialog.
                    if (impNewVersion.equals(curVersion) && impNewRelease.equals(curRelease)) {
                        if (newConfigFound) {
                            // Merge: add new configs:
                            if (askToMergeOverwriteOrReplace)
                                confirmImport = ConfirmImportQuestion(parentShell, type,
                                                                    impSubProjectName, curVersion, curRelease,
                                                                    impNewVersion, impNewRelease, IMPORT_MERGE_MODE);
                            else
                                confirmImport = true;
                            replaceMode = false;
                        } else {
                            // Overwrite:
                            if (askToMergeOverwriteOrReplace)
                                confirmImport = ConfirmImportQuestion(parentShell, type,
                                                                    impSubProjectName, curVersion, curRelease,
                                                                    impNewVersion, impNewRelease, IMPORT_OVERWRITE_MODE);
                            else
                                confirmImport = true;
                            // A declined overwrite is marked so that the closing message says the
                            // version is already installed instead of not imported.
                            if (! confirmImport)
                                noChangeToBeDone = true;
                        }
                    } else {
                        // Replace:
                        if (askToMergeOverwriteOrReplace)
                            confirmImport = ConfirmImportQuestion(parentShell, type,
                                                                impSubProjectName, curVersion, curRelease,
                                                                impNewVersion, impNewRelease, IMPORT_REPLACE_MODE);
                        else
                            confirmImport = true;
                    }
                }

                // Merge copies only the new configuration folders into the installed folder;
                // replace empties the project's folder of that name and then copies the whole
                // extracted tree into destPath.
                if (confirmImport) {
                    if (! replaceMode) {
                        // Merge or add configuration(s):
                        for (String configToAdd : newConfigsToAdd) {
                            // newConfigsToAdd is only filled when destDir exists, and replaceMode
                            // is only false in that case, so the list is always set when this loop
                            // runs.
                            File srcDir = new File(tmpDir, configToAdd);
                            if (!FileGeneratorUtils.copyDirsRecursively(srcDir, destDir)) {
                                IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                                        MessageFormat.format("Cannot add imported configuration " +
                                                 " ''{0}'' to " + impSubProjectTypeName + " ''{1}''!",
                                                 configToAdd, impSubProjectName), null);
                                if (multiStatus == null) throw new CoreException(status);
                                else multiStatus.add(status);
                            }
                        }
                    } else {
                        // Replace or import:
                        FileUtils.forceDeleteFolderContent(destProject.getFolder(impSubProjectName));
                        // A copy failure is an error, added to the MultiStatus or thrown, and the
                        // files already copied are left in place.
                        if (!FileGeneratorUtils.copyDirsRecursively(tmpDir, new File(destPath))) {
                            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                                    MessageFormat.format("Cannot import " + impSubProjectTypeName + " ''{0}'': " +
                                             "unzipped directory copy failed!", impSubProjectName), null);
                            if (multiStatus == null) throw new CoreException(status);
                            else multiStatus.add(status);
                        }
                    }
                }

                // Close the zip file
                // ------------------
                zipFile.close();

                // Delete tmp destination directory and zip file
                // ---------------------------------------------
                FileGeneratorUtils.deleteDirsRecursively(tmpDir);
                // The zip is closed before the temp copy is deleted; the finally block closes it
                // again, and ZipFile.close has no effect on an already closed file.
                if (tmpZipFile != null) {
                    tmpZipFile.delete();
                }
                // A declined dialog still ends in an INFO status, so callers can tell an import
                // that did not happen from one that succeeded.
                if (!confirmImport) {
                    if (noChangeToBeDone) {
                        IStatus status = new Status(IStatus.INFO, CorePlugin.getPluginID(), -1,
                                MessageFormat.format("The " + impSubProjectTypeName + " ''{0}'' " +
                                         "version" + " {1}.{2} " +
                                         "is already installed.", impSubProjectName,
                                         impNewVersion, impNewRelease), null);
                        if (multiStatus == null) throw new CoreException(status);
                        else multiStatus.add(status);
                    } else {
                        IStatus status = new Status(IStatus.INFO, CorePlugin.getPluginID(), -1,
                                MessageFormat.format("The " + impSubProjectTypeName + " ''{0}'' " +
                                         "version" + " {1}.{2} " +
                                         "is not imported.", impSubProjectName,
                                         impNewVersion, impNewRelease), null);
                        if (multiStatus == null) throw new CoreException(status);
                        else multiStatus.add(status);
                    }
                }
            } catch (CoreException ce) {
                // CoreExceptions thrown inside the try, both the ones made above when no
                // MultiStatus exists and the always-thrown missing makefile, end here and are
                // added to the MultiStatus or rethrown.
                if (multiStatus!=null)
                    multiStatus.add(ce.getStatus());
                else
                    throw new CoreException(ce.getStatus());
            } catch (IOException ioe) {
                // Any IOException, including the isInsideDir rejections and failed reads or
                // writes, becomes an ERROR status that quotes the archive path and the exception
                // message.
                IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                        MessageFormat.format("Cannot import " + impSubProjectTypeName + " ''{0}'': ''{1}''", zipPath, ioe.getMessage()), null);
                if (multiStatus!=null)
                    multiStatus.add(status);
                else
                    throw new CoreException(status);
            } finally {
                // Guarantees the zip is closed even when an exception skipped the normal close.
                if (zipFile!=null) {
                    try {
                        zipFile.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }
    }

    /**
     * Import the files into the legacy lib structure:
     * Copy the file into \\libs\\libName\\file.
     * Create the makefiles libName.mk with properties VERSION and RELEASE
     * and libName_ARM_SDT.mk or libName_GNU_ARM.mk with properties TOOLCHAIN and CC_OPTS.
     * @param multiStatus type of message management during import
     * @param destProject destination existing project
     * @param parentShell to choose the replace mode and confirm import
     * @param destPath destination directory
     * @param subProjectName name of sub-project (library or common module) to import
     * @param libPathName path name of the library file
     * @param libVersion version number of library
     * @param libRelease release number of library
     * @param incList header files list of the library
     * @throws CoreException if a step generated an error
     */
    public static void importOldLib
    (
        MultiStatus multiStatus,
        IProject destProject,
        Shell parentShell,
        String destPath,
        String subProjectName,
        String libPathName,
        String  libVersion,
        String  libRelease,
        String[] incList
    ) throws CoreException {
        File        srcFile;
        File        dstFile;
        String      makefilePathName;
        String      fileContent;
        OutputStream mkFile;
        String      defaultToolchain = "";
        // Cleared on each call, so getOldLibConfig reflects only the latest legacy import.
        defaultConfig = "";
        int nbCurConfigs = 0;

        // version and release are the two-digit strings written into the main makefile and used in
        // the "not imported" message.
        String version = FileGeneratorUtils.get2DigitsString(libVersion);
        String release = FileGeneratorUtils.get2DigitsString(libRelease);

        try {
            // Toolchain detection reads the library file's header; if it cannot be read, the
            // method always throws, even when a MultiStatus is given.
            defaultToolchain = getOldLibToolchain(libPathName);
        } catch (IOException ioe) {
            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                    MessageFormat.format("Cannot get toolchain used for library ''{0}''", libPathName), ioe);
            throw new CoreException(status);
        }

        // defaultConfig must be equal to:
        // - GNU_ARM if defaultToolchain is gnuArm
        // - or          ARM_SDT             armSdt
        if (defaultToolchain.equals("gnuArm"))
            defaultConfig = "GNU_ARM";
        else if (defaultToolchain.equals("armSdt"))
            defaultConfig = "ARM_SDT";

        // With no destination directory nothing can be compared or written, so the import stops
        // here.
        if (destPath == null) {
            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                    "Cannot get libraries import directory!", null);
            throw new CoreException(status);
        } else {
            boolean mkSuccess;
            File destDir= new File(destPath, subProjectName);

            // As in the zip path, a first import skips the dialog and proceeds in replace mode.
            boolean confirmImport = true;
            boolean replaceMode = true;
            String curVersion, curRelease;
            // Existence is checked on the project folder, while versions are read from the
            // makefile under destPath; a folder whose makefile gives "??" for both values is
            // refused.
            IFolder folder = destProject.getFolder(subProjectName);
            if (folder.exists()) {
                curVersion = "??";
                curRelease = "??";
                try {
                    File makefile = new File(destDir, subProjectName + ".mk");
                    curVersion = LinkedAddedItem.getValue(makefile, "VERSION", subProjectName, null);
                    curRelease = LinkedAddedItem.getValue(makefile, "RELEASE", subProjectName, null);
                } catch (IOException e) {
                }

                if (curVersion.equals("??") && curRelease.equals("??")) {
                    IStatus status = new Status(IStatus.INFO, CorePlugin.getPluginID(), -1,
                            MessageFormat.format("The library ''{0}'' cannot be imported because it already exists as local subproject.", subProjectName), null);
                    throw new CoreException(status);
                }

                // For merging, the new zip file must have the same version AND release numbers of the old installed lib
                String newVersion = FileGeneratorUtils.get2DigitsString(version);
                    // These normalized values are compared with the installed makefile's VERSION
                    // and RELEASE to choose between merge, overwrite and replace.
                    String newRelease = FileGeneratorUtils.get2DigitsString(release);

                String[] curConfigsList = FileGeneratorUtils.getDirsList(destDir);
                nbCurConfigs = curConfigsList.length;

                boolean configFound = false;
                int configIndex;
                // Only the one configuration this library provides, GNU_ARM or ARM_SDT, is looked
                // for among the installed configuration folders.
                for (configIndex = 0; configIndex < nbCurConfigs; configIndex++) {
                    if (defaultConfig.equals(curConfigsList[configIndex])) {
                        configFound = true;
                        break;      // Config found
                    }
                }

                // Same version and release with that configuration missing means merge, which adds
                // just the configuration; with it present means overwrite; otherwise replace. This
                // method always asks, because it has no flag to skip the dialog.
                if (newVersion.equals(curVersion) && newRelease.equals(curRelease)) {
                    if (! configFound) {
                        // Merge: add the new config:
                        confirmImport = ConfirmImportQuestion(parentShell, "library",
                                                            subProjectName, curVersion, curRelease,
                                                            newVersion, newRelease, IMPORT_MERGE_MODE);
                        replaceMode = false;
                    } else {
                        // Overwrite:
                        confirmImport = ConfirmImportQuestion(parentShell, "library",
                                                            subProjectName, curVersion, curRelease,
                                                            newVersion, newRelease, IMPORT_OVERWRITE_MODE);
                    }
                } else {
                    // Replace:
                    confirmImport = ConfirmImportQuestion(parentShell, "library",
                                                        subProjectName, curVersion, curRelease,
                                                        newVersion, newRelease, IMPORT_REPLACE_MODE);
                }
            }

            // Replace mode starts from an empty folder, clearing an existing one or creating a new
            // one; merge keeps the installed headers and main makefile.
            if (confirmImport) {
                if (replaceMode) {
                    if (folder.exists())
                        FileUtils.forceDeleteFolderContent(folder);
                    else
                        folder.create(true, true, null);
                }

                try {
                    makefilePathName = "";
                    fileContent = "";
                    mkFile = null;

                    // Headers and the main makefile are written only in replace mode, since a
                    // merge keeps the installed ones.
                    if (replaceMode) {
                        // Each header is copied under its own file name into the sub-project
                        // folder; a failure is a WARNING that is thrown when no MultiStatus is
                        // given.
                        for (String element : incList) {
                            try {
                            srcFile = new File(element);
                                String incFileName = new Path(srcFile.getCanonicalPath()).lastSegment();
                                dstFile = new File(destDir, incFileName);

                                FileUtils.copyFile(srcFile, dstFile);
                            } catch (IOException ioe) {
                                IStatus status = new Status(IStatus.WARNING, UiPlugin.getPluginID(), -1,
                                        "Import old lib '" + subProjectName + "': the file '" + element + "' cannot be imported.", ioe);
                                if (multiStatus == null)
                                    throw new CoreException(status);
                                else
                                    multiStatus.add(status);
                            }
                        }

                        makefilePathName = destDir.getPath() + File.separator + subProjectName + ".mk";
                        // Locale.ENGLISH keeps upper-casing the same on every system locale. For
                        // "mylib", version "01" and release "02" the lines are "MYLIB_VERSION   =
                        // 01", "MYLIB_RELEASE   = 02" and "MYLIB_TYPE      = library".
                        fileContent =   subProjectName.toUpperCase(Locale.ENGLISH) + "_VERSION" + "   = " + version + StringConstants.LINE_SEPARATOR +
                                        subProjectName.toUpperCase(Locale.ENGLISH) + "_RELEASE" + "   = " + release + StringConstants.LINE_SEPARATOR +
                                        subProjectName.toUpperCase(Locale.ENGLISH) + "_TYPE"    + "      = " + "library" + StringConstants.LINE_SEPARATOR;
                        mkFile = new FileOutputStream(makefilePathName);
                        mkFile.write(fileContent.getBytes());
                        mkFile.close();
                    }

                    // Create default configuration directory and files:
                    File cfgDir = new File(destDir, defaultConfig);
                    // mkdir creates only the last level, which relies on destDir existing; replace
                    // mode created it above and merge mode only runs when it already existed.
                    if (! cfgDir.exists()) {
                        mkSuccess = cfgDir.mkdir();
                        if (!mkSuccess) {
                            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                                    MessageFormat.format("Cannot create directory ''{0}''!", cfgDir.getPath()), null);
                            throw new CoreException(status);
                        }
                    }

                    // The library binary is renamed to subProjectName.lib inside the configuration
                    // folder, for example GNU_ARM/mylib.lib.
                    srcFile = new File(libPathName);
                    dstFile = new File(cfgDir + File.separator + subProjectName + ".lib");
                    FileUtils.copyFile(srcFile, dstFile);

                    // The per-configuration makefile is named after the sub-project and the
                    // configuration, for example mylib_GNU_ARM.mk.
                    makefilePathName = cfgDir.getPath() + File.separator + subProjectName + "_" + defaultConfig + ".mk";
                    fileContent =   subProjectName.toUpperCase(Locale.ENGLISH) + "_" + defaultConfig + "_" + "TOOLCHAIN" + " = " + defaultToolchain + StringConstants.LINE_SEPARATOR +
                                    subProjectName.toUpperCase(Locale.ENGLISH) + "_" + defaultConfig + "_" + "CC_OPTS"   + "   = " + StringConstants.LINE_SEPARATOR;
                    // Note: The fileContent contains:
                    // "LIBNAME_GNU_ARM_TOOLCHAIN = gnuArm"
                    // or          "LIBNAME_ARM_SDT_TOOLCHAIN = armSdt"
                    // and
                    // "LIBNAME_GNU_ARM_CC_OPTS   = "
                    // or          "LIBNAME_ARM_SDT_CC_OPTS   = "
                    mkFile = new FileOutputStream(makefilePathName);
                    mkFile.write(fileContent.getBytes());
                    mkFile.close();
                } catch (IOException ioe) {
                    IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                            MessageFormat.format("Cannot import library ''{0}''", subProjectName), ioe);
                    throw new CoreException(status);
                }
            } else {
                // A declined dialog is silent when a MultiStatus is given and is thrown as INFO
                // otherwise; importSubProject passes null, so its legacy imports always receive it
                // as an exception.
                if (multiStatus == null) {
                    IStatus status = new Status(IStatus.INFO, CorePlugin.getPluginID(), -1,
                            MessageFormat.format("The library  ''{0}'' version " + version + "." + release + " is not imported.", subProjectName), null);
                    throw new CoreException(status);
                }
            }
        }
    }

    /**
     * Get the toolchain used for previous library version.
     * @param libPathName path name of lib
     * @return ARM SDT or GNU ARM toolchain
     * @throws IOException if the library file cannot be read
     */
    public static String getOldLibToolchain(String libPathName) throws IOException {
        // "!<arch>" is the standard signature at the start of a Unix ar archive.
        final short[] gnuLibHeader = {
                (short)'!', (short)'<', (short)'a', (short)'r', (short)'c', (short)'h', (short)'>'    // 7 bytes
        };

        int byteIndex;

        String libToolchain = "";

        RandomAccessFile file = new RandomAccessFile(libPathName, "r");
        BinaryFile libFile = new BinaryFile(file);

        // Bytes are compared in order and the loop stops at the first mismatch, so byteIndex
        // equals the signature length only on a full match; a file starting "!<arc" and then
        // something else stops at 5.
        for (byteIndex = 0; byteIndex < gnuLibHeader.length; byteIndex++) {
            if (libFile.readByte() != gnuLibHeader[byteIndex])
                break;
        }

        // The file is closed before the result is chosen, because only the byte count is needed
        // from here on.
        file.close();

        // Check signature string: "!<arch>"
        if (byteIndex == gnuLibHeader.length)
            libToolchain = "gnuArm";
        else
            libToolchain = "armSdt";

        // Any header that does not match gives "armSdt", so the method returns only "gnuArm" or
        // "armSdt", and importOldLib maps them to GNU_ARM and ARM_SDT.
        return libToolchain;
    }

    /**
     * Returns the config name on default lib directory.
     * @return default config name
     */
    public static String getOldLibConfig() {
        return defaultConfig;
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The separator is appended so
     * that base "/tmp/a" does not accept "/tmp/ab/x", and the base itself, "/tmp/a", is rejected
     * because it lacks the trailing separator.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
            basePath += File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }


    /**
     * ConfirmImportQuestion method.
     * @param parentShell to choose the replace mode and confirm import
     * @param type of imported sub-project (library or common module)
     * @param subProjectName name of sub-project to import
     * @param curVersion version number of the installed sub-project
     * @param curRelease release number of the installed sub-project
     * @param newVersion version number of the sub-project to import
     * @param newRelease release number of the sub-project to import
     * @param proposedMode of import
     * @return true if the user confirms the import
     */
    public static boolean ConfirmImportQuestion
    (
        Shell parentShell,
        String type,
        final String subProjectName,
        final String curVersion,
        final String curRelease,
        final String newVersion,
        final String newRelease,
        final String proposedMode
    ) {
        // Any type other than "library" is shown as "common module", matching how importSubProject
        // derives its type name.
        final String module;
        if (type.equals("library"))
            module = "library";
        else
            module = "common module";

        // The dialog is opened synchronously on the UI thread:
        final class ConfirmQuestion implements Runnable {
            /**
             * The result is kept in a field because run cannot return a value; syncExec returns
             * only after run has finished, so the read below sees the answer.
             */
            public boolean confirm;

            @Override
            public void run() {
                // For example: "The library 'mylib' version 01.02 already exists!" followed by a
                // line separator and the question that fits the mode.
                String message = "The " + module + " '" + subProjectName + "'" + " version " + curVersion + "." + curRelease + " already exists!"
                                    + StringConstants.LINE_SEPARATOR;

                // Only the replace question shows the new version; any mode other than replace or
                // merge gets the overwrite question.
                if (proposedMode.equals(IMPORT_REPLACE_MODE)) {
                    String message1 = message + "Do you want to replace it with the new one";
                    message = message1 + " (version " + newVersion + "." + newRelease + ")?";
                } else if (proposedMode.equals(IMPORT_MERGE_MODE))
                    message += "Do you want to merge it adding new configuration(s)?";
                else
                    message += "Do you want to overwrite it?";

                // openQuestion blocks until the user answers and returns true only for Yes.
                confirm = MessageDialog.openQuestion(parentShell, "Import " + module, message);
            }
        }

        ConfirmQuestion confirmQuestion = new ConfirmQuestion();
        // Running the dialog through syncExec on the default display's UI thread lets this method
        // be called from a non-UI thread and still wait for the answer.
        Display.getDefault().syncExec(confirmQuestion);

        return confirmQuestion.confirm;
    }

}
