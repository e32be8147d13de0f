package com.alnolix.ingedev.incendo.core;

import com.alnolix.ingedev.incendo.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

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
 * This class manage files content :<br>
 * - get a template file.<br>
 * - get file size.<br>
 * - get file content.<br>
 * - set file content.<br>
 * - verify if the same content.<br>
 * - delete file.<br>
 * 
 * <br><div nowrap><p><b>Title :</b> IncendoManageFileContent</p></div>
 * <div nowrap><p><b>Description :</b> This class provide utility for manage 
 * file content</p></div>
 *
 */
public class IncendoManageFileContent {
    /**
     * Project used to resolve the project-relative paths given to the instance methods; the static
     * methods never use it.
     */
    private IProject _project;

    public IncendoManageFileContent(IProject vProject) {
        _project = vProject;
    }

    /**
     * return an InputStream where content is a file file which content
     * is in a template. The template shall be located in sub-folder templates
     * in the plugin
     * 
     * @param vFileName
     *            to get file in template folder
     * @return a InputStream where content is file content.
     * @exception CoreException
     *                template file does not exist or cannot be opened.
     */
    public static InputStream getTemplateFileInputStream(String vFileName)
            throws CoreException {
        return getTemplateFileInputStream(IncendoCorePlugin.getDefault(),
                vFileName);
    }

    /**
     * return an InputStream where content is a file file which content
     * is in a template. The template shall be located in sub-folder templates
     * in the plugin
     * 
     * @param vPlugin
     *            plugin container to get templates
     * @param vFileName
     *            to get file in template folder
     * @return a InputStream where content is file content.
     * @exception CoreException
     *                template file does not exist or cannot be opened.
     */
    public static InputStream getTemplateFileInputStream(Plugin vPlugin,
            String vFileName) throws CoreException {
        // The name is appended to the templates folder as is, so a name such as "sub/a.xml"
        // reaches a template in a nested folder.
        IPath lTemplateFilePath = new Path("templates/" + vFileName); //$NON-NLS-1$

        Bundle lBundle = vPlugin.getBundle();
        // FileLocator.find returns null when the path is absent from the bundle; that case is
        // reported as a CoreException, so callers never get a null stream.
        URL lUrl = FileLocator.find(lBundle, lTemplateFilePath, null);
        if (lUrl == null) {
            IStatus s = new Status(IStatus.ERROR,
                    IncendoCorePlugin.getPluginID(), -1,
                    "Cannot find template file '" + lTemplateFilePath + "'.", //$NON-NLS-1$ //$NON-NLS-2$
                    null);
            throw new CoreException(s);
        }

        InputStream in = null;
        try {
            // The opened stream is returned to the caller, who must close it.
            URLConnection lUrlCon = lUrl.openConnection();
            in = lUrlCon.getInputStream();
        } catch (IOException e2) {
            IStatus s = new Status(IStatus.ERROR,
                    IncendoCorePlugin.getPluginID(), -1,
                    e2.getMessage() + ": Cannot get template file '" //$NON-NLS-1$
                            + lTemplateFilePath + "' content.", //$NON-NLS-1$
                    e2);
            throw new CoreException(s);
        }
        return in;
    }

    /**
     * return a BufferedReader where content is a file file which content
     * is in a template. The template shall be located in sub-folder templates
     * in the plugin
     * 
     * @param vPlugin
     *            plugin container to get templates
     * @param vFileName
     *            to get file in template folder
     * @return a BufferedReader where content is file content.
     * @exception CoreException
     *                template file does not exist or cannot be opened.
     */
    private static BufferedReader getTemplateFileReader(Plugin vPlugin,
            String vFileName) throws CoreException {
        // No charset is given, so the template bytes are decoded with the platform default
        // charset.
        BufferedReader lInput = new BufferedReader(new InputStreamReader(
                getTemplateFileInputStream(vPlugin, vFileName)));
        return lInput;
    }

    /**
     * return a template file size
     * 
     * @param vPlugin
     *            plugin container who contain template file
     * @param vFileName
     *            template file name
     * @return a file size.
     * @exception CoreException
     *                template file does not exist or its size cannot be read.
     */
    private static int getTemplateFileSize(Plugin vPlugin, String vFileName)
            throws CoreException {
        try {
            // The template size is taken as the byte count the freshly opened stream reports as
            // available.
            InputStream lStream = getTemplateFileInputStream(vPlugin, vFileName);
            try {
                return lStream.available();
            } finally {
                lStream.close();
            }
        } catch (IOException ioe) {
            IStatus s = new Status(IStatus.ERROR,
                    IncendoCorePlugin.getPluginID(), -1,
                    ioe.getMessage() + ": Cannot get template file '" //$NON-NLS-1$
                            + vFileName + "' size.", //$NON-NLS-1$
                    ioe);

            throw new CoreException(s);
        }

    }

