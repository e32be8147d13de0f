/*
 * Hosts the general properties editor of a Telium project inside a property page. createContents
 * fetches the project descriptor and has TeliumGeneralPropertiesComposite build its widgets from
 * the descriptor's project content. The composite reports validation through the anonymous
 * listener, which forwards to the page's message, error and validity state. Default restore and OK
 * are delegated to the composite, and OK saves into the same descriptor read here.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.ui.TeliumGeneralPropertiesComposite;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TeliumGeneralPropertyPage extends TeliumProjectPropertyPage {

	/** IngeDev project descriptor. */
	private ITeliumProjectDescriptor projDescr;

	/** Telium project properties validation listener. used by the property page. */
	private IPropertiesValidationListener listener = new IPropertiesValidationListener() {

		// A new error message clears the plain message, and a new warning clears the error, so
		// each kind of message displaces the other. Passing null changes only the message of its
		// own kind.
		public void setErrorMessage(String newMessage) {

			if (newMessage != null) {
				setMessage(null);
			}
			
			TeliumGeneralPropertyPage.this.setErrorMessage(newMessage);
		}

		public void setWarningMessage(String newMessage) {
			
			if (newMessage != null) {
				TeliumGeneralPropertyPage.this.setErrorMessage(null);
			}
			
			TeliumGeneralPropertyPage.this.setMessage(newMessage, WARNING);
		}

		public void setValid(boolean newValid) {
			TeliumGeneralPropertyPage.this.setValid(newValid);
		}

	};

	/** Telium project general properties composite. */
	private TeliumGeneralPropertiesComposite mainComposite;
	
	@Override
	protected Control createContents(Composite parent) {
		
		if (!checkEditableProjectProperties(parent))
			return null;
		
		try {
			
			// Retrieve project descriptor.
			projDescr = getTeliumProject().getDescriptor();

			// Create general properties composite. 
			mainComposite = new TeliumGeneralPropertiesComposite(listener, getShell());
			// The composite is filled from the descriptor's project content. performOk later hands
			// the whole descriptor back to saveValues.
			mainComposite.create(parent, projDescr.getProjectContent());
			
			return mainComposite.getControl();
				
		} catch (CoreException e) {
			setErrorMessage(e.getMessage());
			setValid(false);
		}
		
		return null;
	}
	
	@Override
	protected void performDefaults() {
		super.performDefaults();
		
		// Restore default values.
		mainComposite.setDefaultValues();
	}
	
	@Override
	public boolean performOk() {
		
		try {
			
			// Save project descriptors with new values.
			mainComposite.saveValues(projDescr);
			return true;
			
		} catch (CoreException e) {
			// Save errors are shown with their status in a dialog, and false is returned so the OK
			// is not accepted.
			ErrorDialog.openError(getShell(), 
					"IngeDev", "Cannot save project changes",
			e.getStatus());
		}
		
		return false;
	}

}
