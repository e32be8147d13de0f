/*
 * Checks the defaults the core plug-in registers and the hasNature property tester, inside a
 * running platform with no UI. The first test reads each key through the preferences service with
 * null scopes, so the default scope answers when nothing has been stored. The second test builds a
 * property test element by hand, turns it into an Expression and evaluates it against a project
 * before and after the nature is set. The project is deleted in a finally block, so a failed
 * assertion leaves no NatureApp behind for the next test.
 */
package com.alnolix.ingedev.generic.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import com.alnolix.ingedev.generic.core.utils.SerialPorts;

/**
 * The preference defaults the builders read, the serial port default the download settings read, and the
 * hasNature property tester as menus and decorators use it (through the expression language).
 */
public class GenericCoreSettingsHeadlessTest
{
	@Test
	public void preferenceDefaultsAreSetWhereTheBuildersReadThem()
	{
		// The service returns the 0, false or other fallback given here only when no scope holds
		// the key, so a fallback value means the plug-in registered no default.
		assertEquals(50, Platform.getPreferencesService().getInt(GenericCorePlugin.PLUGIN_ID, "maxErrorNumber", 0, null));
		assertEquals(32768, Platform.getPreferencesService().getInt(GenericCorePlugin.PLUGIN_ID, "maxCmdLineSize", 0, null));
		assertEquals(true, Platform.getPreferencesService().getBoolean(GenericCorePlugin.PLUGIN_ID,
				"generateBuildFilesWhenBuilding", false, null));
		// the serial ports are listed through the served gnu.io library, also on a machine without any
		assertNotNull(SerialPorts.getDefaultSerialPort());
	}

	@Test
	public void hasNatureTestsTheProjectOfTheSelection() throws Exception
	{
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("NatureApp");
		project.create(null);
		project.open(null);
		try
		{
			// One Expression is evaluated twice; only the project's natures change between the two
			// calls, and that change turns FALSE into TRUE.
			Expression hasStaticLibNature = expression(StaticLibNature.NATURE_ID);
			// The first context's default variable is the project itself and the second's is a
			// file in it, so the tester has to reach the project from either kind of resource.
			assertEquals(EvaluationResult.FALSE, hasStaticLibNature.evaluate(new EvaluationContext(null, project)));

			// Nature ids are changed on the description copy and take effect only once
			// setDescription writes it back.
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { StaticLibNature.NATURE_ID });
			project.setDescription(description, null);
			// The file handle a.c is never created; only its project matters for the result.
			assertEquals(EvaluationResult.TRUE, hasStaticLibNature.evaluate(new EvaluationContext(null, project.getFile("a.c"))));
		}
		finally
		{
			project.delete(true, true, null);
		}
	}

	private static Expression expression(String nature) throws Exception
	{
		// The element has the shape of a test element in plugin.xml, with the attribute names core
		// expressions read for a property test.
		Element test = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
				.createElement("test");
		test.setAttribute("property", "com.alnolix.ingedev.generic.core.hasNature");
		test.setAttribute("value", nature);
		// Without forcePluginActivation, a tester whose plug-in has not started evaluates to
		// NOT_LOADED instead of TRUE or FALSE.
		test.setAttribute("forcePluginActivation", "true");
		return ExpressionConverter.getDefault().perform(test);
	}
}
