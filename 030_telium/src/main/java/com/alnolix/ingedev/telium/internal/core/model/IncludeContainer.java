/*
 * Models a project's include container as a tree node with no workspace resource and the fixed
 * label "Includes". Its only child is the user include category, which the constructor creates
 * once.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.IIncludeContainer;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IResource;

public class IncludeContainer extends TeliumElement implements IIncludeContainer {

    protected UserIncludeCategory userIncludes;

    public IncludeContainer(TeliumProject parent) {
        super(parent);
        userIncludes = new UserIncludeCategory(this);
    }

    @Override
    public ITeliumElement[] getChildren() {
        // Each call returns a new one-element array, but it always holds the same category
        // instance built in the constructor.
        return new ITeliumElement[] { userIncludes };
    }

    @Override
    public IResource getResource() {
        return null;
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.INCLUDE_CONTAINER;
    }

    @Override
    public String getName() {
        return "Includes";
    }
}
