/*
 * Creates a workspace project with a "params" folder, then for each index of
 * IParametersDefaultNames.PML_FILE_NAME opens the wizard taken from the new-wizard registry in a
 * dialog, fills in the page's file name and template, finishes it, and compares the written file
 * byte for byte with that template's stream. The second test drives the page's source folder field
 * and watches canFinish and the page's error message. Each test creates its own project under a
 * fixed name, so both expect a workspace that does not yet hold "pml" or "pmlTyped".
 */
package com.alnolix.ingedev.telium.parameters.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.parameters.core.IParametersDefaultNames;
import com.alnolix.ingedev.telium.parameters.core.ParametersManageFileContent;
import com.alnolix.ingendev.telium.parameters.ui.messages.ParametersUIMessages;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The New PML file wizard, found in the registry, writes a file from each template.
 */
public class NewPmlFileWizardUiTest
{

	@Test
	public void createsPmlFileFromEachTemplate() throws Exception
	{
		// IProject.create fails on a name that already exists, so a second run in the same
		// workspace stops here rather than reusing the project.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("pml");
		project.create(null);
		project.open(null);
		IFolder folder = project.getFolder("params");
		folder.create(true, true, null);

		// One index serves three roles: combo item, file name suffix and PML_FILE_NAME entry. For
		// index 1 the page gets "params1", item 1 is selected, and params1.pml is compared with
		// PML_FILE_NAME[1]. This only holds while the combo lists the templates in the array's
		// order.
		for (int template = 0; template < IParametersDefaultNames.PML_FILE_NAME.length; template++)
		{
			// Each pass builds a fresh wizard from the registered extension, so the id and the
			// cast both check the registration. A finished wizard is never reused.
			NewPmlFileWizard wizard = (NewPmlFileWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
					.findWizard("com.alnolix.ingedev.telium.parameters.ui.wizards.NewPmlFileWizard").createWizard();
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(folder));
			WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
			// create() builds the page controls, and the fields used below exist only after this
			// call.
			dialog.create();
			NewPmlFileWizardPage page = (NewPmlFileWizardPage) wizard.getPage("newPmlFilePage");
			page.setFileNameFieldValue("params" + template);
			page.templateField.select(template);
			// Calling performFinish directly writes the file without pressing Finish. The dialog
			// is closed afterwards only to release its shell.
			assertTrue(wizard.performFinish());
			dialog.close();

			// The wizard adds the ".pml" extension to the typed name and writes into the folder
			// given as the selection.
			IFile file = folder.getFile("params" + template + ".pml");
			assertTrue(file.exists(), file.toString());
			try (InputStream expected = ParametersManageFileContent.getTemplateFileInputStream(IParametersDefaultNames.PML_FILE_NAME[template]);
					InputStream actual = file.getContents())
			{
				// Comparing all the bytes means any difference in encoding or line endings between
				// template and file fails the test.
				assertArrayEquals(expected.readAllBytes(), actual.readAllBytes());
			}
		}
	}

	/** The source folder as a user starts typing it, a lone slash, is refused until it names a project. */
	@Test
	public void sourceFolderWithoutSegmentIsRefused() throws Exception
	{
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("pmlTyped");
		project.create(null);
		project.open(null);
		NewPmlFileWizard wizard = (NewPmlFileWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.alnolix.ingedev.telium.parameters.ui.wizards.NewPmlFileWizard").createWizard();
		// Here the selection is the project itself, not a folder inside it.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		dialog.create();
		NewPmlFileWizardPage page = (NewPmlFileWizardPage) wizard.getPage("newPmlFilePage");

		// SWT's Text.setText sends a Modify event, and that event is what makes the page validate
		// the new value.
		page.sourceFolderField.setText("/");
		assertFalse(wizard.canFinish());
		assertEquals(ParametersUIMessages.NewPmlFileWizardPage_InvalidSourceFolderContents, page.getErrorMessage());
		page.sourceFolderField.setText("/pmlTyped");
		// Nothing else is filled in, so canFinish turning true rests on the page's own initial
		// values for its other fields.
		assertTrue(wizard.canFinish());
		dialog.close();
	}
}
