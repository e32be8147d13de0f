/*
 * A compatibility page fixed to the "APP" variant, which passes that string to
 * CompatibilityPrefPage and adds nothing else.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

public class AppCompatibilityPrefPage extends CompatibilityPrefPage
{

    public AppCompatibilityPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage)
    {
        super(configDescr, parentPrefPage, "APP");
    }
}
