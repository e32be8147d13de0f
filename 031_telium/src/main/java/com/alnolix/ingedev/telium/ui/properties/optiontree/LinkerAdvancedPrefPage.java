package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

/**
 * {@link LinkerAdvancedPrefPage Linker->Advanced} of the Telium tree preference page.
 *
 */
public class LinkerAdvancedPrefPage extends AbstractLinkerAdvancedPrefPage {

    /**
     * Creates a new linker advanced page.
     *
     * @param configDescr
     * @param parentPrefPage
     */
    public LinkerAdvancedPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        // All behaviour comes from AbstractLinkerAdvancedPrefPage; this class passes the
        // descriptor and parent page through.
        super(configDescr, parentPrefPage);
    }

}
