/*
 * Represents a generated file in a Telium virtual folder. Storage of the file handle, path, name
 * and parent project, and the project lookup, all come from TeliumFile; only the reported element
 * type, GENERATED_FILE, is added here.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumGeneratedFile;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;

import org.eclipse.core.resources.IFile;

/**
 * Generated file element implementation.
 */
public class TeliumGeneratedFile extends TeliumFile implements ITeliumGeneratedFile {

    public TeliumGeneratedFile(IFile file, String filePath, String fileName, String parentProjectName,
            ITeliumVirtualFolder teliumParentFolder) {
        super(file, filePath, fileName, parentProjectName, teliumParentFolder);
    }

    @Override
    public ITeliumElement.TeliumElementType getElementType() {
        return ITeliumElement.TeliumElementType.GENERATED_FILE;
    }

}
