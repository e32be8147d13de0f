package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IFile;

/**
 * Config data file of the current project with no linked ancestor. Only the element type differs
 * from the base class.
 */
public class TeliumConfigDataProjectFile extends TeliumConfigDataFile {

    /**
     * Constructor
     * 
     * @param file The data file.
     * @param filePath The full filepath of the data file.
     * @param fileName the file name.
     * @param isDefault Flag indicating if this file is the default alias file.
     * @param fileAlias The file alias.
     * @param targetTerminals The list of terminal designated to use this file.
     * @param parentProjectName The parent project name.
     * @param parentFolder The parent folder regrouping data files.
     */
    public TeliumConfigDataProjectFile(IFile file, String filePath, String fileName, boolean isDefault,
            String fileAlias, String[] targetTerminals, String parentProjectName,
            ITeliumDataFilesVirtualFolder parentFolder) {
        super(file, filePath, fileName, isDefault, fileAlias, targetTerminals, parentProjectName, parentFolder);
    }

    @Override
    public ITeliumElement.TeliumElementType getElementType() {
        return ITeliumElement.TeliumElementType.CONFIG_DATA_PROJECT_FILE;
    }

}
