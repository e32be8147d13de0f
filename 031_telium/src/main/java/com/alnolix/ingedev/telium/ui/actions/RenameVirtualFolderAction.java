/*
 * Renames a logical folder picked in a structured selection. selectionChanged stores the
 * selection, and run takes its first element and asks for a new name in a modal input dialog. A
 * validator checks each typed name against the folder and its parent project's virtual folders.
 * Only a confirmed name is applied, after which the parent is refreshed. The shell comes from the
 * current display when the action is created, so creation belongs on the UI thread.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;

public class RenameVirtualFolderAction implements IActionDelegate {
	
	  public static final String RenameResourceAction_nameInvalid = "You must use a valid name"; 
	  public static final String RenameResourceAction_nameAlreadyExist = "You must use a different name than others logical folders";
	  public static final String RenameResourceAction_nameMustBeDifferent = "You must use a different name";
	  public static final String RenameResourceAction_inputDialogTitle = "Rename Logical Folder"; 
	  public static final String RenameResourceAction_inputDialogMessage = "Enter the new logical folder name:"; 

	/** The selection */
	private IStructuredSelection selection = StructuredSelection.EMPTY;
	private Shell shell = Display.getCurrent().getActiveShell();

	@Override
	public void run(IAction action) {
		// Only the first selected element is used; any other selected elements are ignored.
		ITeliumVirtualFolder folder = (ITeliumVirtualFolder)selection.getFirstElement();
		try {
			String newVFName = queryNewVirtualFolderName(folder);
			if(newVFName != null){
				folder.setName(newVFName);
				folder.getParent().refresh(true);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection sel) {
		if (sel instanceof IStructuredSelection) {
			selection = (IStructuredSelection) sel;
		} else {
			selection = StructuredSelection.EMPTY;
		}
	}

	 /**
     * Asks user for new name.
     * If the dialog is cancelled, null is returned.
     */
	protected String queryNewVirtualFolderName(final ITeliumVirtualFolder virtualFolder) {
        IInputValidator validator = new IInputValidator() {
            @Override
            public String isValid(String newName) {
                // This check runs before the duplicate scan, so retyping the current name, e.g.
                // "src" for folder "src", reports nameMustBeDifferent rather than
                // nameAlreadyExist.
                if (virtualFolder.getName().equals(newName)) {
                    return RenameResourceAction_nameMustBeDifferent;
                }
                if (newName.equals("")) return RenameResourceAction_nameInvalid;
        		ITeliumProject telProj = (ITeliumProject)virtualFolder.getParent();
				try {
					// Keys of the project's virtual folder map are compared with equals, so a name
					// differing only in case is accepted.
					for (String oneVFName : telProj.getVirtualFolders().keySet()) {
						if(oneVFName.equals(newName)){
							return RenameResourceAction_nameAlreadyExist;
						}
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
	                return null;      
            }
        };
        
        // The field starts with the current name, so OK stays disabled until the text changes.
        InputDialog dialog = new InputDialog(shell, RenameResourceAction_inputDialogTitle,
                                             RenameResourceAction_inputDialogMessage,
                                             virtualFolder.getName(), 
                                             validator);
        dialog.setBlockOnOpen(true);
        int result = dialog.open();
        // Cancel or closing the dialog returns null, and run then leaves the folder unchanged.
        if (result == IDialogConstants.OK_ID) {
            return dialog.getValue();
        } else {
            return null;
        }
    }
	
}
