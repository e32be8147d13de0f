/*
 * Tree node that shows a fixed piece of text under a parent element without standing for any
 * workspace resource. Its name is the text, and its project is taken from the parent.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IResource;

/**
 * Text element in a tree
 */
public class U32TextElement extends U32Element implements IU32Element {

    private String text;
    private IU32Element parent;

    /**
     * Constructor
     * 
     * @param text The text to be displayed
     * @param parent
     */
    public U32TextElement(String text, IU32Element parent) {
        this.text = text;
        this.parent = parent;
    }

    @Override
    public IResource getResource() {
        // No resource backs a text node, so callers walking the tree must handle a null resource
        // here.
        return null;
    }

    @Override
    public IU32Element getParent() {
        return parent;
    }

    @Override
    public IU32Project getU32Project() {
        // The project is resolved through the parent on every call rather than stored.
        return parent.getU32Project();
    }

    @Override
    public String getName() {
        return text;
    }

}
