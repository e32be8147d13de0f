/*
 * Wizard for new .gml files: addPages builds an anonymous page bound to the "gml" extension and
 * the "empty.gml" template, and the inherited finish creates the file and schedules it to open in
 * an editor.
 */
package com.alnolix.ingedev.telium.ui.wizards.goal;

import com.alnolix.ingedev.telium.ui.wizards.goal.messages.Messages;

/**
 * Wizard to declare a new GML file
 */
public class NewGoalResourceFileWizard extends AbstractNewGoalResourceFileWizard {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		
		_newGoalResourceFileWizardPage = new AbstractNewGoalResourceFileWizardPage(
				Messages.goalScreenResourceWizardPage_Name,
				Messages.goalScreenResourceWizardPage_Title,
				Messages.goalScreenResourceWizardPage_Description, "gml", _selection) { //$NON-NLS-1$

			@Override
			public String getGoalTemplateFileName() {
				// The page reads this template and replaces %GOAL_NAME_ATTRIBUTE_VALUE% with the
				// new file name minus its extension.
				return "empty.gml"; //$NON-NLS-1$
			}
		};

		addPage(_newGoalResourceFileWizardPage);
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.ui.wizards.goal.AbstractNewGoalResourceFileWizard#getWizardTitle()
	 */
	@Override
	public String getWizardTitle() {
		
		return Messages.goalScreenResourceWizard_Title;
	}

}
