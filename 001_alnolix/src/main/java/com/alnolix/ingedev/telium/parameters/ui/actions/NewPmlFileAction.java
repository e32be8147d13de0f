package com.alnolix.ingedev.telium.parameters.ui.actions;

import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.parameters.ui.IParametersUIHelpContextIds;
import com.alnolix.ingedev.telium.parameters.ui.wizards.NewPmlFileWizard;
import com.alnolix.ingendev.telium.parameters.ui.messages.ParametersUIMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The new PML file generator.
 * 
 */
public class NewPmlFileAction implements IActionDelegate {
	/**
	 * Starts as the empty selection so run() has a non-null selection even before selectionChanged
	 * is called.
	 */
	private IStructuredSelection _selection = StructuredSelection.EMPTY;

	/**
	 * 
	 * @param action
	 *            the action proxy that handles the presentation portion of the
	 *            action
	 */
	@Override
	public void run(IAction action) {
		NewPmlFileWizard pmlFileWizard = new NewPmlFileWizard();
		// The first selected element is taken as a Telium virtual folder; the new file is
		// registered with it once the wizard closes.
		ITeliumVirtualFolder selectedFolder = (ITeliumVirtualFolder) _selection
				.getFirstElement();
		// Without a selected folder the new file could not be registered, so no file is created.
		if (selectedFolder == null) {
			return;
		}

		IWorkbench wb = PlatformUI.getWorkbench();
		IWorkbenchWindow activeWorkbenchWindow = wb.getActiveWorkbenchWindow();

		// The wizard must get the selection before the dialog is created, because addPages builds
		// the page from it.
		pmlFileWizard.init(wb, _selection);
		Shell parent = activeWorkbenchWindow.getShell();
		WizardDialog dialog = new WizardDialog(parent, pmlFileWizard);
		dialog.create();
		// The width is kept at 500 pixels or more, and the height is fixed at 500.
		dialog.getShell().setSize(
				Math.max(500, dialog.getShell().getSize().x), 500);

		activeWorkbenchWindow.getWorkbench().getHelpSystem()
				.setHelp(dialog.getShell(),IParametersUIHelpContextIds.NEW_INGESTATE_PARAMETER_FILE_WIZARD);

		// Opens the wizard dialog
		dialog.open();

		// getNewFile stays null unless performFinish created the file, so null covers both a
		// cancel and a failed creation.
		IFile pmlFile= pmlFileWizard.getNewFile();
		//If we cancel the dialog then we return
		if (pmlFile == null){
			return;
		}
		
		String[] results=new String[1];
		// addUserFiles receives the file system location of the file, not its workspace path.
		results[0]=pmlFile.getLocation().toString();
		try {
			selectedFolder.addUserFiles(results);
		} catch (CoreException e) {
			IStatus status = e.getStatus();
			String errorList = "";//$NON-NLS-1$
			// A multi-status is shown as one child message per line; any other status shows the
			// exception's own message.
			if (status instanceof MultiStatus) {
				IStatus[] children = ((MultiStatus) status).getChildren();
				for (IStatus element : children) {
					errorList += element.getMessage();
					errorList += System.getProperty("line.separator");//$NON-NLS-1$
				}
			} else {
				errorList = e.getMessage();
			}
			MessageDialog.openError(dialog.getShell(), ParametersUIMessages.NewPmlFileWizard_Add_existing_file, errorList);
		}
	}

	/**
	 * If we do not implement {@link IActionDelegate#selectionChanged(IAction, ISelection)},
	 * the selection is lost when we right click on a PML.
	 * @param action
	 *            the action proxy that handles presentation portion of the
	 *            action
	 * @param selection
	 *            the current selection, or <code>null</code> if there is no
	 *            selection.
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		_selection=(IStructuredSelection) selection;
	}
}
