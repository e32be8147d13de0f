package com.alnolix.ingedev.internal.core.filegenerator;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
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

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Reads plugin template files and plain file-system files, and writes workspace files of the
 * project given at construction. Static members need no project. Instance members resolve paths
 * against it.
 */
public class ManageFileContent implements IFileGeneratorConst
{
    private IProject project = null;

    /**
     * Constructor
     */
    public ManageFileContent(IProject project)
    {
        // Instance methods call project.getFile and project.getWorkspace, so a null project fails
        // only once one of them runs.
        this.project = project;
    }

    /**
     * Get template file input stream (core plugin version)
     * 
     * @param templateFileName Template file name
     * @return Template file input stream
     * @throws CoreException
     */
    public static InputStream getTemplateFileInputStream(String templateFileName) throws CoreException
    {
        // Templates are looked up in the core plugin's bundle.
        return getTemplateFileInputStream(CorePlugin.getDefault(), templateFileName);
    }

    /**
     * Get template file input stream (plugin version)
     * 
     * @param thePlugin the plugin
     * @param templateFileName Template file name
     * @return Template file input stream
     * @throws CoreException
     */
    public static InputStream getTemplateFileInputStream(Plugin thePlugin, String templateFileName)
            throws CoreException
    {
        // Templates live under "templates/" inside the bundle, so "gnuarm_mapping.def" resolves to
        // "templates/gnuarm_mapping.def".
        IPath memberPath = new Path("templates/" + templateFileName);
        InputStream memberInputStream = null;

        // find the templates members in the plugin
        Bundle theBundle = thePlugin.getBundle();
        URL templateURL = FileLocator.find(theBundle, memberPath, null);

        // FileLocator.find returns null when the bundle has no such entry. That case is reported
        // as a CoreException instead of returning null.
        if (templateURL == null)
        {
            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                               "Cannot find template file '" + memberPath + "'.", null);

            throw new CoreException(status);
        }

        // The stream is not closed here. The caller owns it and must close it.
        try
        {
            // get the template file input stream
            memberInputStream = (templateURL.openConnection()).getInputStream();
        }
        catch (IOException ioe)
        {
            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                               ioe.getMessage() + ": Cannot get template file '" + memberPath + "' content.",
                               ioe);

