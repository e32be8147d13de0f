/*
 * A leaf node wrapping one workspace file found inside an archived directory. TeliumArchive and
 * TeliumArchiveFolder create these while listing members, and the wrapped file is the node's
 * resource.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFile;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class TeliumArchiveFile extends TeliumElement implements ITeliumArchiveFile {

    IFile file;

    public TeliumArchiveFile(ITeliumElement parent, IFile file) {
        super(parent);
        this.file = file;
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.ARCHIVE_FILE;
    }

    @Override
    public IResource getResource() {
        return file;
    }
}
