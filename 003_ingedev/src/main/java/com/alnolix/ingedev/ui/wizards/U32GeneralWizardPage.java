/*
 * Wizard page that hosts a U32GeneralPropertiesComposite, routes its validation messages and
 * validity to the page, and hands value setting and saving to it. The composite exists only after
 * createControl; the setters skip it before then through null checks, while saveProperties needs
 * it to exist.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.generic.ui.wizards.GeneralWizardPage;
import com.alnolix.ingedev.ui.U32GeneralPropertiesComposite;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;

public class U32GeneralWizardPage extends GeneralWizardPage {
	
/**
 * Errors and warnings replace each other: a non-null error clears the warning message and a
 * non-null warning clears the error, while null clears only its own kind.
 */
private IPropertiesValidationListener listener = new IPropertiesValidationListener(){
		
		public void setErrorMessage(String message) {
			if(message!=null) setMessage(null);
			U32GeneralWizardPage.this.setErrorMessage(message);
		}
		
		public void setWarningMessage(String message) {
			if(message!=null) U32GeneralWizardPage.this.setErrorMessage(null);
			U32GeneralWizardPage.this.setMessage(message);
		}
		
		public void setValid(boolean valid) {
			setPageComplete(valid);
		}
	};

	/**
	 * The General properties composite associated.
	 */
	private U32GeneralPropertiesComposite propertiesComposite;
	
	/**
	 * Constructor.
	 */
	public U32GeneralWizardPage(String name) {
		super(name);
	}
	
	/**
	 * @see GeneralWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The composite is built here with the page's shell, so it is null until the wizard
		// creates the page's controls.
		propertiesComposite = new U32GeneralPropertiesComposite(listener, getShell());
		propertiesComposite.create(parent, null);
		setControl(propertiesComposite.getControl());
	}
	
	/**
	 * Persists the project descriptor with values entered for application general properties in this
	 * page.
	 * @param projDescr The project descriptor to persist values in.
	 * @exception CoreException Failure to save the values.
	 */
	public void saveProperties(IU32ProjectDescriptor projDescr) throws CoreException {
		// Has no null check, so it must only be called after createControl.
		propertiesComposite.saveValues(projDescr);
	}
	
	/**
	 * Sets new values to properties.
	 */
	public void setNewValues(String appNum, String softType) {
		if(propertiesComposite!=null) {
			propertiesComposite.setNewValues(appNum, softType);
		}
	}
	
	public void restoreDefaultValues() {
		if(propertiesComposite!=null) {
			propertiesComposite.setDefaultValues();
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Only forwards when the page becomes visible.
		if(visible && propertiesComposite!=null) {
			propertiesComposite.setVisible(visible);
		}
	}

	public void setApplicationNumber(String appNumber) {
		if(propertiesComposite != null)
			propertiesComposite.setApplicationNumber(appNumber);
	}

	public void setProjectName(String projectName) {
		if(propertiesComposite != null)
			propertiesComposite.setApplicationName(projectName);
	}

}
