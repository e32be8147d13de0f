/*
 * Passes the attribute name linkerGnuWin32CustomOpt and an empty string to
 * AbstractLinkerAdvancedPrefPage, which supplies all of the page's behavior.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

public class LinkerGNUWIN32AdvancedPrefPage extends AbstractLinkerAdvancedPrefPage {
	
	public LinkerGNUWIN32AdvancedPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		
		super(configDescr, parentPrefPage, "linkerGnuWin32CustomOpt", "");
	}
}
