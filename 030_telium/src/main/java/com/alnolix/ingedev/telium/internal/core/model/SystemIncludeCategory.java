/*
 * Models a system include category node that sits under an include container. It has no backing
 * workspace resource and reports no children.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ISystemIncludeCategory;
import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import org.eclipse.core.resources.IResource;

public class SystemIncludeCategory extends TeliumElement implements ISystemIncludeCategory {

    public SystemIncludeCategory(IncludeContainer parent) {
        super(parent);
    }

    @Override
    public IResource getResource() {
        return null;
    }

    @Override
    public ITeliumElement[] getChildren() {
        // A new empty array is returned on each call, never null, so callers can iterate without a
        // check.
        return new ITeliumElement[0];
    }

    @Override
    public TeliumElementType getElementType() {
        return TeliumElementType.SYSTEM_INCLUDE_CATEGORY;
    }

}
