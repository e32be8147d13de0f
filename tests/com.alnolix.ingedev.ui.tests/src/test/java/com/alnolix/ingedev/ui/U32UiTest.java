package com.alnolix.ingedev.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.ui.preferences.MigrationPreferencePage;
import com.alnolix.ingedev.ui.resourceeditor.IngedevResourceEditor;

/**
 * The U32 wizards, the U32 Explorer, the resource editor and the preference pages as the workbench
 * registers them.
 */
public class U32UiTest
{
	private static WizardDialog openWizard(String id, Object selection) throws Exception
	{
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
		wizard.init(PlatformUI.getWorkbench(), selection == null ? StructuredSelection.EMPTY : new StructuredSelection(selection));
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		dialog.create();
		return dialog;
	}

	/** The control of the type whose text is given (null: the index-th of the type). */
	private static <T extends Control> T find(Control control, Class<T> type, String text, int[] index)
	{
		if (type.isInstance(control) && (text == null ? index[0]-- == 0
				: control instanceof Button && text.equals(((Button) control).getText())))
		{
			return type.cast(control);
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				T found = find(child, type, text, index);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	private static void processEvents(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
		{
			if (!Display.getCurrent().readAndDispatch())
			{
				Display.getCurrent().sleep();
			}
		}
	}

	private static IProject createU32Project(String name) throws Exception
	{
		WizardDialog dialog = openWizard("com.alnolix.ingedev.ui.wizards.NewU32ProjectWizard", null);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		find(wizard.getPage("newU32ProjectPage").getControl(), Text.class, null, new int[] { 0 }).setText(name);
		assertTrue(wizard.canFinish(), "the name is the only required value");
		assertTrue(wizard.performFinish());
		dialog.close();
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	@Test
	public void newProjectIsCreatedAndShownInTheExplorer() throws Exception
	{
		IProject project = createU32Project("u32app");

		assertTrue(project.hasNature("com.alnolix.ingedev.core.ingedevNature"));
		assertTrue(project.hasNature("org.eclipse.cdt.core.cnature"));
		assertTrue(project.getFile("MainModule/Src/AppMain.c").exists());
		assertTrue(project.getFile("Ant/build.xml").exists());
		IU32Project u32Project = CorePlugin.getU32Project(project);
		IProjectContentDescriptor content = u32Project.getDescriptor().getProjectContent();
		assertTrue(content.hasSubProject("MainModule"));
		assertTrue(content.hasSubProject("InterModuleLib"));
		assertEquals(content.getAllConfig()[0], content.getAttribute("activeConfig"));

		// the U32 Explorer shows the project with its sub-projects
		U32View view = (U32View) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(U32View.ID);
		ITreeContentProvider provider = (ITreeContentProvider) view.getViewer().getContentProvider();
		assertTrue(Arrays.asList(provider.getChildren(view.getViewer().getInput())).contains(u32Project));
		assertTrue(Arrays.stream(provider.getChildren(u32Project)).anyMatch(
				c -> c instanceof com.alnolix.ingedev.core.model.IU32SubProject
						&& ((com.alnolix.ingedev.core.model.IU32SubProject) c).getName().equals("MainModule")));
	}

	@Test
	public void resourceModuleIsCreatedAndOpenedInTheResourceEditor() throws Exception
	{
		IProject project = createU32Project("u32res");
		WizardDialog dialog = openWizard("com.alnolix.ingedev.ui.wizards.NewU32SubProjectWizard", project);
		IWizard wizard = dialog.getCurrentPage().getWizard();
		Control page = dialog.getCurrentPage().getControl();
		Button resourceButton = find(page, Button.class, "Resource module", new int[] { 0 });
		resourceButton.setSelection(true);
		resourceButton.notifyListeners(SWT.Selection, null);
		// the container comes from the selection; the second text field is the sub-project name
		find(page, Text.class, null, new int[] { 1 }).setText("Resources");
		assertTrue(wizard.performFinish());
		dialog.close();

		IFile xml = project.getFile("Resources/Src/ingResource.xml");
		assertTrue(xml.exists());
		assertTrue(project.getFile("Resources/Inc/resources.h").exists());
		// the editor is opened by a UI job
		IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart editor = null;
		for (int i = 0; i < 50 && editor == null; i++)
		{
			processEvents(100);
			editor = Arrays.stream(workbenchPage.getEditorReferences()).filter(r -> r.getName().equals("ingResource.xml"))
					.map(r -> r.getEditor(true)).findFirst().orElse(null);
		}
		assertNotNull(editor);
		assertTrue(editor instanceof IngedevResourceEditor);
		workbenchPage.closeAllEditors(false);
	}

	@Test
	public void migrationPreferencePageStoresItsValue() throws Exception
	{
		assertNotNull(PlatformUI.getWorkbench().getPreferenceManager().find(
				"com.alnolix.ingedev.ui.preferences.Unicapt32PreferencePage/com.alnolix.ingedev.ui.preferences.MigrationPreferencePage"));
		MigrationPreferencePage page = new MigrationPreferencePage();
		page.init(PlatformUI.getWorkbench());
		Composite parent = new Composite(Display.getCurrent().getActiveShell(), SWT.NONE);
		page.createControl(parent);
		boolean before = Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), "checkU32ProjectsAtStartup", true, null);
		Button check = find(page.getControl(), Button.class, null, new int[] { 0 });
		check.setSelection(!before);
		check.notifyListeners(SWT.Selection, null);
		assertTrue(page.performOk());
		assertEquals(!before, Platform.getPreferencesService().getBoolean(UiPlugin.getPluginID(), "checkU32ProjectsAtStartup", true, null));
		parent.dispose();
	}
}
