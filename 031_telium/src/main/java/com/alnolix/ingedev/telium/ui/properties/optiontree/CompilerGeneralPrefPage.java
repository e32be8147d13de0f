package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Compiler general preferences page.
 * <br><br>
 * This page allows user to change the 'CPU Mode' option (values: 16-bit (Thumb)/32-bit (ARM)).
 * Thumb (16-bit) is the default CPU Mode value.
 */
public class CompilerGeneralPrefPage extends TeliumTreePrefPage {

	/** The 'thumb' button */
	private Button thumbButton;
	/** The 'arm' button */
	private Button armButton;

	/** The selected CPU mode */
	private String cpuMode;

	/**
	 * Constructs a compiler preference page.
	 * @param configDesc
	 *            the configuration descriptor to modify
	 * @param parentPrefPage
	 *            the parent page
     */
	public CompilerGeneralPrefPage(ITeliumConfigDescriptor configDesc,
			PreferencePage parentPrefPage) {
		super(configDesc, parentPrefPage);
	}

	@Override
    public void createControl(Composite parent) {
		// Main composite
	    Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
	    this.setControl(mainComposite);

	    // CPU Mode group
	    Group cpuModeGroup = DialogUtils.createGroup(mainComposite, 1, false);
	    cpuModeGroup.setText("CPU Mode");

	    // 'Thumb' button
	    thumbButton = new Button(cpuModeGroup, SWT.RADIO);
		StringBuilder thumbButtonText = new StringBuilder("16-bit (Thumb)");
		// Both operands are literals. Only the Thumb button matches the default "thumb" and gets
		// the " (default)" suffix.
		if ("thumb".equals("thumb")) {
			thumbButtonText.append(" (default)");
		}
		thumbButton.setText(thumbButtonText.toString());
	    thumbButton.addSelectionListener(new SelectionAdapter() {
	    	@Override
	    	public void widgetSelected(SelectionEvent e) {
	    		// The choice stays in memory until saveValues writes it to the descriptor.
	    		cpuMode = "thumb";
	    	}
	    });

	    // 'ARM' button
	    armButton = new Button(cpuModeGroup, SWT.RADIO);
		StringBuilder armButtonText = new StringBuilder("32-bit (ARM)");
		if ("thumb".equals("arm")) {
			armButtonText.append(" (default)");
		}
		armButton.setText(armButtonText.toString());
	    armButton.addSelectionListener(new SelectionAdapter() {
	    	@Override
	    	public void widgetSelected(SelectionEvent e) {
	    		cpuMode = "arm";
	    	}
	    });

	    // Update the UI
	    updateUI();

	    // Apply the default font of dialogs
	    Dialog.applyDialogFont(mainComposite);
    }

	@Override
	public void saveValues() {
		// Writes whatever cpuMode holds. Only the buttons, performDefaults and performUpdate ever
		// set it.
		configDescr.setAttribute("cpuMode", cpuMode);
	}

	public void performDefaults() {
	    cpuMode = "thumb";
	    // Defaults are written to the descriptor at once, not only when saveValues runs.
	    configDescr.setAttribute("cpuMode", cpuMode);
	    updateUI();
	}

	@Override
	public void performUpdate() {
		cpuMode = configDescr.getAttribute("cpuMode");
		updateUI();
	}

	/**
	 * Updates the UI (change the radio buttons' selection).
	 */
	private void updateUI() {
		// cpuMode must not be null once the control exists. Any value other than "thumb" or "arm"
		// leaves both buttons unchecked.
		if (isControlCreated()){
			// Change the radio buttons' selection
			// Get back the 'CPU Mode' selection
			thumbButton.setSelection(cpuMode.equals("thumb"));
			armButton.setSelection(cpuMode.equals("arm"));
		}
	}

	/**
	 * Compares stored values, not the in-memory cpuMode, so an unsaved click does not count.
	 */
	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Compare 'CPU Mode' option values
		return configDescr.getAttribute("cpuMode").equals(
				configDescrToCompare.getAttribute("cpuMode"));
	}

}
