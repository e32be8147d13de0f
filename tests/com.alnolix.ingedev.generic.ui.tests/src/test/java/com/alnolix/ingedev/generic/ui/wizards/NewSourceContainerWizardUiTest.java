/*
 * Takes the new source container wizard from the new-wizard registry, opens it in a dialog that
 * does not block, types a project name into the first text field and finishes the wizard. It then
 * checks that the resulting project has the C and C++ natures, a .cproject file and the default
 * indexer id. The project is deleted after each test, whether or not finishing succeeded.
 */
package com.alnolix.ingedev.generic.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.dom.IPDOMManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The new source container wizard, taken from the workbench's new-wizard registry, creates a project with the C
 * and C++ natures, the .cproject and the default indexer.
 */
public class NewSourceContainerWizardUiTest
{
	/**
	 * The same name is typed into the wizard and used to check and delete the project.
	 */
	private final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Sources"); //$NON-NLS-1$

	@AfterEach
	public void deleteProject() throws Exception
	{
		project.delete(true, true, null);
	}

	@Test
	public void wizardCreatesCProject() throws Exception
	{
		IWorkbench workbench = PlatformUI.getWorkbench();
		// findWizard returns a descriptor and createWizard builds a new wizard instance from it.
		INewWizard wizard = (INewWizard) workbench.getNewWizardRegistry()
		                .findWizard("com.alnolix.ingedev.generic.ui.wizards.NewSourceContainerWizard").createWizard(); //$NON-NLS-1$
		// init must run before the dialog creates the pages; an empty selection gives the wizard
		// no container to start from.
		wizard.init(workbench, StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try
		{
			// Assumes the project name is the first Text on the first page, found depth first.
			firstText((Composite) wizard.getPages()[0].getControl()).setText(project.getName());
			// canFinish is true only if the name alone completes every required page.
			assertTrue(wizard.canFinish());
			assertTrue(wizard.performFinish());
		}
		finally
		{
			// The dialog is closed here, and the project checks below run after it is gone.
			dialog.close();
		}

		assertTrue(project.hasNature("org.eclipse.cdt.core.cnature")); //$NON-NLS-1$
		assertTrue(project.hasNature("org.eclipse.cdt.core.ccnature")); //$NON-NLS-1$
		// The .cproject file holds the project's build settings in the workspace.
		assertTrue(project.getFile(".cproject").exists()); //$NON-NLS-1$
		ICProject cProject = CoreModel.getDefault().getCModel().getCProject(project.getName());
		IPDOMManager indexManager = CCorePlugin.getIndexManager();
		// Equal ids mean the project got the workspace's default indexer, not a setting of its
		// own.
		assertEquals(indexManager.getDefaultIndexerId(), indexManager.getIndexerId(cProject));
	}

	/**
	 * Returns the first Text in child order, searching depth first, or null.
	 */
	private static Text firstText(Composite composite)
	{
		for (Control child : composite.getChildren())
		{
			if (child instanceof Text)
			{
				return (Text) child;
			}
			// A subtree is searched twice: once to test for a Text and once to return it.
			if (child instanceof Composite && firstText((Composite) child) != null)
			{
				return firstText((Composite) child);
			}
		}
		return null;
	}
}
