/*
 * Wraps a workspace folder as a model element whose children are rebuilt on each getChildren call.
 * Every member file becomes a TeliumIncFile and every member folder a nested TeliumIncFolder with
 * this folder as parent, so the tree can be walked to any depth. Members of other resource types
 * are dropped.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumIncFolder;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class TeliumIncFolder extends TeliumElement implements ITeliumIncFolder {

    protected IFolder folder;

    public TeliumIncFolder(ITeliumElement parent, IFolder folder) {
        super(parent);
        this.folder = folder;
    }

    @Override
    public ITeliumElement[] getChildren() {
        try {
            IResource[] members = folder.members();
            ArrayList<ITeliumElement> children = new ArrayList<>(members.length);
            for (IResource member : members) {

                // Only files and folders are mapped; any other member type falls through the
                // switch and is left out.
                switch (member.getType()) {
                case IResource.FILE:
                    children.add(new TeliumIncFile(this, (IFile) member));
                    break;
                case IResource.FOLDER:
                    children.add(new TeliumIncFolder(this, (IFolder) member));
                    break;
                }
            }

            return ArrayUtils.toArray(children, ITeliumElement.class);
        } catch (CoreException e) {
            // A failure to list members comes back as a single text child holding the error
            // message, so callers get an array instead of a CoreException.
            return new ITeliumElement[] { new TeliumTextElement(e.getMessage(), this) };
        }
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.INC_FOLDER;
    }

    @Override
    public IResource getResource() {
        return folder;
    }
}
