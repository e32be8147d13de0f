/*
 * Adds a named virtual folder to an existing Telium project's descriptor and saves it. The
 * workbench calls init first, which stores the selection; addPages then builds the single page
 * from that selection. On finish, the page supplies the folder name, the parent project and a
 * source flag. The flag picks between a source folder and an "other" folder, and the descriptor is
 * then written to disk.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.internal.core.model.TeliumModelManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard used to create New Virtual Folder
 */
public class NewLogicalFolderWizard extends Wizard implements INewWizard {
    private TeliumNewVirtualFolderWizardPage mainPage;
    private IWorkbench workbench;
    private IStructuredSelection selection;

    public IStructuredSelection getSelection() {
        return selection;
    }

    public IWorkbench getWorkbench() {
        return workbench;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    @Override
    public void addPages() {
        super.addPages();
        // The page is built from the selection stored by init, so init must run before addPages or
        // the page gets a null selection.
        mainPage = new TeliumNewVirtualFolderWizardPage("Logical Folder",
                getSelection());
        addPage(mainPage);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
     * org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench myWorkbench, IStructuredSelection currentSelection) {
        this.workbench = myWorkbench;
        this.selection = currentSelection;
        setWindowTitle("New Logical Folder");
        setNeedsProgressMonitor(true);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    @Override
    public boolean performFinish() {
        createNewLogicalFolder();
        // Always returns true, so the wizard closes even when adding or saving failed; a
        // CoreException is only printed to standard error.
        return true;
    }

    public void createNewLogicalFolder() {

        String newName = mainPage.getLogicalFolderNamerName();
        IProject newProject = mainPage.getParentProject();

        // The page's chosen IProject is mapped to its Telium model object through the model
        // manager singleton.
        ITeliumProject telProj = TeliumModelManager.getInstance()
                .getTeliumModel().getTeliumProject(newProject);
        try {
            // The page's source option decides which kind of virtual folder the descriptor gains.
            if (mainPage.isLogicalFolderWithSource()) {
                telProj.getDescriptor().getProjectContent()
                        .addSourcesVirtualFolder(newName);
            } else {
                telProj.getDescriptor().getProjectContent()
                        .addOtherVirtualFolder(newName);
            }
            // Saving comes after the add, so the file on disk includes the new folder; if the add
            // throws, the save is skipped.
            telProj.getDescriptor().saveToDisk();
        } catch (CoreException e) {
            e.printStackTrace();
        }

    }

}
