/*
 * Base for model elements that stand for a whole Eclipse project. It keeps the project and parent
 * model given at construction and answers the resource, project and parent queries directly from
 * them.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32ProjectElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Part of an U32 project
 */
public abstract class U32ProjectElement extends U32Element implements IU32ProjectElement {

    protected IProject project;
    protected IU32Model parent;

    /**
     * Creates the U32ProjectElement
     * 
     * @param project
     * @param parent
     */
    public U32ProjectElement(IProject project, IU32Model parent) {
        this.project = project;
        this.parent = parent;
    }

    @Override
    public IResource getResource() {
        // The element's resource is the project itself, so getResource and getProject hand back
        // the same object.
        return project;
    }

    @Override
    public IProject getProject() {
        return project;
    }

    @Override
    public IU32Element getParent() {
        return parent;
    }

}
