/*
 * Tree node for a folder inside an archived directory. Its children are listed from the folder's
 * members on every getChildren call. Files become TeliumArchiveFile nodes and subfolders become
 * new TeliumArchiveFolder nodes, so the tree expands lazily one level at a time. The wrapped
 * folder is the node's resource.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class TeliumArchiveFolder extends TeliumElement implements ITeliumArchiveFolder {

    protected IFolder folder;

    public TeliumArchiveFolder(ITeliumElement parent, IFolder folder) {
        super(parent);
        this.folder = folder;
    }

    @Override
    public ITeliumElement[] getChildren() {
        try {
            IResource[] members = folder.members();
            // Unlike TeliumArchive, an empty folder yields an empty array rather than a message
            // node. Members that are neither files nor folders are skipped.
            ArrayList<ITeliumElement> children = new ArrayList<ITeliumElement>(members.length);
            for (IResource member : members) {
                switch (member.getType()) {
                case IResource.FILE:
                    children.add(new TeliumArchiveFile(this, (IFile) member));
                    break;

                case IResource.FOLDER:
                    children.add(new TeliumArchiveFolder(this, (IFolder) member));
                    break;

                default:
                    // Do nothing
                    break;
                }
            }
            return ArrayUtils.toArray(children, ITeliumElement.class);
        } catch (CoreException e) {
            // A failing member listing, such as one for a folder removed from the workspace,
            // becomes a single text node carrying the exception message.
            return new ITeliumElement[] { new TeliumTextElement(e.getMessage(), this) };
        }
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.ARCHIVE_FOLDER;
    }

    @Override
    public IResource getResource() {
        return folder;
    }
}
