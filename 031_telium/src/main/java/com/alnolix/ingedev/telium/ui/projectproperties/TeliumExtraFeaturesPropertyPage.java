/*
 * Shows one checkbox that switches C++ development on or off in a Telium project's descriptor.
 * createContents first checks that the project is editable, then reads the descriptor and builds
 * the checkbox. It sets the checkbox from the stored enableUsingCpp attribute, or from false when
 * there is no descriptor. Each click, each load and each default reset copies the checkbox state
 * into the enableUsingCpp field through readValues. performOk calls saveValues, which writes the
 * attribute and saves the descriptor to disk only when the field differs from the stored value.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TeliumExtraFeaturesPropertyPage extends TeliumProjectPropertyPage {
	
	// Widgets.
    private Button enableUsingCppButton;
	
	// Model data.
	private boolean enableUsingCpp;
	private ITeliumProjectDescriptor projectDescr;
	
	@Override
	protected Control createContents(Composite parent) {
		
		// When the project must be migrated first, or its descriptor cannot be read, the base
		// class shows a notice label or an error and marks the page invalid. This page then builds
		// no widgets of its own.
		if (!checkEditableProjectProperties(parent))
			return null;
		
		try {
			
			// Retrieve project descriptor.
			projectDescr = getTeliumProject().getDescriptor();
		
			// Main composite layout.
			Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);

            // Enable using C++ checkbox
            enableUsingCppButton = DialogUtils.createCheckBox(mainComposite, "Enable C++");
            enableUsingCppButton.setToolTipText("If selected, the C++ development are allowed.");
            enableUsingCppButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e)
                {
                    // Copies the checkbox into the model field after every click, so saveValues
                    // always compares the latest state.
                    readValues();
                }
            });
			
			// Initialize widget values.
			if (projectDescr != null) {
				initValues();
			} else {
				// With no descriptor the checkbox starts cleared, which still passes through
				// readValues so the field matches.
				setDefaultValues();
			}
			
			return mainComposite;
			
		} catch (CoreException e) {
			// A descriptor read failure shows its message and invalidates the page, and null is
			// returned instead of a control.
			setErrorMessage(e.getMessage());
			setValid(false);
		}
		
		return null;
	}
	
	/**
	 * Load values from project descriptor.
	 */
	public void initValues() {
		
	    // Reads the stored flag with false as the supplied default value, then mirrors it into the
	    // field through readValues.
	    enableUsingCppButton.setSelection(projectDescr.getProjectContent().getAttributeBoolean("enableUsingCpp", false));

		readValues();
	}
	
	/**
	 * Initialize widget default values.
	 */
	private void setDefaultValues() {
	    enableUsingCppButton.setSelection(false);
		readValues();
	}
	
	/**
	 * Save widget values into project descriptor.
	 */
	public void saveValues() throws CoreException {
		
        boolean needUpdate = true;
        try
        {
            boolean descrEnableUsingCpp = projectDescr.getProjectContent().getAttributeBoolean("enableUsingCpp");
            // XOR is true only when the two values differ. For example, stored false and checked
            // true gives true, so the attribute is written and saved. Equal values skip both the
            // write and the disk save. If reading the stored attribute throws, needUpdate stays
            // true and the value is written anyway.
            needUpdate = descrEnableUsingCpp ^ enableUsingCpp;
        }
        catch (CoreException e)
        {
            // Nothing to do.
        }

        if (needUpdate)
        {
            // Set model values
            projectDescr.getProjectContent().setAttributeBoolean("enableUsingCpp", enableUsingCpp);

		    // Save them to disk storage
		    projectDescr.saveToDisk();
        }
		
	}
	
	/**
	 * Update model data with widget values.
	 */
	private void readValues() {
		enableUsingCpp = enableUsingCppButton.getSelection();
	}
	
	@Override
	protected void performDefaults() {
		super.performDefaults();

		setDefaultValues();
	}
	
	@Override
	public boolean performOk() {
		
		try {
			
			saveValues();
			return true;
			
		} catch (CoreException e) {
			// A failed save shows the exception's status in a dialog and returns false, so the OK
			// is not accepted.
			ErrorDialog.openError(getShell(), 
					"IngeDev", "Cannot save project changes",
			e.getStatus());
		}
		
		return false;
	}

}
