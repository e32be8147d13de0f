/*
 * Shows the general properties of a new Telium project on a wizard page by hosting a
 * TeliumGeneralPropertiesComposite. The name and type may be set before the page's control exists:
 * they are kept in fields, passed to the composite when createControl builds it, and forwarded
 * straight to it afterwards. The inner listener maps the composite's reports onto the page's
 * error, message and completion state.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.generic.ui.wizards.GeneralWizardPage;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.ui.TeliumGeneralPropertiesComposite;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page with the general properties of a new Telium project.
 */
public class TeliumGeneralWizardPage extends GeneralWizardPage
{

	private IPropertiesValidationListener listener = new IPropertiesValidationListener()
	{

		// An error first clears the plain message so only the error shows; a null error clears the
		// error and leaves any message in place.
		public void setErrorMessage(String message)
		{
			if (message != null)
				setMessage(null);
			// Qualified with the outer instance because an unqualified setErrorMessage here would
			// resolve to this listener method and recurse.
			TeliumGeneralWizardPage.this.setErrorMessage(message);
		}

		public void setWarningMessage(String message)
		{
			if (message != null)
				TeliumGeneralWizardPage.this.setErrorMessage(null);
			TeliumGeneralWizardPage.this.setMessage(message);
		}

		public void setValid(boolean valid)
		{
			setPageComplete(valid);
		}
	};

	private TeliumGeneralPropertiesComposite propertiesComposite;

	private String projectName = "";

	/**
	 * Used only if createControl runs before setProjectType is called.
	 */
	private String projectType = "APP";

	public TeliumGeneralWizardPage(String name)
	{
		super(name);
	}

	public void createControl(Composite parent)
	{
		propertiesComposite = new TeliumGeneralPropertiesComposite(listener, getShell());
		propertiesComposite.createWithDefaults(parent, projectName, projectType);
		setControl(propertiesComposite.getControl());
	}

	/**
	 * Stores the values of this page in the project descriptor.
	 */
	public void saveProperties(ITeliumProjectDescriptor projDescr) throws CoreException
	{
		// Needs createControl to have run, since propertiesComposite is null until then.
		propertiesComposite.saveValues(projDescr);
	}

	@Override
	public void setProjectName(String name)
	{
		projectName = name;
		if (propertiesComposite != null)
			propertiesComposite.setProjectName(name);
	}

	public void setProjectType(String type)
	{
		projectType = type;
		if (propertiesComposite != null)
			propertiesComposite.setProjectType(type);
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible && propertiesComposite != null)
		{
			propertiesComposite.setVisible(visible);
		}
	}
}
