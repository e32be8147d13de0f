package com.alnolix.ingedev.generic.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;

import org.eclipse.jface.dialogs.IDialogPage;

/**
 * Each abstract leaf dialog option dialog page is a specialized eclipse {@link IDialogPage}.
 */
public abstract interface ITreePrefPage extends IDialogPage
{

	/**
	 * Saves all properties modified.
	 */
	public void saveValues();

	/**
	 * Sets the default values in all fields.
	 */
	public void performDefaults();

	/**
	 * Updates the UI to reflect the settings of the model.
	 */
	public void performUpdate();

	/**
	 * Compares the settings of this page with the other configuration.
	 * 
	 * @param otherConfiguration the configuration to compare with
	 * @return true if the settings are the same
	 */
	public boolean sameSettingsAs(IConfigDescriptor otherConfiguration);
}
