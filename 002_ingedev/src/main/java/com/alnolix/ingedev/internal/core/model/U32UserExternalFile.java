package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32VirtualFolder;

import org.eclipse.core.resources.IFile;

/**
 * {@inheritDoc}
 * <p>This class is internal and is not intented to be used.</p>
 */
public class U32UserExternalFile extends U32UserFile {

    /**
     * Create a user external file
     * 
     * @param file
     * @param filePath
     * @param name
     * @param parentProjectName
     * @param parentFolder
     */
    public U32UserExternalFile(IFile file, String filePath, String name, String parentProjectName, IU32VirtualFolder parentFolder) {
        // Adds no behaviour. The subclass type alone tells this kind of user file apart from the
        // others.
        super(file, filePath, name, parentProjectName , parentFolder);
    }

}
