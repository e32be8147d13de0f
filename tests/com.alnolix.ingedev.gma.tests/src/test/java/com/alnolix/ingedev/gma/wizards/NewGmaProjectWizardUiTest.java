package com.alnolix.ingedev.gma.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.gma.GmaLibsProjectNature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The new GMA project wizard found in the workbench's registry: a GMA compliant application on the GMA
 * delivery stand-in gets its U32 project with the main module and the GMA resource module, and a new GMA
 * libraries project.
 */
class NewGmaProjectWizardUiTest
{
	private static Text firstText(Control control)
	{
		if (control instanceof Text)
		{
			return (Text) control;
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				Text text = firstText(child);
				if (text != null)
				{
					return text;
				}
			}
		}
		return null;
	}

	@Test
	void wizardCreatesAGmaCompliantProject() throws Exception
	{
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.alnolix.ingedev.gma.wizards.NewGmaProjectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		try
		{
			firstText(((IWizard) wizard).getPage("newGmaProjectPage").getControl()).setText("gmaApp");
			assertTrue(wizard.canFinish());
			assertTrue(wizard.performFinish());
		}
		finally
		{
			dialog.close();
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("gmaApp");
		assertTrue(project.hasNature("com.alnolix.ingedev.core.ingedevNature"));
		assertTrue(project.getFile("MainModule/Src/AppMain.c").exists());
		IProjectContentDescriptor content = CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent();
		assertNotNull(content.getSubProject("Resources"));
		assertTrue(project.getFolder("Resources/Src").exists());
		int libsProjects = 0;
		for (IProject other : ResourcesPlugin.getWorkspace().getRoot().getProjects())
		{
			libsProjects += other.hasNature(GmaLibsProjectNature.NATURE_ID) ? 1 : 0;
		}
		assertEquals(1, libsProjects, "a new GMA libraries project");
	}
}
