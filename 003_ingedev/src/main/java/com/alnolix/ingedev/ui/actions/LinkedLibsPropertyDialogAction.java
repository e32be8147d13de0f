/*
 * Opens the workbench property dialog for the sub-project that owns a selected element, with the
 * libraries page preselected. setSelection must run before run so that the sub-project field is
 * filled.
 */
package com.alnolix.ingedev.ui.actions;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.ui.properties.LibrariesPropertyPage;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class LinkedLibsPropertyDialogAction extends SelectionListenerAction {
	private Shell shell;
	private IU32SubProject u32SubProject;
	
	public LinkedLibsPropertyDialogAction(Shell shell) {
		super("&Manage linked libraries...");
		this.shell = shell;	
	}

	public void setSelection(Object obj) {
		// Only the owning sub-project is kept, so any element inside it opens the same dialog.
		u32SubProject = ((IU32Element) obj).getU32SubProject();
	}
	
	public void run() {
		PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(shell, u32SubProject,
				LibrariesPropertyPage.PAGE_ID, null, null);

		if (propDialog != null) {			
			propDialog.open();
		}
	}
	
}
