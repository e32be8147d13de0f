/*
 * Opens the package migration dialog for the Telium project chosen in the workbench.
 * selectionChanged stores the descriptor of the first selected element when that element is an
 * accessible project with the Telium nature, and run later reads the stored descriptor. A missing
 * descriptor or a project of type "RES" gets an error message instead of the dialog.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Class representing Telium project packages migration.<br/>
 * 
 * @see IWorkbenchWindowActionDelegate
 * 
 */
public class TeliumPackagesProjectMigration implements IWorkbenchWindowActionDelegate {

	/**
	 * Written by selectionChanged and read by run; null means the last project selection was not a
	 * usable Telium project.
	 */
	ITeliumProjectDescriptor projDesc = null;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {}

	public void run(IAction action) {
		Shell shell = Display.getDefault().getActiveShell();
		// The null test must come first so that getProjectContent is never called on a missing
		// descriptor.
		if ((projDesc != null) && !projDesc.getProjectContent().getProjectType().equals("RES")) {
			// RES projects are excluded from package migration
			TeliumPackagesProjectMigrationDialog dlg = new TeliumPackagesProjectMigrationDialog(shell, projDesc);
			dlg.open();
		} else {
			MessageDialog.openError(shell, "Telium package migration", //$NON-NLS-1$
			"This action is unavailable for the selected project !"); //$NON-NLS-1$
		}
	}

	/**
	 * Empty or non-structured selections, and selections whose first element is not an IProject,
	 * return without touching projDesc, so the previously stored descriptor stays in effect.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if ((selection.isEmpty()) || !(selection instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		try {
			if (structuredSelection.getFirstElement() instanceof IProject) {
				IProject selectedProj = (IProject) structuredSelection.getFirstElement();
				if (selectedProj.isAccessible() && selectedProj.hasNature(TeliumProjectNature.NATURE_ID)) {
					ITeliumProject telProject = TeliumCorePlugin.getTeliumProject(selectedProj);
					projDesc = telProject.getDescriptor();
				} else {
					projDesc = null;
				}
			}
		} catch (CoreException e) {
			// A CoreException during the checks clears the descriptor, so run reports the action
			// as unavailable rather than working on a stale project.
			projDesc = null;
			e.printStackTrace();
		}
	}

	public void dispose() {}

	public void init(IWorkbenchWindow window) {}

}
