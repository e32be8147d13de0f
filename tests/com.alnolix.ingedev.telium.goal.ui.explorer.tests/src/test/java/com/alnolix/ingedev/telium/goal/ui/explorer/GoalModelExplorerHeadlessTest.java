/*
 * Builds one workspace project holding a .gml screen from the GOAL core templates, then asks the
 * explorer's content provider for the tree under that file. The tree is checked with the explorer
 * preferences at their defaults and with both set off. createScreen is also called by the explorer
 * UI test, and it creates the project only on its first call, so all tests share the same file.
 * Preference values go to the instance-scope node and are removed after every test. The
 * file-change test watches the platform log while an edit made on disk is refreshed.
 */
package com.alnolix.ingedev.telium.goal.ui.explorer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.utils.GoalAdapterUtils;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.ui.explorer.navigator.GoalModelContentProvider;
import com.alnolix.ingedev.telium.goal.ui.explorer.preferences.IGoalExplorerPreferences;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The GOAL model explorer's tree under a .gml, as the two preferences of the GOAL IDE page shape it.
 */
public class GoalModelExplorerHeadlessTest {

	/**
	 * Instance-scope node under the explorer's qualifier; each test puts its values here before it
	 * creates the provider.
	 */
	private final IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.telium.goal.ui.explorer");

	/**
	 * Runs after every test, including failing ones, so the provider of the next test reads the
	 * defaults.
	 */
	@AfterEach
	public void resetPreferences() {
		preferences.remove(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE);
		preferences.remove(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN);
	}

	/** dateScreen.gml of a Telium GOAL project (no auto-build) on the stand-in SDK, where the GOAL editors work. */
	static IFile createScreen() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("goalExplorer");
		// The workspace persists between tests of the run, so the project and its files are built
		// once and later calls only return the file.
		if (!project.exists()) {
			// Resolved relative to the working directory of the test run.
			String sdk = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalPath();
			TeliumPackageContentDescriptorManager packages = TeliumPackageContentDescriptorManager.getInstance();
			// The SDK package is registered only when not yet added, and applyChanges commits the
			// addition.
			if (!packages.isAlreadyAdded(sdk)) {
				packages.addPackage(sdk);
				packages.applyChanges();
			}
			IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
			// Auto-build is switched off before the project exists, so no build runs on the
			// resources created below.
			workspace.setAutoBuilding(false);
			ResourcesPlugin.getWorkspace().setDescription(workspace);
			project.create(null);
			project.open(null);
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID, GoalProjectNature.NATURE_ID });
			project.setDescription(description, null);
			// Registers the project with the core model and fills its descriptor: the project
			// type, the default GNU configs for that type, and the first config as the active one.
			// The descriptor is then written to disk.
			ITeliumProjectDescriptor telDescr = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project).getDescriptor();
			ITeliumConfigDescriptor[] configs = TeliumConfigFactory.getDefaultGNUConfigs(telDescr, "APP");
			telDescr.getProjectContent().setAttribute("projectType", "APP");
			telDescr.getProjectContent().setConfigs(configs);
			telDescr.getProjectContent().setAttribute("activeConfig", configs[0].getName());
			telDescr.saveToDisk();
			project.getFolder("GOAL").create(true, true, null);
			// Both files are copied from the GOAL core plug-in's templates of the same name.
			project.getFile("GOAL/widgetMappings.iml").create(TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "widgetMappings.iml"), true, null);
			project.getFolder("GOAL/Resources").create(true, true, null);
			project.getFile("GOAL/Resources/dateScreen.gml").create(TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "dateScreen.gml"), true, null);
		}
		return project.getFile("GOAL/Resources/dateScreen.gml");
	}

	/** By default the window is shown under the file, and the children node under the window. */
	@Test
	public void defaultTreeShowsTopAndChildrenNodes() throws Exception {
		IFile screen = createScreen();
		GoalModelContentProvider provider = new GoalModelContentProvider();
		// Default tree: the file's only child is its WINDOW, whose last child is the CHILDREN node
		// holding the template's three widgets.
		Object[] top = provider.getChildren(screen);
		assertEquals(1, top.length);
		assertTrue(top[0] instanceof WINDOW);
		Object[] underWindow = provider.getChildren(top[0]);
		assertTrue(underWindow[underWindow.length - 1] instanceof CHILDREN);
		assertEquals(3, provider.getChildren(underWindow[underWindow.length - 1]).length);
	}

	/**
	 * A shown file changed on disk and refreshed is read again from its new content while the change is notified, without
	 * the workspace refresh of a demand-load (the workspace is locked then) and nothing logged.
	 */
	@Test
	public void fileChangedOnDiskIsReadAgain() throws Exception {
		IFile screen = createScreen();
		GoalModelContentProvider provider = new GoalModelContentProvider();
		// Loads the model into the provider before the file changes, so the later read has to
		// replace it.
		provider.getChildren(screen);
		Path path = screen.getLocation().toFile().toPath();
		// The edit goes straight to disk, so the workspace learns of it only at refreshLocal.
		Files.writeString(path, Files.readString(path).replace("01/01/2000", "31/12/2099"));
		List<IStatus> errors = new ArrayList<>();
		// Collects every status logged during the refresh; the listener is removed in finally so
		// it cannot catch logs of later tests.
		ILogListener listener = (status, plugin) -> errors.add(status);
		Platform.addLogListener(listener);
		try {
			screen.refreshLocal(IResource.DEPTH_ZERO, null);
		}
		finally {
			Platform.removeLogListener(listener);
		}
		// Comparing with an empty list shows any logged status in the failure message.
		assertEquals(List.of(), errors);
		// getObject turns each tree element under the CHILDREN node into its model widget before
		// the LABEL check; the elements are read again through the same provider.
		Object[] underWindow = provider.getChildren(provider.getChildren(screen)[0]);
		assertTrue(Arrays.stream(provider.getChildren(underWindow[underWindow.length - 1])).map(GoalAdapterUtils::getObject)
				.anyMatch(widget -> widget instanceof LABEL && "31/12/2099".equals(((LABEL) widget).getText())));
	}

	/** With both preferences off the widgets (feature map entries of the children node) come straight under the file, and their parent is the file. */
	@Test
	public void preferencesHideTopAndChildrenNodes() throws Exception {
		IFile screen = createScreen();
		// Both keys are set before the provider is built; resetPreferences removes them
		// afterwards.
		preferences.putBoolean(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE, false);
		preferences.putBoolean(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN, false);
		GoalModelContentProvider provider = new GoalModelContentProvider();
		Object[] widgets = provider.getChildren(screen);
		assertEquals(3, widgets.length);
		Object label = Arrays.stream(widgets).filter(widget -> GoalAdapterUtils.getObject(widget) instanceof LABEL).findFirst().get();
		// getParent skips the hidden window and children nodes and returns the file itself.
		assertEquals(screen, provider.getParent(label));
		// A label has no children: the result is an empty array, not null.
		assertArrayEquals(new Object[0], provider.getChildren(label));
	}
}
