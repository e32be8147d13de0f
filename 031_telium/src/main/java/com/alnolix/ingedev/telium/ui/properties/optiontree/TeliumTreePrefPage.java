package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.ui.properties.optiontree.TreePrefPage;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.preference.PreferencePage;

/**
 * Base class for Telium PreferencePages which updates project properties.
 *
 */
public abstract class TeliumTreePrefPage extends TreePrefPage {

	/**
	 * Project descriptor for the active build configuration
	 */
	protected ITeliumConfigDescriptor configDescr;

	public TeliumTreePrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(parentPrefPage);
		this.configDescr = configDescr;
	}

	@Override
	public void setVisible(boolean visible) {
		// Hiding the page saves its edits to the descriptor, and showing it reloads from the
		// descriptor. Switching pages keeps both in step before the base class acts.
		if (!visible)
			saveValues();
		else
			performUpdate();
		super.setVisible(visible);
	}
}
