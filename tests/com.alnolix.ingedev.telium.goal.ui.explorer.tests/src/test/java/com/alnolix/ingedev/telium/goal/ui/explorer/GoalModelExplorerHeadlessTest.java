package com.alnolix.ingedev.telium.goal.ui.explorer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.edit.extended.utils.GoalAdapterUtils;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.ui.explorer.navigator.GoalModelContentProvider;
import com.alnolix.ingedev.telium.goal.ui.explorer.preferences.IGoalExplorerPreferences;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The GOAL model explorer's tree under a .gml, as the two preferences of the GOAL IDE page shape it.
 */
public class GoalModelExplorerHeadlessTest {

	private final IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("com.alnolix.ingedev.telium.goal.ui.explorer");

	@AfterEach
	public void resetPreferences() {
		preferences.remove(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE);
		preferences.remove(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN);
	}

	static IFile createScreen() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("goalExplorer");
		if (!project.exists()) {
			project.create(null);
			project.open(null);
			project.getFolder("GOAL").create(true, true, null);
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
		Object[] top = provider.getChildren(screen);
		assertEquals(1, top.length);
		assertTrue(top[0] instanceof WINDOW);
		Object[] underWindow = provider.getChildren(top[0]);
		assertTrue(underWindow[underWindow.length - 1] instanceof CHILDREN);
		assertEquals(3, provider.getChildren(underWindow[underWindow.length - 1]).length);
	}

	/** With both preferences off the widgets (feature map entries of the children node) come straight under the file, and their parent is the file. */
	@Test
	public void preferencesHideTopAndChildrenNodes() throws Exception {
		IFile screen = createScreen();
		preferences.putBoolean(IGoalExplorerPreferences.PREFS_SHOW_TOP_NODE, false);
		preferences.putBoolean(IGoalExplorerPreferences.PREFS_SHOW_CHILDREN, false);
		GoalModelContentProvider provider = new GoalModelContentProvider();
		Object[] widgets = provider.getChildren(screen);
		assertEquals(3, widgets.length);
		Object label = java.util.Arrays.stream(widgets).filter(widget -> GoalAdapterUtils.getObject(widget) instanceof LABEL).findFirst().get();
		assertEquals(screen, provider.getParent(label));
		assertArrayEquals(new Object[0], provider.getChildren(label));
	}
}
