/*
 * Extends the configuration descriptor with an extra cloned-config name that is kept in a Java
 * field and not written into the element. Cloning deep-copies the mapped XML element and passes
 * that name on to the copy.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import org.w3c.dom.Element;

/**
 * Configuration descriptor that keeps the name of a cloned configuration.
 */
public class ClonedConfigDescriptor extends ConfigDescriptor {

	/** Name of the cloned configuration. */
    private String clonedConfigName;

    public String getClonedConfigName() {
        return clonedConfigName;
    }

    public ClonedConfigDescriptor(final Element mappedElement,
            final String newClonedConfigName) {
        super(mappedElement);
        this.clonedConfigName = newClonedConfigName;
    }

    @Override
    public ClonedConfigDescriptor cloneConfig() {
        // Deep copy, so edits to the returned descriptor leave this element untouched; per DOM
        // rules the copy shares the owner document but has no parent until someone appends it.
        final Element clonedElement = (Element) this.element
                .cloneNode(true);
        return new ClonedConfigDescriptor(clonedElement, this.clonedConfigName);
    }

}
