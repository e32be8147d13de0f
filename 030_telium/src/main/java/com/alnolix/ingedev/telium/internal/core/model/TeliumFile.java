package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumFile;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Abstract implementation of Telium file.
 */
public abstract class TeliumFile extends TeliumElement implements ITeliumFile {

    /**
     * Stored as given, with nothing derived between the file, path and name. Subclasses supply the
     * element type.
     */
    private IFile               file;

    private String              fileName;

    private String              filePath;

    private String              parentProjectName;

    /** Parent folder */
    private ITeliumVirtualFolder teliumParentFolder;

    /**
     * Constructor.
     * 
     * @param file The data file.
     * @param filePath The full filepath of the data file.
     * @param fileName the file name.
     * @param parentProjectName The parent project name.
     * @param parentFolder The ParentFolder containing the file
     */
    public TeliumFile(IFile file, String filePath, String fileName, String parentProjectName,
            ITeliumVirtualFolder parentFolder) {
        super(parentFolder);
        this.file = file;
        this.fileName = fileName;
        this.filePath = filePath;
        this.parentProjectName = parentProjectName;
        this.teliumParentFolder = parentFolder;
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
