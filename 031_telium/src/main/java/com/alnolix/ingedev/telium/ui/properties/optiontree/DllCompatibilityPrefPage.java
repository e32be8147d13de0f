/*
 * Builds the DLL variant of the compatibility preference page by passing the fixed kind "DLL",
 * with the configuration descriptor and parent page, to the inherited constructor.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

public class DllCompatibilityPrefPage extends CompatibilityPrefPage {

	/** <p>Constructor DllCompatibilityPrefPage </p> */
	public DllCompatibilityPrefPage(ITeliumConfigDescriptor configDescr,
			PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage, "DLL");
	}
}
