/*
 * Checks the preview view that renders the active .gml screen. Each test builds or reuses one
 * project holding the template screen, shows the view, and opens the screen in a plain text
 * editor. It then spins the display until the engine bound to the view reports the expected pixel
 * bounds for a widget id. Bounds come from per-thousand positions scaled to the terminal's 320x240
 * screen, or to the part of it the header, footer and leds banners leave. The tool-bar test
 * changes state held by the view, so it toggles everything back before ending.
 */
package com.alnolix.ingedev.telium.goal.ui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumProjectNature;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.TeliumConfigFactory;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.ui.actions.FooterPushButtonAction;
import com.alnolix.ingedev.telium.goal.ui.actions.HeaderPushButtonAction;
import com.alnolix.ingedev.telium.goal.ui.actions.LedsPushButtonAction;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.Test;

/**
 * The GOAL preview view follows the active editor: a .gml of a GOAL project with the stand-in SDK is converted
 * and rendered by the GOAL engine (GL stand-in) on the SDK's default terminal.
 */
public class GoalPreviewUiTest
{

	/**
	 * Unlike the explorer helper, this one applies the SDK and auto-build settings on every call
	 * and skips only the project creation when the project exists.
	 */
	private static IFile createScreen() throws Exception
	{
		String sdk = new File("../../stubs/telium-sdk/SDKDescriptor.xml").getCanonicalPath();
		TeliumPackageContentDescriptorManager packages = TeliumPackageContentDescriptorManager.getInstance();
		if (!packages.isAlreadyAdded(sdk))
		{
			packages.addPackage(sdk);
			packages.applyChanges();
		}
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("goalPreview");
		if (project.exists())
		{
			return project.getFile("GOAL/Resources/dateScreen.gml");
		}
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { TeliumProjectNature.NATURE_ID, GoalProjectNature.NATURE_ID });
		project.setDescription(description, null);
		ITeliumProjectDescriptor telDescr = TeliumCorePlugin.getDefault().getTeliumModel().addTeliumProject(project).getDescriptor();
		ITeliumProjectContentDescriptor content = telDescr.getProjectContent();
		content.setAttribute("projectType", "APP");
		content.setAttribute("applicationType", "0x6e");
		ITeliumConfigDescriptor[] configs = TeliumConfigFactory.getDefaultGNUConfigs(telDescr, "APP");
		content.setConfigs(configs);
		content.setAttribute("activeConfig", configs[0].getName());
		telDescr.saveToDisk();
		project.getFolder("GOAL").create(true, true, null);
		project.getFolder("GOAL/Resources").create(true, true, null);
		// Each template is looked up by its bare name, because new File(file).getName() drops the
		// Resources/ prefix. It is created at its full path under GOAL.
		for (String file : new String[] { "widgetMappings.iml", "Resources/dateScreen.gml", "Resources/background.jpg" })
		{
			project.getFile("GOAL/" + file).create(TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(),
					new File(file).getName()), true, null);
		}
		return project.getFile("GOAL/Resources/dateScreen.gml");
	}

	/** The label ID_DATESCREEN_DATE (id 2, 100,250 per thousand, 800x200 per thousand) is laid out on the 320x240 iCT250. */
	@Test
	public void previewRendersTheActiveScreen() throws Exception
	{
		IFile screen = createScreen();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The view is shown before the editor opens, so it picks up the editor once that becomes
		// active.
		GoalPreview preview = (GoalPreview) page.showView("com.alnolix.ingedev.telium.goal.ui.goalPreview");
		// Opened by id in the platform text editor; the preview still takes this file as its
		// edited file, as an assertion below checks.
		IDE.openEditor(page, screen, "org.eclipse.ui.DefaultTextEditor");
		// The registry maps the view to its engine; its context and renderer are checked once
		// rendering is done.
		IGoalEngine engine = GoalEngineRegistry.INSTANCE.getEngine(preview);
		// x is 100 per thousand of 320 = 32, y is 250 per thousand of 240 = 60, width is 800 per
		// thousand of 320 = 256, and height is 200 per thousand of 240 = 48.
		waitForRect(preview, new Rectangle(32, 60, 256, 48));
		assertTrue(preview.getContentDescription().contains("iCT250"), preview.getContentDescription());
		assertEquals(screen, engine.getContext().getEditedFile());
		assertEquals("iCT250", engine.getContext().getScreenResolution().getTerminalName());
		assertEquals(new Rectangle(32, 60, 256, 48), engine.getRenderer().getWidgetRect(2));
		page.closeAllEditors(false);
	}

	private static String box(int x, int y, int width, int height)
	{
		// Builds the position and size elements of a DAL widget, both in per-thousand units of its
		// parent's area.
		return "<position><x>" + x + "</x><y>" + y + "</y><unit>perthousand</unit></position><size><width>" + width + "</width><height>"
				+ height + "</height><unit>perthousand</unit></size>";
	}

	private static void create(IFile file, String dal) throws Exception
	{
		// Wraps the given goal element in a DAL root with its version element and creates the file
		// from UTF-8 bytes.
		file.create(new ByteArrayInputStream(("<DAL><version DAL_version=\"1.0\" this_version=\"1.0\"/>" + dal + "</DAL>").getBytes(StandardCharsets.UTF_8)), true, null);
	}

	/**
	 * An INCLUDE draws its user control, read from the user control's own TBR, inside it: the include is the lower half
	 * of the screen and the user control's label (ID_PIN, id 7) the upper left quarter of the include.
	 */
	@Test
	public void previewDrawsTheUserControlOfAnInclude() throws Exception
	{
		IFolder resources = (IFolder) createScreen().getParent();
		// The mapping file gives ID_PIN the id 7, which is the id the renderer is asked for below.
		resources.getFile("pinpad.iml").create(new ByteArrayInputStream(
				"<widgetMappings><widgetMapping idname=\"ID_PIN\" idval=\"7\"/></widgetMappings>".getBytes(StandardCharsets.UTF_8)), true, null);
		// The user control fills its own area, and its label takes the upper left quarter of it.
		create(resources.getFile("pinpad.wml"), "<goal name=\"pinpad\"><usercontrol>" + box(0, 0, 1000, 1000)
				+ "<children><label><idname>pinpad.iml#ID_PIN</idname>" + box(0, 0, 500, 500) + "<text>PIN</text></label></children></usercontrol></goal>");
		IFile menu = resources.getFile("menu.gml");
		// The include covers the lower half of the window and names the user control by file name,
		// then its goal name after the #.
		create(menu, "<goal name=\"menu\"><window>" + box(0, 0, 1000, 1000) + "<children><include>" + box(0, 500, 1000, 500)
				+ "<filename>pinpad.wml#pinpad</filename></include></children></window></goal>");
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		GoalPreview preview = (GoalPreview) page.showView("com.alnolix.ingedev.telium.goal.ui.goalPreview");
		IDE.openEditor(page, menu, "org.eclipse.ui.DefaultTextEditor");
		// The include at 0,500 with size 1000x500 per thousand of 320x240 becomes 0,120 with size
		// 320x120. The label's 500x500 per thousand of that is 160x60, placed at the include's
		// corner 0,120.
		Rectangle expected = new Rectangle(0, 120, 160, 60);
		// The assertion after the spin shows the actual bounds if the wait ran out.
		spin(() -> expected.equals(GoalEngineRegistry.INSTANCE.getEngine(preview).getRenderer().getWidgetRect(7)));
		assertEquals(expected, GoalEngineRegistry.INSTANCE.getEngine(preview).getRenderer().getWidgetRect(7));
		page.closeAllEditors(false);
	}

	/** Spins the UI (the view renders in a UI job once the editor is active) until done or 5 s have passed. */
	private static void spin(BooleanSupplier done) throws InterruptedException
	{
		// Deadline in wall-clock milliseconds. The loop ends on success or on timeout without
		// failing, and leaves the failure to the caller's assertion.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			// Dispatches pending UI work and sleeps 10 ms only when the queue was empty, so the
			// wait does not spin hot.
			if (!Display.getCurrent().readAndDispatch())
			{
				Thread.sleep(10);
			}
		}
	}

	/** Waits until widget 2 has the given bounds, and returns its bounds. */
	private static Rectangle waitForRect(GoalPreview preview, Rectangle expected) throws InterruptedException
	{
		// Returns the last bounds even after a timeout, so the caller's assertEquals reports them.
		spin(() -> expected.equals(GoalEngineRegistry.INSTANCE.getEngine(preview).getRenderer().getWidgetRect(2)));
		return GoalEngineRegistry.INSTANCE.getEngine(preview).getRenderer().getWidgetRect(2);
	}

	/** Clicks the preview tool bar's check button of the given action class. */
	private static void click(GoalPreview preview, Class<?> actionClass)
	{
		for (IContributionItem item : preview.getViewSite().getActionBars().getToolBarManager().getItems())
		{
			if (item instanceof ActionContributionItem && actionClass.isInstance(((ActionContributionItem) item).getAction()))
			{
				ToolItem button = (ToolItem) ((ActionContributionItem) item).getWidget();
				assertTrue(button.isEnabled());
				// The check state is flipped first and Selection is sent after, because
				// setSelection fires no event; the action then sees the new state.
				button.setSelection(!button.getSelection());
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		// Reached only when no tool-bar item holds an action of that class.
		throw new AssertionError(actionClass + " not in the tool bar");
	}

	/**
	 * The tool bar's header, footer and leds buttons each shrink the screen's window (header 20 and leds 8 push it
	 * down, footer 20 cuts it at the bottom), so the label moves and shrinks with it; zoom doubles the drawing area.
	 */
	@Test
	public void toolBarTogglesBannersAndZoom() throws Exception
	{
		IFile screen = createScreen();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		GoalPreview preview = (GoalPreview) page.showView("com.alnolix.ingedev.telium.goal.ui.goalPreview");
		IDE.openEditor(page, screen, "org.eclipse.ui.DefaultTextEditor");
		assertEquals(new Rectangle(32, 60, 256, 48), waitForRect(preview, new Rectangle(32, 60, 256, 48)));
		click(preview, HeaderPushButtonAction.class);
		// The header takes 20 of the 240 at the top, leaving 220 from y 20. So y = 20 + 250 per
		// thousand of 220 = 75 and height = 200 per thousand of 220 = 44; x and width do not
		// change.
		assertEquals(new Rectangle(32, 75, 256, 44), waitForRect(preview, new Rectangle(32, 75, 256, 44)));
		click(preview, FooterPushButtonAction.class);
		// The footer also takes 20 at the bottom, leaving 200 from y 20: y = 20 + 50 = 70 and
		// height = 40.
		assertEquals(new Rectangle(32, 70, 256, 40), waitForRect(preview, new Rectangle(32, 70, 256, 40)));
		click(preview, LedsPushButtonAction.class);
		// The leds add 8 more at the top, leaving 192 from y 28: y = 28 + 48 = 76, and height 38.4
		// gives 38.
		assertEquals(new Rectangle(32, 76, 256, 38), waitForRect(preview, new Rectangle(32, 76, 256, 38)));
		// At scale 1 the drawing area matches the terminal's 320x240 screen.
		assertEquals(new Point(320, 240), preview.viewComposite.getSize());
		// The zoom action is a nested class of the view, looked up by its binary name through
		// Class.forName.
		click(preview, Class.forName(GoalPreview.class.getName() + "$PreviewScalePushButtonAction"));
		// Waits for the resize first; the widget bounds then stay in screen pixels while only the
		// drawing area doubles to 640x480.
		spin(() -> preview.viewComposite.getSize().x == 640);
		assertEquals(new Rectangle(32, 76, 256, 38), waitForRect(preview, new Rectangle(32, 76, 256, 38)));
		assertEquals(new Point(640, 480), preview.viewComposite.getSize());
		// back to the start, which the other test expects
		click(preview, Class.forName(GoalPreview.class.getName() + "$PreviewScalePushButtonAction"));
		click(preview, HeaderPushButtonAction.class);
		click(preview, FooterPushButtonAction.class);
		click(preview, LedsPushButtonAction.class);
		// With all three banners off again, the first bounds come back.
		assertEquals(new Rectangle(32, 60, 256, 48), waitForRect(preview, new Rectangle(32, 60, 256, 48)));
		spin(() -> preview.viewComposite.getSize().x == 320);
		assertEquals(new Point(320, 240), preview.viewComposite.getSize());
		page.closeAllEditors(false);
	}
}
