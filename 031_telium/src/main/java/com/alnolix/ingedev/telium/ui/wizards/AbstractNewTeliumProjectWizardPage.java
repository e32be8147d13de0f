/*
 * Adds project type and GOAL option groups, as defined by subclasses, below the standard project
 * name and location fields. It also keeps the general page's project name in step with the name
 * typed here. Subclasses must set the display flags before the control is created, because
 * createControl reads them only once.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * First page of the new Telium project wizards: the project name and location, then the groups a
 * subclass adds for the project type and the GOAL option.
 */
public abstract class AbstractNewTeliumProjectWizardPage extends WizardNewProjectCreationPage
{

	/** Page name of the general properties page in the wizard */
	public static final String GENERAL_PAGE_NAME = "newTeliumProjectGeneralPage";

	/** Project type: APP, DLL, LIB, RES (OS, OSLIB, OSDLL) */
	protected String teliumProjectType = "APP";

	/** Whether the GOAL template is added */
	protected boolean goalvalue;

	/** Initial value of the location field */
	protected String customLocationFieldValue;

	/** Whether the project type group is shown */
	protected boolean displayProjectTypeChoice;

	/** Whether the GOAL option group is shown */
	protected boolean displayProjectOptionGoal;

	public AbstractNewTeliumProjectWizardPage(String pageName)
	{
		super(pageName);
	}

	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		// The groups are appended to the composite the superclass built.
		Composite composite = (Composite) getControl();
		if (displayProjectTypeChoice)
		{
			createProjectTypeGroup(composite);
		}
		if (displayProjectOptionGoal)
		{
			createProjectOptionGoal(composite);
		}
		// Validated again now that the groups exist.
		setPageComplete(validatePage());
	}

	/**
	 * Creates the project type group
	 */
	protected abstract void createProjectTypeGroup(Composite parent);

	/**
	 * Creates the GOAL option group
	 */
	protected abstract void createProjectOptionGoal(Composite parent);

	public String getTeliumProjectType()
	{
		return teliumProjectType;
	}

	public boolean isGoalvalue()
	{
		return goalvalue;
	}

	/**
	 * Returns the general properties page of the wizard
	 */
	public TeliumGeneralWizardPage getTeliumGeneralWizardPage()
	{
		return (TeliumGeneralWizardPage) getWizard().getPage(GENERAL_PAGE_NAME);
	}

	/**
	 * Validates the name and location, and hands the project name to the general page, whose
	 * binary and family names derive from it.
	 */
	@Override
	protected boolean validatePage()
	{
		boolean valid = super.validatePage();
		// Validation may run before the page is added to a wizard, or in a wizard without a
		// general page. Both cases skip the name update.
		if (getWizard() != null && getTeliumGeneralWizardPage() != null)
		{
			getTeliumGeneralWizardPage().setProjectName(getProjectName());
		}
		// A null project type keeps the page incomplete even when the name and location are valid.
		return valid && teliumProjectType != null;
	}
}
