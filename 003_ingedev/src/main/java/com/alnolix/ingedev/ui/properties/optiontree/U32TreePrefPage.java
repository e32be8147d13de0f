/*
 * Base for the U32 option pages: it keeps the configuration descriptor that each subclass reads
 * and writes, and passes the parent page up to TreePrefPage.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.ui.properties.optiontree.TreePrefPage;

import org.eclipse.jface.preference.PreferencePage;

public abstract class U32TreePrefPage extends TreePrefPage {
    
    protected IU32ConfigDescriptor configDescr;
    
    public U32TreePrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        super(parentPrefPage);
        this.configDescr = configDescr;
    }
    
    
}
