/*
 * Represents one user include directory as a tree node. Its children are rebuilt from the members
 * of its workspace container on each call: files become TeliumIncFile nodes and folders become
 * TeliumIncFolder nodes, each with this node as parent. The configured include string is kept
 * exactly as given, so callers can show the entry the user wrote.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.IUserIncludeDir;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class UserIncludeDir extends TeliumElement implements IUserIncludeDir {

    protected String incValue;
    protected String folderName;
    /**
     * May be null, as the constructor accepts it unchecked. In that case getChildren returns an
     * empty array and getResource returns null.
     */
    protected IContainer container;

    public UserIncludeDir(final UserIncludeCategory parentCategory, final String incDescValue, final IContainer container) {
        super(parentCategory);
        incValue = incDescValue;
        this.container = container;
    }

    @Override
    public ITeliumElement[] getChildren() {
        if (container == null) {
            return new ITeliumElement[] {};
        }

        try {
            // Members are read on every call and nothing is cached. If the container does not
            // exist or its project is closed, CoreException is thrown, and the catch below turns
            // it into a single text child showing the message.
            final IResource[] members = container.members();
            final ArrayList<ITeliumElement> children = new ArrayList<ITeliumElement>(members.length);

            for (final IResource member : members) {
                // Only files and folders become children. Any other member type matches no case
                // and is skipped.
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

        } catch (final CoreException e) {
            return new ITeliumElement[] { new TeliumTextElement(e.getMessage(), this) };
        }

    }

    @Override
    public IResource getResource() {
        return container;
    }

    @Override
    public String getIncValue() {
        return incValue;
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.USER_INCLUDE_DIR;
    }

}
