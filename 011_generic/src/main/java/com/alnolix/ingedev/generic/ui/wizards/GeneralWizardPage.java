package com.alnolix.ingedev.generic.ui.wizards;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Abstract common wizard page for all Ingedev wizard pages.
 */
public abstract class GeneralWizardPage extends WizardPage
{

	/**
	 * Constructor.
	 *
	 * @param pageName
	 */
	public GeneralWizardPage(String pageName)
	{
		super(pageName);
	}

	/**
	 * Constructor.
	 *
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public GeneralWizardPage(String pageName, String title, ImageDescriptor titleImage)
	{
		// The no-op setProjectName and setApplicationNumber below let a wizard push values to any
		// of its pages. Subclasses override only the ones they use.
		super(pageName, title, titleImage);
	}

	/**
	 * Define the project name in wizard.
	 * This method must be overwritten due to other wizard features.
	 */
	public void setProjectName(String name)
	{
		// Nothing to do, to be overwritten
	}

	/**
	 * Define application number in wizard.
	 * This method must be overwritten due to other wizard features.
	 * 
	 * @param applicationNumber
	 */
	public void setApplicationNumber(String applicationNumber)
	{
		// Nothing to do, to be overwritten
	}
}
