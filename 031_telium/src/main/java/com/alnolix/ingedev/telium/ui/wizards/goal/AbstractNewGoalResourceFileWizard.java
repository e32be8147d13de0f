package com.alnolix.ingedev.telium.ui.wizards.goal;

import com.alnolix.ingedev.generic.ui.OpenFileInEditorJob;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Abstract wizard to handle the common processing to create resource for
 * Telium GOAL. Sub class are responsible to set the file extension (.gml or .wml) to 
 * be use and the title of the wizard.
 */
public abstract class AbstractNewGoalResourceFileWizard extends Wizard implements INewWizard {

	protected IStructuredSelection _selection;
	protected AbstractNewGoalResourceFileWizardPage _newGoalResourceFileWizardPage;
	
	/**
	 * Constructor
	 */
	public AbstractNewGoalResourceFileWizard() {
		
		super();
		
		// getWizardTitle runs inside the constructor, before subclass fields are initialised, so
		// overrides must not rely on instance state. Both overrides return a static Messages
		// field.
		setWindowTitle(getWizardTitle());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		
		// The page is created by the subclass in addPages. A null result keeps the wizard open by
		// returning false.
		IFile newFile = _newGoalResourceFileWizardPage.createNewFile();

		if (newFile != null) {
			
			OpenFileInEditorJob job = new OpenFileInEditorJob(newFile);
			job.schedule();
			
			return true;
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public void init(IWorkbench workbench_p, IStructuredSelection selection_p) {
		
		// Kept for addPages, which runs after init and passes the selection to the new page.
		_selection = selection_p;
	}

	/**
	 * To be overridden and provide the (localised) text of the wizard title.
	 * @return
	 * 	The wizard title.
	 */
	public abstract String getWizardTitle();

}
