/*
 * Models a resource-module sub-project whose children are two fixed file elements: the XML
 * resource file and the resource header file. Both are built once in the constructor from paths
 * under the sub-project folder. getChildren returns them in that order, and the type string names
 * the module kind.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.IU32DefaultNames;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32ResourceSubProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Resource module sub-project
 */
public class U32ResourceSubProject extends U32SubProject implements IU32ResourceSubProject {
    
    /** String representing the resource module */
    public static final String RESOURCE_MODULE_TYPE_STRING = "Resource Module";

    
    private U32ResourceFile u32ResFile;
    private U32ResourceFile u32ResHeaderFile;
    
    /**
     * @param subProjectFolder
     * @param u32Project
     */
    public U32ResourceSubProject(IFolder subProjectFolder, IU32Project u32Project) {
        // The superclass must store the folder first, because getFolder on the next lines reads it
        // to locate both files.
        super(subProjectFolder, u32Project);
        
        // IFolder.getFile only builds a handle, so the element is created even if the file does
        // not exist on disk yet.
        IFile resFile = getFolder().getFile(IU32DefaultNames.XML_RESOURCE_FILE_PATH);
        u32ResFile = new U32ResourceFile(resFile, this);
        
        IFile resHeaderFile = getFolder().getFile(IU32DefaultNames.RESOURCE_HEADER_FILE_PATH);
        u32ResHeaderFile = new U32ResourceFile(resHeaderFile, this);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32SubProject#getTypeString()
     */
    @Override
    public String getTypeString() {
        return RESOURCE_MODULE_TYPE_STRING;
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.internal.core.model.U32Element#getChildren()
     */
    @Override
    public IU32Element[] getChildren() {
        // A new array is built on each call, so a caller that changes it does not change this
        // element's children.
        return new IU32Element[] {u32ResFile, u32ResHeaderFile};
    }

}
