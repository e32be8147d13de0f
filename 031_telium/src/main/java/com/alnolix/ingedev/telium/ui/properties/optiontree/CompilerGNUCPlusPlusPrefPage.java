/*
 * Shows one tristate check box for the C++ exceptions attribute and moves its state between the
 * box and the configuration descriptor. updateUI copies the attribute into the box once the
 * control exists, saveValues writes the box back, and performDefaults stores false and then
 * rereads it. For a group descriptor an empty attribute is shown as a checked, grayed box, and a
 * grayed box is saved back as empty.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * GNU C++ compiler preference page.
 *
 */
public class CompilerGNUCPlusPlusPrefPage extends TeliumTreePrefPage {

	/**
	 * The C++ exceptions option button
	 */
	private TristateButton enableCPPExceptionsButton;

	/**
	 * Constructs the GNU C++ compiler prefrence page.
	 *
	 * @param configDescr the configuration descriptor
	 * @param parentPrefPage the parent page
	 */
	public CompilerGNUCPlusPlusPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		// A grayed box stands for the empty group value that updateUI shows, so it is written back
		// as "" rather than as the box's selection.
		if (enableCPPExceptionsButton.getGrayed()) {
			configDescr.setAttribute("enableCPPExceptions", "");
		} else {
			configDescr.setAttributeBoolean("enableCPPExceptions", enableCPPExceptionsButton.getSelection());
		}
	}

	@Override
	public void performUpdate() {
		updateUI();
	}

	public void performDefaults() {
		// The box has no backing field, so the default goes into the descriptor first and updateUI
		// then reads it from there.
		configDescr.setAttributeBoolean("enableCPPExceptions", false);
        updateUI();
    }

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		this.setControl(mainComposite);

		GridData gd;
		// C++ exceptions option
		enableCPPExceptionsButton = new TristateButton(mainComposite, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		enableCPPExceptionsButton.setLayoutData(gd);
		enableCPPExceptionsButton.setText("&Enable Single Task C++ exceptions");
		enableCPPExceptionsButton.setToolTipText("When this box is checked, the C++ exceptions are enabled (only for single task).");

		updateUI();

		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * Updates the UI (change the check box selection).
	 */
	private void updateUI() {
		if (isControlCreated()) {
			if (configDescr instanceof TeliumGroupConfigDescriptor) {
				String enableCppExceptions = configDescr.getAttribute("enableCPPExceptions");
				// For a group descriptor, "" gives selection true and grayed true; "true" or
				// "false" gives a plain check box with that selection.
				if (enableCppExceptions.equals("")) {
					enableCPPExceptionsButton.setSelection(true);
					enableCPPExceptionsButton.setGrayed(true);
				} else {
					enableCPPExceptionsButton.setSelection(Boolean.parseBoolean(enableCppExceptions));
					enableCPPExceptionsButton.setGrayed(false);
				}
			} else {
				// Other descriptors never show the grayed state and read the attribute with false
				// as the default.
				enableCPPExceptionsButton.setSelection(configDescr.getAttributeBoolean("enableCPPExceptions", false));
				enableCPPExceptionsButton.setGrayed(false);
			}
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Raw strings are compared, so "" and "false" count as different settings.
		return configDescr.getAttribute("enableCPPExceptions").equals(
				configDescrToCompare.getAttribute("enableCPPExceptions"));
	}

}