            throw new CoreException(status);
        }

        return memberInputStream;
    }

    /**
     * Get template file reader
     *
     * @param thePlugin the plugin
     * @param templateFileName Template file name
     * @return Template file reader
     * @throws CoreException
     */
    private static BufferedReader getTemplateFileReader(Plugin thePlugin, String templateFileName)
            throws CoreException
    {
        // get the template file input stream
        InputStream templateStream = getTemplateFileInputStream(thePlugin, templateFileName);

        // create a buffered reader for template
        BufferedReader templateBufferedReader = new BufferedReader(new InputStreamReader(templateStream));

        // The InputStreamReader is built without a charset, so it decodes with the platform
        // default.
        return templateBufferedReader;
    }

    /**
     * Returns the template file size
     *
     * @param thePlugin the plugin
     * @param templateFileName Template file name
     * @return Template file size
     * @throws CoreException
     */
    private static int getTemplateFileSize(Plugin thePlugin, String templateFileName) throws CoreException
    {
        // get template file content
        InputStream templateStream = null;

        try
        {
            templateStream = getTemplateFileInputStream(thePlugin, templateFileName);

            // The size is what available() reports on a freshly opened stream. Nothing is read.
            return templateStream.available();
        }
        catch (IOException ioe)
        {
            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, ioe.getMessage()
                               + ": Cannot get template file '" + templateFileName + "' size.", ioe);

            throw new CoreException(status);
        }
        finally
        {
            try
            {
                if (templateStream != null)
                {
                    templateStream.close();
                }
            }
            catch (IOException ioe)
            {
            }
        }
    }

    /**
     * Returns the template file size
     *
     * @param templateFileName Template file name
     * @return Template file size
     * @throws CoreException
     */
    public static int getTemplateFileSize(String templateFileName) throws CoreException
    {
        return getTemplateFileSize(CorePlugin.getDefault(), templateFileName);
    }

    /**
     * Return the size of the file content (valid for template file and workspace file)
     *
     * @param thePlugin the plugin
     * @param templateTypeFile 0 for template file, otherwise workspace file
     * @param referencePath directory of the workspace file
     * @param fileName file name
     * @return file size
     * @throws CoreException if a problem occurs while reading template file
     */
    protected static int getFileSize(Plugin thePlugin, int templateTypeFile,
            IPath referencePath, String fileName) throws CoreException
    {
        int fileSize = 0;

        // 0 selects a template from the plugin. Any other value reads referencePath/fileName from
        // the file system.
        if (templateTypeFile == 0)
        {
            // get template file content
            fileSize = getTemplateFileSize(thePlugin, fileName);
        }
        else
        {
            // get workspace file content
            StringBuilder fileNameBuild =
                    new StringBuilder(referencePath.toString())
                    .append(StringConstants.FILE_SEPARATOR).append(fileName);

            File file = new File(fileNameBuild.toString());

            // File.length gives 0 for a missing file, so missing and empty workspace files both
            // yield 0. The long is cast to int.
            fileSize = (int) file.length();
        }

        return fileSize;
    }

    /**
     * Return the size of the file content (valid for template file and workspace file)
     *
     * @param templateTypeFile 0 for template file, otherwise workspace file
     * @param referencePath directory of the workspace file
     * @param fileName file name
     * @return file size
     * @throws CoreException if a problem occurs while reading template file
     */
    protected static int getFileSize(int templateTypeFile,
            IPath referencePath, String fileName) throws CoreException
    {
        return getFileSize(CorePlugin.getDefault(), templateTypeFile,referencePath, fileName);
    }

    /**
     * Get the file content as BufferedReader (valid for template file and workspace file)
     *
     * @param thePlugin the plugin
     * @param templateTypeFile 0 for template file, otherwise workspace file
     * @param reference directory of the workspace file
     * @param fileName file name
     * @return a Buffer Reader, or null if the workspace file is not found
     * @throws CoreException if a problem occurs while reading Template file or Workspace file
     */
    protected static BufferedReader getFileReader(Plugin thePlugin, int templateTypeFile,
            IPath reference, String fileName) throws CoreException
    {
        BufferedReader fileReader = null;

        if (templateTypeFile == 0)
        {
            // get template file reader
            fileReader = getTemplateFileReader(thePlugin, fileName);
        }
        else
        {
            // Get the file reader
            StringBuilder fileNameBuilder =
                new StringBuilder(reference.toString()).append(StringConstants.FILE_SEPARATOR)
                .append(fileName);

            try
            {
                fileReader = new BufferedReader(new FileReader(fileNameBuilder.toString()));
            }
            catch (FileNotFoundException fnfe)
            {
                // A missing workspace file gives null, not an exception. getFileContent turns that
                // into an empty string.
                fileReader = null;
            }
        }

        return fileReader;
    }

    /**
     * Get the file content as BufferedReader (valid for template file and workspace file)
     *
     * @param templateTypeFile 0 for template file, otherwise workspace file
     * @param reference directory of the workspace file
     * @param fileName file name
     * @return a Buffer Reader, or null if the workspace file is not found
     * @throws CoreException if a problem occurs while reading Template file or Workspace file
     */
    protected static BufferedReader getFileReader(int templateTypeFile,
            IPath reference, String fileName) throws CoreException
    {
        return getFileReader(CorePlugin.getDefault(), templateTypeFile, reference, fileName);
    }

    /**
     * Get the file content
     *
     * @param thePlugin the plugin
     * @param templateTypeFile 0 for template file, otherwise workspace file
     * @param reference directory of the workspace file
     * @param fileName file name
     * @return file content
     * @throws CoreException if a problem occurs while reading Template file or Workspace file
     */
    public static String getFileContent(Plugin thePlugin, int templateTypeFile, IPath reference, String fileName)
            throws CoreException
    {
        BufferedReader fileReader = null;
        char[] fileContent = null;

        // get file size
        int fileSize = getFileSize(thePlugin, templateTypeFile, reference, fileName);

        // Size 0 is an error only for templates. For a workspace file it means missing or empty
        // and gives "".
        if (fileSize == 0)
        {
            // If the file does not exist, no exception is thrown for workspace
            if (templateTypeFile == 0)
            {
                IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                                   "The file '" + fileName + "' does not exist or is empty!", null);

                throw new CoreException(status);
            }

            return new String("");

        }

        // Get the file content
        fileContent = new char[fileSize];

        // get file reader
        fileReader = getFileReader(thePlugin, templateTypeFile, reference, fileName);

        // getFileReader returns null only for a workspace file that cannot be opened, e.g. one
        // removed after its size was taken.
        if (fileReader == null)
        {
            // If the file does not exist, no exception is thrown for workspace
            if (templateTypeFile == 0)
            {
                IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
                                   "The file '" + fileName + "' can not be read", null);

                throw new CoreException(status);
            }

            return new String("");
        }

        // read file content
        int readCount = 0;
        try
        {
            // The buffer is sized from getFileSize and filled until full or end of file. Only
            // the characters read become the returned string.
            int count;
            while (readCount < fileSize
                    && (count = fileReader.read(fileContent, readCount, fileSize - readCount)) != -1)
            {
                readCount += count;
            }
        }
        catch (IOException ioe)
        {
            IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, ioe.getMessage(),
                               ioe);

            throw new CoreException(status);
        }
        finally
        {
            // close the resources
            try
            {
                // Closing always runs. A failure to close is ignored so it cannot replace the
                // result or the exception already thrown.
                fileReader.close();
            }
            catch (IOException ioe)
            {
            }
        }

        return new String(fileContent, 0, readCount);
    }

    /**
     * Get the file content
     *
     * @param templateTypeFile 0 for template file, otherwise workspace file
     * @param reference directory of the workspace file
     * @param fileName file name
     * @return file content
     * @throws CoreException if a problem occurs while reading Template file or Workspace file
     */
    public static String getFileContent(int templateTypeFile, IPath reference, String fileName)
            throws CoreException
    {
        return getFileContent(CorePlugin.getDefault(), templateTypeFile, reference, fileName);
    }

    /**
     * set the content into a project file
     *
     * @param path file path in the project
     * @param isDerived whether the file is marked as derived
     * @param fileContent File content
     * @throws CoreException if a problem occurs while writing the file
     */
    public void setFileContent(IPath path, boolean isDerived, String fileContent)
            throws CoreException
    {
        IFile makefileWorkspaceFile = project.getFile(path);

        setFileContent(makefileWorkspaceFile, isDerived, fileContent);
    }

    /**
     * set the content into a file
     *
     * @param makefileFile the file to write
     * @param isDerived whether the file is marked as derived
     * @param fileContent File content
     * @throws CoreException if a problem occurs while writing the file
     */
    protected void setFileContent(final IFile makefileFile, boolean isDerived, final String fileContent)
            throws CoreException
    {
        try
        {
            // For a read-only file the workspace is asked to make it editable before writing. The
            // returned status is not inspected.
            if (makefileFile.isReadOnly())
            {
                final IWorkspace workspace = project.getWorkspace();
                workspace.validateEdit(new IFile[] { makefileFile }, null);
            }
            // if file exists, set new contents
            if (makefileFile.exists())
            {
                // Force is true so the write proceeds even when the workspace is out of sync with
                // the file system. keepHistory is true so the old contents go to local history.
                // Bytes use the platform default charset.
                makefileFile.setContents(new ByteArrayInputStream(fileContent.getBytes()), true, true, null);
            }
            else
            {
                IContainer parent = makefileFile.getParent();

                // Missing parent folders are created first because IFile.create fails when the
                // parent does not exist. A parent that is the project itself needs no creation.
                if (parent instanceof IFolder)
                {
                    FileUtils.makeDirs((IFolder) parent);

                }
                // else create a new file
                makefileFile.create(new ByteArrayInputStream(fileContent.getBytes()), true, null);

            }

            // set file derived
            makefileFile.setDerived(isDerived);
        }
        catch(CoreException e)
        {
            // on status code 275, retry with the file as named on the file system
            if (e.getStatus().getCode() == 275)
            {
              // Only status code 275 triggers a retry, against the file
              // FileUtils.getFileAsOnFileSystem returns. The retry re-enters this method. Every
              // other CoreException propagates.
              IFile destinationFile = FileUtils.getFileAsOnFileSystem(makefileFile);

              setFileContent(destinationFile, isDerived, fileContent);

              return ;

            }
            else
            {
                throw e;
            }
        }
    }

    /**
     * set the content into a project file
     *
     * @param filePath file path in the project
     * @param isDerived whether the file is marked as derived
     * @param fileContent File content
     * @throws CoreException if a problem occurs while writing the file
     */
    protected void setFileContent(String filePath, boolean isDerived, String fileContent)
            throws CoreException
    {
        IPath path = new Path(filePath);

        setFileContent(path, isDerived, fileContent);
    }

    /**
     * Test if the file content is the same
     *
     * @param path file path
     * @return true if the same
     */
    public boolean isSameFileContent(IPath path,  String newFileContent)
    {
        // Never changes. Every mismatch or failure returns false early, so reaching the end means
        // equal.
        boolean isSame = true;

        // Get the current file
        IFile makefileWorkspaceFile = project.getFile(path);

        // If the file does not exist
        if (!makefileWorkspaceFile.exists())
        {
            // A missing file counts as different, so the caller creates it.
            return false;
        }

        InputStream makefileInputStream = null;

        try
        {
            makefileInputStream = makefileWorkspaceFile.getContents();
            // available() on the content stream serves as the file size. If it differs from the
            // string length, false is returned without reading.
            int size = makefileInputStream.available();

            // Compare the size
            if (size != newFileContent.length())
            {
                return false;
            }

            // read file content
            byte [] fileContentUnicode = new byte[size];

            // One read call fills the buffer. The bytes are decoded with the platform default
            // charset before comparison.
            makefileInputStream.read(fileContentUnicode);

            String fileContent = new String(fileContentUnicode);

            // compare content
            if (!newFileContent.equals(fileContent))
            {
                return false;
            }

        }
        catch (CoreException e)
        {
            // Any failure to read counts as different, so callers rewrite the file rather than
            // fail.
            return false;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            try
            {
                if (makefileInputStream != null)
                {
                    // Runs on every path, including the early returns above.
                    makefileInputStream.close();
                }
            }
            catch (IOException e)
            {
            }
        }

        return isSame;
    }

    /**
     * Test if the file content is the same
     *
     * @param filePath file path
     * @return true if the same
     */
    protected boolean isSameFileContent(String filePath,  String newFileContent)
    {
        IPath path = new Path(filePath);

        return isSameFileContent(path, newFileContent);
    }

    /**
     * Test if the file content is the same
     *
     * @param referencePath directory of the file
     * @param fileName file name
     * @param newFileContent the new file content
     * @return true if the same
     */
    protected static boolean isSameFileContent(IPath referencePath,
            String fileName, String newFileContent)
    {
        boolean isSame = true;

        try
        {
            String fileContent = null;
            int fileSize = 0;

            // Check if the new file content is not an empty string
            if (newFileContent.length() == 0)
            {
                // Empty new content always counts as different.
                return false;
            }

            // Get the file size
            fileSize = getFileSize(1, referencePath, fileName);

            // If the file does not exist
            if (fileSize == 0)
            {
                // Size 0 covers both a missing and an empty file.
                return false;
            }

            // Compare the size
            if (fileSize != newFileContent.length())
            {
                return false;
            }

            // get workspace file content
            fileContent = getFileContent(1, referencePath, fileName);

            // compare content
            if (fileContent.compareTo(newFileContent) != 0)
            {
                return false;
            }

        }
        catch (CoreException e)
        {
            // Any CoreException counts as different.
            return false;
        }

        return isSame;
    }

    /**
     * Delete file
     *
     * @param filePath file path
     * @param fileName file name
     * @return true if file deleted
     */
    protected static boolean deleteFile(IPath filePath, String fileName)
    {
        StringBuilder fullPathName = new StringBuilder(filePath.toString())
        .append(StringConstants.FILE_SEPARATOR).append(fileName);

        File fileToDelete = new File(fullPathName.toString());

        // File.delete returns false when the file is missing or cannot be removed. No exception is
        // thrown.
        boolean deleted = fileToDelete.delete();

        return deleted;
    }
}
