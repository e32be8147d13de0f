/*
 * Edits one attribute, the free-text extra options for the GNU ARM compiler, through a labelled
 * text field. createControl builds the field and loads it via updateUI, and saveValues writes the
 * text back. performDefaults clears the stored value and then refreshes the field. sameSettingsAs
 * compares the stored strings of two descriptors.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CompilerGNUARMAdvancedPrefPage extends U32TreePrefPage {

	private Text optionText;

	/**
	 * Constructor. 
	 * @param configDescr internal configuration descriptor.
	 * @param parentPrefPage parent preference page.
	 */
	public CompilerGNUARMAdvancedPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		// Reads the field directly, relying on createControl having built it.
		configDescr.setAttribute("compilerCustomOpt",
				optionText.getText());
	}
	
	/**
	 * This method loads and displays preference values 
	 */
	public void performUpdate() {
		updateUI();
	}

	/**
	 * This method restore the default preference values.
	 */
	public void performDefaults() {
		// The stored value is cleared before updateUI, so the field then shows the empty default.
		configDescr.setAttribute("compilerCustomOpt", "");
		updateUI();
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent,2);
		setControl(mainComposite);
		
		// Option Custom Text
		new Label(mainComposite,SWT.NONE).setText("Other options:");
		optionText = DialogUtils.createText(mainComposite);
		updateUI();
		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * This method updates from persistence data.
	 */
	private void updateUI() {
		// Until createControl has run there is no field to fill, so only the descriptor is
		// affected.
		if (isControlCreated()) {
			optionText.setText(configDescr.getAttribute("compilerCustomOpt"));
		}		
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// This is an exact string comparison: options that differ only by spacing, such as "-O2 "
		// and "-O2", count as different settings.
		return configDescr.getAttribute("compilerCustomOpt")
				.equals(configDescrToCompare.getAttribute("compilerCustomOpt"));		
	}

}
