/*
 * Opens the property dialog of a fixed project on its configurations page. The project is given at
 * construction and never changes, so a new action is needed for each project.
 */
package com.alnolix.ingedev.ui.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.alnolix.ingedev.ui.projectproperties.ConfigurationsPropertyPage;

/**
 * Opens the properties of a U32 project on its configurations page.
 */
public class U32ManageConfigsAction extends Action
{
	private Shell shell;
	private IProject selectedProject;

	public U32ManageConfigsAction(Shell shell, IProject selectedProject, String text, String tooltip)
	{
		this.shell = shell;
		this.selectedProject = selectedProject;
		setText(text);
		setToolTipText(tooltip);
	}

	@Override
	public void run()
	{
		// With no project given, the action does nothing instead of opening an empty dialog.
		if (selectedProject == null)
		{
			return;
		}
		PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(shell, selectedProject,
				ConfigurationsPropertyPage.PAGE_ID, null, null);
		if (propDialog != null)
		{
			propDialog.open();
		}
	}
}
