/*
 * Runs the registered New TML file wizard in a non-blocking dialog on a fresh project and drives
 * its page through its fields. It checks the .tml name filter, the source-folder check, the file
 * written from the second template and opened in an editor, and the refusal of the same name
 * afterwards.
 */
package com.alnolix.ingedev.incendo.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The New TML file wizard, found in the new-wizard registry, writes the chosen template into the selected
 * project, opens it, and then refuses the same file name.
 */
public class NewTmlFileWizardUiTest
{
	@Test
	public void wizardWritesTemplateAndRefusesExistingFile() throws Exception
	{
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("tmlWizard"); //$NON-NLS-1$
		// Created fresh in the workspace; create throws if a project of that name already exists.
		project.create(null);
		project.open(null);
		IWorkbench workbench = PlatformUI.getWorkbench();
		NewTmlFileWizard wizard = (NewTmlFileWizard) workbench.getNewWizardRegistry()
		                .findWizard("com.alnolix.ingedev.incendo.ui.wizards.NewTmlFileWizard").createWizard(); //$NON-NLS-1$
		wizard.init(workbench, new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
		// Non-blocking, so open returns at once and the test can drive the page while the dialog
		// is shown.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try
		{
			NewTmlFileWizardPage page = wizard.mainPage;
			assertEquals("/tmlWizard", page.sourceFolderField.getText()); //$NON-NLS-1$
			// Index 1 picks the second template, whose written content must contain "Hello world"
			// below.
			page.templateField.select(1);
			page.fileNameField.setText("hello.xml"); //$NON-NLS-1$
			assertFalse(page.isPageComplete(), "only .tml names are accepted");
			page.fileNameField.setText("hello.tml"); //$NON-NLS-1$
			assertTrue(page.isPageComplete(), String.valueOf(page.getMessage()));
			// the first character of a typed workspace path names no project yet
			page.sourceFolderField.setText("/"); //$NON-NLS-1$
			assertEquals("Invalid source folder contents", page.getErrorMessage()); //$NON-NLS-1$
			page.sourceFolderField.setText("/tmlWizard"); //$NON-NLS-1$
			// The folder is set back before finishing so the file lands in the project root.
			assertTrue(wizard.performFinish());

			IFile file = project.getFile("hello.tml"); //$NON-NLS-1$
			assertTrue(file.exists());
			String text = new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(text.contains("<display>Hello world</display>"), text); //$NON-NLS-1$
			IEditorPart editor = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			assertEquals(file, editor.getEditorInput().getAdapter(IFile.class));

			page.fileNameField.setText("hello.tml"); //$NON-NLS-1$
			// The text already reads hello.tml, so the Modify event is sent explicitly to make the
			// page validate again, now against the existing file.
			page.fileNameField.notifyListeners(org.eclipse.swt.SWT.Modify, new org.eclipse.swt.widgets.Event());
			assertFalse(page.isPageComplete());
			assertEquals("File already exist !", page.getErrorMessage()); //$NON-NLS-1$
		}
		finally
		{
			dialog.close();
			// closeAllEditors(false) closes the opened TML editor without a save prompt.
			workbench.getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		}
	}
}
