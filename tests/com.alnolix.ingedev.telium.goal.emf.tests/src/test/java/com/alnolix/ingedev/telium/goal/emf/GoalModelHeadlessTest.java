/*
 * Creates a workspace project per test, writes small XML documents into its folder GOAL with
 * write, and loads them by platform resource URI into a new ResourceSetImpl, so each file's
 * extension selects the factory the plug-in registers. Saving, then loading the same URI into a
 * second, empty resource set shows what reached the file rather than what stayed in memory, and
 * cross-document references are followed from that second set. The last two tests need no
 * workspace: one compares validator signatures with getter types by reflection, the other calls
 * the color validator directly.
 */
package com.alnolix.ingedev.telium.goal.emf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.util.GoalutilValidator;
import com.alnolix.ingedev.telium.goal.emf.DAL.validation.CHILDRENValidator;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;

/**
 * GOAL screens (.gml), user controls (.wml) and widget mappings (.iml) load through the resource
 * factories and packages the plug-in registers, keep their tree and cross-document references
 * over a save, and the value types reject malformed values.
 */
public class GoalModelHeadlessTest {

	/**
	 * Prepended by write, so every document declares UTF-8, the encoding its bytes are written in.
	 */
	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"; //$NON-NLS-1$

	private static void write(IFolder folder, String name, String text) throws Exception {
		// IFile.create throws when the file already exists, so each test works in a project of its
		// own name ("goalModel", "goalPlugin") that it deletes as its last step.
		folder.getFile(name).create(new ByteArrayInputStream((HEAD + text).getBytes(StandardCharsets.UTF_8)), true, null);
	}

	@Test
	public void screenLoadsSavesAndReloadsWithItsReferences() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("goalModel"); //$NON-NLS-1$
		// The project must exist and be open before its folder can be created, and the folder
		// before the files written into it.
		project.create(null);
		project.open(null);
		IFolder goal = project.getFolder("GOAL"); //$NON-NLS-1$
		goal.create(true, true, null);
		// The mapping ID_OK with idval 1 is what the button's idname reference resolves to; the
		// reload later reads the 1 back through that reference.
		write(goal, "widgetMappings.iml", "<widgetMappings><widgetMapping idname=\"ID_OK\" idval=\"1\"/></widgetMappings>"); //$NON-NLS-1$ //$NON-NLS-2$
		write(goal, "popup.wml", "<DAL><version DAL_version=\"1.0\" this_version=\"1\"/><goal name=\"popup\"><usercontrol/></goal></DAL>"); //$NON-NLS-1$ //$NON-NLS-2$
		// The button names its mapping as widgetMappings.iml#ID_OK and the include names
		// popup.wml#popup, both relative to main.gml, so all three files must sit in the same
		// folder.
		write(goal, "main.gml", "<DAL><version DAL_version=\"1.0\" this_version=\"1\"/><goal name=\"main\"><window><children>" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<button><idname>widgetMappings.iml#ID_OK</idname><size><width>100</width><height>50</height><unit>perthousand</unit></size><text>OK</text></button>" //$NON-NLS-1$
				+ "<include><filename>popup.wml#popup</filename></include><layout/></children></window></goal></DAL>"); //$NON-NLS-1$

		URI uri = URI.createPlatformResourceURI("/goalModel/GOAL/main.gml", true); //$NON-NLS-1$
		ResourceSet set = new ResourceSetImpl();
		// With loadOnDemand true the resource is loaded now; the referenced .iml and .wml files
		// load only once a reference to them is followed.
		Resource gml = set.getResource(uri, true);
		// The first content object is the document root that wraps the DAL element, from which the
		// goal, its window and the window's children are reached.
		WINDOW window = ((DocumentRoot) gml.getContents().get(0)).getDAL().getGoal().getWindow();
		BUTTON button = window.getChildren().getButton().get(0);
		assertEquals(UNIT.PERTHOUSAND, button.getSize().getUnit());
		// getIdname() follows the cross-document reference, which loads widgetMappings.iml into
		// the same resource set.
		assertEquals("ID_OK", button.getIdname().getIdname()); //$NON-NLS-1$
		button.setText("Cancel"); //$NON-NLS-1$
		// Only main.gml is saved; the changed text must be in that file for the second resource
		// set to see it.
		gml.save(null);

