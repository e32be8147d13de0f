package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumIncFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Telium INC file implementation.
 */
public class TeliumIncFile extends TeliumElement implements ITeliumIncFile {

    /** Telium inc file */
    IFile file;

    /**
     * Default constructor
     * 
     * @param parent Parent Telium element.
     * @param file The inc file.
     */
    public TeliumIncFile(ITeliumElement parent, IFile file) {
        // The name comes from the file resource, and the element has no children.
        super(parent);
        this.file = file;
    }

    @Override
    public ITeliumElement.TeliumElementType getElementType() {
        return ITeliumElement.TeliumElementType.INC_FILE;
    }

    @Override
    public IResource getResource() {
        return file;
    }
}
