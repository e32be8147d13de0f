/*
 * Tree element for one file inside a resource module. It holds the file handle as its resource and
 * gets everything else from the parent element it was built with.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * File of a resource module
 */
public class U32ResourceFile extends U32Element implements IU32Element {

    private IFile file;
    private IU32Element parent;
    
    /**
     * @param file
     * @param parent
     */
    public U32ResourceFile(IFile file, IU32Element parent) {
        this.file = file;
        this.parent = parent;
    }
    
    @Override
    public IResource getResource() {
        return file;
    }

    @Override
    public IU32Element getParent() {
        return parent;
    }
    
    @Override
    public IU32Project getU32Project() {
        // The U32 project is not stored here but asked of the parent on each call, so it always
        // matches what the parent reports.
        return parent.getU32Project();
    }

}
