/*
 * Drives the registered new GMA project wizard as a user would, without opening its dialog.
 * createGmaProject fills the first page's text field and radio buttons, which it finds by walking
 * the SWT widget tree with first and press, and then finishes the wizard. awaitBuild then pumps UI
 * events until the workspace's own build has produced the download package with no error markers.
 * The three tests check files, descriptor contents, AppMain.c registrations, linked libraries and
 * the saved .ingProject of the resulting projects. Projects stay in the shared workspace, so later
 * checks see projects made by earlier tests.
 */
package com.alnolix.ingedev.gma.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.gma.GmaLibsProjectNature;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The new GMA project wizard found in the workbench's registry, for each kind of GMA application on the
 * GMA delivery stand-in: a GMA compliant application gets its U32 project with the main module and the GMA
 * resource module, and a new GMA libraries project; a plugins application its plugin library, and another one
 * from the new GMA plugin sub-project wizard; and a custom GMA application the delivery's custom GMA library and
 * resources, and its plugin library imported and linked. Each project builds to its download package.
 */
class NewGmaProjectWizardUiTest
{
	/**
	 * Depth-first, pre-order search: returns control itself if it passes the test, else the first
	 * match among its children in child order, else null. A predicate that never passes makes it
	 * visit every widget and return null.
	 */
	private static Control first(Control control, Predicate<Control> test)
	{
		if (test.test(control))
		{
			return control;
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				Control found = first(child, test);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	private static void press(Control page, String text)
	{
		// Matches the label exactly, mnemonic ampersand included, e.g. "GMA &compliant
		// application". With no such button the result is null and the next line throws, which
		// ends the test.
		Button button = (Button) first(page, c -> c instanceof Button && text.equals(((Button) c).getText()));
		// setSelection only changes the state and fires no event, so a Selection event is sent by
		// hand for the page's listeners to react to the choice.
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, null);
	}

	/** A GMA project made by the wizard with the application type and GMA libraries choice (null: the default) of the given radio buttons. */
	private static IProject createGmaProject(String name, String type, String libs) throws Exception
	{
		// Looked up by id in the workbench's new-wizard registry, so the test runs the wizard as
		// it is contributed rather than a directly constructed instance.
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.alnolix.ingedev.gma.wizards.NewGmaProjectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// create() builds the pages' controls without opening the dialog, so no modal event loop
		// blocks the test.
		dialog.create();
		try
		{
			// The project name goes into the first Text in depth-first widget order on this page.
			Control page = ((IWizard) wizard).getPage("newGmaProjectPage").getControl();
			((Text) first(page, c -> c instanceof Text)).setText(name);
			press(page, type);
			// null keeps whatever the GMA libraries page selects by default.
			if (libs != null)
			{
				press(((IWizard) wizard).getPage("newGmaProjectGmaLibsPage").getControl(), libs);
			}
			assertTrue(wizard.canFinish());
			assertTrue(wizard.performFinish());
		}
		finally
		{
			// Closing in finally disposes the dialog's shell even when an assertion fails.
			dialog.close();
		}
		// Looked up by name after finishing; hasNature throws if the wizard left no open project
		// of that name.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		assertTrue(project.hasNature("com.alnolix.ingedev.core.ingedevNature"));
		assertTrue(project.getFile("MainModule/Src/AppMain.c").exists());
		// the project builds by itself (auto-build) to its download package
		IProjectContentDescriptor content = CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent();
		// The package path depends on the active configuration: for a configuration named X it is
		// Bin/X/ followed by the package name the descriptor gives for X.
		String config = content.getActiveConfig().getName();
		awaitBuild(project, "Bin/" + config + "/" + content.getDownloadablePackageName(config));
		return project;
	}

	/**
	 * Processes events until the build the workspace runs by itself (after the build files are generated again for
	 * the changed descriptor) has made the file and ended, without errors.
	 */
	private static void awaitBuild(IProject project, String file) throws Exception
	{
		// Checks the file on disk rather than in the workspace tree, so it is seen without a
		// refresh.
		File built = project.getLocation().append(file).toFile();
		// Deadline of 180000 ms, three minutes, after which the assertions below report what is
		// missing.
		long end = System.currentTimeMillis() + 180000;
		// Keeps waiting while the file is missing and no error has appeared, or while any
		// auto-build job or "Generating build files" job is still queued or running. An existing
		// file alone doesn't end the wait while such a job remains, and an error marker ends it
		// early only once none remains.
		while ((!built.isFile() && errors(project).isEmpty() || Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD).length > 0
				|| Arrays.stream(Job.getJobManager().find(null)).anyMatch(job -> job.getName().equals("Generating build files")))
				&& System.currentTimeMillis() < end)
		{
			// Runs pending UI events so jobs that post work to the display thread can finish; it
			// sleeps 20 ms only when there was nothing to dispatch.
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(20);
			}
		}
		// Comparing the list's text makes a failure print every error message.
		assertEquals("[]", errors(project).toString());
		assertTrue(built.isFile(), file);
	}

	/**
	 * Collects the messages of error-severity problem markers on the project and everything in it.
	 * A marker without a severity reads as 0 and is skipped; one without a message contributes an
	 * empty string.
	 */
	private static List<String> errors(IProject project) throws Exception
	{
		List<String> errors = new ArrayList<>();
		for (IMarker marker : project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE))
		{
			if (marker.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR)
			{
				errors.add(marker.getAttribute(IMarker.MESSAGE, ""));
			}
		}
		return errors;
	}

	@Test
	void wizardCreatesAGmaCompliantProject() throws Exception
	{
		IProject project = createGmaProject("gmaApp", "GMA &compliant application", null);
		IProjectContentDescriptor content = CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent();
		assertNotNull(content.getSubProject("Resources"));
		assertTrue(project.getFolder("Resources/Src").exists());
		// the next GMA project uses the GMA libraries project of the same version by default
		createGmaProject("gmaApp2", "GMA &compliant application", null);
		// The second project reuses the libraries project the first one created. The other tests
		// copy the libraries into the project and add no such project, so the count stays one
		// whatever order the tests run in.
		int libsProjects = 0;
		for (IProject other : ResourcesPlugin.getWorkspace().getRoot().getProjects())
		{
			libsProjects += other.hasNature(GmaLibsProjectNature.NATURE_ID) ? 1 : 0;
		}
		assertEquals(1, libsProjects, "one new GMA libraries project");
	}

	@Test
	void wizardCreatesAGmaPluginsProject() throws Exception
	{
		IProject project = createGmaProject("gmaPlugins", "GMA &plugins application", "Copy GMA libraries into the project itself.");
		IProjectContentDescriptor content = CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent();
		assertNotNull(content.getSubProject("PluginLib"));
		assertTrue(project.getFolder("PluginLib/Src").exists() && project.getFolder("PluginLib/Inc").exists());
		// the plugin is registered in the main module
		String appMain = Files.readString(project.getFile("MainModule/Src/AppMain.c").getLocation().toFile().toPath());
		// The PluginLib sub-project yields the call pgRegistryPluginLibPg and the header
		// PluginLibMain.h in AppMain.c.
		assertTrue(appMain.contains("pgRegistryPluginLibPg();") && appMain.contains("#include \"PluginLibMain.h\""), appMain);

		// a second plugin library made by the new GMA plugin sub-project wizard on the project
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.alnolix.ingedev.gma.wizards.NewGmaSubProjectWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		// the container comes from the selection; the second text field is the sub-project name
		List<Text> texts = new ArrayList<>();
		// ArrayList.add always returns true, so the predicate never passes: first walks the whole
		// page and texts ends up holding every Text in depth-first order.
		first(dialog.getCurrentPage().getControl(), c -> c instanceof Text && !texts.add((Text) c));
		texts.get(1).setText("second");
		// Finishes directly, without canFinish or the dialog's Finish button; the container comes
		// from the project selection.
		assertTrue(wizard.performFinish());
		dialog.close();
		// For the sub-project name "second" the wizard makes second/Src/secondMain.c and
		// second/Inc/secondMain.h, and the registration call below uses "Second" with its first
		// letter upper-cased.
		assertTrue(project.getFile("second/Src/secondMain.c").exists() && project.getFile("second/Inc/secondMain.h").exists());
		appMain = Files.readString(project.getFile("MainModule/Src/AppMain.c").getLocation().toFile().toPath());
		assertTrue(appMain.contains("pgRegistrySecondPg();") && appMain.contains("#include \"secondMain.h\""), appMain);
		// the main module links both plugin libraries, in the descriptor and in the saved .ingProject
		StringBuilder linked = new StringBuilder();
		// The descriptor is fetched again so it reflects the sub-project wizard's changes. Each
		// name is followed by a space, giving "PluginLib second " when both are linked in that
		// order.
		for (LinkedAddedItem lib : CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent()
				.getSubProject("MainModule").getLinkedLibraries())
		{
			linked.append(lib.getName()).append(' ');
		}
		assertTrue(linked.toString().contains("PluginLib second "), linked.toString());
		String ingProject = Files.readString(project.getFile(".ingProject").getLocation().toFile().toPath());
		assertTrue(ingProject.contains("<linkedLib exportHeaders=\"true\" name=\"second\""), ingProject);
		assertTrue(ingProject.contains("name=\"second/Src/secondMain.c\""), ingProject);
		// the main module's makefile links it, and the project builds with it
		awaitBuild(project, "Obj/second/GNU_ARM_DEBUG/second.lib");
		assertTrue(Files.readString(project.getFile("MainModule/GNU_ARM_DEBUG/makefile.mk").getLocation().toFile().toPath())
				.contains("/Obj/second/GNU_ARM_DEBUG/second.lib"));
	}

	@Test
	void wizardCreatesACustomGmaProject() throws Exception
	{
		IProject project = createGmaProject("gmaCustomApp", "C&ustom GMA application", "Copy GMA libraries into the project itself.");
		// These files come with the custom application from the delivery; they are checked one by
		// one so a failure names the missing file.
		for (String file : new String[] { "gmaCustom/Src/gmaCustom.c", "gmaCustom/Inc/gmaCustom.h", "Resources/Src/ingResource.xml",
				"Resources/Inc/resources.h", "menuPlugin/menuPlugin.mk", "menuPlugin/menuPlugin.h", "menuPlugin/GNU_ARM/menuPlugin_GNU_ARM.mk" })
		{
			assertTrue(project.getFile(file).exists(), file);
		}
		IProjectContentDescriptor content = CorePlugin.getDefault().getU32ProjectDescriptor(project).getProjectContent();
		// The first configuration descriptor's user defines must include the GMA_VERSION define
		// exactly as written.
		assertTrue(Arrays.asList(content.getConfigDescriptors()[0].getUserDefines()).contains("GMA_VERSION=190"));
		// the delivery's plugin is registered in the main module
		String appMain = Files.readString(project.getFile("MainModule/Src/AppMain.c").getLocation().toFile().toPath());
		assertTrue(appMain.contains("#include \"menuPlugin.h\"") && appMain.contains("\tmenuPluginRegister();"), appMain);
		// the main module links the custom GMA and the plugin library once, in a second custom project too
		for (IProject custom : new IProject[] { project, createGmaProject("gmaCustomApp2", "C&ustom GMA application", "Copy GMA libraries into the project itself.") })
		{
			StringBuilder linked = new StringBuilder();
			for (LinkedAddedItem lib : CorePlugin.getDefault().getU32ProjectDescriptor(custom).getProjectContent().getSubProject("MainModule").getLinkedLibraries())
			{
				linked.append(lib.getName()).append(' ');
			}
			// Exact equality rejects duplicates and extra libraries alike: each must appear once,
			// gmaCustom before menuPlugin.
			assertEquals("gmaCustom menuPlugin ", linked.toString(), custom.getName());
		}
	}
}
