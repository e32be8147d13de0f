/*
 * Wraps one subproject configuration element whose system libraries are stored as child elements
 * tagged sysLib, read back as an array of names and rewritten as a whole. getOldDescr returns a
 * SubProjectConfigOldDescriptor built around this same descriptor.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.old.ISubProjectConfigOldDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.internal.core.project.descriptor.old.SubProjectConfigOldDescriptor;

import org.w3c.dom.Element;

/**
 * Interface to manage subproject config descriptor node
 * 
 */
public class SubProjectConfigDescriptor extends ElementDescriptor implements ISubProjectConfigDescriptor {

    public static final String TAG_SYS_LIB = "sysLib";

    /**
     * Get the descriptor instance
     * @param element
     *        the tree element
     */
    public SubProjectConfigDescriptor(Element element) {
        super(element);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor#getSysLibs()
     */
    @Override
    public String[] getSysLibs() {
        return getChildrenNames(TAG_SYS_LIB);
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor#setSysLibs(java.lang.String[])
     */
    @Override
    public void setSysLibs(String[] sysLibs) {
        // Existing sysLib children are removed first, so the call replaces the list instead of
        // appending to it; an empty array leaves no sysLib children.
        removeChildren(TAG_SYS_LIB);
        for (String sysLib : sysLibs) {
            addSimpleChild(TAG_SYS_LIB, sysLib);
        }
    }

    /* (non-Javadoc)
     * @see com.alnolix.ingedev.core.project.descriptor.ISubProjectConfigDescriptor#getOldDescr()
     */
    @Override
    public ISubProjectConfigOldDescriptor getOldDescr() {
        // A new wrapper is built on each call around this same descriptor.
        return new SubProjectConfigOldDescriptor(this);
    }

}
