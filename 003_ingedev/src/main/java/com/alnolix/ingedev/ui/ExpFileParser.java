/*
 * Reads a comma-separated description of a library module once, in the constructor, and keeps its
 * module name, library file name, version, release and header paths for the getters. A PROJECT
 * line fills the first four of these and is rejected unless its type field equals
 * IMkiModel.LIBRARY_TYPE and its status is not "1". Each SOURCE line of type Header Files adds a
 * header path built from rootPath and the module name. Every failure surfaces as a CoreException
 * from throwNewCoreException, so a constructed parser always has a non-empty name, file, version
 * and release.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IExpFileModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ExpFileParser implements IExpFileModel {
    /**
     * Joined straight onto module names with no separator added, so it must end in a separator or
     * be empty.
     */
    private String rootPath = ""; //$NON-NLS-1$

    private String moduleName;

    private String fileName;

    private String libVersion;

    private String libRelease;

    /**
     * Header paths in file order; a new vector is made on each readFile call.
     */
    private Vector<String> incFiles;

    /**
     * @param strRootPath
     * @param expFile
     * @throws CoreException
     */
    public ExpFileParser(String strRootPath, File expFile) throws CoreException {

        rootPath = strRootPath;
        readFile(expFile);
    }

    /**
     * @param expFile
     * @throws CoreException
     */
    private void readFile(File expFile) throws CoreException {
        String expFilePath = ""; //$NON-NLS-1$
        String strLine, versionFlag;
        StringTokenizer st = null;
        BufferedReader ou = null;

        String moduleType = ""; //$NON-NLS-1$
        String status = ""; //$NON-NLS-1$

        incFiles = new Vector<String>();

        try {
            expFilePath = expFile.getCanonicalPath();
        } catch (IOException e) {
            throwNewCoreException("Cannot read \"" + expFilePath + "\" file!"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Init variable
        moduleName = ""; //$NON-NLS-1$
        fileName = ""; //$NON-NLS-1$
        libVersion = ""; //$NON-NLS-1$
        libRelease = ""; //$NON-NLS-1$

        try {
            ou = new BufferedReader(new InputStreamReader(
                    new FileInputStream(expFile), "UTF-8")); //$NON-NLS-1$

            do {
                strLine = ou.readLine();
                if (strLine != null) {
                    // StringTokenizer skips empty fields, so two adjacent commas shift every later
                    // token one place left; an empty line has no first token, and nextToken then
                    // throws NoSuchElementException.
                    st = new StringTokenizer(strLine, ","); //$NON-NLS-1$

                    versionFlag = st.nextToken();
                    if (versionFlag.equals("PROJECT")) { //$NON-NLS-1$
                        moduleName = st.nextToken().replace("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
                        fileName = st.nextToken().replace("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
                        moduleType = st.nextToken();
                        // A library PROJECT line needs nine tokens: flag, name, file, type, two
                        // skipped fields, version, release and status. Only name and file have
                        // their quotes stripped.
                        if (moduleType.equals(IMkiModel.LIBRARY_TYPE)) {
                            // skip the next two fields
                            st.nextToken();
                            st.nextToken();
                            libVersion = st.nextToken();
                            libRelease = st.nextToken();
                            // Read field to know if library is imported without sources (status = 3)
                            // or not (status = 1)
                            status = st.nextToken();
                            if (status.equals("1")) { //$NON-NLS-1$
                                // old library zip file with sources can not be imported
                                ou.close();
                                throwNewCoreException("Old library zip file with sources can not be imported!"); //$NON-NLS-1$
                            }
                        } else {
                            // old common module zip file can not be imported
                            ou.close();
                            throwNewCoreException("Old common module zip file can not be imported!"); //$NON-NLS-1$
                        }
                    } else if (versionFlag.equals("SOURCE")) { //$NON-NLS-1$
                        String strSourceType = st.nextToken();
                        if (strSourceType.equals("Header Files")) { //$NON-NLS-1$
                            // Uses moduleName as read so far, so header lines must come after the
                            // PROJECT line. Example with '\' as File.separator: rootPath "C:\ws\",
                            // module Lib and token "\"a.h\"" give C:\ws\Lib\a.h.
                            String incFilePath = rootPath + moduleName
                                    + File.separator
                                    + st.nextToken().replace("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
                            incFiles.add(incFilePath);
                        }
                    }
                }
            } while (strLine != null);
            ou.close();
        } catch (IOException e) {
            String message = MessageFormat.format("Cannot read file ''{0}''!", //$NON-NLS-1$
                    expFilePath);
            throwNewCoreException(message);
        }

        // Catches a file with no PROJECT line, whose fields stay at the empty strings set before
        // reading.
        if (moduleName.equals("") || fileName.equals("") //$NON-NLS-1$ //$NON-NLS-2$
                || libVersion.equals("") || libRelease.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            String message = MessageFormat.format(
                    "''{0}'': missing information!", expFilePath); //$NON-NLS-1$
            throwNewCoreException(message);
        }
    }

    /**
     * Example with '\' as File.separator: rootPath "C:\ws\", module Lib and file lib.a give
     * C:\ws\Lib\Lib\Res\lib.a, with the module name appearing twice.
     */
    public String getLibPathName() {
        String libPathName = rootPath + moduleName + File.separator + moduleName
                + File.separator + "Res" + File.separator + fileName; //$NON-NLS-1$
        return libPathName;
    }

    public String getSubProjectName() {
        return moduleName;
    }

    public String getLibVersion() {
        return libVersion;
    }

    public String getLibRelease() {
        return libRelease;
    }

    /**
     * Copies into a new array, so callers cannot change incFiles through it; the array is empty
     * when no header lines were read.
     */
    public String[] getIncPathNameList() {
        String[] pathName = new String[incFiles.size()];
        for (int m = 0; m < incFiles.size(); m++)
            pathName[m] = (String) incFiles.get(m);
        return pathName;
    }

    /**
     * @param errorMessage
     * @throws CoreException
     */
    private void throwNewCoreException(String errorMessage) throws CoreException {
        // Always throws, with code -1 and no cause; callers rely on it never returning.
        IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                errorMessage, null);
        throw new CoreException(status);
    }

}