		// A new resource set holds no object from the first load, so every value below comes from
		// the saved file.
		ResourceSet other = new ResourceSetImpl();
		DAL dal = ((DocumentRoot) other.getResource(uri, true).getContents().get(0)).getDAL();
		window = dal.getGoal().getWindow();
		// The window has three child elements (button, include, layout), and the group list keeps
		// one entry for each, so 3 shows that none was lost or duplicated by the save.
		assertEquals(3, window.getChildren().getGroup().size());
		button = window.getChildren().getButton().get(0);
		assertEquals("Cancel", button.getText()); //$NON-NLS-1$
		// The value 1 is only in widgetMappings.iml, so reading it proves the saved reference
		// still points into the mapping document.
		assertEquals(1, button.getIdname().getIdval().intValue());
		// The target's container is the mapping document's root, not the button, so the save kept
		// a reference and did not copy the mapping into the screen.
		assertTrue(button.getIdname().eContainer() instanceof WidgetMappings);
		assertEquals(1, window.getChildren().getLayout().size());
		INCLUDE include = window.getChildren().getInclude().get(0);
		assertEquals("popup", include.getUsercontrol().getName()); //$NON-NLS-1$
		// The include's user control was loaded into the reloading set, so it was resolved from
		// popup.wml through the saved reference.
		assertSame(include.getUsercontrol().eResource().getResourceSet(), other);
		project.delete(true, null);
	}

	@Test
	public void pluginMimeTypeIsKeptAsText() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("goalPlugin"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		IFolder goal = project.getFolder("GOAL"); //$NON-NLS-1$
		goal.create(true, true, null);
		write(goal, "plugin.gml", "<DAL><version DAL_version=\"1.0\" this_version=\"1\"/><goal name=\"plugin\"><window><children>" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<plugin><mimetype>application/x-shockwave-flash</mimetype></plugin></children></window></goal></DAL>"); //$NON-NLS-1$
		URI uri = URI.createPlatformResourceURI("/goalPlugin/GOAL/plugin.gml", true); //$NON-NLS-1$
		Resource gml = new ResourceSetImpl().getResource(uri, true);
		PLUGIN plugin = ((DocumentRoot) gml.getContents().get(0)).getDAL().getGoal().getWindow().getChildren().getPlugin().get(0);
		// The MIME type must come back as the exact string after both the load and the
		// save-and-reload below.
		assertEquals("application/x-shockwave-flash", plugin.getMimetype()); //$NON-NLS-1$
		gml.save(null);
		plugin = ((DocumentRoot) new ResourceSetImpl().getResource(uri, true).getContents().get(0)).getDAL().getGoal().getWindow().getChildren().getPlugin().get(0);
		assertEquals("application/x-shockwave-flash", plugin.getMimetype()); //$NON-NLS-1$
		project.delete(true, null);
	}

	@Test
	public void childrenValidatorTakesTheListOfEachKind() throws Exception {
		// Each public method with one parameter is taken as validateX, and its parameter type is
		// compared with the return type of CHILDREN's getX; for example validateButton is paired
		// with getButton, since "validate" is 8 characters long.
		for (Method method : CHILDRENValidator.class.getMethods()) {
			if (method.getParameterCount() == 1) {
				// getMethod throws NoSuchMethodException when CHILDREN has no such getter, which
				// fails the test as well.
				Method getter = CHILDREN.class.getMethod("get" + method.getName().substring("validate".length())); //$NON-NLS-1$ //$NON-NLS-2$
				// Generic types are compared, so a list of the wrong element type fails even when
				// the raw list type matches; the method name is the failure message.
				assertEquals(getter.getGenericReturnType(), method.getGenericParameterTypes()[0], method.getName());
			}
		}
	}

	@Test
	public void colorMustBeEightHexDigits() {
		// "0x" followed by eight hex digits of mixed case passes; "0xFF00" has four digits and
		// "red" none, so both fail. Each call gets a fresh diagnostic and a null context map.
		assertTrue(GoalutilValidator.INSTANCE.validateCOLOR("0xFF00aa11", new BasicDiagnostic(), null)); //$NON-NLS-1$
		assertFalse(GoalutilValidator.INSTANCE.validateCOLOR("0xFF00", new BasicDiagnostic(), null)); //$NON-NLS-1$
		assertFalse(GoalutilValidator.INSTANCE.validateCOLOR("red", new BasicDiagnostic(), null)); //$NON-NLS-1$
	}
}
