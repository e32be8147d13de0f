package com.alnolix.ingedev.generic.ui.wizards;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * The <code>NewResourceWizard</code> class is an abstract implementation of the content 
 * providing method for the creation of file resources.
 */
public abstract class NewResourceWizard extends Wizard implements INewWizard
{

	/**
	 * Set only by init and null before it runs. getWorkbench and selectAndReveal depend on init
	 * having been called.
	 */
	private IWorkbench workbench;

	/**
	 * The current resource selection; the selection accepted by the wizard 
	 * for starting the conversion.
	 */
	protected IStructuredSelection selection;

	/**
	 * Constructor to be done only by extending.
	 */
	protected NewResourceWizard()
	{
		// nothing
	}

	/**
	 * Getter for the current resource selection.
	 * @return The selection accepted by the wizard.
	 */
	public IStructuredSelection getSelection()
	{
		return selection;
	}

	/**
	 * Returns the workbench which this wizard will run in.
	 * @return The workbench.
	 */
	public IWorkbench getWorkbench()
	{
		return workbench;
	}

	/** 
	 * Initializes this wizard using the workbench and selection in effect when 
	 * the wizard was launched.
	 * @param theWorkbench The workbench in which the wizard is starting from. 
	 * @param currentSelection The selected IStructuredSelection.
	 */
	public void init(IWorkbench theWorkbench, IStructuredSelection currentSelection)
	{
		this.workbench = theWorkbench;
		this.selection = currentSelection;
		// Called last so that subclasses can already read the workbench and selection when
		// choosing the page image.
		initializeDefaultPageImageDescriptor();
	}
	
	/**
	 * Initialize the image descriptor.
	 */
	protected abstract void initializeDefaultPageImageDescriptor();

	/**
	 * Selects and reveals the newly added resource in all parts of the active workbench window's active page.
	 * @param newResource The new resource.
	 */
	protected void selectAndReveal(IResource newResource)
	{
		// Uses the window that is active at the time of the call, not the one active at launch.
		BasicNewResourceWizard.selectAndReveal(newResource, getWorkbench().getActiveWorkbenchWindow());
	}
}
