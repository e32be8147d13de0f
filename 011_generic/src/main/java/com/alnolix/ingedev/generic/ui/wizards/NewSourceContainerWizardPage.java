/*
 * Keeps the standard project name and location page and only adds a help context to it.
 */
package com.alnolix.ingedev.generic.ui.wizards;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Name and location page of the new source container project wizard.
 */
public class NewSourceContainerWizardPage extends WizardNewProjectCreationPage
{
	public NewSourceContainerWizardPage(String pageName)
	{
		super(pageName);
	}

	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		// Runs after super.createControl so that getControl is set; in any other wizard, no help
		// context is set.
		if (getWizard() instanceof NewSourceContainerWizard)
		{
			((NewSourceContainerWizard) getWizard()).setHelpContextId((Composite) getControl());
		}
	}
}
