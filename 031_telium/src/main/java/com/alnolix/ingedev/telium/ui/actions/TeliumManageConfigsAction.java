package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.ui.projectproperties.TeliumConfigurationsPropertyPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Manage Telium project : an action to handle configurations dedicated to Telium project.
 *
 */
public class TeliumManageConfigsAction extends Action {

	/** Shell */
	private Shell shell;
	/** Project selected */
	private IProject selectedProject;
	
	/**
	 * Constructor for TeliumManageConfigsAction
	 * @param shell shell provided by the view/editor
	 * @param selectedProject project selected
	 * @param text name appeared in menu
	 * @param tooltip tooltip appeared in menu
	 */
	public TeliumManageConfigsAction(Shell shell, IProject selectedProject, String text, String tooltip){
		this.shell = shell;
		this.selectedProject = selectedProject;
		setText(text);
		setToolTipText(tooltip);
	}
	
	/**
	 * @see Action#run()
	 */
	public void run() {
		// Telium project selected
		if(selectedProject == null) {
			// Without a project there is nothing to show.
			return;
		}
		// A project is IAdaptable, so the element taken back from the selection can be handed
		// straight to the property dialog.
		IAdaptable element = (IAdaptable)new StructuredSelection(selectedProject).getFirstElement();
		if (element != null){
			// Opens the project's properties on the Telium configurations page. The dialog can be
			// null, so it is only opened when one was created.
			PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(shell, element, TeliumConfigurationsPropertyPage.PAGE_ID, null, null);
			if (propDialog != null) {
				propDialog.open();
			}
		}
	}

}
