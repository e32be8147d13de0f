/*
 * Wraps one workspace folder as a system include directory node under a system include category.
 * The folder given to the constructor is what getResource hands back.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ISystemIncludeDir;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;

public class SystemIncludeDir extends TeliumElement implements ISystemIncludeDir {

    IFolder folder;

    public SystemIncludeDir(SystemIncludeCategory parentCategory, IFolder folder) {
        super(parentCategory);
        this.folder = folder;
    }

    @Override
    public IResource getResource() {
        return folder;
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.SYSTEM_INCLUDE_DIR;
    }

}
