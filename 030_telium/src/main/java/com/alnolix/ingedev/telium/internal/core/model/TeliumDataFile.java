package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumDataFile;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Telium data file abstract implementation.
 */
@Deprecated
public abstract class TeliumDataFile extends TeliumElement implements ITeliumDataFile {

    /**
     * Stored as given. The file, path and name are never derived from one another here. Subclasses
     * supply the element type.
     */
    private IFile  file;
    private String fileName;
    private String filePath;
    private String parentProjectName;

    /** Parent folder */
    private ITeliumDataFilesVirtualFolder teliumParentFolder;

    /**
     * Constructor.
     * 
     * @param file The data file.
     * @param filePath The full filepath of the data file.
     * @param fileName the file name.
     * @param parentProjectName The parent project name.
     * @param teliumParentFolder The parent folder regrouping data files.
     */
    public TeliumDataFile(IFile file, String filePath, String fileName, String parentProjectName,
            ITeliumDataFilesVirtualFolder teliumParentFolder) {
        super(teliumParentFolder);
        this.file = file;
        this.fileName = fileName;
        this.filePath = filePath;
        this.parentProjectName = parentProjectName;
        this.teliumParentFolder = teliumParentFolder;
    }

    @Override
    public IResource getResource() {
        return file;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public IFile getFile() {
        return file;
    }

    @Override
    public String getName() {
        return fileName;
    }

    @Override
    public ITeliumProject getTeliumProject() {
        // Delegates to the parent folder. A null folder throws a NullPointerException here instead
        // of returning null.
        return teliumParentFolder.getTeliumProject();
    }

    @Override
    public String getParentProjectName() {
        return parentProjectName;
    }
}
