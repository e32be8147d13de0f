/*
 * Edits three ARM SDT compiler attributes of the configuration descriptor: a free-text string of
 * extra options and two flags that turn off the -za1 and -zc options. createControl builds a text
 * field and two check boxes, then fills them through updateUI. saveValues copies the widget state
 * back into the descriptor. performDefaults writes the defaults into the descriptor first and then
 * refreshes the widgets. The descriptor is the shared state, and sameSettingsAs compares the same
 * three attributes against another descriptor.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CompilerARMSDTAdvancedPrefPage extends U32TreePrefPage {

	private Text optionText;
	private Button compilationZa1Button;
	private Button compilationZcButton;

	/**
	 * Constructor. 
	 * @param configDescr internal configuration descriptor.
	 * @param parentPrefPage parent preference page.
	 */
	public CompilerARMSDTAdvancedPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		// Reads the widgets directly, so it relies on createControl having built them already.
		configDescr.setAttribute("compilerArmSdtCustomOpt",
				optionText.getText());
		configDescr.setAttributeBoolean("armSdtDisableZa1",
				compilationZa1Button.getSelection());
		configDescr.setAttributeBoolean("armSdtDisableZc",
				compilationZcButton.getSelection());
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
		// The defaults are an empty option string and both flags false, so neither option is
		// disabled. The descriptor is written before updateUI so that the widgets show what is
		// stored.
		configDescr.setAttribute("compilerArmSdtCustomOpt", "");
		configDescr.setAttributeBoolean("armSdtDisableZa1", false);
		configDescr.setAttributeBoolean("armSdtDisableZc", false);
		updateUI();
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
		setControl(mainComposite);

		// Option Custom Text
		new Label(mainComposite,SWT.NONE).setText("Other options:");
		optionText = DialogUtils.createText(mainComposite);
		
		// This inner one-column composite spans both columns of the two-column parent, so the
		// check boxes stack below the label and text field instead of filling single grid cells.
		Composite composite = new Composite(mainComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		composite.setLayoutData(gridData);
		
		// Button Disable ZA1
		compilationZa1Button = new Button(composite, SWT.CHECK);
		compilationZa1Button.setText("Disable option '-za1' (not recommended)");
		compilationZa1Button.setToolTipText("The compilation option '-za1' force LDR instruction to access word-aligned addresses. It's not recommended to disable it.");
		
		// Button Disable ZC
		compilationZcButton = new Button(composite, SWT.CHECK);
		compilationZcButton.setText("Disable option '-zc' (making char unsigned)");
		compilationZcButton.setToolTipText("The compilation option '-zc' force char to be signed. To make char unsigned, disable it.");
		
		updateUI();
		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * This method updates from persistence data.
	 */
	private void updateUI() {
		// Skips the widget refresh until createControl has built the widgets, so performUpdate or
		// performDefaults called before that only touch the descriptor.
		if (isControlCreated()) {
			optionText.setText(configDescr.getAttribute("compilerArmSdtCustomOpt"));
			// A missing flag reads as false, which matches the default written by performDefaults.
			compilationZa1Button.setSelection(configDescr.getAttributeBoolean("armSdtDisableZa1", false));
			compilationZcButton.setSelection(configDescr.getAttributeBoolean("armSdtDisableZc", false));		
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Text is compared with equals and flags with ==, and both sides use the same false
		// fallback. For example, equal option strings with Za1 true on one side and false on the
		// other give false.
		if (configDescr.getAttribute("compilerArmSdtCustomOpt")
				.equals(configDescrToCompare.getAttribute("compilerArmSdtCustomOpt"))
			&& configDescr.getAttributeBoolean("armSdtDisableZa1", false)
				== configDescrToCompare.getAttributeBoolean("armSdtDisableZa1", false)
			&& configDescr.getAttributeBoolean("armSdtDisableZc", false)
			== configDescrToCompare.getAttributeBoolean("armSdtDisableZc", false)) {
			return true;
		}
		return false;
	}
}
