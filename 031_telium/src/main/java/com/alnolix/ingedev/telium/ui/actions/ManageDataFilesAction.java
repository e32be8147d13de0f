/*
 * Opens the project properties dialog on the Telium configurations page for the project of the
 * selected data files virtual folder. selectionChanged stores the latest structured selection, and
 * run acts on its first element.
 */
package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.ui.projectproperties.TeliumConfigurationsPropertyPage;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Managed data files action delegate.
 */
public class ManageDataFilesAction implements IActionDelegate {

    private IStructuredSelection selection = StructuredSelection.EMPTY;
    /**
     * Evaluated when the delegate is created, so that must happen on the UI thread, since
     * Display.getCurrent() returns null elsewhere.
     */
    private Shell shell = Display.getCurrent().getActiveShell();

    /**
     * {@inheritDoc}
     */
    public void run(IAction action) {
        // The cast requires the first element to be an ITeliumDataFilesVirtualFolder, and an empty
        // selection yields null here.
        ITeliumDataFilesVirtualFolder selectedFolder = (ITeliumDataFilesVirtualFolder) this.selection.getFirstElement();
        PreferenceDialog propDialog = PreferencesUtil.createPropertyDialogOn(
            shell,
            selectedFolder.getProject(),
            TeliumConfigurationsPropertyPage.PAGE_ID,
            null, null);

        // createPropertyDialogOn can return null when no dialog can be built, so open is guarded.
        if (propDialog != null) {
            propDialog.open();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void selectionChanged(IAction action, ISelection sel) {

        if (sel instanceof IStructuredSelection) {
            this.selection = (IStructuredSelection) sel;
        }
        else {
            this.selection = StructuredSelection.EMPTY;
        }
    }
}
