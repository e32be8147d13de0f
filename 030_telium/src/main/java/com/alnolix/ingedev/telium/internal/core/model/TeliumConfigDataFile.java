package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumConfigDataFile;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Config data file element. The values are stored exactly as passed to the constructor. The Telium
 * project comes from the parent folder rather than from the parent chain.
 */
public class TeliumConfigDataFile extends TeliumElement implements ITeliumConfigDataFile {

    /** File name:\n @see ITeliumConfigDataFile#getName()*/
    private String                          fileName;

    /** File alias.\n @see ITeliumConfigDataFile#getFileAlias() */
    private String                          fileAlias;

    /**
     * This is the same object passed to super. It is kept with its narrower type so
     * getTeliumProject can delegate to it directly.
     */
    private ITeliumDataFilesVirtualFolder   teliumParentFolder;

    /** @see ITeliumConfigDataFile#getTargetTerminals() */
    private String[]                        targetTerminals;

    private IFile                           file;

    /** @see ITeliumConfigDataFile#isDefault() */
    private boolean                         isDefault;

    private String                          filePath;

    private String                          parentProjectName;

    /**
     * Constructor
     * 
     * @param file File data.
     * @param filePath The full filepath.
     * @param fileName File name.
     * @param isDefault Flag indicating if this file has the default alias.
     * @param fileAlias File alias.
     * @param targetTerminals List of terminal model this file apply to.
     * @param parentProjectName The parent project name.
     * @param teliumParentFolder The Telium parent folder.
     */
    public TeliumConfigDataFile(IFile file, String filePath, String fileName, boolean isDefault, String fileAlias,
            String[] targetTerminals, String parentProjectName, ITeliumDataFilesVirtualFolder teliumParentFolder) {
        super(teliumParentFolder);
        this.file = file;
        this.fileName = fileName;
        this.filePath = filePath;
        this.isDefault = isDefault;
        this.fileAlias = fileAlias;
        this.targetTerminals = targetTerminals;
        this.parentProjectName = parentProjectName;
        this.teliumParentFolder = teliumParentFolder;
    }

    @Override
    public ITeliumElement.TeliumElementType getElementType() {
        return ITeliumElement.TeliumElementType.CONFIG_DATA_FILE;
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
        // Delegates to the parent folder instead of walking up the parents. A null folder throws a
        // NullPointerException here, whereas the base walk would return null.
        return teliumParentFolder.getTeliumProject();
    }

    @Override
    public String getParentProjectName() {
        return parentProjectName;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public String getFileAlias() {
        return fileAlias;
    }

    @Override
    public String[] getTargetTerminals() {
        // Returns the array given to the constructor, not a copy.
        return targetTerminals;
    }
}
