/*
 * Opens the project properties dialog on the common modules page, for the project that owns the
 * last element given to setSelection.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.ui.projectproperties.CommonModulesPropertyPage;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class AddedComModsPropertyDialogAction extends SelectionListenerAction
{
	private Shell shell;

	private IU32Project u32Project;

	public AddedComModsPropertyDialogAction(Shell shell)
	{
		super("&Manage added common modules...");
		this.shell = shell;
	}

	/**
	 * Must be called before run, since u32Project stays null until then; the argument must be an
	 * IU32Element.
	 */
	public void setSelection(Object obj)
	{
		u32Project = ((IU32Element) obj).getU32Project();
	}

	@Override
	public void run()
	{
		PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(
				shell, u32Project,
				CommonModulesPropertyPage.PAGE_ID, null, null);
		// createPropertyDialogOn may return null, in which case nothing opens.
		if ( propDialog != null )
		{
			propDialog.open();
		}
	}
}
