package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Part of an U32 project.
 * <p>
 * This class is internal and is not intented to be used.
 * </p>
 * 
 */
public abstract class U32SubProject extends U32Element implements IU32SubProject {


    private IFolder folder;
    private IU32Project u32ParentProject;

    /**
     * Creates the sub-project with the given folder
     * 
     * @param subProjectFolder
     * @param u32ParentProject
     */
    public U32SubProject(IFolder subProjectFolder, IU32Project u32ParentProject) {
        folder = subProjectFolder;
        this.u32ParentProject = u32ParentProject;
    }

    @Override
    public IResource getResource() {
        return folder;
    }

    @Override
    public IU32Project getU32Project() {
        return u32ParentProject;
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32Element#getParent()
     */
    @Override
    public IU32Element getParent() {
        // The tree parent is the owning project, the same object getU32Project returns.
        return u32ParentProject;
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32SubProject#getFolder()
     */
    @Override
    public IFolder getFolder() {
        return folder;
    }
    
    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.model.IU32SubProject#getDescriptor()
     */
    @Override
    public ISubProjectDescriptor getDescriptor() throws CoreException {
        // The descriptor is looked up by getName in the parent project's descriptor on every call.
        // Nothing is cached, so changes to the project descriptor show up at once.
        return u32ParentProject.getDescriptor().getProjectContent()
        .getSubProject(getName());
    }
}
