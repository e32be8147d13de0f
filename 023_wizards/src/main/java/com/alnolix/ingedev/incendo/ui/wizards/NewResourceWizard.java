package com.alnolix.ingedev.incendo.ui.wizards;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * A template for new resource creation wizards.
 * <p>
 * This wizard implements {@link INewWizard}. However, it does not
 * provide an implementation for the 
 * {@link IWizard#addPages()} that needs to be realized for specific wizards.
 * </p>
 * <p>
 * It also provides some protected methods for dealing
 * with the selection of the workbench at time the wizard is launched.
 * </p>
 */
public abstract class NewResourceWizard extends Wizard implements INewWizard {
	private IWorkbench workbench;
	/**
	 * Protected so subclasses can read it directly. Only init sets it.
	 */
	protected IStructuredSelection selection;

	/**
	 * Creates a wizard.
	 */
	protected NewResourceWizard() {
		// Do nothing
	}

	/**
	 * Returns the current selection.
	 * 
	 * @return a structured selection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Returns the current workbench. Subclasses may override this in order to
	 * intercept the workbench but it is recommended that they call this super
	 * method to retrieve the current workbench.
	 */
	public IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench currentWorkbench,
	                 IStructuredSelection currentSelection) {
		// Both fields are stored before the hook runs, so initializeDefaultPageImageDescriptor can
		// already use getWorkbench and getSelection.
		this.workbench = currentWorkbench;
		this.selection = currentSelection;

		initializeDefaultPageImageDescriptor(); 
	}

	/**
	 * Initialize the default page image descriptor for this wizard. Subclasses
	 * should override.
	 */
	protected abstract void initializeDefaultPageImageDescriptor();

	/**
	 * Selects and reveals the newly added resource in all parts of the active
	 * workbench window's active page.
	 */
	protected void selectAndReveal(IResource newResource) {
		// Goes through getWorkbench rather than the field, so a subclass override of getWorkbench
		// supplies the window. The workbench must have been stored by init first.
		BasicNewResourceWizard.selectAndReveal(newResource, getWorkbench()
		                .getActiveWorkbenchWindow());
	}

}