    /**
     * return template file size
     * 
     * @param vFileName
     *            template file name
     * @return a file size.
     * @exception CoreException
     *                template file does not exist or its size cannot be read.
     */
    public static int getTemplateFileSize(String vFileName) throws CoreException {
        return getTemplateFileSize(IncendoCorePlugin.getDefault(), vFileName);
    }

    /**
     * return a file size
     * 
     * @param vPlugin
     *            plugin container who contain template file
     * @param vFileType
     *            type of the file : 0 for a template, any other value
     *            for a file from the real file system
     * @param vFilePath
     *            file path where is located the the file
     * @param vFileName
     *            file name to get size 
     * @return a file size. File size is 0 if the file does not 
     *                       exists into the file system.
     * @exception CoreException
     *                template file does not exist.
     */
    public static int getFileSize(Plugin vPlugin, int vFileType, IPath vFilePath,
            String vFileName) throws CoreException {
        int fileSize = 0;

        // Type 0 looks the name up in the plugin templates and ignores vFilePath; any other value
        // joins vFilePath and vFileName with the file separator.
        if (vFileType == 0) {
            StringBuilder filePathname = new StringBuilder(vFileName);

            fileSize = getTemplateFileSize(vPlugin, filePathname.toString());
        } else {
            StringBuilder filePathname = new StringBuilder(vFilePath.toString());

            filePathname.append(StringConstants.FILE_SEPARATOR).append(vFileName);

            File lFile = new File(filePathname.toString());

            // File.length() returns 0 for a missing file, so a missing file and an empty one both
            // give 0. The long length is cast to int.
            fileSize = (int) lFile.length();
        }

        return fileSize;
    }

    /**
     * return a file size
     * 
     * @param vFileType
     *            type of the file : 0 for a template, any other value
     *            for a file from the real file system
     * @param vFilePath
     *            file path where is located the the file
     * @param vFileName
     *            file name to get size 
     * @return a file size. File size is 0 if the file does not 
     *                       exists into the file system.
     * @exception CoreException
     *                template file does not exist.
     */
    protected static int getFileSize(int vFileType, IPath vFilePath,
            String vFileName) throws CoreException {
        return getFileSize(IncendoCorePlugin.getDefault(), vFileType,
                vFilePath, vFileName);
    }

    /**
     * return a file Reader
     * 
     * @param vPlugin
     *            plugin container who contain template file
     * @param vFileType
     *            type of the file : 0 for a template, any other value
     *            for a file from the real file system
     * @param vFilePath
     *            file path where is located the the file
     * @param vFileName
     *            file name to get 
     * @return a file Reader. File Reader is null if the file does not 
     *                                  exists into the file system.
     * @exception CoreException
     *                if an error occured reading file
     */
    public static BufferedReader getFileReader(Plugin vPlugin, int vFileType,
            IPath vFilePath, String vFileName) throws CoreException {
        BufferedReader lInput = null;

        // For templates only vFileName is used; for file-system files the builder is rebuilt from
        // vFilePath before the name is appended.
        StringBuilder filePathname = new StringBuilder(vFileName);

        if (vFileType == 0) {
            /* get template */
            lInput = getTemplateFileReader(vPlugin, filePathname.toString());
        } else {
            /* get file */
            filePathname = new StringBuilder(vFilePath.toString());

            filePathname.append(StringConstants.FILE_SEPARATOR).append(vFileName);

            try {
                lInput = new BufferedReader(new FileReader(filePathname.toString()));
            } catch (FileNotFoundException e2) {
                // A missing file-system file gives a null reader instead of an exception, while a
                // missing template throws from getTemplateFileReader.
                lInput = null;
            }
        }
        return lInput;
    }

    /**
     * return a file Reader
     * 
     * @param vFileType
     *            type of the file : 0 for a template, any other value
     *            for a file from the real file system
     * @param vFilePath
     *            file path where is located the the file
     * @param vFileName
     *            file name to get 
     * @return a file Reader. File Reader is null if the file does not 
     *                                  exists into the file system.
     * @exception CoreException
     *                if an error occured reading file
     */
    protected static BufferedReader getFileReader(int vFileType, IPath vFilePath,
            String vFileName) throws CoreException {
        return getFileReader(IncendoCorePlugin.getDefault(), vFileType,
                vFilePath, vFileName);
    }

