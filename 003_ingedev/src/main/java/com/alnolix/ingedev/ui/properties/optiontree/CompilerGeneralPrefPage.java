/*
 * Chooses the CPU mode, Thumb (16-bit) or ARM (32-bit), stored as the string attribute cpuMode.
 * The selection is held in the cpuMode field, not read from the widgets. The radio listeners set
 * the field and saveValues writes it. performUpdate and performDefaults reload or reset the field
 * before updateUI shows it.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class CompilerGeneralPrefPage extends U32TreePrefPage {

	private Button thumbButton;
	private Button armButton;
	/**
	 * Holds "thumb" or "arm" after a radio click, or whatever the descriptor stores when it is
	 * loaded.
	 */
	private String cpuMode;

	/**
	 * Constructor.
	 * 
	 * @param configDesc
	 *            internal configuration descriptor.
	 * @param parentPrefPage
	 *            parent preference page.
	 */
	public CompilerGeneralPrefPage(IU32ConfigDescriptor configDesc,
			PreferencePage parentPrefPage) {
		super(configDesc, parentPrefPage);
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		Group cpuModeGroup = DialogUtils.createGroup(mainComposite, 1, false);
		cpuModeGroup.setText("CPU Mode");

		// "thumb" is the default CPU mode
		thumbButton = new Button(cpuModeGroup, SWT.RADIO);
		StringBuilder thumbButtonText = new StringBuilder("16-bit (Thumb)");
		// Compares two constant strings, so " (default)" is always appended to the Thumb label,
		// and the matching check for ARM below never appends it.
		if ("thumb".equals("thumb")) {
			thumbButtonText.append(" (default)");
		}
		thumbButton.setText(thumbButtonText.toString());
		thumbButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				cpuMode = "thumb";
			}
		});

		armButton = new Button(cpuModeGroup, SWT.RADIO);
		StringBuilder armButtonText = new StringBuilder("32-bit (ARM)");
		if ("thumb".equals("arm")) {
			armButtonText.append(" (default)");
		}
		armButton.setText(armButtonText.toString());
		armButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				cpuMode = "arm";
			}
		});

		// Loaded before updateUI so the radios reflect the stored mode; saveValues depends on this
		// field being set.
		cpuMode = configDescr.getAttribute("cpuMode");
		updateUI();
		Dialog.applyDialogFont(mainComposite);
	}

	public void saveValues() {
		configDescr.setAttribute(
				"cpuMode", cpuMode);
	}

	
	public void performDefaults() {
		// Resets the field as well as the descriptor, so a later saveValues keeps "thumb" instead
		// of the previous choice.
		cpuMode = "thumb";
		configDescr.setAttribute(
				"cpuMode", cpuMode);
		updateUI();
	}

	
	public void performUpdate() {
		cpuMode = configDescr
				.getAttribute("cpuMode");
		updateUI();
	}

	private void updateUI() {
		if (isControlCreated()) {
			// A stored value other than "thumb" or "arm" leaves both radios unselected, and
			// saveValues then writes that value back unchanged unless a radio is clicked.
			thumbButton.setSelection(cpuMode.equals("thumb"));
			armButton.setSelection(cpuMode.equals("arm"));
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Compares only the stored values; a mode picked in the radios but not yet saved is not
		// considered.
		return configDescr.getAttribute(
				"cpuMode").equals(
				configDescrToCompare
						.getAttribute("cpuMode"));
	}

}
