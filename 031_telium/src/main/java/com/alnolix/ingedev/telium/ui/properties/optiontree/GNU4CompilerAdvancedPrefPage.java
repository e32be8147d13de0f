/*
 * Edits two compiler settings of a Telium configuration: a free-text custom options string and the
 * stack protection mode. The mode lives in the stackProtectionMode field, which the radio-button
 * listeners change and which reaches the descriptor only through saveValues or performDefaults.
 * The custom text is read back from its widget when saving. performUpdate, performDefaults and
 * createControl each set the mode and then call updateUI, which fills the widgets once they exist.
 */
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GNU4CompilerAdvancedPrefPage extends TeliumTreePrefPage {

	/** Custom compiler options Text */
	private Text optionText;

	/** No Stack Protection Button */
	private Button withoutStackProtecionButton;
	/** ProPolice Stack Protection Button */
	private Button withStackProtecionButton;
	/**
	 * Holds "none" or "ProPolice", falling back to "ProPolice" when the descriptor has no stored
	 * value.
	 */
	private String stackProtectionMode;

	/**
	 * Constructor
	 */
	public GNU4CompilerAdvancedPrefPage(ITeliumConfigDescriptor configDescr,
			PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		configDescr.setAttribute(
				"compilerCustomOpt",
				optionText.getText());
		configDescr.setAttribute("gnu4StackProtectionMode",
				stackProtectionMode);
	}

	@Override
	public void performUpdate() {
		// Rereads the stored mode, so a radio choice made since the last save is dropped before
		// the widgets refresh.
		stackProtectionMode = configDescr.getAttribute(
				"gnu4StackProtectionMode",
				"ProPolice");
		updateUI();
	}

	public void performDefaults() {

		// Unlike a radio click, restoring defaults writes both attributes to the descriptor at
		// once.
		configDescr.setAttribute(
				"compilerCustomOpt",
				"");
		stackProtectionMode = "ProPolice";
		configDescr.setAttribute("gnu4StackProtectionMode",
				stackProtectionMode);
		updateUI();
	}

	@Override
	public void createControl(Composite parent) {

		Composite mainComposite = DialogUtils
				.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		Composite subComposite = DialogUtils.createDefaultComposite(
				mainComposite, 2);

		new Label(subComposite, SWT.NONE).setText("Other options:");
		optionText = DialogUtils.createText(subComposite);

		Group protectionGroup = DialogUtils.createGroup(mainComposite, 1, false);
		protectionGroup.setText("Buffer OverFlow Protection");

		withoutStackProtecionButton = new Button(protectionGroup, SWT.RADIO);
		StringBuilder noCanaryButtonText = new StringBuilder(
				"No Stack Protection");
		// The label gets " (default)" only when the default mode "ProPolice" equals this button's
		// value "none", so nothing is appended here.
		if ("ProPolice".equals("none")) {
			noCanaryButtonText.append(" (default)");
		}
		withoutStackProtecionButton.setText(noCanaryButtonText.toString());
		withoutStackProtecionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				stackProtectionMode = "none";
			}
		});

		withStackProtecionButton = new Button(protectionGroup, SWT.RADIO);
		StringBuilder canariesButtonText = new StringBuilder(
				"ProPolice Stack Protection (-fstack-protector-all)");
		withStackProtecionButton
				.setToolTipText("Used to detect a stack buffer overflow before execution of malicious code");
		if ("ProPolice".equals("ProPolice")) {
			canariesButtonText.append(" (default)");
		}
		withStackProtecionButton.setText(canariesButtonText.toString());
		withStackProtecionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				stackProtectionMode = "ProPolice";
			}
		});

		// Loads the stored mode before updateUI, so the right radio button is selected when the
		// page first shows.
		stackProtectionMode = configDescr.getAttribute(
				"gnu4StackProtectionMode",
				"ProPolice");
		updateUI();

		Dialog.applyDialogFont(subComposite);
	}

	private void updateUI() {
		// performUpdate and performDefaults may run before createControl, when the widget fields
		// are still null.
		if (isControlCreated()) {
			optionText
					.setText(configDescr
							.getAttribute("compilerCustomOpt"));
			withoutStackProtecionButton
					.setSelection(stackProtectionMode
							.equals("none"));
			withStackProtecionButton
					.setSelection(stackProtectionMode
							.equals("ProPolice"));
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// The two configurations match only when both the stack protection mode and the custom
		// options are equal strings.
		if (configDescr.getAttribute("gnu4StackProtectionMode").equals(
				configDescrToCompare.getAttribute("gnu4StackProtectionMode"))
				&& configDescr
						.getAttribute(
								"compilerCustomOpt")
						.equals(configDescrToCompare
								.getAttribute("compilerCustomOpt")))
			return true;

		return false;
	}
}