    /**
     * return a file content, either from a template or
     * from the real file system
     * 
     * @param vPlugin
     *            plugin container who contain template file
     * @param vFileType
     *            type of the file : 0 for a template, any other value
     *            for a file from the real file system
     * @param vPathName
     *            file path where is located the the file
     * @param vFileName
     *            file name to get 
     * @return a file content. File content is empty if the file does not 
     * 				exists into the file system.
     * @exception CoreException
     *                if an error occured reading file
     */
    public static String getFileContent(Plugin vPlugin, int vFileType,
            IPath vPathName, String vFileName) throws CoreException {
        BufferedReader lInput = null;
        char[] fileContent = null;
        int lRead = 0;
        int lFileSize = 0;
        // The size is read first so the whole content fits one buffer; for example a 120-byte file
        // gives a 120-char array. A size of 0 skips the read entirely.
        lFileSize = getFileSize(vPlugin, vFileType, vPathName, vFileName);

        if (lFileSize != 0) {
            fileContent = new char[lFileSize];

            lInput = getFileReader(vPlugin, vFileType, vPathName, vFileName);

            if (lInput != null) {

                try {
                    // Reads repeat until the buffer is full or the end is reached, and the
                    // characters read become the returned string.
                    int lCount;
                    while (lRead < fileContent.length
                            && (lCount = lInput.read(fileContent, lRead, fileContent.length - lRead)) != -1) {
                        lRead += lCount;
                    }
                } catch (IOException ioe) {
                    IStatus s = new Status(IStatus.ERROR,
                            IncendoCorePlugin.getPluginID(), -1,
                            ioe.getMessage(), ioe);

                    throw new CoreException(s);
                } finally {

                    try {
                        // Close failures are ignored so they never replace the read exception or
                        // the result.
                        lInput.close();
                    } catch (IOException e3) {
                        // do nothing
                    }
                }

            } else {

                // A template that cannot be opened is an error, while an unreadable file-system
                // file reads as empty content.
                if (vFileType == 0) {
                    IStatus s = new Status(IStatus.ERROR,
                            IncendoCorePlugin.getPluginID(), -1,
                            "The file '" + vFileName //$NON-NLS-1$
                                    + "' can not be read", //$NON-NLS-1$
                            null);

                    throw new CoreException(s);
                } else {
                    return new String("");
                }
            }

            return new String(fileContent, 0, lRead);
        } else if (vFileType == 0) {
            // Templates must exist and hold data; for file-system files, absence or emptiness
            // gives an empty string instead.
            IStatus s = new Status(IStatus.ERROR,
                    IncendoCorePlugin.getPluginID(), -1,
                    "The file '" + vFileName + "' does not exist or is empty!", //$NON-NLS-1$ //$NON-NLS-2$ 
                    null);

            throw new CoreException(s);
        } else {
            return new String("");
        }
    }

    /**
     * return a file content, either from a template or
     * from the real file system
     * 
     * @param vFileType
     *            type of the file : 0 for a template, any other value
     *            for a file from the real file system
     * @param vPathName
     *            file path where is located the the file
     * @param vFileName
     *            file name to get 
     * @return a file content. File content is empty if the file does not 
     * 				exists into the file system.
     * @exception CoreException
     *                if an error occured reading file
     */
    public static String getFileContent(int vFileType, IPath vPathName,
            String vFileName) throws CoreException {
        return getFileContent(IncendoCorePlugin.getDefault(), vFileType,
                vPathName, vFileName);
    }

    /**
     * Set File Content
     * 
     * @param vFileName
     *            file path relative to the project
     * @param isDerived
     *            is derived of true then file is derived
     * @param vContent
     *            new file content.
     * @exception CoreException
     *                generate exception when file creation failed
     */
    public void setFileContent(IPath vFileName, boolean isDerived,
            String vContent) throws CoreException {
        setFileContent(this._project.getFile(vFileName), isDerived, vContent);
    }

    /**
     * Set File Content
     * 
     * @param vFile
     *            file to write
     * @param isDerived
     *            is derived of true then file is derived
     * @param vContent
     *            new file content.
     * @exception CoreException
     *                generate exception when file creation failed
     */
    protected void setFileContent(IFile vFile, boolean isDerived,
            String vContent) throws CoreException {

        /* if file is read-only then we cannot write it*/
        /* open it in edit mode*/

        try {
            if (vFile.isReadOnly() == true) {
                // Asks the workspace to make a read-only file editable before any write is
                // attempted.
                this._project.getWorkspace().validateEdit(new IFile[] { vFile },
                        null);
            }

            /* set file content*/
            if (vFile.exists() == true) {
                // The first true is force, so the write goes ahead even if the resource is out of
                // sync with the file system; the second keeps the old content in local history.
                vFile.setContents(new ByteArrayInputStream(vContent.getBytes()),
                        true, true, null);
            } else {
                // IFile.create needs an existing parent, so missing folders are created first. A
                // project parent is not an IFolder and needs no creation.
                IContainer lContainer = vFile.getParent();
                if (lContainer instanceof IFolder) {
                    FileUtils.makeDirs((IFolder) lContainer);
                }
                vFile.create(new ByteArrayInputStream(vContent.getBytes()),
                        true, null);
            }

            // The derived flag is applied on both the update and the create path.
            vFile.setDerived(isDerived);
        } catch (CoreException e) {
            // Only status code 275 leads to a retry on the file returned by
            // FileUtils.getFileAsOnFileSystem; every other failure is rethrown unchanged.
            if (e.getStatus().getCode() == 275) {
                /* try by writing file directly in the file system */
                setFileContent(
                        FileUtils.getFileAsOnFileSystem(vFile),
                        isDerived, vContent);
            } else {
                throw e;
            }
        }
    }

