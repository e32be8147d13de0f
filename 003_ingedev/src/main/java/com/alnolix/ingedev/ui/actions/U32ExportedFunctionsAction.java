/*
 * Opens the workbench property dialog of one module sub-project directly on its exported functions
 * page. The sub-project comes from setSelection, not from the selection this action listens to.
 */
package com.alnolix.ingedev.ui.actions;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.ui.properties.ExportedFunctionsPropertyPage;

/**
 * Opens the properties of a module sub-project on its exported functions page.
 */
public class U32ExportedFunctionsAction extends SelectionListenerAction
{
	private Shell shell;
	private IU32SubProject u32SubProject = null;

	public U32ExportedFunctionsAction(Shell shell)
	{
		super("E&xported functions..."); //$NON-NLS-1$
		this.shell = shell;
	}

	public void setSelection(IU32SubProject subProject)
	{
		// Whoever owns the action must call this whenever the sub-project changes. With null, run
		// does nothing.
		this.u32SubProject = subProject;
	}

	@Override
	public void run()
	{
		if (u32SubProject != null)
		{
			// The page id makes the dialog open on the exported functions page. The null check
			// covers the case where no dialog could be created for the element.
			PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(shell, u32SubProject,
					ExportedFunctionsPropertyPage.PAGE_ID, null, null);
			if (propDialog != null)
			{
				propDialog.open();
			}
		}
	}
}
