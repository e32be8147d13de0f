/*
 * Opens the project properties dialog on the data files page, for the project that owns the
 * element last passed to setSelection.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.ui.projectproperties.DataFilesPropertyPage;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class DataFilesPropertyDialogAction extends SelectionListenerAction
{
	private Shell shell;
	private IU32Project u32Project = null;

	public DataFilesPropertyDialogAction(Shell shell)
	{
		super("&Manage data files...");
		this.shell = shell;
	}

	/**
	 * The argument must be an IU32Element; its owning project is what run later shows.
	 */
	public void setSelection(Object obj)
	{
		this.u32Project = ((IU32Element) obj).getU32Project();
	}

	@Override
	public void run()
	{
		// run does nothing until setSelection has supplied a project, and nothing if the dialog
		// cannot be created.
		if ( u32Project != null )
		{
			PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(
					this.shell, u32Project, DataFilesPropertyPage.PAGE_ID,
					null, null);

			if ( propDialog != null )
			{
				propDialog.open();
			}
		}
	}

}
