package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumConfigDataWorkspaceFile;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Config data file whose configuration item belongs to another workspace project. The folder
 * creates it when the item's parent project name differs from the current project's.
 */
public class TeliumConfigDataWorkSpaceFile extends TeliumConfigDataFile implements ITeliumConfigDataWorkspaceFile {

    /**
     * Constructor.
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
    public TeliumConfigDataWorkSpaceFile(IFile file, String filePath, String fileName, boolean isDefault,
            String fileAlias, String[] targetTerminals, String parentProjectName,
            ITeliumDataFilesVirtualFolder parentFolder) {
        super(file, filePath, fileName, isDefault, fileAlias, targetTerminals, parentProjectName, parentFolder);
    }

    @Override
    public ITeliumElement.TeliumElementType getElementType() {
        return ITeliumElement.TeliumElementType.CONFIG_DATA_WORKSPACE_FILE;
    }

    /**
     * Resolves the configured path inside the parent project itself, not through the link handle
     * returned by getFile. The result is a workspace handle, and the file may not exist.
     */
    @Override
    public IFile getTargetFile() {
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        final IProject project = root.getProject(getParentProjectName());
        return project.getFile(getFilePath());
    }

}
