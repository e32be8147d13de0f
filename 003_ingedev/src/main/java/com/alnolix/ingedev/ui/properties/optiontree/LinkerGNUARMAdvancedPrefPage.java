/*
 * Passes the attribute name linkerCustomOpt and an empty string to AbstractLinkerAdvancedPrefPage,
 * which supplies all of the page's behavior.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

public class LinkerGNUARMAdvancedPrefPage extends AbstractLinkerAdvancedPrefPage {
	
	public LinkerGNUARMAdvancedPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		
		super(configDescr, parentPrefPage, "linkerCustomOpt", "");
	}
}
