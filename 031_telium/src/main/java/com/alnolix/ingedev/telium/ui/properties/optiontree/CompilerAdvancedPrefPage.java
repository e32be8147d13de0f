package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Compiler advanced preference page.
 */
public class CompilerAdvancedPrefPage extends TeliumTreePrefPage {

    /** The compiler option text field */
    private Text optionText;

    /**
     * Constructs the compiler preferences page.
     * 
     * @param configDescr the descriptor of the project
     * @param parentPrefPage The parent preference page.
     */
    public CompilerAdvancedPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }

    @Override
    public void saveValues() {
		// optionText exists only after createControl, so this needs the control to have been
		// created.
		configDescr.setAttribute("compilerCustomOpt", optionText.getText());
    }

    @Override
    public void performUpdate() {
        // The field is re-read from the descriptor, so unsaved edits in it are discarded.
        updateUI();
    }

    public void performDefaults() {
		// Clears the stored options in the descriptor directly; the field then shows the empty
		// value.
		configDescr.setAttribute("compilerCustomOpt", "");
        updateUI();
    }

    @Override
    public void createControl(Composite parent) {
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
        this.setControl(mainComposite);

        new Label(mainComposite, SWT.NONE).setText("Other options:");
        optionText = DialogUtils.createText(mainComposite);
        
        updateUI();

        // Apply the default font of dialogs
        Dialog.applyDialogFont(mainComposite);
    }

    /**
     * Updates the UI (fills the text field with the custom options).
     */
    private void updateUI() {
        if (isControlCreated()) {
            // read the options to modify
			optionText.setText(this.configDescr.getAttribute("compilerCustomOpt"));
        }
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Exact string comparison of stored values, so a difference only in whitespace still
		// counts as a change.
		return configDescr.getAttribute("compilerCustomOpt").equals(
				configDescrToCompare.getAttribute("compilerCustomOpt"));
    }

}
