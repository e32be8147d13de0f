/*
 * A leaf node that shows a fixed message, such as an include entry marked not found, in place of a
 * directory. It has no resource, and it gets its project from the parent it was created under.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.resources.IResource;

public class UserIncludeTextElement extends TeliumElement implements ITeliumElement {

    private String text;

    /**
     * Constructor.
     * 
     * @param text
     * @param parent
     */
    public UserIncludeTextElement(final String text, final TeliumElement parent) {
        super(parent);

        this.text = text;
    }

    @Override
    public IResource getResource() {
        return null;
    }

    @Override
    public ITeliumElement getParent() {
        // Returns the parent given to the constructor. The project lookup below needs that parent
        // to be non-null.
        return parent;
    }

    @Override
    public ITeliumProject getTeliumProject() {
        return parent.getTeliumProject();
    }

    @Override
    public String getName() {
        return text;
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.USER_INCLUDE_DIR_TEXT_ELEMENT;
    }

}
