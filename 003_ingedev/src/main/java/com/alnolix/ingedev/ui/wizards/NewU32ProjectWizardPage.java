/*
 * Adds a C++ checkbox under the standard name and location controls and records its state in
 * cppProject at each click, so isCppProject can be read by the wizard even after the page's
 * widgets are gone.
 */
package com.alnolix.ingedev.ui.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;

/**
 * First page of the new U32 project wizard: the project's name and location, and whether it is a
 * C++ project (C++ exported functions allowed, AppMain.cpp).
 */
public class NewU32ProjectWizardPage extends WizardNewProjectCreationPage
{
	private Button cppButton;
	/**
	 * False until the checkbox is ticked, so a user who never touches it gets a project that is
	 * not C++.
	 */
	private boolean cppProject;

	public NewU32ProjectWizardPage(String pageName)
	{
		super(pageName);
	}

	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		Composite composite = (Composite) getControl();
		cppButton = new Button(composite, SWT.CHECK);
		cppButton.setText("C&++ project"); //$NON-NLS-1$
		cppButton.addListener(SWT.Selection, new Listener()
		{
			@Override
			public void handleEvent(Event e)
			{
				cppProject = cppButton.getSelection();
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, IIngedevUIHelpContextIds.NEW_U32_PROJECT_WIZARD);
	}

	public boolean isCppProject()
	{
		return cppProject;
	}
}
