package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;

import org.eclipse.swt.widgets.Composite;

public interface IAsmDirPrefPage {

	/**
	 * Update the elements objects with the current configuration properties
	 */
	public void performUpdate();

	/**
	 * Restore default values for each displayed option
	 */
	public void performDefaults();

	/**
	 * Create UI elements
	 * 
	 * @param parent
	 *            Containing SWT components
	 */
	public void createControl(Composite parent);

	/**
	 * Tells whether the given descriptor holds the same values for the options this page shows.
	 */
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare);

}