    /**
     * Set File Content
     * 
     * @param vFileName
     *            file path relative to the project
     * @param isDerived
     *            is derived of true then file is derived
     * @param vContent
     *            new file content.
     * @exception CoreException
     *                generate exception when file creation failed
     */
    protected void setFileContent(String vFileName, boolean isDerived,
            String vContent) throws CoreException {
        setFileContent(new Path(vFileName), isDerived, vContent);
    }

    /**
     * Return true if member content is identical 
     * then [vContent] else false
     * 
     * @param vFileName
     *            file name
     * @param vContent
     *            member content
     * @return true if member content is identical 
     * then [vContent] else false
     */
    public boolean isSameFileContent(IPath vFileName, String vContent) {
        IFile lFile = this._project.getFile(vFileName);
        // A missing file never matches, even when vContent is empty.
        if (lFile.exists() == false) {
            return false;
        }

        InputStream is = null;
        try {
            is = lFile.getContents();
            int len = is.available();
            // The available byte count must equal the string length, otherwise nothing is read and
            // the contents count as different.
            if (len != vContent.length()) {
                /* not the same*/
                return false;
            }

            byte[] b = new byte[len];
            is.read(b);
            // Bytes are decoded with the platform default charset before the comparison.
            String s = new String(b);
            int comparison = vContent.equals(s) ? 0 : -1;
            if (comparison != 0) {
                return false;
            } else {
                return true;
            }
        } catch (CoreException ce) {
            // Any failure while opening or reading counts as different content.
            return false;
        } catch (IOException ioe) {
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // do nothing
            }
        }
    }
    
    /**
     * Return true if member content is identical 
     * then [vContent] else false
     * 
     * @param vFileName
     *            file name
     * @param vContent
     *            member content
     * @return true if member content is identical 
     * then [vContent] else false
     */
    protected boolean isSameFileContent(String vFileName, String vContent) {
        return isSameFileContent(new Path(vFileName), vContent) ;
    }


    /**
     * Return true if file content in filesystem is identical 
     * then [vContent] else false
     * @param vPathName
     *            file path where is located the the file
     * @param vFileName
     *            file name to get 
     * @param vContent
     *            member content
     * @return true if member content is identical 
     * then [vContent] else false
     */
    protected static boolean isSameFileContent(IPath vPathName,
            String vFileName, String vContent) {

        try {

            String lFileContent = null;
            int lFileSize = 0;
            /* Return false if incoming content is empty. */
            if (vContent.length() == 0) return false;

            // Type 1 selects a file from the file system; any non-zero type would do the same.
            lFileSize = getFileSize(1, vPathName,
                    vFileName);
            /* Return false if file does not exist or is empty. */
            if (lFileSize == 0) return false;

            /* Return false if both content length are different. */
            if (lFileSize != vContent.length()) return false;

            // The content is read only once the sizes agree, for example a 10-byte file against a
            // 10-character string.
            lFileContent = getFileContent(
                    1, vPathName, vFileName);

            /* Return false if both content string are different. */
            int comparison = lFileContent.compareTo(vContent) == 0 ? 0 : -1;
            if (comparison != 0) {
                return false;
            } else {
                return true;
            }
        } catch (CoreException ce) {
            // A read error reports the contents as different.
            return false;
        }
    }

    /**
     * delete file from filesystem
     * 
     * @param vPathName
     *            file path where is located the the file
     * @param vFileName
     *            file name to delete 
     * @return true if the file has been deleted
     */
    protected static boolean deleteFile(IPath vPathName, String vFileName) {
        // Path and name are joined the same way as in getFileSize. File.delete returns false when
        // the file is missing or cannot be removed.
        StringBuilder filePathname = new StringBuilder(vPathName.toString());

        filePathname.append(StringConstants.FILE_SEPARATOR).append(vFileName);

        File lFile = new File(filePathname.toString());
        boolean boolResult = lFile.delete();

        return boolResult;
    }

}
