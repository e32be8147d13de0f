/*
 * Shows the project's general properties by handing the descriptor's content to
 * U32GeneralPropertiesComposite, and saves the composite's values back into the same descriptor on
 * OK. The inner listener lets the composite drive the page's error and warning messages and its
 * valid flag. If reading the descriptor fails in createContents, mainComposite stays null and the
 * other methods then do nothing.
 */
package com.alnolix.ingedev.ui.projectproperties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.ui.U32GeneralPropertiesComposite;

/**
 * The U32 project's general properties (application name, number, security, advanced, OS
 * version): the composite of the new project wizard, filled from the project's descriptor.
 */
public class U32GeneralPropertyPage extends ProjectPropertyPage
{
	public static String PAGE_ID = "com.alnolix.ingedev.ui.U32GeneralPropertyPage"; //$NON-NLS-1$

	private IU32ProjectDescriptor projDescr;
	private U32GeneralPropertiesComposite mainComposite;

	/** Relays the composite's messages and validity to the page. */
	private final IPropertiesValidationListener listener = new IPropertiesValidationListener()
	{
		public void setErrorMessage(String message)
		{
			U32GeneralPropertyPage.this.setErrorMessage(message);
		}

		public void setWarningMessage(String message)
		{
			// Warnings go through setMessage with the WARNING type rather than setErrorMessage, so
			// they show as warnings and leave the valid flag to setValid.
			U32GeneralPropertyPage.this.setMessage(message, WARNING);
		}

		public void setValid(boolean valid)
		{
			U32GeneralPropertyPage.this.setValid(valid);
		}
	};

	@Override
	protected Control createContents(Composite parent)
	{
		try
		{
			projDescr = getU32Project().getDescriptor();
			mainComposite = new U32GeneralPropertiesComposite(listener, getShell());
			mainComposite.create(parent, projDescr.getProjectContent());
			return mainComposite.getControl();
		}
		catch (CoreException e)
		{
			setErrorMessage(e.getMessage());
			setValid(false);
		}
		return null;
	}

	@Override
	protected void performDefaults()
	{
		super.performDefaults();
		if (mainComposite != null)
		{
			mainComposite.setDefaultValues();
		}
	}

	@Override
	public boolean performOk()
	{
		if (mainComposite == null)
		{
			// Nothing was loaded, so there is nothing to save and closing is allowed.
			return true;
		}
		try
		{
			// Writes into the descriptor read in createContents, so the save goes to the same
			// object the page displayed.
			mainComposite.saveValues(projDescr);
			return true;
		}
		catch (CoreException e)
		{
			ErrorDialog.openError(getShell(), "IngeDev", "Cannot save project changes", e.getStatus()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Returning false keeps the properties dialog open after the error has been shown.
		return false;
	}
}
